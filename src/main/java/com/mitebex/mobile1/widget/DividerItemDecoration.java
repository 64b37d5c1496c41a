/*
 * getItemOffsets decides for each adapter position whether an item gets space above it (first or
 * inner divider) and below it (last divider). onDraw calls that same method to paint a rectangle
 * into each gap. Items before headerCount, and views without an adapter position, get no space.
 * The setters return this so the switches can be chained.
 */
package com.mitebex.mobile1.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 竖直列表的分隔：每条分隔高 size、颜色 color（0 为透明，只留空隙），左右各缩进 startInset/endInset；
 * 前 headerCount 项（头部）不加分隔。第一项之前、项与项之间、最后一项之后的分隔分别由三个开关决定，默认都不画。
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int size;
    private final int startInset;
    private final int endInset;
    private final int headerCount;
    private final Paint paint = new Paint();
    private boolean showFirst;
    private boolean showInner;
    private boolean showLast;

    public DividerItemDecoration(int color, int size, int startInset, int endInset, int headerCount) {
        this.size = size;
        this.startInset = startInset;
        this.endInset = endInset;
        this.headerCount = headerCount;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    public DividerItemDecoration setShowFirstDivider(boolean show) {
        this.showFirst = show;
        return this;
    }

    public DividerItemDecoration setShowInnerDivider(boolean show) {
        this.showInner = show;
        return this;
    }

    public DividerItemDecoration setShowLastDivider(boolean show) {
        this.showLast = show;
        return this;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Reset first because RecyclerView passes the same rect for every item.
        outRect.set(0, 0, 0, 0);
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (position == RecyclerView.NO_POSITION || position < headerCount) {
            return;
        }
        // With headerCount 1 and 5 items, position 1 uses showFirst and positions 2 to 4 use
        // showInner; only position 4 can also get a bottom gap.
        if (position == headerCount ? showFirst : showInner) {
            outRect.top = size;
        }
        if (position == count - 1 && showLast) {
            outRect.bottom = size;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Colour 0 is fully transparent, so only the spacing from getItemOffsets remains.
        if (paint.getColor() == 0) {
            return;
        }
        int left = parent.getPaddingLeft() + startInset;
        int right = parent.getWidth() - parent.getPaddingRight() - endInset;
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Calling getItemOffsets again keeps the painted area matched to the spacing rules.
            getItemOffsets(offsets, child, parent, state);
            if (offsets.top > 0) {
                int bottom = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
                // Fills the gap just above the child's top margin, from bottom minus size up to
                // bottom.
                c.drawRect(left, bottom - offsets.top, right, bottom, paint);
            }
            if (offsets.bottom > 0) {
                int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
                c.drawRect(left, top, right, top + offsets.bottom, paint);
            }
        }
    }
}
