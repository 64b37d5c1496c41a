/*
 * Gson-mapped result of a special auth submission, carrying a state checked against SUCCESS (0) or
 * FAILURE (-1), a numeric errCode and an errMsg text; it has the same shape as PhoneCodeGetEvent,
 * but the message is given at construction.
 */
package com.mitebex.mobile1.information.ui.auth.data;

import com.google.gson.annotations.SerializedName;

public class SpecialAuthSubmitBean {
    @SerializedName("errCode")
    private int errCode;

    @SerializedName("state")
    private int state;

    @SerializedName("errMsg")
    private String errMsg;

    public static final int SUCCESS = 0;

    public static final int FAILURE = -1;

    /**
     * errCode is left at 0 unless setErrCode is called.
     */
    public SpecialAuthSubmitBean(int state, String errMsg) {
        this.state = state;
        this.errMsg = errMsg;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public int getState() {
        return state;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setState(int state) {
        this.state = state;
    }
}
