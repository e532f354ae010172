/*
 * Holds a single public static request code, set to 100.
 */
package czmy.driver.engine.constanse;

public class ActivityResultCode {
    /**
     * 获取接口状态码
     */
    public static  int CODE_REGULAR = 100;

}
