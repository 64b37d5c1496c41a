/*
 * Detects the soft keyboard from layout changes of one view: each global layout pass measures the
 * gap between the root view's height and the view's own height. A jump past a fifth of the screen
 * height is reported as shown, and an equal drop as hidden. A lifecycle observer added in the
 * constructor detaches everything on ON_DESTROY.
 */
package com.mitebex.mobile1.base;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.mitebex.mobile1.common.utils.DisplayUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SoftKeyBoardListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private List<OnKeyBoardChangeListener> listeners = new ArrayList<>();
    private boolean keyboardShown = false;
    /**
     * Held weakly and set to null on destroy; once the view is gone, later layout passes clear the
     * listeners and return.
     */
    private WeakReference<View> viewRef;
    /**
     * Zero means no gap has been recorded yet, so the first pass only sets a baseline and never
     * notifies.
     */
    private int previousHeight = 0;
    private int threshold;

    private SoftKeyBoardListener(Lifecycle lifecycle, View parentView) {
        viewRef = new WeakReference<>(parentView);
        // A 2000 px screen height gives a 400 px threshold.
        threshold = DisplayUtil.getScreenHeight(parentView.getContext()) / 5;
        parentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        lifecycle.addObserver((LifecycleEventObserver) (lifecycleOwner, event) -> onLifecycleEvent(parentView, lifecycleOwner, event));
    }

    public static SoftKeyBoardListener attach(Lifecycle lifecycle, View parentView) {
        return new SoftKeyBoardListener(lifecycle, parentView);
    }

    private void onLifecycleEvent(View parentView, LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            parentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            listeners.clear();
            viewRef = null;
        }
    }

    private void notifyListeners(boolean isKeyboardShown, int keyboardHeight) {
        for (OnKeyBoardChangeListener listener : listeners) {
            listener.onKeyBoardChanged(isKeyboardShown, keyboardHeight);
        }
    }

    public void addKeyBoardChangeListener(OnKeyBoardChangeListener listener) {
        listeners.add(listener);
    }

    public interface OnKeyBoardChangeListener {
        void onKeyBoardChanged(boolean isKeyboardShown, int keyboardHeight);
    }

    @Override
    public void onGlobalLayout() {

        try {
            if (viewRef == null || viewRef.get() == null) {
                listeners.clear();
                return;
            }

            int currentHeight = viewRef.get().getRootView().getHeight();
            // Landscape passes return before previousHeight is updated, so they leave the baseline
            // untouched.
            if (currentHeight < viewRef.get().getRootView().getWidth()) {
                // 横竖屏切换处理
                return;
            }

            int newHeight = currentHeight - viewRef.get().getHeight();

            if (newHeight != previousHeight && previousHeight != 0) {
                int diff = newHeight - previousHeight;
                // A gap rising from 100 to 900 px gives diff 800, above a 400 threshold, so
                // listeners get shown with height 800; keyboardShown blocks a repeat until a drop
                // below minus the threshold.
                if (diff > threshold && !keyboardShown) {
                    keyboardShown = true;
                    notifyListeners(true, diff);
                } else if (diff < -threshold && keyboardShown) {
                    keyboardShown = false;
                    notifyListeners(false, 0);
                }
            }
            previousHeight = newHeight;
        } catch (Exception e) {
            Log.e("KeyBoard", "onGlobalLayout: ", e);
        }
    }
}
