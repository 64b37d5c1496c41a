/*
 * Drives a bottom-sheet comment list: it opens an input dialog for a new comment or a reply,
 * passes the sent text to an EventClickListener, refreshes the adapter and scrolls the
 * RecyclerView so the new entry is in view. The click helper classes in this package read its
 * package-private fields (bottomSheetDialog, adapter, listener, slideOffset) and call
 * showInputDialog. A position of -1 means a new top-level comment, and a position of zero or more
 * means a reply to the adapter item at that index. The input dialog is rebuilt on every show, and
 * dismissing it scrolls the list back by the amount it was scrolled on opening.
 */
package com.mitebex.mobile1.information.widget.comment;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.widget.comment.dialog.InputTextMsgDialog;

/**
 *
 * desc   : 评论组件 Dialog
 */
public class CommentDialog {
    private Context context;
    private RecyclerView recyclerView;

    BottomSheetDialog bottomSheetDialog;

    /**
     * Index read by the delayed scroll after a reply; this field, not the position given to
     * showInputDialog, picks the scroll target.
     */
    int position;

    CommentDialogMutiAdapter adapter;

    public InputTextMsgDialog inputDialog;

    EventClickListener listener;

    /**
     * Distance the list was scrolled when the input opened, undone when the input dialog is
     * dismissed.
     */
    private int topOffset;

    /**
     * Last offset reported by CommentDialogSheetCallback.onSlide, checked when the sheet starts
     * settling.
     */
    float slideOffset;

    public static class Builder {
    }

    /**
     * Dismisses and drops any current input dialog, so the next show builds a fresh one whose send
     * listener is bound to the new item and position.
     */
    private void dismissInputDialog() {
        if (inputDialog != null) {
            if (inputDialog.isShowing()) {
                inputDialog.dismiss();
            }
            inputDialog.cancel();
            inputDialog = null;
        }
    }

    /**
     * 评论dialog
     */
    final void showInputDialog(View view, boolean fromGroup, MultiItemEntity item, int position) {
        dismissInputDialog();
        if (view != null) {
            // The list scrolls up by the tapped row's distance from its top; when view is null the
            // list stays put and topOffset keeps its earlier value.
            topOffset = view.getTop();
            smoothScrollListBy(topOffset);
        }
        if (inputDialog == null) {
            inputDialog = new InputTextMsgDialog(context, R.style.common_dialog);
            inputDialog.setOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg) {
                    if (position >= 0) {
                        if (listener != null) {
                            listener.onReplySent(item, position, msg, fromGroup);
                            adapter.notifyDataSetChanged();
                            // The scroll is posted 100 ms later rather than run right after
                            // notifyDataSetChanged.
                            recyclerView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    int itemCount = recyclerView.getAdapter().getItemCount();
                                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                    // Example with 10 items: position 9 or more scrolls to item 9
                                    // with offset Integer.MIN_VALUE, which LinearLayoutManager
                                    // treats as no set offset; position 3 scrolls to item 3 offset
                                    // by the list height.
                                    linearLayoutManager.scrollToPositionWithOffset(CommentDialog.this.position >= itemCount - 1 ? itemCount - 1 : CommentDialog.this.position, CommentDialog.this.position >= itemCount - 1 ? Integer.MIN_VALUE : recyclerView.getHeight());
                                }
                            }, 100);
                        }
                    } else {
                        // Negative position means a new top-level comment, after which the list is
                        // scrolled back to its first item.
                        if (listener != null) {
                            listener.onCommentSent(item, position, msg, fromGroup);
                            adapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(0);
                        }
                    }

                }

                @Override
                public void dismiss() {
                    smoothScrollListBy(-topOffset);
                }
            });
        }
        inputDialog.show();
    }

    /**
     * Scrolls vertically only; any exception, for example before recyclerView is set, is printed
     * and swallowed so it does not reach the caller.
     */
    public void smoothScrollListBy(int offset) {
        try {
            recyclerView.smoothScrollBy(0, offset);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
