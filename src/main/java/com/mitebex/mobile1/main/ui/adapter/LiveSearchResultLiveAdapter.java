/*
 * Binds live-room search results into layout b_v as two-column grid cards: cover, avatar, title,
 * nickname, heat count, an optional corner mark image, and badges for iv_jc and a red-pack icon.
 * The mark size is read once from dimension resources and kept in two fields that all later binds
 * share. Each bind first resets the visibility of views an earlier item may have changed, then
 * applies this item's state.
 */
package com.mitebex.mobile1.main.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.anchor.MarkItem;
import com.mitebex.mobile1.baselib.data.live.data.entity.LiveSearchLive;
import com.mitebex.mobile1.baselib.repository.UserResourceRepository;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.NumberFormat;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.common.widget.STCircleImageView;
import com.mitebex.mobile1.main.R;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.util.List;

/**
 * 对应布局b_v
 */
public class LiveSearchResultLiveAdapter extends BaseQuickAdapter<LiveSearchLive, BaseViewHolder> {
    public LiveSearchResultLiveAdapter(List<LiveSearchLive> data) {
        super(R.layout.b_v, data);
    }

    /**
     * Both fields stay zero until the first bind fills them from dp_46 and dp_92; getDimension
     * returns pixels, which are cast down to int.
     */
    private int markHeight; // mk高度
    private int markWidth; // mk宽度

    @Override
    protected void convert(BaseViewHolder holder, LiveSearchLive data, int position) {
        if (data == null) {
            return;
        }

        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        // Even positions get 2 dp on the left and none on the right, and odd positions the
        // reverse.
        if (position % 2 == 0) { // 1号位
            layoutParams.rightMargin = SmartUtil.dp2px(0.0f);
            layoutParams.leftMargin = SmartUtil.dp2px(2.0f);
        } else {
            layoutParams.rightMargin = SmartUtil.dp2px(2.0f);
            layoutParams.leftMargin = SmartUtil.dp2px(0.0f);
        }
        holder.itemView.setLayoutParams(layoutParams);

        ImageView ivAnchor = (ImageView) holder.getView(R.id.iv_anchor);
        ImageView ivPhoto = (ImageView) holder.getView(R.id.iv_photo);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvNick = (TextView) holder.getView(R.id.tv_nick);
        TextView tvFollowNum = (TextView) holder.getView(R.id.tv_follow_num);
        ImageView ivMarkView = (ImageView) holder.getView(R.id.iv_mark);
        // mark赋值
        if (markHeight == 0 || markWidth == 0) { // obtain mark size first
            markHeight = (int) mContext.getResources().getDimension(R.dimen.dp_46);
            markWidth = (int) mContext.getResources().getDimension(R.dimen.dp_92);
        }
        // The mark is hidden first so a recycled card never keeps a previous item's mark; it is
        // shown only when the mark has a non-empty image URL.
        ivMarkView.setVisibility(View.GONE);
        if (data.getMark() != null && !TextUtils.isEmpty(data.getMark().getImg())) {
            ivMarkView.setVisibility(View.VISIBLE);
            boolean result = false;
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(markWidth, markHeight);
            MarkItem mk = data.getMark();
            // Place 1 is top end, 2 bottom end, 3 top start and 4 bottom start, with start and end
            // following the layout direction. Any other value hides the mark and skips both the
            // layout update and the image load.
            switch (mk.getPlace()) { // 设置位置显示
                case 1:
                    result = true;
                    lp.addRule(RelativeLayout.ALIGN_PARENT_END);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    break;
                case 2:
                    result = true;
                    lp.addRule(RelativeLayout.ALIGN_PARENT_END);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    break;
                case 3:
                    result = true;
                    lp.addRule(RelativeLayout.ALIGN_PARENT_START);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    break;
                case 4:
                    result = true;
                    lp.addRule(RelativeLayout.ALIGN_PARENT_START);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    break;
                default: // 不存在的位置，不显示mark
                    result = false;
                    ivMarkView.setVisibility(View.GONE);
                    break;
            }
            if (result) {
                ivMarkView.setLayoutParams(lp);
                ImgLoadUtil.loadImage(mContext, mk.getImg(), ivMarkView);
            }
        }

        ImageView iv = (ImageView) holder.getView(R.id.voiceAnimationView);

        // These four views are made visible on every bind.
        ivPhoto.setVisibility(View.VISIBLE);
        tvNick.setVisibility(View.VISIBLE);
        tvFollowNum.setVisibility(View.VISIBLE);
        iv.setVisibility(View.VISIBLE);

        long nowLong = System.currentTimeMillis();
        // The item's stored time is reset to now whenever it differs from the current time by more
        // than 600000 ms (10 * 60 * 1000). This writes to the data object itself.
        if (Math.abs(data.getTempTime() - nowLong) > 10 * 60 * 1000) { //10分钟刷新一次
            data.setTempTime(nowLong);
        }
        // setGone shows iv_jc only when getIsGsing returns "1" and removes it otherwise.
        holder.setGone(R.id.iv_jc, "1".equals(data.getIsGsing()));
        // An envelope value of "1" shows the red-pack icon and gives the avatar a color_fa494f
        // border; any other value hides the icon and makes the border transparent. The border is
        // set only when the avatar view is an STCircleImageView.
        boolean greenHand = "1".equals(data.getIsEnvelope());
        holder.getView(R.id.iv_has_red_pack).setVisibility(greenHand ? View.VISIBLE : View.GONE);
        if (ivPhoto instanceof STCircleImageView) {
            ((STCircleImageView) ivPhoto).setBorderColorRes(greenHand ? R.color.color_fa494f : R.color.transparent);
        }

        boolean isFl = UserResourceRepository.isRestrictedLeague(data.getLeagueId());
        boolean isUsePic = SpUtil.getBoolean("showLiveCover", false);
        String imageUrl = data.getRoomImg();
        // Same cover rule as the recommended-anchor cards: the screenshot is used only when
        // "showLiveCover" is true and the league is not restricted, and the room image is used
        // otherwise.
        if (isUsePic && !isFl) {
            imageUrl = data.getScreenShotUrl();
        }
        ImgLoadUtil.loadImageWithPlaceholder(mContext,
                imageUrl,
                ivAnchor, R.mipmap.liebiao_bg);
        ImgLoadUtil.loadImageWithDefault(ivAnchor.getContext(),
                data.getHeadImageUrl(),
                ivPhoto);
        tvName.setText(data.getTitle());
        tvNick.setText(data.getNickname());
        tvFollowNum.setText(NumberFormat.formatLongCount(StringParser.toLong(data.getAnchorHot())));
    }
}
