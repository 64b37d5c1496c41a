/*
 * Spaces grid cells evenly, with the span count and both gaps fixed at construction. spanCount
 * must be positive because it is used as a divisor. Each row after the first gets verticalSpacing
 * above it.
 */
package com.mitebex.mobile1.material.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount, verticalSpacing, horizontalSpace;

    public GridSpaceItemDecoration(int spanCount, int verticalSpacing, int horizontalSpace) {
        this.spanCount = spanCount;
        this.verticalSpacing = verticalSpacing;
        this.horizontalSpace = horizontalSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // split the horizontal space so every column keeps the same width
        outRect.left = column * horizontalSpace / spanCount;
        outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount;
        // The first spanCount positions form the top row and get no top gap. With 2 columns,
        // positions 0 and 1 have a top of 0 and position 2 gets verticalSpacing.
        if (position >= spanCount) {
            outRect.top = verticalSpacing;
        }
    }
}
