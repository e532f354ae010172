package czmy.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import czmy.driver.engine.manager.ActivityManager;
import czmy.driver.engine.manager.SharedPreferenceManager;
import czmy.driver.main.model.receivedata.login.ModelLogin;
import czmy.driver.main.ui.activity.HomeActivity;
import czmy.driver.main.ui.activity.LoginActivity;
import czmy.driver.server.DriverServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Shared set-up of the app's tests: the backend stand-in, the main looper, screen changes. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected DriverServer server;

    @Before
    public void startServer() {
        // Every test gets the one shared server. reset clears whatever the earlier test left, such
        // as the session.
        server = DriverServer.shared().start();
        server.reset();
    }

    @After
    public void closeScreens() {
        // idle(0) runs the finish work that quitApp queued, so the next test begins with no screen
        // open.
        ActivityManager.getInstance().quitApp();
        idle(0);
    }

    /** Runs the main looper, moving its clock on by ms. */
    protected static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper until the condition holds (the stand-in answers on other threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // The limit is wall time, not looper time. Replies come from other threads, so moving the
        // fake clock alone would never bring them.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Each round also moves the looper clock on by 50 ms. Delayed posts such as the 2 s
            // spinner stop therefore fire after about 40 rounds.
            idle(50);
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // This gives the server's threads real time to answer between rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Runs the main looper for ms of real time, long enough for the stand-in's replies to come. */
    protected static void runFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        // The condition only watches the clock. An ms of 15000 or more always fails, because
        // waitFor times out first.
        waitFor(ms + " ms", () -> System.currentTimeMillis() >= end);
    }

    /** The intent of the next screen that the app started, or null. */
    protected static Intent nextStarted() {
        Intent intent;
        // Permission requests start the system's dialog; they are not the app's screens.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()));
        // Null when nothing but permission requests was started.
        return intent;
    }

    /** Waits for the app to start the next screen, checks it and builds it from that intent. */
    protected static <T extends Activity> T next(Class<T> cls) {
        return nextController(cls).get();
    }

    /** As next, with the controller that can move the screen on through its lifecycle. */
    protected static <T extends Activity> ActivityController<T> nextController(Class<T> cls) {
        // A one-element array lets the lambda keep the intent it polled. An intent for another
        // class is consumed and then fails the assertion; it is not skipped.
        Intent[] intent = new Intent[1];
        waitFor("start of " + cls.getSimpleName(), () -> (intent[0] = nextStarted()) != null);
        assertNotNull(intent[0].getComponent());
        assertEquals(cls.getName(), intent[0].getComponent().getClassName());
        // The screen is built from the caught intent, so it sees the extras it was sent with;
        // setup() runs it through create, start and resume.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent[0]).setup();
        idle(0);
        return controller;
    }

    /** The launcher intent's screen. */
    protected static LoginActivity launch() {
        return launcher().setup().get();
    }

    /** The launcher intent's screen, not yet created. */
    protected static ActivityController<LoginActivity> launcher() {
        // Main action plus launcher category, the intent a tap on the app icon sends.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LoginActivity.class);
        return Robolectric.buildActivity(LoginActivity.class, intent);
    }

    /** Saves a login as the app does after signing in (logined says whether it is still signed in). */
    protected static void saveLogin(String name, String password, String tenant, boolean logined) {
        ModelLogin login = new ModelLogin();
        login.setUserName(name);
        login.setPassword(password);
        login.setTenantId(tenant);
        login.setLogined(logined);
        SharedPreferenceManager.HandleSharedPre.putObject2Sp(RuntimeEnvironment.getApplication(), "name_login",
                "key_login_user_info", login);
    }

    /** The home screen, reached the way the app reaches it for a saved signed-in driver. */
    protected static HomeActivity home() {
        // The saved signed-in login of tenant T001 lets the launcher screen pass straight on to
        // the home screen.
        saveLogin("driver01", "123456", "T001", true);
        launch();
        return next(HomeActivity.class);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        // Runs the work the click posted without moving the clock.
        idle(0);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
