/*
 * Bundles what RejectStockDeliverRequest sends for a rejection: the delivery id, a reason, a
 * remark and a list of ModelDeliverItems, all four set together by that request's setParam.
 */
package czmy.driver.main.model.requestparam;

import czmy.driver.engine.model.ModelSrlzb;
import czmy.driver.main.model.order.ModelDeliverItems;

import java.util.List;

public class ParamRejectStockDeliver extends ModelSrlzb
{
    private String DeliverId;

    private String Remark;

    private String Reason;

    /**
     * Holds the very list passed to setItems, not a copy, so changes the caller makes to it before
     * the post params are built are sent too.
     */
    private List<ModelDeliverItems> Items;

    public String getDeliverId()
    {
        return DeliverId;
    }

    public void setDeliverId(String deliverId)
    {
        DeliverId = deliverId;
    }

    public String getRemark()
    {
        return Remark;
    }

    public void setRemark(String remark)
    {
        Remark = remark;
    }

    public List<ModelDeliverItems> getItems()
    {
        return Items;
    }

    public void setItems(List<ModelDeliverItems> items)
    {
        Items = items;
    }

    public String getReason()
    {
        return Reason;
    }

    public void setReason(String reason)
    {
        Reason = reason;
    }
}
