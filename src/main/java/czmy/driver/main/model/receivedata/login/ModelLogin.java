/*
 * Data bean of the login reply, read and written with Gson by field name, so each capitalised
 * field name is the JSON key it maps to.
 */
package czmy.driver.main.model.receivedata.login;

import czmy.driver.engine.model.ModelSrlzb;

/**
 * Login result; the app adds UserName, Password, TenantId and Logined before saving it as the
 * stored login.
 */
public class ModelLogin extends ModelSrlzb {

    /**
     * Renaming any of these fields changes the JSON key and breaks reading replies or the stored
     * copy.
     */
    private String Token;
    private String UserId;
    private String UserName;
    private String Password;
    private String TenantId;
    /**
     * A primitive boolean, so a reply or stored copy without this key reads as false.
     */
    private boolean Logined;

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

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

    public boolean isLogined() {
        return Logined;
    }

    public void setLogined(boolean logined) {
        Logined = logined;
    }
}
