package com.mitebex.mobile1.common.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * TableList 的适配器：行视图同 BaseAdapter（getView），另可提供表头（hasHeadView 为 true 时 getHeadView）
 * 和没有行时显示的空视图（getEmptyView，返回 null 表示不显示）。
 */
public abstract class BaseTableAdapter extends BaseAdapter {

    /**
     * 是否在各行之前显示表头。
     */
    public boolean hasHeadView() {
        return false;
    }

    /**
     * 表头视图；convertView 为上次返回的表头（可复用），第一次为 null。
     */
    public View getHeadView(View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * 没有行时显示的视图；返回 null 时什么也不显示。
     */
    public View getEmptyView(View convertView, ViewGroup parent) {
        return null;
    }
}
