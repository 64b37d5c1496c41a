/*
 * Reuses the common input bar and adds one callback for when the bar closes. setOnTextSendListener
 * registers the listener for sending and installs a dismiss listener that forwards to it.
 */
package com.mitebex.mobile1.information.widget.comment.dialog;

import android.content.Context;

/**
 * 评论组件的输入条：与通用输入条相同（发送非空文字后清空并关闭），另在关闭时通知监听者。
 */
public class InputTextMsgDialog extends com.mitebex.mobile1.common.dialog.InputTextMsgDialog {

    public interface OnTextSendListener extends com.mitebex.mobile1.common.dialog.InputTextMsgDialog.OnTextSendListener {
        /** 输入条关闭。 */
        void dismiss();
    }

    public InputTextMsgDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setOnTextSendListener(OnTextSendListener listener) {
        super.setOnTextSendListener(listener);
        // This replaces any dismiss listener set earlier on the dialog. With a null listener it
        // still installs one that does nothing.
        setOnDismissListener(dialog -> {
            if (listener != null) {
                listener.dismiss();
            }
        });
    }
}
