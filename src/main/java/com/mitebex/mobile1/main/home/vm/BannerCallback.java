/*
 * Callback for a banner list request: on success it replaces the banner group in the view model's
 * current round and then asks it to publish, and on failure it only asks it to publish.
 */
package com.mitebex.mobile1.main.home.vm;

import com.mitebex.mobile1.baselib.data.live.CommonBannerInfo;
import com.mitebex.mobile1.common.callback.ScopeCallback;

import java.util.List;

class BannerCallback extends ScopeCallback<List<CommonBannerInfo>> {
    /**
     * The constructor leaves this null, so it must be assigned before the request answers.
     */
    BaseAnchorRecommendVM vm;

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        vm.notifyResult(false);
    }

    @Override
    public void onSuccess(List<CommonBannerInfo> data) {
        vm.applyBanners(data);
        vm.notifyResult(true);
    }

    protected BannerCallback() {
        super(null);
    }
}
