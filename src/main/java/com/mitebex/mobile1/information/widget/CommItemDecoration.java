/*
 * A RecyclerView decoration that leaves a gap after each item and fills it with a solid color.
 * getItemOffsets reserves the gap below each item for a vertical list or to its right otherwise,
 * and onDraw paints a rectangle of the same size into every reserved gap of the children on
 * screen. The constructor sets up the paint and one Rect that every draw reuses.
 */
package com.mitebex.mobile1.information.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CommItemDecoration extends RecyclerView.ItemDecoration {
    private Paint paint;
    /**
     * 间隔
     */
    private int spacing;

    /**
     * Reused for every rectangle so drawing allocates no new Rect.
     */
    private Rect bounds;

    /**
     * Compared only with RecyclerView.VERTICAL; any other value gets the horizontal layout of
     * gaps.
     */
    private int orientation;

    /**
     * @param spacing     间隔
     * @param orientation recyclerView的布局方向
     * @param spacingColor       间隔的颜色
     */
    public CommItemDecoration(int spacing, int orientation, @ColorInt int spacingColor) {
        this.spacing = spacing;
        this.orientation = orientation;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(spacingColor);
        paint.setStyle(Paint.Style.FILL);

        bounds = new Rect();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (orientation == RecyclerView.VERTICAL) {
            // Every item, the last one included, gets the gap.
            outRect.set(0, 0, 0, spacing);//只有底部需要设置间隔
        } else {
            outRect.set(0, 0, spacing, 0);//只有右边需要设置间隔
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Drawing in onDraw happens before the item views draw, so the items are painted over it.
        super.onDraw(c, parent, state);
        if (orientation == RecyclerView.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * 绘制RecyclerView一行Item右边的间隔
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        // The rectangle spans the parent's height inside its top and bottom padding.
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts after the child's right margin, e.g. right 300, margin 8 and spacing 10 give
            // a rectangle from 308 to 318.
            int left = child.getRight() + params.rightMargin;
            int right = left + spacing;
            bounds.set(left, top, right, bottom);
            c.drawRect(bounds, paint);
        }
    }

    /**
     * 绘制RecyclerView一行Item底部的间隔
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        // The rectangle spans the parent's width inside its left and right padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the child's bottom margin and is spacing pixels tall, matching the
            // offset from getItemOffsets.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + spacing;
            bounds.set(left, top, right, bottom);
            c.drawRect(bounds, paint);
        }
    }

}
