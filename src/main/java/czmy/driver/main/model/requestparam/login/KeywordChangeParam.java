/*
 * Holds the old and the new password; Gson writes them under the keys OldPassword and NewPassword.
 */
package czmy.driver.main.model.requestparam.login;

import czmy.driver.engine.model.ModelSrlzb;

/**
 * Request body of the password change call.
 */
public class KeywordChangeParam extends ModelSrlzb {

    private String OldPassword;
    private String NewPassword;

    public String getOldPassword() {
        return OldPassword;
    }

    public void setOldPassword(String oldPassword) {
        OldPassword = oldPassword;
    }

    public String getNewPassword() {
        return NewPassword;
    }

    public void setNewPassword(String newPassword) {
        NewPassword = newPassword;
    }
}
