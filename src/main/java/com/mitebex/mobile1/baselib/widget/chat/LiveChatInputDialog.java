/*
 * Hosts a chat input layout in a bottom-anchored dialog and lifts it above the soft keyboard with
 * padding. showInput and showReply set the reply nickname and hint on the layout, then share open.
 * open shows the dialog if needed, opens the input panel and can request the keyboard. The window
 * is set to ignore the soft keyboard, so the input area only moves when the caller reports the
 * keyboard height through updateKeyboard.
 */
package com.mitebex.mobile1.baselib.widget.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

/**
 * 底部弹出的聊天输入框，内容为 {@link LiveChatNewLayout}；软键盘弹出时按 updateKeyboard 给出的高度把输入区垫到键盘上方。
 */
public class LiveChatInputDialog extends Dialog {

    private final LiveChatNewLayout inputLayout;
    private final FrameLayout container;

    public LiveChatInputDialog(Activity activity, LiveChatNewLayout inputLayout) {
        super(activity);
        this.inputLayout = inputLayout;
        // Window features must be requested before any content is set, so this call has to come
        // before setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        container = new FrameLayout(activity);
        // The input layout is pinned to the container's bottom, so the bottom padding from
        // updateKeyboard pushes it up by exactly that amount.
        container.addView(inputLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(container);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // With ADJUST_NOTHING the window neither resizes nor pans for the keyboard, so
            // updateKeyboard is the only thing that offsets the input.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
    }

    /** 打开输入框（普通发言） */
    public void showInput(boolean showKeyboard) {
        inputLayout.setNickName(null);
        inputLayout.getInputEt().setHint("说点什么吧");
        open(showKeyboard);
    }

    /** 打开输入框回复 nickName */
    public void showReply(boolean showKeyboard, String nickName) {
        inputLayout.setNickName(nickName);
        inputLayout.getInputEt().setHint("回复 " + nickName);
        open(showKeyboard);
    }

    private void open(boolean showKeyboard) {
        if (!isShowing()) {
            show();
        }
        inputLayout.showInputPanel();
        if (showKeyboard) {
            // Posting defers the keyboard request until the just-shown dialog's views have been
            // processed, rather than asking while the dialog is still being shown.
            inputLayout.getInputEt().post(() -> {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(inputLayout.getInputEt(), InputMethodManager.SHOW_IMPLICIT);
                }
            });
        }
    }

    /** 软键盘高度变化：弹出时输入区下方留出 height */
    public void updateKeyboard(int height, boolean showKeyboard) {
        // For example, height 800 with showKeyboard true gives 800px of bottom padding, while
        // showKeyboard false resets it to 0 whatever height is.
        container.setPadding(0, 0, 0, showKeyboard ? height : 0);
    }
}
