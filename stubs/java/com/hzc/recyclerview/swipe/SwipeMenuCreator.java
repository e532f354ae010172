package com.hzc.recyclerview.swipe;

/** Stand-in for the swipe-menu library's SwipeMenuCreator: fills the menus of each new row. */
public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
