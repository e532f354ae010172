/*
 * Two string constants: an action-style identifier and a key whose value equals its own name.
 */
package czmy.driver.main.constance;

public class Constant {
    public static final String UPDATE = "com.meiku.update.service";
    public static final String UPDATEAPKURL = "UPDATEAPKURL";
}
