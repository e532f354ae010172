/*
 * Requests a payment QR code by posting a caller-built ModelPaymentParam as JSON under "Data" and
 * parsing the reply into NetDataT<ModelPaymentQRCode>. setParam must be called before the body is
 * built, since the field has no default. SuccessLisener sends a reply whose success flag is "true"
 * to success, and anything else, including a null body, to error.
 */
package czmy.driver.main.network.request.pay;

import com.google.gson.reflect.TypeToken;

import czmy.driver.engine.network.Method;
import czmy.driver.engine.network.volley.FrameVolleyRequest;
import czmy.driver.engine.tools.GloHelper;
import czmy.driver.main.model.common.ModelPaymentParam;
import czmy.driver.main.model.common.ModelPaymentQRCode;
import czmy.driver.main.model.network.NetDataT;
import czmy.driver.main.network.url.NetworkAPI;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 描述: 获取二维码
 */
public class PaymentQRCodeRequest extends FrameVolleyRequest<NetDataT<ModelPaymentQRCode>> {

    /**
     * Holds the caller's object itself, not a copy, so changes made to it before setPostParams
     * runs appear in the sent JSON.
     */
    private ModelPaymentParam paymentParam;

    @Override
    public String setUrl() {
        return NetworkAPI.getGetQRCode();
    }

    @Override
    public Method setMethod() {
        return Method.POST;
    }

    @Override
    public Map<String, String> setPostParams() {
        // 上传给服务器的参数
        Map<String, String> map = new HashMap<>();
        // Until setParam is called, paymentParam is null and that null is what gets serialised.
        map.put("Data", GloHelper.parseObject2JsonString(paymentParam));
        return map;
    }

    @Override
    public Type setType() {
        return new TypeToken<NetDataT<ModelPaymentQRCode>>() {
        }.getType();
    }

    @Override
    public void SuccessLisener(NetDataT<ModelPaymentQRCode> object) {
        if (onVolleyRequestListener != null) {
            // A null body is turned into an Error with message "no data" so callers need not test
            // for null.
            if (object == null) {
                czmy.driver.main.model.network.Error error = new czmy.driver.main.model.network.Error();
                error.setMessage("no data");
                onVolleyRequestListener.error(error);
            } else {
                // Case-sensitive: only the exact string "true" counts as a paid-for QR code reply.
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
            // Network or parsing exceptions reach failed, separate from server-reported errors.
            onVolleyRequestListener.failed(e);
        }
    }

    public void setParam(ModelPaymentParam paymentParam) {
        this.paymentParam = paymentParam;
    }
}
