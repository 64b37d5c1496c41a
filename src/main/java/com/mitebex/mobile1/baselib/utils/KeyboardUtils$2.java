package com.mitebex.mobile1.baselib.utils;

import android.view.ViewTreeObserver;
import android.view.Window;

class KeyboardUtils$2 implements ViewTreeObserver.OnGlobalLayoutListener {

    Window window;
    /**
     * A one-element array keeps the last height between callbacks. The listener fires only on a
     * change, including a drop back to 0.
     */
    int[] lastHeight;
    KeyboardUtils.OnSoftInputChangedListener listener;

    @Override
    public void onGlobalLayout() {
        int height = KeyboardUtils.getDecorViewInvisibleHeight(window);
        if (lastHeight[0] != height) {
            listener.onSoftInputChanged(height);
            lastHeight[0] = height;
        }
    }
}
