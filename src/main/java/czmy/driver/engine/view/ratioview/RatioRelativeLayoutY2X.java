/*
 * A RelativeLayout whose width can follow its height. Each constructor chains to the
 * three-argument one, which reads the ratio from the RatioRelativeLayoutY2X styleable. onMeasure
 * feeds super a width spec that RatioUtils.Y2X makes from the height spec.
 */
package czmy.driver.engine.view.ratioview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import czmy.driver.R;

public class RatioRelativeLayoutY2X extends RelativeLayout {
    private float ratio;

    public RatioRelativeLayoutY2X(Context context) {
        this(context, null);
    }

    public RatioRelativeLayoutY2X(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioRelativeLayoutY2X(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
        ratio = RatioUtils.getRatio(context, attrs, R.styleable.RatioRelativeLayoutY2X, R.styleable.RatioRelativeLayoutY2X_ratio, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = widthMeasureSpec;
        // The width spec is replaced only for a nonzero ratio; 0 is the default passed to getRatio
        // and keeps the parent's width spec.
        if (ratio != 0f) {
            w = RatioUtils.Y2X(heightMeasureSpec, ratio);
        }
        super.onMeasure(w, heightMeasureSpec);
    }
}
