/*
 * Asks the server for the status of a payment by posting a ParamPaymentResult as JSON under "Data"
 * and parsing the reply into NetDataT<ModelPaymentResult>. setParam supplies the query before the
 * request is sent. SuccessLisener passes a reply flagged "true" to success and sends both a null
 * body and a server-side failure to error, while exceptions go to failed.
 */
package czmy.driver.main.network.request.pay;

import com.google.gson.reflect.TypeToken;

import czmy.driver.engine.network.Method;
import czmy.driver.engine.network.volley.FrameVolleyRequest;
import czmy.driver.engine.tools.GloHelper;
import czmy.driver.main.model.network.NetDataT;
import czmy.driver.main.model.receivedata.ModelPaymentResult;
import czmy.driver.main.model.requestparam.ParamPaymentResult;
import czmy.driver.main.network.url.NetworkAPI;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 描述: 查询支付结果
 */
public class PaymentResultRequest extends FrameVolleyRequest<NetDataT<ModelPaymentResult>> {

    /**
     * Set only through setParam and null before that; the stored reference is the caller's object.
     */
    private ParamPaymentResult paymentParam;

    @Override
    public String setUrl() {
        return NetworkAPI.getQueryTradeStatus();
    }

    @Override
    public Method setMethod() {
        return Method.POST;
    }

    @Override
    public Map<String, String> setPostParams() {
        // 上传给服务器的参数
        Map<String, String> map = new HashMap<>();
        // The whole parameter object becomes one JSON string, so the server reads every query
        // field from the single "Data" entry.
        map.put("Data", GloHelper.parseObject2JsonString(paymentParam));
        return map;
    }

    @Override
    public Type setType() {
        return new TypeToken<NetDataT<ModelPaymentResult>>() {
        }.getType();
    }

    @Override
    public void SuccessLisener(NetDataT<ModelPaymentResult> object) {
        if (onVolleyRequestListener != null) {
            // A missing body yields a local Error with message "no data".
            if (object == null) {
                czmy.driver.main.model.network.Error error = new czmy.driver.main.model.network.Error();
                error.setMessage("no data");
                onVolleyRequestListener.error(error);
            } else {
                // The success flag must equal "true" exactly; "True" or "false" both go to the
                // error callback.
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
            // Only forwards the exception; with no listener it is dropped.
            onVolleyRequestListener.failed(e);
        }
    }

    public void setParam(ParamPaymentResult paymentParam) {
        this.paymentParam = paymentParam;
    }
}
