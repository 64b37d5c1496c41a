/*
 * Routes an error from a followed-match page request into the view model, which posts the error's
 * code and message to morePageData.
 */
package com.mitebex.mobile1.main.home.vm;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

public final class MoreErrorCallback implements OnError {
    public final BaseAnchorRecommendVM vm;
    
    public MoreErrorCallback(BaseAnchorRecommendVM vm) {
        this.vm = vm;
    }
    
    @Override
    public final void handleError(ErrorInfo info) {
        BaseAnchorRecommendVM.moreFailed(vm, info);
    }
}
