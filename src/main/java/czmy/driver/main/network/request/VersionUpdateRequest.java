/*
 * Sends a version check as a POST with no form fields and parses the reply into
 * NetDataT<ModelUpdateCheckInfo>. SuccessLisener and FailedLisener log the reply or exception as
 * JSON under the tag "versionUpdate" before forwarding it to the listener. Unlike the other
 * requests here, success is accepted in any letter case.
 */
package czmy.driver.main.network.request;

import com.google.gson.reflect.TypeToken;

import czmy.driver.engine.network.Method;
import czmy.driver.engine.network.volley.FrameVolleyRequest;
import czmy.driver.engine.tools.GloHelper;
import czmy.driver.main.model.network.NetDataT;
import czmy.driver.main.model.receivedata.ModelUpdateCheckInfo;
import czmy.driver.main.network.url.NetworkAPI;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * 描述: 检测更新
 */
public class VersionUpdateRequest extends FrameVolleyRequest<NetDataT<ModelUpdateCheckInfo>> {


    @Override
    public String setUrl() {
        return NetworkAPI.getVersionUpdateUrl();
    }

    @Override
    public Method setMethod() {
        return Method.POST;
    }

    @Override
    public Map<String, String> setPostParams() {
        // 上传给服务器的参数
        Map<String, String> map = new HashMap<>();
        return map;
    }

    @Override
    public Type setType() {
        return new TypeToken<NetDataT<ModelUpdateCheckInfo>>() {
        }.getType();
    }

    @Override
    public void SuccessLisener(NetDataT<ModelUpdateCheckInfo> object) {
        // Logging runs before the listener check, so replies are logged even when no one is
        // listening.
        GloHelper.logD("versionUpdate", GloHelper.parseObject2JsonString(object));
        if (onVolleyRequestListener != null) {
            if (object == null) {
                czmy.driver.main.model.network.Error error = new czmy.driver.main.model.network.Error();
                error.setMessage("没有内容");
                onVolleyRequestListener.error(error);
            } else {
                // equalsIgnoreCase accepts "true", "True" or "TRUE" alike; any other value goes to
                // the error callback.
                if (object.getSuccess().equalsIgnoreCase("true")) {
                    onVolleyRequestListener.success(object);
                } else {
                    onVolleyRequestListener.error(object.getError());
                }
            }
        }
    }

    @Override
    public void FailedLisener(Exception e) {
        // The exception itself is serialised to JSON for the log before being passed to failed.
        GloHelper.logD("versionUpdate", GloHelper.parseObject2JsonString(e));
        if (onVolleyRequestListener != null) {
            onVolleyRequestListener.failed(e);
        }
    }
}
