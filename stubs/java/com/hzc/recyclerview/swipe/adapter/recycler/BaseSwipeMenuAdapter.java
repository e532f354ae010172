package com.hzc.recyclerview.swipe.adapter.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hzc.recyclerview.swipe.Closeable;
import com.hzc.recyclerview.swipe.SwipeMenuRecyclerView;
import com.hzc.recyclerview.swipe.listener.OnRecyclerViewItemClickListener;

/**
 * Stand-in for the swipe-menu library's BaseSwipeMenuAdapter: subclasses make the row content; in a
 * SwipeMenuRecyclerView with a menu creator the content is wrapped in a swipeable row, and a tap
 * on a row reports its view, position and getClickData to the click listener.
 */
public abstract class BaseSwipeMenuAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    protected LayoutInflater layoutInflater;
    private OnRecyclerViewItemClickListener mItemClickListener;

    public BaseSwipeMenuAdapter(Context context) {
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public abstract View onCreateContentView(ViewGroup parent, int viewType);

    public abstract VH onCompatCreateViewHolder(View realContentView, int viewType);

    public abstract void onBindViewHolders(VH holder, int position);

    /** The data handed to the click listener with a tap on the row at position. */
    public Object getClickData(VH holder, int position) {
        return null;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View content = onCreateContentView(parent, viewType);
        View row = parent instanceof SwipeMenuRecyclerView
                ? ((SwipeMenuRecyclerView) parent).wrapContentView(content, viewType) : content;
        final VH holder = onCompatCreateViewHolder(row, viewType);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mItemClickListener.onClick(v, position, getClickData(holder, position));
                }
            }
        };
        content.setOnClickListener(click);
        if (row != content) row.setOnClickListener(click);
        return holder;
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        if (holder.itemView instanceof Closeable) ((Closeable) holder.itemView).smoothCloseMenu();
        onBindViewHolders(holder, position);
    }
}
