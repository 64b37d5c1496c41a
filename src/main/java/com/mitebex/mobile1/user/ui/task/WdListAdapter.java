/*
 * Renders withdrawal records into item_wd_record rows: the amount formatted as money with a
 * leading plus sign, the creation time, a fixed description, and a status label whose text and
 * amount color follow the status code.
 */
package com.mitebex.mobile1.user.ui.task;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.utils.StringUtils;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.WdrawalListBean;

import java.util.List;

public class WdListAdapter extends BaseQuickAdapter<WdrawalListBean.WdItemBean, BaseViewHolder> {
    public WdListAdapter(@Nullable List<WdrawalListBean.WdItemBean> data) {
        super(R.layout.item_wd_record, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WdrawalListBean.WdItemBean item, int position) {
        String reward = StringUtils.formatMoney(item.getActualAmount());
        // Puts the plus sign in front of the formatted amount unless the formatted text is exactly
        // "+".
        if(!reward.equals("+"))
                reward = "+"+reward;
        holder.setText(R.id.tv_item_record_reward, reward);
        holder.setText(R.id.tv_item_record_time, item.getCreateTime());
        holder.setText(R.id.tv_item_record_content, "球钻"+StringChartEncrypt.tx);
        // Status "1" and "0" each get their own color and label; any other value falls through to
        // the third color and label.
        holder.setTextColor(R.id.tv_item_record_reward, item.getStatus().equals("1") ? 0xFF00CF79 : item.getStatus().equals("0") ? 0xFFCB9A66 : 0xFFA5A5A5);
        holder.setText(R.id.tv_item_status, item.getStatus().equals("1") ? "成功" : item.getStatus().equals("0") ? "交易处理中" : "失败");
    }

}
