/*
 * Single-line variant of the chat rows: each row wraps its content and its text is cut off at the
 * end with an ellipsis.
 */
package com.mitebex.mobile1.main.ui.adapter;

import android.content.Context;

/**
 * 聊天区上方的跑马灯：与聊天列表同样的消息行，单行显示。
 */
public class LiveChatAdapterFormarquee extends LiveChatAdapter {

    public LiveChatAdapterFormarquee(Context context, String anchorUserId, String anchorLevelUrl) {
        super(context, anchorUserId, anchorLevelUrl, true);
    }
}
