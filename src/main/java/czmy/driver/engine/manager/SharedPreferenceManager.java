package czmy.driver.engine.manager;

import android.content.Context;

import czmy.driver.engine.tools.GloHelper;

/**
 * Stores objects as JSON strings in named preference files.
 */
public class SharedPreferenceManager {

    public static class HandleSharedPre {

        /**
         * Overwrites the key with gson JSON, or with the object's toString when gson fails.
         */
        public static void putObject2Sp(Context context, String fileName, String key, Object object) {
            // apply writes to disk in the background; a read right after this still sees the new
            // value.
            context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit()
                    .putString(key, GloHelper.parseObject2JsonString(object)).apply();
        }

        /**
         * Null when the key is absent (and defaultValue is not valid JSON) or unreadable.
         */
        public static <T> T getBeanFromSp(Context context, String fileName, String key, String defaultValue, Class<T> clazz) {
            String json = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, defaultValue);
            return GloHelper.parseJson2Bean(json, clazz);
        }
    }
}
