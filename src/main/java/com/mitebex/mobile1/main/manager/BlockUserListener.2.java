package com.mitebex.mobile1.main.manager;

import com.mitebex.mobile1.common.widget.dialog.ChoiceDialog;

class BlockUserListener implements ChoiceDialog.SureOrCancelListener {
    ChoiceDialog dialog;
    MatchChatAdminManager manager;
    String userId;

    @Override
    public void cancel() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void sure() {
        if (dialog != null) {
            dialog.dismiss();
        }
        manager.muteViewModel.sendBlockUser(userId);
    }
}
