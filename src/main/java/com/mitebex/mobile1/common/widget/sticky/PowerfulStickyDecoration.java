/*
 * Item decoration that groups list rows by the name the listener returns for each position. It
 * reserves groupHeight above each group's first row and divideHeight above the other rows.
 * onDrawOver draws a header for the top visible row's group and for every group that starts
 * further down. Each header view comes from the listener and is measured, laid out and drawn onto
 * the canvas here. The top header stays at the top of the list until the last row of its group
 * scrolls above it, then moves up with that row. Instances come only from Builder, which sets
 * fields on one shared object.
 */
package com.mitebex.mobile1.common.widget.sticky;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.common.widget.sticky.listener.PowerGroupListener;

/**
 * 列表分组标题（可吸顶）：每组第一行上方留出 groupHeight 绘制该组标题视图；列表顶端始终显示当前组的标题，
 * 下一组的标题到达时把它顶上去。组内各行之间画 1px 分割线（设置了分割线颜色时）。
 */
public class PowerfulStickyDecoration extends RecyclerView.ItemDecoration {

    private final PowerGroupListener listener;

    private int groupHeight;

    /**
     * The cache is keyed by each group's first adapter position, so after the data changes
     * clearCache is needed for headers to be requested again.
     */
    private boolean cacheEnable = true;

    private final Paint groupPaint = new Paint();

    private final Paint dividePaint = new Paint();

    private int divideHeight;

    private final SparseArray<View> viewCache = new SparseArray<>();

    private PowerfulStickyDecoration(PowerGroupListener listener) {
        this.listener = listener;
        // Colour 0 is fully transparent, and onDrawOver treats it as meaning no background.
        groupPaint.setColor(0);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (isFirstInGroup(position)) {
            // For a group's first row, the header space replaces the divider gap.
            outRect.top = groupHeight;
        } else {
            outRect.top = divideHeight;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = parent.getChildCount();
        String previousGroup = null;
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            String group = listener.getGroupName(position);
            boolean first = isFirstInGroup(position);
            // The divider fills the gap that getItemOffsets reserved above each non-first row; it
            // is drawn when the height is positive and the colour is nonzero.
            if (!first && divideHeight > 0 && dividePaint.getColor() != 0) {
                c.drawRect(left, child.getTop() - divideHeight, right, child.getTop(), dividePaint);
            }
            // Rows below the top that continue a group need no header; the top row always gets
            // one, which becomes its group's sticky header.
            if (i != 0 && !first) {
                previousGroup = group;
                continue;
            }
            // Skips a group whose header was already drawn for the top row.
            if (TextUtils.equals(group, previousGroup)) {
                continue;
            }
            previousGroup = group;
            // 吸顶：不低于 0，被下一组第一行顶起
            int bottom = Math.max(groupHeight, child.getTop());
            // If this row is the last of its group and its bottom is above the header's bottom,
            // the header follows it up. E.g. groupHeight 40 and a row bottom of 25 draw the header
            // from -15 to 25.
            if (position + 1 < state.getItemCount() && !TextUtils.equals(group, listener.getGroupName(position + 1))
                    && child.getBottom() < bottom) {
                bottom = child.getBottom();
            }
            int top = bottom - groupHeight;
            if (groupPaint.getColor() != 0) {
                c.drawRect(left, top, right, bottom, groupPaint);
            }
            View groupView = groupView(position, parent);
            if (groupView != null) {
                // Binding uses the group's first position even when the top row is mid-group, and
                // it also passes the row being decorated.
                listener.bindGroupView(groupView, firstPositionOfGroup(position), child);
                // The header has no parent, so it must be measured and laid out here, at exactly
                // list width by groupHeight, before it can draw.
                measure(groupView, right - left);
                c.save();
                // Translates so the view's own origin lands at the header's top-left corner.
                c.translate(left, top);
                groupView.draw(c);
                c.restore();
            }
        }
    }

    /**
     * 列表换了数据后丢掉缓存的标题视图。
     */
    public void clearCache() {
        viewCache.clear();
    }

    private View groupView(int position, RecyclerView parent) {
        int first = firstPositionOfGroup(position);
        // With caching off, the listener is asked for a view on every draw.
        View view = cacheEnable ? viewCache.get(first) : null;
        if (view == null) {
            // getGroupView is tried first and createGroupView only when it returns null; a null
            // from both leaves the header undrawn.
            view = listener.getGroupView(first);
            if (view == null) {
                view = listener.createGroupView(first);
            }
            if (cacheEnable && view != null) {
                viewCache.put(first, view);
            }
        }
        return view;
    }

    private void measure(View view, int width) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(groupHeight, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, groupHeight);
    }

    private boolean isFirstInGroup(int position) {
        // A group is a run of consecutive rows with equal names; TextUtils.equals treats two nulls
        // as equal.
        return position == 0 || !TextUtils.equals(listener.getGroupName(position), listener.getGroupName(position - 1));
    }

    private int firstPositionOfGroup(int position) {
        int first = position;
        // Walks back row by row, so the cost grows with the length of the group up to this
        // position.
        while (first > 0 && !isFirstInGroup(first)) {
            first--;
        }
        return first;
    }

    /**
     * Each setter changes the one decoration created by init, and build returns that same
     * instance.
     */
    public static class Builder {

        private final PowerfulStickyDecoration decoration;

        private Builder(PowerGroupListener listener) {
            decoration = new PowerfulStickyDecoration(listener);
        }

        public static Builder init(PowerGroupListener listener) {
            return new Builder(listener);
        }

        public Builder setGroupHeight(int height) {
            decoration.groupHeight = height;
            return this;
        }

        public Builder setCacheEnable(boolean enable) {
            decoration.cacheEnable = enable;
            return this;
        }

        public Builder setGroupBackground(int color) {
            decoration.groupPaint.setColor(color);
            return this;
        }

        public Builder setDivideHeight(int height) {
            decoration.divideHeight = height;
            return this;
        }

        public Builder setDivideColor(int color) {
            decoration.dividePaint.setColor(color);
            // Setting a colour alone gives a 1px divider; a later setDivideHeight call overrides
            // that height.
            if (decoration.divideHeight <= 0) {
                decoration.divideHeight = 1;
            }
            return this;
        }

        public PowerfulStickyDecoration build() {
            return decoration;
        }
    }
}
