/*
 * Text button in a ranking row that shows one of three follow states. States 1 and 2 set selected,
 * so a state-list background or colour can tell followed from not followed. Any other value,
 * including 0, falls back to "+关注" and unselected.
 */
package com.mitebex.mobile1.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 排行榜行尾的关注按钮：0 未关注（“+关注”），1 已关注，2 互相关注。
 */
public class AnchorRankAttentionView extends AppCompatTextView {

    public AnchorRankAttentionView(Context context) {
        this(context, null);
    }

    public AnchorRankAttentionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Starts in the unfollowed state until a caller sets the real one.
        setAttentionIsBottom(0);
    }

    public void setAttentionIsBottom(int state) {
        switch (state) {
            case 1:
                setText("已关注");
                setSelected(true);
                break;
            case 2:
                setText("互相关注");
                setSelected(true);
                break;
            default:
                setText("+关注");
                setSelected(false);
                break;
        }
    }
}
