package com.mitebex.mobile1.information.widget.comment;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

/**
 * Link span in comment text. A tap shows a toast with the name and id, using the clicked
 * view's context.
 */
class CommentDialogMutiAdapterClickSpan extends TextClickSpans {
    
    String name;
    String id;
    CommentDialogMutiAdapter adapter;
    @Override
    public void onClick(@NonNull View widget) {
        Toast.makeText(widget.getContext(), name + " id: " + id, Toast.LENGTH_LONG).show();
    }
}
