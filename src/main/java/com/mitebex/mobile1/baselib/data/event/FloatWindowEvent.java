/*
 * Simple mutable event object carrying two flags, mute and pause, which are set through the
 * constructor or setters and read through the is-getters.
 */
package com.mitebex.mobile1.baselib.data.event;

/**
 * 悬浮窗事件
 */

public class FloatWindowEvent {
    //静音状态
    private boolean muteStatus;
    //暂停状态
    private boolean pauseStatus;

    /**
     * Leaves both flags false.
     */
    public FloatWindowEvent() {
    }

    public FloatWindowEvent(boolean muteStatus, boolean pauseStatus) {
        this.muteStatus = muteStatus;
        this.pauseStatus = pauseStatus;
    }

    public boolean isMuteStatus() {
        return muteStatus;
    }

    public boolean isPauseStatus() {
        return pauseStatus;
    }

    public void setMuteStatus(boolean muteStatus) {
        this.muteStatus = muteStatus;
    }

    public void setPauseStatus(boolean pauseStatus) {
        this.pauseStatus = pauseStatus;
    }

    @Override
    public String toString() {
        // Prints both flags, e.g. FloatWindowEvent{muteStatus=true, pauseStatus=false}.
        return "FloatWindowEvent{" +
                "muteStatus=" + muteStatus +
                ", pauseStatus=" + pauseStatus +
                '}';
    }
}
