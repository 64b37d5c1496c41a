/*
 * Click handler for comment text that passes the tap on to the group row unless the movement
 * method just handled a link press, so a link tap does not also click the row.
 */
package com.mitebex.mobile1.information.widget.comment;

import android.view.View;
import android.widget.RelativeLayout;

class VerticalCommentLayoutGroupClick implements View.OnClickListener {
   
    TextMovementMethods movementMethod;
    RelativeLayout groupLayout;
    @Override
    public void onClick(View v) {
        if (movementMethod.isLinkPressed()) {
            return;
        }
        groupLayout.performClick();
    }
}
