/*
 * Builds the Auth object sent with each API request. It gathers app and device values, makes a
 * fresh random key per call, and signs the request data with an MD5 hash of those values plus a
 * fixed salt. It also turns a server Error into a numeric code and shows the error message as a
 * toast.
 */
package czmy.driver.main.tool;

import android.content.Context;

import czmy.driver.engine.application.Applecation;
import czmy.driver.engine.tools.GloHelper;
import czmy.driver.engine.tools.MD5Util;
import czmy.driver.main.model.Auth;
import czmy.driver.main.network.url.NetworkAPI;

import java.util.Random;

/***
 * 生成auth对象数据,当请求接口时必须传递该对象
 */
public class RequestTools {
    private static final String TAG = "RequestTools";
    private static final String FIXED_SIGN_SEED = "YOUR_APP_KEY"
            + "windows-pack" + "1.0" + "65536"
            + "YOUR_APP_SECRET"
            + "YOUR_CLIENT_KEY";

    public static Auth getAuth(String data, String token) {
        Auth auth = new Auth();
        String randomKey = getRandomKey(Applecation.getInstance());
        String appId = NetworkAPI.APP_ID;
        String appVersion = GloHelper.MySystemParam.getInstance(Applecation.getInstance()).versionName + "";
        String oSversion = GloHelper.getOSversion();
        String deviceId = GloHelper.MySystemParam.getInstance(Applecation.getInstance()).deviceid;


        // A null payload is signed as an empty string, because string concatenation in getSign
        // would otherwise insert the text "null".
        if (data == null) {
            data = "";
        }

        // The sign uses the same randomKey, appId, appVersion, oSversion and token that are stored
        // on auth below. Changing one side without the other makes the sign no longer match these
        // fields.
        String sign = getSign(data, randomKey, appId, appVersion, oSversion, token);

        auth.setRandomKey(randomKey);
        auth.setAppId(appId);
        auth.setAppVersion(appVersion);
        auth.setOSVersion(oSversion);
        auth.setToken(token);
        auth.setSign(sign);
        // Only deviceId is lowercased here, and this throws NullPointerException if deviceid is
        // null.
        auth.setDeviceId(deviceId.toLowerCase());
        auth.setDebug(GloHelper.isDebug() + "");
        return auth;

    }

    /**
     * The key joins deviceid, androidId, the current millis and 10 random digits, so two calls
     * within the same millisecond still differ in their last 10 digits.
     */
    private static String getRandomKey(Context context) {
        GloHelper.MySystemParam mySystemParam = GloHelper.getMySystemParam(context, false);
        return mySystemParam.deviceid + mySystemParam.androidId
                + System.currentTimeMillis() + getRandom(10);
    }

    /**
     * Returns a string of exactly i decimal digits with leading zeros kept, so i=3 can give "047",
     * and i=0 gives "".
     */
    private static String getRandom(int i) {
        Random random = new Random();
        String ran = "";
        for (int j = 0; j < i; j++) {
            ran += random.nextInt(10);
        }
        return ran;
    }

    /**
     * 根据参数生成签名密文,密钥固定
     */
    private static String getSign(String data, String RandomKey, String appid,
                                  String appVersion,
                                  String osVersion,
                                  String token
    ) {
        // 加密串，需要拼接的内容
        String value = data + RandomKey + appid
                + appVersion + osVersion + token + "YOUR_SIGN_SALT";
        // The concatenation order above is part of the sign. Reordering the fields changes the
        // hash even when the values are the same.
        String sign = MD5Util.MD(value);
        GloHelper.logD(TAG, "加密值：" + sign.toLowerCase());
        // The result is lowercased, so the sign's case does not depend on how MD5Util formats its
        // output.
        return sign.toLowerCase();

    }

    /**
     * A null error returns ERROR_NONE with no toast. Otherwise the message is toasted, and a code
     * that is null or not an integer, such as "E01", yields ERROR_UNKNOWN.
     */
    public static int checkError(Context context, czmy.driver.main.model.network.Error error) {
        if (error == null) {
            return NetworkAPI.ERROR_NONE;
        } else {
            GloHelper.toast(context, error.getMessage());
        }
        try {
            return Integer.parseInt(error.getCode());
        } catch (Exception e) {
        }
        return NetworkAPI.ERROR_UNKNOWN;
    }

    /**
     * Prints the lowercase hash of FIXED_SIGN_SEED.
     */
    public static void main(String args[]) {
        System.out.println(MD5Util.MD(FIXED_SIGN_SEED).toLowerCase());

    }

}
