/*
 * Opens the home screen for a saved signed-in driver, presses back, and checks that the app starts
 * the launcher's home screen as a new task while its own home screen keeps running.
 */
package czmy.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;

import czmy.driver.main.ui.activity.HomeActivity;

import org.junit.Test;

public class HomeBackTest extends AppTestBase {

    @Test
    public void backOnHomeGoesToTheLauncherHome() {
        HomeActivity home = home();
        // Both halves of a key press are sent, so the screen sees a full back press whether it
        // acts on key down or key up.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(0);
        Intent intent;
        // Permission request intents from the home screen are skipped; only the app's own start
        // matters here.
        do {
            intent = shadowOf(home).getNextStartedActivity();
        } while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()));
        assertEquals(Intent.ACTION_MAIN, intent.getAction());
        assertTrue(intent.hasCategory(Intent.CATEGORY_HOME));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Back moves the task behind the launcher instead of finishing the home screen.
        assertFalse(home.isFinishing());
    }
}
