package com.mitebex.mobile1.main.vm;

import com.mitebex.mobile1.baselib.data.live.data.AnchorContribution;
import com.mitebex.mobile1.common.callback.ScopeCallback;

import java.util.List;

/**
 * This class writes to the same holder as AnchorNewRankVM$1, so whichever request finishes last
 * sets the value. viewModel must be assigned before any callback runs.
 */
class AnchorNewRankVM$2 extends ScopeCallback<List<AnchorContribution>> {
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

    protected AnchorNewRankVM$2() {
        super(null);
    }
}
