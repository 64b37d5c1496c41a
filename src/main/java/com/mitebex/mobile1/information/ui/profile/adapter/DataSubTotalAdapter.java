/*
 * Binds statistic rows, setting each item's name and value text. The caller picks the row layout
 * through the constructor.
 */
package com.mitebex.mobile1.information.ui.profile.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.ui.profile.data.DataSubTotalBean;

/**
 * 球员数据统计：每行一项的名称与数值
 */
public class DataSubTotalAdapter extends BaseQuickAdapter<DataSubTotalBean, BaseViewHolder> {

    public DataSubTotalAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataSubTotalBean item, int position) {
        helper.setText(R.id.tvName, item.getName())
                .setText(R.id.tvValue, item.getValue());
    }
}
