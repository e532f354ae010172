package czmy.driver.engine.application;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import czmy.driver.main.tool.JpushTools;

/**
 * The app's Application: keeps the running instance and a handler on the main looper.
 */
public class Applecation extends Application {

    private static Applecation instance;
    private static Handler mainHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that helpers such as VibratorTools and GloHelper.isDebug can use it from
        // here on.
        instance = this;
        // Bound to the main looper, so work posted from any thread runs on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
        // Registers the custom push notification layout once for the whole app.
        JpushTools.setBuilder(this);
    }

    /**
     * Null until onCreate has run.
     */
    public static Applecation getInstance() {
        return instance;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }
}
