package czmy.driver.engine.network;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 请求抽象接口
 *
 */
public interface RequestAbstract<T> {

    /**
     *
     * 设置POST请求参数
     *
     * @return 请求参数，若为GET方法则方法体内使用 return null 即可
     */
    public abstract Map<String, String> setPostParams();

    /**
     * 设置请求URL
     *
     * @return 请求接口的URL
     */
    public abstract String setUrl();

    /**
     * 设置请求所返回的数据类型
     *
     * @return 请求返回的数据类型
     */
    public abstract Type setType();

    /**
     * 设置请求方式,GET或POST
     *
     * @return 请求方式, GET或POST
     */
    public abstract Method setMethod();

    /**
     * 请求错误回调
     *
     * @param exception 请求的错误信息
     */
    public abstract void FailedLisener(Exception exception);

    /**
     * 请求成功后的数据回调
     *
     * @param response 返回的原始数据
     */
    public abstract void SuccessLisener(T response);
}
