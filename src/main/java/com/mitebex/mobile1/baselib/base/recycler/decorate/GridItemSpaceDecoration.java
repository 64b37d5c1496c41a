/*
 * Spreads column gaps and edge margins across grid items so that every column loses the same
 * width. Each item's left offset comes from its column, and its right offset is whatever is left
 * of the per-item share. The first row gets the edge margin on top, the last row gets it at the
 * bottom, and inner rows are separated only by the lower row's top offset.
 */
package com.mitebex.mobile1.baselib.base.recycler.decorate;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格等间距：列间 horizontalSpacing、行间 verticalSpacing（像素），各列宽度相同；
 * edgeSpacing 为网格四周的留白。
 */
public class GridItemSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final int edgeSpacing;

    public GridItemSpaceDecoration(int spanCount, int horizontalSpacing, int verticalSpacing, int edgeSpacing) {
        // A span count below 1 is raised to 1, so the modulo and division below never divide by
        // zero.
        this.spanCount = Math.max(spanCount, 1);
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.edgeSpacing = edgeSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        // 每列分到的左右间距之和相同，列宽因此一致
        int total = horizontalSpacing * (spanCount - 1) + edgeSpacing * 2;
        // Example with 3 spans, horizontal spacing 10 and edge spacing 16: total is 52 and perItem
        // is 17. Column 0 gets left 16 and right 1, column 1 gets 9 and 8, and column 2 gets 2 and
        // 15, so each inner gap is 10. Integer division drops the remainder, so the right edge can
        // come out slightly below edgeSpacing.
        int perItem = total / spanCount;
        outRect.left = edgeSpacing + column * horizontalSpacing - column * perItem;
        outRect.right = perItem - outRect.left;
        outRect.top = position < spanCount ? edgeSpacing : verticalSpacing;
        int itemCount = state.getItemCount();
        int lastRowStart = itemCount - 1 - (itemCount - 1) % spanCount;
        // Rows other than the last get no bottom offset; the gap between rows comes only from
        // verticalSpacing on the next row's top.
        outRect.bottom = position >= lastRowStart ? edgeSpacing : 0;
    }
}
