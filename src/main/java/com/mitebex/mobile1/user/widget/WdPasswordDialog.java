/*
 * Dialog with one password field and two actions: confirm hands the typed text to the listener,
 * and the forgot-password link calls onCancel. Neither action closes the dialog, so the caller
 * decides when to dismiss it and can call clear to empty the field between attempts.
 */
package com.mitebex.mobile1.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.user.R;

/**
 * 提现时输入提款密码：确定回调 onSelect(所填密码)，"忘记密码"回调 onCancel
 */
public class WdPasswordDialog extends Dialog {

    public interface onSelectListener {
        void onSelect(String password);

        void onCancel();
    }

    private EditText passwordInput;
    private onSelectListener listener;

    public WdPasswordDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_dialog_wd_password);
        passwordInput = findViewById(R.id.et_wd_password);
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            if (listener != null) {
                // The text is passed exactly as typed, including an empty string, and no checking
                // happens here.
                listener.onSelect(passwordInput.getText().toString());
            }
        });
        findViewById(R.id.tv_forget_password).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    /** 清空已输入的密码 */
    public void clear() {
        // passwordInput is assigned only in onCreate, so before the first show this call does
        // nothing.
        if (passwordInput != null) {
            passwordInput.setText("");
        }
    }
}
