/*
 * Binds exchange-history entries into rows showing the creation time, the amount exchanged, the
 * amount gained to two decimals and a status text whose color depends on the status code.
 */
package com.mitebex.mobile1.user.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.ui.member.bean.MemberQiupiaoChangeQiuzuanHistoryiBean;

import java.text.DecimalFormat;
import java.util.List;

public class PrizeHistoryAdapter extends BaseQuickAdapter<MemberQiupiaoChangeQiuzuanHistoryiBean.ListBean, BaseViewHolder> {
    public PrizeHistoryAdapter(@Nullable List<MemberQiupiaoChangeQiuzuanHistoryiBean.ListBean> data) {
        super(R.layout.q_my, data); // 添加布局
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberQiupiaoChangeQiuzuanHistoryiBean.ListBean item, int position) { // 在这里进行布局的设置
        // Any exception in binding is caught and printed here, so a failing row is left partly
        // filled instead of crashing the list.
        try {
            helper.setText(R.id.tv_integral_createtime, item.getCreateTime());
            helper.setText(R.id.tv_integral_exchangeamount, item.getExchangeAmount() + "");
            // The gain is formatted with two decimals, so 12.5 shows as "12.50". If formatting
            // throws, the value's plain string form is shown instead.
            try {
                DecimalFormat df = new DecimalFormat("0.00");
                String s = df.format(item.getGainAmount());
                helper.setText(R.id.tv_integral_gainAmount, s);
            } catch (Exception e) {
                helper.setText(R.id.tv_integral_gainAmount, item.getGainAmount() + "");
            }
            TextView tvStatus = helper.getView(R.id.tv_integral_status);
            // Status 0 shows "失败" and 1 shows "成功", each with its own color. Any other code, such
            // as 2, shows "兑换中" in a third color.
            if (item.getStatus() == 0) {
                //失败
                helper.setText(R.id.tv_integral_status, "失败");
                tvStatus.setTextColor(Color.parseColor("#E43232"));
            } else if (item.getStatus() == 1) {
                //成功
                helper.setText(R.id.tv_integral_status, "成功");
                tvStatus.setTextColor(Color.parseColor("#77C48F"));
            } else {
                helper.setText(R.id.tv_integral_status, "兑换中");
                tvStatus.setTextColor(Color.parseColor("#FEAE2B"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
