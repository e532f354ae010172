/*
 * Posts one delivery id to NetworkAPI.deliverStockDeliverUrl() and reads a NetDataObjT reply. The
 * ParamDeliverStockDeliver made in the constructor is filled by setParamDeliverStockDeliver and
 * serialized by GloHelper into the "Data" entry when the post params are built. Only its Id is set
 * here, so TenantId stays null. The listener gets success for "true", error for a missing body or
 * any other flag, and failed for exceptions.
 */
package czmy.driver.main.network.request;

import com.google.gson.reflect.TypeToken;

import czmy.driver.engine.network.Method;
import czmy.driver.engine.network.volley.FrameVolleyRequest;
import czmy.driver.engine.tools.GloHelper;
import czmy.driver.main.model.network.Error;
import czmy.driver.main.model.network.NetDataObjT;
import czmy.driver.main.model.requestparam.ParamDeliverStockDeliver;
import czmy.driver.main.network.url.NetworkAPI;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class RequestDeliverStockDeliver extends FrameVolleyRequest<NetDataObjT>
{

    private ParamDeliverStockDeliver paramDeliverStockDeliver;

    public RequestDeliverStockDeliver()
    {
        paramDeliverStockDeliver = new ParamDeliverStockDeliver();
    }

    @Override
    public String setUrl()
    {
        return NetworkAPI.deliverStockDeliverUrl();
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
        map.put("Data", GloHelper.parseObject2JsonString(paramDeliverStockDeliver));
        return map;
    }

    /**
     * Sets Id on the shared object; calling again replaces the earlier id.
     */
    public void setParamDeliverStockDeliver(String id)
    {
        paramDeliverStockDeliver.setId(id);
    }

    @Override
    public Type setType()
    {
        return new TypeToken<NetDataObjT>(){}.getType();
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
                onVolleyRequestListener.error(object.getError());
            }
        }
    }

    /**
     * Exceptions handed in here skip the success check and go straight to the listener's failed
     * callback, when a listener is set.
     */
    @Override
    public void FailedLisener(Exception e)
    {
        if (onVolleyRequestListener != null)
        {
            onVolleyRequestListener.failed(e);
        }
    }
}
