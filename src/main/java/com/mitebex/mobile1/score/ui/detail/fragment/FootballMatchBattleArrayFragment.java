/*
 * Creates the football lineup page, a MatchBattleArrayFragment, from a match and a side mode.
 */
package com.mitebex.mobile1.score.ui.detail.fragment;

import android.os.Bundle;

import com.mitebex.mobile1.score.data.MatchItemBean;

/**
 * 足球比赛详情 --> 阵容：主客队教练、首发与替补（MatchBattleArrayFragment 的列表）。
 */
public class FootballMatchBattleArrayFragment extends MatchBattleArrayFragment {

    /**
     * @param sideMode 1 主队在左，2 主队在右（交给阵容列表的 adapter）
     */
    public static FootballMatchBattleArrayFragment newInstance(MatchItemBean matchItem, int sideMode) {
        FootballMatchBattleArrayFragment fragment = new FootballMatchBattleArrayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("matchId", matchItem.getMatchId());
        // The side mode goes into the argument named "sportType", next to the match id under
        // "matchId".
        bundle.putInt("sportType", sideMode);
        fragment.setArguments(bundle);
        return fragment;
    }
}
