/*
 * Builds its two children in code: a 28 dp square avatar image in the centre and a small live
 * badge pinned to the bottom centre, hidden at first. setLiving and setLiveAnimEnabled both end in
 * updateAnimation, which combines liveAnimEnabled with the living state. setLiveAnimEnabled takes
 * that state from the badge's visibility, so the two setters can be called in either order.
 */
package com.mitebex.mobile1.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitebex.mobile1.common.utils.ImgLoadUtil;

/**
 * 比分列表行里的主播头像：圆形头像，直播中时下方显示“直播中”角标，可开头像呼吸动画。
 */
public class ScoreAnchorView extends FrameLayout {

    private final ImageView avatarView;
    private final TextView livingView;
    private boolean liveAnimEnabled;

    public ScoreAnchorView(@NonNull Context context) {
        this(context, null);
    }

    public ScoreAnchorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Dp converted to pixels and truncated; e.g. density 3 gives 84 px.
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        avatarView = new ImageView(context);
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(avatarView, new LayoutParams(size, size, Gravity.CENTER));
        livingView = new TextView(context);
        livingView.setText("直播中");
        // The single-argument setTextSize takes scaled pixels, so this is 8 sp.
        livingView.setTextSize(8);
        livingView.setTextColor(Color.WHITE);
        livingView.setBackgroundColor(0xFFFF4343);
        livingView.setVisibility(GONE);
        addView(livingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    /**
     * 加载主播头像。
     */
    public void setAnchor(String avatarUrl) {
        ImgLoadUtil.loadAvatar(getContext(), avatarUrl, avatarView);
    }

    /**
     * 显示或隐藏头像。
     */
    public void showAnchor(boolean show) {
        // Only the avatar changes; the live badge keeps its own visibility.
        avatarView.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * 主播正在直播：显示“直播中”角标，开了呼吸动画时头像随之缩放。
     */
    public void setLiving(boolean living) {
        livingView.setVisibility(living ? VISIBLE : GONE);
        updateAnimation(living);
    }

    /**
     * 直播中时头像是否做呼吸动画。
     */
    public void setLiveAnimEnabled(boolean enabled) {
        liveAnimEnabled = enabled;
        updateAnimation(livingView.getVisibility() == VISIBLE);
    }

    private void updateAnimation(boolean living) {
        // Cleared first, so turning live off or disabling the animation stops a running pulse.
        avatarView.clearAnimation();
        if (living && liveAnimEnabled) {
            // Scales between full size and 90% about the image centre; each pass lasts 600 ms and
            // then reverses, so a full shrink and grow takes 1200 ms.
            ScaleAnimation pulse = new ScaleAnimation(1f, 0.9f, 1f, 0.9f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            pulse.setDuration(600);
            pulse.setRepeatCount(Animation.INFINITE);
            pulse.setRepeatMode(Animation.REVERSE);
            avatarView.startAnimation(pulse);
        }
    }
}
