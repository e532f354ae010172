package com.hzc.recyclerview.swipe;

/** Stand-in for the swipe-menu library's menu-item click listener. */
public interface OnSwipeMenuItemClickListener {
    /**
     * A tap on a shown menu item: the row (to close its menu), the row's adapter position, the
     * item's index in its menu and the menu's side (SwipeMenuRecyclerView.RIGHT_DIRECTION).
     */
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
