/*
 * Base for analysis tables that show a header row and a list of typed items, leaving layouts and
 * binding to subclasses. setData stores the items and triggers a redraw. getHeadView and getView
 * then inflate the subclass layout only when no recycled view is supplied, and hand off to
 * bindHeadView or bindItemView. formatDate is a shared helper for millisecond timestamp strings.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mitebex.mobile1.common.widget.BaseTableAdapter;
import com.mitebex.mobile1.score.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class AnaCommonAdapter<T> extends BaseTableAdapter {

    protected List<T> items;

    /**
     * Parses a string of epoch milliseconds and formats it as two-digit year/month/day in the
     * default time zone, so "0" gives "70/01/01" in UTC. Null or non-numeric input throws inside
     * the try and yields an empty string.
     */
    protected String formatDate(String millis) {
        try {
            Date date = new Date(Long.valueOf(millis));
            return new SimpleDateFormat("yy/MM/dd").format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void setData(List<T> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        items = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Never returns null. Before setData is called it returns a new empty list, so adding to that
     * list does not change the adapter.
     */
    public List<T> getData() {
        return items == null ? new ArrayList<>() : items;
    }

    @Override
    public T getItem(int index) {
        return items == null ? null : items.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    protected abstract int getItemLayoutId();

    protected abstract int getHeadLayoutId();

    protected abstract void bindHeadView(View headView, ViewGroup parent);

    protected abstract void bindItemView(int i, View itemView, ViewGroup parent, T item);

    /**
     * Always true, so every subclass gets a header built through getHeadView.
     */
    @Override
    public boolean hasHeadView() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(this.getItemLayoutId(), parent, false);
        }
        // items.get is called directly, so position must stay below getCount. A subclass that
        // lowers getCount only shortens the rows shown.
        this.bindItemView(position, convertView, parent, items.get(position));
        return convertView;
    }

    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ana_empty, parent, false);
    }

    @Override
    public View getHeadView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(this.getHeadLayoutId(), parent, false);
        }
        this.bindHeadView(convertView, parent);
        return convertView;
    }
}
