/*
 * Lays out one equal-width tab per adapter item and keeps the chosen position in currentSelected,
 * -1 for none. Setting an adapter registers an observer, so each notifyDataSetChanged rebuilds all
 * tabs from getView and reapplies the selection. A tap goes to onTabClick, which either reports a
 * reselection or goes through setSelectItem; select changes the index and asks the adapter to
 * restyle only the old and the new tab.
 */
package com.mitebex.mobile1.common.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * 一排等分的标签（如首页底部导航）。标签视图由 TabAdapter 提供；点击未选中的标签切换选中并回调 onItem，
 * 点击已选中的标签回调 onSelectedItem。
 */
public class TabSelector<T> extends LinearLayout {

    public interface OnItemClickListener<T> {
        /**
         * 选中项改变（点击或 setSelectItem）。
         */
        void onItem(T item, int position);

        /**
         * 再次点击已选中的标签。
         */
        default void onSelectedItem(T item, int position) {
        }
    }

    private TabAdapter<T> adapter;

    private OnItemClickListener<T> listener;

    /**
     * Kept across rebuilds, even when the data shrinks below it.
     */
    private int currentSelected = -1;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public TabSelector(Context context) {
        this(context, null);
    }

    public TabSelector(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setAdapter(TabAdapter<T> adapter) {
        // Unregisters first so a replaced adapter no longer rebuilds this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        rebuild();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    private void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // A null convertView means tab views are not reused; each rebuild creates them anew.
            View child = adapter.getView(i, null, this);
            // The position is captured per tab, which holds because every data change rebuilds all
            // tabs.
            child.setOnClickListener(v -> onTabClick(position));
            addView(child, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            // Each new tab gets its selection state, so a rebuild keeps the chosen tab's look.
            adapter.setSelected(child, i == currentSelected, i);
        }
    }

    private void onTabClick(int position) {
        if (position == currentSelected) {
            if (listener != null) {
                listener.onSelectedItem(adapter.getItem(position), position);
            }
        } else {
            setSelectItem(position);
        }
    }

    /**
     * 选中第 position 个标签并回调 onItem；越界时不做事。
     */
    public void setSelectItem(int position) {
        // Choosing the index that is already selected still calls onItem here; only taps on it go
        // to onSelectedItem instead.
        if (select(position) && listener != null) {
            listener.onItem(adapter.getItem(position), position);
        }
    }

    /**
     * 只改选中态，不回调。
     */
    public void setSelectItemNoAction(int position) {
        select(position);
    }

    private boolean select(int position) {
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return false;
        }
        int old = currentSelected;
        currentSelected = position;
        // The bounds checks cover -1 for no previous selection and an index left over from larger
        // data.
        if (old >= 0 && old < getChildCount()) {
            adapter.setSelected(getChildAt(old), false, old);
        }
        if (position < getChildCount()) {
            adapter.setSelected(getChildAt(position), true, position);
        }
        return true;
    }

    public int getCurrentSelected() {
        return currentSelected;
    }

    public T getCurrentItem() {
        // With nothing selected, getItem(-1) yields null.
        return adapter == null ? null : adapter.getItem(currentSelected);
    }
}
