/*
 * Drop-down popup that starts just below an anchor view: show() reads the anchor's position in the
 * window and turns it into top padding, so the content container sits under the anchor and the
 * area below can be tinted. The constructor builds the content at once, and bindViews is routed to
 * onContentViewCreated. The first show() also calls initPopupContent, which picks the tint from
 * popupInfo and clears the base backdrop. show(), dismiss() and the back key report to the
 * optional SimpleCallback.
 */
package com.mitebex.mobile1.common.widget.xpopup.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.common.widget.xpopup.core.BasePopupView;
import com.mitebex.mobile1.common.widget.xpopup.enums.PopupPosition;
import com.mitebex.mobile1.common.widget.xpopup.interfaces.SimpleCallback;

/**
 * 贴在锚点 View 下方、宽度铺满的弹层（下拉菜单），锚点以下的区域可加半透明遮罩。
 * 内容视图在构造时就建好（onContentViewCreated 随即调用），show() 之前即可往里填数据；
 * 第一次 show() 时按 popupInfo 调用 initPopupContent。
 */
public abstract class PartShadowPopupView extends BasePopupView {

    /** 弹层行为，由 XPopup.Builder 设置 */
    protected PopupInfo popupInfo = new PopupInfo();

    /** 包住内容视图的容器 */
    protected FrameLayout popupContainer;

    /**
     * Makes initPopupContent run on the first show() only, however often the popup is shown again.
     */
    private boolean initialized;

    /** 锚点以下区域的遮罩颜色 */
    private int shadowColor = Color.TRANSPARENT;

    public PartShadowPopupView(@NonNull Context context) {
        super(context);
        // Runs inside the superclass constructor chain, so subclass fields are not yet initialized
        // when onContentViewCreated is called.
        createContent();
    }

    /**
     * 由 XPopup.Builder 设置。
     */
    public void setPopupInfo(PopupInfo popupInfo) {
        // Replaces the whole object; the builder passes its own instance, so both refer to the
        // same settings.
        this.popupInfo = popupInfo;
    }

    @Override
    protected void addContentView(View content) {
        // The container sits inside the overlay's top padding, which show() sets to the anchor's
        // bottom, so it appears directly under the anchor.
        popupContainer = new FrameLayout(getContext());
        // 点在内容上不算点在外面
        popupContainer.setClickable(true);
        popupContainer.addView(content);
        addView(popupContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void bindViews(@NonNull View view) {
        onContentViewCreated(view);
    }

    /**
     * 内容视图建好后调用。
     */
    protected void onContentViewCreated(@NonNull View itemView) {
    }

    /**
     * 第一次显示前调用：遮罩按 hasShadowBg 设置。
     */
    protected void initPopupContent() {
        // hasShadowBg is read only here, so changing it after the first show() has no effect.
        shadowColor = popupInfo.hasShadowBg ? Color.parseColor("#66000000") : Color.TRANSPARENT;
        // Removes BasePopupView's full-screen backdrop so the area above the anchor stays clear;
        // dispatchDraw paints the tint instead.
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (shadowColor != Color.TRANSPARENT) {
            canvas.save();
            // The clip starts at the top padding, so only the region from the anchor's bottom
            // (plus offsetY) downward is tinted.
            canvas.clipRect(0, getPaddingTop(), getWidth(), getHeight());
            canvas.drawColor(shadowColor);
            canvas.restore();
        }
        // Children are drawn after the tint so the content sits on top of it.
        super.dispatchDraw(canvas);
    }

    /**
     * 内容布局自带的背景，没有时为 null。
     */
    protected Drawable getPopupBackground() {
        return contentView == null ? null : contentView.getBackground();
    }

    @Override
    public BasePopupView show() {
        // Already attached: the anchor is not measured again and onShow is not repeated.
        if (isShow()) {
            return this;
        }
        if (!initialized) {
            initialized = true;
            initPopupContent();
        }
        // 弹层从锚点底边（加上偏移）开始
        View anchor = popupInfo.atView != null ? popupInfo.atView : popupInfo.watchView;
        if (anchor != null) {
            int[] location = new int[2];
            // Window coordinates are used because the overlay is added to the decor view, which
            // fills the window.
            anchor.getLocationInWindow(location);
            // Example: an anchor at y=300 that is 100 tall, with offsetY 10, gives a top padding
            // of 410.
            setPadding(0, location[1] + anchor.getHeight() + popupInfo.offsetY, 0, 0);
        }
        super.show();
        // show() may return without attaching (no Activity, or a finishing one), so onShow fires
        // only if the popup actually became visible.
        if (isShow() && popupInfo.callback != null) {
            popupInfo.callback.onShow();
        }
        return this;
    }

    @Override
    public void dismiss() {
        // Captured before super.dismiss clears the flag, so onDismiss fires only for a popup that
        // was showing.
        boolean wasShowing = isShow();
        super.dismiss();
        if (wasShowing && popupInfo.callback != null) {
            popupInfo.callback.onDismiss();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The callback sees the back release first; returning true keeps the popup open, otherwise
        // BasePopupView handles the key.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && popupInfo.callback != null && popupInfo.callback.onBackPressed()) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public static class PopupInfo {

        /** 选中条目后自动关闭 */
        public boolean autoDismiss = true;

        /** 锚点以下加半透明遮罩 */
        public boolean hasShadowBg = true;

        /**
         * Preferred anchor; the popup starts at its bottom edge.
         */
        public View atView;

        /** 没有 atView 时的锚点 */
        public View watchView;

        /**
         * Added in pixels to the anchor's bottom; a negative value moves the popup up.
         */
        public int offsetY;

        /** 相对锚点的位置（只有下方） */
        public PopupPosition popupPosition = PopupPosition.Bottom;

        /**
         * Optional; every use checks it for null.
         */
        public SimpleCallback callback;
    }
}
