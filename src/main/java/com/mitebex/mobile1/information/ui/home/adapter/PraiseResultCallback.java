/*
 * Implements both praise result callbacks as empty methods, so success and failure are ignored.
 */
package com.mitebex.mobile1.information.ui.home.adapter;

import com.mitebex.mobile1.information.ui.home.listener.PraiseResultListener;

class PraiseResultCallback implements PraiseResultListener {

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailed() {
    }
}
