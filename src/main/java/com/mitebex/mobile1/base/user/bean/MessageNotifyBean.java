/*
 * Serializable holder for a single notification status flag, read by Gson from JSON key isStatus.
 */
package com.mitebex.mobile1.base.user.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MessageNotifyBean implements Serializable {

    @SerializedName("isStatus")
    boolean isStatus;

    public MessageNotifyBean(boolean isStatus) {
        this.isStatus = isStatus;
    }

    public boolean isStatus() {
        return isStatus;
    }

    public void setStatus(boolean status) {
        isStatus = status;
    }
}
