/*
 * Shows the same confirm layout as CommonDialog, with an optional title, a message and sure/cancel
 * buttons that call a SureOrCancelListener, but without vibration. onCreate inflates the layout,
 * sizes the window to full width and runs initViews. Button presses and outside taps never dismiss
 * the dialog, which leaves that to the listener.
 */
package com.mitebex.mobile1.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.R;

public class CommonDialog2 extends Dialog {

    private Context context;
    private SureOrCancelListener listener;
    private String title;
    private String message;
    private TextView titleTv;
    private TextView msgTv;
    private TextView cancelTv;
    private TextView sureTv;
    private boolean hideCancel;

    public CommonDialog2(@NonNull Context context, String title, String message) {
        this(context, title, message, false);
    }

    public CommonDialog2(@NonNull Context context, String title, String message, boolean hideCancel) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.title = title;
        this.message = message;
        this.hideCancel = hideCancel;
    }

    private void initViews() {
        titleTv = findViewById(R.id.tvTitle);
        titleTv.getPaint().setFakeBoldText(true);
        msgTv = findViewById(R.id.tvMsg);
        cancelTv = findViewById(R.id.tvCancel);
        sureTv = findViewById(R.id.tvSure);
        // Without a title, the message keeps a 25dp top margin and 16sp text but wraps its height
        // instead of taking a fixed one.
        if (TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.GONE);

            LinearLayout.LayoutParams msgP = (LinearLayout.LayoutParams) msgTv.getLayoutParams();
            msgP.topMargin = (int) getContext().getResources().getDimension(R.dimen.dp_25);
            msgP.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            msgTv.setLayoutParams(msgP);
            msgTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else {
            titleTv.setText(title);
        }
        // The 56dp minimum height applies with or without a title, so a short message keeps that
        // space and a long one can grow past it.
        msgTv.setMinHeight((int) getContext().getResources().getDimension(R.dimen.dp_56));
        msgTv.setText(message);
        // When hidden, the cancel button has no handler.
        if (hideCancel) {
            cancelTv.setVisibility(View.GONE);
        } else {
            cancelTv.setOnClickListener(this::onCancelClick);
        }
        sureTv.setOnClickListener(this::onSureClick);
    }

    private void onCancelClick(View v) {
        if (listener != null){
            listener.cancel();
        }
    }

    /**
     * With no listener set, both buttons do nothing.
     */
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
     * The listener is read at click time, so it can be set after show.
     */
    public void setSureOrCancelListener(SureOrCancelListener listener) {
        this.listener = listener;
    }

    /**
     * Must be called after onCreate, since sureTv is only assigned in initViews and there is no
     * null check here.
     */
    public void setSureText(String text){
        sureTv.setText(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e_0);
        try {
            setCanceledOnTouchOutside(false);
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            // Exceptions during window setup or view lookup are printed, not rethrown.
            initViews();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
