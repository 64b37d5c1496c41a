/*
 * String callback created with a null scope argument whose success and failure handlers both do
 * nothing, so any result is discarded.
 */
package com.mitebex.mobile1.information.ui.detail;

import com.mitebex.mobile1.common.callback.ScopeCallback;

class EmptyStringScopeCallback extends ScopeCallback<String> {
    protected EmptyStringScopeCallback() {
        super(null);
    }

    @Override
    public void onSuccess(String response) {

    }

    @Override
    public void onFailed(int errCode, String errMsg) {

    }
}
