/*
 * Registers this device's push alias with JPush and installs a custom notification layout. Both
 * setAlise overloads post the alias call to the application's main handler, so it runs later than
 * the caller and any callback fires after that. setBuilder registers its builder at once under a
 * fixed builder id.
 */
package czmy.driver.main.tool;

import android.app.Notification;
import android.content.Context;

import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import czmy.driver.R;
import czmy.driver.engine.application.Applecation;

public class JpushTools {
    public static void setAlise(final Context context, final String name) {
        // Passes a null callback, so the result of the alias call is not reported back.
        setAlise(context, name, null);
    }

    public static void setAlise(final Context context, final String name, final TagAliasCallback tagAliasCallback) {

        // The alias call is deferred to the main handler, so setAlise returns before the alias is
        // actually set.
        Applecation.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                JPushInterface.setAlias(context,name,tagAliasCallback);
            }
        });
    }

    /**
     * Builder id for the custom layout.
     */
    private static final int TYPE_CUSTOM_NORMAL_BUILDER = 1;

    public static void setBuilder(Context context) {
        CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(context,
                R.layout.layout_notification_cust, R.id.icon_id, R.id.title_id, R.id.content_id);
        builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;// 设置为铃声、震动、呼吸灯闪烁都要

        builder.statusBarDrawable = R.drawable.ic_launcher;// 设置通知栏消息提示icon
        builder.layoutIconDrawable = R.drawable.ic_launcher; // 设置默认图标

        // Registered under id 1, so pushes that request builder id 1 are shown with the custom
        // layout and the defaults set above.
        JPushInterface.setPushNotificationBuilder(TYPE_CUSTOM_NORMAL_BUILDER, builder);
    }
}
