/*
 * Routes a failed privilege-detail request from MemberVM.loadExchangePrivilegeDetail into the
 * changeQuanYi error state of the MemberVM it holds.
 */
package com.mitebex.mobile1.user.ui.member.vm;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.api.OnErrorDispatcher;

public final class ChangeQuanYiErrorListener implements OnError {
    public final MemberVM vm;

    public ChangeQuanYiErrorListener(MemberVM  vm) {
        this.vm = vm;
    }

    @Override
    public final void accept(java.lang.Throwable throwable) throws Exception {
        // Hands the raw Throwable and this listener to OnErrorDispatcher instead of converting the
        // error here.
        OnErrorDispatcher.dispatchError(this, throwable);
    }

    @Override
    public final void handleError(ErrorInfo info) {
        // Goes through the static bridge because onChangeQuanYiError is private.
        MemberVM.handleChangeQuanYiError(vm, info);
    }
}
