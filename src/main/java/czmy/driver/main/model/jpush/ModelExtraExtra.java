/*
 * Wraps one String, UserData, with a getter and setter; the class adds no other state to
 * ModelSrlzb.
 */
package czmy.driver.main.model.jpush;

import czmy.driver.engine.model.ModelSrlzb;

public class ModelExtraExtra extends ModelSrlzb {

    private String UserData;

    public String getUserData() {
        return UserData;
    }

    public void setUserData(String userData) {
        UserData = userData;
    }
}
