/*
 * Posts a delivery id and a remark to NetworkAPI.arriveStockDeliverUrl() and reads a NetDataObjT
 * reply. The constructor creates the ParamArriveStockDeliver, setParamArriveStockDeliver fills it,
 * and setPostParams serializes it into the single "Data" form entry. The setter therefore has to
 * run before the params are built, or the object's fields are still null. The success callback
 * splits outcomes into success, error and failed on the registered listener.
 */
package czmy.driver.main.network.request;

import com.google.gson.reflect.TypeToken;

import czmy.driver.engine.network.Method;
import czmy.driver.engine.network.volley.FrameVolleyRequest;
import czmy.driver.engine.tools.GloHelper;
import czmy.driver.main.model.network.Error;
import czmy.driver.main.model.network.NetDataObjT;
import czmy.driver.main.model.requestparam.ParamArriveStockDeliver;
import czmy.driver.main.network.url.NetworkAPI;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class RequestArriveStockDeliver extends FrameVolleyRequest<NetDataObjT>
{

    private ParamArriveStockDeliver paramArriveStockDeliver;


    public RequestArriveStockDeliver()
    {
        paramArriveStockDeliver = new ParamArriveStockDeliver();
    }

    @Override
    public String setUrl()
    {
        return NetworkAPI.arriveStockDeliverUrl();
    }

    @Override
    public Method setMethod()
    {
        return Method.POST;
    }

    @Override
    public Map<String, String> setPostParams()
    {
        Map<String, String > map = new HashMap<>();
        map.put("Data", GloHelper.parseObject2JsonString(paramArriveStockDeliver));
        return map;
    }

    /**
     * Both fields are replaced on the same object on each call; passing null for remark clears any
     * earlier remark.
     */
    public void setParamArriveStockDeliver(String id, String remark)
    {
        paramArriveStockDeliver.setDeliverId(id);
        paramArriveStockDeliver.setRemark(remark);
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
            // Without a body there is no success flag to check, so an Error carrying "no data" is
            // sent instead.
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
