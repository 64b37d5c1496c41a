/*
 * Relays a progress-bar list into the progressBars wrapper of FootballMatchOutsVM, as data on
 * success or as a code and message on failure.
 */
package com.mitebex.mobile1.score.ui.detail.vm;

import com.mitebex.mobile1.baselib.api.data.FootballMatchEventProgressBarBean;
import com.mitebex.mobile1.common.callback.ScopeCallback;

import java.util.List;

class ProgressBarCallback extends ScopeCallback<List<FootballMatchEventProgressBarBean>> {
    /**
     * Must be assigned before any callback fires, since both handlers dereference it.
     */
    FootballMatchOutsVM viewModel;

    @Override
    public void onFailed(int code, String msg) {
        viewModel.progressBars.setError(code, msg);
    }

    @Override
    public void onSuccess(List<FootballMatchEventProgressBarBean> result) {
        viewModel.progressBars.setData(result);
    }

    protected ProgressBarCallback()
    {
        super(null);
    }
}
