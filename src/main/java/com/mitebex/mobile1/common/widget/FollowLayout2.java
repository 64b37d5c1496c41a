/*
 * Extends FollowLayout with one setter that resolves a colour resource into the inherited
 * selectedTextColor field and then re-renders.
 */
package com.mitebex.mobile1.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * 个人主页等处的关注按钮，可另设“已关注”时的文字颜色。
 */
public class FollowLayout2 extends FollowLayout {

    public FollowLayout2(Context context) {
        super(context);
    }

    public FollowLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextColorSelect(@ColorRes int colorRes) {
        // The resource is resolved through the view's context, and the inherited render() is
        // called right away rather than waiting for the next state change.
        selectedTextColor = ContextCompat.getColor(getContext(), colorRes);
        render();
    }
}
