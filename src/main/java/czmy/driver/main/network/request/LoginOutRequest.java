/*
 * Posts a logout call to NetworkAPI.logOutUrl() with an empty parameter map and reads the reply as
 * a plain NetDataObjT. Replies are sorted into success, error or failed on the registered
 * listener; with no listener set, every outcome is dropped.
 */
package czmy.driver.main.network.request;

import com.google.gson.reflect.TypeToken;

import czmy.driver.engine.network.Method;
import czmy.driver.engine.network.volley.FrameVolleyRequest;
import czmy.driver.main.model.network.Error;
import czmy.driver.main.model.network.NetDataObjT;
import czmy.driver.main.network.url.NetworkAPI;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class LoginOutRequest extends FrameVolleyRequest<NetDataObjT>
{
    @Override
    public String setUrl()
    {
        return NetworkAPI.logOutUrl();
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
        return map;
    }

    @Override
    public Type setType()
    {
        return new TypeToken<NetDataObjT>()
        {
        }.getType();
    }


    @Override
    public void SuccessLisener(NetDataObjT object)
    {
        if (onVolleyRequestListener != null)
        {
            // A null reply is turned into an Error whose message is "no data", so listeners see it
            // on the error path instead of getting a null.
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
                // Any success value other than the exact string "true", for example "True", lands
                // here with the server's own Error.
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
