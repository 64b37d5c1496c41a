/*
 * Shows each trend entry as an icon looked up from its prophecy result, but only when the row view
 * itself is an ImageView.
 */
package com.mitebex.mobile1.material.view.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.material.model.entity.MaterialConfigUtil;
import com.mitebex.mobile1.material.model.entity.MaterialTrend;

import java.util.ArrayList;

/**
 * 判读结果适配器
 */
public class MaterialTrendAdapter extends BaseQuickAdapter<MaterialTrend, BaseViewHolder> {

    public MaterialTrendAdapter() {
        // Starting with an empty ArrayList keeps the data list non-null before any data is set.
        super(R.layout.q_dy, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, MaterialTrend item, int position) {
        //条目视图为ImageView时，以背景显示预言结果图标
        if (item != null) {

            if (holder.itemView instanceof ImageView) {
                ImageView liv = (ImageView) holder.itemView;
                int resId = MaterialConfigUtil.
                        getProphecyResultIcon(item.getProphecyResult());
                // A resource id above 0 counts as found. Otherwise the cell turns INVISIBLE, so
                // its slot in the row stays.
                if (resId > 0) {
                    liv.setVisibility(View.VISIBLE);
                    liv.setBackgroundResource(resId);
                } else {
                    liv.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
