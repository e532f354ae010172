/*
 * Parameters for a payment request: a source id, an amount as text, a flow type and a method, plus
 * a display-only amount kept apart from PayAmount.
 */
package czmy.driver.main.model.common;

import czmy.driver.engine.model.ModelSrlzb;

public class ModelPaymentParam extends ModelSrlzb {

    private String SourceId;

    /**
     * The amount is a String with no parsing or format check, so PayAmount and showPayAmount can
     * hold different text.
     */
    private String PayAmount;

    private int FlowType;

    /**
     * Method starts at 1 rather than 0, so a param whose setMethod is never called still carries
     * 1.
     */
    private int Method = 1;

    // for display
    private String showPayAmount;

    public String getShowPayAmount() {
        return showPayAmount;
    }

    public void setShowPayAmount(String showPayAmount) {
        this.showPayAmount = showPayAmount;
    }

    public int getMethod() {
        return Method;
    }

    public void setMethod(int method) {
        Method = method;
    }

    public int getFlowType() {
        return FlowType;
    }

    public void setFlowType(int flowType) {
        FlowType = flowType;
    }

    public String getSourceId() {
        return SourceId;
    }

    public void setSourceId(String sourceId) {
        SourceId = sourceId;
    }

    public String getPayAmount() {
        return PayAmount;
    }

    public void setPayAmount(String payAmount) {
        PayAmount = payAmount;
    }
}
