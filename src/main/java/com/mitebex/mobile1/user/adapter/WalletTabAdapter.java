/*
 * Binds wallet tabs that show a name and a logo loaded from a URL. isSelect chooses both the title
 * color and the q_fj or q_ib background. The highlight reflects isSelect at bind time, so a change
 * in selection needs the row to be bound again.
 */
package com.mitebex.mobile1.user.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.WalletTabList;

import java.util.List;

/**
 * 钱包Tab
 */
public class WalletTabAdapter extends BaseQuickAdapter<WalletTabList, BaseViewHolder> {

    public WalletTabAdapter(@Nullable List<WalletTabList> data) {
        super(R.layout.e_c5, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletTabList item, int position) {
        helper.setText(R.id.iv_wallet_item_title, item.getShowName())
                .setTextColor(R.id.iv_wallet_item_title, item.isSelect() ? SkinCompatResources.getColor(mContext, R.color.color_67B6FF):SkinCompatResources.getColor(mContext, R.color.skin_2C2A29_E5FFFFFF));
        ImageView ivIcon = (ImageView) helper.getView(R.id.iv_wallet_item_icon);
        // The logo is requested at 24 dp on both sides, converted to pixels for the screen
        // density.
        ImgLoadUtil.loadImageResized(mContext, item.getLogoUrl(), ivIcon, DisplayUtil.dpToPx(24.0F), DisplayUtil.dpToPx(24.0F));
        // The drawables are resolved with the adapter context through the skin library, so they
        // follow the active skin.
        helper.getView(R.id.rl_pay_layout).setBackground(item.isSelect()? SkinCompatResources.getDrawable(mContext, R.drawable.q_fj):SkinCompatResources.getDrawable(mContext, R.drawable.q_ib));
    }
}
