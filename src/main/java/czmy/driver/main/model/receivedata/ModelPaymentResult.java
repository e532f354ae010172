/*
 * Carries one boolean, PaySuccess, which reads false until it is set to true.
 */
package czmy.driver.main.model.receivedata;

import czmy.driver.engine.model.ModelSrlzb;

public class ModelPaymentResult extends ModelSrlzb {

    private boolean PaySuccess;

    public boolean isPaySuccess() {
        return PaySuccess;
    }

    public void setPaySuccess(boolean paySuccess) {
        PaySuccess = paySuccess;
    }
}
