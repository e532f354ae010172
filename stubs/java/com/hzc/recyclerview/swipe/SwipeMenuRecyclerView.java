/*
 * Unlike the library's view, an open menu here snaps shut with no animation, and only right-hand
 * menus are shown.
 */
package com.hzc.recyclerview.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzc.recyclerview.swipe.touch.OnItemMoveListener;

/**
 * Stand-in for the swipe-menu library's SwipeMenuRecyclerView: a RecyclerView whose rows, when a
 * SwipeMenuCreator made a right-hand menu for them, show that menu when swiped left; a tap on a
 * menu item calls the OnSwipeMenuItemClickListener, a touch elsewhere closes an open menu. Long-press
 * drag is not kept: the app only turns it off.
 */
public class SwipeMenuRecyclerView extends RecyclerView {
    /** The direction passed with clicks on right-hand menu items. */
    public static final int RIGHT_DIRECTION = -1;

    private SwipeMenuCreator mCreator;
    private OnSwipeMenuItemClickListener mMenuClickListener;
    private final int mSlop;
    private float mDownX, mDownY;
    private View mTouchedRow;
    private int mStartScroll;
    private boolean mDecided, mSwiping, mEating;

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        mCreator = creator;
        recreateRows();
    }

    public void setSwipeMenuItemClickListener(OnSwipeMenuItemClickListener listener) {
        mMenuClickListener = listener;
    }

    /**
     * This stub ignores the listener and never reports moves or dismissals.
     */
    public void setOnItemMoveListener(OnItemMoveListener listener) {
    }

    /**
     * This stub ignores the flag, so long-press drag stays off whatever is passed.
     */
    public void setLongPressDragEnabled(boolean enabled) {
    }

    /** Wraps a new row's content with the menus the creator makes for it (used by BaseSwipeMenuAdapter). */
    public View wrapContentView(View content, int viewType) {
        if (mCreator == null) return content;
        SwipeMenu left = new SwipeMenu();
        SwipeMenu right = new SwipeMenu();
        mCreator.onCreateMenu(left, right, viewType);
        // The left menu's items are dropped, so a right swipe opens nothing here, whereas the
        // library shows a left-hand menu for it.
        return right.mItems.isEmpty() ? content : new MenuRow(content, right);
    }

    private View rowAt(float x, float y) {
        x += getScrollX();
        y += getScrollY();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View c = getChildAt(i);
            if (x >= c.getLeft() && x < c.getRight() && y >= c.getTop() && y < c.getBottom()) return c;
        }
        return null;
    }

    private MenuRow openRow() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof MenuRow && getChildAt(i).getScrollX() > 0) return (MenuRow) getChildAt(i);
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mDownX = e.getRawX();
            mDownY = e.getRawY();
            mDecided = mSwiping = mEating = false;
            mTouchedRow = rowAt(e.getX(), e.getY());
            MenuRow open = openRow();
            if (open != null && (open != mTouchedRow
                    || e.getX() + getScrollX() < open.getRight() - open.getScrollX())) {
                // A touch outside the open menu only closes it.
                open.smoothCloseMenu();
                mEating = true;
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            decide(e);
        }
        boolean scrolling = super.onInterceptTouchEvent(e);
        return mSwiping || mEating || scrolling;
    }

    /** On the first move past the slop: a mostly horizontal one on a row with a menu swipes it. */
    private void decide(MotionEvent e) {
        float dx = e.getRawX() - mDownX;
        float dy = e.getRawY() - mDownY;
        if (mDecided || mEating || (Math.abs(dx) <= mSlop && Math.abs(dy) <= mSlop)) return;
        mDecided = true;
        if (mTouchedRow instanceof MenuRow && Math.abs(dx) > mSlop && Math.abs(dx) > Math.abs(dy)) {
            mSwiping = true;
            mStartScroll = mTouchedRow.getScrollX();
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        boolean end = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
        if (action == MotionEvent.ACTION_MOVE) decide(e);
        if (mSwiping) {
            MenuRow row = (MenuRow) mTouchedRow;
            int x = Math.max(0, Math.min(row.menuWidth(), mStartScroll + Math.round(mDownX - e.getRawX())));
            if (end) x = x > row.menuWidth() / 2 ? row.menuWidth() : 0;
            row.scrollTo(x, 0);
        } else if (!mEating) {
            return super.onTouchEvent(e);
        }
        if (end) {
            mSwiping = mEating = false;
            stopNestedScroll();
        }
        return true;
    }

    /** A row with its content and, off its right edge, the menu that a left swipe scrolls in. */
    private class MenuRow extends FrameLayout implements Closeable {
        private final LinearLayout mMenu;

        MenuRow(View content, SwipeMenu menu) {
            super(content.getContext());
            addView(content);
            mMenu = new LinearLayout(getContext());
            for (int i = 0; i < menu.mItems.size(); i++) {
                SwipeMenuItem item = menu.mItems.get(i);
                TextView button = new TextView(getContext());
                button.setText(item.mText);
                button.setTextColor(item.mTextColor);
                button.setBackgroundColor(item.mBackgroundColor);
                button.setGravity(Gravity.CENTER);
                final int menuPosition = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getChildAdapterPosition(MenuRow.this);
                        if (mMenuClickListener != null && position != NO_POSITION) {
                            mMenuClickListener.onItemClick(MenuRow.this, position, menuPosition, RIGHT_DIRECTION);
                        }
                    }
                });
                mMenu.addView(button, new LinearLayout.LayoutParams(item.mWidth, item.mHeight));
            }
            addView(mMenu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }

        int menuWidth() {
            return mMenu.getMeasuredWidth();
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            mMenu.layout(getWidth(), 0, getWidth() + mMenu.getMeasuredWidth(), mMenu.getMeasuredHeight());
        }

        @Override
        protected int computeHorizontalScrollRange() {
            return getWidth() + menuWidth();
        }

        @Override
        public void smoothCloseMenu() {
            // Jumps shut at once here, while the library scrolls the menu closed with an
            // animation.
            scrollTo(0, 0);
        }
    }
}
