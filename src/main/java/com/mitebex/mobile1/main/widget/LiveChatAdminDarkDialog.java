/*
 * Passes dark = true to the protected LiveChatAdminDialog constructor, which switches the panel to
 * a near-black background with white text.
 */
package com.mitebex.mobile1.main.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.data.live.ChatUserInfo;

/**
 * 深色的聊天管理弹窗（直播间聊天区为深色时使用），内容与 LiveChatAdminDialog 相同。
 */
public class LiveChatAdminDarkDialog extends LiveChatAdminDialog {

    public LiveChatAdminDarkDialog(@NonNull Context context, ChatUserInfo userInfo, int type) {
        super(context, userInfo, type, true);
    }
}
