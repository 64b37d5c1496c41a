/*
 * Popup that shows a short text or image above an anchor view, floats it upward while fading it
 * out, then dismisses itself. Content is set with setText or setImage before show. Each show first
 * calls reset, so a new call cancels any running animation and starts again from the bottom.
 */
package com.mitebex.mobile1.information.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 点赞、关注成功时从按钮上方飘起并淡出的“+1”（文字或图片）。
 */
public class GoodView extends PopupWindow {

    private static final long DURATION = 800;
    private static final int DISTANCE_DP = 40;

    private final Context context;
    private final TextView content;
    private AnimatorSet animator;

    public GoodView(Context context) {
        super(context);
        this.context = context;
        content = new TextView(context);
        content.setTextColor(Color.parseColor("#FF5B5B"));
        content.setTextSize(16);
        content.setGravity(Gravity.CENTER);
        FrameLayout root = new FrameLayout(context);
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not touchable or focusable, so taps pass through to the window underneath.
        setTouchable(false);
        setFocusable(false);
    }

    public void setText(String text) {
        content.setText(text);
        content.setBackground(null);
    }

    public void setImage(Drawable drawable) {
        content.setText("");
        content.setBackground(drawable);
    }

    /**
     * 在 anchor 正上方出现并向上飘起淡出，结束后自动关闭。
     */
    public void show(View anchor) {
        // Needs an attached anchor; without a window token the popup cannot be shown.
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        reset();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Centers the content over the anchor: an anchor 100px wide with content 40px wide gives
        // xOff 30.
        int xOff = (anchor.getWidth() - content.getMeasuredWidth()) / 2;
        float distance = DISTANCE_DP * context.getResources().getDisplayMetrics().density;
        // The window height leaves room for the rise: at density 3, 40dp is 120px, so content 50px
        // high gives 170.
        int height = content.getMeasuredHeight() + (int) Math.ceil(distance);
        setHeight(height);
        // showAsDropDown places the popup below the anchor; shifting it up by the anchor height
        // plus the popup height puts the popup's bottom at the anchor's top edge.
        int yOff = -anchor.getHeight() - height;
        showAsDropDown(anchor, xOff, yOff);
        animator = new AnimatorSet();
        // The content starts at the window bottom because of its BOTTOM gravity, and rises by the
        // full extra distance while alpha goes from 1 to 0.
        animator.playTogether(ObjectAnimator.ofFloat(content, View.TRANSLATION_Y, 0f, -distance),
                ObjectAnimator.ofFloat(content, View.ALPHA, 1f, 0f));
        animator.setDuration(DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        animator.start();
    }

    /**
     * 停止动画、关闭并把内容放回原位。
     */
    public void reset() {
        if (animator != null) {
            // Listeners are removed before cancel because cancel fires onAnimationEnd, which would
            // otherwise run the end-of-animation dismiss.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        content.setTranslationY(0f);
        content.setAlpha(1f);
        if (isShowing()) {
            dismiss();
        }
    }
}
