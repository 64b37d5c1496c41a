/*
 * Shows a message with an optional title above it in a centered confirmation dialog with sure and
 * cancel buttons. onCreate inflates layout g_q, makes the window centered and full width, and then
 * wires the views; the view fields stay null until then. The buttons only forward to the
 * SureOrCancelListener, so closing the dialog is left to the listener, and outside touches do not
 * cancel it.
 */
package com.mitebex.mobile1.information.ui.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.information.R;

public class DeleteMicroVideoDialog extends Dialog {

    /**
     * 上下文环境
     */
    public Context context;
    String title;
    public String message;
    public TextView titleView;
    public View lineView;
    public TextView cancelView;
    public TextView sureView;
    private SureOrCancelListener listener;
    public TextView messageView;


    public DeleteMicroVideoDialog(@NonNull Context context, String title, String message) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.title = title;
        this.message = message;
    }


    private void initViews() {
        titleView = findViewById(R.id.tv_title);
        messageView = findViewById(R.id.tv_title_publish_del);
        cancelView = findViewById(R.id.tv_title_publish_cancel);
        sureView = findViewById(R.id.tv_title_publish_sure);
        lineView = findViewById(R.id.view_line_center);
        messageView.setText(message);
        // A null or empty title hides the title view and sets the message's top margin to dp_25
        // instead.
        if (TextUtils.isEmpty(title)){
            titleView.setVisibility(View.GONE);
            // The cast needs the message view's parent in g_q to be a RelativeLayout; if it
            // throws, onCreate catches it and the buttons stay unwired.
            RelativeLayout.LayoutParams messageParams = (RelativeLayout.LayoutParams) messageView.getLayoutParams();
            messageParams.topMargin = (int) getContext().getResources().getDimension(R.dimen.dp_25);
            messageView.setLayoutParams(messageParams);
        }else {
            titleView.setText(title);
        }
        sureView.setOnClickListener(view -> onSureClick(view));
        cancelView.setOnClickListener(view -> onCancelClick(view));
    }

    private void onSureClick(View view) {
        // Taps do nothing until setSureOrCancelListener has been called.
        if (listener != null) {
            listener.sure();
        }
    }

    private void onCancelClick(View view) {
        if (listener != null) {
            listener.cancel();
        }
    }

    /**
     * The handlers read this field at click time, so setting it after showing still takes effect.
     */
    public void setSureOrCancelListener(SureOrCancelListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g_q);
        try {
            //点击外部不可取消
            setCanceledOnTouchOutside(false);
            Window window = this.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface SureOrCancelListener {
        void sure();

        void cancel();
    }
}
