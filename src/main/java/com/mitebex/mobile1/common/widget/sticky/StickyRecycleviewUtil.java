/*
 * Sets the list's layout manager and adds a sticky group-header decoration with only the header
 * height configured. Headers therefore have no background and rows no dividers, while caching
 * stays on. Each call adds another decoration.
 */
package com.mitebex.mobile1.common.widget.sticky;

import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.common.widget.sticky.listener.PowerGroupListener;

/**
 * 给列表装上分组吸顶标题：设好 layoutManager，加一条按 listener 分组、组标题高 groupHeight（px）的
 * PowerfulStickyDecoration。
 */
public class StickyRecycleviewUtil {

    private StickyRecycleviewUtil() {
    }

    public static void attach(RecyclerView recyclerView, int groupHeight, RecyclerView.LayoutManager layoutManager,
                              PowerGroupListener listener) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(PowerfulStickyDecoration.Builder.init(listener)
                .setGroupHeight(groupHeight)
                .build());
    }
}
