/*
 * Binds a phone number to a third-party login account. initData reads the third-party data from
 * the intent and observes two view-model results. Sending a code calls the view model and then
 * starts the countdown. Binding shows a loading dialog and sends the phone, the stored area code,
 * the code and the third-party data. A failed code result cancels the countdown. A successful bind
 * returns the user info with RESULT_OK and closes the screen.
 */
package com.mitebex.mobile1.user.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.ThirdLoginData;
import com.mitebex.mobile1.user.ui.presenter.ThirdBindPhoneVM;
import com.mitebex.mobile1.user.utils.UserLoginUtils;

/**
 * 三方登录的账号尚未绑定手机号时：输入手机号与短信验证码完成绑定，
 * 成功后把登录得到的用户信息作为结果（bind_data_return）交回登录页（请求码 1122）。
 */
public class ThirdBindPhoneActivity extends SystemBarActivity {

    /**
     * start passes this request code to startActivityForResult, and the caller matches it when the
     * result comes back.
     */
    public static final int REQUEST_CODE = 1122;

    private CommonTitleBar titleBar;
    private EditText phoneInput;
    private EditText codeInput;
    private TextView sendCodeButton;
    private Button bindButton;
    private ThirdBindPhoneVM viewModel;
    private ThirdLoginData thirdLoginData;
    private final UserLoginUtils loginUtils = UserLoginUtils.Companion.create();

    public static void start(Activity activity, ThirdLoginData data) {
        Intent intent = new Intent(activity, ThirdBindPhoneActivity.class);
        intent.putExtra("third_login_data", data);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_third_bind_phone;
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        phoneInput = findViewById(R.id.et_bind_phone);
        codeInput = findViewById(R.id.et_bind_code);
        sendCodeButton = findViewById(R.id.tv_bind_send_code);
        bindButton = findViewById(R.id.bt_bind_phone);
    }

    @Override
    protected void initData() {
        // The value is read back under the same key that start uses to put it.
        thirdLoginData = (ThirdLoginData) getIntent().getSerializableExtra("third_login_data");
        viewModel = getViewModel(ThirdBindPhoneVM.class);
        viewModel.authCodeResult.observe(this, this::onAuthCodeResult);
        viewModel.bindResult.observe(this, this::onBindResult);
    }

    @Override
    protected void bindEvent() {
        sendCodeButton.setOnClickListener(this);
        bindButton.setOnClickListener(this);
        titleBar.setListener((v, action, extra) -> {
            if (action == 2) {
                finish();
            }
        });
    }

    @Override
    protected void processClick(View v) {
        String phone = phoneInput.getText().toString().trim();
        if (v.getId() == R.id.tv_bind_send_code) {
            if (TextUtils.isEmpty(phone)) {
                showToastMsgShort("请输入手机号");
                return;
            }
            // The area code is always the stored one, since this screen has no area picker.
            viewModel.sendAuthCode(phone, LoginManager.getAreaCode());
            // The countdown starts right after the request is issued, and onAuthCodeResult undoes
            // it on failure.
            loginUtils.startCountdown(sendCodeButton, phoneInput, getResources());
        } else if (v.getId() == R.id.bt_bind_phone) {
            String code = codeInput.getText().toString().trim();
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                showToastMsgShort("请输入手机号和验证码");
                return;
            }
            showDialogLoading();
            viewModel.bindPhone(phone, LoginManager.getAreaCode(), code, thirdLoginData);
        }
    }

    private void onAuthCodeResult(LiveDataResult<Boolean> result) {
        // A null result is treated as a failure and gets a generic message.
        if (result == null || !result.isSuccessed()) {
            loginUtils.cancelCountdown();
            sendCodeButton.setEnabled(true);
            showToastMsgShort(result == null ? "验证码发送失败" : result.getErrorMsg());
        } else {
            showToastMsgShort("验证码发送成功！");
        }
    }

    private void onBindResult(LiveDataResult<UserInfo> result) {
        // The dialog is hidden before the result is checked, so every bind result, even null,
        // dismisses it.
        hideDialogLoading();
        if (result == null) {
            return;
        }
        if (!result.isSuccessed()) {
            // An empty error message falls back to a generic bind-failure text.
            showToastMsgShort(TextUtils.isEmpty(result.getErrorMsg()) ? "绑定失败" : result.getErrorMsg());
            return;
        }
        Intent data = new Intent();
        // The user info is the only extra in the result; the caller reads it under
        // bind_data_return.
        data.putExtra("bind_data_return", result.getData());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The countdown was started on this screen's button, so it is cancelled here as the screen
        // is destroyed.
        loginUtils.cancelCountdown();
        super.onDestroy();
    }
}
