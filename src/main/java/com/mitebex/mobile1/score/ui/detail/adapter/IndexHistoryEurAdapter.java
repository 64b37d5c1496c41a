/*
 * Binds IndexHistoryItem rows into layout q_gb over alternating skin backgrounds. Each row shows
 * the date as yy/MM/dd, the league, names passed through SubStringUtil.truncate with 4, the score,
 * and three odds values, each passed through MatchIndexUtil.formatOdds. The mode is fixed at
 * construction and read by convert, buildScoreText and getScoreColor, so names, score order and
 * score colour stay in step.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.DateUtil;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.utils.SubStringUtil;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.common.utils.MatchIndexUtil;
import com.mitebex.mobile1.score.data.IndexHistoryItem;

import java.util.ArrayList;

/**
 * Rows of past matches with three odds columns. Mode 1 colours the score by result, and mode 2
 * swaps the team name columns and the score.
 */
public class IndexHistoryEurAdapter extends BaseQuickAdapter<IndexHistoryItem, BaseViewHolder> {

    /**
     * Only 1 and 2 are checked; other values show host first with the default score colour.
     */
    private int mode;

    public IndexHistoryEurAdapter(int mode) {
        super(R.layout.q_gb, new ArrayList<>());
        this.mode = mode;
    }

    private String formatNumber(String value, String fallback) {
        if (TextUtils.isEmpty(value)) {
            return fallback;
        }
        try {
            return String.valueOf(Float.parseFloat(value));
        } catch (Exception e) {
            return value;
        }
    }

    private SpannableStringBuilder buildScoreText(IndexHistoryItem item) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Scores display as given, so 2 and 1 display as "2-1" (mode 2: "1-2"). Missing scores
        // display as "0".
        String hostScore = TextUtils.isEmpty(item.getHostTeamScore()) ? "0" : item.getHostTeamScore();
        String guestScore = TextUtils.isEmpty(item.getGuestTeamScore()) ? "0" : item.getGuestTeamScore();
        ssb.append(mode == 2 ? guestScore + "-" + hostScore : hostScore + "-" + guestScore);
        return ssb;
    }

    /**
     * Colours only in mode 1 and compares the item's host and guest scores, not the displayed
     * order. Example: "3" and "0" give 0xFFFF0505, "0" and "3" give 0xFF4185FF, and equal scores
     * give 0xFF009900. A score that StringParser.toInt turns into its -1 fallback keeps the
     * default colour.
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
        // The match time string is turned into a long by StringParser.toLong before DateUtil
        // formats it.
        helper.setText(R.id.tv_time, DateUtil.formatDate(StringParser.toLong(item.getMatchTime()), "yy/MM/dd"));
        helper.setText(R.id.iv_league, item.getLeagueName());

        // Mode 2 swaps the names, and buildScoreText swaps the score with them.
        String hostTeamName = mode == 2 ? item.getGuestTeamName() : item.getHostTeamName();
        String guestTeamName = mode == 2 ? item.getHostTeamName() : item.getGuestTeamName();

        helper.setText(R.id.tv_host, SubStringUtil.truncate(hostTeamName, 4));
        helper.setText(R.id.tv_score, buildScoreText(item));
        helper.setText(R.id.tv_guest, SubStringUtil.truncate(guestTeamName, 4));
        helper.setTextColor(R.id.tv_score, getScoreColor(item));

        // tv_pk02 gets the type X value and tv_pk03 the type 2 value; the order of these three
        // calls does not change which view gets which value.
        helper.setText(R.id.tv_pk01, MatchIndexUtil.formatOdds(item.getOvalueForType1()));
        helper.setText(R.id.tv_pk03, MatchIndexUtil.formatOdds(item.getOvalueForType2()));
        helper.setText(R.id.tv_pk02, MatchIndexUtil.formatOdds(item.getOvalueForTypeX()));

        // Stripes rows by position parity with two colours from SkinCompatResources; setting it on
        // every bind keeps a recycled row from showing the wrong stripe.
        helper.itemView.setBackgroundColor(position % 2 == 0 ?
                SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_f6f7f9_14ffffff) :
                SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_white_transparent));
    }
}
