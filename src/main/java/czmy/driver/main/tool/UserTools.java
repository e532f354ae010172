/*
 * Saves and loads the logged-in user's ModelLogin in shared preferences under one fixed file name
 * and key. Saving is posted to a handler, so a read made right after a save may still return the
 * previous value.
 */
package czmy.driver.main.tool;

import android.content.Context;
import android.os.Handler;

import czmy.driver.engine.manager.SharedPreferenceManager;
import czmy.driver.main.constance.ConfigSp;
import czmy.driver.main.model.receivedata.login.ModelLogin;

public class UserTools {


    public static void updateUserLoginInfo(final Context context, final ModelLogin modelLogin) {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                SharedPreferenceManager.HandleSharedPre.putObject2Sp(context, ConfigSp.NAME_LOGIN
                        , ConfigSp.KEY_LOGIN_USER_INFO, modelLogin);
            }
        });



    }


    public static ModelLogin getUserLoginInfo(final Context context) {
        ModelLogin modelLogin = SharedPreferenceManager.HandleSharedPre.getBeanFromSp(context,
                ConfigSp.NAME_LOGIN,
                ConfigSp.KEY_LOGIN_USER_INFO, "", ModelLogin.class);
        // Never returns null: when no stored bean comes back, callers get an empty ModelLogin
        // instead.
        return modelLogin != null ? modelLogin : new ModelLogin();
    }

}
