/*
 * Posts a stock delivery list search to the searchStockDeliverList URL with a trailing slash and
 * reads the reply as NetDataT<ModelStockDeliverResult>. Each of the two setParamStockDeliverList
 * overloads swaps in a brand-new ParamStockDeliverList, so the paging search and the
 * single-delivery lookup never mix fields. setPostParams serializes whichever object is current
 * into the "Data" entry; if neither setter ran, the empty object from the constructor is sent.
 */
package czmy.driver.main.network.request;

import com.google.gson.reflect.TypeToken;

import czmy.driver.engine.network.Method;
import czmy.driver.engine.network.volley.FrameVolleyRequest;
import czmy.driver.engine.tools.GloHelper;
import czmy.driver.main.model.network.Error;
import czmy.driver.main.model.network.NetDataT;
import czmy.driver.main.model.receivedata.ModelStockDeliverResult;
import czmy.driver.main.model.requestparam.ParamStockDeliverList;
import czmy.driver.main.network.url.NetworkAPI;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class RequestSearchStockDeliverList extends FrameVolleyRequest<NetDataT<ModelStockDeliverResult>>
{
    private ParamStockDeliverList paramStockDeliverList;

    public RequestSearchStockDeliverList()
    {
        paramStockDeliverList = new ParamStockDeliverList();
    }

    @Override
    public String setUrl()
    {
        // The "/" is appended to whatever searchStockDeliverList() returns, so that value must not
        // already end in one, or the URL gets a doubled slash.
        return NetworkAPI.searchStockDeliverList() + "/";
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
        map.put("Data", GloHelper.parseObject2JsonString(paramStockDeliverList));
        return map;
    }

    public void setParamStockDeliverList(String flag, String scanNo, String takecount, String skipcount)
    {
        // Replacing rather than updating clears fields from an earlier call; for example, a
        // DeliverId set by the other overload is gone after this one runs.
        paramStockDeliverList = new ParamStockDeliverList();
        paramStockDeliverList.setFlag(flag);
        paramStockDeliverList.setScanNo(scanNo);
        paramStockDeliverList.setTakeCount(takecount);
        paramStockDeliverList.setSkipCount(skipcount);
    }

    /**
     * Leaves Flag, ScanNo, TakeCount and SkipCount null, since the fresh object drops the paging
     * values of any earlier call.
     */
    public void setParamStockDeliverList(String deliverId)
    {
        paramStockDeliverList = new ParamStockDeliverList();
        paramStockDeliverList.setDeliverId(deliverId);
    }
    @Override
    public Type setType()
    {
        return new TypeToken<NetDataT<ModelStockDeliverResult>>(){}.getType();
    }


    @Override
    public void SuccessLisener(NetDataT<ModelStockDeliverResult> object)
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
