/*
 * Gson-mapped result of a phone verification code request: the state given at construction is
 * compared against SUCCESS (0) or FAILURE (-1), while errCode and errMsg come from deserialization
 * or the setters.
 */
package com.mitebex.mobile1.information.ui.auth.data;

import com.google.gson.annotations.SerializedName;

public class PhoneCodeGetEvent {
    @SerializedName("errCode")
    private int errCode;

    @SerializedName("errMsg")
    private String errMsg;

    @SerializedName("state")
    private int state;

    public static final int SUCCESS = 0;

    public static final int FAILURE = -1;

    /**
     * errCode stays 0 and errMsg stays null until they are set.
     */
    public PhoneCodeGetEvent(int state) {
        this.state = state;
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
