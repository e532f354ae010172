/*
 * Builds a POST request that sends one stock delivery id and expects a reply whose payload is a
 * String. setParamStockDeliverList fills the parameter, setPostParams turns it into JSON under the
 * form key "Data", and SuccessLisener routes the parsed reply to the listener's success or error
 * callback. If the id is never set, the default parameter with no id is sent.
 */
package czmy.driver.main.network.request;

import com.google.gson.reflect.TypeToken;

import czmy.driver.engine.network.Method;
import czmy.driver.engine.network.volley.FrameVolleyRequest;
import czmy.driver.engine.tools.GloHelper;
import czmy.driver.main.model.network.NetDataT;
import czmy.driver.main.model.requestparam.ParamStockDeliverList;
import czmy.driver.main.network.url.NetworkAPI;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * 描述: 扫码下载车状态为已到货的单子
 */
public class RequestSearchStockDeliverTopOff extends FrameVolleyRequest<NetDataT<String>> {

    private ParamStockDeliverList paramStockDeliverList = new ParamStockDeliverList();

    @Override
    public String setUrl() {
        return "" + NetworkAPI.searchStockDeliverTopOff();
    }

    @Override
    public Method setMethod() {
        return Method.POST;
    }

    @Override
    public Map<String, String> setPostParams() {
        // 上传给服务器的参数
        Map<String, String> map = new HashMap<>();
        map.put("Data", GloHelper.parseObject2JsonString(paramStockDeliverList));
        return map;
    }

    /**
     * Makes a fresh parameter on every call, so only the id is sent and nothing from an earlier
     * call carries over.
     */
    public void setParamStockDeliverList(String id){
        paramStockDeliverList = new ParamStockDeliverList();
        paramStockDeliverList.setId(id);
    }

    @Override
    public Type setType() {
        return new TypeToken<NetDataT<String>>() {
        }.getType();
    }

    @Override
    public void SuccessLisener(NetDataT<String> object) {
        // With no listener registered, both the reply and its status are dropped silently.
        if (onVolleyRequestListener != null) {
            // A null parsed body becomes a local Error with message "no data", so callers handle
            // empty and rejected replies on the same error path.
            if (object == null) {
                czmy.driver.main.model.network.Error error = new czmy.driver.main.model.network.Error();
                error.setMessage("no data");
                onVolleyRequestListener.error(error);
            } else {
                // Only the exact lower-case string "true" counts as success; a value such as
                // "True" goes to the error callback with the server's error object.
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
            onVolleyRequestListener.failed(e);
        }
    }
}
