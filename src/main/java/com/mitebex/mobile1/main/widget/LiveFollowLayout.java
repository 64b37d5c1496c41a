/*
 * A vertical stack of a follow label and an optional fans-count line, both created in the
 * constructor. The followed flag drives the label and the selected state through showState.
 * setLastFollowState only records the flag and shows it. setFollowState also sets visibility on
 * every call and disables the view once followed.
 */
package com.mitebex.mobile1.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * 直播间主播信息栏的关注按钮："关注"/"已关注"，下方可选显示粉丝数。
 * 已关注后按钮置灰不可点，之后不再自行恢复；看的是自己的直播间时隐藏。
 */
public class LiveFollowLayout extends LinearLayout {

    private final TextView followText;
    private final TextView fansText;
    /**
     * Starts false, so a new view shows "关注" until a state arrives.
     */
    private boolean followed;

    public LiveFollowLayout(Context context) {
        this(context, null);
    }

    public LiveFollowLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        followText = new TextView(context);
        followText.setGravity(Gravity.CENTER);
        followText.setTextSize(13);
        addView(followText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        fansText = new TextView(context);
        fansText.setGravity(Gravity.CENTER);
        fansText.setTextSize(10);
        // Hidden until setFansCountVisibility(true), so setFansCount alone shows nothing.
        fansText.setVisibility(GONE);
        addView(fansText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        showState();
    }

    /**
     * 详情到达时的关注状态。
     */
    public void setLastFollowState(boolean followed) {
        // Leaves visibility and the enabled flag unchanged.
        this.followed = followed;
        showState();
    }

    public void setFansCount(long count) {
        // The number is used as is: 1200 shows "1200粉丝".
        fansText.setText(count + "粉丝");
    }

    public void setFansCountVisibility(boolean show) {
        fansText.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * 关注状态变化；isSelf 为看自己的直播间。
     */
    public void setFollowState(boolean followed, boolean isSelf) {
        this.followed = followed;
        setVisibility(isSelf ? GONE : VISIBLE);
        showState();
        if (followed) {
            setEnabled(false);
        }
    }

    private void showState() {
        followText.setText(followed ? "已关注" : "关注");
        // ViewGroup passes the selected state down to its children, so both text views can react
        // to it.
        setSelected(followed);
    }
}
