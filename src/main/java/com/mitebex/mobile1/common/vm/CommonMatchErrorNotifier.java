/*
 * Ties the static CommonMatchVM.dispatchSurveyError to the CommonMatchVM given at construction,
 * passing that view model and each ErrorInfo through unchanged.
 */
package com.mitebex.mobile1.common.vm;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

/**
 * Lambda for {@code r -> CommonMatchVM.dispatchSurveyError(this, r)}.
 */
public final class CommonMatchErrorNotifier implements OnError {
    public final CommonMatchVM matchVM;

    public CommonMatchErrorNotifier(CommonMatchVM matchVM) {
        this.matchVM = matchVM;
    }

    @Override
    public final void handleError(ErrorInfo r) {
        CommonMatchVM.dispatchSurveyError(matchVM, r);
    }
}
