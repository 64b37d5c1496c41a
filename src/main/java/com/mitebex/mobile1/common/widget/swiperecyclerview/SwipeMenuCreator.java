/*
 * Called by SwipeRecyclerView on each qualifying swipe; only the rightMenu items are shown.
 */
package com.mitebex.mobile1.common.widget.swiperecyclerview;

/**
 * 为某一行创建左右两侧的菜单
 */
public interface SwipeMenuCreator {

    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position);
}
