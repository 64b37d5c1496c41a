/*
 * Binds a list of report reasons. Each row is a TextView whose text and selected state are copied
 * from a ReportReason on every bind, so the selection shown follows the model.
 */
package com.mitebex.mobile1.match.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.model.ReportReason;

import org.jetbrains.annotations.NotNull;

public class ReportReasonRcvAdapter extends BaseQuickAdapter<ReportReason, BaseViewHolder> {

    public ReportReasonRcvAdapter() {
        super(R.layout.a_m);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, ReportReason reportReason, int i) {
        // A null item returns early and leaves the reused row unchanged.
        if (reportReason == null) return;
        TextView tvReason = baseViewHolder.getView(R.id.tv_item_reason);
        tvReason.setText(reportReason.getReason());
        tvReason.setSelected(reportReason.isSelected());
    }
}
