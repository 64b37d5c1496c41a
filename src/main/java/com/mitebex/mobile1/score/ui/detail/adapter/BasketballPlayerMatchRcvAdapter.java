/*
 * Renders one basketball player's past games as list rows, each showing the teams, the match date
 * and time, minutes played, points, and the full-time and half-time scores. The theme flag given
 * to the constructor is fixed for the adapter's life. It decides how the points cell is styled in
 * convert and which page mode is passed when a row is tapped. The whole row is clickable and opens
 * that match's page through the router.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.api.data.BasketBallPlayerMatch;
import com.mitebex.mobile1.baselib.constant.RouterIntent;
import com.mitebex.mobile1.common.utils.TimeUtil;
import com.mitebex.mobile1.score.R;

/**
 * 篮球球员历史比赛记录adapter
 */
public class BasketballPlayerMatchRcvAdapter extends BaseQuickAdapter<BasketBallPlayerMatch, BaseViewHolder> {
    private float heightRatio = 1.4f;
    /**
     * Set only in the constructor; the dark branch uses skin text styles, while the light branch
     * uses white text on a background chosen by points.
     */
    private boolean isDarkTheme;

    public BasketballPlayerMatchRcvAdapter(boolean isDarkTheme) {
        // Rows start with no data; items are supplied later through the base adapter.
        super(R.layout.q_0d, null);
        this.isDarkTheme = isDarkTheme;
    }

    @Override
    protected void convert(BaseViewHolder helper, BasketBallPlayerMatch item, int index) {

        helper.setText(R.id.tv_item_match_host_name, item.homeTeamName);
        helper.setText(R.id.tv_item_match_guest_name, item.awayTeamName);

        helper.setText(R.id.tv_item_match_date, TimeUtil.formatTime(item.matchTime, "MM-dd"));
        helper.setText(R.id.tv_item_match_time, TimeUtil.formatTime(item.matchTime, "HH:mm"));

        // A null or empty playerTime shows "-", otherwise only the part before the separator is
        // shown.
        helper.setText(R.id.tv_playerTime, TextUtils.isEmpty(item.playerTime) ? "-" : formatPlayerTime(item.playerTime));

        if (isDarkTheme) {
            helper.setText(R.id.tv_score, item.points + "");
            SkinCompatResources.setTextAppearance(
                helper.getView(R.id.tv_score),
                R.style.skin_text_333333_e6ffffff,
                R.color.skin_333333_e6ffffff);
            SkinCompatResources.setTextAppearance(
                helper.getView(R.id.tv_playerTime),
                R.style.skin_text_333333_e6ffffff,
                R.color.skin_333333_e6ffffff);
        } else {
            helper.setTextColor(R.id.tv_score, Color.parseColor("#FFFFFF"));
            SkinCompatResources.setTextAppearance(
                    helper.getView(R.id.tv_playerTime),
                    R.style.skin_text_9BA7BD_66ffffff,
                    R.color.skin_9BA7BD_66ffffff);
            helper.setText(R.id.tv_score, item.points + "");
            // Points choose one of four backgrounds, tested from the highest threshold down: at
            // least 9, at least 8, at least 7, or lower. For example, 8 fails the first test and
            // picks the second drawable.
            if (item.points >= 9) {
                helper.setBackgroundRes(R.id.tv_score, R.drawable.h_fi);
            } else if (item.points >= 8) {
                helper.setBackgroundRes(R.id.tv_score, R.drawable.h_f0);
            } else if (item.points >= 7) {
                helper.setBackgroundRes(R.id.tv_score, R.drawable.h_fb);
            } else {
                helper.setBackgroundRes(R.id.tv_score, R.drawable.h_fd);
            }
        }

        // Scores are joined as home-away exactly as stored, for example "98-87" for the full time
        // and "50-41" for the half.
        String wholeScore = item.homeTeamScore + "-" + item.awayTeamScore;
        String halfScore = item.homeTeamHalfTimeScore + "-" + item.awayTeamHalfTimeScore;
        helper.setText(R.id.tv_item_match_whole_score, wholeScore);
        helper.setTextColor(R.id.tv_item_match_whole_score, getScoreColor(item));
        helper.setText(R.id.tv_item_match_half_score, halfScore);

        helper.itemView.setOnClickListener(v -> openMatch(item, v));


    }


    /**
     * If either full-time score is empty, the row gets the fallback color. Otherwise both must
     * parse as integers and are compared home against away, giving one color each for level, home
     * lower and home higher.
     */
    private int getScoreColor(BasketBallPlayerMatch match) {
        if (TextUtils.isEmpty(match.homeTeamScore) || TextUtils.isEmpty(match.awayTeamScore)) {
            return 0xFF55AE56;
        }
        int homeTeamScore = Integer.valueOf(match.homeTeamScore);
        int awayTeamScore = Integer.valueOf(match.awayTeamScore);

        if (homeTeamScore == awayTeamScore) {
            return 0xFF4185FF;
        } else if (homeTeamScore < awayTeamScore) {
            return 0xFF009900;
        } else if (homeTeamScore > awayTeamScore) {
            return 0xFFFF4343;
        } else {
            return 0xFF55AE56;
        }
    }

    /**
     * The router receives page mode 2 for the dark theme and 1 otherwise.
     */
    private void openMatch(BasketBallPlayerMatch match, View view) {
        RouterIntent.openMatchPage(
            mContext,
            match.matchId,
            isDarkTheme ? 2 : 1
        );
    }


    /**
     * ':' is checked before '.', so "32:15" and "32.5" both give "32". Text with neither separator
     * is returned unchanged.
     */
    private String formatPlayerTime(String playerTime) {
        String time = playerTime;
        if (playerTime.contains(":")) {
            String[] times = playerTime.split(":");
            time = times[0];
        } else if (playerTime.contains(".")) {
            String[] times = playerTime.split("\\.");
            time = times[0];
        }
        return time;
    }
}
