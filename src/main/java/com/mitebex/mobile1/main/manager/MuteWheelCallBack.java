/*
 * Wheel picker click handler that closes the picker and opens the manager's mute confirmation for
 * userInfo with the picked value.
 */
package com.mitebex.mobile1.main.manager;

import android.view.View;

import com.mitebex.mobile1.baselib.data.live.ChatUserInfo;
import com.mitebex.mobile1.baselib.entity.StringWheel;
import com.mitebex.mobile1.baselib.widget.ColumnWheelDialog;

class MuteWheelCallBack implements ColumnWheelDialog.OnClickCallBack<StringWheel> {
    ChatUserInfo userInfo;
    ColumnWheelDialog wheelDialog;
    MatchChatAdminManager manager;

    @Override
    public boolean onClick(View view, StringWheel entity) {
        if (wheelDialog != null) {
            wheelDialog.dismiss();
        }
        // The Integer.MAX_VALUE entry maps to type 0, and every other value passes through
        // unchanged, so 60 stays 60.
        if (entity.getText() == Integer.MAX_VALUE) {
            manager.showMuteDialog(userInfo, 0);
        } else {
            manager.showMuteDialog(userInfo, entity.getText());
        }
        return false;
    }
}
