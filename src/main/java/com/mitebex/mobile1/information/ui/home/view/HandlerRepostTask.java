/*
 * Each run reposts itself to the activity's handler 100 ms later, so it repeats until removed.
 */
package com.mitebex.mobile1.information.ui.home.view;

/**
 * 每隔100毫秒把自身重新投递到页面的Handler
 */
class HandlerRepostTask implements Runnable {

    /**
     * Must be set before run, or run throws.
     */
    DKVedioTestActivity activity;

    @Override
    public void run() {
        activity.handler.postDelayed(this, 100L);
    }
}
