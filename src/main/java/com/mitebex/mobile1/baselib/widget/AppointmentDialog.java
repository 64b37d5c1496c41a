/*
 * Wraps an AlertDialog that is built once in the constructor, with a fixed message and two
 * buttons. Each button reads the listener when it is clicked, so setSureOrCancelListener may be
 * called before or after show. With no listener set, a click only closes the dialog, because
 * AlertDialog buttons dismiss it by default.
 */
package com.mitebex.mobile1.baselib.widget;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 未登录时预约的提示：确定去登录，取消关闭。按钮的处理交给 SureOrCancelListener
 */
public class AppointmentDialog {

    public interface SureOrCancelListener {
        void cancel();

        void sure();
    }

    private final AlertDialog dialog;
    private SureOrCancelListener listener;

    public AppointmentDialog(Context context) {
        dialog = new AlertDialog.Builder(context)
                .setMessage("登录后才能预约，是否去登录？")
                .setNegativeButton("取消", (d, which) -> {
                    if (listener != null) {
                        listener.cancel();
                    }
                })
                .setPositiveButton("去登录", (d, which) -> {
                    if (listener != null) {
                        listener.sure();
                    }
                })
                .create();
    }

    public void setSureOrCancelListener(SureOrCancelListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
