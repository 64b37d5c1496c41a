/*
 * Gives every grid item the same four margins, set through the setters, and can give items in the
 * last row a different bottom margin. The spacings start at zero, so items get no offset until a
 * setter is called. bottomEdge starts at -1, which leaves the last row with bottomSpacing.
 */
package com.mitebex.mobile1.baselib.base.recycler.decorate;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格中每一项四周的留白（像素），由调用方分别设置；最后一行的底部另用 bottomEdge。
 */
public class GridItemCustomDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private int leftSpacing;
    private int rightSpacing;
    private int topSpacing;
    private int bottomSpacing;
    /**
     * Any negative value means no separate last-row bottom margin.
     */
    private int bottomEdge = -1;

    public GridItemCustomDecoration(int spanCount) {
        // A span count below 1 is raised to 1, so the modulo below never divides by zero.
        this.spanCount = Math.max(spanCount, 1);
    }

    public void setLeftSpacing(int leftSpacing) {
        this.leftSpacing = leftSpacing;
    }

    public void setRightSpacing(int rightSpacing) {
        this.rightSpacing = rightSpacing;
    }

    public void setTopSpacing(int topSpacing) {
        this.topSpacing = topSpacing;
    }

    public void setBottomSpacing(int bottomSpacing) {
        this.bottomSpacing = bottomSpacing;
    }

    /** 最后一行的底部留白；不设时与其他行相同 */
    public void setBottomEdge(int bottomEdge) {
        this.bottomEdge = bottomEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, keeps whatever offsets
        // outRect already holds.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        outRect.set(leftSpacing, topSpacing, rightSpacing, bottomSpacing);
        int itemCount = state.getItemCount();
        // Assumes each item takes one span. With 10 items and 3 spans this gives 9 - 9 % 3 = 9, so
        // only position 9 is in the last row; with 9 items it gives 8 - 2 = 6, so positions 6 to 8
        // are.
        int lastRowStart = itemCount - 1 - (itemCount - 1) % spanCount;
        if (bottomEdge >= 0 && position >= lastRowStart) {
            outRect.bottom = bottomEdge;
        }
    }
}
