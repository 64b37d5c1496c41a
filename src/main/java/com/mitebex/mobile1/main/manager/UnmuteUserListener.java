/*
 * Confirm/cancel handler for a choice dialog: both buttons close it, and confirm also asks the
 * manager's view model to lift userId's mute in the manager's current chat and room.
 */
package com.mitebex.mobile1.main.manager;

import com.mitebex.mobile1.common.widget.dialog.ChoiceDialog;

class UnmuteUserListener implements ChoiceDialog.SureOrCancelListener {
    String userId;
    ChoiceDialog dialog;
    MatchChatAdminManager manager;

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
        manager.muteViewModel.sendUnmuteUser(manager.roomParams.getChatId(), manager.roomParams.getRoomId(), userId);
    }
}
