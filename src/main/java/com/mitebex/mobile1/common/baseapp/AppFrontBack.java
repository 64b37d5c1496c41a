/*
 * An immutable event that tells whether the app moved to the foreground (true) or the background
 * (false). BaseApplication posts it on the key_app_front_or_back event bus channel.
 */
package com.mitebex.mobile1.common.baseapp;

/**
 * app 前后台运行
 */
public class AppFrontBack {

    private boolean front; // true: 前台  false 后台

    public AppFrontBack(boolean front) {
        this.front = front;
    }

    public boolean isFront() {
        return front;
    }

    @Override
    public String toString() {
        return "AppFrontBack{" +
                "front=" + front +
                '}';
    }
}
