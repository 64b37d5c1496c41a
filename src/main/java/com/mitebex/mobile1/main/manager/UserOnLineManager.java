/*
 * Holds a one-second tick on a Handler bound to the constructing thread's looper, counting down
 * and giving the listener 30 whenever the count runs out.
 */
package com.mitebex.mobile1.main.manager;

import android.os.Handler;

public class UserOnLineManager {
    //定时器
    private Handler handler = new Handler();
    //默认定时器为30秒
    private int countdown;
    //定时器是否停止
    private boolean stopped = false;

    private onUpDateListener updateListener;

    public void setOnUpdateListener(onUpDateListener listener) {
        this.updateListener = listener;
    }

    public interface onUpDateListener{
        void onUpdate(int time);
    }



    /**
     * 定时任务
     */
    private final Runnable tickRunnable = new Runnable() {
        // The count starts at 0, so the first tick notifies and leaves 29. Ticks then wind it down
        // to 0, and the 31st tick notifies again, one update every 30 ticks. Setting stopped ends
        // rescheduling after the current tick.
        @Override
        public void run() {
            //如果定时器时间等于0 或者 小于0 定时器时间变为30秒 [如果于30秒刷新一次]
            if (countdown <= 0) {
                //定时器重新计数
                countdown = 30;
                if (updateListener != null) {
                    updateListener.onUpdate(30);
                }
            }
            if (!stopped) {
                //执行下一次的定时器
                handler.postDelayed(this, 1000);
            }
            //定时器计数-1
            countdown--;
        }
    };
}
