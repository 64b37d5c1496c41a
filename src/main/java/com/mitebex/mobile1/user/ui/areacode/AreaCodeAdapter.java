/*
 * Binds each AreaCodeItem to one row of a single row layout, filling one text view with the
 * wrapped UserAreaNo's zhName and another with its state code.
 */
package com.mitebex.mobile1.user.ui.areacode;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.data.UserAreaNo;
import com.mitebex.mobile1.user.R;

import java.util.List;

public class AreaCodeAdapter extends BaseQuickAdapter<AreaCodeItem, BaseViewHolder> {

    public AreaCodeAdapter(@Nullable List<AreaCodeItem> data) {
        super(R.layout.q_md, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaCodeItem item, int position) {
        // Only the wrapped record is read; the item's index letter plays no part in how the row
        // looks.
        UserAreaNo data = item.data;
        helper.setText(R.id.text_area, data.getZhName());
        helper.setText(R.id.text_code, data.getStateCode());
    }
}
