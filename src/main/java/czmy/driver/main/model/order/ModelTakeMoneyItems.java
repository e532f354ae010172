package czmy.driver.main.model.order;

import czmy.driver.engine.model.ModelSrlzb;

/**
 * One recorded payment of a delivery order, shown as text in the take-money timeline.
 */
public class ModelTakeMoneyItems extends ModelSrlzb {

    /**
     * Kept as the strings received; nothing here parses Amount or Time, so any sum must convert
     * them first.
     */
    private String Amount;
    private String Method;
    private String Time;

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getMethod() {
        return Method;
    }

    public void setMethod(String method) {
        Method = method;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }
}
