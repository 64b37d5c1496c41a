/*
 * Click handler that opens the input for a new top-level comment: no anchor view, no item, and
 * position -1, so sending goes to onCommentSent.
 */
package com.mitebex.mobile1.information.widget.comment;

import android.view.View;

class CommentDialogInputClick implements View.OnClickListener {
    CommentDialog dialog;

    @Override
    public void onClick(View v) {
        dialog.showInputDialog(null, false, null, -1);
    }
}
