package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for JPush's CustomPushNotificationBuilder: the layout, view ids and settings a push
 * notification is built with.
 */
public class CustomPushNotificationBuilder {

    public final Context context;
    public final int layoutId, iconViewId, titleViewId, contentViewId;
    public int notificationDefaults;
    public int statusBarDrawable;
    public int layoutIconDrawable;

    public CustomPushNotificationBuilder(Context context, int layoutId, int iconViewId, int titleViewId,
                                         int contentViewId) {
        this.context = context;
        this.layoutId = layoutId;
        this.iconViewId = iconViewId;
        this.titleViewId = titleViewId;
        this.contentViewId = contentViewId;
    }
}
