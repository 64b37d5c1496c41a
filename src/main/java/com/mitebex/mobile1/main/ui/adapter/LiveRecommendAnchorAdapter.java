/*
 * Binds recommended anchors (layout b_j) as fixed-width 154 dp cards, at most two, with margins
 * that spread them evenly across the screen. Each card shows a cover chosen between the live image
 * and a screenshot, the anchor avatar, nickname, an optional quality badge and a heat count with
 * its animation view. getItemCount caps the count at two, and convert reads that capped count to
 * choose between the one-card and the two-card margin layout.
 */
package com.mitebex.mobile1.main.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.base.ScreenUtils;
import com.mitebex.mobile1.baselib.data.live.data.VideoType;
import com.mitebex.mobile1.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.mitebex.mobile1.baselib.repository.UserResourceRepository;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.NumberFormat;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.main.R;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.util.List;

/**
 * 对应布局b_j
 */
public class LiveRecommendAnchorAdapter extends BaseQuickAdapter<LiveDetailEntityV4.RecommendAnchorBean,
        BaseViewHolder> {
    public LiveRecommendAnchorAdapter(@Nullable List<LiveDetailEntityV4.RecommendAnchorBean> data) {
        super(R.layout.b_j, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveDetailEntityV4.RecommendAnchorBean data, int position) {
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        int liveItemWidth = SmartUtil.dp2px(154);

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (getItemCount() == 1) {
            // One card: equal side margins centre it. Example at density 3 on a 1080 px screen:
            // 154 dp is 462 px, so each margin is (1080 - 462) / 2 = 309 px.
            layoutParams.rightMargin = layoutParams.leftMargin = (int) ((screenWidth - liveItemWidth) * 1.0f / 2);
        } else {
            // Two cards: the spare width is split into thirds. An even position takes a full third
            // on its left and half a third on its right, and an odd position takes the mirror.
            // Example: (1080 - 924) / 3 = 52, giving 52 + 26 + 26 + 52 = 156 px, the whole spare
            // width.
            int widthCurrent = (int) ((screenWidth - liveItemWidth * 2) * 1.0f / 3);
            if (position % 2 == 0) {
                layoutParams.leftMargin = widthCurrent;
                layoutParams.rightMargin = widthCurrent / 2;
            } else {
                layoutParams.rightMargin = widthCurrent;
                layoutParams.leftMargin = widthCurrent / 2;
            }
        }

        //指定宽度
        layoutParams.width = SmartUtil.dp2px(154);
        holder.itemView.setLayoutParams(layoutParams);
        ImageView ivAnchor = (ImageView) holder.getView(R.id.iv_anchor);
        ImageView ivPhoto = (ImageView) holder.getView(R.id.iv_photo);
        TextView tvNick = (TextView) holder.getView(R.id.tv_nick);
        TextView mVideoType = (TextView) holder.getView(R.id.tv_video_type);
        TextView tvFollowNum = (TextView) holder.getView(R.id.tv_follow_num);
        // The badge text is the VideoType.name result for the parsed code. The badge rules that
        // follow match the video list: the badge is hidden for an empty name or one that matches
        // none of the three quality words.
        String videoType = VideoType.name(StringParser.toInt(data.getVideoType()));
        if (TextUtils.isEmpty(videoType)) {
            mVideoType.setVisibility(View.GONE);
        } else {
            mVideoType.setText(videoType);
            mVideoType.setVisibility(View.VISIBLE);
            if (videoType.contains("标清")) {
                mVideoType.setBackgroundResource(R.drawable.q_tj);
            } else if (videoType.contains("高清")) {
                mVideoType.setBackgroundResource(R.drawable.q_ta);
            } else if (videoType.contains("蓝光")) {
                mVideoType.setBackgroundResource(R.drawable.q_tz);
            } else {
                mVideoType.setVisibility(View.GONE);
            }
        }

        boolean isFl = UserResourceRepository.isRestrictedLeague(data.getLeagueId());
        boolean isUsePic = SpUtil.getBoolean("showLiveCover", false);
        String image = data.getLiveImage();
        // The screenshot replaces the live image only when the "showLiveCover" preference is true
        // (default false) and UserResourceRepository does not report the league as restricted.
        if (isUsePic && !isFl) {
            image = data.getScreenShotUrl();
        }

        ImgLoadUtil.loadImageWithPlaceholder(mContext,
                image,
                ivAnchor,R.mipmap.liebiao_bg);
        ImgLoadUtil.loadImageWithDefault(ivAnchor.getContext(),
                data.getLiveHeadImage(),
                ivPhoto);

        // An empty heat value hides both the count and the animation view; otherwise both are
        // shown and e_sm is loaded into the animation view.
        if (TextUtils.isEmpty(data.getAnchorHot())) {
            tvFollowNum.setVisibility(View.GONE);
            holder.setVisible(R.id.voiceAnimationView, false);
        } else {
            tvFollowNum.setText(NumberFormat.formatLongCount(StringParser.toLong(data.getAnchorHot())));
            tvFollowNum.setVisibility(View.VISIBLE);
            holder.setVisible(R.id.voiceAnimationView, true);
            ImageView ivAnimation = holder.getView(R.id.voiceAnimationView);
            ImgLoadUtil.loadResourceImage(mContext, R.drawable.e_sm, ivAnimation);
        }

        tvNick.setText(data.getNickname());

        // These two views are hidden on every bind.
        holder.setVisible(R.id.iv_follow_hint, false);
        holder.setVisible(R.id.tv_name, false);
    }

    @Override
    public int getItemCount() {
        // The count uses only the data size and ignores any header or footer views. With 5 items
        // in the list, only positions 0 and 1 are ever bound.
        int count = getData().size();
        //最多两个
        if (count > 2) {
            count = 2;
        }
        return count;
    }
}
