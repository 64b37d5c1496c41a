/*
 * Binds the selectable amount tiles on the exchange tab. Each tile shows the item's money text,
 * and isSelect switches the number color, the unit color and the tile background together. The
 * highlight follows whatever isSelect returns at bind time, so a change in selection shows only
 * after the row is bound again.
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
 * 钱包兑换tab
 */
public class WalletMoneyExchangeTabAdapter extends BaseQuickAdapter<WalletMoneyList, BaseViewHolder> {

    public WalletMoneyExchangeTabAdapter(@Nullable List<WalletMoneyList> data) {
        super(R.layout.e_cx, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletMoneyList item, int position) {
        helper.setText(R.id.tv_money_num, item.getMoney())
                .setTextColor(R.id.tv_money_num, item.isSelect() ? SkinCompatResources.getColor(mContext, R.color.color_67B6FF):SkinCompatResources.getColor(mContext, R.color.skin_2C2A29_E5FFFFFF))
                .setTextColor(R.id.tv_money_unit, item.isSelect() ? SkinCompatResources.getColor(mContext, R.color.color_67B6FF):SkinCompatResources.getColor(mContext, R.color.skin_2C2A29_E5FFFFFF));
        // Selected tiles use q_fj and the others use q_ib, read from the skin instance so they
        // follow the current skin.
        helper.getView(R.id.rl_pay_layout).setBackgroundDrawable(item.isSelect()? SkinCompatResources.getInstance().getDrawable(R.drawable.q_fj):SkinCompatResources.getInstance().getDrawable(R.drawable.q_ib));
    }
}
