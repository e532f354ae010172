/*
 * An ImageView whose height can follow its width. The constructor reads a ratio from the
 * RatioImageViewX2Y styleable. Each measure pass can then replace the height spec with one that
 * RatioUtils.X2Y builds from the width spec.
 */
package czmy.driver.engine.view.ratioview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import czmy.driver.R;

public class RatioImageViewX2Y extends ImageView {
    private float ratio;

    public RatioImageViewX2Y(Context context) {
        this(context, null);
    }

    public RatioImageViewX2Y(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageViewX2Y(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
        ratio = RatioUtils.getRatio(context, attrs, R.styleable.RatioImageViewX2Y, R.styleable.RatioImageViewX2Y_ratio, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = heightMeasureSpec;
        // A ratio of 0, the default passed to getRatio, skips the override and keeps the parent's
        // height spec, so the view measures like a plain ImageView.
        if (ratio != 0f) {
            h = RatioUtils.X2Y(widthMeasureSpec, ratio);
        }
        super.onMeasure(widthMeasureSpec, h);
    }
}
