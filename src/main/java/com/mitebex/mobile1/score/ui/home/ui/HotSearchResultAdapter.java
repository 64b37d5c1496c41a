/*
 * Adapter for the match search result list. Each row is filled from the match held in a
 * HotMatchScoreBean: league name, formatted start time, both team names, and the score or "VS".
 */
package com.mitebex.mobile1.score.ui.home.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.data.HotMatchScoreBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 赛事搜索结果：每行联赛名、开赛时间、主队、比分（未开赛为 VS）、客队。
 */
public class HotSearchResultAdapter extends BaseQuickAdapter<HotMatchScoreBean, BaseViewHolder> {

    /**
     * One formatter instance per adapter, created with the device's default locale and reused for
     * every row.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public HotSearchResultAdapter() {
        // Starts with an empty mutable list; the fragment replaces it later with setNewData.
        super(R.layout.item_hot_search_result, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, HotMatchScoreBean item, int position) {
        MatchScheduleListItemBean match = item.getMatch();
        // Beans without a match are skipped and their row is left as it is.
        if (match == null) {
            return;
        }
        helper.setText(R.id.tvSearchLeague, match.leagueName);
        // Date(long) reads matchTime as milliseconds since the epoch.
        helper.setText(R.id.tvSearchTime, timeFormat.format(new Date(match.matchTime)));
        helper.setText(R.id.tvSearchHost, match.hostTeamName);
        helper.setText(R.id.tvSearchGuest, match.guestTeamName);
        // Status 1 shows "VS" in place of a score; any other status shows, for example, "2 - 1".
        helper.setText(R.id.tvSearchScore, match.status == 1 ? "VS" : match.hostTeamScore + " - " + match.guestTeamScore);
    }
}
