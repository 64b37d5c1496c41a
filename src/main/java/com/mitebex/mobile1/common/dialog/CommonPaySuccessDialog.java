/*
 * Shows a centered, full-width dialog with a message, an image-based cancel control and a sure
 * button, and each control passes its tap to a SureOrCancelListener. onCreate inflates the layout,
 * sizes the window and runs initViews. Neither button nor an outside tap dismisses the dialog, so
 * the listener must close it.
 */
package com.mitebex.mobile1.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.R;

public class CommonPaySuccessDialog extends Dialog {

    private SureOrCancelListener listener;
    private String message;
    private TextView msgTv;
    private ImageView cancelIv;
    private TextView sureTv;

    /**
     * The message is bound once, when the dialog is created.
     */
    public CommonPaySuccessDialog(@NonNull Context context, String message) {
        super(context, R.style.common_dialog);
        this.message = message;
    }

    private void initViews() {
        msgTv = findViewById(R.id.tvMsg);
        cancelIv = findViewById(R.id.ivCancel);
        sureTv = findViewById(R.id.tvSure);
        msgTv.setText(message);
        cancelIv.setOnClickListener(this::onCancelClick);
        sureTv.setOnClickListener(this::onSureClick);
    }

    /**
     * With a null listener, both controls do nothing.
     */
    private void onCancelClick(View v) {
        if (listener != null){
            listener.cancel();
        }
    }

    private void onSureClick(View v) {
        if (listener != null){
            listener.sure();
        }
    }

    public interface SureOrCancelListener {
        void cancel();
        void sure();
    }

    /**
     * The listener is read at click time, so it may be set before or after show.
     */
    public void setSureOrCancelListener(SureOrCancelListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e_3);
        try {
            setCanceledOnTouchOutside(false);
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            initViews();
        } catch (Exception e) {
            // Setup errors are printed and swallowed.
            e.printStackTrace();

        }
    }
}
