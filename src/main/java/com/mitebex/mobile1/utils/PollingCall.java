package com.mitebex.mobile1.utils;

/**
 * PollingTimeHelper 的回调：每 getInterval() 秒调用一次 onPoll，参数为计时开始后的秒数。
 */
public interface PollingCall {

    void onPoll(long time);

    /**
     * 回调间隔（秒），默认每秒一次。
     */
    default int getInterval() {
        return 1;
    }
}
