/*
 * Builds a POST request that sends one stock delivery id, as JSON under the form key "Data", to
 * the in-transit search endpoint. setParamStockDeliverList replaces the parameter, setType hands
 * the parser the NetDataT<ModelStockDeliverResult> shape, and SuccessLisener forwards the result
 * to the listener. Apart from the endpoint and that parser type, the flow matches the
 * arrived-order request.
 */
package czmy.driver.main.network.request;

import com.google.gson.reflect.TypeToken;

import czmy.driver.engine.network.Method;
import czmy.driver.engine.network.volley.FrameVolleyRequest;
import czmy.driver.engine.tools.GloHelper;
import czmy.driver.main.model.network.NetDataT;
import czmy.driver.main.model.receivedata.ModelStockDeliverResult;
import czmy.driver.main.model.requestparam.ParamStockDeliverList;
import czmy.driver.main.network.url.NetworkAPI;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * 描述: 扫码下载 在途单
 */
public class RequestSearchStockDeliverTopOn extends FrameVolleyRequest<NetDataT<String>> {

    /**
     * Starts as an empty parameter, so a request sent before the id is set still has a body to
     * serialise.
     */
    private ParamStockDeliverList paramStockDeliverList = new ParamStockDeliverList();

    @Override
    public String setUrl() {
        return "" + NetworkAPI.searchStockDeliverTopOn();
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
     * Each call discards the old parameter and creates a new one holding only this id.
     */
    public void setParamStockDeliverList(String id){
        paramStockDeliverList = new ParamStockDeliverList();
        paramStockDeliverList.setId(id);
    }

    @Override
    public Type setType() {
        // This type decides what the JSON reply is parsed into before SuccessLisener receives it.
        return new TypeToken<NetDataT<ModelStockDeliverResult>>() {
        }.getType();
    }

    @Override
    public void SuccessLisener(NetDataT<String> object) {
        if (onVolleyRequestListener != null) {
            // A null body is reported as an Error with message "no data" rather than as a failure.
            if (object == null) {
                czmy.driver.main.model.network.Error error = new czmy.driver.main.model.network.Error();
                error.setMessage("no data");
                onVolleyRequestListener.error(error);
            } else {
                // The check is case-sensitive, so only "true" reaches success.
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
