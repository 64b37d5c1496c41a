/*
 * On each global layout, records the content height once as keyboard-free when asked, then lets
 * owner adjust; owner must be set first.
 */
package com.mitebex.mobile1.common.utils;

import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    KeyboardConflictCompat owner;

    @Override
    public void onGlobalLayout() {
        if (owner.needsHeightUpdate) {
            owner.keyboardFreeHeight = owner.contentView.getHeight();
            owner.needsHeightUpdate = false;
        }
        owner.adjustLayoutForKeyboard();
    }
}
