/*
 * Binds one followed-anchor row per AttentionEntity into layout u_h: nickname, a "粉丝数 " fan line,
 * follow state, avatar, an optional level icon and live status. The follow button is registered as
 * a child click, so taps on it go to the adapter's item-child click listener instead of being
 * handled here.
 */
package com.mitebex.mobile1.main.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.data.live.data.entity.AttentionEntity;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.NumberFormat;
import com.mitebex.mobile1.common.widget.FollowLayout2;
import com.mitebex.mobile1.main.R;

import java.util.List;

public class LiveFocusAdapter extends BaseQuickAdapter<AttentionEntity, BaseViewHolder> {
    public LiveFocusAdapter(List<AttentionEntity> data) {
        super(R.layout.u_h, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionEntity item, int position) {
        helper.setText(R.id.tvNickname, item.getNickName());
        // The fan count goes through StringParser.toLong before NumberFormat.formatLongCount,
        // because the entity holds it as a string.
        helper.setText(R.id.tvProfile, "粉丝数 " + NumberFormat.formatLongCount(StringParser.toLong(item.getFansCount())));

        ((FollowLayout2) helper.getView(R.id.layout_follow)).setSelected(item.isFollow());

        ImgLoadUtil.loadImageWithDefault(mContext,
                item.getHeadImageUrl(),
                helper.getView(R.id.headerImage));

        ImageView ivLiveIcon = helper.getView(R.id.iv_anchor_level_icon);
        // An empty or null level image URL hides the icon, so a recycled row does not keep the
        // previous item's icon.
        if (!TextUtils.isEmpty(item.getLevelImg())) {
            ivLiveIcon.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadImage(mContext, item.getLevelImg(), ivLiveIcon);
        } else {
            ivLiveIcon.setVisibility(View.GONE);
        }
        View rlOnline = helper.getView(R.id.rlOnline);
        ImageView ivOnline = helper.getView(R.id.ivOnLine);
        // Only the exact string "1" counts as live; any other value, null included, gets the q_w0
        // background and the e_5s image.
        if ("1".equals(item.getIsLive())) {
            rlOnline.setBackgroundResource(R.drawable.q_w3);
            ImgLoadUtil.loadResourceImage(mContext, R.drawable.e_5l, ivOnline);
        } else {
            rlOnline.setBackgroundResource(R.drawable.q_w0);
            ImgLoadUtil.loadResourceImage(mContext, R.drawable.e_5s, ivOnline);
        }
        helper.addOnClickListener(R.id.layout_follow);
    }
}
