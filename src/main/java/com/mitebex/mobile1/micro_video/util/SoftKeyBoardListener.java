/*
 * Detects the soft keyboard opening and closing by watching changes in the height of the activity
 * window's visible area. A global layout listener on the decor view, registered in the
 * constructor, compares each new visible height with the last recorded one and reports large drops
 * as the keyboard showing and large rises as it hiding. The listener is set later through
 * setListener, and events that arrive before that are only used to update the stored height.
 */
package com.mitebex.mobile1.micro_video.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyBoardListener {
    // 获取activity的根视图
    private View decorView;

    private OnSoftKeyBoardChangeListener listener;
    public SoftKeyBoardListener(Activity activity) {
        // 获取activity的根视图
        decorView = activity.getWindow().getDecorView();

        // 监听视图树中全局布局发生改变或者视图树中的某个视图的可视状态发生改变
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // 视图树中全局布局发生改变之后, 调用该方法

                        // 用来存储布局边界的容器
                        Rect r = new Rect();

                        // 获取当前窗口的可见区域
                        decorView.getWindowVisibleDisplayFrame(r);

                        // 计算出可见屏幕的高度
                        int displayHight = r.height();

                        // 检测键盘高度的变化
                        if (lastHeight == 0) {
                            // The first layout only records a baseline and reports nothing.
                            lastHeight = displayHight;
                            return;
                        }
                        // 两次高度一致则不处理
                        if (lastHeight == displayHight) {
                            return;
                        }
                        // A drop of more than 200 pixels counts as the keyboard showing. For
                        // example, going from 1800 to 1000 reports 800. A change of 200 or less
                        // neither reports anything nor updates lastHeight, so small shifts are
                        // measured against the old baseline.
                        if (lastHeight - displayHight > 200) {
                            if (listener != null) {
                                listener.onKeyboardShow(lastHeight - displayHight);
                            }
                            // The baseline moves only after a reported change, so the matching
                            // hide is measured from the shrunken height.
                            lastHeight = displayHight;
                            return;
                        }
                        // A rise of more than 200 pixels counts as the keyboard hiding. For
                        // example, going from 1000 to 1800 reports 800.
                        if (displayHight - lastHeight > 200) {
                            if (listener != null) {
                                listener.onKeyboardHide(displayHight - lastHeight);
                            }
                            lastHeight = displayHight;
                            return ;
                        }
                    }
                });
    }
    // 上一次可见区域的高度
    int lastHeight;

    public interface OnSoftKeyBoardChangeListener {
        void onKeyboardShow(int height);
        void onKeyboardHide(int height);
    }

    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Public entry point; it passes the listener to the private setter above.
     */
    public void setListener(OnSoftKeyBoardChangeListener listener) {
        setOnSoftKeyBoardChangeListener(listener);
    }
}
