/*
 * Full-screen overlay added to the Activity's decor view by show() and removed by dismiss(); the
 * overlay's own background is the tinted backdrop. The first show(), or an earlier createContent
 * call from a subclass constructor, runs createContentView, addContentView, bindViews and onCreate
 * once, in that order. Touches that reach the overlay itself rather than the clickable content
 * count as outside taps, and back-key releases are caught in dispatchKeyEvent; each closes the
 * popup when its flag allows.
 */
package com.mitebex.mobile1.common.widget.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * 盖在当前页面上的弹层：show() 加到 Activity 的内容区之上（半透明遮罩），dismiss() 移除。
 * 第一次显示前调用 onCreate；内容视图由 createContentView 提供，建好后交给 bindViews。
 */
public abstract class BasePopupView extends FrameLayout {

    protected boolean dismissOnTouchOutside = true;

    protected boolean dismissOnBackPressed = true;

    protected int maxWidth;

    /**
     * Guards createContent so the content view is built only once, even across repeated show and
     * dismiss calls.
     */
    private boolean created;

    /**
     * True only between a successful attach in show() and the next dismiss().
     */
    private boolean showing;

    protected View contentView;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#66000000"));
        // Focus in touch mode lets requestFocus in show() succeed, so key events such as back
        // reach dispatchKeyEvent.
        setFocusableInTouchMode(true);
    }

    /**
     * 内容视图。
     */
    protected abstract View createContentView(LayoutInflater inflater, ViewGroup parent);

    /**
     * 把内容视图放进弹层（各子类决定位置）。
     */
    protected abstract void addContentView(View content);

    protected void bindViews(@NonNull View view) {
    }

    protected void onCreate() {
    }

    /**
     * 由 XPopup.Builder 设置。
     */
    public void applyConfig(boolean dismissOnTouchOutside, boolean dismissOnBackPressed, int maxWidth) {
        this.dismissOnTouchOutside = dismissOnTouchOutside;
        this.dismissOnBackPressed = dismissOnBackPressed;
        this.maxWidth = maxWidth;
    }

    /**
     * 建内容视图（只建一次）；show() 时调用，需要提前拿到内容视图的子类可在构造时调用。
     */
    protected void createContent() {
        if (!created) {
            // Set before the callbacks run, so a createContent call made from inside them returns
            // without building again.
            created = true;
            contentView = createContentView(LayoutInflater.from(getContext()), this);
            addContentView(contentView);
            bindViews(contentView);
            onCreate();
        }
    }

    public BasePopupView show() {
        // Only an Activity context gives a window to attach to; with any other context, including
        // a wrapper around an Activity, show() does nothing.
        if (showing || !(getContext() instanceof Activity)) {
            return this;
        }
        Activity activity = (Activity) getContext();
        // A finishing Activity is skipped so the overlay is not added to a window being torn down.
        if (activity.isFinishing()) {
            return this;
        }
        createContent();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Added last to the decor view, so it is drawn above the Activity's content.
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        requestFocus();
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        // The flag is cleared first so a repeated dismiss during removal returns early.
        showing = false;
        // If the view was already detached some other way, there is no parent to remove it from.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public boolean isShow() {
        return showing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 点在内容之外
        if (event.getAction() == MotionEvent.ACTION_UP && dismissOnTouchOutside) {
            // Closes on finger up rather than down, so the tap completes before the overlay goes
            // away.
            dismiss();
        }
        // Always consumed, so taps on the backdrop never reach the page beneath, even when
        // outside-dismiss is off.
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (dismissOnBackPressed) {
                dismiss();
            }
            // Back is consumed on release even when dismissOnBackPressed is false, so the Activity
            // does not see that release while the popup has focus.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
