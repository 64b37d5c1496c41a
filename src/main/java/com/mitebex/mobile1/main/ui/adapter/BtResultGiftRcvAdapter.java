/*
 * Binds each Gift to a cell with its icon, a shortened name, its cost and a selected or plain
 * background.
 */
package com.mitebex.mobile1.main.ui.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.data.Gift;
import com.mitebex.mobile1.baselib.utils.GiftCompatUrl;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.StringUtils;
import com.mitebex.mobile1.main.R;

import java.util.List;

/**
 * 礼物适配器
 *
 */
@SuppressLint("SetTextI18n")
public class BtResultGiftRcvAdapter extends BaseQuickAdapter<Gift,BaseViewHolder> {


    public BtResultGiftRcvAdapter(@Nullable List<Gift> data) {
        super(R.layout.b_7, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Gift item, int position) {
        // The icon address comes from selectGiftUrl, which is given both the animation and the
        // static image addresses.
        String imgUrl = GiftCompatUrl.selectGiftUrl(item.getAnimationUrl(), item.getImgUrl());//兼容地址
        ImgLoadUtil.loadImageWithoutPlaceholder(mContext, imgUrl, ((ImageView) helper.getView(R.id.iv_item_bt_gift_icon)));

        String giftName = item.getName();
        // Names longer than four characters keep the first four plus an ellipsis, so a
        // six-character name shows four characters and "..."; a four-character name is shown
        // unchanged.
        if (giftName.length() > 4) {
            giftName = giftName.substring(0,4) + "...";
        }
        helper.setText(R.id.tv_item_bt_gift_name, giftName);

        // Type 1 gifts show their integral with the 球票 suffix; every other type shows the
        // formatted price with 球钻.
        if (item.getType() == 1) {
            helper.setText(R.id.tv_item_bt_gift_cost, item.getIntegral() + "球票");
        }else {
            helper.setText(R.id.tv_item_bt_gift_cost, StringUtils.formatMoney(item.getPrice()) + "球钻");
        }
        LinearLayout rootView = helper.getView(R.id.ll_item_bt_gift_container);
        // Both branches set a background so a recycled cell drops an earlier selection highlight;
        // the unselected colour is fully opaque.
        if (item.isSelectState()) {
            rootView.setBackgroundResource(R.drawable.n_f);
        } else {
            rootView.setBackgroundColor(0xfffffdfa);
        }
    }
}
