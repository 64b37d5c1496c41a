package com.mitebex.mobile1.score.ui.home.ui;

import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.score.data.HotMatchScoreBean;

import java.util.List;

/**
 * Forwards score results to viewModel.hotScores, replacing the list without updating follow state
 * or sorting.
 */
class MatchHotVM$2 implements ApiCallback<List<HotMatchScoreBean>> {
    MatchHotVM viewModel;

    @Override
    public void onSuccess(List<HotMatchScoreBean> response) {
        viewModel.hotScores.setData(response);
    }

    @Override
    public void onFailed(int code, String error) {
        viewModel.hotScores.setError(code,error);
    }
}
