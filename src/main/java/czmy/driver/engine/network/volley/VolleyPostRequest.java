/*
 * A Volley POST request that sends the given map as form parameters through getParams. It parses
 * the JSON reply into T by Type or by Class and passes the result to the listener when Volley
 * delivers it.
 */
package czmy.driver.engine.network.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import czmy.driver.engine.tools.GloHelper;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.Map;

public class VolleyPostRequest<T> extends Request<T> {

    private Class<T> mClazz = null;

    private Type mType;

    private Response.Listener<T> mListener;

    private Map<String, String> mMap;

    /**
     * Sets neither a Class nor a Type, so parseNetworkResponse delivers a null result to the
     * listener.
     */
    public VolleyPostRequest(String url, Response.Listener<T> listener, Response.ErrorListener errorListener, Map<String, String> map) {
        super(Method.POST, url, errorListener);
        mListener = listener;
        mMap = map;
    }

    public VolleyPostRequest(String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener, Map<String, String> map) {
        super(Method.POST, url, errorListener);
        mClazz = clazz;
        mListener = listener;
        mMap = map;
    }

    public VolleyPostRequest(String url, Type type, Response.Listener<T> listener, Response.ErrorListener errorListener, Map<String, String> map) {
        super(Method.POST, url, errorListener);
        mType = type;
        mListener = listener;
        mMap = map;
    }

    @Override
    protected void deliverResponse(T response) {
        mListener.onResponse(response);
    }


    /**
     * Volley form-encodes this map as the request body using getParamsEncoding, which is UTF-8 by
     * default; a null or empty map sends no body.
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return mMap;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {

        try {
            String json = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            GloHelper.logD(this.getClass(), json);
            T data = null;
            // Type is checked before Class here, the reverse of VolleyGetRequest; each constructor
            // sets at most one of the two, so the order does not change the result.
            if (mType != null) {
                data = GloHelper.parseJson2Bean(json, mType);
            } else if (mClazz != null) {
                data = GloHelper.parseJson2Bean(json, mClazz);
            }
            return Response.success(data,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset becomes a ParseError that goes to the error listener; JSON
            // parse failures are not caught here.
            return Response.error(new ParseError(e));
        }
    }


}
