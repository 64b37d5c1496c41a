/*
 * Runs the forgot-password screen in three steps: send an SMS code, verify it for a tk, then set
 * the new password with that tk. processClick sends the code through the presenter and starts a
 * countdown on the send button. On submit it validates the input, saves phone and password in
 * fields, shows a loading dialog and asks the presenter for a tk. The tkData observer passes the
 * tk to submitPassword, which posts it with the saved phone and password and closes the screen on
 * success. Each shown outcome handler after submit closes the loading dialog, and the countdown is
 * cancelled when sending fails and in onDestroy.
 */
package com.mitebex.mobile1.user.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.UserHttpApi;
import com.mitebex.mobile1.user.data.UserTk;
import com.mitebex.mobile1.user.utils.UserLoginUtils;

/**
 * 忘记密码：手机号收短信验证码，校验通过换得凭证后设置新密码（两次输入须一致，6 到 12 位）
 */
public class UserFindPassActivity extends SystemBarActivity {

    private final UserHttpApi userHttpApi = new UserHttpApi();
    /**
     * Owns the countdown shown on the send-code button; the same instance is cancelled on send
     * failure and in onDestroy, so the timer is stopped when the screen goes away.
     */
    private final UserLoginUtils loginUtils = UserLoginUtils.Companion.create();
    /**
     * Assigned in initData; its authCodeData and tkData carry the send-code and code-verification
     * results, so it must be set before any click reaches processClick.
     */
    private UserRegisterPresenter presenter;

    private CommonTitleBar titleBar;
    private EditText phoneInput;
    private EditText codeInput;
    private EditText passwordInput;
    private EditText passwordAgainInput;
    private TextView sendCodeButton;
    private Button submitButton;

    /**
     * Captured at submit time, so the asynchronous tk callback sends exactly the values that
     * passed validation even if the user edits the fields while the request runs.
     */
    private String phone;
    private String password;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_find_pass;
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        phoneInput = findViewById(R.id.et_find_phone);
        codeInput = findViewById(R.id.et_find_code);
        passwordInput = findViewById(R.id.et_find_password);
        passwordAgainInput = findViewById(R.id.et_find_password_again);
        sendCodeButton = findViewById(R.id.tv_find_send_code);
        submitButton = findViewById(R.id.bt_find_submit);
    }

    @Override
    protected void initData() {
        presenter = getViewModel(UserRegisterPresenter.class);
        presenter.authCodeData.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String data) {
                showToastMsgShort("验证码发送成功！");
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // The countdown was started on click before the result was known, so a failed send
                // stops it and re-enables the button for an immediate retry.
                loginUtils.cancelCountdown();
                sendCodeButton.setEnabled(true);
                showToastMsgShort(TextUtils.isEmpty(errorMsg) ? "验证码发送失败" : errorMsg);
            }
        });
        presenter.tkData.observe(this, new LiveDataObserver<UserTk>() {
            @Override
            public void onSuccess(UserTk data) {
                // A success without a tk cannot be used to set the password, so it is handled like
                // a verification failure and closes the dialog opened on submit.
                if (data == null || TextUtils.isEmpty(data.getTk())) {
                    hideDialogLoading();
                    showToastMsgShort("验证码校验失败");
                    return;
                }
                // The loading dialog stays open here; submitPassword's callbacks close it.
                submitPassword(data.getTk());
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideDialogLoading();
                showToastMsgShort(TextUtils.isEmpty(errorMsg) ? "验证码校验失败" : errorMsg);
            }
        });
    }

    @Override
    protected void bindEvent() {
        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        titleBar.setListener((v, action, extra) -> {
            // Only title-bar action 2 is handled and it closes the screen; any other action is
            // ignored.
            if (action == 2) {
                finish();
            }
        });
    }

    @Override
    protected void processClick(View v) {
        // Read and trimmed once for both buttons; each branch applies its own empty check.
        String inputPhone = phoneInput.getText().toString().trim();
        if (v.getId() == R.id.tv_find_send_code) {
            if (TextUtils.isEmpty(inputPhone)) {
                showToastMsgShort("请输入手机号");
                return;
            }
            presenter.sendAuthCode(inputPhone, LoginManager.getAreaCode());
            // Started right after the request is issued rather than on success; the authCodeData
            // error handler undoes it.
            loginUtils.startCountdown(sendCodeButton, phoneInput, getResources());
        } else if (v.getId() == R.id.bt_find_submit) {
            String code = codeInput.getText().toString().trim();
            // Passwords are not trimmed, so spaces count toward the length and must match exactly
            // in both fields.
            String pwd = passwordInput.getText().toString();
            String pwdAgain = passwordAgainInput.getText().toString();
            if (TextUtils.isEmpty(inputPhone) || TextUtils.isEmpty(code)) {
                showToastMsgShort("请输入手机号和验证码");
                return;
            }
            // The bounds are inclusive: "abc12" (5 characters) is rejected, "abc123" (6) passes,
            // and a 13-character password is rejected.
            if (pwd.length() < 6 || pwd.length() > 12) {
                showToastMsgShort("请输入6-12位密码");
                return;
            }
            if (!pwd.equals(pwdAgain)) {
                showToastMsgShort("两次输入的密码不一致");
                return;
            }
            phone = inputPhone;
            password = pwd;
            showDialogLoading("提交中…");
            // The result arrives in the tkData observer registered in initData, which continues
            // with submitPassword.
            presenter.requestRegisterTk(inputPhone, code, "");
        }
    }

    private void submitPassword(String tk) {
        // Sends the phone and password saved at submit with the fresh tk; success tells the user
        // to log in again and closes the screen, while failure keeps it open so a new submit
        // fetches a new tk.
        userHttpApi.appSetPassword(phone, password, tk, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                hideDialogLoading();
                showToastMsgShort("密码设置成功，请重新登录");
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                hideDialogLoading();
                showToastMsgShort(TextUtils.isEmpty(msg) ? "密码设置失败" : msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so the countdown stops before the activity is torn
        // down.
        loginUtils.cancelCountdown();
        super.onDestroy();
    }
}
