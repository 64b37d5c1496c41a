/*
 * Routes an error from the combined followed-data request into the view model, which posts the
 * error's code and message to focusData.
 */
package com.mitebex.mobile1.main.home.vm;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

public final class FocusErrorCallback implements OnError {
    public final BaseAnchorRecommendVM vm;
    
    public FocusErrorCallback(BaseAnchorRecommendVM vm) {
        this.vm = vm;
    }
    
    @Override
    public final void handleError(ErrorInfo info) {
        BaseAnchorRecommendVM.focusFailed(vm, info);
    }
}
