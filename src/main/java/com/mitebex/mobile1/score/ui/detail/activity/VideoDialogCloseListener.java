/*
 * Click handler that dismisses the dialog in its field, so that field must be set before any
 * click.
 */
package com.mitebex.mobile1.score.ui.detail.activity;

import com.mitebex.mobile1.common.widget.dialog.VideoDialog;

class VideoDialogCloseListener implements VideoDialog.onOnclickListener{
    VideoDialog dialog;
    @Override
    public void onClick() {
        dialog.dismiss();
    }
}
