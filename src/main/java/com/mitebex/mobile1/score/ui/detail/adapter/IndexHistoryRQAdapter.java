/*
 * Binds IndexHistoryItem rows for handicap history over alternating skin backgrounds. Each row
 * shows the date as yy/MM/dd, the league, names passed through SubStringUtil.truncate with 4, the
 * score, the raw handicap value, and a result tinted by which string resource it contains. The
 * mode is fixed at construction and shared by convert, buildScoreText and getScoreColor, so names,
 * score order and score colour agree.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.base.utils.TextTinter;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.DateUtil;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.utils.SubStringUtil;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.data.IndexHistoryItem;

import java.util.ArrayList;

/**
 * Handicap history rows, sharing layout q_g5 with the goal-line adapter. Mode 1 colours the score
 * by result, and mode 2 swaps the team name columns and the score.
 */
public class IndexHistoryRQAdapter extends BaseQuickAdapter<IndexHistoryItem, BaseViewHolder> {

    /**
     * Only 1 and 2 change anything; other values behave as host-first with the default score
     * colour.
     */
    private int mode;

    public IndexHistoryRQAdapter(int mode) {
        super(R.layout.q_g5, new ArrayList<>());
        this.mode = mode;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty; this is used for both scores and the
     * handicap value.
     */
    private String defaultIfEmpty(String value, String fallback) {
        return TextUtils.isEmpty(value) ? fallback : value;
    }

    /**
     * Resources z_s, z_3 and z_l are read through AppUtils.getString on each call and tested in
     * that order, and the first match wins. An empty result shows "-", and text matching none of
     * them keeps the skin's default colour.
     */
    private SpannableString colorResult(String result) {
        if (TextUtils.isEmpty(result)) {
            return TextTinter.tint("-", SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_333333_e6ffffff));
        }
        if (result.contains(AppUtils.getString(R.string.z_s))) {
            return TextTinter.tint(result, 0xFF4185FF);
        }
        if (result.contains(AppUtils.getString(R.string.z_3))) {
            return TextTinter.tint(result, 0xFFFF4343);
        }
        if (result.contains(AppUtils.getString(R.string.z_l))) {
            return TextTinter.tint(result, 0xFF009900);
        }
        return TextTinter.tint(result, SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_333333_e6ffffff));
    }

    /**
     * A missing score shows as 0, so an empty host score and guest "1" give "0-1". Mode 2 puts the
     * guest score first, like the names.
     */
    private SpannableStringBuilder buildScoreText(IndexHistoryItem item) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String hostScore = defaultIfEmpty(item.getHostTeamScore(), "0");
        String guestScore = defaultIfEmpty(item.getGuestTeamScore(), "0");
        ssb.append(mode == 2 ? guestScore + "-" + hostScore : hostScore + "-" + guestScore);
        return ssb;
    }

    /**
     * Colours only in mode 1, comparing the item's host and guest scores, not the displayed order.
     * Example: "2" and "0" give 0xFFFF0505, "0" and "2" give 0xFF4185FF, and "1" and "1" give
     * 0xFF009900. A score that StringParser.toInt turns into the -1 fallback keeps the default
     * colour.
     */
    private int getScoreColor(IndexHistoryItem item) {
        if (mode == 1) {
            int hostScore = StringParser.toInt(item.getHostTeamScore(), -1);
            int guestScore = StringParser.toInt(item.getGuestTeamScore(), -1);
            if (hostScore >= 0 && guestScore >= 0) {
                if (hostScore > guestScore) {
                    return 0xFFFF0505;
                }
                if (hostScore < guestScore) {
                    return 0xFF4185FF;
                }
                return 0xFF009900;
            }
        }
        return SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_333333_e6ffffff);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexHistoryItem item, int position) {
        helper.setText(R.id.tv_time, DateUtil.formatDate(StringParser.toLong(item.getMatchTime()), "yy/MM/dd"));
        helper.setText(R.id.iv_league, item.getLeagueName());

        // Mode 2 swaps the names, and buildScoreText swaps the score with them.
        String hostTeamName = mode == 2 ? item.getGuestTeamName() : item.getHostTeamName();
        String guestTeamName = mode == 2 ? item.getHostTeamName() : item.getGuestTeamName();

        helper.setText(R.id.tv_host, SubStringUtil.truncate(hostTeamName, 4));
        helper.setText(R.id.tv_score, buildScoreText(item));
        helper.setText(R.id.tv_guest, SubStringUtil.truncate(guestTeamName, 4));
        helper.setTextColor(R.id.tv_score, getScoreColor(item));

        // The handicap shows as stored, with "-" when missing; the goal-line adapter instead
        // passes its value through MatchIndexUtil.formatGoalLine.
        helper.setText(R.id.tv_pk1, defaultIfEmpty(item.getOvalue(), "-"));
        helper.setText(R.id.tv_pk2, colorResult(item.getResult()));

        // Even and odd positions get two different skin colours, set on every bind so recycled
        // rows keep the right stripe.
        helper.itemView.setBackgroundColor(position % 2 == 0 ?
                SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_f6f7f9_14ffffff) :
                SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_white_transparent));
    }
}
