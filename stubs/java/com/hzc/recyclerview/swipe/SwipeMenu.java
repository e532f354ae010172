package com.hzc.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the swipe-menu library's SwipeMenu: the items of one side's menu, in order. */
public class SwipeMenu {
    final List<SwipeMenuItem> mItems = new ArrayList<>();

    SwipeMenu() {
    }

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }
}
