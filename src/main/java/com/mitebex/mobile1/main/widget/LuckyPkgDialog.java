/*
 * Wraps a view supplied by the caller in a centred dialog with no dimming that closes when touched
 * outside.
 */
package com.mitebex.mobile1.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.main.R;

public class LuckyPkgDialog extends Dialog {

    private View contentView;

    /**
     * The content view is held until onCreate; when it is null, no content view is set at all.
     */
    public LuckyPkgDialog(@NonNull Context context, View contentView) {
        super(context, R.style.common_dialog);
        this.contentView = contentView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (contentView != null) {
            setContentView(contentView);
        }

        // Window attributes are read, edited and written back only when getWindow returns a
        // window.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.gravity = Gravity.CENTER;     //设置中央显示
            wl.dimAmount = 0;   //设置透明度
            // Keep the window modal so touches outside the dialog reach it and cancel it,
            // instead of going to the windows behind it.
            wl.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            window.setAttributes(wl);
        }
        initDialog();
    }

    private void initDialog() {

    }
}
