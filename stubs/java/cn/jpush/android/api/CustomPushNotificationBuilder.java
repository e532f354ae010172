package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for JPush's CustomPushNotificationBuilder: the settings a push notification is built with.
 */
public class CustomPushNotificationBuilder {

    public int notificationDefaults;
    public int statusBarDrawable;
    public int layoutIconDrawable;

    /**
     * The layout and view ids are ignored here, unlike JPush, which lays notifications out with
     * them.
     */
    public CustomPushNotificationBuilder(Context context, int layoutId, int iconViewId, int titleViewId,
                                         int contentViewId) {
    }
}
