package com.mitebex.mobile1.baselib.utils.utils;

import java.util.TimerTask;

/**
 * 幸运开奖的timerTask
 */
public abstract class LuckyBoxTimerTask extends TimerTask {
}
