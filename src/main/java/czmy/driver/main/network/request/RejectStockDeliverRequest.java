/*
 * Posts a delivery rejection (delivery id, reason, remark and item list) to
 * NetworkAPI.getRejectStockDeliver() and reads a NetDataObjT reply. The param object isn't made in
 * a constructor: setParam creates it on the first call and reuses it afterwards, so setParam has
 * to run before setPostParams builds the "Data" entry. Replies reach the listener's success only
 * when getSuccess() is exactly "true".
 */
package czmy.driver.main.network.request;

import com.google.gson.reflect.TypeToken;

import czmy.driver.engine.network.Method;
import czmy.driver.engine.network.volley.FrameVolleyRequest;
import czmy.driver.engine.tools.GloHelper;
import czmy.driver.main.model.network.Error;
import czmy.driver.main.model.network.NetDataObjT;
import czmy.driver.main.model.order.ModelDeliverItems;
import czmy.driver.main.model.requestparam.ParamRejectStockDeliver;
import czmy.driver.main.network.url.NetworkAPI;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RejectStockDeliverRequest extends FrameVolleyRequest<NetDataObjT>
{
    /**
     * Null until setParam first runs; no other code shown assigns it.
     */
    private ParamRejectStockDeliver paramRejectStockDeliver;

    @Override
    public String setUrl()
    {
        return NetworkAPI.getRejectStockDeliver();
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
        map.put("Data", GloHelper.parseObject2JsonString(paramRejectStockDeliver));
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
                // The server's Error goes on as it is; a null there is not replaced with the "no
                // data" message.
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

    public void setParam(String id, String reason, String remark, List<ModelDeliverItems> list)
    {
        // Lazy creation keeps one object per request. A second call overwrites all four fields,
        // and sets Items to null if null is passed.
        if (paramRejectStockDeliver == null)
        {
            paramRejectStockDeliver = new ParamRejectStockDeliver();
        }
        paramRejectStockDeliver.setDeliverId(id);
        paramRejectStockDeliver.setReason(reason);
        paramRejectStockDeliver.setRemark(remark);
        paramRejectStockDeliver.setItems(list);

    }
}
