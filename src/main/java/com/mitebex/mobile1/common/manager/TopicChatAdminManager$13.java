package com.mitebex.mobile1.common.manager;

import com.mitebex.mobile1.common.widget.dialog.ChoiceDialog;

class TopicChatAdminManager$13 implements ChoiceDialog.SureOrCancelListener {
    ChoiceDialog dialog;
    String userId;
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

        // The dialog closes before the request, so the dialog does not wait for its result. The
        // second argument is always empty.
        manager.muteViewModel.sendUnmuteUser(manager.conversation.id, "", userId);

    }
}
