/*
 * Shows a centred, full-width prompt with two buttons and reports sure and cancel taps to one
 * SureOrCancelListener. The body is either plain text or a spannable whose links can be tapped.
 * The constructors only store the text, and onCreate binds and fills the views through setupViews.
 * The listener is read at tap time, so it can be set before or after the dialog is shown. The
 * buttons do not dismiss the dialog, so the listener has to. Otherwise only the close icon or the
 * back key closes it.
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

public class ChoiceDialog extends Dialog {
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

    /**
     * Plain-text form. spannableMessage stays null, so setupViews keeps this message.
     */
    public ChoiceDialog(@NonNull Context context, String message) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.message = message;
    }

    /**
     * Spannable form. message stays null, so the view shows only this builder's text.
     */
    public ChoiceDialog(@NonNull Context context, SpannableStringBuilder spannableMessage) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.spannableMessage = spannableMessage;
    }

    private void setupViews() {
        messageView = findViewById(R.id.tv_msg);
        closeView = findViewById(R.id.iv_close);

        cancelButton = findViewById(R.id.tv_title_publish_cancel);
        sureButton = findViewById(R.id.tv_title_publish_sure);

        // The plain text goes in first so that a non-empty spannable can overwrite it. A null or
        // empty spannable leaves the plain message in place.
        messageView.setText(message);
        if (!TextUtils.isEmpty(spannableMessage)){
            //可变内容弹窗
            messageView.setText(spannableMessage);
            // LinkMovementMethod is what makes ClickableSpans inside the spannable respond to
            // taps.
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        sureButton.setOnClickListener(this::onSureClick);
        cancelButton.setOnClickListener(this::onCancelClick);

        // A custom label replaces the layout's default only when it is non-empty. Null or empty
        // keeps the layout text.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        if (!TextUtils.isEmpty(sureText)) {
            sureButton.setText(sureText);
        }

        // The close icon is hidden unless showClose is true. When shown, it dismisses without
        // calling the listener.
        closeView.setVisibility(showClose ? View.VISIBLE : View.GONE);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void onSureClick(View v){
        // With a null listener the tap is a no-op. The dialog stays open in both cases.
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
        setContentView(R.layout.dialog_choice);
        // Any exception here is printed and swallowed, including one from a null window. The
        // dialog stays up with whatever setup finished before the failure.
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
