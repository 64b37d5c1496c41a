/*
 * Shows a centered, full-width confirm dialog with an optional title, a message and sure/cancel
 * buttons. Each button press vibrates once through VibratorManager and then calls the
 * SureOrCancelListener. The constructor stores the texts; onCreate inflates the layout, sizes the
 * window and runs initViews. The dialog never dismisses itself on a button press or an outside
 * tap, so the listener decides when to close it.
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
import com.mitebex.mobile1.manager.VibratorManager;

public class CommonDialog extends Dialog {

    private Context context;
    private SureOrCancelListener listener;
    private String title;
    private String message;
    private TextView titleTv;
    private TextView msgTv;
    private TextView cancelTv;
    private TextView sureTv;
    private boolean hideCancel;

    /**
     * Shows the cancel button by default.
     */
    public CommonDialog(@NonNull Context context, String title, String message) {
        this(context, title, message, false);
    }

    public CommonDialog(@NonNull Context context, String title, String message, boolean hideCancel) {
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
        // With no title, the message gets a fixed layout: a 25dp top margin, a 56dp height and
        // 16sp text, taken from the dp dimension resources.
        if (TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.GONE);

            LinearLayout.LayoutParams msgP = (LinearLayout.LayoutParams) msgTv.getLayoutParams();
            msgP.topMargin = (int) getContext().getResources().getDimension(R.dimen.dp_25);
            msgP.height = (int) getContext().getResources().getDimension(R.dimen.dp_56);
            msgTv.setLayoutParams(msgP);
            msgTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else {
            titleTv.setText(title);
        }
        msgTv.setText(message);
        // A hidden cancel button gets no click handler, so listener.cancel is then never called
        // from it.
        if (hideCancel) {
            cancelTv.setVisibility(View.GONE);
        } else {
            cancelTv.setOnClickListener(this::onCancelClick);
        }
        sureTv.setOnClickListener(this::onSureClick);
    }

    /**
     * The vibration happens even when no listener is set.
     */
    private void onCancelClick(View v) {
        VibratorManager.INSTANCE.vibrate();
        if (listener != null){
            listener.cancel();
        }
    }

    private void onSureClick(View v) {
        VibratorManager.INSTANCE.vibrate();
        if (listener != null){
            listener.sure();
        }
    }

    /**
     * cancelTv exists only after onCreate, so text set before the dialog is shown is dropped.
     */
    public void setCancelText(String text){
        if (cancelTv != null)
            cancelTv.setText(text);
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

    public void setSureText(String text){
        if (sureTv != null)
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
            initViews();
        } catch (Exception e) {
            // Setup failures are printed and swallowed, which can leave a shown dialog without
            // click handlers.
            e.printStackTrace();

        }
    }
}
