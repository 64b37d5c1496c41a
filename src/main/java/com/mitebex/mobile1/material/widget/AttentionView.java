/*
 * An image view that clears its selected state whenever a logout event is posted, and that widens
 * its touch area inside its parent. It subscribes to the "KEY_LogoutEvent" bus channel on attach
 * and unsubscribes on detach. Both calls use the same observer instance, so the removal matches
 * the registration.
 */
package com.mitebex.mobile1.material.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.github.skin.supportappcompat.widget.SkinCompatImageView;
import com.mitebex.mobile1.baselib.entity.LogoutEvent;
import com.jeremyliao.liveeventbus.LiveEventBus;

@SuppressLint("AppCompatCustomView")
public class AttentionView extends SkinCompatImageView {

    /**
     * Kept in a field so that onDetachedFromWindow removes the very instance that
     * onAttachedToWindow registered.
     */
    private Observer<LogoutEvent> logoutObserver = this::onLogout;

    private void onLogout(LogoutEvent event) {
        setSelected(false);
    }

    public AttentionView(Context context) {
        super(context);
    }

    public AttentionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AttentionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 扩大view热区
     */
    private void expandTouchArea(ViewGroup view) {
        // Grows the hit rect by half the measured size on each side, so a 20x20 view gets a 40x40
        // area centred on it. The parent then sends touches in that area to this view.
        Rect rect = new Rect();
        View iconView = this;
        iconView.getHitRect(rect);
        rect.top -= getMeasuredHeight() / 2;
        rect.bottom += getMeasuredHeight() / 2;
        rect.left -= getMeasuredWidth() / 2;
        rect.right += getMeasuredWidth() / 2;
        view.setTouchDelegate(new TouchDelegate(rect, iconView));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // observeForever is not bound to a lifecycle, so only the removal in onDetachedFromWindow
        // stops delivery.
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observeForever(logoutObserver);

        ViewGroup root = (ViewGroup) getParent();
        // Posted so that the expansion runs after the parent's pending work, once the measured
        // size and hit rect are set. The parent must be a ViewGroup for the cast to succeed.
        root.post(() -> {
            expandTouchArea(root);
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).removeObserver(logoutObserver);
    }
}
