/*
 * Routes an error from a followed-anchor page request into the view model, which posts the error's
 * code and message to anchorPageData.
 */
package com.mitebex.mobile1.main.home.vm;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

public final class AnchorPageErrorCallback implements OnError {
    public final BaseAnchorRecommendVM vm;
    
    public AnchorPageErrorCallback(BaseAnchorRecommendVM vm) {
        this.vm = vm;
    }
    
    @Override
    public final void handleError(ErrorInfo info) {
        BaseAnchorRecommendVM.anchorPageFailed(vm, info);
    }
}
