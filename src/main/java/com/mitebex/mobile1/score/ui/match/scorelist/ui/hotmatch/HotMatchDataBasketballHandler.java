/*
 * Binds one basketball row of the hot-match list onto item_hot_match_basketball. It fills the same
 * league, team, rank, time, score, tag and online-count views as the other hot-match handlers,
 * plus an odds block and a flickering score tag. bindMatchItem is the entry point and calls
 * bindOdds after the tags and before the scores. bindOdds reads the odds type from settings and
 * uses pickOdds to choose an odds item for the match status. It writes up to three odds cells,
 * compares them with the values the shared BasketBallOdsManager holds for the match to flash
 * changes, then stores the new values there. A detach listener, kept as a tag on the item view,
 * resets the cells when the row leaves the window.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.hotmatch;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.data.match.ConstantStatusCode;
import com.mitebex.mobile1.baselib.data.match.MatchOdsBean;
import com.mitebex.mobile1.baselib.data.match.MatchOdsItemBean;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.utils.TimeUtils;
import com.mitebex.mobile1.baselib.utils.ViewUtils;
import com.mitebex.mobile1.baselib.widget.FlickerClock;
import com.mitebex.mobile1.common.widget.shinebutton.ShineButton;
import com.mitebex.mobile1.config.match.MatchConfig;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.common.utils.Utils;
import com.mitebex.mobile1.score.data.HotMatchScoreBean;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.MatchAdapterHelper;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.basketball.BasketBallOdsManager;
import com.mitebex.mobile1.score.utils.Constants;
import com.scorenet.sncomponent.loglib.Logan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 篮球列表条目数据和视图的绑定的处理类。
 */
public class HotMatchDataBasketballHandler extends com.mitebex.mobile1.score.ui.match.scorelist.ui.hotmatch.HotMatchDataHandler {

    /**
     * Set in the constructor to 8.5 dp converted to pixels.
     */
    private float oddsTextSize = 0f;
    /**
     * One HH:mm formatter per handler instance, using the default locale at construction.
     */
    private java.text.SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm",Locale.getDefault());
    /**
     * Created once per handler and used for every row, so it can compare a match's odds against
     * those seen on an earlier bind.
     */
    private BasketBallOdsManager oddsManager;

    public HotMatchDataBasketballHandler(Context context) {
        super(context);

        // dp2px is called without the context, so the conversion does not depend on the handler's
        // context.
        oddsTextSize = ViewUtils.dp2px(8.5f);
        oddsManager = new BasketBallOdsManager();
    }

    public List<ItemType> getItemTypes() {
        List<ItemType> types = new ArrayList<>();
        // Item type 2 matches the sport code passed to getSCString and applyItemBackground in
        // bindMatchItem.
        types.add(new ItemType(2, R.layout.item_hot_match_basketball));
        return types;
    }

    /**
     * 根据当前设置的赔率类型和比赛状态选择赔率
     * @param matchOdsBean 赔率信息
     * @param type  当前设置的赔率类型
     * @param status 比赛状态
     * @return 选中的赔率，没有时为null
     */
    private MatchOdsItemBean pickOdds(MatchOdsBean matchOdsBean, int type, int status) {
        // At status 2 only the first getter of each pair is used, so a missing live item yields
        // null; at other statuses it falls back to the second getter. For example, type 3 at
        // status 1 with get_122() null returns get_3(). Types other than 1, 2 or 3 give null.
        if (matchOdsBean == null) return null;

        if (type == 1) {
            if (status == 2) {
                return matchOdsBean.get_121();
            } else {
                return matchOdsBean.get_121() != null ? matchOdsBean.get_121() : matchOdsBean.get_1();
            }
        } else if(type == 2){
            if (status == 2) {
                return matchOdsBean.get_128();
            }else {
                return matchOdsBean.get_128() != null ? matchOdsBean.get_128() : matchOdsBean.get_2();
            }
        } else if (type == 3) {
            if (status == 2) {
                return matchOdsBean.get_122();
            }else {
                return matchOdsBean.get_122() != null ? matchOdsBean.get_122() : matchOdsBean.get_3();
            }

        }
        return null;
    }

    /**
     * 在线人数显示，超过9999时显示热门动画
     */
    private void updateOnlineCount(BaseViewHolder helper, int onlineCount) {
        TextView tvOnLine = helper.getView(R.id.tv_online_people_num);
        ImageView onItemIcon = helper.getView(R.id.iv_online_num_icon);
        LottieAnimationView lavHot = helper.getView(R.id.lav_hot_animation);

        // Strict threshold: 10000 shows "9999+" with the animation, 9999 shows "9999"; the else
        // branch undoes the hot state a recycled row may still carry.
        if (onlineCount > 9999) {
            tvOnLine.setText("9999+");
            tvOnLine.setTextColor(Color.parseColor("#ff4343"));
            onItemIcon.setVisibility(View.GONE);
            lavHot.setVisibility(View.VISIBLE);
            lavHot.playAnimation();
        } else {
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
        // Null is checked before unboxing; null and -1 map to "", any other value such as 0 maps
        // to its digits.
        if (val == null || val == -1) {
            return "";
        }
        return String.valueOf(val);
    }

    private void bindOdds(BaseViewHolder holder, MatchScheduleListItemBean item, int position) {
        // A null holder or match leaves the row untouched, including the odds block's visibility.
        if (holder == null || item == null) {
            return;
        }

        // The setting title is parsed as the odds type with 1 as the default, so a value that does
        // not parse falls back to type 1.
        int type = StringParser.toInt(Constants.ScoreSetConstant.Companion.getTitle(), 1);

        // Odds are bound only for finished, playing or waiting matches; any other state only hides
        // the block.
        if (item.isFinished() || item.isPlaying() || item.isWaiting()) {
            ViewGroup topView = holder.getView(R.id.layoutOdd);
            TextView oddsTopView = holder.getView(R.id.tv_basket_odd_top);
            TextView oddsMidView = holder.getView(R.id.tv_basket_odd_mid);
            TextView oddsBottomView = holder.getView(R.id.tv_basket_odd_bottom);
            // The previous detach listener is read back from the tag and removed before a new one
            // is added, so a recycled item view keeps at most one listener. Without this, old
            // listeners would pile up and reset cells captured by earlier binds.
            Object oldListener = holder.itemView.getTag(R.id.layoutOdd);
            if (oldListener instanceof View.OnAttachStateChangeListener) {
                holder.itemView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) oldListener);
            }
            View.OnAttachStateChangeListener detachListener = new View.OnAttachStateChangeListener(){
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // On detach the three cells captured at this bind are reset through the
                    // manager, so flashing or colored odds do not carry over when the view is
                    // reused.
                    if (oddsManager != null) {
                        oddsManager.resetOddsView(oddsTopView);
                        oddsManager.resetOddsView(oddsMidView);
                        oddsManager.resetOddsView(oddsBottomView);

                        // The logged position is the one captured when the listener was built, not
                        // the view's current position.
                        Logan.log("0xdetach", "positon="+position);
                    }
                }};
            holder.itemView.addOnAttachStateChangeListener(detachListener);
            holder.itemView.setTag(R.id.layoutOdd, detachListener);

            // The block is shown here when the odds toggle is on. INVISIBLE keeps the block's
            // space, unlike GONE, so the row height does not change. The other branch does the same.
            topView.setVisibility(MatchConfig.isMatchToggleSix() ? View.VISIBLE : View.INVISIBLE);

            int status = item.getStatus();
            MatchOdsBean matchOdsBean = item.getOds(); //赔率信息
            MatchOdsItemBean matchOdsItem = pickOdds(matchOdsBean, type, status);
            String oddsLeft = "";
            String oddsCenter = "";
            String oddsRight = "";
            if (matchOdsItem != null) {
                // An active flag of "0" puts only "封" in the middle cell and leaves the side cells
                // empty.
                if ("0".equals(matchOdsItem.getActive())) {//封盘
                    oddsCenter = "封";
                } else {
                    // Statuses 1 and 2 read the current values and statuses 3 and 4 the "0"
                    // variants. Type 2 splits into top and bottom cells, for example type 2 at
                    // status 3 gives top getValue0ForType2 and bottom getValue0ForType1. Other
                    // types fill only the middle cell, and any other status leaves all three
                    // empty.
                    if (status == 1 || status == 2) {
                        if (type == 2) {
                            oddsLeft = matchOdsItem.getValueForType2();
                            oddsRight = matchOdsItem.getValueForType1();
                        } else {
                            oddsCenter = matchOdsItem.getOvalue();
                        }
                    } else if (status == 3 || status == 4) {
                        if (type == 2) {
                            oddsLeft = matchOdsItem.getValue0ForType2();
                            oddsRight = matchOdsItem.getValue0ForType1();
                        } else {
                            oddsCenter = matchOdsItem.getOvalue0();
                        }
                    }
                }
            } else {
                // With no odds item the middle cell gets searchOds through string concatenation,
                // so a null value becomes the text "null", which the checks below skip.
                oddsCenter = item.getSearchOds() + "";
            }

            // An empty string still clears its cell, but the text "null" is never written, so that
            // cell keeps whatever it showed before.
            if (!oddsLeft.equals("null")) {
                oddsTopView.setText(oddsLeft);
            }

            if (!oddsCenter.equals("null")) {
                oddsMidView.setText(oddsCenter);
            }

            if (!oddsRight.equals("null")) {
                oddsBottomView.setText(oddsRight);
            }

            // 闪动赔率
            int[] directions = oddsManager.compareOdds(item.getMatchId(), type, oddsLeft, oddsCenter, oddsRight);
            // Directions come from compareOdds before updateOdds stores the new values, so they
            // describe the change from the last stored values; indexes 0, 1 and 2 map to the top,
            // middle and bottom cells. Swapping the two calls would compare the values with
            // themselves.
            oddsManager.flashOdds(oddsTopView, directions[0]);
            oddsManager.flashOdds(oddsMidView, directions[1]);
            oddsManager.flashOdds(oddsBottomView, directions[2]);
            // 更新赔率
            oddsManager.updateOdds(item.getMatchId(), type, oddsLeft, oddsCenter, oddsRight);
        } else {
            ViewGroup topView = holder.getView(R.id.layoutOdd);
            // INVISIBLE rather than GONE, so the row keeps the odds block's space.
            topView.setVisibility(View.INVISIBLE);
        }

    }

    // 名称超过6个字符时截断显示
    private void setTruncatedText(String text, TextView textView) {
        try {
            // "ABCDEFGH" becomes "ABCDEF..."; names of 6 chars or fewer, empty or null are set
            // unchanged, and any exception falls back to the full text.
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
     * Away (guest) data fills the left views and home (host) data the right ones; each view is
     * reset on every bind because rows are recycled.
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


        // League names pass 0, 0 and team names 1, 0 as the last two arguments, with the
        // basketball language setting as the first.
        tvLeagueName.setText(Utils.getLocalizedName(Constants.ScoreBasketballSet.Companion.getSetCount(),matchBean.leagueName, matchBean.tcLeagueName, matchBean.enLeagueName, 0, 0));
        tvLeagueName.setTextColor(Utils.parseColor(matchBean.getLeagueColor(), SkinCompatResources.getColor(context,R.color.skin_505B71_CCFFFFFF) ));
        com.mitebex.mobile1.common.utils.ImgLoadUtil.loadImageWithMipmapPlaceholder(context, matchBean.guestTeamLogo, ivTeamIcon);
        com.mitebex.mobile1.common.utils.ImgLoadUtil.loadImageWithMipmapPlaceholder(context, matchBean.hostTeamLogo, ivTeamIcon2);
        tvPeriod.setText(TimeUtils.formatTime(matchBean.matchTime, timeFormat));

        // A rank such as "12" shows as "[12]"; an empty or null rank clears the text left by an
        // earlier bind.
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

        setTruncatedText(Utils.getLocalizedName(Constants.ScoreBasketballSet.Companion.getSetCount(),matchBean.hostTeamName, matchBean.tcHostTeamName, matchBean.enHostTeamName, 1, 0),ivTeamName2);
        setTruncatedText(Utils.getLocalizedName(Constants.ScoreBasketballSet.Companion.getSetCount(),matchBean.guestTeamName, matchBean.tcGuestTeamName, matchBean.enGuestTeamName, 1, 0),ivTeamName);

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

        // Odds are bound right after this, before the score text, so bindOdds runs even when the
        // score branches below change.
        MatchAdapterHelper.bindAnimIcon(matchBean, ivMatchAni, context);

        // 处理赔率
        bindOdds(helper, matchBean, position);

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
        tvLiveTime.setText(ConstantStatusCode.getSCString(matchBean.matchTime, matchBean.status, matchBean.statusCode, (int) matchBean.timePlayed, matchBean.getTimeInjuryAdd(),2));
         // Only status 2 gets the fixed color value; other statuses use the skin placeholder
         // color.
         int statusColor = matchBean.status == 2? -48317: SkinCompatResources.getColor(context ,R.color.skin_9BA7BD_66ffffff);
         // 设置颜色
        tvLiveTime.setTextColor(statusColor);

        // At other statuses the score tag is hidden and stops flickering. One flag drives both
        // its visibility and its flicker.
        if (matchBean.status == 2) {
            // The result of isFlickerStatus for statusLable is passed to both setGone and
            // setFlickering, so the tag's visibility and its flicker always come from the same
            // value.
            boolean hidden = MatchAdapterHelper.isFlickerStatus(matchBean.statusLable);
            helper.setGone(R.id.tvScoreTag, hidden);
            FlickerClock scoreBg = helper.getView(R.id.tvScoreTag);
            scoreBg.setFlickering(hidden);
        } else {
            // Outside status 2 both calls get false.
            helper.setGone(R.id.tvScoreTag, false);
            FlickerClock scoreBg = helper.getView(R.id.tvScoreTag);
            scoreBg.setFlickering(false);
        }

        // 推分
        if (matchBean.isScorePush && matchBean.getStatus() == 2) {
            // Only when isScorePush is set and getStatus() is 2, after the score text is written;
            // the home view is passed first.
            MatchAdapterHelper.playScoreAnimation(tvRightScore, tvLeftScore, matchBean);
        }

        //即时比分相关处理
        MatchAdapterHelper.applyItemBackground(helper.getView(R.id.adapterRoot), matchBean, 2);


        // The end_view click is registered on every bind, and the online count is updated last.
        helper.addOnClickListener(R.id.end_view);
        updateOnlineCount(helper,matchBean.getHotValue());
    }
}
