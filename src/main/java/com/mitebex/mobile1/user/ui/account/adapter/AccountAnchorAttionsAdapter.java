/*
 * Binds each row of a followed-accounts list. A row shows the nickname, the fan count, a follow
 * toggle, an avatar, an optional level icon and a live badge. The follow toggle is registered as a
 * child click, so the host handles follow and unfollow through the adapter's child-click listener.
 */
package com.mitebex.mobile1.user.ui.account.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.data.live.data.entity.AttentionEntity;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.NumberFormat;
import com.mitebex.mobile1.common.widget.FollowLayout1;
import com.mitebex.mobile1.user.R;

import java.util.List;

/**
 * 关注列表
 */
public class AccountAnchorAttionsAdapter extends BaseQuickAdapter<AttentionEntity, BaseViewHolder> {
    public AccountAnchorAttionsAdapter(List<AttentionEntity> data) {
        super(R.layout.q_7v, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionEntity item, int pos) {
        helper.setText(R.id.tvNickname, item.getNickName());
        // The fan count comes as a string. It is parsed to an int, then passed to
        // NumberFormat.formatCount before being prefixed with the label.
        helper.setText(R.id.tvProfile, "粉丝数 " + NumberFormat.formatCount(StringParser.toInt(item.getFansCount())));
        FollowLayout1 followLayout = helper.getView(R.id.layout_follow);
        followLayout.setTextTheme(1);
        // The toggle's selected state mirrors isFollow and is set on every bind, so a recycled row
        // never keeps the previous item's state.
        followLayout.setSelected(item.isFollow());
        ImageView iv = helper.getView(R.id.headerImage);

        ImgLoadUtil.loadAvatar(mContext, item.getHeadImageUrl(), iv);

        //等级ICON
        ImageView ivAnchorLevelIcon = helper.getView(R.id.iv_anchor_level_icon);
        // The icon is set to GONE when there is no level image URL, so a recycled row does not
        // show another account's icon.
        if (!TextUtils.isEmpty(item.getLevelImg())) {
            ivAnchorLevelIcon.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadImage(mContext, item.getLevelImg(), ivAnchorLevelIcon);
        } else {
            ivAnchorLevelIcon.setVisibility(View.GONE);
        }
        //在线状态UI 1在播 其他非
        View rlOnline = helper.getView(R.id.rlOnline);
        ImageView ivOnLine = helper.getView(R.id.ivOnLine);
        // Only the exact string "1" counts as live; null or any other value hides the badge. Both
        // branches still load a drawable into ivOnLine.
        if ("1".equals(item.getIsLive())) {
            rlOnline.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadResourceImage(mContext, R.drawable.e_5l, ivOnLine);
        } else {
            rlOnline.setVisibility(View.GONE);
            ImgLoadUtil.loadResourceImage(mContext, R.drawable.e_5s, ivOnLine);
        }

        // Makes taps on the follow toggle reach the host's item child click listener, with this
        // row's position.
        helper.addOnClickListener(R.id.layout_follow);
    }


}
