/*
 * Posts feedback content for a delivery to NetworkAPI.feedbackStockUrl() and reads a NetDataObjT
 * reply. The ParamFeedbackStockDeliver from the constructor holds deliverId and content.
 * setParamFeedbackStockDeliver overwrites both, and setPostParams turns the object into the one
 * "Data" form value through GloHelper, so the setter must run before the params are built. The
 * success callback sends the reply to the listener's success, error or failed path.
 */
package czmy.driver.main.network.request;

import com.google.gson.reflect.TypeToken;

import czmy.driver.engine.network.Method;
import czmy.driver.engine.network.volley.FrameVolleyRequest;
import czmy.driver.engine.tools.GloHelper;
import czmy.driver.main.model.network.Error;
import czmy.driver.main.model.network.NetDataObjT;
import czmy.driver.main.model.requestparam.ParamFeedbackStockDeliver;
import czmy.driver.main.network.url.NetworkAPI;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class RequestFeedbackStockDeliver extends FrameVolleyRequest<NetDataObjT>
{
    private ParamFeedbackStockDeliver paramFeedbackStockDeliver;

    public RequestFeedbackStockDeliver()
    {
        paramFeedbackStockDeliver = new ParamFeedbackStockDeliver();
    }

    @Override
    public String setUrl()
    {
        return NetworkAPI.feedbackStockUrl();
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
        map.put("Data", GloHelper.parseObject2JsonString(paramFeedbackStockDeliver));
        return map;
    }

    /**
     * Both fields change together, so sending new content for the same delivery still requires
     * passing the id again.
     */
    public void setParamFeedbackStockDeliver(String deliverId, String content)
    {
        paramFeedbackStockDeliver.setDeliverId(deliverId);
        paramFeedbackStockDeliver.setContent(content);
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
        // With no listener registered, the reply is dropped without any error.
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
