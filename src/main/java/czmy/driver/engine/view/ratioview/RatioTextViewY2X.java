/*
 * A TextView whose width can follow its height. The constructor reads the ratio from the
 * RatioTextViewY2X styleable. On measure, RatioUtils.Y2X derives the width spec from the height
 * spec, and then TextView measuring runs.
 */
package czmy.driver.engine.view.ratioview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import czmy.driver.R;

public class RatioTextViewY2X extends TextView {
    private float ratio;

    public RatioTextViewY2X(Context context) {
        this(context, null);
    }

    public RatioTextViewY2X(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioTextViewY2X(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ratio = RatioUtils.getRatio(context, attrs, R.styleable.RatioTextViewY2X, R.styleable.RatioTextViewY2X_ratio, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = widthMeasureSpec;
        // With ratio 0, the default handed to getRatio, the parent's width spec is kept.
        if (ratio != 0f) {
            w = RatioUtils.Y2X(heightMeasureSpec, ratio);
        }
        super.onMeasure(w, heightMeasureSpec);
    }
}
