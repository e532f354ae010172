/*
 * A LinearLayout whose height can follow its width. The ratio comes from the RatioLinearLayoutX2Y
 * styleable at construction. Each onMeasure passes super a height spec that RatioUtils.X2Y derives
 * from the width spec.
 */
package czmy.driver.engine.view.ratioview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import czmy.driver.R;

public class RatioLinearLayoutX2Y extends LinearLayout {
    private float ratio;

    public RatioLinearLayoutX2Y(Context context) {
        this(context, null);
    }

    public RatioLinearLayoutX2Y(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioLinearLayoutX2Y(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ratio = RatioUtils.getRatio(context, attrs, R.styleable.RatioLinearLayoutX2Y, R.styleable.RatioLinearLayoutX2Y_ratio, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = heightMeasureSpec;
        // Zero is the default handed to getRatio, so a layout without the attribute keeps its
        // given height spec.
        if (ratio != 0f) {
            h = RatioUtils.X2Y(widthMeasureSpec, ratio);
        }
        super.onMeasure(widthMeasureSpec, h);
    }
}
