/*
 * Starts the shared DriverServer, launches the login screen as the launcher intent would, and lets
 * the main looper run for a second. It then renders the window's decor view into an ARGB bitmap
 * saved as target/login-screen.png and prints every shown TextView's text and hint, walking the
 * view tree depth first. Robolectric's native graphics mode is set so that drawing the decor view
 * paints real pixels into the bitmap.
 */
package czmy.driver;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import czmy.driver.main.ui.activity.LoginActivity;
import czmy.driver.server.DriverServer;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start here (not a test): starts the backend stand-in, opens the launcher screen,
 * draws it to target/login-screen.png and prints the texts it shows.
 * Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        DriverServer server = DriverServer.shared().start();
        System.out.println("backend stand-in at " + server.baseUrl());
        LoginActivity activity = AppTestBase.launch();
        // The looper clock is moved on a second so posted start-up work, layout included, has run
        // before the size of the decor view is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a view that was never laid out would
        // report zero here.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/login-screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen drawn to target/login-screen.png; it shows:");
        print(root);
    }

    private static void print(View view) {
        // isShown is false for a view or any ancestor that is hidden, so only text a user could
        // see is printed.
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            // The hint is appended in parentheses only when one is set, which shows what an empty
            // input field prompts for.
            System.out.println("  " + text.getClass().getSimpleName() + ": " + text.getText()
                    + (text.getHint() != null ? " (" + text.getHint() + ")" : ""));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
