/*
 * Holds a plain boolean flag and reads the published material's id from an Intent.
 */
package com.mitebex.mobile1.material.model.vm;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.common.base.BaseViewModel;

public class PublishMtlSuccessVM extends BaseViewModel {
    /**
     * Only read and written through the accessors below. Nothing in this class acts on it.
     */
    private boolean ifNotSendFinish;

    public PublishMtlSuccessVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns an empty string for a null Intent. If the "MTL_ID" extra is absent, getStringExtra
     * returns null instead.
     */
    public String getMtlId(Intent intent){
        if (intent!=null)
            return intent.getStringExtra("MTL_ID");
        else return "";
    }

    public boolean isIfNotSendFinish() {
        return ifNotSendFinish;
    }

    public void setIfNotSendFinish(boolean ifNotSendFinish) {
        this.ifNotSendFinish = ifNotSendFinish;
    }
}
