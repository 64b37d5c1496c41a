/*
 * Generic ListView adapter base. getView asks BaseListViewHolder for a holder, which inflates
 * layoutId for a new row or reads the holder tagged on a recycled row. It then hands the holder,
 * the item and the position to the subclass's convert. Subclasses must set context, items and
 * layoutId before the list asks for views.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseCommonAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> items;
    protected int layoutId;

    private BaseListViewHolder createHolder(int position, View convertView, ViewGroup parent) {
        return BaseListViewHolder.obtain(context, convertView, parent, layoutId, position);
    }

    public abstract void convert(BaseListViewHolder holder, T data, int position);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        // Positions outside 0..size-1, or a null list, yield null, and convert then receives that
        // null.
        if (items != null && (position >= 0 && position <= items.size() - 1)) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseListViewHolder holder = createHolder(position, convertView, parent);
        convert(holder, getItem(position), position);
        return holder.getItemView();
    }
}
