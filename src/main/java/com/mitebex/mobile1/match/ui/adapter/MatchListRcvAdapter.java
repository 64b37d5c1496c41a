/*
 * Binds a mixed match list into a RecyclerView row by row. Item type 1 is drawn as a finished
 * match, type 2 as a time-only header row, and every other type as a not-started or live match.
 * boMode chooses the layouts and moves series scores into top and bottom views with gold-lead
 * labels. lastItems remembers the previous live state per match id, so a later bind can animate
 * any score that went up. A finished bind drops that entry. Because rows are recycled, each binder
 * hides or resets shared views before it shows the ones it needs.
 */
package com.mitebex.mobile1.match.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.data.MatchItem;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.utils.TimeUtils;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.widget.ScoreAnchorView;
import com.mitebex.mobile1.common.widget.shinebutton.ShineButton;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.manager.ESportPushManager;
import com.mitebex.mobile1.match.model.MatchStatus;
import com.mitebex.mobile1.match.util.MatchUtil;
import com.mitebex.mobile1.match.util.TeamNameUtils;
import com.mitebex.mobile1.utils.DpUtil;
import com.mitebex.mobile1.utils.NumUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class MatchListRcvAdapter extends BaseMultiItemQuickAdapter<MatchItem, BaseViewHolder> {
    private Context context;
    /**
     * Keyed by match id and holding the item from the previous live bind. notifyScoreChange adds
     * and replaces entries, and bindFinished removes them.
     */
    private Map<String, MatchItem> lastItems;
    private boolean boMode;
    /**
     * Hours and minutes in the device locale. It is used only when useTimeHeader is on.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * Read only for finished rows in display mode 3.
     */
    private boolean hideStar = false;
    /**
     * When true, the league-name view shows the kick-off time, and the start-time view is hidden.
     */
    private boolean useTimeHeader;

    /**
     * Only the value 3 is checked, in bindFinished. The one-argument constructor passes 0.
     */
    int displayMode;
    public void setHideStar(boolean hide) {
        this.hideStar = hide;
    }

    public void setUseTimeHeader(boolean use) {
        this.useTimeHeader = use;
    }

    /**
     * Defaults to the non-BO layouts and display mode 0.
     */
    public MatchListRcvAdapter(Context context) {
        this(context, false, 0);
    }

    /**
     * The adapter starts with an empty list, so rows are supplied later. In BO mode, types 0 and 1
     * share one layout, so that layout must hold the views used by both bindStatus and
     * bindFinished. Type 2 uses the same layout in either mode.
     */
    public MatchListRcvAdapter(Context context, boolean boMode, int displayMode) {
        super(new ArrayList<>());
        this.displayMode = displayMode;
        this.boMode = boMode;
        if (boMode) {
            addItemType(0, R.layout.z_a);
            addItemType(1, R.layout.z_a);
        } else {
            addItemType(0, R.layout.z_q);
            addItemType(1, R.layout.z_p);
        }
        addItemType(2, R.layout.i_c);
        this.context = context;
        lastItems = new HashMap<>();
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, MatchItem item, int position) {
        // A null item binds nothing.
        if (item == null) {
            return;
        }
        // Type 1 means finished and type 2 means a time header. Any other value, including 0, is
        // drawn as not started or live.
        switch (item.getItemType()) {
            case 1:
                bindFinished(holder, item);
                break;
            case 2:
                bindTimeOnly(holder, item);
                break;
            default:
                bindStatus(holder, item);
                break;
        }
    }

    /**
     * A hot value above 9999 is capped as red "9999+", and the static icon is swapped for the
     * playing Lottie animation. For example, 12000 shows "9999+", while 9999 still shows "9999".
     * The else branch restores the style, the icon and the hidden animation, because a recycled
     * view may come from a hot row.
     */
    private void bindOnlineCount(BaseViewHolder holder, MatchItem item) {
        TextView tvOnlinePeopleNum = holder.getView(R.id.tv_online_people_num);
        ImageView ivOnlineNumIcon = holder.getView(R.id.iv_online_num_icon);
        LottieAnimationView lottieAnimationView = holder.getView(R.id.lav_hot_animation);
        if (item.hot > 9999) {
            tvOnlinePeopleNum.setText("9999+");
            tvOnlinePeopleNum.setTextColor(Color.parseColor("#ff4343"));
            ivOnlineNumIcon.setVisibility(View.GONE);
            lottieAnimationView.setVisibility(View.VISIBLE);
            lottieAnimationView.playAnimation();
        } else {
            tvOnlinePeopleNum.setText("" + item.hot);
            tvOnlinePeopleNum.setTextAppearance(R.style.style_skin_8c98b4_66ffffff);
            tvOnlinePeopleNum.setVisibility(View.VISIBLE);
            ivOnlineNumIcon.setVisibility(View.VISIBLE);
            lottieAnimationView.setVisibility(View.GONE);
        }
    }

    /**
     * A null list becomes empty, so MatchUtil.toAchieveList always gets a list. A new adapter and
     * layout manager are made on every bind. Outside BO mode the host row is laid out in reverse,
     * while the away row always runs in normal order.
     */
    private void bindHostAchieve(BaseViewHolder holder, MatchItem item) {
        List<Integer> awards = item.getHostAchieveList();
        if (awards == null) {
            awards = new ArrayList<>();
        }

        RecyclerView rcvItemLeftAchieve = holder.getView(R.id.rcv_item_left_achieve);
        rcvItemLeftAchieve.setVisibility(View.VISIBLE);
        rcvItemLeftAchieve.setAdapter(new MatchListAchieveRcvAdapter(MatchUtil.toAchieveList(item.getMatchType(), awards)));
        rcvItemLeftAchieve.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, !boMode));
    }

    private void bindAwayAchieve(BaseViewHolder holder, MatchItem item) {
        List<Integer> awards = item.getAwayAchieveList();
        if (awards == null) {
            awards = new ArrayList<>();
        }

        RecyclerView rcvAchieve = holder.getView(R.id.rcv_item_right_achieve);
        rcvAchieve.setVisibility(View.VISIBLE);
        rcvAchieve.setAdapter(new MatchListAchieveRcvAdapter(MatchUtil.toAchieveList(item.getMatchType(), awards)));
        rcvAchieve.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Fills the header, teams, follow star and indicator icons shared by live, not-started and
     * finished rows. Colours are set in both branches because recycled views keep their last
     * colour.
     */
    private void bindMatchInfo(BaseViewHolder holder, MatchItem item) {
        if(useTimeHeader){
            holder.setVisible(R.id.tv_match_start_time, false);
            holder.setText(R.id.tv_match_league_name, TimeUtils.formatTime(item.getMatchTime(), timeFormat));
            holder.setTextColor(R.id.tv_match_league_name, 0xFF959DB0);
        } else {
            holder.setText(R.id.tv_match_start_time, item.getMatchTimeStr());
            holder.setVisible(R.id.tv_match_start_time, true);
            holder.setText(R.id.tv_match_league_name, item.getLeagueName());
            holder.setTextColor(R.id.tv_match_league_name, 0xFFBE6ED2);
        }
        // For example, getBo() of 3 shows "BO3".
        holder.setText(R.id.tv_match_bo_type, "BO" + item.getBo());
        ((ShineButton) holder.getView(R.id.hisfrStarIv)).setChecked(item.getHasFollow() == 1);
        holder.addOnClickListener(R.id.hisfrStarIv);

        ImgLoadUtil.loadImageWithOiPlaceholder(context, item.getHostLogo(),
                holder.getView(R.id.iv_item_left_team_logo));
        TeamNameUtils.setTeamName(item.getHostName(),
                holder.getView(R.id.tv_item_left_team_name),
                -2,
                -1);

        ImgLoadUtil.loadImageWithOiPlaceholder(context, item.getAwayLogo(),
                holder.getView(R.id.iv_item_right_team_logo));

        TeamNameUtils.setTeamName(item.getAwayName(),
                holder.getView(R.id.tv_item_right_team_name),
                -2,
                -1);

        ImageView ivMatchAnchor = holder.getView(R.id.iv_match_anchor);
        ScoreAnchorView anchorView = holder.getView(R.id.anchor_view);
        // In this adapter's setGone, true means visible. All three indicators are hidden first,
        // then at most one is shown. The priority is: anchor avatar; then the live icon while
        // status is below 3; then the lmt-mode icon; then the lv-mode icon for not-started
        // matches.
        holder.setGone(R.id.iv_match_anchor, false);
        holder.setGone(R.id.anchor_view, false);
        holder.setGone(R.id.hisfrLvModeIv, false);
        if (item.getHasAnchor() == 1) {// 有主播 才显示头像
            holder.setGone(R.id.anchor_view, true);
            // 加载 主播头像
            anchorView.setAnchor(item.getHeadImgUrl() + "");
            anchorView.showAnchor(true);
            holder.addOnClickListener(R.id.anchor_view);
        } else if (item.getHasLive() == 1 && item.getStatus() < 3) {
            holder.setGone(R.id.iv_match_anchor, true);
            ivMatchAnchor.setImageResource(R.mipmap.u_x);
        } else if (item.getLmtMode() == 1) {
            holder.setGone(R.id.iv_match_anchor, true);
            ivMatchAnchor.setImageResource(R.mipmap.c_o);
        }else if(item.getStatus()== MatchStatus.UN_START.code){
            holder.setGone(R.id.hisfrLvModeIv, true);
        }
    }


    //未开始与进行中的赛事
    private void bindStatus(BaseViewHolder holder, MatchItem item) {
        bindMatchInfo(holder, item);

        //赛事还未开始
        if (item.getStatus() == MatchStatus.UN_START.code) {
            // Not-started rows hide both battle scores. Non-BO rows show "vs" in place of the bar,
            // and BO rows hide the series scores.
            if (!boMode) {
                holder.setVisible(R.id.tv_item_vs, true);
                holder.setVisible(R.id.tv_item_bar, false);
            } else {
                holder.setVisible(R.id.tv_item_bo_score_top, false);
                holder.setVisible(R.id.tv_item_bo_score_bottom, false);
            }
            holder.setVisible(R.id.tv_item_left_score, false);
            holder.setVisible(R.id.tv_item_right_score, false);
        } else {// 赛事已开始
            if (!boMode){
                holder.setVisible(R.id.tv_item_vs, false);
                holder.setVisible(R.id.tv_item_bar, true);
            }

            // The animation check runs only for live matches, and before the new score text is
            // set. Other started statuses show scores without animation and leave lastItems
            // untouched.
            if (item.getStatus() == MatchStatus.MATCHING.code) {
                notifyScoreChange(holder, item);
            }

            holder.setVisible(R.id.tv_item_left_score, true);
            holder.setVisible(R.id.tv_item_right_score, true);
            holder.setText(R.id.tv_item_left_score, String.valueOf(item.getHostBattleScore()));
            holder.setText(R.id.tv_item_right_score, String.valueOf(item.getAwayBattleScore()));
        }

        // BO rows hide both gold-lead labels until the live branch decides which one to show.
        if (boMode) {
            holder.setVisible(R.id.tv_host_economic, false);
            holder.setVisible(R.id.tv_away_economic, false);
            holder.setText(R.id.tv_item_bo_score_top, item.getHostScore());
            holder.setText(R.id.tv_item_bo_score_bottom, item.getAwayScore());
        } else {
            // The full series score, for example "全:2-1", is hidden here and shown again only for
            // live rows.
            holder.setGone(R.id.tv_item_bo_score, false);
            holder.setText(R.id.tv_item_bo_score, "全:" + item.getHostScore() + "-" + item.getAwayScore());
        }

        TextView tvMatchState = holder.getView(R.id.tv_match_status);
        // Achievement lists are hidden by default, and only live rows rebind and show them.
        holder.setGone(R.id.rcv_item_left_achieve, false);
        holder.setGone(R.id.rcv_item_right_achieve, false);
        if (item.getStatus() == MatchStatus.MATCHING.code) {// 赛事进行中
            tvMatchState.setText(item.getMatchStatusStr());
            tvMatchState.setTextColor(AppUtils.getColor(R.color.color_ff4343));

            if (boMode) {
                holder.setGone(R.id.tv_item_bo_score_top, true);
                holder.setGone(R.id.tv_item_bo_score_bottom, true);
                // The sign of the difference picks the side. Host 5000 and away 3000 gives 2000 on
                // the host label. Swapping them gives -2000 on the away label. Equal values leave
                // both labels hidden.
                int diff = item.getHostGoldLead() - item.getAwayGoldLead();// 显示 经济领先
                if (diff > 0) {
                    holder.setVisible(R.id.tv_host_economic, true);
                    holder.setText(R.id.tv_host_economic, NumUtil.formatNumber(diff));
                } else if (diff < 0) {
                    holder.setVisible(R.id.tv_away_economic, true);
                    holder.setText(R.id.tv_away_economic, NumUtil.formatNumber(diff));
                }
            } else {
                holder.setGone(R.id.tv_item_bo_score, true);
            }
            bindHostAchieve(holder, item);
            bindAwayAchieve(holder, item);
        } else if (item.getStatus() == MatchStatus.UN_START.code) {// 赛事 未开始
            // Not-started rows get the label "未" in the muted style.
            holder.setText(R.id.tv_match_status, "未");
            tvMatchState.setTextAppearance(R.style.style_skin_8c98b4_66ffffff);
        }

        // 处理 热 与 在线
        bindOnlineCount(holder, item);
    }

    // 已经结束的赛事
    private void bindFinished(BaseViewHolder holder, MatchItem item) {
        bindMatchInfo(holder, item);
        if (displayMode == 3) {
            holder.setGone(R.id.hisfrStarIv, !hideStar);
            View leftTeamLogo = holder.getView(R.id.iv_item_left_team_logo);
            if (leftTeamLogo != null) {
                if (leftTeamLogo.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) leftTeamLogo.getLayoutParams();

                    params.leftMargin = DpUtil.dp2px(12.0F);
                }
            }
        } else {
            holder.setGone(R.id.hisfrStarIv, true);
            View leftTeamLogo = holder.getView(R.id.iv_item_left_team_logo);
            if (leftTeamLogo != null) {
                if (leftTeamLogo.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) leftTeamLogo.getLayoutParams();

                    params.leftMargin = DpUtil.dp2px(38.0F);
                }
            }
        }
        // BO rows hide the battle-score views and put the series score in the top and bottom
        // views. Non-BO rows reuse the left and right score views for the series score.
        if (boMode) {
            holder.setGone(R.id.tv_item_left_score, false);
            holder.setGone(R.id.tv_item_right_score, false);
            holder.setText(R.id.tv_item_bo_score_top, String.valueOf(item.getHostScore()));
            holder.setText(R.id.tv_item_bo_score_bottom, String.valueOf(item.getAwayScore()));
        } else {
            holder.setText(R.id.tv_item_left_score, String.valueOf(item.getHostScore()));
            holder.setText(R.id.tv_item_right_score, String.valueOf(item.getAwayScore()));
        }

        holder.setText(R.id.tv_match_status, "完");
        TextView tvMatchState = holder.getView(R.id.tv_match_status);
        tvMatchState.setTextAppearance(R.style.style_skin_8c98b4_66ffffff);
        // Dropping the finished match means a later live bind with the same id starts over,
        // recording first with no animation.
        if (lastItems.containsKey(item.getMatchId())) {
            lastItems.remove(item.getMatchId());
        }
        // 处理 热 与 在线
        bindOnlineCount(holder, item);
    }

    /**
     * Header rows set only the time text.
     */
    private void bindTimeOnly(BaseViewHolder holder, MatchItem item) {
        holder.setText(R.id.vicTitleTv, item.getMatchTimeStr());
    }

    // 显示推送的动画 更新比分
    private void notifyScoreChange(BaseViewHolder holder, MatchItem item) {
        if (item.isScorePush) {
            if (item.teamChange == 1) {
                TextView view = holder.getView(R.id.tv_item_left_team_name);
                ESportPushManager.showTeamChange(view, item);
            } else if (item.teamChange == 2) {
                TextView view = holder.getView(R.id.tv_item_right_team_name);
                ESportPushManager.showTeamChange(view, item);
            }
        }
        if (!lastItems.containsKey(item.getMatchId())) {
            lastItems.put(item.getMatchId(), item);
            return;
        }
        MatchItem lastItem = lastItems.get(item.getMatchId());
        if (lastItem == null) {
            return;
        }
        if (StringParser.toInt(item.getHostBattleScore()) > StringParser.toInt(lastItem.getHostBattleScore())) {
            View view = holder.getView(R.id.tv_item_left_score);
            ESportPushManager.animateScore(view, true);
        }
        if (StringParser.toInt(item.getAwayBattleScore()) > StringParser.toInt(lastItem.getAwayBattleScore())) {
            View view = holder.getView(R.id.tv_item_right_score);
            ESportPushManager.animateScore(view, true);
        }
        // Series scores are compared only in BO mode, where they have their own top and bottom
        // views. They use the second animation style, passing false.
        if (boMode) {
            if (StringParser.toInt(item.getHostScore()) > StringParser.toInt(lastItem.getHostScore())) {
                View view = holder.getView(R.id.tv_item_bo_score_top);
                ESportPushManager.animateScore(view, false);
            }
            if (StringParser.toInt(item.getAwayScore()) > StringParser.toInt(lastItem.getAwayScore())) {
                View view = holder.getView(R.id.tv_item_bo_score_bottom);
                ESportPushManager.animateScore(view, false);
            }
        }
        lastItems.put(item.getMatchId(), item);
    }

}
