/*
 * Forwards the adapter's load-more request to the dialog's listener; unlike the click handlers
 * there is no null check, so the listener must be set before paging starts.
 */
package com.mitebex.mobile1.information.widget.comment;

import com.chad.library.adapter.base.BaseQuickAdapter;

class CommentDialogLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    CommentDialog dialog;
    @Override
    public void  onLoadMoreRequested() {
        dialog.listener.onLoadMore();
    }
}
