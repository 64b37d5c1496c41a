/*
 * Binds selectable amount tiles like the exchange tab does, but each tile also shows a second
 * label with the amount prefixed by "￥". isSelect chooses the highlight color for all three labels
 * and the q_fj or q_ib background. When a tile is not selected, the second label takes its own
 * secondary color. The highlight reflects isSelect at bind time only.
 */
package com.mitebex.mobile1.user.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.WalletMoneyList;

import java.util.List;

/**
 * 钱包tab
 */
public class WalletMoneyTabAdapter extends BaseQuickAdapter<WalletMoneyList, BaseViewHolder> {

    public WalletMoneyTabAdapter(@Nullable List<WalletMoneyList> data) {
        super(R.layout.e_cb, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletMoneyList item, int position) {
        // tv_money_num1 shows the same amount with a currency sign, so "100" becomes "￥100".
        helper.setText(R.id.tv_money_num, item.getMoney())
                .setText(R.id.tv_money_num1,"￥" + item.getMoney())
                .setTextColor(R.id.tv_money_num, item.isSelect() ? SkinCompatResources.getColor(mContext, R.color.color_67B6FF):SkinCompatResources.getColor(mContext, R.color.skin_2C2A29_E5FFFFFF))
                .setTextColor(R.id.tv_money_unit, item.isSelect() ? SkinCompatResources.getColor(mContext, R.color.color_67B6FF):SkinCompatResources.getColor(mContext, R.color.skin_2C2A29_E5FFFFFF))
                .setTextColor(R.id.tv_money_num1, item.isSelect() ? SkinCompatResources.getColor(mContext, R.color.color_67B6FF):SkinCompatResources.getColor(mContext, R.color.skin_9BA7BD_66FFFFFF));
        helper.getView(R.id.rl_pay_layout).setBackground(item.isSelect()?SkinCompatResources.getInstance().getDrawable(R.drawable.q_fj) : SkinCompatResources.getInstance().getDrawable(R.drawable.q_ib));
    }
}
