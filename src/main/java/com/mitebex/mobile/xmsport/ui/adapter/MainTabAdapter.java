/*
 * Tab adapter that draws each MainTab as a plain TextView label. getView builds or reuses the
 * label, fills in the name and paints it unselected; setSelected recolours it from the skin-aware
 * colour resources.
 */
package com.mitebex.mobile.xmsport.ui.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.entity.MainTab;
import com.mitebex.mobile1.common.widget.TabAdapter;

/**
 * 主页底部标签：每个标签一个等宽的文字项，选中项用主色，其余用灰色。
 */
public class MainTabAdapter extends TabAdapter<MainTab> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView label;
        // Only a TextView can be reused; any other recycled view is replaced.
        if (convertView instanceof TextView) {
            label = (TextView) convertView;
        } else {
            label = new TextView(parent.getContext());
            label.setGravity(Gravity.CENTER);
            label.setTextSize(12);
            // Width 0 with weight 1 gives every label an equal share of a horizontal LinearLayout.
            label.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        MainTab tab = getItem(position);
        // A missing item shows an empty label.
        label.setText(tab == null ? "" : tab.getName());
        setSelected(label, false, position);
        return label;
    }

    @Override
    public void setSelected(View convertView, boolean selected, int position) {
        // Other views are left untouched.
        if (!(convertView instanceof TextView)) {
            return;
        }
        TextView label = (TextView) convertView;
        label.setSelected(selected);
        label.setTextColor(SkinCompatResources.getColor(label.getContext(),
                selected ? R.color.app_primary : R.color.color_999999));
    }
}
