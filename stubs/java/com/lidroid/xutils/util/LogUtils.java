package com.lidroid.xutils.util;

import android.util.Log;

/** Stand-in for xUtils 2's LogUtils: logs at info level. */
public class LogUtils {

    public static void i(String content) {
        // The tag is fixed here; xUtils derives it from the calling class and method.
        Log.i("LogUtils", content);
    }
}
