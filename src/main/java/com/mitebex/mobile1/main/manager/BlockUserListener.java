package com.mitebex.mobile1.main.manager;

import com.mitebex.mobile1.common.widget.dialog.ChoiceDialogDark;

/**
 * All fields are assigned by the creator before use. manager must be non-null before sure() runs.
 */
class BlockUserListener implements ChoiceDialogDark.SureOrCancelListener{
    ChoiceDialogDark dialog;
    LiveChatAdminManager manager;
    String userId;
    @Override
    public void sure() {
        if (dialog != null) {
            dialog.dismiss();
        }
        manager.muteViewModel.sendBlockUser(userId);
    }

    @Override
    public void cancel() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
