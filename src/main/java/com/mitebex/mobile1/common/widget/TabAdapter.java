/*
 * Base adapter holding its own copy of the items; subclasses supply getView to build each tab and
 * setSelected to restyle a tab when its selection changes.
 */
package com.mitebex.mobile1.common.widget;

import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * TabSelector 的数据与视图适配器：getView 造每个标签，setSelected 在选中状态变化时刷新该标签。
 */
public abstract class TabAdapter<T> extends BaseAdapter {

    private final List<T> list = new ArrayList<>();

    public void setData(List<T> data) {
        // Copies the given list, so later changes to the caller's list are not seen; null leaves
        // it empty. notifyDataSetChanged then makes an attached TabSelector rebuild.
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        // Out-of-range positions, such as -1 for no selection, give null instead of throwing.
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position.
        return position;
    }

    /**
     * 标签选中状态变化时调用。
     */
    public abstract void setSelected(View convertView, boolean selected, int position);
}
