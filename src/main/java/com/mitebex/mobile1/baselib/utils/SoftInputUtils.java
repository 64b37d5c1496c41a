/*
 * Hides the soft keyboard, and decides from a touch event whether to hide it because the press
 * fell outside the focused text field. shouldHideSoftInput takes the current activity from
 * ActivityHelper instead of from a parameter.
 */
package com.mitebex.mobile1.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘：收起，以及点在输入框外时是否该收起
 */
public class SoftInputUtils {

    /** 收起软键盘（context 为 Activity 时用当前焦点的窗口） */
    public static void hideSoftInput(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // A non-Activity context has no focused view here, and the else branch also needs an
        // Activity, so for such a context nothing is hidden.
        View focus = context instanceof Activity ? ((Activity) context).getCurrentFocus() : null;
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        } else if (context instanceof Activity) {
            // With no focused view, the decor view's window token is used, so the keyboard for
            // this window is still hidden.
            imm.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /** 当前 Activity 的焦点是输入框且这次按下落在输入框外 */
    public static boolean shouldHideSoftInput(MotionEvent event) {
        Activity activity = ActivityHelper.getCurrentActivity();
        if (activity == null) {
            return false;
        }
        View focus = activity.getCurrentFocus();
        // Only an EditText with focus can trigger hiding; any other focused view or no focus
        // returns false.
        if (!(focus instanceof EditText)) {
            return false;
        }
        Rect rect = new Rect();
        focus.getGlobalVisibleRect(rect);
        // True when the press point lies outside the field's visible rectangle; a press inside the
        // field keeps the keyboard open.
        return !rect.contains((int) event.getRawX(), (int) event.getRawY());
    }
}
