/*
 * Renders tabs from TabBean items, each holding a title and a selected flag. selectPosition moves
 * the selection, and every view is bound only from those beans.
 */
package com.mitebex.mobile1.baselib.api;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.common.widget.TabAdapter;

/**
 * 篮球 --tap
 */
public class BasketRankingTabAdapter extends TabAdapter<BasketRankingTabAdapter.TabBean> {
    public int selectedIndex = 0;

    /**
     * Clears every bean's flag before setting the chosen one, so exactly one TabBean is selected
     * afterwards; selectedIndex mirrors that position.
     */
    public void selectPosition(int position) {
        selectedIndex = position;
        for (int i = 0; i < getList().size(); i++) {
            ((TabBean)getList().get(i)).selected = false;
        }
        ((TabBean)getList().get(position)).selected = true;
        // Redraws the tabs so that getView rebinds each one from the updated flags.
        notifyDataSetChanged();
    }

    public void bindTab(View convertView, int position) {
        if (convertView == null) {
            return;
        }
        TextView tvName = convertView.findViewById(R.id.tv_name);
        RelativeLayout rlBg = convertView.findViewById(R.id.rl_bg);
        tvName.setText(DefaultV.orEmpty(((TabBean)getItem(position)).title));
        tvName.setSelected(((TabBean)getItem(position)).selected);
        if (((TabBean)getItem(position)).selected) {
            rlBg.setSelected(true);
        } else {
            rlBg.setSelected(false);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a fresh c_t layout on each call instead of reusing convertView, then binds it.
        convertView = LayoutInflater.from(AppUtils.getContext()).inflate(R.layout.c_t, parent, false);
        bindTab(convertView, position);
        return convertView;
    }

    /**
     * Ignores isSelected and redraws the view from the bean's own selected flag, so the selection
     * must first be changed through selectPosition.
     */
    @Override
    public void setSelected(View view, boolean isSelected, int position) {
        if (view != null) {
            bindTab(view, position);
        }
    }


    public static class TabBean {
        public String title;
        public boolean selected;

        public TabBean(String title, boolean selected){
            this.title = title;
            this.selected = selected;
        }
    }
}
