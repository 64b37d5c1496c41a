/*
 * Changes the logged-in user's bound phone number. The area code starts as the stored login area
 * code, and the area picker's result can replace it. Sending a code starts the button countdown
 * before the request is made, and a failed request cancels it. Submitting sends the mobile number,
 * area code and auth code together. On success the cached user info takes the new number and area,
 * an update event carries the phone, and the screen closes.
 */
package com.mitebex.mobile1.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.UpdateUserInfo;
import com.mitebex.mobile1.user.data.UserHttpApi;
import com.mitebex.mobile1.user.ui.areano.AreaNoListActivity;
import com.mitebex.mobile1.user.utils.UserLoginUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;

/**
 * 更换绑定的手机号：选择地区区号（AreaNoListActivity 以 EXTRA_AREA_CODE / EXTRA_AREA_NAME 返回），
 * 新手机号收短信验证码后提交；成功后更新本地用户信息并发出资料变更事件。
 */
public class AccountSetPhoneActivityNew extends SystemBarActivity {

    /**
     * The area picker returns its code under this key as an int, not a string; onActivityResult
     * reads it with getIntExtra.
     */
    public static final String EXTRA_AREA_CODE = "area_code";
    public static final String EXTRA_AREA_NAME = "area_name";
    /**
     * onActivityResult matches this request code, so only the area picker's result can change
     * areaCode.
     */
    private static final int REQUEST_AREA = 1201;

    private final UserHttpApi userHttpApi = new UserHttpApi();
    private final UserLoginUtils loginUtils = UserLoginUtils.Companion.create();

    private CommonTitleBar titleBar;
    private TextView areaView;
    private EditText phoneInput;
    private EditText codeInput;
    private TextView sendCodeButton;
    private Button submitButton;
    /**
     * Holds the area code's digits without the plus sign. Both the code request and the update use
     * it, so a newly picked area applies to both.
     */
    private String areaCode;

    public static void start(Activity activity, UserInfo userInfo) {
        Intent intent = new Intent(activity, AccountSetPhoneActivityNew.class);
        intent.putExtra("info", userInfo);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_set_phone_new;
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        areaView = findViewById(R.id.tv_phone_area);
        phoneInput = findViewById(R.id.et_new_phone);
        codeInput = findViewById(R.id.et_phone_code);
        sendCodeButton = findViewById(R.id.tv_phone_send_code);
        submitButton = findViewById(R.id.bt_phone_submit);
    }

    @Override
    protected void initData() {
        areaCode = LoginManager.getAreaCode();
        // The stored code has no sign, so a leading "+" is added only for display.
        areaView.setText("+" + areaCode);
    }

    @Override
    protected void bindEvent() {
        areaView.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        titleBar.setListener((v, action, extra) -> {
            if (action == 2) {
                finish();
            }
        });
    }

    @Override
    protected void processClick(View v) {
        // The phone is read and trimmed before branching, so the send and submit branches check
        // the same value. The area branch ignores it.
        String phone = phoneInput.getText().toString().trim();
        if (v.getId() == R.id.tv_phone_area) {
            startActivityForResult(new Intent(this, AreaNoListActivity.class), REQUEST_AREA);
        } else if (v.getId() == R.id.tv_phone_send_code) {
            if (TextUtils.isEmpty(phone)) {
                showToastMsgShort("请输入新手机号");
                return;
            }
            sendAuthCode(phone);
        } else if (v.getId() == R.id.bt_phone_submit) {
            String code = codeInput.getText().toString().trim();
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                showToastMsgShort("请输入新手机号和验证码");
                return;
            }
            submit(phone, code);
        }
    }

    private void sendAuthCode(String phone) {
        // The countdown starts before the request rather than on success, so further taps are
        // blocked while the request is in flight. onFailed undoes it.
        loginUtils.startCountdown(sendCodeButton, phoneInput, getResources());
        userHttpApi.getAuthCode(phone, areaCode, "1", new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                showToastMsgShort("验证码发送成功！");
            }

            @Override
            public void onFailed(int code, String msg) {
                loginUtils.cancelCountdown();
                // After the countdown is cancelled, the button is re-enabled here so another code
                // can be requested at once.
                sendCodeButton.setEnabled(true);
                // When the server gives an empty message, a generic failure text is shown instead.
                showToastMsgShort(TextUtils.isEmpty(msg) ? "验证码发送失败" : msg);
            }
        });
    }

    private void submit(String phone, String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("areaCode", areaCode);
        params.put("authCode", code);
        // Both callbacks hide this dialog, but each first returns early if the activity is already
        // finishing.
        showDialogLoading("提交中…");
        userHttpApi.updateUserData(params, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                if (isFinishing()) {
                    return;
                }
                hideDialogLoading();
                UserInfo userInfo = LoginManager.getUserInfo();
                // With no cached user, the local update is skipped, but the event is still posted
                // and the screen still closes.
                if (userInfo != null) {
                    userInfo.setMobile(phone);
                    userInfo.setAreaNo(areaCode);
                    LoginManager.setUserInfo(userInfo);
                }
                // Of the event's string fields, only the new phone is filled; the rest are empty
                // strings.
                LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(3, "", "", phone, "", ""));
                showToastMsgShort("手机号更换成功");
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isFinishing()) {
                    return;
                }
                hideDialogLoading();
                showToastMsgShort(TextUtils.isEmpty(msg) ? "更换失败" : msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is ignored if it came from another request, was not OK, or has no intent.
        if (requestCode == REQUEST_AREA && resultCode == RESULT_OK && data != null) {
            int code = data.getIntExtra(EXTRA_AREA_CODE, 0);
            // A missing extra reads as 0, and a non-positive code keeps the previous area. For
            // example, 86 becomes areaCode "86" and shows "+86".
            if (code > 0) {
                areaCode = String.valueOf(code);
                areaView.setText("+" + areaCode);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The countdown was started on this screen's button, so it is cancelled here as the screen
        // is destroyed.
        loginUtils.cancelCountdown();
        super.onDestroy();
    }
}
