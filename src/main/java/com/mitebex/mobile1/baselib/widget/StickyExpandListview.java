/*
 * Draws a pinned group header over an ExpandableListView. The list registers itself as its own
 * scroll listener. Each scroll, and each layout pass while a header view is set, runs
 * configureHeaderView with the first visible flat position. That method asks the HeaderAdapter for
 * a state and updates headerVisible, headerGroup and the header view's vertical offset. onMeasure
 * and onLayout size the header, dispatchDraw paints it after the rows, and onTouchEvent handles
 * touches that land on it. The header only appears when setHeaderView was given a view and the
 * adapter passed to setAdapter also implements HeaderAdapter.
 */
package com.mitebex.mobile1.baselib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * 组标题吸顶的 ExpandableListView：滚动时把顶部所在组的标题（setHeaderView 给的视图）画在列表顶端，
 * 下一组标题到来时把它顶上去。标题的内容和显示状态由实现 HeaderAdapter 的适配器决定；点吸顶标题收起该组。
 */
public class StickyExpandListview extends ExpandableListView implements AbsListView.OnScrollListener {

    /**
     * 吸顶标题的数据来源
     */
    public interface HeaderAdapter {
        /** 不显示吸顶标题 */
        int HEADER_GONE = 0;
        /** 显示在顶端 */
        int HEADER_VISIBLE = 1;
        /** 正被下一组标题顶上去 */
        int HEADER_PUSHED_UP = 2;

        /**
         * 顶部为 groupPosition 组的 childPosition 项（-1 为组标题行）时标题的状态
         */
        int getHeaderState(int groupPosition, int childPosition);

        /**
         * 把 groupPosition 组的内容填进标题视图，alpha 为 0~255 的透明度
         */
        void configureHeader(View header, int groupPosition, int childPosition, int alpha);
    }

    /**
     * This view is never added as a child: it is measured, laid out and drawn by hand here, and
     * taps on it are handled in onTouchEvent.
     */
    private View headerView;
    private boolean headerVisible;
    private int headerWidth;
    private int headerHeight;
    /**
     * Group whose title the header shows, or -1 when hidden; onTouchEvent requires it to be
     * non-negative before collapsing.
     */
    private int headerGroup = -1;
    private HeaderAdapter headerAdapter;

    public StickyExpandListview(Context context) {
        super(context);
        // AbsListView keeps a single scroll listener, so a later outside setOnScrollListener call
        // would replace this one and the header would stop following the scroll.
        setOnScrollListener(this);
    }

    public StickyExpandListview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public StickyExpandListview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnScrollListener(this);
    }

    /**
     * 吸顶标题用的视图（一般与组标题行同一布局）
     */
    public void setHeaderView(View view) {
        headerView = view;
        if (view != null) {
            // Full width with wrapped height, so measureChild gives the header the list's width
            // and its own content height.
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            setFadingEdgeLength(0);
        }
        requestLayout();
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // Any other adapter type clears headerAdapter, which makes configureHeaderView hide the
        // header.
        headerAdapter = adapter instanceof HeaderAdapter ? (HeaderAdapter) adapter : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null) {
            // Resets the header to the top on each layout; configureHeaderView may then shift it
            // up.
            headerView.layout(0, 0, headerWidth, headerHeight);
            // Runs after super.onLayout so the header state matches the rows placed by this pass,
            // not only those from the last scroll.
            configureHeaderView(getFirstVisiblePosition());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible && headerView != null) {
            // Drawn after super.dispatchDraw so it sits on top of the rows.
            drawChild(canvas, headerView, getDrawingTime());
        }
    }

    /**
     * 按顶部第一项决定标题是否显示、显示哪一组、被顶上去多少
     */
    private void configureHeaderView(int firstVisiblePosition) {
        if (headerView == null || headerAdapter == null || getExpandableListAdapter() == null
                || getExpandableListAdapter().getGroupCount() == 0) {
            headerVisible = false;
            return;
        }
        // Converts the flat position to a packed group/child pair; child is -1 when the top row is
        // a group title.
        long packed = getExpandableListPosition(firstVisiblePosition);
        int group = getPackedPositionGroup(packed);
        int child = getPackedPositionChild(packed);
        int state = headerAdapter.getHeaderState(group, child);
        switch (state) {
            case HeaderAdapter.HEADER_VISIBLE:
                headerAdapter.configureHeader(headerView, group, child, 255);
                // Calls layout again only when the offset actually changed, rather than on every
                // scroll frame.
                if (headerView.getTop() != 0) {
                    headerView.layout(0, 0, headerWidth, headerHeight);
                }
                headerGroup = group;
                headerVisible = true;
                break;
            case HeaderAdapter.HEADER_PUSHED_UP:
                View first = getChildAt(0);
                // Pushed-up case: the header slides up by how far the top row's bottom sits above
                // the header's height. With headerHeight 100 and the first row's bottom at 40, y
                // is -60 and alpha is 255*40/100 = 102. Once the bottom reaches 100 or more, y is
                // 0 and alpha is 255. The headerHeight 0 check avoids dividing by zero.
                int bottom = first == null ? headerHeight : first.getBottom();
                int y = bottom < headerHeight ? bottom - headerHeight : 0;
                int alpha = headerHeight == 0 ? 255 : 255 * (headerHeight + y) / headerHeight;
                headerAdapter.configureHeader(headerView, group, child, alpha);
                if (headerView.getTop() != y) {
                    headerView.layout(0, y, headerWidth, headerHeight + y);
                }
                headerGroup = group;
                headerVisible = true;
                break;
            default:
                headerGroup = -1;
                headerVisible = false;
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 点在吸顶标题上：收起该组并回到该组标题处
        if (headerVisible && headerGroup >= 0 && ev.getY() <= headerView.getBottom()
                && ev.getX() <= headerWidth) {
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                int group = headerGroup;
                collapseGroup(group);
                setSelectedGroup(group);
            }
            // Every action inside the header area is consumed, including DOWN and MOVE, so the
            // rows beneath never see the gesture; only UP collapses the group.
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        configureHeaderView(firstVisibleItem);
        // Invalidates so dispatchDraw repaints the header at its new offset and content.
        invalidate();
    }
}
