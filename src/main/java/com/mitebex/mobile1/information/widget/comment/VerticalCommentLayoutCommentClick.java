/*
 * Click handler that reports a tap on the comment row with the layout's current position and does
 * nothing when no listener is set.
 */
package com.mitebex.mobile1.information.widget.comment;

import android.view.View;

class VerticalCommentLayoutCommentClick implements View.OnClickListener {
  
    VerticalCommentLayout layout;
    @Override
    public void onClick(View v) {
        if (layout.itemClickListener != null) {
            layout.itemClickListener.onCommentClick(v, layout.position);
        }
    }
}
