/*
 * Bottom dialog offering take photo, record video, album and cancel. Callers register listeners
 * through the setters. onCreate wires each option to forward its click to the listener stored at
 * click time, and cancel dismisses the dialog.
 */
package com.mitebex.mobile1.information.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.information.R;

/**
 * 发帖页底部的选择框：拍照、视频、相册，另有取消。各项的点击交给调用方设置的监听。
 */
public class CommunityImageVideoChoseDialog extends Dialog {

    /**
     * Each listener may be null; an option with a null listener does nothing when tapped.
     */
    private View.OnClickListener captureImageClickListener;
    private View.OnClickListener captureVideoClickListener;
    private View.OnClickListener imageClickListener;

    public CommunityImageVideoChoseDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    public void setCaptureImageClickListener(View.OnClickListener listener) {
        this.captureImageClickListener = listener;
    }

    public void setCaptureVideoClickListener(View.OnClickListener listener) {
        this.captureVideoClickListener = listener;
    }

    public void setImageClickListener(View.OnClickListener listener) {
        this.imageClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_community_image_video_chose);
        // The window may be null, so the layout is adjusted only when it is present: pinned to the
        // bottom and stretched to full width.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The lambdas read the field at click time, so listeners set after the dialog is shown
        // still take effect; choosing an option does not dismiss the dialog here.
        findViewById(R.id.tv_capture_image).setOnClickListener(v -> forward(captureImageClickListener, v));
        findViewById(R.id.tv_capture_video).setOnClickListener(v -> forward(captureVideoClickListener, v));
        findViewById(R.id.tv_album).setOnClickListener(v -> forward(imageClickListener, v));
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    private void forward(View.OnClickListener listener, View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
