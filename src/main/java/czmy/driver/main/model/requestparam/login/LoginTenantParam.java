package czmy.driver.main.model.requestparam.login;

import czmy.driver.engine.model.ModelSrlzb;

/**
 * Request body that lists the tenants for a user name and password.
 */
public class LoginTenantParam extends ModelSrlzb {

    /**
     * The same credential keys as LoginParam, without TenantId, since this call returns the
     * tenants to choose from.
     */
    private String UserName;
    private String Password;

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
}
