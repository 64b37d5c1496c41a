/*
 * Asks for confirmation in a centered, full-width dialog that uses the common_dialog style and
 * layout g_s. onCreate sets the window attributes and then wires the message and the two buttons,
 * so the public view fields are null before the first show. Sure and cancel only call the
 * SureOrCancelListener and leave dismissing to it, and outside touches are ignored.
 */
package com.mitebex.mobile1.information.ui.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.information.R;

public class DeleteImgDialog extends Dialog {

    /**
     * 上下文环境
     */
    public Context context;
    public String message;
    public TextView titleView;
    public View lineView;
    public TextView cancelView;
    public TextView sureView;
    private SureOrCancelListener listener;


    public DeleteImgDialog(@NonNull Context context, String message) {
        super(context, R.style.common_dialog);
        this.context = context;
        // The message is copied into the title view once in initViews, so later changes to this
        // field are not shown.
        this.message = message;
    }


    private void initViews() {
        titleView = findViewById(R.id.tv_title_publish_del);
        cancelView = findViewById(R.id.tv_title_publish_cancel);
        sureView = findViewById(R.id.tv_title_publish_sure);
        lineView = findViewById(R.id.view_line_center);
        titleView.setText(message);
        sureView.setOnClickListener(view -> onSureClick(view));
        cancelView.setOnClickListener(view -> onCancelClick(view));
    }

    private void onSureClick(View view) {
        // Taps are ignored until a listener has been set.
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
     * The listener is read at click time, so it may be set after the dialog is shown.
     */
    public void setSureOrCancelListener(SureOrCancelListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g_s);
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
