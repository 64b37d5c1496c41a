/*
 * Sectioned adapter that draws letter-header rows and area-name rows with separate layouts,
 * choosing between them by each UserAreaCode's item type.
 */
package com.mitebex.mobile1.user.ui.areano;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.ui.areacode.UserAreaCode;

import java.util.List;

public class AreaNoAdapter extends BaseMultiItemQuickAdapter<UserAreaCode, BaseViewHolder> {

    public AreaNoAdapter(@Nullable List<UserAreaCode> data) {
        super(data);
        // 0: 字母头，1: 地区名称
        addItemType(0, R.layout.q_mf);
        addItemType(1, R.layout.q_mi);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserAreaCode item, int position) {
        // Both kinds show the item's text, each in its own view, and an item of any other kind is
        // bound with nothing set.
        if (item.getItemKind() == 0) {
            helper.setText(R.id.tv_letter, item.getText());
        } else if (item.getItemKind() == 1) {
            helper.setText(R.id.tv_name, item.getText());
        }
    }
}
