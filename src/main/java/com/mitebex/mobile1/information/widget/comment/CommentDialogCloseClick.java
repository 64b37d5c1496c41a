/*
 * Click handler that closes the bottom sheet of the CommentDialog in its dialog field, which must
 * be set before the click.
 */
package com.mitebex.mobile1.information.widget.comment;

import android.view.View;

class CommentDialogCloseClick implements View.OnClickListener {
   
    CommentDialog dialog;
    @Override
    public void onClick(View v) {
        dialog.bottomSheetDialog.dismiss();
    }
}
