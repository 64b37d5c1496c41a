package com.mitebex.mobile1.score.ui.home.ui;

import com.mitebex.mobile1.baselib.api.entity.HotSchedule;
import com.mitebex.mobile1.common.callback.ApiCallback;

import java.util.List;

/**
 * Forwards schedule results to viewModel.hotSchedules. viewModel must be assigned before any
 * callback runs.
 */
class MatchHotVM$1 implements ApiCallback<List<HotSchedule>> {
    MatchHotVM viewModel;

    @Override
    public void onSuccess(List<HotSchedule> response) {
        viewModel.hotSchedules.setData(response);
    }

    @Override
    public void onFailed(int code, String error) {
        viewModel.hotSchedules.setError(code,error);
    }
}
