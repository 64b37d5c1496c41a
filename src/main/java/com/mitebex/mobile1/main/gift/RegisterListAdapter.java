/*
 * Binds each LoginGift row of the register-gift list: it loads the item's image, shows its
 * copywriting as the title, and sets the receive button's background and label from the item's
 * status and the current login state. Taps on the receive button go to the adapter's item-child
 * click listener, so the host decides what a tap does.
 */
package com.mitebex.mobile1.main.gift;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.data.live.data.itemdata.LoginGift;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.main.R;

import java.util.List;

/**
 * 注册有礼列表适配器
 */
public class RegisterListAdapter extends BaseQuickAdapter<LoginGift, BaseViewHolder> {

    public RegisterListAdapter(@Nullable List<LoginGift> list) {
        super(R.layout.k_s, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoginGift item, int position) {
        // 封面图
        ImageView ivCover = helper.getView(R.id.iv_register_gift_icon);
        ImgLoadUtil.loadImage(mContext, item.getAppImg(), ivCover);
        // 标题
        TextView tvTitle = helper.getView(R.id.tv_register_gift_title);
        tvTitle.setText(item.getCopywriting());
        // 领取/已领取
        RelativeLayout rlReceive = helper.getView(R.id.rl_receive_tab1);
        TextView tvReceive = helper.getView(R.id.tv_receive_tab1);
        // Registered for every row whatever its status, so taps on rows already claimed also reach
        // the listener.
        helper.addOnClickListener(R.id.rl_receive_tab1);
        // Status 1 gets the claimed background and 已领取; any other value, including 0, gets the
        // claimable background, with 立即领取 for a logged-in user and 注册领取 otherwise.
        if (1 == item.getStatus()) {
            rlReceive.setBackgroundResource(R.drawable.q_lo);
            tvReceive.setText("已领取");
        } else {
            rlReceive.setBackgroundResource(R.drawable.q_ll);
            boolean sLogin = LoginManager.isLoggedIn();
            if (sLogin) {
                tvReceive.setText("立即领取");
            } else {
                tvReceive.setText("注册领取");
            }
        }
    }
}
