/*
 * Carries the credentials and the chosen tenant for logging in, serialised by Gson with field
 * names as keys.
 */
package czmy.driver.main.model.requestparam.login;

import czmy.driver.engine.model.ModelSrlzb;

/**
 * Request body of the login call, sent as JSON under the "Data" key.
 */
public class LoginParam extends ModelSrlzb {

    /**
     * Each field name is the JSON key the server receives, so renaming one changes the request.
     */
    private String UserName;
    private String Password;
    private String TenantId;
    private String Type;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getTenantId() {
        return TenantId;
    }

    public void setTenantId(String tenantId) {
        TenantId = tenantId;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }
}
