/*
 * ItemTouchHelper callback for the card stack that lets only the top card, the last adapter
 * position, be swiped in any of four directions, with no dragging. While the finger moves,
 * onChildDraw tilts that card according to its horizontal offset and moves the cards below toward
 * the next level up. After a swipe, the item is moved from the end of the list to the front and
 * the adapter is fully refreshed, so the layout manager makes the next card the top one. The scale
 * and offset formulas mirror OverLayCardLayoutManager through CardConfig, so both must change
 * together.
 */
package com.mitebex.mobile1.widget.swipecard;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 叠卡滑动：最上面的卡可向四个方向划走，划动时随水平位移旋转（最多 15°），下面几层跟着放大上移。
 * 划走后默认把这张卡移到最底层（列表头部）；子类可改写 onSwiped。
 */
public class RotateSwipCallBack extends ItemTouchHelper.SimpleCallback {

    private static final float MAX_ROTATION = 15f;

    protected RecyclerView cardRecyclerView;
    protected RecyclerView.Adapter promptAdapter;
    protected List cards;

    public RotateSwipCallBack(RecyclerView cardRecyclerView, RecyclerView.Adapter promptAdapter, List cards) {
        // No drag directions, and swipes are allowed in all four directions.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN);
        this.cardRecyclerView = cardRecyclerView;
        this.promptAdapter = promptAdapter;
        this.cards = cards;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // Returning false means cards are never reordered by dragging.
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // With 5 cards, the top card at 4 is removed and put back at 0, so the old position 3
        // becomes last and therefore on top.
        int position = viewHolder.getLayoutPosition();
        if (cards != null && position >= 0 && position < cards.size()) {
            Object card = cards.remove(position);
            cards.add(0, card);
            promptAdapter.notifyDataSetChanged();
        }
        // The view may be rebound to another position, so its tilt is cleared here.
        viewHolder.itemView.setRotation(0f);
    }

    /**
     * 只有最上面那张（最后一项）能划。
     */
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // A null adapter counts as 0 items; no position equals -1, so no card can be swiped.
        int count = recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
        if (viewHolder.getLayoutPosition() != count - 1) {
            return 0;
        }
        return super.getMovementFlags(recyclerView, viewHolder);
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // Threshold in pixels: list width times the swipe fraction, for example 1080 times 0.5
        // gives 540.
        float threshold = recyclerView.getWidth() * getSwipeThreshold(viewHolder);
        if (threshold <= 0) {
            return;
        }
        // Progress is the drag distance over the threshold, capped at 1; dX 300 and dY 400 give
        // 500 / 540, about 0.93.
        float fraction = Math.min(1f, (float) Math.sqrt(dX * dX + dY * dY) / threshold);
        // Tilt comes from the horizontal offset only and is clamped, so dX -270 with a threshold
        // of 540 gives -0.5 times 15, which is -7.5 degrees.
        viewHolder.itemView.setRotation(Math.max(-1f, Math.min(1f, dX / threshold)) * MAX_ROTATION);
        int childCount = recyclerView.getChildCount();
        // Skips the last child, which the layout manager added last as the top card.
        for (int i = 0; i < childCount - 1; i++) {
            android.view.View child = recyclerView.getChildAt(i);
            int level = childCount - 1 - i;
            // At full progress, level 1 reaches scale 1 and offset 0, and level 2 reaches level
            // 1's values, so nothing jumps when the list is laid out again.
            float scale = 1 - level * CardConfig.SCALE_GAP + fraction * CardConfig.SCALE_GAP;
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationY((level - fraction) * CardConfig.TRANS_Y_GAP);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Also resets the tilt when a swipe is released short of the threshold and the card
        // returns.
        viewHolder.itemView.setRotation(0f);
    }
}
