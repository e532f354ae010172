/*
 * One tenant entry, read from JSON by Gson under the keys TenantId and Name.
 */
package czmy.driver.main.model.receivedata.login;

import czmy.driver.engine.model.ModelSrlzb;

/**
 * A tenant the user may log in to.
 */
public class ModelTenantAccount extends ModelSrlzb {

    private String TenantId;
    /**
     * Name is the text LoginSpinnerAdapter shows for the tenant.
     */
    private String Name;

    public String getTenantId() {
        return TenantId;
    }

    public void setTenantId(String tenantId) {
        TenantId = tenantId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
