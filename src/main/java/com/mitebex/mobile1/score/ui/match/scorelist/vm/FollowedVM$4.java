package com.mitebex.mobile1.score.ui.match.scorelist.vm;

import com.mitebex.mobile1.common.callback.LifecycleCallback;

import rxhttp.wrapper.entity.Response;

/**
 * Standalone form of the unfollow callback. viewModel must be assigned before either callback
 * runs.
 */
class FollowedVM$4 extends LifecycleCallback<Response<String>> {
    int matchId;
    int sportType;
    FollowedVM viewModel;

    @Override
    public void onSuccess(Response<String> data) {
        viewModel.followStatus.setDataWithTag(matchId, sportType);
    }

    @Override
    public void onFailed(int code, String error) {
        viewModel.followStatus.setErrorWithTag(code, error, sportType);
    }

    protected FollowedVM$4() {
        super(null);
    }
}
