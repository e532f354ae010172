/*
 * An ImageView whose width can follow its height. The constructor reads a ratio from the
 * RatioImageViewY2X styleable. On measure, RatioUtils.Y2X turns the height spec and that ratio
 * into the width spec passed on.
 */
package czmy.driver.engine.view.ratioview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import czmy.driver.R;

public class RatioImageViewY2X extends ImageView {
    private float ratio;

    public RatioImageViewY2X(Context context) {
        this(context, null);
    }

    public RatioImageViewY2X(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageViewY2X(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ratio = RatioUtils.getRatio(context, attrs, R.styleable.RatioImageViewY2X, R.styleable.RatioImageViewY2X_ratio, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = widthMeasureSpec;
        // With ratio 0, the default given to getRatio, the incoming width spec is used as is.
        if (ratio != 0f) {
            w = RatioUtils.Y2X(heightMeasureSpec, ratio);
        }
        super.onMeasure(w, heightMeasureSpec);
    }
}
