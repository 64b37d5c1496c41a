/*
 * Fades views in and out with a horizontal slide through the view's property animator. Each call
 * cancels the running animation first, so show and hide can interrupt each other.
 */
package com.mitebex.mobile1.common.utils;

import android.view.View;

/**
 * 悬浮标签等的显示/隐藏动画：showView 淡入并从右侧滑回原位；hideView 淡出并向右滑开，结束后 GONE。
 * 新动画开始前取消该视图上正在进行的动画。
 */
public class AnimUtil {

    private AnimUtil() {
    }

    public static void showView(View view, long duration) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        // Alpha is reset to 0 only for a view that is not visible. A view caught mid-hide fades
        // back from its current alpha.
        if (view.getVisibility() != View.VISIBLE) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
        }
        view.animate().alpha(1f).translationX(0f).setDuration(duration).setListener(null).start();
    }

    public static void hideView(final View view, long duration) {
        if (view == null || view.getVisibility() == View.GONE) {
            return;
        }
        view.animate().cancel();
        // Slides by half the width. Before layout the width is 0, so the view only fades.
        float distance = view.getWidth() > 0 ? view.getWidth() / 2f : 0f;
        view.animate().alpha(0f).translationX(distance).setDuration(duration)
                .withEndAction(() -> view.setVisibility(View.GONE)).start();
    }
}
