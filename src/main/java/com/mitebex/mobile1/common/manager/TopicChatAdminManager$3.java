package com.mitebex.mobile1.common.manager;

import com.mitebex.mobile1.baselib.data.live.ChatUserInfo;
import com.mitebex.mobile1.common.widget.dialog.ChoiceDialog;

class TopicChatAdminManager$3 implements ChoiceDialog.SureOrCancelListener {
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
        // Unlike cancel, confirm keeps the dialog open until the request reports success. On
        // failure it stays showing, and confirming again sends another request.
        manager.muteViewModel.sendUnBanDevice(manager.conversation.id, "", userInfo.getUserId(), new TopicChatAdminManager.VisitNetSucess() {
            @Override
            public void onResult(boolean isOk) {
                if (isOk) {
                    dialog.dismiss();
                }
            }
        });
    }
}
