/*
 * Binds wallet description entries to rows, each with a title, a hint text and a drawable taken
 * from the item's resource id.
 */
package com.mitebex.mobile1.user.ui.account.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.UserWealthItem;

import java.util.List;

public class WalletDescAdapter extends BaseQuickAdapter<UserWealthItem, BaseViewHolder> {
    public WalletDescAdapter(@Nullable List<UserWealthItem> data) {
        super(R.layout.item_wallet_desc, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserWealthItem item, int position) {
        helper.setText(R.id.tv_title_wealth, item.getTitle());
        helper.setText(R.id.tv_hint_wealth, item.getHintTxt());
        // The resource id is applied as the view's background, not its image source, so it must
        // name a drawable or color resource.
        helper.setBackgroundRes(R.id.iv_hint_wealth, item.getResId());
    }
}
