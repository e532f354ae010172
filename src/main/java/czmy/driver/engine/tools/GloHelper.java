/*
 * Static helpers used across the app. Log calls pass messages through String.valueOf, toasts
 * ignore a null context, and JSON goes through one shared Gson in both directions, with parse
 * failures turned into null. MySystemParam keeps one set of device values, read on first request
 * and re-read only when getMySystemParam is asked to refresh. Screen helpers convert dp and sp to
 * pixels with rounding to the nearest pixel.
 */
package czmy.driver.engine.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import czmy.driver.engine.application.Applecation;

import java.lang.reflect.Type;
import java.util.List;
import java.util.UUID;

/**
 * App-wide helpers: logging, toasts, JSON, device and screen values.
 */
public class GloHelper {

    private static final String TAG = "GloHelper";
    /**
     * A single Gson is shared by every JSON helper here; Gson instances can be used from several
     * threads.
     */
    private static final Gson gson = new Gson();

    // ------------------------------ log ------------------------------
    public static void logD(String msg) {
        // String.valueOf turns a null message into "null", since Log rejects a null message.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logD(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logD(Class<?> tag, String msg) {
        Log.d(tag.getSimpleName(), String.valueOf(msg));
    }

    public static void logD(Context tag, String msg) {
        // A null context falls back to the class tag instead of throwing.
        Log.d(tag == null ? TAG : tag.getClass().getSimpleName(), String.valueOf(msg));
    }

    public static void logE(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logE(Class<?> tag, String msg) {
        Log.e(tag.getSimpleName(), String.valueOf(msg));
    }

    // ------------------------------ toast ------------------------------

    /**
     * Does nothing without a context, as when a reply arrives after the fragment has left.
     */
    public static void toast(Context context, String text) {
        if (context == null) return;
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * A toast with the drawable above the text, placed by gravity and offsets.
     */
    public static void toast(Context context, String text, @DrawableRes int drawableRes, int gravity, int xOffset, int yOffset) {
        if (context == null) return;
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        // Black with alpha 0xB3, about 70% opaque, behind white text.
        textView.setBackgroundColor(0xB3000000);
        // At density 2.0, 16dp gives 32px of padding on each side and a 16px gap between drawable
        // and text.
        int padding = dp2px(context, 16);
        textView.setPadding(padding, padding, padding, padding);
        textView.setCompoundDrawablePadding(padding / 2);
        // The drawable goes in the top slot, so it sits above the text.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(textView);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }

    // ------------------------------ json ------------------------------
    /**
     * Falls back to toString for what gson cannot reflect on, such as the exceptions that
     * VersionUpdateRequest logs.
     */
    public static String parseObject2JsonString(Object object) {
        try {
            return gson.toJson(object);
        } catch (Exception e) {
            return String.valueOf(object);
        }
    }

    /**
     * Null for empty or unreadable JSON.
     */
    public static <T> T parseJson2Bean(String json, Class<T> clazz) {
        // Null or empty input returns null without calling Gson.
        if (TextUtils.isEmpty(json)) return null;
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            logE(TAG, "parseJson2Bean: " + e.getMessage());
            return null;
        }
    }

    /**
     * The Type overload is for generic targets such as a List of beans, which a Class cannot
     * describe.
     */
    public static <T> T parseJson2Bean(String json, Type type) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            logE(TAG, "parseJson2Bean: " + e.getMessage());
            return null;
        }
    }

    // ------------------------------ app and device ------------------------------

    /**
     * Whether the running app is a debug build; false before the Application exists.
     */
    public static boolean isDebug() {
        Applecation application = Applecation.getInstance();
        return application != null
                && (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getOSversion() {
        return Build.VERSION.RELEASE;
    }

    public static MySystemParam getMySystemParam(Context context, boolean refresh) {
        // Without refresh the first instance is reused, so values read then, such as screenWidth,
        // stay fixed until a refresh.
        if (refresh || MySystemParam.instance == null) {
            MySystemParam.instance = new MySystemParam(context);
        }
        return MySystemParam.instance;
    }

    /**
     * Device values read once and kept.
     */
    public static class MySystemParam {
        private static MySystemParam instance;

        public String versionName;
        /**
         * Never null: the Android id, or a random id kept for this run when there is none.
         */
        public String deviceid;
        public String androidId;
        public int screenWidth;

        private MySystemParam(Context context) {
            try {
                versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // An unknown package leaves versionName empty, not null.
                versionName = "";
            }
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // The random fallback lives in the instance, so a refresh creates a new MySystemParam
            // with a new random deviceid.
            deviceid = TextUtils.isEmpty(androidId) ? UUID.randomUUID().toString() : androidId;
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        }

        public static MySystemParam getInstance(Context context) {
            return getMySystemParam(context, false);
        }
    }

    public static boolean isServiceRunning(Context context, String className) {
        android.app.ActivityManager activityManager = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for the whole list; newer Android versions return only the
        // calling app's own services.
        List<android.app.ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);
        for (android.app.ActivityManager.RunningServiceInfo info : services) {
            // className must be the fully qualified class name, because it is compared with the
            // service's full class name.
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------ screen and views ------------------------------

    /**
     * {width, height} in pixels.
     */
    public static int[] getScreenWidthHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static int getStatusbarHeight(Context context) {
        // Reads the platform's status_bar_height dimension by name; 0 is returned when the
        // platform does not define it.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * The field keeps focus and cursor but never opens the soft keyboard.
     */
    public static void hideSoftInputAlways(EditText editText) {
        editText.setShowSoftInputOnFocus(false);
    }

    public static void setBgColorRes(Context context, @ColorRes int colorRes, View view) {
        view.setBackgroundColor(context.getResources().getColor(colorRes));
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest: 15dp at density 1.5 is 22.5, plus 0.5
        // gives 23px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        // Uses the scaled density, so the user's font size setting changes the result as well as
        // screen density.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
