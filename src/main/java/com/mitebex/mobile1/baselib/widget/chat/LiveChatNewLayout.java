/*
 * Adds an effects toggle label to the end of the chat toolbar and keeps the nickname of the user
 * being replied to. The input dialog sets the nickname before opening (null for a plain message),
 * and getNickName reads it back.
 */
package com.mitebex.mobile1.baselib.widget.chat;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 直播间的聊天输入区：在 {@link ChatLayout} 上加“特效”开关按钮，并记录回复对象的昵称。
 */
public class LiveChatNewLayout extends ChatLayout {

    private final TextView animationPrefView;
    private String nickName;

    public LiveChatNewLayout(Context context) {
        super(context);
        animationPrefView = label("特效");
        getToolBar().addView(animationPrefView);
    }

    public EditText getInputEt() {
        return inputEt;
    }

    /** 回复对象的昵称，不是回复时为 null */
    public String getNickName() {
        return nickName;
    }

    /**
     * This is package-private, so only classes in this package, such as the input dialog, change
     * the reply target.
     */
    void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /** 特效开关的选中状态 */
    public void setAnimationPrefSelected(boolean selected) {
        animationPrefView.setSelected(selected);
        // The selected state and the text color change together: #E3AC72 when selected, #333333
        // otherwise.
        animationPrefView.setTextColor(selected ? Color.parseColor("#E3AC72") : Color.parseColor("#333333"));
    }

    public void setOnAnimationPrefClickListener(View.OnClickListener listener) {
        animationPrefView.setOnClickListener(listener);
    }
}
