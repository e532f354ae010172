/*
 * Covers the settings screen reached from home. Signing out must end the server session, clear the
 * saved logged-in flag but keep the user name, empty the push alias and return to login. Changing
 * the password walks one field through three prompts: old password, new and repeat. A mismatch
 * must leave the server's password as it was, and a matching repeat must change it and go back to
 * login.
 */
package czmy.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import czmy.driver.main.model.receivedata.login.ModelLogin;
import czmy.driver.main.tool.UserTools;
import czmy.driver.main.ui.activity.KeywordChangeActivity;
import czmy.driver.main.ui.activity.LoginActivity;
import czmy.driver.main.ui.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SettingTest extends AppTestBase {

    /**
     * Each test starts from the home screen and taps the settings icon.
     */
    private static SettingActivity settings() {
        click(home(), R.id.setting_iv);
        return next(SettingActivity.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsShowVersionAndSignOutEndsTheSession() {
        SettingActivity setting = settings();
        assertEquals("版本号:v 1.0", text(setting, R.id.version_tv));
        // The token saved at sign-in is read first so the server can be asked about it after
        // sign-out.
        String token = UserTools.getUserLoginInfo(RuntimeEnvironment.getApplication()).getToken();
        assertTrue(server.tokenLive(token));

        click(setting, R.id.sign_out_btn);
        next(LoginActivity.class);
        assertEquals("登出成功", toast());
        assertFalse(server.tokenLive(token));
        assertTrue(setting.isFinishing());
        ModelLogin saved = UserTools.getUserLoginInfo(RuntimeEnvironment.getApplication());
        // Sign-out clears only the logged-in flag; the saved user name stays.
        assertFalse(saved.isLogined());
        assertEquals("driver01", saved.getUserName());
        // Sign-out leaves the push alias empty.
        assertEquals("", JPushInterface.getAlias(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void passwordChangeAsksOldNewAndRepeatAndRejectsAMismatch() {
        click(settings(), R.id.change_pwd_btn);
        KeywordChangeActivity change = next(KeywordChangeActivity.class);
        EditText field = change.findViewById(R.id.password_et);
        // Each row holds an input and the prompt expected after pressing the button: the old
        // password 123456 leads to the new-password prompt, 654321 to the repeat prompt, and
        // 654320 fails to match, so the repeat prompt stays.
        String[][] steps = {{"123456", "请输入新密码"}, {"654321", "请再次输入"}, {"654320", "请再次输入"}};
        assertEquals("请输入登录账户的原密码", text(change, R.id.desc_tv));
        for (String[] step : steps) {
            field.setText(step[0]);
            click(change, R.id.sure_btn);
            assertEquals(step[1], text(change, R.id.desc_tv));
        }
        assertEquals("两次密码输入不一致", toast());
        // After 100 ms the server still has the old password, so the mismatch sent nothing.
        idle(100);
        assertEquals("123456", server.password("driver01"));

        // The same field now gets a repeat that matches 654321, so the change is sent and the app
        // returns to login.
        field.setText("654321");
        click(change, R.id.sure_btn);
        next(LoginActivity.class);
        assertEquals("修改成功", toast());
        assertEquals("654321", server.password("driver01"));
    }
}
