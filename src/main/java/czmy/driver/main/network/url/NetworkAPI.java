/*
 * Builds the HTTPS address of each backend endpoint from one base URL that is fixed when the class
 * loads. The server part comes from the czmy.driver.server system property when it is set;
 * otherwise the debug flag picks between the two built-in modes. Each getter appends a fixed path
 * under "api/virtual/" to that base when called. The int codes and the two string constants are
 * only declared here and are read by other classes.
 */
package czmy.driver.main.network.url;

import czmy.driver.engine.tools.GloHelper;

/**
 * 备注：网络交互类
 */
public class NetworkAPI {

    /**
     * Error categories are plain ints; ERROR_NONE is -1, so it never clashes with any of the
     * non-negative categories, including ERROR_UNKNOWN at 0.
     */
    public static final int ERROR_UNKNOWN = 0;
    public static final int ERROR_CHECK = 10;
    public static final int ERROR_UNLOGIN = 20;
    public static final int ERROR_UNAUTHORIZE = 21;
    public static final int ERROR_CUSTOM = 30;
    public static final int ERROR_LOW_VERSION = 50;
    public static final int ERROR_API_CLOSED = 60;
    public static final int ERROR_NONE = -1;

    public static final String APP_ID = "android-driver";                                                                                       // 与后台联调的时候需要的一个标识
    public static final String REQUEST_PRIVATE_KEY = "YOUR_REQUEST_PRIVATE_KEY";                                                                // 后台给定的私钥,联调后根据API手册获取

    // 正试模式
    private static final String MODE_NORMAL = "server.example/";
    // 联调模式
    private static final String MODE_TEST = "203.0.113.10:8010/";

    // 当前模式 (the system property czmy.driver.server, host:port/, wins over both when set)
    private static final String MODE = System.getProperty("czmy.driver.server") != null
            ? System.getProperty("czmy.driver.server") : GloHelper.isDebug() ? MODE_TEST : MODE_NORMAL;

    // 不变参数区
    private static final String HTTPS = "https://";                                     // HTTPS
    private static final String BASE_URL = HTTPS + MODE;                                 // 基础变化参数区

    //请求获取登录的公司名称
    public static String getLoginTenant() {
        // Each getter concatenates at call time but always yields the same string, because
        // BASE_URL never changes.
        return BASE_URL + "api/virtual/GetLoginTenant";
    }

    //请求获取登录接口
    public static String getLoginUrl() {
        return BASE_URL + "api/virtual/Login";
    }

    //密码修改
    public static String passwordChangeUrl() {
        return BASE_URL + "api/virtual/PasswordModify";
    }

    //退出登录
    public static String logOutUrl() {
        return BASE_URL + "api/virtual/Logout";
    }

    //==================================================派单页面===========================================

    //刷新派单列表的结果
    public static String searchStockDeliverList() {
        return BASE_URL + "api/virtual/SearchStockDeliverList";
    }

    //置顶接口-置顶
    public static String searchStockDeliverTopOn() {
        return BASE_URL + "api/virtual/TopmostStockDeliverOn";
    }

    //置顶接口-取消置顶
    public static String searchStockDeliverTopOff() {
        return BASE_URL + "api/virtual/TopmostStockDeliverOff";
    }


    //===================================================订单详情===========================================

    //到货
    public static String arriveStockDeliverUrl() {
        return BASE_URL + "api/virtual/ArriveStockDeliver";
    }

    //反馈
    public static String feedbackStockUrl() {
        return BASE_URL + "api/virtual/FeedbackStockDeliver";
    }

    //派送
    public static String deliverStockDeliverUrl() {
        return BASE_URL + "api/virtual/DeliverStockDeliver";
    }

    //订单详情需要显示的url
    public static String getStockDeliverItems() {
        return BASE_URL + "api/virtual/GetStockDeliverItems";
    }

    //获取字典数据的接口
    public static String URL_DICTIONARY = BASE_URL + "api/virtual/GetDictionary";

    //检测APP版本更新接口
    public static String getVersionUpdateUrl() {
        // Same pattern as the other getters; only the path differs.
        return BASE_URL + "api/virtual/CheckUpdateForAndroid";
    }

    /**
     * 根据提货码获取拒绝提货接口
     */
    public static String getRejectStockDeliver() {
        return BASE_URL + "api/virtual/RejectStockDeliver";
    }

    /**
     * 获取二维码图片数据接口
     */
    public static String getGetQRCode() {
        return BASE_URL + "api/virtual/GetQRCode";
    }

    /**
     * 检测当笔交易状态接口
     */
    public static String getQueryTradeStatus() {
        return BASE_URL + "api/virtual/QueryTradeStatus";
    }

}
