package com.mitebex.mobile1.common.manager;

import com.mitebex.mobile1.baselib.data.live.ChatUserInfo;
import com.mitebex.mobile1.common.widget.dialog.ChoiceDialog;

class TopicChatAdminManager$4 implements ChoiceDialog.SureOrCancelListener {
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
        // The dialog closes only when the ban request reports success. After a failure it stays
        // open, and each further confirm sends a new request.
        manager.muteViewModel.sendBanDevice(manager.conversation.id, "", userInfo.getUserId(), new TopicChatAdminManager.VisitNetSucess() {
            @Override
            public void onResult(boolean isOk) {
                if (isOk) {
                    dialog.dismiss();
                }
            }
        });
    }
}
