/*
 * Reports the soft keyboard for an activity by rechecking, on every global layout of the content
 * frame's first child, how much of the root view's height stays visible. Whenever that visible
 * height changes, listeners hear open with the hidden height if it exceeds a quarter of the root
 * height, or closed with 0, even if the state matches the last report. ON_DESTROY removes the
 * layout listener and clears the listeners.
 */
package com.mitebex.mobile1.base;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public class SoftKeyBoardListener2 implements ViewTreeObserver.OnGlobalLayoutListener {

    private final List<OnKeyBoardChangeListener> listeners = new ArrayList<>();
    private final AppCompatActivity activity;

    private boolean keyboardOpen = true;
    /**
     * Refreshed at the start of each check, before computeVisibleHeight reads it.
     */
    private int rootHeight;
    private int lastHeight;
    /**
     * Bottom gap seen while the keyboard is closed, kept across passes.
     */
    private int hiddenOffset = 0;

    // 提取内容容器
    private final View contentView;

    public interface OnKeyBoardChangeListener {
        void onKeyBoardChanged(boolean isKeyboardShown, int keyboardHeight);
    }

    public SoftKeyBoardListener2(AppCompatActivity activity) {
        this.activity = activity;
        // The content view must already be set, or getChildAt(0) yields null.
        this.contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        activity.getLifecycle().addObserver((LifecycleEventObserver) this::onLifecycleEvent);
    }

    private int computeVisibleHeight(Activity activity) {
        Rect windowRect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(windowRect);
        int statusBarHeight = windowRect.top;

        Rect contentRect = new Rect();
        contentView.getWindowVisibleDisplayFrame(contentRect);
        int contentBottom = contentRect.bottom;
        // 键盘未弹出时记录内容底部到根视图底部的偏移
        if (contentBottom + rootHeight / 4 > rootHeight) {
            hiddenOffset = rootHeight - contentBottom;
        }
        // When both frames start at the same top, this equals contentBottom plus the offset, so a
        // closed keyboard yields the root height.
        return contentBottom - contentRect.top + statusBarHeight + hiddenOffset;
    }

    private void onLifecycleEvent(LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            listeners.clear();
        }
    }

    private void checkKeyboard(Activity activity) {
        rootHeight = contentView.getRootView().getHeight();

        // 获取内容区域可见高度
        int visibleHeight = computeVisibleHeight(activity);

        if (visibleHeight != lastHeight) {
            // 计算键盘高度（根节点高度 - 可见高度）
            int keyboardHeight = rootHeight - visibleHeight;

            // Visible 1200 of root 2000 gives 800, above 500, so listeners hear open with 800.
            if (keyboardHeight > rootHeight / 4) {
                // 键盘打开状态
                notifyListeners(true, keyboardHeight);
            } else {
                // 键盘关闭状态
                notifyListeners(false, 0);
            }
            lastHeight = visibleHeight;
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

    @Override
    public void onGlobalLayout() {
        checkKeyboard(activity);
    }
}
