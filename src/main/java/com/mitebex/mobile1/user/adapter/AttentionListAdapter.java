/*
 * Binds AttentionItemData rows for followed users into a row layout. Each bind shows the nickname,
 * a formatted fan count, the follow state, a resized avatar, an optional level icon and a live
 * badge, and it registers the follow view as a child-click target for the host.
 */
package com.mitebex.mobile1.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.NumberFormat;
import com.mitebex.mobile1.common.widget.FollowLayout2;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.AttentionItemData;

import java.util.List;

public class AttentionListAdapter extends BaseQuickAdapter<AttentionItemData, BaseViewHolder> {
    public AttentionListAdapter(@Nullable List<AttentionItemData> data) {
        super(R.layout.u_h, data); // 添加布局
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionItemData item, int position) { // 在这里进行布局的设置
        helper.addOnClickListener(R.id.layout_follow);
        helper.setText(R.id.tvNickname, item.getNickname());
        // 粉丝数
        String rensi = NumberFormat.formatLongCount(StringParser.toLong(item.getFansCount()));
        helper.setText(R.id.tvProfile, AppUtils.getString(R.string.q_5v) + rensi);
        FollowLayout2 view = helper.getView(R.id.layout_follow);
        view.setSelected(item.isIsAttention());
        // The avatar is loaded at 44dp in both dimensions.
        ImgLoadUtil.loadImageWithDefaultResized(mContext, item.getHeadImgUrl(), (ImageView) helper.getView(R.id.headerImage), (int) AppUtils.getDimension(R.dimen.dp_44), (int) AppUtils.getDimension(R.dimen.dp_44));

        /*主播等级标识*/
        ImageView ivLevel = helper.getView(R.id.iv_anchor_level_icon);
        // The icon is hidden explicitly when there is no level image URL, so a recycled row never
        // keeps a previous item's icon.
        if (!TextUtils.isEmpty(item.getLevelImg())) {
            ivLevel.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadImage(mContext, item.getLevelImg(), ivLevel);
        } else {
            ivLevel.setVisibility(View.GONE);
        }

        View onlineView = helper.getView(R.id.rlOnline);
        ImageView iv = helper.getView(R.id.ivOnLine);
        // Only the exact string "1" counts as live; null or any other value hides the badge.
        if ("1".equals(item.getLiveStatus())) {
            onlineView.setBackgroundResource(R.drawable.q_w3);
            ImgLoadUtil.loadResourceImage(mContext, R.drawable.e_5l, iv);
            onlineView.setVisibility(View.VISIBLE);
        } else {
            onlineView.setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.layout_follow);
    }
}
