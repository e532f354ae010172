/*
 * Checks start-up through the launcher. A saved login whose flag is off only fills in the login
 * fields, a saved login with the flag on signs in by itself and opens home, and a login screen
 * destroyed before its delay runs out must start nothing.
 */
package czmy.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import czmy.driver.main.ui.activity.HomeActivity;
import czmy.driver.main.ui.activity.LoginActivity;

import org.junit.Test;

public class StartLoginTest extends AppTestBase {

    @Test
    public void launcherOpensLoginWithSavedNameAndSignsInASavedLogin() {
        // The last argument is the logged-in flag; with it false, the waited 600 ms pass without
        // any sign-in.
        saveLogin("driver02", "888888", "T001", false);
        LoginActivity login = launch();
        idle(600);
        assertEquals("driver02", ((EditText) login.findViewById(R.id.login_name_et)).getText().toString());
        assertEquals("888888", ((EditText) login.findViewById(R.id.login_password_et)).getText().toString());

        saveLogin("driver01", "123456", "T001", true);
        launch();
        HomeActivity home = next(HomeActivity.class);
        assertEquals(HomeActivity.class, home.getClass());
    }

    @Test
    public void aLoginScreenLeftBeforeItsDelayStartsNoLogin() {
        saveLogin("driver01", "123456", "T001", true);
        // The login screen is taken through its whole lifecycle to destroy before any looper time
        // passes.
        launcher().setup().pause().stop().destroy();
        // The saved login would go out 500 ms after the start.
        idle(600);
        runFor(1000);
        // No activity may start, so the posted sign-in did not outlive its screen.
        assertNull(nextStarted());
    }
}
