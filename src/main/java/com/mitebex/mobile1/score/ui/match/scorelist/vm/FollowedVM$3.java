package com.mitebex.mobile1.score.ui.match.scorelist.vm;

import com.mitebex.mobile1.baselib.data.match.FollowedResultBean;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.score.ui.match.manager.MatchEventDataManager;

import java.util.List;

import rxhttp.wrapper.entity.Response;

/**
 * Standalone form of the follow callback. It leaves machtTime and matchStatus unset. viewModel,
 * matchId and sportType must be assigned before either callback runs.
 */
class FollowedVM$3 extends LifecycleCallback<Response<List<String>>> {
    int matchId;
    int sportType;
    FollowedVM viewModel;

    @Override
    public void onSuccess(Response<List<String>> data) {
        FollowedResultBean wrapBean = new FollowedResultBean();
        wrapBean.matchEventBean = viewModel.getMatchEvent(matchId, data.getData());
        wrapBean.matchId = matchId;
        wrapBean.sportType = sportType;
        MatchEventDataManager.getInstance().putEvent(wrapBean.matchEventBean);
        viewModel.followedResult.postData(wrapBean);
    }

    @Override
    public void onFailed(int code, String error) {
        viewModel.followedResult.setErrorWithTag(matchId, error, sportType);
    }

    protected FollowedVM$3() {
        super(null);
    }
}
