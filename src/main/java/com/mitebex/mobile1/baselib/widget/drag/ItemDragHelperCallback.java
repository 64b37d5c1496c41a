/*
 * Lets list rows be reordered by vertical dragging only. Long-press dragging is off, so a drag
 * starts only when the host calls startDrag. Each move step goes to the adapter if it implements
 * OnItemMoveListener. Swiping is off because no swipe directions are passed.
 */
package com.mitebex.mobile1.baselib.widget.drag;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表上下拖动换位：拖动只由宿主调用 ItemTouchHelper.startDrag 开始（长按不自动拖），
 * 移动时交给实现 OnItemMoveListener 的适配器交换数据。不支持侧滑。
 */
public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        if (!(recyclerView.getAdapter() instanceof OnItemMoveListener)) {
            // Returning false tells ItemTouchHelper the move did not happen, so the dragged row
            // stays where it was.
            return false;
        }
        ((OnItemMoveListener) recyclerView.getAdapter()).onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true makes ItemTouchHelper treat the row as moved. The adapter's onItemMove is
        // expected to reorder its data to match.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }
}
