/*
 * A LinearLayout whose width can follow its height. A styleable ratio is read once in the
 * constructor. onMeasure then swaps the width spec for RatioUtils.Y2X of the height spec before
 * the normal LinearLayout measuring runs.
 */
package czmy.driver.engine.view.ratioview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import czmy.driver.R;

public class RatioLinearLayoutY2X extends LinearLayout {
    private float ratio;

    public RatioLinearLayoutY2X(Context context) {
        this(context, null);
    }

    public RatioLinearLayoutY2X(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioLinearLayoutY2X(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ratio = RatioUtils.getRatio(context, attrs, R.styleable.RatioLinearLayoutY2X, R.styleable.RatioLinearLayoutY2X_ratio, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = widthMeasureSpec;
        // Only a nonzero ratio triggers the swap; 0 is getRatio's default here, so the parent's
        // width spec passes through.
        if (ratio != 0f) {
            w = RatioUtils.Y2X(heightMeasureSpec, ratio);
        }
        super.onMeasure(w, heightMeasureSpec);
    }
}
