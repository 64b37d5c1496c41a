/*
 * Routes an error from the banner and hot match fetch into the view model, which hands the round
 * to notifyResult without using the error's details.
 */
package com.mitebex.mobile1.main.home.vm;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

public final class RecommendErrorCallback implements OnError {
    public final BaseAnchorRecommendVM vm;
    
    public RecommendErrorCallback(BaseAnchorRecommendVM vm) {
        this.vm = vm;
    }
    
    @Override
    public final void handleError(ErrorInfo info) {
        BaseAnchorRecommendVM.recommendFailed(vm, info);
    }
}
