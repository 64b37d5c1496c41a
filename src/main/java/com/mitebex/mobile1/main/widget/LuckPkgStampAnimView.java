/*
 * An ImageView that adds only stopAnim. Starting an animation is left to callers.
 */
package com.mitebex.mobile1.main.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 开红包时的盖章动画视图；stopAnim 停止并隐藏。
 */
public class LuckPkgStampAnimView extends AppCompatImageView {

    public LuckPkgStampAnimView(Context context) {
        super(context);
    }

    public LuckPkgStampAnimView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void stopAnim() {
        // Cancels any ViewPropertyAnimator animation on this view. Properties stop at their
        // current values and the view is then hidden.
        animate().cancel();
        setVisibility(GONE);
    }
}
