/*
 * Pairs a deliver item id with an int RejuectQuantity for that item; the quantity defaults to 0,
 * and no range check stops negative values.
 */
package czmy.driver.main.model.order;

import czmy.driver.engine.model.ModelSrlzb;

public class ModelDeliverItems extends ModelSrlzb {

    private String DeliverItemId;

    private int RejuectQuantity;

    public int getRejuectQuantity() {
        return RejuectQuantity;
    }

    public void setRejuectQuantity(int rejuectQuantity) {
        RejuectQuantity = rejuectQuantity;
    }

    public String getDeliverItemId() {
        return DeliverItemId;
    }

    public void setDeliverItemId(String deliverItemId) {
        DeliverItemId = deliverItemId;
    }
}
