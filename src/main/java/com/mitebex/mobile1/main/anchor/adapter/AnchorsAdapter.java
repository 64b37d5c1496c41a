/*
 * Binds live room entries to cards in a grid. Each card gets a cover image, anchor avatar, title,
 * nickname, hot count, an optional corner mark image and a red packet badge. Margins alternate by
 * position parity, giving the gap on the left edge for even positions and on the right edge for
 * odd ones. The mark size is read from resources on the first bind and kept in fields for later
 * binds. Whether the cover shows a screenshot or the room image depends on a stored preference and
 * a league check.
 */
package com.mitebex.mobile1.main.anchor.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.anchor.AnchorInfo;
import com.mitebex.mobile1.anchor.MarkItem;
import com.mitebex.mobile1.base.ScreenUtils;
import com.mitebex.mobile1.baselib.repository.UserResourceRepository;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.NumberFormat;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.common.widget.STCircleImageView;
import com.mitebex.mobile1.main.R;

import java.util.List;

public class AnchorsAdapter extends BaseQuickAdapter<AnchorInfo, BaseViewHolder> {

    /**
     * The gap size is read from the dimension and truncated to an int before it is stored as a
     * float. It is used as the outer side margin of each card.
     */
    private float itemGap = (int) AppUtils.getDimension(R.dimen.dp_6);
    /**
     * Width and height, in pixels, that the avatar image is resized to.
     */
    private int avatarSize = (int) AppUtils.getDimension(R.dimen.dp_32);
    private int columnWidth = (int) ((ScreenUtils.getScreenWidth() - AppUtils.getDimension(R.dimen.dp_36)) / 2);
    private int coverHeight = (int) AppUtils.getDimension(R.dimen.dp_96);
    /**
     * Mark size in pixels. It stays 0 until the first bind fills it in.
     */
    private int markWidth;
    private int markHeight;

    public AnchorsAdapter(@Nullable List<AnchorInfo> data) {
        super(R.layout.b_v, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorInfo item, int position) {
        if (item == null) {
            return;
        }
        GridLayoutManager.LayoutParams itemView = (GridLayoutManager.LayoutParams) helper.itemView.getLayoutParams();
        // In a two-column grid this puts the gap on the outer edges. Position 0 gets it on the
        // left and position 1 on the right.
        if (position % 2 == 0) {
            itemView.rightMargin = 0;
            itemView.leftMargin = (int) itemGap;
        } else {
            itemView.rightMargin = (int) itemGap;
            itemView.leftMargin = 0;
        }
        helper.itemView.setLayoutParams(itemView);
        // Shows the commentary icon only when the flag equals "1", and removes it from layout
        // otherwise.
        helper.setGone(R.id.iv_jc, "1".equals(item.getIsGsing()));//是否解说中
        ImageView iv_anchor = helper.getView(R.id.iv_anchor);//直播间封面
        ImageView iv_radio_bg = helper.getView(R.id.iv_photo);//主播头像
        TextView tv_name = helper.getView(R.id.tv_name);//直播间标题
        TextView tv_nick = helper.getView(R.id.tv_nick);//主播昵称
        TextView tv_follow_num = helper.getView(R.id.tv_follow_num);//热度
        ImageView ivMark = helper.getView(R.id.iv_mark);//标签
        // The mark size is filled in lazily, because mContext is only used here, during binding.
        if (markHeight == 0 || markWidth == 0) {
            markHeight = (int) mContext.getResources().getDimension(R.dimen.dp_46);
            markWidth = (int) mContext.getResources().getDimension(R.dimen.dp_92);
        }
        // Hidden first, so a recycled card does not keep a mark from an earlier item.
        ivMark.setVisibility(View.GONE);
        if (item.getMark() != null && !TextUtils.isEmpty(item.getMark().getImg())) {
            ivMark.setVisibility(View.VISIBLE);
            boolean isLayout = false;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    markWidth, markHeight);
            MarkItem markItem = item.getMark();
            // Place 1 is top-end, 2 is bottom-end, 3 is top-start and 4 is bottom-start. Any other
            // value leaves the mark hidden.
            switch (markItem.getPlace()) {
                case 1:
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    isLayout = true;
                    break;

                case 2:
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    isLayout = true;
                    break;

                case 3:
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    isLayout = true;
                    break;

                case 4:
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    isLayout = true;
                    break;

                default:
                    ivMark.setVisibility(View.GONE);
                    break;

            }

            // The mark image is loaded only when a valid place was found, and it is resized to the
            // mark size.
            if (isLayout) {
                ivMark.setLayoutParams(layoutParams);
                ImgLoadUtil.loadImageResizedWithPlaceholder(mContext, markItem.getImg(), ivMark, 0, markWidth, markHeight);
            }
        }
        // The red packet flag also sets the avatar border, red when the flag is set and
        // transparent when it is not.
        boolean hasRedPack = "1".equals(item.getIsEnvelope());
        helper.getView(R.id.iv_has_red_pack).setVisibility(hasRedPack ? View.VISIBLE : View.GONE);
        if (iv_radio_bg instanceof STCircleImageView) {
            STCircleImageView liveImageHead = (STCircleImageView) iv_radio_bg;
            liveImageHead.setBorderColorRes(hasRedPack ? R.color.color_fa494f : R.color.transparent);
        }
        ImageView voiceAnimationView = helper.getView(R.id.voiceAnimationView);//动画
        // These views are made visible again for every item, because recycled cards may have
        // hidden them.
        iv_radio_bg.setVisibility(View.VISIBLE);
        tv_nick.setVisibility(View.VISIBLE);
        tv_follow_num.setVisibility(View.VISIBLE);
        voiceAnimationView.setVisibility(View.VISIBLE);
        boolean hasLeague = UserResourceRepository.isRestrictedLeague(item.getLeagueId());
        boolean showLiveCover = SpUtil.getBoolean("showLiveCover", false);
        String roomImg = item.getRoomImg();
        // The screenshot is used only when the "showLiveCover" preference is on and the league is
        // not restricted. Otherwise the room image is shown.
        if (showLiveCover && !hasLeague) {
            String url = item.getScreenShotUrl();
            ImgLoadUtil.loadImageWithPlaceholder(mContext, url, iv_anchor, R.mipmap.liebiao_bg);
        } else {
            ImgLoadUtil.loadImageWithPlaceholder(mContext, roomImg, iv_anchor, R.mipmap.liebiao_bg);
        }
        ImgLoadUtil.loadImageResized(mContext, item.getHeadImageUrl(), iv_radio_bg, avatarSize, avatarSize);
        tv_name.setText(item.getTitle());//直播间标题
        tv_nick.setText(item.getNickName());
        // The hot value arrives as a string. It is parsed to a long and then formatted for
        // display.
        tv_follow_num.setText(NumberFormat.formatLongCount(StringParser.toLong(item.getAnchorHot())));
    }


}
