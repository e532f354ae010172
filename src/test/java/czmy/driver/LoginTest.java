/*
 * Drives the login screen against the test server. Each test launches LoginActivity, types
 * credentials through type and lets the clock run so the tenant lookup can fire. The first test
 * follows a sign-in from the tenant spinner, through the tenant dialog, to HomeActivity. It then
 * checks the stored login and the push alias. The second test checks the toasts for empty fields
 * and for a wrong password, which leaves the tenant list empty.
 */
package czmy.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import czmy.driver.main.model.receivedata.login.ModelLogin;
import czmy.driver.main.tool.UserTools;
import czmy.driver.main.ui.activity.HomeActivity;
import czmy.driver.main.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class LoginTest extends AppTestBase {

    /** Types name and password as a user does; the app asks for the tenants 1000 ms later. */
    private static void type(LoginActivity login, String name, String password) {
        ((EditText) login.findViewById(R.id.login_name_et)).setText(name);
        ((EditText) login.findViewById(R.id.login_password_et)).setText(password);
        // Advancing the full 1000 ms lets the delayed tenant request fire; a shorter idle would
        // leave the spinner unfilled when callers check it.
        idle(1000);
    }

    @Test
    public void tenantChosenFromTheDialogSignsInAndOpensHome() {
        LoginActivity login = launch();
        idle(600);
        type(login, "driver01", "123456");
        Spinner spinner = login.findViewById(R.id.login_tenant_sp);
        // The spinner fills from the server reply, so the test polls until both tenants are
        // present. The first tenant is then the preselected one.
        waitFor("tenant list", () -> spinner.getAdapter().getCount() == 2);
        assertEquals("东城配送中心", ((TextView) spinner.getSelectedView()).getText().toString());

        click(login, R.id.login_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        LinearLayout rows = dialog.findViewById(R.id.container);
        assertEquals(2, rows.getChildCount());
        assertEquals("东城配送中心(T001)", ((TextView) rows.getChildAt(0)).getText().toString());
        // Picks the second row, so the saved tenant must be T002 and not the spinner's preselected
        // T001.
        rows.getChildAt(1).performClick();

        next(HomeActivity.class);
        assertEquals("登录成功", toast());
        assertFalse(dialog.isShowing());
        assertTrue(login.isFinishing());
        ModelLogin saved = UserTools.getUserLoginInfo(RuntimeEnvironment.getApplication());
        assertTrue(saved.isLogined());
        assertEquals("driver01", saved.getUserName());
        assertEquals("123456", saved.getPassword());
        assertEquals("T002", saved.getTenantId());
        // The saved token must be one the server still accepts, which ties the stored session to
        // this sign-in.
        assertTrue(server.tokenLive(saved.getToken()));
        assertEquals("3f2a9c1e0b7d4e519a0c1d2e3f405001", JPushInterface.getAlias(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void missingNameOrPasswordAndWrongPasswordShowToasts() {
        LoginActivity login = launch();
        idle(600);
        ((EditText) login.findViewById(R.id.login_password_et)).setText("123456");
        assertEquals("请输入账号", toast());
        // Clearing the password through its delete icon leaves both fields empty, which gives the
        // combined prompt.
        click(login, R.id.password_del_imageView);
        assertEquals("请输入账号和密码", toast());

        type(login, "driver01", "000000");
        waitFor("wrong password toast", () -> "用户名或密码错误".equals(toast()));
        // A rejected password must leave the tenant spinner with no entries.
        assertEquals(0, ((Spinner) login.findViewById(R.id.login_tenant_sp)).getAdapter().getCount());
    }
}
