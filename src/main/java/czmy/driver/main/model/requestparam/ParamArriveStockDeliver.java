/*
 * Carries the delivery id and a remark that RequestArriveStockDeliver fills through
 * setParamArriveStockDeliver and hands to GloHelper as its "Data" post value.
 */
package czmy.driver.main.model.requestparam;

import czmy.driver.engine.model.ModelSrlzb;

public class ParamArriveStockDeliver extends ModelSrlzb
{
    private String DeliverId;

    private String Remark;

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
}
