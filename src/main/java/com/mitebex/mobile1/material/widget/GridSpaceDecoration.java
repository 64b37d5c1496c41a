/*
 * An item decoration that spaces grid cells evenly, reading the span count from a
 * GridLayoutManager on every offset request. All columns share horizontalSpace so that each cell
 * gives up the same total width. Each row after the first gets verticalSpacing above it.
 */
package com.mitebex.mobile1.material.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int verticalSpacing;
    private int horizontalSpace;
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,  @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        // If the layout manager is not a grid and no span count has been stored, no offsets are
        // set.
        if (spanCount <= 0) {
            return;
        }
        // Assumes every item spans one column.
        int column = position % spanCount;
        // split the horizontal space so every column keeps the same width
        outRect.left = column * horizontalSpace / spanCount;
        // With 3 columns and a space of 30, the offsets are 0/20, 10/10 and 20/0, so every cell
        // loses 20.
        outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount;
        if (position >= spanCount) {
            outRect.top = verticalSpacing;
        }
    }
}
