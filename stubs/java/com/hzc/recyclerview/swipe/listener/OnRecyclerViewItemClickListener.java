package com.hzc.recyclerview.swipe.listener;

import android.view.View;

/** Stand-in for the swipe-menu library's row click listener: the row's view, position and click data. */
public interface OnRecyclerViewItemClickListener {
    void onClick(View v, int position, Object data);
}
