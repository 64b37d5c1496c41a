/*
 * Measures and controls the soft keyboard by comparing a view's bottom edge with the window's
 * visible display frame. Gaps up to the sum of getSystemBarHeight and getSystemBarHeightStrict,
 * which read the same dimension resource, count as no keyboard. getDecorViewInvisibleHeight also
 * remembers the last such small gap in a static baseline and subtracts it from larger readings.
 * The two layout listeners run on every global layout pass. Each keeps its last height in slot 0
 * of an int array and acts only when the height changes, either by notifying a listener or by
 * padding a content view.
 */
package com.mitebex.mobile1.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.constant.BaseCommonConstant;

public final class KeyboardUtils {

    /**
     * This is shared by all windows. It is updated only by readings small enough to count as no
     * keyboard, and every later keyboard height subtracts it.
     */
    private static int keyboardBaselineHeight = 0;

    private KeyboardUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    static int getContentViewInvisibleHeight(final Window window) {
        final View contentView = window.findViewById(android.R.id.content);
        if (contentView == null) return 0;
        final Rect outRect = new Rect();
        contentView.getWindowVisibleDisplayFrame(outRect);
        Log.d("KeyboardUtils", "getContentViewInvisibleHeight: " + (contentView.getBottom() - outRect.bottom));
        // abs makes the gap positive whichever edge is lower. For example, if the dimension is 72
        // px, the threshold is 144. A 60 px gap then returns 0, while a 900 px gap returns 900.
        int differ = Math.abs(contentView.getBottom() - outRect.bottom);
        if (differ <= getSystemBarHeightStrict() + getSystemBarHeight()) return 0;
        return differ;
    }

    static int getDecorViewInvisibleHeight(@NonNull final Window window) {
        final View decorView = window.getDecorView();
        final Rect outRect = new Rect();
        decorView.getWindowVisibleDisplayFrame(outRect);
        Log.d("KeyboardUtils", "getDecorViewInvisibleHeight: " + (decorView.getBottom() - outRect.bottom));
        int differ = Math.abs(decorView.getBottom() - outRect.bottom);
        // With a 48 px bar gap recorded as the baseline, a later 848 px reading returns 800. This
        // keeps the returned keyboard height from counting the bars below the content.
        if (differ <= getSystemBarHeight() + getSystemBarHeightStrict()) {
            keyboardBaselineHeight = differ;
            return 0;
        }
        return (differ - keyboardBaselineHeight);
    }

    private static int getSystemBarHeight() {
        Resources resources = AppUtils.getContext().getResources();
        int resourceID = resources.getIdentifier(BaseCommonConstant.STATUS_BAR_HEIGHT_NAME, BaseCommonConstant.RES_TYPE_DIMEN, BaseCommonConstant.RES_PACKAGE_ANDROID);
        return resourceID != 0 ? resources.getDimensionPixelSize(resourceID) : 0;
    }

    private static int getSystemBarHeightStrict() {
        Resources resources = AppUtils.getContext().getResources();
        int resourceID = resources.getIdentifier(BaseCommonConstant.STATUS_BAR_HEIGHT_NAME, BaseCommonConstant.RES_TYPE_DIMEN, BaseCommonConstant.RES_PACKAGE_ANDROID);
        return resources.getDimensionPixelSize(resourceID);
    }

    public static void hideSoftInput(@NonNull final View view) {
        InputMethodManager imm =
                (InputMethodManager) AppUtils.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        // The application context is used to get the service, so only the view's window token ties
        // the call to a window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void toggleSoftInput() {
        InputMethodManager imm =
                (InputMethodManager) AppUtils.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        // This flips the current state: a hidden keyboard is shown and a shown keyboard is hidden.
        imm.toggleSoftInput(0, 0);
    }

    public interface OnSoftInputChangedListener {

        void onSoftInputChanged(int height);
    }

    public static boolean isKeyboardVisible(@NonNull final Activity activity) {
        // Besides answering, this call may update the shared baseline when the keyboard is hidden.
        return getDecorViewInvisibleHeight(activity.getWindow()) > 0;
    }

    static class ShowSoftInputResultReceiver extends ResultReceiver {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            // When the input method reports that the keyboard stayed or became hidden after a
            // request, it is toggled so that the keyboard ends up showing.
            if (resultCode == InputMethodManager.RESULT_UNCHANGED_HIDDEN
                    || resultCode == InputMethodManager.RESULT_HIDDEN) {
                KeyboardUtils.toggleSoftInput();
            }
        }

        protected ShowSoftInputResultReceiver() {
            // With a null handler, results are not posted to any Looper.
            super(null);
        }
    }

    static class SoftInputChangedLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        Window window;
        int[] lastHeight;
        KeyboardUtils.OnSoftInputChangedListener listener;

        @Override
        public void onGlobalLayout() {
            int height = KeyboardUtils.getDecorViewInvisibleHeight(window);
            // window, lastHeight and listener must all be set before the listener is registered.
            // Comparing with slot 0 means repeated layout passes at the same height cause no
            // calls.
            if (lastHeight[0] != height) {
                listener.onSoftInputChanged(height);
                lastHeight[0] = height;
            }
        }
    }

    static class KeyboardPaddingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        Window window;
        int[] lastHeight;
        View contentView;
        int paddingBottom;

        @Override
        public void onGlobalLayout() {
            // A change is detected from the content view's height, but the padding uses the decor
            // view's height added to the saved paddingBottom. For example, a paddingBottom of 16
            // with an 800 px keyboard gives 816, and the padding returns to 16 once it hides.
            int height = KeyboardUtils.getContentViewInvisibleHeight(window);
            if (lastHeight[0] != height) {
                contentView.setPadding(
                        contentView.getPaddingLeft(),
                        contentView.getPaddingTop(),
                        contentView.getPaddingRight(),
                        paddingBottom + KeyboardUtils.getDecorViewInvisibleHeight(window)
                );
                lastHeight[0] = height;
            }
        }
    }
}
