/* Stand-in for the support library's ViewPager: lays its adapter's pages side by side one page
   width apart and scrolls to the current one (the others are INVISIBLE while it rests). Pages
   within the offscreen limit of the current one exist; others are destroyed. A horizontal drag
   moves the pages and, when let go past a third of the width or flung, turns to the next page. */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends ViewGroup {
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    private final SparseArray<Object> mItems = new SparseArray<>();
    private final List<OnPageChangeListener> mListeners = new ArrayList<>();
    private final int mTouchSlop, mFlingDistance, mMinVelocity;
    private PagerAdapter mAdapter;
    private int mCurItem;
    private int mOffscreenLimit = 1;
    private float mDownX, mDownY, mLastX;
    private long mDownTime;
    private boolean mDragging;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mFlingDistance = (int) (25 * density);
        mMinVelocity = (int) (400 * density);
    }

    public void setAdapter(PagerAdapter adapter) {
        mAdapter = adapter;
        mCurItem = 0;
        populate();
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public void setOffscreenPageLimit(int limit) {
        mOffscreenLimit = Math.max(1, limit);
        populate();
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setCurrentItem(int item) {
        if (mAdapter == null || mAdapter.getCount() == 0) return;
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        boolean changed = item != mCurItem;
        mCurItem = item;
        populate();
        scrollTo(item * pageWidth(), 0);
        if (changed) {
            for (OnPageChangeListener l : new ArrayList<>(mListeners)) l.onPageSelected(item);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.add(listener);
    }

    /** Makes the pages within the offscreen limit and destroys the rest. */
    private void populate() {
        if (mAdapter == null) return;
        int from = Math.max(0, mCurItem - mOffscreenLimit);
        int to = Math.min(mAdapter.getCount() - 1, mCurItem + mOffscreenLimit);
        for (int i = mItems.size() - 1; i >= 0; i--) {
            int position = mItems.keyAt(i);
            if (position < from || position > to) {
                Object page = mItems.valueAt(i);
                mItems.removeAt(i);
                mAdapter.destroyItem(this, position, page);
            }
        }
        for (int position = from; position <= to; position++) {
            if (mItems.indexOfKey(position) < 0) mItems.put(position, mAdapter.instantiateItem(this, position));
        }
        updateVisibility();
        requestLayout();
    }

    private int positionOf(View child) {
        for (int i = 0; i < mItems.size(); i++) {
            if (mAdapter.isViewFromObject(child, mItems.valueAt(i))) return mItems.keyAt(i);
        }
        return -1;
    }

    /** Only the current page shows, except while dragging, when its neighbours slide in. */
    private void updateVisibility() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = positionOf(child);
            child.setVisibility(position == mCurItem || (mDragging && position >= 0) ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        updateVisibility();
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = pageWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = positionOf(child);
            if (position < 0) continue;
            int left = getPaddingLeft() + position * width;
            child.layout(left, getPaddingTop(), left + width, getPaddingTop() + child.getMeasuredHeight());
        }
        if (!mDragging) scrollTo(mCurItem * width, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startTouch(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mDragging
                && !canScroll(this, (int) (ev.getX() - mDownX), (int) mDownX, (int) mDownY)) {
            checkDrag(ev);
        }
        return mDragging;
    }

    /** Whether a child under (x, y) can scroll horizontally against dx, and so keeps the drag. */
    private boolean canScroll(View v, int dx, int x, int y) {
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            int sx = x + v.getScrollX(), sy = y + v.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View c = group.getChildAt(i);
                if (c.getVisibility() == VISIBLE && sx >= c.getLeft() && sx < c.getRight() && sy >= c.getTop()
                        && sy < c.getBottom() && canScroll(c, dx, sx - c.getLeft(), sy - c.getTop())) return true;
            }
        }
        return v != this && dx != 0 && v.canScrollHorizontally(-dx);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mAdapter == null || mAdapter.getCount() == 0) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) checkDrag(ev);
                if (mDragging) drag(ev.getX());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging) break;
                mDragging = false;
                float dx = ev.getX() - mDownX;
                long dt = Math.max(1, ev.getEventTime() - mDownTime);
                boolean fling = Math.abs(dx) > mFlingDistance && Math.abs(dx) * 1000 / dt > mMinVelocity;
                int target = mCurItem;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && (fling || Math.abs(dx) > pageWidth() / 3f)) {
                    target += dx < 0 ? 1 : -1;
                }
                setCurrentItem(target);
                break;
        }
        return true;
    }

    private void startTouch(MotionEvent ev) {
        mDownX = mLastX = ev.getX();
        mDownY = ev.getY();
        mDownTime = ev.getEventTime();
        mDragging = false;
    }

    private void checkDrag(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - mDownX);
        if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
            mDragging = true;
            mLastX = ev.getX();
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
            updateVisibility();
        }
    }

    private void drag(float x) {
        int width = pageWidth();
        int max = (mAdapter.getCount() - 1) * width;
        int scrollX = (int) Math.max(0, Math.min(max, getScrollX() + mLastX - x));
        mLastX = x;
        scrollTo(scrollX, 0);
    }
}
