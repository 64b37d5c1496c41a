package com.mitebex.mobile1.score.ui.detail.vm;

import com.mitebex.mobile1.baselib.data.live.CommonBannerInfo;
import com.mitebex.mobile1.common.callback.ScopeCallback;

import java.util.List;

/**
 * Only the first banner in the list is used. A null or empty list, or a null first entry, leaves
 * the banner unchanged.
 */
class MatchLiveChatVM$13 extends ScopeCallback<List<CommonBannerInfo>> {
    MatchLiveChatVM viewModel;

    @Override
    public void onSuccess(List<CommonBannerInfo> commonBannerList) {
        if (null != commonBannerList) {
            if (!commonBannerList.isEmpty()) {
                CommonBannerInfo commonBannerInfo = commonBannerList.get(0);
                if (null != commonBannerInfo) {
                    viewModel.banner.setData(commonBannerInfo);
                }
            }
        }
    }

    @Override
    public void onFailed(int code, String msg) {

    }

    protected MatchLiveChatVM$13() {
        super(null);
    }
}
