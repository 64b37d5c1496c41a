/*
 * Binds ReportAuthorReason items to item_tip_off_reason rows, each showing only the reason text.
 */
package com.mitebex.mobile1.information.ui.personal.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.ui.personal.bean.community.ReportAuthorReason;

import java.util.List;

/**
 * 举报/屏蔽原因列表：每行一条原因文字。
 */
public class TipOffAdapter extends BaseQuickAdapter<ReportAuthorReason, BaseViewHolder> {

    public TipOffAdapter(@Nullable List<ReportAuthorReason> data) {
        super(R.layout.item_tip_off_reason, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportAuthorReason item, int position) {
        // The position is not used; every row looks the same apart from its text.
        helper.setText(R.id.tv_tip_off_reason, item.getReason());
    }
}
