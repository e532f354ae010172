/*
 * String constants; each NAME_ value names a store and the matching KEY_ value names an entry in
 * it, for login user info and the home order list.
 */
package czmy.driver.main.constance;

public class ConfigSp {
    public static final String NAME_LOGIN = "name_login";
    public static final String KEY_LOGIN_USER_INFO = "key_login_user_info";
    public static final String NAME_HOME_ORDER_LIST = "name_home_order_list";
    public static final String KEY_HOME_ORDER_LIST_PREPARE = "key_home_order_list_prepare";
}
