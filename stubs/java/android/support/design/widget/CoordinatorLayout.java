package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the design library's CoordinatorLayout, for a layout of one AppBarLayout and the
 * scrolling content: the content sits below the bar and is as tall as the space left when the bar
 * is collapsed. Vertical drags that a nested-scrolling child (RecyclerView) passes up collapse the
 * bar before the list scrolls up, and expand it with what the list cannot use at its top.
 * Without an AppBarLayout child it is a plain FrameLayout.
 */
public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private AppBarLayout bar() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof AppBarLayout) return (AppBarLayout) getChildAt(i);
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        AppBarLayout bar = bar();
        if (bar == null) return;
        // No layout_behavior is read: unlike the design library, the content goes below the bar
        // whatever behavior it names.
        int space = getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - bar.getMeasuredHeight()
                + bar.getTotalScrollRange();
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c == bar || c.getVisibility() == GONE) continue;
            LayoutParams lp = (LayoutParams) c.getLayoutParams();
            c.measure(MeasureSpec.makeMeasureSpec(c.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, space - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placeChildren();
    }

    /** Puts the bar at its offset and the other children right below it. */
    void placeChildren() {
        AppBarLayout bar = bar();
        if (bar == null) return;
        int barTop = getPaddingTop() + ((LayoutParams) bar.getLayoutParams()).topMargin + bar.getOffset();
        bar.layout(bar.getLeft(), barTop, bar.getRight(), barTop + bar.getMeasuredHeight());
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c == bar || c.getVisibility() == GONE) continue;
            int t = bar.getBottom() + ((LayoutParams) bar.getLayoutParams()).bottomMargin
                    + ((LayoutParams) c.getLayoutParams()).topMargin;
            c.layout(c.getLeft(), t, c.getRight(), t + c.getMeasuredHeight());
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return (nestedScrollAxes & SCROLL_AXIS_VERTICAL) != 0 && bar() != null;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        AppBarLayout bar = bar();
        if (dy <= 0 || bar == null) return;
        int old = bar.getOffset();
        bar.setOffset(old - dy);
        consumed[1] = old - bar.getOffset();
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        AppBarLayout bar = bar();
        if (dyUnconsumed < 0 && bar != null) bar.setOffset(bar.getOffset() - dyUnconsumed);
    }
}
