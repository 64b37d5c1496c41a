/*
 * Collects the menu items for one side of one row; SwipeRecyclerView creates a fresh pair for
 * every swipe and reads the items in the order they were added.
 */
package com.mitebex.mobile1.common.widget.swiperecyclerview;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行一侧（左或右）的侧滑菜单
 */
public class SwipeMenu {

    private final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    List<SwipeMenuItem> getMenuItems() {
        return items;
    }
}
