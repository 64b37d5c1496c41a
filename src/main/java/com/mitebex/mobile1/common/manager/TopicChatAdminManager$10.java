package com.mitebex.mobile1.common.manager;

import android.view.View;

import com.mitebex.mobile1.baselib.data.live.ChatUserInfo;
import com.mitebex.mobile1.baselib.entity.StringWheel;
import com.mitebex.mobile1.baselib.widget.ColumnWheelDialog;

/**
 * Wheel callback for choosing a mute length. It closes the wheel dialog first, then opens a
 * confirmation dialog for the chosen item.
 */
class TopicChatAdminManager$10 implements ColumnWheelDialog.OnClickCallBack<StringWheel> {
    ColumnWheelDialog dialog;
    ChatUserInfo userInfo;
    TopicChatAdminManager manager;

    @Override
    public boolean onClick(View view, StringWheel wheel) {
        if (null != dialog) {
            dialog.dismiss();
        }
        // Integer.MAX_VALUE marks the permanent option and routes to the permanent ban dialog. Any
        // other value is passed on as the mute time.
        if (wheel.getText() == Integer.MAX_VALUE) {
            //永久禁言
            manager.showPermanentBanDialog(userInfo);
        } else {
            manager.showMuteDialog(userInfo, wheel.getText());
        }
        return false;
    }
}
