package com.canyinghao.canrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for canrefresh's CanRefreshLayout: wraps one content list (the child with id
 * can_content_view, else the first child). A pull down while the content is at its top calls
 * OnRefreshListener.onRefresh, a pull up while it is at its end calls OnLoadMoreListener.onLoadMore,
 * each only while enabled. A header / footer (spinner, optional text) shows until
 * refreshComplete / loadMoreComplete.
 */
public class CanRefreshLayout extends FrameLayout {

    /** Style bit: the content slides away to make room for the header / footer (else it is overlaid). */
    public static final int STYLE_PUSH = 1;
    /** Style bit: the header / footer shows a text beside its spinner. */
    public static final int STYLE_TEXT = 2;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private static final int NONE = 0, PULL_DOWN = 1, PULL_UP = 2;

    private final int touchSlop;
    private final int barHeight;
    private final LinearLayout header, footer;
    private final TextView headerText, footerText;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true, loadMoreEnabled = true;
    private boolean refreshing, loadingMore;
    private int headStyle = STYLE_PUSH, footStyle = STYLE_PUSH;
    private float downX, downY;
    private int pull = NONE;

    public CanRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        barHeight = (int) (48 * getResources().getDisplayMetrics().density);
        headerText = new TextView(context);
        headerText.setText("正在刷新...");
        footerText = new TextView(context);
        footerText.setText("正在加载...");
        header = makeBar(headerText);
        footer = makeBar(footerText);
    }

    private LinearLayout makeBar(TextView text) {
        LinearLayout bar = new LinearLayout(getContext());
        bar.setGravity(Gravity.CENTER);
        int size = barHeight * 2 / 3;
        bar.addView(new ProgressBar(getContext()), new LinearLayout.LayoutParams(size, size));
        text.setPadding(barHeight / 4, 0, 0, 0);
        bar.addView(text);
        bar.setVisibility(GONE);
        return bar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This stub builds its own header and footer, unlike the library, which takes them from
        // the children with ids can_refresh_header and can_refresh_footer.
        int id = getResources().getIdentifier("can_content_view", "id", getContext().getPackageName());
        content = id != 0 ? findViewById(id) : null;
        if (content == null && getChildCount() > 0) {
            content = getChildAt(0);
        }
        // Added last, so they draw above the content.
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, Gravity.TOP));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, Gravity.BOTTOM));
        applyStyles();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** Sets the header and footer styles, each a combination of STYLE_PUSH and STYLE_TEXT. */
    public void setStyle(int headStyle, int footStyle) {
        this.headStyle = headStyle;
        this.footStyle = footStyle;
        applyStyles();
    }

    public void setLoadMoreBackgroundResource(int resId) {
        footer.setBackgroundResource(resId);
    }

    public void refreshComplete() {
        refreshing = false;
        header.setVisibility(GONE);
        if (!loadingMore) {
            moveContent(0);
        }
    }

    public void loadMoreComplete() {
        loadingMore = false;
        footer.setVisibility(GONE);
        if (!refreshing) {
            moveContent(0);
        }
    }

    private void applyStyles() {
        headerText.setVisibility((headStyle & STYLE_TEXT) != 0 ? VISIBLE : GONE);
        footerText.setVisibility((footStyle & STYLE_TEXT) != 0 ? VISIBLE : GONE);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        // A pull is only taken while the content cannot scroll that way, so the content's request
        // goes on up but is not honoured here.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            pull = NONE;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && pull == NONE) {
            pull = pullFor(ev);
        }
        return pull != NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the gesture; keep it if a pull may follow.
                downX = ev.getX();
                downY = ev.getY();
                pull = NONE;
                return refreshEnabled || loadMoreEnabled;
            case MotionEvent.ACTION_MOVE:
                if (pull == NONE) {
                    pull = pullFor(ev);
                }
                if (pull != NONE) {
                    showPull(pulled(ev.getY() - downY));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pull != NONE) {
                    float offset = pulled(ev.getY() - downY);
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(offset) >= barHeight * 2 / 3) {
                        start(pull);
                    } else {
                        showPull(0);
                    }
                }
                pull = NONE;
                return true;
        }
        return true;
    }

    private int pullFor(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (content == null || refreshing || loadingMore || Math.abs(dy) <= touchSlop
                || Math.abs(dy) < Math.abs(ev.getX() - downX)) {
            return NONE;
        }
        if (dy > 0 && refreshEnabled && !content.canScrollVertically(-1)) {
            return PULL_DOWN;
        }
        if (dy < 0 && loadMoreEnabled && !content.canScrollVertically(1)) {
            return PULL_UP;
        }
        return NONE;
    }

    /** The finger's travel halved, only in the pull's direction, capped at twice the bar height. */
    private float pulled(float dy) {
        float offset = pull == PULL_DOWN ? Math.max(dy, 0) / 2 : Math.min(dy, 0) / 2;
        return Math.max(-2 * barHeight, Math.min(2 * barHeight, offset));
    }

    private void showPull(float offset) {
        header.setVisibility(offset > 0 ? VISIBLE : GONE);
        header.setTranslationY(Math.min(offset, barHeight) - barHeight);
        footer.setVisibility(offset < 0 ? VISIBLE : GONE);
        footer.setTranslationY(barHeight + Math.max(offset, -barHeight));
        moveContent(offset);
    }

    private void start(int which) {
        if (which == PULL_DOWN) {
            refreshing = true;
            showPull(barHeight);
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        } else {
            loadingMore = true;
            showPull(-barHeight);
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    }

    private void moveContent(float offset) {
        if (content != null) {
            int style = offset > 0 ? headStyle : footStyle;
            content.setTranslationY((style & STYLE_PUSH) != 0 ? offset : 0);
        }
    }
}
