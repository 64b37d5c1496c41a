/*
 * Soft-keyboard helpers for an Activity: hide the keyboard through the input method service,
 * decide whether a touch lands outside the focused EditText, and clear focus when a page goes
 * away. A null activity makes them do nothing or return false.
 */
package com.mitebex.mobile1.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘：收起、判断一次触摸是否该收起（点在正在输入的输入框外）、页面销毁时解除输入法对页面的引用。
 */
public class SoftInputUtils {

    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // With no focused view, the decor view's window token is used; it belongs to the same
        // window.
        View target = focus != null ? focus : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    /**
     * 当前焦点是输入框且按下点不在它范围内时返回 true。
     */
    public static boolean shouldHideSoftInput(Activity activity, MotionEvent ev) {
        View focus = activity == null ? null : activity.getCurrentFocus();
        // Any focus other than an EditText, including no focus, never asks for hiding.
        if (!(focus instanceof EditText)) {
            return false;
        }
        Rect rect = new Rect();
        focus.getGlobalVisibleRect(rect);
        // Both sides use screen coordinates. With the rect (0,100)-(1080,200), a touch at y=300
        // returns true.
        return !rect.contains((int) ev.getRawX(), (int) ev.getRawY());
    }

    /**
     * 收起键盘并清掉焦点，让输入法不再持有本页的视图。
     */
    public static void releaseSoftInput(Activity activity) {
        hideSoftInput(activity);
        // Focus is cleared only after hiding, because hideSoftInput takes its token from the
        // focused view.
        if (activity != null && activity.getCurrentFocus() != null) {
            activity.getCurrentFocus().clearFocus();
        }
    }
}
