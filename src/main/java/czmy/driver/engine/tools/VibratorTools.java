/*
 * Vibrates the device for a given time through one lazily created helper instance.
 */
package czmy.driver.engine.tools;

import android.content.Context;
import android.os.Vibrator;

import czmy.driver.engine.application.Applecation;

/**
 * Vibrates through the application's vibrator service.
 */
public class VibratorTools {

    private static VibratorTools INSTANCE;

    public static VibratorTools getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new VibratorTools();
        }
        return INSTANCE;
    }

    public void vibrate(long milliseconds) {
        // The service comes from the Application instance, so no context is passed in, but
        // Applecation's onCreate must have run.
        Vibrator vibrator = (Vibrator) Applecation.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // The duration is in milliseconds; a device without a vibrator service does nothing.
            vibrator.vibrate(milliseconds);
        }
    }
}
