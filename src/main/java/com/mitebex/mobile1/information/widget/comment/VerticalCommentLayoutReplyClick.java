/*
 * Click handler that reports a reply tap with its reply bean and the layout's current position,
 * skipped when no listener is set.
 */
package com.mitebex.mobile1.information.widget.comment;

import android.view.View;

import com.mitebex.mobile1.information.widget.comment.bean.SecondLevelBean;

class VerticalCommentLayoutReplyClick implements View.OnClickListener {

    SecondLevelBean bean;
    VerticalCommentLayout layout;

    @Override
    public void onClick(View v) {
        if (layout.itemClickListener != null) {
            layout.itemClickListener.onReplyClick(v, bean, layout.position);
        }
    }
}
