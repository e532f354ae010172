/*
 * Posts a name and password to NetworkAPI.getLoginTenant() and reads the reply as
 * NetDataListT<ModelTenantAccount>. Like LoginRequest, it calls setWithNoToken(true) in its
 * constructor, and the one LoginTenantParam built there is reused across calls. setNamePwd must
 * run before the post params are built, or the object is serialized with a null name and password.
 * Outcomes go to the listener's success, error or failed callback.
 */
package czmy.driver.main.network.request;

import com.google.gson.reflect.TypeToken;

import czmy.driver.engine.network.Method;
import czmy.driver.engine.network.volley.FrameVolleyRequest;
import czmy.driver.engine.tools.GloHelper;
import czmy.driver.main.model.network.Error;
import czmy.driver.main.model.network.NetDataListT;
import czmy.driver.main.model.receivedata.login.ModelTenantAccount;
import czmy.driver.main.model.requestparam.login.LoginTenantParam;
import czmy.driver.main.network.url.NetworkAPI;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class LoginTenantRequest extends FrameVolleyRequest<NetDataListT<ModelTenantAccount>>
{

    private LoginTenantParam loginTenantData;

    public LoginTenantRequest()
    {
        loginTenantData = new LoginTenantParam();
        this.setWithNoToken(true);
    }

    @Override
    public String setUrl()
    {
        return NetworkAPI.getLoginTenant();
    }

    @Override
    public Method setMethod()
    {
        return Method.POST;
    }

    @Override
    public Map<String, String> setPostParams()
    {
        Map<String, String> param = new HashMap<>();
        param.put("Data", GloHelper.parseObject2JsonString(loginTenantData));

        return param;
    }

    @Override
    public Type setType()
    {
        return new TypeToken<NetDataListT<ModelTenantAccount>>(){}.getType();
    }


    @Override
    public void SuccessLisener(NetDataListT<ModelTenantAccount> object)
    {
        if (onVolleyRequestListener != null)
        {
            // A missing body becomes an Error with the message "no data" on the error path, rather
            // than a null passed to success.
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

    /**
     * Overwrites only the two fields and keeps the param object, so earlier values are replaced,
     * not merged.
     */
    public void setNamePwd(String name, String pwd)
    {
        loginTenantData.setUserName(name);
        loginTenantData.setPassword(pwd);
    }

}
