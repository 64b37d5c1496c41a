package com.mitebex.mobile1.main.vm;

import com.mitebex.mobile1.baselib.data.live.data.AnchorContribution;
import com.mitebex.mobile1.common.callback.ScopeCallback;

import java.util.List;

/**
 * This class writes ranking results into viewModel.contributionListData. It passes null to
 * ScopeCallback, so viewModel must be assigned before any callback runs.
 */
class AnchorNewRankVM$1 extends ScopeCallback<List<AnchorContribution>> {
    // 接收排行榜结果的ViewModel
    AnchorNewRankVM viewModel;

    @Override
    public void onFailed(int code, String errorMsg) {
        viewModel.contributionListData.setError(code, errorMsg);
    }

    @Override
    public void onSuccess(List<AnchorContribution> data) {
        viewModel.contributionListData.setData(data);
    }

    protected AnchorNewRankVM$1() {
        super(null);
    }
}
