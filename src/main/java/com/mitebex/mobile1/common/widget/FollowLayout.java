/*
 * Pill-shaped follow button; render recomputes its text, background and text colour from
 * followState and theme alone. setFollowState stores one of three states and marks the view
 * selected for either followed state. setSelected maps back to two states, so selecting after
 * setFollowState(STATE_MUTUAL) turns it into STATE_FOLLOWED. Theme 2 draws a white outline on a
 * transparent fill, and any other theme uses solid fills.
 */
package com.mitebex.mobile1.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 关注按钮：未选中“+ 关注”，选中（已关注）“已关注”。setFollowState 也可显示“互相关注”。
 * 文字主题：1 浅色页面（红底白字/灰底灰字），2 深色页面（视频上，白色描边）。
 */
public class FollowLayout extends LinearLayout {

    public static final int STATE_UNFOLLOW = 1;

    public static final int STATE_FOLLOWED = 2;

    public static final int STATE_MUTUAL = 3;

    protected final TextView textView;

    private int theme = 1;

    private int followState = STATE_UNFOLLOW;

    protected int selectedTextColor = Color.parseColor("#999999");

    public FollowLayout(Context context) {
        this(context, null);
    }

    public FollowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padH = dp(12);
        int padV = dp(4);
        setPadding(padH, padV, padH, padV);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(textView);
        render();
    }

    public void setTextTheme(int theme) {
        this.theme = theme;
        render();
    }

    public void setFollowState(int state) {
        this.followState = state;
        // Calls super directly so the overridden setSelected does not overwrite a mutual state
        // with STATE_FOLLOWED.
        super.setSelected(state != STATE_UNFOLLOW);
        render();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        followState = selected ? STATE_FOLLOWED : STATE_UNFOLLOW;
        render();
    }

    protected void render() {
        // render is reachable through the overridable setSelected, so it returns early until
        // textView has been assigned.
        if (textView == null) {
            return;
        }
        String text = followState == STATE_MUTUAL ? "互相关注" : followState == STATE_FOLLOWED ? "已关注" : "+ 关注";
        textView.setText(text);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(14));
        // Both STATE_FOLLOWED and STATE_MUTUAL get the muted followed style.
        boolean followed = followState != STATE_UNFOLLOW;
        if (theme == 2) {
            bg.setColor(Color.TRANSPARENT);
            // #80FFFFFF is white at alpha 0x80, about half opacity, used for both the outline and
            // the text once followed.
            bg.setStroke(dp(1), followed ? Color.parseColor("#80FFFFFF") : Color.WHITE);
            textView.setTextColor(followed ? Color.parseColor("#80FFFFFF") : Color.WHITE);
        } else {
            bg.setColor(followed ? Color.parseColor("#F2F2F2") : Color.parseColor("#FF4343"));
            // selectedTextColor is protected so a subclass can change the followed text colour;
            // the change shows at the next render.
            textView.setTextColor(followed ? selectedTextColor : Color.WHITE);
        }
        setBackground(bg);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
