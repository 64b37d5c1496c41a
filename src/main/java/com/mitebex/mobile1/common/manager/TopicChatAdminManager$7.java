package com.mitebex.mobile1.common.manager;

import com.mitebex.mobile1.common.widget.dialog.ChoiceDialog;

class TopicChatAdminManager$7 implements ChoiceDialog.SureOrCancelListener {
    ChoiceDialog dialog;
    String userId;
    String muteTime;
    TopicChatAdminManager manager;

    @Override
    public void cancel() {
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    @Override
    public void sure() {
        if (null != dialog) {
            dialog.dismiss();
        }

        // The dialog closes before the kick request is sent. muteTime is passed on as the same
        // string, unchanged.
        manager.muteViewModel.sendKickOutRoom(manager.conversation.id, "", userId, muteTime);
    }
}
