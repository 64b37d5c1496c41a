/*
 * Supplies the basketball variant of the shared lineup screen, which lists both coaches, starters
 * and substitutes. The base fragment drives the screen and calls two hooks here: loadLineup starts
 * the basketball lineup request, and lineupData returns the LiveDataWrap that will receive that
 * result.
 */
package com.mitebex.mobile1.score.ui.detail.fragment.basketball;

import android.os.Bundle;

import com.mitebex.mobile1.baselib.api.data.MatchBasketBallLineup;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.score.data.MatchItemBean;
import com.mitebex.mobile1.score.ui.detail.fragment.MatchBattleArrayFragment;
import com.mitebex.mobile1.score.ui.detail.vm.MatchBattleArrayVM;

/**
 * 篮球比赛详情 --> 球员：双方教练、首发与替补（MatchBattleArrayFragment 的列表），数据来自篮球阵容请求。
 */
public class BasketballMatchBattleArrayFragment extends MatchBattleArrayFragment {

    /**
     * matchItem must not be null; only its match id goes into the arguments, under the key
     * "matchId".
     */
    public static BasketballMatchBattleArrayFragment newInstance(MatchItemBean matchItem) {
        BasketballMatchBattleArrayFragment fragment = new BasketballMatchBattleArrayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("matchId", matchItem.getMatchId());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadLineup(MatchBattleArrayVM viewModel, int matchId) {
        // Only starts the request; the result arrives later through the LiveDataWrap returned by
        // lineupData, so both hooks must use the same view model.
        viewModel.loadBasketballLineup(matchId);
    }

    @Override
    protected LiveDataWrap<MatchBasketBallLineup> lineupData(MatchBattleArrayVM viewModel) {
        return viewModel.getBasketballLineup();
    }
}
