/*
 * Stacks at most the last MAX_SHOW_COUNT adapter items, centered on each other. Later positions
 * are added later and so are drawn above, which puts the last item on top. Each layer below it is
 * scaled down and moved down by its depth.
 */
package com.mitebex.mobile1.widget.swipecard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 叠卡布局：所有卡片居中叠放，最后一项在最上面；其下各层按 CardConfig 缩小并下移，超出 MAX_SHOW_COUNT 的不布局。
 */
public class OverLayCardLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every pass detaches all views and rebuilds the stack from the current adapter, so a
        // whole-list refresh reorders it.
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        if (itemCount <= 0) {
            return;
        }
        // With 5 items, bottom is 2 and positions 2, 3 and 4 are laid out; with 2 items it is 0
        // and both are shown.
        int bottom = Math.max(0, itemCount - CardConfig.MAX_SHOW_COUNT);
        for (int position = bottom; position < itemCount; position++) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int left = (getWidth() - width) / 2;
            int top = (getHeight() - height) / 2;
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);
            // Depth counted from the top card; with 5 items, position 2 has level 2, scale 0.9 and
            // a downward shift of twice TRANS_Y_GAP, while position 4 stays full size.
            int level = itemCount - 1 - position;
            view.setScaleX(1 - level * CardConfig.SCALE_GAP);
            view.setScaleY(1 - level * CardConfig.SCALE_GAP);
            view.setTranslationY(level * CardConfig.TRANS_Y_GAP);
        }
    }
}
