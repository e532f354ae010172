/*
 * Asks the server for the product items of one delivery order and returns them as a list. setParam
 * stores the order id, setPostParams sends it as JSON under "Data", and setType makes the parser
 * build NetDataListT<ModelStockDeliverProductItems>. SuccessLisener then passes the list on or
 * reports an error.
 */
package czmy.driver.main.network.request;

import com.google.gson.reflect.TypeToken;

import czmy.driver.engine.network.Method;
import czmy.driver.engine.network.volley.FrameVolleyRequest;
import czmy.driver.engine.tools.GloHelper;
import czmy.driver.main.model.network.NetDataListT;
import czmy.driver.main.model.receivedata.ModelStockDeliverProductItems;
import czmy.driver.main.model.requestparam.ParamDeliverStockDeliver;
import czmy.driver.main.network.url.NetworkAPI;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * 描述: 根据发调单号查询产品型号
 */
public class StockDeliverItemsRequest extends FrameVolleyRequest<NetDataListT<ModelStockDeliverProductItems>> {


    /**
     * Null until setParam first runs; later calls reuse the same object and only overwrite its id.
     */
    private ParamDeliverStockDeliver paramDeliverStockDeliver;

    @Override
    public String setUrl() {
        return NetworkAPI.getStockDeliverItems();
    }

    @Override
    public Method setMethod() {
        return Method.POST;
    }

    @Override
    public Map<String, String> setPostParams() {
        // 上传给服务器的参数
        Map<String, String> map = new HashMap<>();
        // If setParam was never called, a null parameter is passed to the serialiser.
        map.put("Data", GloHelper.parseObject2JsonString(paramDeliverStockDeliver));
        return map;
    }

    @Override
    public Type setType() {
        return new TypeToken<NetDataListT<ModelStockDeliverProductItems>>() {
        }.getType();
    }

    @Override
    public void SuccessLisener(NetDataListT<ModelStockDeliverProductItems> object) {
        if (onVolleyRequestListener != null) {
            // A null body means nothing was parsed; the local Error carries the message "未找到" so
            // the caller can show it directly.
            if (object == null) {
                czmy.driver.main.model.network.Error error = new czmy.driver.main.model.network.Error();
                error.setMessage("未找到");
                onVolleyRequestListener.error(error);
            } else {
                // Success needs the exact string "true"; anything else sends the server's own
                // error object to the listener.
                if (object.getSuccess().equals("true")) {
                    onVolleyRequestListener.success(object);
                } else {
                    onVolleyRequestListener.error(object.getError());
                }
            }
        }
    }

    @Override
    public void FailedLisener(Exception e) {
        if (onVolleyRequestListener != null) {
            // Transport and parsing exceptions go to failed, kept apart from the server-side
            // errors sent to error.
            onVolleyRequestListener.failed(e);
        }
    }

    /**
     * Creates the parameter lazily, so calling this more than once keeps any other fields already
     * set on it.
     */
    public void setParam(String deliverStockDeliverId){
        if(paramDeliverStockDeliver == null)
            paramDeliverStockDeliver = new ParamDeliverStockDeliver();
        paramDeliverStockDeliver.setId(deliverStockDeliverId);
    }
}
