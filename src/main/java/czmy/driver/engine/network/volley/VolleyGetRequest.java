/*
 * A Volley GET request that decodes the response body with the charset named in its headers and
 * turns the JSON into a T, using the Class or Type given at construction. parseNetworkResponse
 * runs on a Volley worker thread, and deliverResponse then hands the parsed value to the listener.
 */
package czmy.driver.engine.network.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import czmy.driver.engine.tools.GloHelper;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

/**
 * 封装Get请求，将返回的JSON解析为指定类型
 */
public class VolleyGetRequest<T> extends Request<T> {


    private final Response.Listener<T> mListener;

    private Type mType;

    private Class<T> mClass = null;

    public VolleyGetRequest(String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        mClass = clazz;
        mListener = listener;
    }

    public VolleyGetRequest(String url, Type type, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.mType = type;
        this.mListener = listener;
    }

    @Override
    protected void deliverResponse(T response) {
        mListener.onResponse(response);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            GloHelper.logD(this.getClass(), json);
            T data = null;
            // The Class takes precedence over the Type. With neither set, the raw JSON string is
            // cast to T without a check, which holds only when T is String.
            if (mClass != null) {
                data = GloHelper.parseJson2Bean(json, mClass);
            } else if (mType != null) {
                data = GloHelper.parseJson2Bean(json, mType);
            } else {
                data = (T) json;
                GloHelper.logE(VolleyGetRequest.class, "data = null");
            }
            // The cache entry is built from the response headers, so Volley caches the reply
            // according to its HTTP cache fields.
            return Response.success(data,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Only an unsupported charset becomes a ParseError; exceptions thrown by
            // parseJson2Bean are not caught here.
            return Response.error(new ParseError(e));
        }
    }

}
