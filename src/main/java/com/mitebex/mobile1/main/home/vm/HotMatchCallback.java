/*
 * Callback for a hot match request: on success it replaces the hot match group in the view model's
 * current round and asks it to publish, and on failure it only asks it to publish.
 */
package com.mitebex.mobile1.main.home.vm;

import com.mitebex.mobile1.baselib.data.live.data.entity.AnchorHotMatch;
import com.mitebex.mobile1.common.callback.ScopeCallback;

import java.util.List;

class HotMatchCallback extends ScopeCallback<List<AnchorHotMatch>> {
    /**
     * The constructor leaves this null, so it must be assigned before the request answers.
     */
    BaseAnchorRecommendVM vm;

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        vm.notifyResult(false);
    }

    @Override
    public void onSuccess(List<AnchorHotMatch> data) {
        vm.applyHotMatches(data);
        vm.notifyResult(true);
    }

    protected HotMatchCallback() {
        super(null);
    }
}
