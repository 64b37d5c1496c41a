/*
 * Confirm/cancel handler for a choice dialog: both buttons close it, and confirm also sends a
 * kick-out for userId with reason, using the manager's current chat and room ids.
 */
package com.mitebex.mobile1.main.manager;

import com.mitebex.mobile1.common.widget.dialog.ChoiceDialog;

class KickOutUserListener implements ChoiceDialog.SureOrCancelListener {
    String userId;
    String reason;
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
        manager.muteViewModel.sendKickOutRoom(manager.roomParams.getChatId(), manager.roomParams.getRoomId(), userId, reason);
    }
}
