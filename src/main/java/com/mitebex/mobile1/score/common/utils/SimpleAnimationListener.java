/*
 * Gives empty bodies for all four AnimatorListener callbacks, so a subclass overrides only the
 * ones it needs; the class is abstract, so it must always be subclassed.
 */
package com.mitebex.mobile1.score.common.utils;

import android.animation.Animator;

/**
 * 只需关心部分回调的动画监听，其余回调为空。
 */
public abstract class SimpleAnimationListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
