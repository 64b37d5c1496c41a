/*
 * Wraps a response: an int code, a Vote held in the field named date, and a message.
 */
package com.mitebex.mobile1.common.data.bean;

public class VoteResult {
    private int code;
    private Vote date;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Vote getDate() {
        return date;
    }

    public void setDate(Vote date) {
        this.date = date;
    }

    public String getMsg() {
        // A null msg is returned as an empty string.
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
