/*
 * Holds an Id and a TenantId; RequestDeliverStockDeliver sets only Id, so TenantId stays null
 * unless another caller sets it.
 */
package czmy.driver.main.model.requestparam;

import czmy.driver.engine.model.ModelSrlzb;

public class ParamDeliverStockDeliver extends ModelSrlzb
{
    private String Id;

    private String TenantId;

    public String getId()
    {
        return Id;
    }

    public void setId(String id)
    {
        Id = id;
    }

    public String getTenantId()
    {
        return TenantId;
    }

    public void setTenantId(String tenantId)
    {
        TenantId = tenantId;
    }
}
