/*
 * A TextView whose height can follow its width. The ratio is loaded from the RatioTextViewX2Y
 * styleable in the constructor. Each measure pass hands super a height spec built by
 * RatioUtils.X2Y from the width spec.
 */
package czmy.driver.engine.view.ratioview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import czmy.driver.R;

public class RatioTextViewX2Y extends TextView {
    private float ratio;

    public RatioTextViewX2Y(Context context) {
        this(context, null);
    }

    public RatioTextViewX2Y(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioTextViewX2Y(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ratio = RatioUtils.getRatio(context, attrs, R.styleable.RatioTextViewX2Y, R.styleable.RatioTextViewX2Y_ratio, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = heightMeasureSpec;
        // Ratio 0, getRatio's default here, leaves the height spec alone, so text sizing works as
        // in a plain TextView.
        if (ratio != 0f) {
            h = RatioUtils.X2Y(widthMeasureSpec, ratio);
        }
        super.onMeasure(widthMeasureSpec, h);
    }
}
