/*
 * Binds each MatchInfo into a match row for a reservation list: league, time or status label, team
 * logos and names, scores, a reservation button and up to three anchor avatars. convert runs on
 * every bind of a recycled view. It first restores defaults (date color and visibility, hidden
 * score area, cleared anchor strip), then lets the match status and the anchor list override them.
 * Clicks on the reservation button and the anchor area are registered as child clicks for the
 * adapter's owner to handle.
 */
package com.mitebex.mobile1.main.ui.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.mitebex.mobile1.baselib.data.live.data.anchor.entity.MatchInfo;
import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.utils.SubStringUtil;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.TimeUtil;
import com.mitebex.mobile1.common.widget.STCircleImageView;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.manager.VibratorManager;

import java.util.List;

public class MyReservationRcvAdapter extends BaseQuickAdapter<MatchInfo, BaseViewHolder> {

    public MyReservationRcvAdapter( List<MatchInfo> data) {
        super(R.layout.t_3, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchInfo item, int pos) {
        TextView tvLeague = helper.getView(R.id.tvLeague);
        TextView tvDate = helper.getView(R.id.tvDate);
        TextView tvReservation = helper.getView(R.id.tvReservation);

        TextView tvNameA = helper.getView(R.id.tvNameA);
        ImageView ivLogoA = helper.getView(R.id.ivLogoA);
        TextView tvNameB = helper.getView(R.id.tvNameB);
        ImageView ivLogoB = helper.getView(R.id.ivLogoB);

        TextView tvAnchorCount = helper.getView(R.id.tvAnchorCount);
        LinearLayout llAnchors = helper.getView(R.id.llAnchors);
        tvNameA.getPaint().setFakeBoldText(true);
        tvNameB.getPaint().setFakeBoldText(true);

        View layoutScore = helper.getView(R.id.layout_score);
        ImageView ivMatchIng = helper.getView(R.id.iv_left);
        TextView tvScoreA = helper.getView(R.id.tvScoreA);
        TextView tvScoreB = helper.getView(R.id.tvScoreB);

        View layoutIng = helper.getView(R.id.layout_ing);
        ImageView ivIng = helper.getView(R.id.iv_ing);

        helper.addOnClickListener(R.id.tvReservation);
        helper.addOnClickListener(R.id.layoutAnchors);
        VibratorManager.INSTANCE.attachShock(helper.getView(R.id.tvReservation));

        //赛事名称
        tvLeague.setText(item.getLeagueName());
        //赛事时间
        String timeStr = TimeUtil.formatTime(StringParser.toLong(item.getMatchTime()), "HH:mm");
        // The match time is parsed as a long and formatted as HH:mm, and the raw match time string
        // is passed to DefaultV.orDefault as the fallback.
        tvDate.setText(DefaultV.orDefault(timeStr, item.getMatchTime()));
        // Keep the layout's own date colors so a recycled row can drop the red label color.
        ColorStateList dateColors = (ColorStateList) tvDate.getTag(R.id.tvDate);
        // The tag keyed by R.id.tvDate holds the layout's original colors, captured on this view's
        // first bind before any status branch can turn it red. Restoring them here keeps a row
        // reused from a cancelled match from showing its time in red. Visibility is reset too,
        // because the in-progress branch hides the date.
        if (dateColors == null) {
            dateColors = tvDate.getTextColors();
            tvDate.setTag(R.id.tvDate, dateColors);
        }
        tvDate.setTextColor(dateColors);
        tvDate.setVisibility(View.VISIBLE);

        //比赛状态:1-未开始，2-进行中,3-已结束,4-取消预约
        String matchStatus = item.getStatus();
        // Scores go through StringParser.toInt before being turned back into text.
        String scoreA = StringParser.toInt(item.getHostTeamScore()) + "";
        String scoreB = StringParser.toInt(item.getGuestTeamScore()) + "";

        // For sport type "2" the guest goes on the A side, so the scores are swapped here and the
        // logos and names are swapped the same way further down; the two checks must stay in step.
        if ("2".equals(item.getSportType())) {
            tvScoreA.setText(scoreB);
            tvScoreB.setText(scoreA);
        } else {
            tvScoreA.setText(scoreA);
            tvScoreB.setText(scoreB);
        }

        //组赛内赛事状态
        layoutScore.setVisibility(View.GONE);

        // The reservation button's background, text color and label all follow the user's
        // appointment flag, so all three are set on every bind.
        boolean isAppoint = item.isUserIsAppointment();
        tvReservation.setBackgroundResource(isAppoint ? R.drawable.x_g : R.drawable.x_q);
        tvReservation.setTextColor(Color.parseColor(isAppoint ? "#b6bccb" : "#ffffff"));
        tvReservation.setText(isAppoint ? "已预约" : "预约");
        if ("1".equals(matchStatus)) {//未开赛
            //状态-赛事被取消，颜色-#f26161
            //状态-赛事延期，颜色-#f26161
            //状态-赛事推迟，颜色-#f26161
            //状态-赛事中断，颜色-#f26161
            String statusCode = item.getStatusCode();
            // Only status codes 40 to 43 replace the time with a red label (40 取消, 41 延期, 42 推迟,
            // 43 中断); any other code keeps the formatted time in the layout's own color.
            if ("40".equals(statusCode)) {
                tvDate.setTextColor(0xfff26161);
                tvDate.setText("取消");
            } else if ("41".equals(statusCode)) {
                tvDate.setTextColor(0xfff26161);
                tvDate.setText("延期");
            } else if ("42".equals(statusCode)) {
                tvDate.setTextColor(0xfff26161);
                tvDate.setText("推迟");
            } else if ("43".equals(statusCode)) {
                tvDate.setTextColor(0xfff26161);
                tvDate.setText("中断");
            }

            tvReservation.setVisibility(View.VISIBLE);
            layoutScore.setVisibility(View.GONE);//比分与赛内赛事状态互斥
            layoutIng.setVisibility(View.GONE);
        } else if ("2".equals(matchStatus)) {//进行中
            // In progress: the date is hidden and layout_ing is shown with an image loaded through
            // Glide, while the score area takes the place of the reservation button.
            tvDate.setVisibility(View.GONE);
            layoutIng.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.drawable.q_to).into(ivIng);

            tvReservation.setVisibility(View.GONE);
            layoutScore.setVisibility(View.VISIBLE);//与赛内赛事状态互斥
        } else if ("3".equals(matchStatus)) {//已结束，需显示得分
            // Finished: the date slot shows 完场 and the score area replaces the reservation button.
            tvDate.setText("完场");

            layoutIng.setVisibility(View.GONE);
            tvReservation.setVisibility(View.GONE);

            layoutScore.setVisibility(View.VISIBLE);
        } else if ("4".equals(matchStatus)) {//取消
            // Cancelled: a red 取消 label is shown with the reservation button still visible and no
            // score.
            tvDate.setTextColor(0xfff26161);
            tvDate.setText("取消");
            layoutIng.setVisibility(View.GONE);
            tvReservation.setVisibility(View.VISIBLE);
            layoutScore.setVisibility(View.GONE);
        }

        //队伍
        if ("2".equals(item.getSportType())) {
            ImgLoadUtil.loadImageWithMipmapPlaceholder(mContext, item.getGuestTeamLogo(), ivLogoA);
            // Names are shortened by SubStringUtil.truncate with a limit of 7.
            tvNameA.setText(SubStringUtil.truncate(item.getGuestTeamName(), 7));

            ImgLoadUtil.loadImageWithMipmapPlaceholder(mContext, item.getHostTeamLogo(), ivLogoB);
            tvNameB.setText(SubStringUtil.truncate(item.getHostTeamName(), 7));
        } else {
            ImgLoadUtil.loadImageWithMipmapPlaceholder(mContext, item.getHostTeamLogo(), ivLogoA);
            tvNameA.setText(SubStringUtil.truncate(item.getHostTeamName(), 7));

            ImgLoadUtil.loadImageWithMipmapPlaceholder(mContext, item.getGuestTeamLogo(), ivLogoB);
            tvNameB.setText(SubStringUtil.truncate(item.getGuestTeamName(), 7));
        }

        //主播
        tvAnchorCount.setVisibility(View.INVISIBLE);
        // The anchor strip is cleared and its right margin reset on each bind, because a recycled
        // row can still hold avatars and a count from its previous match.
        tvAnchorCount.setText("");
        llAnchors.removeAllViews();
        //调整右侧主播后面的文字距离
        LinearLayout.LayoutParams llLp = (LinearLayout.LayoutParams) llAnchors.getLayoutParams();
        llLp.rightMargin = (int) mContext.getResources().getDimension(R.dimen.dp_0);
        llAnchors.setLayoutParams(llLp);
        final int anchorSize3 = (int) mContext.getResources().getDimension(R.dimen.dp_13);
        final int padding = (int) mContext.getResources().getDimension(R.dimen.dp_1);

        // cdLp0 is used only by the first avatar in the over-three case. cdLp1 is one LayoutParams
        // object shared by all the other avatars, so its leftMargin is set once before each loop
        // rather than per view.
        final LinearLayout.LayoutParams cdLp0 = new LinearLayout.LayoutParams(anchorSize3, anchorSize3);
        cdLp0.leftMargin = 0;
        final LinearLayout.LayoutParams cdLp1 = new LinearLayout.LayoutParams(anchorSize3, anchorSize3);
        cdLp1.leftMargin = (int) mContext.getResources().getDimension(R.dimen.dp_2);
        // The anchor area stays gone when the anchor list is null or empty.
        helper.setGone(R.id.layoutAnchors, false);//默认不显示主播
        List<AnchorInfo2> anchors = item.getAnchors();
        if (anchors != null && !anchors.isEmpty()) {
            helper.setGone(R.id.layoutAnchors, true);
            int anchorSize = anchors.size();
            // With more than three anchors, only the first three avatars are added with the dp_m_5
            // spacing, and the count shows the full total; five anchors, for example, give three
            // avatars and "5位主播", with a dp_4 right margin before the count.
            if (anchorSize > 3) {//超过3个，只显示前3个头像及主播数量
                cdLp1.leftMargin = (int) mContext.getResources().getDimension(R.dimen.dp_m_5);
                for (int i = 0; i < 3; i++) {
                    STCircleImageView cdImg = new STCircleImageView(mContext);
                    cdImg.setPadding(padding, padding, padding, padding);
                    cdImg.setBackgroundResource(R.drawable.q_a);
                    cdImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImgLoadUtil.loadImageWithDefault(mContext, anchors.get(i).getHeadImageUrl(), cdImg);
                    if (i == 0) {
                        cdImg.setLayoutParams(cdLp0);
                    } else {
                        cdImg.setLayoutParams(cdLp1);
                    }
                    llAnchors.addView(cdImg);
                }
                tvAnchorCount.setText(anchorSize + "位主播");
                tvAnchorCount.setVisibility(View.VISIBLE);
                llLp.rightMargin = (int) mContext.getResources().getDimension(R.dimen.dp_4);
                llAnchors.setLayoutParams(llLp);
            } else {
                cdLp1.leftMargin = (int) mContext.getResources().getDimension(R.dimen.dp_2);
                // With one to three anchors, every avatar, the first included, takes cdLp1 with
                // the dp_2 left margin, and the count stays hidden.
                for (int i = 0; i < anchorSize; i++) {
                    STCircleImageView cdImg = new STCircleImageView(mContext);
                    cdImg.setPadding(padding, padding, padding, padding);
                    cdImg.setBackgroundResource(R.drawable.q_a);
                    cdImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImgLoadUtil.loadImageWithDefault(mContext, anchors.get(i).getHeadImageUrl(), cdImg);
                    cdImg.setLayoutParams(cdLp1);
                    llAnchors.addView(cdImg);
                }
                tvAnchorCount.setVisibility(View.INVISIBLE);
                tvAnchorCount.setText("");

                llLp.rightMargin = (int) mContext.getResources().getDimension(R.dimen.dp_0);
                llAnchors.setLayoutParams(llLp);
            }
        }

        //设置间隙
        View convertView = helper.itemView;
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) convertView.getLayoutParams();
        // The first row gets no top margin and later rows get 8dp, so rows sit 8dp apart with 8dp
        // on both sides.
        if (pos == 0) {
            lp.setMargins(DisplayUtil.dipToPx(8f), DisplayUtil.dipToPx(0f), DisplayUtil.dipToPx(8f), 0);
        } else {
            lp.setMargins(DisplayUtil.dipToPx(8f), DisplayUtil.dipToPx(8f), DisplayUtil.dipToPx(8f), 0);
        }
        convertView.setLayoutParams(lp);
    }
}
