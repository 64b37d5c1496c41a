/*
 * Holds the result of a video or cover upload. Both fields are set once in the constructor and are
 * only read after that.
 */
package com.mitebex.mobile1.information.ui.home.bean;

/**
 * 视频（及封面）上传的结果：state 非 0 为失败，data 为失败原因；state 0 页面不理会。
 */
public class InfoUpVideoFileBean {

    private final int state;
    private final Object data;

    public InfoUpVideoFileBean(int state, Object data) {
        this.state = state;
        this.data = data;
    }

    public int getState() {
        return state;
    }

    public Object getData() {
        return data;
    }
}
