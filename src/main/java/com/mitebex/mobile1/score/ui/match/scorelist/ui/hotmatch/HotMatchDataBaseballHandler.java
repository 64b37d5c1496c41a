/*
 * Binds one baseball row of the hot-match list. It maps the match inside a HotMatchScoreBean onto
 * the item_hot_match_baseball layout: league, team logos, names and ranks, kickoff time, scores,
 * status text, tags and online count. bindMatchItem is the entry point and returns at once when
 * the bean has no match. It fills the row's own views first, then hands tags, the animation icon,
 * the score-push animation and the background to MatchAdapterHelper, and finishes with
 * updateOnlineCount. The only state kept between calls is the static HH:mm formatter, which every
 * instance of the class shares.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.hotmatch;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.data.match.ConstantStatusCode;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;
import com.mitebex.mobile1.baselib.utils.TimeUtils;
import com.mitebex.mobile1.common.widget.shinebutton.ShineButton;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.common.utils.Utils;
import com.mitebex.mobile1.score.data.HotMatchScoreBean;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.MatchAdapterHelper;
import com.mitebex.mobile1.score.utils.Constants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 棒球列表条目数据和视图的绑定的处理类。
 */
public class HotMatchDataBaseballHandler extends HotMatchDataHandler {

    /**
     * The context passed up to the base class is the inherited context used below for skin colors,
     * ContextCompat colors and image loading.
     */
    public HotMatchDataBaseballHandler(Context context) {
        super(context);
    }

    /**
     * Builds a new one-entry list on each call, tying item type 3 to the baseball layout; 3 is
     * also the sport code this class passes to getSCString and applyItemBackground.
     */
    public List<ItemType> getItemTypes() {
        List<ItemType> types = new ArrayList<>();
        types.add(new ItemType(3, R.layout.item_hot_match_baseball));
        return types;
    }

    /**
     * Static, so one SimpleDateFormat with the default locale at class load is shared by all
     * instances; SimpleDateFormat keeps mutable state while formatting.
     */
    private static java.text.SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm",Locale.getDefault());

    /**
     * 在线人数显示，超过9999时显示热门动画
     */
    private void updateOnlineCount(BaseViewHolder helper, int onlineCount) {
        TextView tvOnLine = helper.getView(R.id.tv_online_people_num);
        ImageView onItemIcon = helper.getView(R.id.iv_online_num_icon);
        LottieAnimationView lavHot = helper.getView(R.id.lav_hot_animation);

        // The threshold is strict: 10000 shows "9999+" in red with the Lottie animation playing,
        // while 9999 shows "9999" with the plain icon.
        if (onlineCount > 9999) {
            tvOnLine.setText("9999+");
            tvOnLine.setTextColor(Color.parseColor("#ff4343"));
            onItemIcon.setVisibility(View.GONE);
            lavHot.setVisibility(View.VISIBLE);
            lavHot.playAnimation();
        } else {
            // The else branch restores the icon and hides the animation, because a recycled row
            // may still show the hot state from an earlier bind.
            tvOnLine.setText(onlineCount+"");
            tvOnLine.setTextColor(SkinCompatResources.getColor(context,R.color.skin_9BA7BD_99FFFFFF));
            tvOnLine.setVisibility(View.VISIBLE);
            onItemIcon.setVisibility(View.VISIBLE);
            lavHot.setVisibility(View.GONE);
        }
    }

    /**
     * 格式化分数显示, 将null和-1映射为显示空字符串
     */
    private String formatScore(Integer val) {
        // The null check runs first, so the Integer is only unboxed for the -1 comparison when it
        // is non-null; for example null and -1 give "" while 0 gives "0".
        if (val == null || val == -1) {
            return "";
        }
        return String.valueOf(val);
    }

    // 名称超过6个字符时截断显示
    private void setTruncatedText(String text, TextView textView) {
        try {
            // Counts UTF-16 chars: "ABCDEFGH" becomes "ABCDEF..." while a name of exactly 6 chars,
            // an empty string or null is set as is; any exception falls back to the full text.
            if (!TextUtils.isEmpty(text) && text.length() > 6) {
                String truncatedText = text.substring(0, 6) + "...";
                textView.setText(truncatedText);
            } else {
                textView.setText(text);
            }
        } catch (Exception e) {
            textView.setText(text);
        }
    }

    /**
     * Away (guest) data goes to the left-side views and home (host) data to the right-side ones;
     * every view is set on each bind, so nothing from a recycled row's earlier match is left
     * behind.
     */
    public void bindMatchItem(BaseViewHolder helper, HotMatchScoreBean item, int position) {
        MatchScheduleListItemBean matchBean = item.getMatch();
        if(matchBean == null) {
            return;
        }

        TextView tvLeagueName = helper.getView(R.id.tv_match_name);
        TextView tvPeriod = helper.getView(R.id.tv_match_time);
        TextView tvLiveTime = helper.getView(R.id.tv_match_live_time);
        ShineButton fvAttention = helper.getView(R.id.hisfrStarIv);

        ImageView ivTeamIcon = helper.getView(R.id.iv_match_icon_away);
        ImageView ivTeamIcon2 = helper.getView(R.id.iv_match_icon_home);

        TextView ivTeamName = helper.getView(R.id.iv_match_name_away);
        TextView ivTeamName2 = helper.getView(R.id.iv_match_name_home);

        TextView tvLeftRank = helper.getView(R.id.tv_match_rank_away);
        TextView tvRightRank = helper.getView(R.id.tv_match_rank_home);

        TextView tvLeftScore = helper.getView(R.id.tv_match_away_score);
        TextView tvRightScore = helper.getView(R.id.tv_match_home_score);

        ImageView ivMatchAni = helper.getView(R.id.iv_match_ani);


        // League names pass 0, 0 as the last two arguments and team names pass 1, 0, each with the
        // baseball language setting as the first.
        tvLeagueName.setText(Utils.getLocalizedName(Constants.ScoreBaseballSet.Companion.getSetCount(),matchBean.leagueName, matchBean.tcLeagueName, matchBean.enLeagueName, 0, 0));
        tvLeagueName.setTextColor(Utils.parseColor(matchBean.getLeagueColor(), SkinCompatResources.getColor(context, R.color.skin_505B71_CCFFFFFF)));
        com.mitebex.mobile1.common.utils.ImgLoadUtil.loadImageWithMipmapPlaceholder(context, matchBean.guestTeamLogo, ivTeamIcon);
        com.mitebex.mobile1.common.utils.ImgLoadUtil.loadImageWithMipmapPlaceholder(context, matchBean.hostTeamLogo, ivTeamIcon2);
        // matchTime is formatted with the shared HH:mm formatter, so the row shows only hour and
        // minute.
        tvPeriod.setText(TimeUtils.formatTime(matchBean.matchTime, timeFormat));

        // A rank such as "5" is shown as "[5]"; an empty or null rank clears the text, so a
        // recycled row does not keep the previous rank.
        if (!TextUtils.isEmpty(matchBean.guestTeamRank)) {
            tvLeftRank.setText("[" + matchBean.guestTeamRank + "]");
        } else {
            tvLeftRank.setText("");
        }
        if (!TextUtils.isEmpty(matchBean.hostTeamRank)) {
            tvRightRank.setText("[" + matchBean.hostTeamRank + "]");
        } else {
            tvRightRank.setText("");
        }

        setTruncatedText(Utils.getLocalizedName(Constants.ScoreBaseballSet.Companion.getSetCount(),matchBean.hostTeamName, matchBean.tcHostTeamName, matchBean.enHostTeamName, 1, 0),ivTeamName2);
        setTruncatedText(Utils.getLocalizedName(Constants.ScoreBaseballSet.Companion.getSetCount(),matchBean.guestTeamName, matchBean.tcGuestTeamName, matchBean.enGuestTeamName, 1, 0),ivTeamName);

        fvAttention.setChecked(matchBean.focus == 1);
        //加标记
        MatchAdapterHelper.setJcRound(helper, R.id.tv_jc, matchBean.getJcRound());
        MatchAdapterHelper.setTipsTag(helper, R.id.tv_tip, matchBean.getHasTips());
        MatchAdapterHelper.setHotTag(helper, R.id.tv_material, matchBean.getHasHot());
        //统一处理闹钟视图和处理监听
        if (matchBean.getStatus() == 1) {
            fvAttention.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.hisfrStarIv);
        } else {
            fvAttention.setVisibility(View.GONE);
            helper.setOnClickListener(R.id.hisfrStarIv, null);
        }

        MatchAdapterHelper.bindAnimIcon(matchBean, ivMatchAni, context);

        //比分
        int status = matchBean.status;
        int matchStatus = matchBean.statusCode;
        // playing is true when status is 4 or statusCode is 41 or 42. If getStatus() is 1 or 4,
        // the scores show "-" either way. Otherwise, playing or not, the stored scores are shown.
        boolean hadScore = 4 == status || 41 == matchStatus || 42 == matchStatus;
        final boolean playing = hadScore;
        if (!playing) {
            if (matchBean.getStatus() == 1 || matchBean.getStatus() == 4){
                tvLeftScore.setText("-");
                tvRightScore.setText("-");
                tvLeftScore.setTextColor(SkinCompatResources.getColor(context, R.color.skin_9BA7BD_66ffffff));
                tvRightScore.setTextColor(SkinCompatResources.getColor(context,R.color.skin_9BA7BD_66ffffff));
            }else {
                Integer leftScore = MatchAdapterHelper.getScore(false, matchBean);
                tvLeftScore.setText(formatScore(leftScore));
                Integer rightScore = MatchAdapterHelper.getScore(true, matchBean);
                tvRightScore.setText(formatScore(rightScore));
                tvLeftScore.setTextColor(ContextCompat.getColor(context, R.color.color_ff4343));
                tvRightScore.setTextColor(ContextCompat.getColor(context, R.color.color_ff4343));
            }
        } else if((matchBean.getStatus() == 1 || matchBean.getStatus() == 4) && playing) {
            tvLeftScore.setText("-");
            tvRightScore.setText("-");
            tvLeftScore.setTextColor(SkinCompatResources.getColor(context ,R.color.skin_9BA7BD_66ffffff));
            tvRightScore.setTextColor(SkinCompatResources.getColor(context ,R.color.skin_9BA7BD_66ffffff));
        } else {
            tvLeftScore.setText(formatScore(MatchAdapterHelper.getScore(false, matchBean)));
            tvRightScore.setText(formatScore(MatchAdapterHelper.getScore(true, matchBean)));
            tvLeftScore.setTextColor(ContextCompat.getColor(context, R.color.color_ff4343));
            tvRightScore.setTextColor(ContextCompat.getColor(context, R.color.color_ff4343));
        }
        // 文字描述
        tvLiveTime.setText(ConstantStatusCode.getSCString(matchBean.matchTime, matchBean.status, matchBean.statusCode, (int) matchBean.timePlayed, matchBean.getTimeInjuryAdd(),3));
        // Only status 2 gets the fixed color value; every other status uses the skin color of the
        // score placeholders.
        int statusColor = matchBean.status == 2? -48317: SkinCompatResources.getColor(context ,R.color.skin_9BA7BD_66ffffff);
        // 设置颜色
        tvLiveTime.setTextColor(statusColor);

        // 1、判断是否需要推分 2、推分
        if (matchBean.isScorePush && matchBean.getStatus() == 2) {
            // Runs only when isScorePush is set and getStatus() is 2, after the score text above
            // is written; the home score view is passed first and the away view second.
            MatchAdapterHelper.playScoreAnimation(tvRightScore, tvLeftScore, matchBean);
        }

        //即时比分相关处理
        MatchAdapterHelper.applyItemBackground(helper.getView(R.id.adapterRoot), matchBean, 3);

        // The end_view click is registered on every bind, before the online count is drawn last.
        helper.addOnClickListener(R.id.end_view);
        updateOnlineCount(helper,matchBean.getHotValue());
    }
}
