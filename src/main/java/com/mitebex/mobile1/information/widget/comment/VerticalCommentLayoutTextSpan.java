/*
 * Link span in reply text whose tap shows a long toast of its text and id using the layout's
 * context, so layout must be set before the span is tapped.
 */
package com.mitebex.mobile1.information.widget.comment;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

class VerticalCommentLayoutTextSpan extends TextClickSpans {
    
    String id;
    String  text;
    VerticalCommentLayout layout;

    @Override
    public void onClick(@NonNull View widget) {
        Toast.makeText(layout.getContext(), text + " id: " + id, Toast.LENGTH_LONG).show();
    }
}
