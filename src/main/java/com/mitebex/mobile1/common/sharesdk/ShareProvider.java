package com.mitebex.mobile1.common.sharesdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.mitebex.mobile1.common.sharesdk.share.ShareListener;
import com.player.util.ToastUtils;

/**
 * Base toast listener. MicroVideoShareDialog extends onSuccess to count shares and calls super, so
 * the toast must stay in this method.
 */
public class ShareProvider extends ShareListener {
    private Context context;

    public ShareProvider(Activity activity) {
        this.context = activity;
    }

    @Override
    public void onSuccess() {
        ToastUtils.show(BaseCommonConstant.SHARE_SUCCESS);
    }

    @Override
    public void onCancel() {
        ToastUtils.show(BaseCommonConstant.SHARE_CANCEL);
    }

    @Override
    public void onFailure(Exception e) {
        // Uses the SHARE_FAILED text when the exception or its message is null or empty. An exception from
        // the toast itself is only printed.
        try {
            String errorMsg;
            if (e == null || TextUtils.isEmpty(e.getMessage())) {
                errorMsg = BaseCommonConstant.SHARE_FAILED;
            } else {
                errorMsg = e.getMessage();
            }
            ToastUtils.show(errorMsg);
        } catch (Exception ea) {
            ea.printStackTrace();
        }
    }

}
