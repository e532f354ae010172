/*
 * Posts a username, password and tenant id to the login URL and parses the reply as
 * NetDataT<ModelLogin>. The constructor creates the LoginParam once and calls
 * setWithNoToken(true). setLoginParam fills that object, and setPostParams serializes it through
 * GloHelper into the single "Data" entry, so setLoginParam has to run before the params are built.
 * The reply goes to the listener's success only when getSuccess() is exactly "true".
 */
package czmy.driver.main.network.request;

import com.google.gson.reflect.TypeToken;

import czmy.driver.engine.network.Method;
import czmy.driver.engine.network.volley.FrameVolleyRequest;
import czmy.driver.engine.tools.GloHelper;
import czmy.driver.main.model.network.Error;
import czmy.driver.main.model.network.NetDataT;
import czmy.driver.main.model.receivedata.login.ModelLogin;
import czmy.driver.main.model.requestparam.login.LoginParam;
import czmy.driver.main.network.url.NetworkAPI;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class LoginRequest extends FrameVolleyRequest<NetDataT<ModelLogin>>
{

    private LoginParam loginParam;

    public LoginRequest()
    {
        loginParam = new LoginParam();
        this.setWithNoToken(true);
    }

    @Override
    public String setUrl()
    {
        return NetworkAPI.getLoginUrl();
    }

    @Override
    public Method setMethod()
    {
        return Method.POST;
    }

    @Override
    public Map<String, String> setPostParams()
    {
        Map<String, String> map = new HashMap<>();
        map.put("Data", GloHelper.parseObject2JsonString(loginParam));

        return map;

    }

    public void setLoginParam(String username, String password , String tenantid)
    {
        loginParam.setUserName(username);
        loginParam.setPassword(password);
        loginParam.setTenantId(tenantid);
        // Type is fixed to "0" on every call; callers can't choose it through this method.
        loginParam.setType("0");
    }

    /**
     * Returns the live object, so edits a caller makes through it change what is posted.
     */
    public LoginParam getLoginParam()
    {
        return loginParam;
    }


    @Override
    public Type setType()
    {
        // The anonymous TypeToken subclass keeps NetDataT<ModelLogin> at run time, which a class
        // literal would erase to bare NetDataT.
        return new TypeToken<NetDataT<ModelLogin>>(){}.getType();
    }


    @Override
    public void SuccessLisener(NetDataT<ModelLogin> object)
    {
        if (onVolleyRequestListener != null)
        {
            if (object == null)
            {
                Error error = new Error();
                error.setMessage("no data");
                onVolleyRequestListener.error(error);
            } else if (object.getSuccess().equals("true"))
            {
                onVolleyRequestListener.success(object);
            } else
            {
                onVolleyRequestListener.error(object.getError());
            }
        }
    }

    @Override
    public void FailedLisener(Exception e)
    {
        if (onVolleyRequestListener != null)
        {
            onVolleyRequestListener.failed(e);
        }
    }
}
