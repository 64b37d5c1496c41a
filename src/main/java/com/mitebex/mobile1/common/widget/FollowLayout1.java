/*
 * Passes both standard view constructors straight to FollowLayout and adds no state or behaviour
 * of its own.
 */
package com.mitebex.mobile1.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 列表项（关注的主播、专家）里的关注按钮，外观与行为同 FollowLayout。
 */
public class FollowLayout1 extends FollowLayout {

    public FollowLayout1(Context context) {
        super(context);
    }

    public FollowLayout1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
