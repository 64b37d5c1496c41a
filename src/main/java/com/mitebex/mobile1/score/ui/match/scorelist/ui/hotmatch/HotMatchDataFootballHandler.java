/*
 * Binds the standard hot-match football row: league, kickoff time, logos, names, ranks, favourite
 * star, event timeline, card counts, scores, status text, flicker tag and online count.
 * bindFootballMatch reads everything from the bean's MatchScheduleListItemBean and calls bindOdds
 * only when the item's adO is non-null. bindOdds chooses one odds record through pickOdds, from
 * the user's odds setting and the match state. It writes up to three cells and passes the values
 * to a BasketBallOdsManager held per handler, which colors changes and resets the cells when the
 * row leaves the window. getItemTypes registers view type 1 with its layout.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.hotmatch;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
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
import com.mitebex.mobile1.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.utils.TimeUtils;
import com.mitebex.mobile1.baselib.widget.FlickerClock;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.common.widget.shinebutton.ShineButton;
import com.mitebex.mobile1.config.match.MatchConfig;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.common.utils.Utils;
import com.mitebex.mobile1.score.data.HotMatchScoreBean;
import com.mitebex.mobile1.score.ui.match.manager.MatchEventDataManager;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.MatchAdapterHelper;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.basketball.BasketBallOdsManager;
import com.mitebex.mobile1.score.ui.match.widget.ScoreListEventLayout;
import com.mitebex.mobile1.score.utils.Constants;
import com.scorenet.sncomponent.loglib.Logan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HotMatchDataFootballHandler extends HotMatchDataHandler {

    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    private Paint paint;
    /**
     * One manager per handler, shared by every row it binds; calls pass the matchId so rows stay
     * apart.
     */
    private BasketBallOdsManager oddsManager;

    public HotMatchDataFootballHandler(Context context) {
        super(context);
        paint = new Paint();
        paint.setTextSize(AppUtils.getDimension(R.dimen.sp_14));
        oddsManager = new BasketBallOdsManager();
    }

    /**
     * Odds setting 1, 2 or 3 selects a pair of records: _121/_1, _128/_2 or _122/_3. For a
     * status-2 match only the first of the pair is returned, even when it is null; for any other
     * status the second is the fallback. For example, setting 2 with status 3 and a null get_128()
     * returns get_2(). A null ods or any other setting returns null.
     */
    private MatchOdsItemBean pickOdds(MatchOdsBean ods, int oddsSetting, int status) {
        if (ods == null) {
            return null;
        }
        if (oddsSetting == 1) {
            if (status == 2) {
                return ods.get_121();
            } else {
                if (ods.get_121() != null) {
                    return ods.get_121();
                }
                return ods.get_1();
            }
        } else if (oddsSetting == 2) {
            if (status == 2) {
                return ods.get_128();
            } else {
                if (ods.get_128() != null) {
                    return ods.get_128();
                }
                return ods.get_2();
            }
        } else if (oddsSetting == 3) {
            if (status == 2) {
                return ods.get_122();
            } else {
                if (ods.get_122() != null) {
                    return ods.get_122();
                }
                return ods.get_3();
            }
        }
        return null;
    }

    /**
     * Shows up to 9999 as a plain number with the static icon; anything larger becomes the red
     * text "9999+" with the Lottie animation playing in place of the icon.
     */
    private void updateOnlineCount(BaseViewHolder helper, int hot) {
        TextView tvOnlinePeopleNum = helper.getView(R.id.tv_online_people_num);
        ImageView ivOnlinePeopleIcon = helper.getView(R.id.iv_online_num_icon);
        LottieAnimationView lavHotAnimation = helper.getView(R.id.lav_hot_animation);
        if (hot > 9999) {
            tvOnlinePeopleNum.setText("9999+");
            tvOnlinePeopleNum.setTextColor(Color.parseColor("#ff4343"));
            ivOnlinePeopleIcon.setVisibility(View.GONE);
            lavHotAnimation.setVisibility(View.VISIBLE);
            lavHotAnimation.playAnimation();
        } else {
            tvOnlinePeopleNum.setText(hot + "");
            tvOnlinePeopleNum.setTextColor(SkinCompatResources.getColor(context, R.color.skin_9BA7BD_99FFFFFF));
            tvOnlinePeopleNum.setVisibility(View.VISIBLE);
            ivOnlinePeopleIcon.setVisibility(View.VISIBLE);
            lavHotAnimation.setVisibility(View.GONE);
        }
    }

    /**
     * Null or -1 becomes an empty string and any other score its decimal text, so 3 gives "3".
     * Both home and away scores pass through here.
     */
    private String formatScore(Integer guestScore) {
        return guestScore == null || guestScore == -1 ? "" : String.valueOf(guestScore);
    }

    /**
     * Names longer than six characters are cut to six plus "...", so "Manchester" shows as
     * "Manche...". Shorter, empty or null text is set unchanged, and any exception falls back to
     * the full text.
     */
    private void setTruncatedText(String text, TextView textView) {
        try {
            if (!TextUtils.isEmpty(text) && text.length() > 6) {
                textView.setText(text.substring(0, 6) + "...");
            } else {
                textView.setText(text);
            }
        } catch (Exception ex) {
            textView.setText(text);
        }
    }

    public List<ItemType> getItemTypes() {
        List<ItemType> res = new ArrayList<ItemType>();
        res.add(new ItemType(1, R.layout.item_hot_match_football));
        return res;
    }

    /**
     * Every view is written on each bind, including the empty and hidden cases, because the holder
     * may still show a previous match. A bean without a match returns early.
     */
    public void bindFootballMatch(BaseViewHolder helper, HotMatchScoreBean bean, int position) {
        MatchScheduleListItemBean item = bean.getMatch();
        if (item == null) {
            return;
        }
        TextView tv_match_name = helper.getView(R.id.tv_match_name);
        TextView tv_match_time = helper.getView(R.id.tv_match_time);
        TextView tv_match_live_time = helper.getView(R.id.tv_match_live_time);
        ShineButton hisfrStarIv = helper.getView(R.id.hisfrStarIv);
        ImageView iv_match_icon_away = helper.getView(R.id.iv_match_icon_away);
        ImageView iv_match_icon_home = helper.getView(R.id.iv_match_icon_home);
        TextView iv_match_name_away = helper.getView(R.id.iv_match_name_away);
        TextView iv_match_name_home = helper.getView(R.id.iv_match_name_home);
        ImageView iv_sjx_icon_away = helper.getView(R.id.iv_sjx_icon_away);
        ImageView iv_sjx_icon_home = helper.getView(R.id.iv_sjx_icon_home);
        TextView tv_match_rank_away = helper.getView(R.id.tv_match_rank_away);
        TextView tv_match_rank_home = helper.getView(R.id.tv_match_rank_home);
        TextView tv_match_away_score = helper.getView(R.id.tv_match_away_score);
        TextView tv_match_home_score = helper.getView(R.id.tv_match_home_score);
        ImageView iv_match_ani = helper.getView(R.id.iv_match_ani);

        tv_match_name.setText(Utils.getLocalizedName(Constants.ScoreSetConstant.Companion.getSetCount(), item.leagueName, item.tcLeagueName, item.enLeagueName, 0, 0));
        tv_match_name.setTextColor(Utils.parseColor(item.getLeagueColor(), SkinCompatResources.getColor(context, R.color.skin_505B71_CCFFFFFF)));
        ImgLoadUtil.loadImageWithMipmapPlaceholder(context, item.guestTeamLogo, iv_match_icon_away);
        ImgLoadUtil.loadImageWithMipmapPlaceholder(context, item.hostTeamLogo, iv_match_icon_home);
        tv_match_time.setText(TimeUtils.formatTime(item.matchTime, timeFormat));
        // A rank of "5" shows as "[5]"; an empty rank clears the text.
        if (!TextUtils.isEmpty(item.guestTeamRank)) {
            tv_match_rank_away.setText("[" + item.guestTeamRank + "]");
        } else {
            tv_match_rank_away.setText("");
        }
        if (!TextUtils.isEmpty(item.hostTeamRank)) {
            tv_match_rank_home.setText("[" + item.hostTeamRank + "]");
        } else {
            tv_match_rank_home.setText("");
        }
        // The variable first holds the localized host name for the home view, then is reused for
        // the guest name.
        String guestTeamName = Utils.getLocalizedName(Constants.ScoreSetConstant.Companion.getSetCount(), item.hostTeamName, item.tcHostTeamName, item.enHostTeamName, 1, 0);
        setTruncatedText(guestTeamName, iv_match_name_home);
        guestTeamName = Utils.getLocalizedName(Constants.ScoreSetConstant.Companion.getSetCount(), item.guestTeamName, item.tcGuestTeamName, item.enGuestTeamName, 1, 0);
        setTruncatedText(guestTeamName, iv_match_name_away);
        hisfrStarIv.setChecked(item.focus == 1);
        // The star is shown and clickable only when getStatus() is 1; otherwise it is hidden and
        // its click listener cleared.
        if (item.getStatus() == 1) {
            hisfrStarIv.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.hisfrStarIv);
        } else {
            hisfrStarIv.setVisibility(View.GONE);
            helper.setOnClickListener(R.id.hisfrStarIv, null);
        }
        ScoreListEventLayout eventLayout = helper.getView(R.id.scoreListEventLayout);
        if (eventLayout != null) {
            // The timeline needs all three conditions: the match is playing, it is followed (focus
            // == 1), and the f_Axis preference is on, which it is when never set. Before binding,
            // the item's matchEventBean is replaced with the manager's current events for this
            // matchId.
            boolean axisOn = SpUtil.getBoolean("f_Axis", true);
            if (item.isPlaying() && item.focus == 1 && axisOn) {
                item.matchEventBean = MatchEventDataManager.getInstance().getEvent(item.matchId);
                eventLayout.setVisibility(View.VISIBLE);
                eventLayout.bindData(item.hostTeamLogo, item.guestTeamLogo, item.matchId, item.timePlayed, item.matchEventBean);
            } else {
                eventLayout.setVisibility(View.GONE);
            }
        }

        MatchAdapterHelper.bindAnimIcon(item, iv_match_ani, context);

        MatchScheduleTodayStatsResponseItemBean penalty = item.penalty;
        // Without penalty data all four card counts are set to 0, so no count carries over from a
        // recycled row.
        if (penalty != null) {
            MatchAdapterHelper.setCardCount(helper, R.id.tv_red_card_home, penalty.getHostRed());
            MatchAdapterHelper.setCardCount(helper, R.id.tv_yellow_card_home, penalty.getHostYellow());
            MatchAdapterHelper.setCardCount(helper, R.id.tv_red_card_away, penalty.getGuestRed());
            MatchAdapterHelper.setCardCount(helper, R.id.tv_yellow_card_away, penalty.getGuestYellow());
        } else {
            MatchAdapterHelper.setCardCount(helper, R.id.tv_red_card_home, 0);
            MatchAdapterHelper.setCardCount(helper, R.id.tv_yellow_card_home, 0);
            MatchAdapterHelper.setCardCount(helper, R.id.tv_red_card_away, 0);
            MatchAdapterHelper.setCardCount(helper, R.id.tv_yellow_card_away, 0);
        }

        MatchAdapterHelper.setJcRound(helper, R.id.tv_jc, item.getJcRound());
        MatchAdapterHelper.setTipsTag(helper, R.id.tv_tip, item.getHasTips());
        MatchAdapterHelper.setHotTag(helper, R.id.tv_material, item.getHasHot());

        // When status is 4 or the status code is 41 or 42, the score shows the team scores in red,
        // unless getStatus() is 1 or 4, in which case it shows grey "-".
        if ((4 == item.status || 41 == item.statusCode || 42 == item.statusCode)) {
            // getStatus() 1 or 4 shows grey dashes; any other state shows both scores in red
            // through formatScore.
            if (item.getStatus() == 1 || item.getStatus() == 4) {
                tv_match_home_score.setText("-");
                tv_match_away_score.setText("-");
                tv_match_home_score.setTextColor(SkinCompatResources.getColor(context, R.color.skin_9BA7BD_66ffffff));
                tv_match_away_score.setTextColor(SkinCompatResources.getColor(context, R.color.skin_9BA7BD_66ffffff));
            } else {
                tv_match_home_score.setText(formatScore(MatchAdapterHelper.getScore(true, item)));
                tv_match_away_score.setText(formatScore(MatchAdapterHelper.getScore(false, item)));
                tv_match_home_score.setTextColor(ContextCompat.getColor(context, R.color.color_ff4343));
                tv_match_away_score.setTextColor(ContextCompat.getColor(context, R.color.color_ff4343));
            }
        } else {
            // Outside the status-4 and code-41/42 case the same rule holds: getStatus() 1 or 4
            // gives grey dashes, otherwise red scores.
            if (item.getStatus() == 1 || item.getStatus() == 4) {
                tv_match_home_score.setText("-");
                tv_match_away_score.setText("-");
                tv_match_home_score.setTextColor(SkinCompatResources.getColor(context, R.color.skin_9BA7BD_66ffffff));
                tv_match_away_score.setTextColor(SkinCompatResources.getColor(context, R.color.skin_9BA7BD_66ffffff));
            } else {
                tv_match_home_score.setText(formatScore(MatchAdapterHelper.getScore(true, item)));
                tv_match_away_score.setText(formatScore(MatchAdapterHelper.getScore(false, item)));
                tv_match_home_score.setTextColor(ContextCompat.getColor(context, R.color.color_ff4343));
                tv_match_away_score.setTextColor(ContextCompat.getColor(context, R.color.color_ff4343));
            }
        }
        tv_match_live_time.setText(ConstantStatusCode.getSCString(item.matchTime, item.status, item.statusCode, (int) item.timePlayed, item.getTimeInjuryAdd(), 1));
        // Status 2 colors the live-time text red (0xffff4343); other statuses use the skin's muted
        // color.
        tv_match_live_time.setTextColor(item.status == 2 ? 0xffff4343 : SkinCompatResources.getColor(context, R.color.skin_9BA7BD_66ffffff));
        if (item.status == 2) {
            boolean isShow = MatchAdapterHelper.isFlickerStatus(item.statusLable);
            helper.setGone(R.id.tvScoreTag, isShow);
            ((FlickerClock) helper.getView(R.id.tvScoreTag)).setFlickering(isShow);
            // Only a live match with a pushed score update plays the score animation.
            if (item.isScorePush) {
                MatchAdapterHelper.playScoreAnimation(tv_match_home_score, tv_match_away_score, item);
            }
        } else {
            // For any status other than 2 the flicker tag is hidden and stops flickering.
            helper.setGone(R.id.tvScoreTag, false);
            ((FlickerClock) helper.getView(R.id.tvScoreTag)).setFlickering(false);
        }
        // Both markers are hidden first so a recycled row never keeps one. They are shown only
        // when the two scores are equal and current period data exists; the side whose team1 or
        // team2 value is higher gets its marker, and a tie in period values leaves both hidden.
        iv_sjx_icon_away.setVisibility(View.INVISIBLE);
        iv_sjx_icon_home.setVisibility(View.INVISIBLE);

        if (item.hostTeamScore == item.guestTeamScore && item.period != null && item.period.getCurrent() != null) {
            if (item.period.getCurrent().getTeam1() > item.period.getCurrent().getTeam2()) {
                iv_sjx_icon_home.setVisibility(View.VISIBLE);
                iv_sjx_icon_away.setVisibility(View.INVISIBLE);
            } else if (item.period.getCurrent().getTeam1() < item.period.getCurrent().getTeam2()) {
                iv_sjx_icon_home.setVisibility(View.INVISIBLE);
                iv_sjx_icon_away.setVisibility(View.VISIBLE);
            }
        }
        MatchAdapterHelper.bindStatusViews(item, helper, context);
        MatchAdapterHelper.applyItemBackground(helper.getView(R.id.adapterRoot), item, 1);
        updateOnlineCount(helper, item.getHotValue());
        //判断比赛的赔率是否需要显示。
        if (item.adO != null) {//说明要显示赔率。。。
            bindOdds(helper, item, position);
        } else {
            // Without adO the odds column is hidden, so odds from a previously bound match do not
            // stay on screen.
            helper.setVisible(R.id.layoutOdd, false);
        }
        // Registers the end_view click with the adapter's child-click handling on each bind.
        helper.addOnClickListener(R.id.end_view);
    }

    /**
     * 赔率
     */
    public void bindOdds(final BaseViewHolder holder, MatchScheduleListItemBean lbmatch, final int position) {
        // Returns without changes on a null holder or match, and also below when the match is not
        // finished, playing or waiting.
        if (holder == null || lbmatch == null) {
            return;
        }
        // The odds setting comes from the title constant parsed as an int; text that does not
        // parse gives 1.
        int oddsSetting = StringParser.toInt(Constants.ScoreSetConstant.Companion.getTitle(), 1);
        if (!(lbmatch.isFinished() || lbmatch.isPlaying() || lbmatch.isWaiting())) {
            return;
        }
        final ViewGroup oddsLayout = holder.getView(R.id.layoutOdd);
        oddsLayout.setVisibility(View.VISIBLE);
        final TextView topView = holder.getView(R.id.tv_odd_top);
        final TextView midView = holder.getView(R.id.tv_odd_mid);
        final TextView bottomView = holder.getView(R.id.tv_odd_bottom);
        // The itemView tag under the layoutOdd id keeps the detach listener from the last bind;
        // removing it first leaves at most one such listener on this itemView however often the
        // row is rebound.
        Object previousListener = holder.itemView.getTag(R.id.layoutOdd);
        if (previousListener instanceof View.OnAttachStateChangeListener) {
            holder.itemView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) previousListener);
        }
        View.OnAttachStateChangeListener detachListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // On detach the three cells are reset through the manager; position is the one
                // captured at this bind.
                if (oddsManager != null) {
                    oddsManager.resetOddsView(topView);
                    oddsManager.resetOddsView(midView);
                    oddsManager.resetOddsView(bottomView);
                    Logan.log("0xdetach", "positon=" + position);
                }
            }
        };
        holder.itemView.setTag(R.id.layoutOdd, detachListener);
        holder.itemView.addOnAttachStateChangeListener(detachListener);
        // Overrides the VISIBLE set above: the column stays visible only when isMatchToggleSix()
        // is true, otherwise it becomes INVISIBLE and still takes its space.
        oddsLayout.setVisibility(MatchConfig.isMatchToggleSix() ? View.VISIBLE : View.INVISIBLE);
        int matchState = lbmatch.getStatus();
        String value0 = "";
        String value1 = "";
        String value2 = "";

        // value0, value1 and value2 feed the top, middle and bottom cells. Setting 2 fills top and
        // bottom, any other setting fills only the middle.
        MatchOdsItemBean odds = pickOdds(lbmatch.getOds(), oddsSetting, matchState);

        if (odds != null) {
            //先判断是不是封了盘口。
            if (!"0".equals(odds.getActive())) {
                // States 1 and 2 take the current values; states 3 and 4 take the value0 variants;
                // any other state leaves the middle empty.
                if (matchState == 1 || matchState == 2) {
                    if (oddsSetting != 2) {
                        value1 = odds.getOvalue();
                    } else {
                        value0 = odds.getValueForType2();
                        value2 = odds.getValueForType1();
                    }
                } else if (matchState == 3 || matchState == 4) {
                    if (oddsSetting != 2) {
                        value1 = odds.getOvalue0();
                    } else {
                        value0 = odds.getValue0ForType2();
                        value2 = odds.getValue0ForType1();
                    }
                } else {
                    value1 = "";
                }
            } else {
                // An active flag of "0" puts the fixed label 封 in the middle cell instead of a
                // value.
                value1 = "封";
            }
        } else {
            // With no odds record the middle cell shows getSearchOds() as text; when that returns
            // null the concatenation yields "null", which the checks below skip.
            value1 = lbmatch.getSearchOds() + "";
        }
        // A value equal to the text "null" is never written, so that cell keeps whatever it showed
        // before.
        if (!value0.equals("null")) {
            topView.setText(value0);
        }
        if (!value1.equals("null")) {
            midView.setText(value1);
        }
        if (!value2.equals("null")) {
            bottomView.setText(value2);
        }
        // Colors are read at indices 0 to 2, one per cell in top, middle, bottom order, so
        // compareOdds must return at least three entries. It is called with the same matchId,
        // setting and values before updateOdds receives them.
        int[] colors = oddsManager.compareOdds(lbmatch.getMatchId(), oddsSetting, value0, value1, value2);
        oddsManager.flashOdds(topView, colors[0]);
        oddsManager.flashOdds(midView, colors[1]);
        oddsManager.flashOdds(bottomView, colors[2]);
        oddsManager.updateOdds(lbmatch.getMatchId(), oddsSetting, value0, value1, value2);
    }
}
