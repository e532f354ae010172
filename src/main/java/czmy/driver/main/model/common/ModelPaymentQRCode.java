/*
 * Holds a payment QR code result: method, flow id and number, amount as text and the code's URL,
 * with getters and setters only and no validation.
 */
package czmy.driver.main.model.common;

import czmy.driver.engine.model.ModelSrlzb;

public class ModelPaymentQRCode extends ModelSrlzb {

    /**
     * Method defaults to 0 here, unlike ModelPaymentParam, where it starts at 1.
     */
    private int Method;
    private String FlowId;
    private String FlowNo;
    private String PayAmount;
    private String QRCodeUrl;

    public int getMethod() {
        return Method;
    }

    public void setMethod(int method) {
        Method = method;
    }

    public String getFlowId() {
        return FlowId;
    }

    public void setFlowId(String flowId) {
        FlowId = flowId;
    }

    public String getFlowNo() {
        return FlowNo;
    }

    public void setFlowNo(String flowNo) {
        FlowNo = flowNo;
    }

    public String getPayAmount() {
        return PayAmount;
    }

    public void setPayAmount(String payAmount) {
        PayAmount = payAmount;
    }

    public String getQRCodeUrl() {
        return QRCodeUrl;
    }

    /**
     * The parameter shadows the field, so this. is needed to store the value.
     */
    public void setQRCodeUrl(String QRCodeUrl) {
        this.QRCodeUrl = QRCodeUrl;
    }
}
