/*
 * Renders an adapter's rows as plain children of a vertical LinearLayout: an optional head view,
 * then either the empty view or one view per item. Each data change reported by the adapter runs
 * layoutRows, which removes all children and re-adds them, passing the head, empty and row views
 * made earlier back to the adapter as convertViews so it can reuse them. Row clicks call the
 * listener with the row's position and the adapter's item id.
 */
package com.mitebex.mobile1.common.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 不滚动的表格：竖直排列适配器给出的表头、各行（没有行时为空视图），数据变化（notifyDataSetChanged）时重新排列，
 * 行视图按位置复用。点击一行回调 OnItemClickListener。
 */
public class TableList extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(ViewGroup parent, View view, int position, long id);
    }

    private BaseTableAdapter adapter;

    private OnItemClickListener onItemClickListener;

    private View headView;

    private View emptyView;

    /**
     * Row views by position, kept between layouts for reuse; entries beyond the current count stay
     * cached for when the data grows again.
     */
    private final List<View> rowViews = new ArrayList<>();

    /**
     * Both changed and invalidated data lead to a full relayout.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            layoutRows();
        }

        @Override
        public void onInvalidated() {
            layoutRows();
        }
    };

    public TableList(Context context) {
        this(context, null);
    }

    public TableList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(BaseTableAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // Cached views came from the old adapter, so they are dropped rather than offered to the
        // new one.
        headView = null;
        emptyView = null;
        rowViews.clear();
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        layoutRows();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private void layoutRows() {
        // Detaching every child here frees the cached views to be re-added below.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        if (adapter.hasHeadView()) {
            headView = adapter.getHeadView(headView, this);
            addRow(headView);
        }
        int count = adapter.getCount();
        // With no items, only the head view, if any, and the empty view are shown.
        if (count == 0) {
            emptyView = adapter.getEmptyView(emptyView, this);
            addRow(emptyView);
            return;
        }
        for (int i = 0; i < count; i++) {
            View convertView = i < rowViews.size() ? rowViews.get(i) : null;
            View row = adapter.getView(i, convertView, this);
            // The cache entry is replaced because the adapter may return a different view than the
            // one it was given.
            if (i < rowViews.size()) {
                rowViews.set(i, row);
            } else {
                rowViews.add(row);
            }
            final int position = i;
            row.setOnClickListener(v -> {
                // The listener is read at click time, so setting it after the adapter still takes
                // effect.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(TableList.this, v, position, adapter.getItemId(position));
                }
            });
            addRow(row);
        }
    }

    private void addRow(View view) {
        if (view == null) {
            return;
        }
        // A view can have only one parent and addView throws if it already has one, so a reused
        // view is first detached from wherever it still sits.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view);
    }
}
