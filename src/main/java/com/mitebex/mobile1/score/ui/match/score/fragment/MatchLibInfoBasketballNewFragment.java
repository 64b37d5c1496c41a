/*
 * Reuses the football league overview page as is and swaps only the view model class, so
 * basketball season team stats load through MatchLibInfoBasketballVM.
 */
package com.mitebex.mobile1.score.ui.match.score.fragment;

import com.mitebex.mobile1.baselib.api.BaseMatchLibInfoVM;
import com.mitebex.mobile1.score.ui.match.score.presenter.MatchLibInfoBasketballVM;

/**
 * 篮球联赛概况：与足球概况同一页面，数据取自篮球的 VM。
 */
public class MatchLibInfoBasketballNewFragment extends MatchLibInfoFootballFragmentNew {

    /**
     * Builds its arguments with the shared seasonArgs helper, so the inherited getIntentData finds
     * the season id.
     */
    public static MatchLibInfoBasketballNewFragment newInstance(String seasonId) {
        MatchLibInfoBasketballNewFragment fragment = new MatchLibInfoBasketballNewFragment();
        fragment.setArguments(seasonArgs(seasonId));
        return fragment;
    }

    @Override
    protected Class<? extends BaseMatchLibInfoVM> infoVMClass() {
        return MatchLibInfoBasketballVM.class;
    }
}
