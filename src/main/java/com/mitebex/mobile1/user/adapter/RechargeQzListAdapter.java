/*
 * Binds rows of WdListBean.QzRecordsBean records. Each row gets a fixed title, the order number,
 * the creation time, and an amount passed through StringParser.divide into the q_wq HTML template.
 * The state text and color come from QzWdStatus for the parsed status. The copy view sends taps to
 * the item-child click listener, and the remark line is shown only for failed records.
 */
package com.mitebex.mobile1.user.adapter;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.QzWdStatus;
import com.mitebex.mobile1.user.data.WdListBean;

import java.util.List;

public class RechargeQzListAdapter extends BaseQuickAdapter<WdListBean.QzRecordsBean, BaseViewHolder> {

    public RechargeQzListAdapter(@Nullable List<WdListBean.QzRecordsBean> data) {
        super(R.layout.q_mg, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WdListBean.QzRecordsBean item, int position) {
        holder.setText(R.id.tv_title, "球钻兑换");
        holder.setText(R.id.tv_order_num, item.getOrderNo());
        holder.setText(R.id.tv_charge_time, item.getCreateTime());
        TextView orderAmountTv = holder.getView(R.id.tv_order_amount);
        try {
            // The amount is divided by "100" with scale argument 0, put into q_wq and rendered as
            // HTML; any exception leaves the amount view with whatever text it held before.
            String amount = StringParser.divide(item.getAmount(), "100", 0);
            orderAmountTv.setText(Html.fromHtml(String.format(AppUtils.getString(R.string.q_wq, amount))));
        } catch (Exception e) {

        }
        TextView stateTv = holder.getView(R.id.tv_charge_state);
        QzWdStatus status = QzWdStatus.getStatus(StringParser.toInt(item.getStatus()));
        // QzWdStatus supplies a color resource id, which is resolved through the skin library so
        // it follows the active skin.
        stateTv.setTextColor(SkinCompatResources.getColor(AppUtils.getContext(), status.getColor()));
        stateTv.setText(status.getText());
        holder.getView(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnItemChildClickListener().onItemChildClick(RechargeQzListAdapter.this, v, position);
            }
        });
        // The remark view is hidden in the other case so that a recycled row from a failed record
        // does not keep its remark.
        boolean showMark = status == QzWdStatus.FAILURE;
        if (showMark) {
            holder.setText(R.id.tv_mark, item.remark);
            holder.getView(R.id.tv_mark).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_mark).setVisibility(View.GONE);
        }
    }

}
