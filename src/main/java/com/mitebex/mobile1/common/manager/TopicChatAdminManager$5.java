package com.mitebex.mobile1.common.manager;

import com.mitebex.mobile1.baselib.data.live.ChatUserInfo;
import com.mitebex.mobile1.common.widget.dialog.ChoiceDialog;

class TopicChatAdminManager$5 implements ChoiceDialog.SureOrCancelListener {
    ChoiceDialog dialog;
    ChatUserInfo userInfo;
    TopicChatAdminManager manager;

    @Override
    public void cancel() {
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    @Override
    public void sure() {
        // The dialog is dismissed only when the IP unban reports success. A failed request leaves
        // it showing, and confirming again repeats the request.
        manager.muteViewModel.sendUnBanIP(manager.conversation.id, "", userInfo.getUserId(), new TopicChatAdminManager.VisitNetSucess() {
            @Override
            public void onResult(boolean isOk) {
                if (isOk) {
                    dialog.dismiss();
                }
            }
        });
    }
}
