/*
 * Binds rows of like notifications: a time-difference text, a title and the sender's avatar.
 * Tapping a row opens the sender's personal homepage and posts the message type on the event bus.
 * Both steps happen only when the zone feature is enabled.
 */
package com.mitebex.mobile1.user.ui.account.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.utils.ViewUtils;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.config.zone.ZoneConfig;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.MesTypeListBeen;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

/**
 * 点赞信息 适配器
 */
public class DianZaiAdapter extends BaseQuickAdapter<MesTypeListBeen, BaseViewHolder> {

    private Context context;

    public DianZaiAdapter(Context context, @Nullable List<MesTypeListBeen> data) {
        super(R.layout.q_ma, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MesTypeListBeen item, int pos) {
        TextView tvDifferTime = helper.getView(R.id.tvDifferTime);
        tvDifferTime.setText(item.getDifferDianZan());
        // Forces the time text visible on every bind, whatever state the recycled view had.
        ViewUtils.setVisibility(tvDifferTime, View.VISIBLE);
        helper.setText(R.id.tvMsgTitle, item.getTitle());
        ImgLoadUtil.loadAvatar(mContext, item.getHeadImage(), (ImageView) helper.getView(R.id.iv_head_image));
        // The row's click listener is replaced on every bind, so it always opens the current item.
        helper.itemView.setOnClickListener(view -> {
            openPersonalHomepage(item, view);
        });
    }

    //跳转个人主页
    private void openPersonalHomepage(MesTypeListBeen data, View view) {
        // With zones disabled, a tap neither navigates nor posts the read event.
        if (!ZoneConfig.isZoneEnabled()) {
            return;
        }
        // The sender id is converted with String.valueOf, and type is always 0.
        ARouter.getInstance().build("/USER/PersonalHomepageActivity")
                .withString("userId", String.valueOf(data.senderUserId))
                .withInt("type", 0)
                .navigation(context);
        // Posted after navigation starts, with this message's type, under the key
        // KEY_USER_MESSAGE_READ.
        LiveEventBus.get("KEY_USER_MESSAGE_READ").post(data.getType());
    }
}
