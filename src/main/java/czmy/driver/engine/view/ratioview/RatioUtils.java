package czmy.driver.engine.view.ratioview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shared measuring for the ratio views. The ratio is the measured side over the given side, so
 * X2Y with ratio 0.5 makes the height half the width.
 */
public class RatioUtils {

    public static float getRatio(Context context, AttributeSet attrs, int[] styleable, int index, float defValue) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, styleable);
        float ratio = typedArray.getFloat(index, defValue);
        // Recycled before returning; the TypedArray must not be used after this.
        typedArray.recycle();
        return ratio;
    }

    /**
     * An exact height spec of width * ratio.
     */
    public static int X2Y(int widthMeasureSpec, float ratio) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // Width 1080 at ratio 0.5 gives an exact height of 540, and the fraction is cut off: 1001
        // * 0.3 gives 300. The incoming spec's mode is ignored.
        return View.MeasureSpec.makeMeasureSpec((int) (width * ratio), View.MeasureSpec.EXACTLY);
    }

    /**
     * An exact width spec of height * ratio.
     */
    public static int Y2X(int heightMeasureSpec, float ratio) {
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // Height 600 at ratio 1.5 gives an exact width of 900.
        return View.MeasureSpec.makeMeasureSpec((int) (height * ratio), View.MeasureSpec.EXACTLY);
    }
}
