package com.mitebex.mobile1.main.vm;

import com.mitebex.mobile1.baselib.data.live.data.AnchorContribution;
import com.mitebex.mobile1.common.callback.ScopeCallback;

import java.util.List;

/**
 * Forwards data, null included, and errors unchanged. viewModel must be set before any callback
 * runs.
 */
class LiveAnchorContributionVM$1 extends ScopeCallback<List<AnchorContribution>> {
    LiveAnchorContributionVM viewModel;

    @Override
    public void onSuccess(List<AnchorContribution> anchorContributions) {
        viewModel.contributionLiveData.setData(anchorContributions);
    }

    @Override
    public void onFailed(int code, String errorMsg) {
        viewModel.contributionLiveData.setError(code, errorMsg);
    }

    protected LiveAnchorContributionVM$1() {
        super(null);
    }
}
