package com.mitebex.mobile1.baselib.utils;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.inputmethod.InputMethodManager;

/**
 * With a null handler, results arrive on whatever thread sends them. When the request left the
 * input hidden, this toggles it once more.
 */
class KeyboardUtils$1 extends ResultReceiver {
    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (resultCode == InputMethodManager.RESULT_UNCHANGED_HIDDEN
                || resultCode == InputMethodManager.RESULT_HIDDEN) {
            KeyboardUtils.toggleSoftInput();
        }
    }

    protected KeyboardUtils$1() {
        super(null);
    }
}
