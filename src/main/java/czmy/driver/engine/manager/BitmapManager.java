package czmy.driver.engine.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks every bitmap it hands out so that recycleAll can free them together.
 */
public class BitmapManager {
    private List<Bitmap> bitmapArrs = new ArrayList<>();

    @NonNull
    private Context context;

    public BitmapManager(@NonNull Context context) {
        this.context = context;
    }

    public Bitmap getBitmap(int drawableId) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
        bitmapArrs.add(bitmap);
        return bitmap;
    }

    /**
     * 读入图片并按reqw、reqh缩放
     */
    public Bitmap getBitmap(int drawableId, int reqw, int reqh) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);

        int with = bitmap.getWidth();
        int height = bitmap.getHeight();


        float multiple;
        // Source-to-request ratio in floats, as in format2Bitmap.
        float wm = with * 1.0f / reqw;
        float hm = height * 1.0f / reqh;

        // The larger ratio wins. For example, a 100x50 source with request 400x100 gives wm 0.25
        // and hm 0.5, so multiple is 0.5 and the output is 200x100, fitting inside the request.
        if (wm > hm) {
            multiple = wm;
        } else {
            multiple = hm;
        }

        Bitmap compressed = Bitmap.createScaledBitmap(bitmap, (int) (with / multiple), (int) (height / multiple), false);

        bitmapArrs.add(compressed);

        // The source is freed at once unless the scale returned it unchanged; only the result is
        // tracked.
        if (compressed != bitmap) bitmap.recycle();

        return compressed;
    }


    public void recycleAll() {
        for (int i = 0; i < bitmapArrs.size(); i++) {
            Bitmap bitmap = bitmapArrs.get(i);
            // Recycled bitmaps stay in the list, and any later use of a bitmap returned earlier
            // fails.
            if (bitmap != null) bitmap.recycle();
        }
    }

    /**
     * 把一个Drawable对象按reqw、reqh缩放后转化为bitmap
     */
    public Bitmap format2Bitmap(Drawable drawable, int reqw, int reqh) {
        int with = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        float multiple;
        // Source-to-request ratio. A 200x100 drawable with request 100x100 gives 2 and 1, so
        // multiple is 2 and the output is 100x50, fitting inside the request with the aspect kept.
        float wm = with * 1.0f / reqw;
        float wh = height * 1.0f / reqh;

        if (wm > wh) {
            multiple = wm;
        } else {
            multiple = wh;
        }

        with = (int) (with / multiple);
        height = (int) (height / multiple);

        // Not added to bitmapArrs, so recycleAll does not free it. Opaque drawables use RGB_565 to
        // halve memory.
        Bitmap mBitmap = Bitmap.createBitmap(with, height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(mBitmap);

        drawable.setBounds(0, 0, with, height);
        drawable.draw(canvas);

        return mBitmap;
    }
}
