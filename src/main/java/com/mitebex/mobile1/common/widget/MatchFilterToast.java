/*
 * Each instance keeps one TextView and reuses it across calls. show builds the view for the given
 * activity when needed, attaches it to the activity's content frame and posts hideTask, which
 * detaches it again. A new call cancels the pending hide before posting a fresh one, so the
 * two-second countdown restarts. Switching to another activity discards the old view first.
 */
package com.mitebex.mobile1.common.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 比分列表筛选结果的提示条：在页面顶部显示约 2 秒后自动消失；再次显示时替换文字并重新计时。
 */
public class MatchFilterToast {

    /**
     * Delay in milliseconds before hideTask runs.
     */
    private static final long DURATION = 2000L;

    private TextView view;

    /**
     * The instanceof check also covers a null parent, so running this after the view is already
     * detached does nothing.
     */
    private final Runnable hideTask = () -> {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    };

    public void show(Activity activity, String text) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The TextView is built with the activity as its context, so a view whose context differs
        // belongs to an earlier activity and is removed and rebuilt here.
        if (view == null || view.getContext() != activity) {
            if (view != null) {
                view.removeCallbacks(hideTask);
                hideTask.run();
            }
            view = new TextView(activity);
            int pad = dp(activity, 10);
            view.setPadding(pad * 2, pad, pad * 2, pad);
            view.setTextColor(Color.WHITE);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xCC000000);
            bg.setCornerRadius(dp(activity, 18));
            view.setBackground(bg);
        }
        // Without this, a hide posted by an earlier call would remove the new text before its own
        // two seconds are up.
        view.removeCallbacks(hideTask);
        view.setText(text);
        if (view.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            params.topMargin = dp(activity, 100);
            content.addView(view, params);
        }
        view.postDelayed(hideTask, DURATION);
    }

    /**
     * Converts dp to whole pixels by truncation, e.g. 10 dp at density 2.75 gives 27 px.
     */
    private static int dp(Activity activity, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }
}
