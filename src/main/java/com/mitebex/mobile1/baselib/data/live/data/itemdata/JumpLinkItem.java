/*
 * Group header row for the hot page, built only through five static factories that differ only in
 * the left label: match live, football, basketball, tennis and baseball. Every row has icon id 0,
 * the fixed right text "更多" and the caller's click listener.
 */
package com.mitebex.mobile1.baselib.data.live.data.itemdata;

import android.view.View;

/** 热门页分组标题行：左边图标和名称，右边“更多”跳到对应页签 */
public class JumpLinkItem {
    private int resId;
    private String leftText;
    private String rightText;
    private View.OnClickListener onClickListener;

    public int getResId() {
        return resId;
    }

    public String getLeftText() {
        return leftText;
    }

    public String getRightText() {
        return rightText;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    /**
     * Private, so every instance comes from a factory; adding a new group means adding a new
     * factory with its label.
     */
    private JumpLinkItem(String leftText, View.OnClickListener onClickListener) {
        // 不带图标
        this.resId = 0;
        this.leftText = leftText;
        this.rightText = "更多";
        // The listener is stored as given, null included.
        this.onClickListener = onClickListener;
    }

    public static JumpLinkItem createMatchLiveJump(View.OnClickListener listener) {
        return new JumpLinkItem("比赛直播", listener);
    }

    public static JumpLinkItem createFootballMatchJump(View.OnClickListener listener) {
        return new JumpLinkItem("足球", listener);
    }

    public static JumpLinkItem createBasketballMatchJump(View.OnClickListener listener) {
        return new JumpLinkItem("篮球", listener);
    }

    public static JumpLinkItem createTennisMatchJump(View.OnClickListener listener) {
        return new JumpLinkItem("网球", listener);
    }

    public static JumpLinkItem createBaseballMatchJump(View.OnClickListener listener) {
        return new JumpLinkItem("棒球", listener);
    }
}
