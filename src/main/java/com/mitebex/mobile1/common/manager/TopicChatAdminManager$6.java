package com.mitebex.mobile1.common.manager;

import com.mitebex.mobile1.baselib.data.live.ChatUserInfo;
import com.mitebex.mobile1.common.widget.dialog.ChoiceDialog;

class TopicChatAdminManager$6 implements ChoiceDialog.SureOrCancelListener {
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
        // Confirm keeps the dialog open until the IP ban succeeds. On failure it remains, and
        // every extra confirm sends another request.
        manager.muteViewModel.sendBanIP(manager.conversation.id, "", userInfo.getUserId(), new TopicChatAdminManager.VisitNetSucess() {
            @Override
            public void onResult(boolean isOk) {
                if (isOk) {
                    dialog.dismiss();

                }
            }
        });

    }
}
