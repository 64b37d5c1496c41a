/*
 * Binds a LiveVideoBean into a video row: title, start time, anchor name, duration, a quality
 * badge, view and barrage counts, avatar and cover. The row at the last data position also shows
 * the rl_no_more_data footer and a 12 dp bottom margin, so the list ends with that block inside
 * the final item.
 */
package com.mitebex.mobile1.main.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.data.live.data.LiveVideoBean;
import com.mitebex.mobile1.baselib.utils.utils.MainStrUtil;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.main.R;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class LiveInfoVideoAdapter extends BaseQuickAdapter<LiveVideoBean, BaseViewHolder> {
    protected LiveInfoVideoAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveVideoBean data, int position) {
        View content = holder.getView(R.id.ll_list_content);
        View noDataLayout = holder.getView(R.id.rl_no_more_data);
        TextView tvBrowse = holder.getView(R.id.tv_browse);
        TextView tvBarrage = holder.getView(R.id.tv_barrage);
        ImageView coverPic = holder.getView(R.id.iv_anchor_avatar);
        ImageView ivCover = holder.getView(R.id.iv_cover_pic);
        TextView videoDuration = holder.getView(R.id.tv_duration);
        ImageView ivVideo = holder.getView(R.id.iv_video);
        // e_sm is loaded into iv_video on every bind, whatever the data holds.
        ImgLoadUtil.loadResourceImage(mContext, R.drawable.e_sm, ivVideo);
        holder.setText(R.id.tv_title, data.getTitle())
                .setText(R.id.tv_time, data.getStartTime())
                .setText(R.id.tv_nick_name, data.getAnchorNickName())
                .setText(R.id.tv_duration, data.getVideoDuration());
        TextView videoType = holder.getView(R.id.tv_video_quality);
        String videoQuality = data.getVideoQuality();
        // The badge is hidden when the quality is empty, and also when the text contains none of
        // "标清", "高清" or "蓝光". The checks run in that order, so text containing both "标清" and "高清"
        // gets the q_tj background.
        if (TextUtils.isEmpty(videoQuality)) {
            videoType.setVisibility(View.GONE);
        } else {
            videoType.setText(videoQuality);
            videoType.setVisibility(View.VISIBLE);
            if (videoQuality.contains("标清")) {
                videoType.setBackgroundResource(R.drawable.q_tj);
            } else if (videoQuality.contains("高清")) {
                videoType.setBackgroundResource(R.drawable.q_ta);
            } else if (videoQuality.contains("蓝光")) {
                videoType.setBackgroundResource(R.drawable.q_tz);
            } else {
                videoType.setVisibility(View.GONE);
            }
        }

        String duration = data.getVideoDuration();
        String browseNum = data.getBrowseNum();
        String barrageNum = data.getBarrageNum();
        // Empty counts show "0" instead of passing an empty string to
        // MainStrUtil.formatLargeNumber.
        tvBrowse.setText(TextUtils.isEmpty(browseNum) ? "0" : MainStrUtil.formatLargeNumber(browseNum));
        tvBarrage.setText(TextUtils.isEmpty(barrageNum) ? "0" : MainStrUtil.formatLargeNumber(barrageNum));
        ImgLoadUtil.loadImageWithPlaceholder(mContext,
                data.getAnchorAvatar(),
                coverPic, R.mipmap.h_c);
        ImgLoadUtil.loadImageWithPlaceholder(mContext,
                data.getCoverPic(),
                ivCover, R.mipmap.liebiao_bg);
        RelativeLayout.LayoutParams contentLp = (RelativeLayout.LayoutParams) content.getLayoutParams();
        // Example: with getItemCount() returning 6 and one header, only position 4 shows the
        // footer. Every other position hides it and clears the margin, which matters because views
        // are recycled.
        if (position == (getItemCount() - 1 - getHeaderLayoutCount())) {
            noDataLayout.setVisibility(View.VISIBLE);
            //12 dp
            contentLp.bottomMargin = SmartUtil.dp2px(12);
        } else {
            noDataLayout.setVisibility(View.GONE);
            contentLp.bottomMargin = 0;
        }
        View noMoreDataLayout = holder.getView(R.id.rl_no_more_data);
        // The empty listener makes the footer clickable, so a tap on it is consumed there and does
        // not reach the row's own click handling.
        if (noMoreDataLayout != null) {
            noMoreDataLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //消耗点击事件
                }
            });
        }

    }
}
