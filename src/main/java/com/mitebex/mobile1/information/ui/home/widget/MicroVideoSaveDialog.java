/*
 * A centred, full-width dialog that cannot be closed by touching outside it and shows a circular
 * progress value. progressView is looked up only during onCreate, so setProgress works only once
 * the dialog has been created (shown). Setup exceptions are printed and swallowed.
 */
package com.mitebex.mobile1.information.ui.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.common.glide.progress.CircleProgressView;

public class MicroVideoSaveDialog extends Dialog {
    public Context context;
    private CircleProgressView progressView;

    public MicroVideoSaveDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
        this.context = context;
    }

    private void initViews() {
        progressView = findViewById(R.id.circleProgressView);
    }

    /**
     * Passes the value straight to the progress view; any range checking is left to that view.
     */
    public void setProgress(int progress) {
        progressView.setProgress(progress);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_micro_video_save);
        try {
            setCanceledOnTouchOutside(false);
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
