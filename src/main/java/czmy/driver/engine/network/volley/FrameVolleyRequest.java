/*
 * Base for concrete requests: a subclass supplies the URL, method, result type, parameters and
 * callbacks through RequestAbstract, and start() builds and queues a Volley GET or POST request
 * from them. The Volley success and error listeners re-post the outcome through a new Handler to
 * SuccessLisener or FailedLisener. The error path also shows a toast when there is no network. For
 * POST, start() builds an Auth object from the "Data" parameter and the stored login token and
 * adds it as the "Auth" parameter. setWithNoToken only affects requests started after it is
 * called.
 */
package czmy.driver.engine.network.volley;

import android.os.Handler;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import czmy.driver.engine.application.Applecation;
import czmy.driver.engine.manager.NetworkManager;
import czmy.driver.engine.network.RequestAbstract;
import czmy.driver.engine.tools.GloHelper;
import czmy.driver.main.model.Auth;
import czmy.driver.main.model.receivedata.login.ModelLogin;
import czmy.driver.main.tool.RequestTools;
import czmy.driver.main.tool.UserTools;

import java.util.Map;

public abstract class FrameVolleyRequest<T> extends BaseVolleyRequest implements RequestAbstract<T> {

    public static final String TAG_AUTH = "Auth";
    public static final String TAG_DATA = "Data";
    protected final String TAG = this.getClass().getCanonicalName();
    protected OnVolleyRequestListener<T> onVolleyRequestListener;
    /**
     * When true, POST requests are signed with an empty token instead of the logged-in user's
     * token.
     */
    private boolean withNoToken = false;

    protected FrameVolleyRequest() {

    }

    private Response.Listener<T> successListener = new Response.Listener<T>() {
        @Override
        public void onResponse(T response) {
            // new Handler() binds to the looper of the thread running onResponse, which is the
            // main thread under Volley's default delivery, so SuccessLisener runs on a later pass
            // of that loop.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    SuccessLisener(response);
                }
            });
        }
    };

    private Response.ErrorListener failedListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            GloHelper.logD(TAG,"FrameVolleyRequest_Error:" + error.getMessage());
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // The toast appears only when the device is offline; FailedLisener is called
                    // in every case.
                    if (!NetworkManager.isNetworkConnected(Applecation.getInstance())) {
                        GloHelper.toast(Applecation.getInstance(), "网络状况不太好啊.");
                    }
                    FailedLisener(error);
                }
            });
        }
    };

    /**
     * 开始请求网络数据
     */
    public void start() {
        // setMethod() is called again for the switch and the log lines, so it must return the same
        // value on each call.
        if (setMethod() == null) {
            GloHelper.logE(FrameVolleyRequest.class, "please set request method");
        } else
            switch (setMethod()) {
                case GET:
                    GloHelper.logD(this.getClass(), "Method:" + setMethod() + "\nType:" + setType().toString() + "\nurl:" + setUrl() + "\nparams:" + setPostParams());
                    VolleyGetRequest<T> getRequest = new VolleyGetRequest<T>(setUrl(), setType(), successListener, failedListener);
                    // A 5000 ms timeout and zero retries: a request that fails is reported once
                    // and not sent again.
                    getRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    request(getRequest);
                    break;

                case POST:
                    // setPostParams() must return a non-null, mutable map here, because the Auth
                    // entry is put into it.
                    Map<String, String> map = setPostParams();
                    String mtoken = "";
                    ModelLogin userinfo = UserTools.getUserLoginInfo(Applecation.getInstance());

                    // The login info is still read when no token is wanted; in that case mtoken
                    // stays an empty string.
                    if (!withNoToken) {
                        mtoken = userinfo.getToken();

                        GloHelper.logD("frame_request_get_Token", "token set");
                    }
                    // This is null when the subclass sets no "Data" entry, and that null is passed
                    // to getAuth and the log as it is.
                    String data = map.get(TAG_DATA);
                    Auth auth = RequestTools.getAuth(data, mtoken);
                    String jsonAuth = GloHelper.parseObject2JsonString(auth);
                    map.put(TAG_AUTH, jsonAuth);
                    GloHelper.logD(this.getClass(), "Method:" + setMethod() + "\nType:" + setType() + "\nurl:" + setUrl() + "\nparams:" + data + "\nAuth:" + jsonAuth);
                    VolleyPostRequest<T> postRequest = new VolleyPostRequest<T>(setUrl(), setType(), successListener, failedListener, map);
                    postRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    request(postRequest);
                    break;
            }
    }

    public void setWithNoToken(boolean withNoToken) {
        this.withNoToken = withNoToken;
    }

    public void setOnVolleyRequestListener(OnVolleyRequestListener<T> onVolleyRequestListener) {
        this.onVolleyRequestListener = onVolleyRequestListener;
    }


    public interface OnVolleyRequestListener<T> {

        public void success(T response);

        public void failed(Exception exception);

        public void error(czmy.driver.main.model.network.Error error);
    }

}
