/*
 * Pairs a list row view with a holder object stored as the view's tag. When no recycled view is
 * given, obtain builds a holder and inflates the layout; otherwise it reads the holder back from
 * the view's tag.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseListViewHolder {

    private final SparseArray<View> views;

    private View itemView;

    private int position;

    public static BaseListViewHolder obtain(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            synchronized (BaseListViewHolder.class) {
                if (convertView == null) {
                    return new BaseListViewHolder(context, parent, layoutId, position);
                }
            }
        }
        // The cast relies on the view having been created by this class, since only the
        // constructor sets the tag.
        return (BaseListViewHolder) convertView.getTag();
    }

    private BaseListViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        this.views = new SparseArray<>();
        itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        itemView.setTag(this);
    }

    public View getItemView() {
        return itemView;
    }
}
