/*
 * Dark-layout form of the two-button choice prompt. It is built only from a spannable message,
 * centred at full width, and reports sure and cancel taps to its own SureOrCancelListener without
 * dismissing. Views are bound and filled in onCreate through setupViews. The listener is read when
 * a button is tapped, so it can be set at any time before that. Outside taps are ignored, and the
 * back key or the close icon dismisses the dialog.
 */
package com.mitebex.mobile1.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.R;

public class ChoiceDialogDark extends Dialog {
    private TextView sureButton, cancelButton;
    private TextView messageView;
    private ImageView closeView;

    private String message;
    private String sureText;
    private String cancelText;

    private Context context;
    private SureOrCancelListener listener;
    private boolean showClose;
    private SpannableStringBuilder spannableMessage;

    public ChoiceDialogDark(@NonNull Context context, SpannableStringBuilder spannableMessage) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.spannableMessage = spannableMessage;
    }

    private void setupViews() {
        messageView = findViewById(R.id.tv_msg);
        closeView = findViewById(R.id.iv_close);

        cancelButton = findViewById(R.id.tv_title_publish_cancel);
        sureButton = findViewById(R.id.tv_title_publish_sure);

        // The constructor does not set message, so this clears the text view before the spannable
        // is applied.
        messageView.setText(message);
        // A null or empty spannable leaves the message view blank.
        if (!TextUtils.isEmpty(spannableMessage)){
            //可变内容弹窗
            messageView.setText(spannableMessage);
            // Lets ClickableSpans in the message react to taps.
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        sureButton.setOnClickListener(this::onSureClick);
        cancelButton.setOnClickListener(this::onCancelClick);

        // A label is replaced only by non-empty text. Otherwise the dark layout's own text stays.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        if (!TextUtils.isEmpty(sureText)) {
            sureButton.setText(sureText);
        }

        // Visible only when showClose is true. Tapping it dismisses without telling the listener.
        closeView.setVisibility(showClose ? View.VISIBLE : View.GONE);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void onSureClick(View v){
        // With no listener the tap does nothing and the dialog stays open.
        if (null != listener){
            listener.sure();
        }
    }

    private void onCancelClick(View v){
        if (null != listener) {
            listener.cancel();
        }
    }

    public void setSureOrCancelListener(SureOrCancelListener onCancelListener){
        this.listener = onCancelListener;
    }

    public interface SureOrCancelListener{
        void sure();
        void cancel();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choice_dark);
        // Exceptions are printed and swallowed. A failure before setupViews leaves the buttons
        // without click handlers.
        try {
            setCanceledOnTouchOutside(false);
            setCancelable(true);
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            setupViews();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
