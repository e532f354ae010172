/*
 * Loads font files from the app's assets/fonts folder and caches each Typeface by file name in a
 * static map, so a font that loaded once is reused for the rest of the process. get() does the
 * lookup and the loading. Each setter calls get() with a fixed file name and applies the result to
 * a TextView only when loading worked.
 */
package czmy.driver.engine.manager;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.util.SimpleArrayMap;
import android.util.Log;
import android.widget.TextView;

//字体管理器（懒加载式初始化）
public class TypeFaceManager {
    /**
     * Static, so it outlives any activity. The key is the file name passed to get, e.g.
     * "PMingLiU.ttf".
     */
    private static final SimpleArrayMap<String,Typeface> cache = new SimpleArrayMap<String, Typeface>();

    /**
     * Returns null when the asset can't be loaded, so callers must check. The whole lookup runs
     * under the cache lock, so two threads asking for the same font load it only once.
     */
    public static Typeface get(Context context, String font){
        Typeface typeface;
        synchronized (cache){
            if(!cache.containsKey(font)){
                try {
                    // Example: font "Butler_Bold.ttf" resolves to the asset path
                    // fonts/Butler_Bold.ttf.
                    typeface = Typeface.createFromAsset(context.getAssets(),
                            String.format("fonts/%s",font));
                }catch (Exception e){
                    e.printStackTrace();
                    // Failures are not cached, so every later call for this name tries the asset
                    // again.
                    return null;
                }
                cache.put(font,typeface);
            }else
                typeface = cache.get(font);
            return typeface;
        }
    }


    //PMingLiU字体
    public static void  setPMingLiuTypeface(TextView textView){
        // The other setters repeat this pattern with other file names. A font that fails to load
        // leaves the TextView's current typeface in place and is only logged.
        Typeface typeface2 = TypeFaceManager.get(textView.getContext(), "PMingLiU.ttf");
        Log.d(textView.getContext().getClass().getSimpleName(), "typeface2 type null: "+(typeface2==null));
        if (typeface2!=null){

            textView.setTypeface(typeface2);
        }
    }

    //Butler_Bold字体
    public static void  setButlerBoldTypeface(TextView textView){
        Typeface typeface2 = TypeFaceManager.get(textView.getContext(), "Butler_Bold.ttf");
        Log.d(textView.getContext().getClass().getSimpleName(), "typeface2 type null: "+(typeface2==null));
        if (typeface2!=null){

            textView.setTypeface(typeface2);
        }
    }

    //Butler_Light字体
    public static void  setButlerLightTypeface(TextView textView){
        Typeface typeface2 = TypeFaceManager.get(textView.getContext(), "Butler_Light.ttf");
        Log.d(textView.getContext().getClass().getSimpleName(), "typeface2 type null: "+(typeface2==null));
        if (typeface2!=null){

            textView.setTypeface(typeface2);
        }
    }

    //Butler_Medium字体
    public static void  setButlerMediumTypeface(TextView textView){
        Typeface typeface2 = TypeFaceManager.get(textView.getContext(), "Butler_Medium.ttf");
        Log.d(textView.getContext().getClass().getSimpleName(), "typeface2 type null: "+(typeface2==null));
        if (typeface2!=null){

            textView.setTypeface(typeface2);
        }
    }

    //Butler_Regular字体
    public static void  setButlerRegularTypeface(TextView textView){
        Typeface typeface2 = TypeFaceManager.get(textView.getContext(), "Butler_Regular.ttf");
        Log.d(textView.getContext().getClass().getSimpleName(), "typeface2 type null: "+(typeface2==null));
        if (typeface2!=null){

            textView.setTypeface(typeface2);
        }
    }

    //PingFang_SC_Light字体
    public static void  setPFscLightTypeface(TextView textView){
        Typeface typeface2 = TypeFaceManager.get(textView.getContext(), "PingFang_SC_Light.ttf");
        Log.d(textView.getContext().getClass().getSimpleName(), "typeface2 type null: "+(typeface2==null));
        if (typeface2!=null){

            textView.setTypeface(typeface2);
        }
    }

    //PingFang_SC_Medium
    public static void  setPFscMediumTypeface(TextView textView){
        Typeface typeface2 = TypeFaceManager.get(textView.getContext(), "PingFang_SC_Medium.ttf");
        Log.d(textView.getContext().getClass().getSimpleName(), "typeface2 type null: "+(typeface2==null));
        if (typeface2!=null){

            textView.setTypeface(typeface2);
        }
    }

    //PingFang_SC_Regular
    public static void  setPFscRegularTypeface(TextView textView){
        Typeface typeface2 = TypeFaceManager.get(textView.getContext(), "PingFang_SC_Regular.ttf");
        Log.d(textView.getContext().getClass().getSimpleName(), "typeface2 type null: "+(typeface2==null));
        if (typeface2!=null){

            textView.setTypeface(typeface2);
        }
    }
}
