package com.mitebex.mobile1.main.manager;

import android.app.Dialog;

import com.mitebex.mobile1.common.widget.dialog.ChoiceDialog;
import com.mitebex.mobile1.common.widget.dialog.ChoiceDialogDark;
import com.mitebex.mobile1.main.liveroom.vm.LiveChatMuteVM;

/**
 * Confirms blocking a user, for both chat admins: the live room's LiveChatAdminManager (dark
 * ChoiceDialogDark) and the match chat's MatchChatAdminManager (light ChoiceDialog). Both managers
 * hold the same LiveChatMuteVM, so the creator sets dialog, muteViewModel (its manager's) and
 * userId before use; muteViewModel must be non-null before sure() runs.
 */
class BlockUserListener implements ChoiceDialogDark.SureOrCancelListener, ChoiceDialog.SureOrCancelListener {
    Dialog dialog;
    LiveChatMuteVM muteViewModel;
    String userId;

    @Override
    public void sure() {
        if (dialog != null) {
            dialog.dismiss();
        }
        muteViewModel.sendBlockUser(userId);
    }

    @Override
    public void cancel() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
