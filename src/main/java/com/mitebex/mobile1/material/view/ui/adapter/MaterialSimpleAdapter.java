/*
 * Supplies tab views that each show one string item and a state icon, with setSelected switching
 * both when a tab is picked.
 */
package com.mitebex.mobile1.material.view.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.common.widget.TabAdapter;
import com.mitebex.mobile1.information.R;

public class MaterialSimpleAdapter extends TabAdapter<String> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh view is inflated on every call and convertView is not reused. Passing the parent
        // with attach set to false gives the view its layout params without adding it to the
        // parent.
        View view = LayoutInflater.from(AppUtils.getContext()).inflate(
                R.layout.q_im,
                parent, false);
        if (view != null) {
            TextView tv = (TextView) view.findViewById(R.id.tv);
            tv.setText(DefaultV.orEmpty(getItem(position)));
        }
        return view;

    }

    @Override
    public void setSelected(View view, boolean selected, int position) {
        if (view != null) {
            TextView tv = (TextView) view.findViewById(R.id.tv);
            ImageView iv = (ImageView) view.findViewById(R.id.iv);
            tv.setSelected(selected);
            // Both branches set a drawable because the same view can go from selected to
            // unselected.
            if (selected) {
                iv.setBackgroundResource(R.drawable.e_qd);
            } else {
                iv.setBackgroundResource(R.drawable.e_q5);
            }
        }
    }
}
