/*
 * Consent dialog: the constructor stores the body text, and onCreate builds a centred full-width
 * window with a title, a body and two buttons. Each button forwards to the SureOrCancelListener
 * set by the caller. The buttons never dismiss the dialog themselves, so the listener decides what
 * happens next.
 */
package com.mitebex.mobile.xmsport.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mitebex.mobile.R;

/**
 * 首次启动的用户协议与隐私政策弹窗：同意后继续，不同意关闭应用（由监听方处理）
 */
public class FirstInfoDialog extends Dialog {

    private final String message;
    private SureOrCancelListener listener;

    /**
     * @param message 弹窗正文，为空时显示默认的协议说明
     */
    public FirstInfoDialog(@NonNull Context context, String message) {
        super(context, R.style.common_dialog);
        this.message = message;
    }

    public interface SureOrCancelListener {
        void cancel();

        void sure();
    }

    public void setSureOrCancelListener(SureOrCancelListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e_0);
        // 必须在两个按钮中选择一个
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Writing the changed attributes back with setAttributes is what applies the centre
        // gravity and full width.
        window.setAttributes(lp);

        TextView titleTv = findViewById(R.id.tvTitle);
        TextView msgTv = findViewById(R.id.tvMsg);
        TextView cancelTv = findViewById(R.id.tvCancel);
        TextView sureTv = findViewById(R.id.tvSure);
        titleTv.setText(R.string.first_info_title);
        // A null or empty message falls back to the default text from resources.
        msgTv.setText(TextUtils.isEmpty(message) ? getContext().getString(R.string.first_info_message) : message);
        cancelTv.setText(R.string.first_info_disagree);
        sureTv.setText(R.string.first_info_agree);
        cancelTv.setOnClickListener(this::onCancelClick);
        sureTv.setOnClickListener(this::onSureClick);
    }

    private void onCancelClick(View v) {
        // Without a listener a tap does nothing, and since the dialog cannot be cancelled, it then
        // stays open.
        if (listener != null) {
            listener.cancel();
        }
    }

    private void onSureClick(View v) {
        // The same rule holds for the agree button.
        if (listener != null) {
            listener.sure();
        }
    }
}
