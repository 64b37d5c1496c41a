/*
 * Each run calls onStart(null) and ends the loop if the queue is empty. Otherwise it removes the
 * first item, calls onTick(null) then onItem, and reposts t.task after delayMillis.
 */
package com.mitebex.mobile1.baselib.utils.utils;

class LoopTaskRunnable implements Runnable {
    LoopTask t;

    LoopTaskRunnable(LoopTask t) {
        this.t = t;
    }

    @Override
    public void run() {
        if(t.listener != null) t.listener.onStart(null);
        if(t.items.isEmpty()) {
            return;
        }

        Object item = t.items.remove(0);
        if(t.listener != null) {
            t.listener.onTick(null);
            t.listener.onItem(item);
        }

        // Reposts t.task rather than this runnable, so the loop only continues through whatever
        // task holds.
        t.handler.postDelayed(t.task, t.delayMillis);
    }
}
