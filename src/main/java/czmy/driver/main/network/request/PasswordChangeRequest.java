/*
 * Posts an old and a new password to NetworkAPI.passwordChangeUrl() and reads a NetDataObjT reply.
 * Unlike the two login requests, its constructor doesn't call setWithNoToken(true).
 * setKeywordChangeParam fills the KeywordChangeParam made in the constructor, and setPostParams
 * serializes it as the "Data" entry, so the setter has to run first.
 */
package czmy.driver.main.network.request;

import com.google.gson.reflect.TypeToken;

import czmy.driver.engine.network.Method;
import czmy.driver.engine.network.volley.FrameVolleyRequest;
import czmy.driver.engine.tools.GloHelper;
import czmy.driver.main.model.network.Error;
import czmy.driver.main.model.network.NetDataObjT;
import czmy.driver.main.model.requestparam.login.KeywordChangeParam;
import czmy.driver.main.network.url.NetworkAPI;

import java.lang.reflect.Type;
import java.util.Hashtable;
import java.util.Map;

public class PasswordChangeRequest extends FrameVolleyRequest<NetDataObjT>
{

    private KeywordChangeParam keywordChangeParam;

    public PasswordChangeRequest()
    {
        keywordChangeParam = new KeywordChangeParam();
    }

    @Override
    public String setUrl()
    {
        return NetworkAPI.passwordChangeUrl();
    }

    @Override
    public Method setMethod()
    {
        return Method.POST;
    }

    @Override
    public Map<String, String> setPostParams()
    {
        // Hashtable, unlike the HashMap used in the other requests, throws NullPointerException
        // when put is given a null value, so a null string from the helper fails here instead of
        // being sent.
        Map<String, String> map = new Hashtable<>();
        map.put("Data", GloHelper.parseObject2JsonString(keywordChangeParam));
        return map;
    }

    public void setKeywordChangeParam(String oldPassword, String newPassword)
    {
        keywordChangeParam.setOldPassword(oldPassword);
        keywordChangeParam.setNewPassword(newPassword);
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
                // Reached for a non-null reply whose success string isn't exactly "true"; the
                // server's Error is passed on unchanged.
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
