package com.mitebex.mobile1.score.ui.detail.vm;

import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.score.data.MatchItemBean;

/**
 * Forwards a match item result to matchDetail. The constructor leaves vm null, so it must be
 * assigned before either callback runs.
 */
class MatchDetailVM$1 extends ScopeCallback<MatchItemBean> {
    MatchDetailVM vm;

    @Override
    public void onSuccess(MatchItemBean matchItemBean) {
        vm.matchDetail.setData(matchItemBean);
    }

    @Override
    public void onFailed(int i, String s) {
        vm.matchDetail.setError(i,s);
    }

    protected MatchDetailVM$1() {
        super(null);
    }
}
