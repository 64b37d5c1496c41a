package com.mitebex.mobile1.score.ui.detail.vm;

import com.mitebex.mobile1.baselib.data.live.HornBean;
import com.mitebex.mobile1.common.callback.ScopeCallback;

import java.util.List;

/**
 * hornsLoaded becomes true only after a non-null list is posted. On failure the previous horns
 * remain.
 */
class MatchLiveChatVM$8 extends ScopeCallback<List<HornBean>> {
    MatchLiveChatVM viewModel;

    @Override
    public void onSuccess(List<HornBean> list) {
        if (null != list) {
            viewModel.horns.setValue(list);
            viewModel.hornsLoaded = true;
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        viewModel.hornsLoaded = false;
    }

    protected MatchLiveChatVM$8() {
        super(null);
    }
}
