/*
 * A Runnable posted on the view repeats every 16ms while running is true and scrolls 2px in the
 * layout manager's direction. At the end it jumps back to position 0. If the list cannot scroll
 * either way nothing moves, but polling continues. Detaching from the window calls stop.
 */
package com.mitebex.mobile1.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自动缓慢滚动的列表（跑马灯）：start 后每 16ms 沿布局方向滚 2px，到头后回到开头重来；内容放得下时不动。
 */
public class AutoPollRecyclerView extends RecyclerView {

    private static final long TICK_MS = 16L;
    private static final int STEP_PX = 2;

    private boolean running;

    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            LayoutManager lm = getLayoutManager();
            // With no layout manager, or a horizontal one, the horizontal branch is used.
            boolean vertical = lm != null && lm.canScrollVertically();
            boolean canScroll = vertical ? canScrollVertically(1) : canScrollHorizontally(1);
            if (canScroll) {
                scrollBy(vertical ? 0 : STEP_PX, vertical ? STEP_PX : 0);
            } else if (vertical ? canScrollVertically(-1) : canScrollHorizontally(-1)) {
                scrollToPosition(0);
            }
            // The task is reposted on every tick, including ticks that do not scroll, until stop
            // removes it.
            postDelayed(this, TICK_MS);
        }
    };

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Prevents posting a second task, which would double the scroll speed.
        if (running) {
            return;
        }
        running = true;
        postDelayed(pollTask, TICK_MS);
    }

    public void stop() {
        running = false;
        removeCallbacks(pollTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
