package com.hzc.recyclerview.swipe;

/** Stand-in for the swipe-menu library's Closeable: a row whose open menu can be closed. */
public interface Closeable {
    void smoothCloseMenu();
}
