package com.hzc.recyclerview.swipe.touch;

/** Stand-in for the swipe-menu library's OnItemMoveListener, for long-press drags (the stand-in keeps none). */
public interface OnItemMoveListener {
    /** The dragged row passed the row at toPosition; return true once the data has moved. */
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
