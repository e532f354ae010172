/*
 * The two HTTP methods a request can pick; FrameVolleyRequest.start branches on them.
 */
package czmy.driver.engine.network;

/**
 * Http请求的Method枚举
 *
 */
public enum Method {
    GET, POST;
}
