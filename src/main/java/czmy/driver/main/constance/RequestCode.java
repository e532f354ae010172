package czmy.driver.main.constance;

/**
 * Integer request code 100; any handler comparing request codes must use this same constant.
 */
public class RequestCode {
    public static final int STOCK_DELIVER_ITEMS_REFUSE = 100;
}
