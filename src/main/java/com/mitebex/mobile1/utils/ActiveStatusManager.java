/*
 * Single shared holder for one boolean flag. init sets it back to false and setActive overwrites
 * it, with no synchronization.
 */
package com.mitebex.mobile1.utils;

/**
 * 记录直播间是否处于前台观看（直播间 onResume 置 true、onPause 置 false）。
 */
public class ActiveStatusManager {

    public static final ActiveStatusManager INSTANCE = new ActiveStatusManager();

    private boolean active;

    private ActiveStatusManager() {
    }

    /**
     * 主页创建时复位。
     */
    public void init() {
        active = false;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
