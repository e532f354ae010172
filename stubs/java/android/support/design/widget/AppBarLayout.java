package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the design library's AppBarLayout: a vertical bar whose first child (the toolbar)
 * scrolls away. Its CoordinatorLayout moves it by 0 (expanded) to minus that child's height
 * (collapsed) as a list below is dragged; listeners hear the offset on every layout of the bar.
 */
public class AppBarLayout extends LinearLayout {
    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    private final List<OnOffsetChangedListener> mListeners = new ArrayList<>();
    private int mOffset;

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        if (listener != null && !mListeners.contains(listener)) mListeners.add(listener);
    }

    /** Height of the first child with its margins: how far the bar can collapse. */
    int getTotalScrollRange() {
        if (getChildCount() == 0) return 0;
        View first = getChildAt(0);
        // Unlike the design library, which sums the children that have scroll flags, only the
        // first child counts here.
        LayoutParams lp = (LayoutParams) first.getLayoutParams();
        return first.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
    }

    int getOffset() {
        return mOffset;
    }

    /** Sets the offset within [-range, 0]; the parent places the bar, which dispatches it. */
    void setOffset(int offset) {
        offset = Math.max(-getTotalScrollRange(), Math.min(0, offset));
        if (offset == mOffset) return;
        mOffset = offset;
        if (getParent() instanceof CoordinatorLayout) ((CoordinatorLayout) getParent()).placeChildren();
        else requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        mOffset = Math.max(-getTotalScrollRange(), mOffset);
        for (OnOffsetChangedListener listener : new ArrayList<>(mListeners)) listener.onOffsetChanged(this, mOffset);
    }
}
