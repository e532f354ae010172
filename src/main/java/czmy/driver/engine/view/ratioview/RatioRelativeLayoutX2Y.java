/*
 * A RelativeLayout whose height can follow its width. The ratio is read from the
 * RatioRelativeLayoutX2Y styleable when the view is built. During measuring, RatioUtils.X2Y
 * computes a height spec from the width spec, and RelativeLayout lays out its children against it.
 */
package czmy.driver.engine.view.ratioview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import czmy.driver.R;

public class RatioRelativeLayoutX2Y extends RelativeLayout {

    private float ratio;

    public RatioRelativeLayoutX2Y(Context context) {
        this(context, null);
    }

    public RatioRelativeLayoutX2Y(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioRelativeLayoutX2Y(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ratio = RatioUtils.getRatio(context, attrs, R.styleable.RatioRelativeLayoutX2Y, R.styleable.RatioRelativeLayoutX2Y_ratio, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = heightMeasureSpec;
        // A ratio of 0, which getRatio returns here by default, leaves the height spec from the
        // parent in place.
        if (ratio != 0f) {
            h = RatioUtils.X2Y(widthMeasureSpec, ratio);
        }
        super.onMeasure(widthMeasureSpec, h);
    }
}
