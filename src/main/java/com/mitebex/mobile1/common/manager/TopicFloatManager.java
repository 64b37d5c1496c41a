/*
 * Puts a rounded label bubble on an activity's content view while a chat room is parked in the
 * shared Controller. Each manager registers itself weakly with Controller on creation.
 * Controller.showFloat stores the conversation and makes every live manager refresh, creating,
 * relabelling, showing or hiding its own bubble. show and hide only flip a per-manager allow flag
 * before refreshing.
 */
package com.mitebex.mobile1.common.manager;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mitebex.mobile1.material.model.entity.TopicChatConversation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 话题聊天室的悬浮入口：从聊天室按返回离开后（Controller.showFloat），主页右下角出现该聊天室的小气泡，
 * 点气泡回到该聊天室，长按关掉。主页在部分标签下用 hide() 暂时收起。
 */
public class TopicFloatManager {

    /**
     * Weak, so the static manager list does not keep the activity alive.
     */
    private final WeakReference<Activity> activityRef;

    private TextView floatView;

    /**
     * While false, this manager hides its bubble even if a room is parked.
     */
    private boolean allowed = true;

    public TopicFloatManager(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        Controller.managers.add(new WeakReference<>(this));
        refresh();
    }

    /**
     * 允许显示（有聊天室时才真正出现）。
     */
    public void show() {
        allowed = true;
        refresh();
    }

    public void hide() {
        allowed = false;
        refresh();
    }

    private void refresh() {
        Activity activity = activityRef.get();
        // For a gone or finishing activity nothing is done, and the bubble is left as it was.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        TopicChatConversation conversation = Controller.current;
        if (conversation == null || !allowed) {
            if (floatView != null) {
                floatView.setVisibility(View.GONE);
            }
            return;
        }
        if (floatView == null) {
            // Created on first need and reused; later refreshes only change the text and
            // visibility.
            floatView = createView(activity);
            ViewGroup content = activity.findViewById(android.R.id.content);
            int margin = dp(activity, 16);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
            // Placed bottom-end, 16dp from the sides and top and 80dp from the bottom; at density
            // 2 that is 32px and 160px.
            params.setMargins(margin, margin, margin, dp(activity, 80));
            content.addView(floatView, params);
        }
        // An empty name falls back to a fixed label.
        floatView.setText(TextUtils.isEmpty(conversation.name) ? "聊天室" : conversation.name);
        floatView.setVisibility(View.VISIBLE);
    }

    private TextView createView(Activity activity) {
        TextView view = new TextView(activity);
        int pad = dp(activity, 10);
        view.setPadding(pad * 2, pad, pad * 2, pad);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC333333);
        bg.setCornerRadius(dp(activity, 20));
        view.setBackground(bg);
        view.setOnClickListener(v -> {
            // The room is read before showFloat(null) clears current, then reopened.
            TopicChatConversation room = Controller.current;
            Controller.showFloat(null);
            TopicChatRoomManager.openChatRoom(room);
        });
        view.setOnLongClickListener(v -> {
            // A long press clears the parked room, which hides the bubble in every manager.
            Controller.showFloat(null);
            return true;
        });
        return view;
    }

    private static int dp(Activity activity, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }

    /**
     * 当前悬浮的聊天室（全局一份），变化时通知所有悬浮入口。
     */
    public static class Controller {

        private static TopicChatConversation current;

        private static final List<WeakReference<TopicFloatManager>> managers = new ArrayList<>();

        /**
         * conversation 为 null 时收起气泡。
         */
        public static void showFloat(TopicChatConversation conversation) {
            current = conversation;
            // Walks backwards so removing a collected manager does not skip the next entry.
            for (int i = managers.size() - 1; i >= 0; i--) {
                TopicFloatManager manager = managers.get(i).get();
                if (manager == null) {
                    managers.remove(i);
                } else {
                    manager.refresh();
                }
            }
        }
    }
}
