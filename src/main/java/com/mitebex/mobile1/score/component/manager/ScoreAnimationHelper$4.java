package com.mitebex.mobile1.score.component.manager;

import android.animation.Animator;
import android.view.View;

import androidx.annotation.Nullable;

import com.mitebex.mobile1.score.common.utils.SimpleAnimationListener;

/**
 * When the slide-in ends, it starts the spinning icon only if shouldShow was set when the listener
 * was created.
 */
class ScoreAnimationHelper$4 extends SimpleAnimationListener {
    boolean shouldShow;
    ScoreAnimationHelper helper;
    View view;

    @Override
    public void onAnimationEnd(@Nullable Animator animation) {
        if (shouldShow) helper.showSpinningView(view);
    }
}
