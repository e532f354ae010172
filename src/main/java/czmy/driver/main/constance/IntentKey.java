/*
 * String keys shared by the sender and receiver of a common model or a common string.
 */
package czmy.driver.main.constance;

public class IntentKey {
    public static final String COMMON_MODEL = "intent_key_common_model";
    public static final String COMMON_STRING = "intent_key_common_string";
}
