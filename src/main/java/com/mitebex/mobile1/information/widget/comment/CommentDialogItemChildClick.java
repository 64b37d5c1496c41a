/*
 * Routes child-view clicks in the comment list to CommentDialog, using the item type the adapter
 * stored in each view's tag together with the view's id. Taps on a row area open a reply input,
 * while like taps, group taps and refresh go to the dialog's listener. Each listener call is
 * skipped when no listener is set.
 */
package com.mitebex.mobile1.information.widget.comment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitebex.mobile1.information.R;

class CommentDialogItemChildClick implements BaseQuickAdapter.OnItemChildClickListener {
   
    CommentDialog dialog;
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The tag must be an Integer set by the adapter: 1 is a top-level comment, 2 a sub
        // comment, 3 a group row.
        int clickType = (int) view.getTag();
        switch (clickType) {
            case 1:
                if (view.getId() == R.id.rl_group) {
                    // A top-level reply anchors the scroll on the row's parent view and passes
                    // fromGroup false; the adapter position is zero or more, so sending goes to
                    // onReplySent.
                    dialog.showInputDialog((View) view.getParent(), false, (MultiItemEntity) dialog.adapter.getData().get(position), position);
                } else if (view.getId() == R.id.ll_like){
                    if (dialog.listener != null) {
                        MultiItemEntity item = (MultiItemEntity) dialog.adapter.getData().get(position);
                        dialog.listener.onTopLikeClick(item, position);
                    }
                }
                break;
            case 2:
                if (view.getId() == R.id.rl_group) {
                    // A sub comment reply anchors on the clicked view itself and passes fromGroup
                    // true.
                    dialog.showInputDialog(view, true, (MultiItemEntity) dialog.adapter.getData().get(position), position);
                } else  if (view.getId() == R.id.ll_like){
                    if (dialog.listener != null) {
                        MultiItemEntity item = (MultiItemEntity) dialog.adapter.getData().get(position);
                        dialog.listener.onSubLikeClick(item, position);
                    }
                }
                break;
            // Type 4 asks the listener to reload the list.
            case 4:
                if (dialog.listener != null) {
                    dialog.listener.onRefresh();
                }
                break;
            case 3:
                if (dialog.listener != null) {
                    MultiItemEntity item = (MultiItemEntity) dialog.adapter.getData().get(position);
                    dialog.listener.onGroupClick(item, position);
                }
                break;
            default:
                break;
        }
    }
}
