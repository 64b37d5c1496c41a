/*
 * Lets the user set or change their account password, then reloads their profile and closes with
 * RESULT_OK. A click on the submit button is checked by checkPasswordInput, then submitPassword
 * fetches a token and requestSetPassword sends the mobile number, password and token. Any result
 * other than a failure with a non-200 code goes on to refreshUserInfo, which stores the fresh
 * profile, posts update events and finishes the screen after a delay. The back icon also goes
 * through refreshUserInfo, while the system back key finishes at once.
 */
package com.mitebex.mobile1.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.widget.PasswordEditText;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.FormatUtil;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.UpdateUserInfo;
import com.mitebex.mobile1.user.data.UserHttpApi;
import com.mitebex.mobile1.user.utils.UserLoginUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

/**
 * 设置或修改密码
 */
public class AccountSetPwdActivity extends SystemBarActivity {
    /**
     * Shared by all four network calls: token, set-password, user info and the start helper's
     * result flow.
     */
    private UserHttpApi userApi = new UserHttpApi();
    private String areaNo;
    /**
     * Supplies the mobile number sent with the new password; when null, submitPassword shows the
     * loading dialog but sends no request.
     */
    private UserInfo userInfo;
    private Button btSend; //提交
    private ImageView ivBack; //返回按钮
    private PasswordEditText etPassword; //输入密码
    private PasswordEditText etPasswordAgain; //再次输入密码

    /**
     * 启动设置密码页面
     */
    public static void start(Activity activity, UserInfo userInfo,String areaNo) {
        Intent intent = new Intent(activity, AccountSetPwdActivity.class);
        intent.putExtra("info",userInfo);
        intent.putExtra("areaNo",areaNo);
        // The caller receives the result under request code 1100; every exit path here sets
        // RESULT_OK.
        activity.startActivityForResult(intent,1100);
    }

    /**
     * 提交设置密码请求
     */
    private void requestSetPassword(String mobile,String password,String tk) {
        // The token comes from getSetPasswordTk, so this is only reached after that call succeeds.
        userApi.appSetPassword(mobile, password,tk, new LifecycleCallback<String>(this) {
            @Override
            public void onFailed(int code, String message) {
                if (!isFinishing()) {
                    hideDialogLoading();
                }
                // This update event is posted on every outcome, before the code is checked.
                LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(6,"","","","",""));
                // A failure reported with code 200 is handled exactly like onSuccess: a toast,
                // then a profile refresh that closes the screen.
                if(code == 200){
                    showToastMsgShort(AppUtils.getString(R.string.q_dv));
                    refreshUserInfo();
                }else{
                    // An empty server message falls back to a fixed string resource so the toast
                    // is never blank.
                    if (TextUtils.isEmpty(message)) {
                        message = AppUtils.getString(R.string.q_dj);
                    }
                    showToastMsgShort(message);
                }
            }

            @Override
            public void onSuccess(String result) {
                if (!isFinishing()) {
                    hideDialogLoading();
                }
                LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(6,"","","","",""));
                showToastMsgShort(AppUtils.getString(R.string.q_dv));
                refreshUserInfo();
            }
        });
    }

    /**
     * 检查密码输入格式
     */
    private boolean checkPasswordInput(String pwd, String pwdAgain) {
        // The password must be non-empty, at least 6 characters, and pass FormatUtil's check; for
        // example "abc12" fails on length before the format check runs.
        if (TextUtils.isEmpty(pwd) || pwd.length() < 6 || !FormatUtil.isPasswordValid(pwd)) {
            UserLoginUtils.Companion.create().showToast(getLayouInflater(), getString(R.string.q_bm), R.mipmap.v);
            return false;
        }
        //校验两次输入密码是否相同
        if (!pwd.equals(pwdAgain)) {
            // Only reached when the first password is valid, so a mismatch shows its own toast.
            UserLoginUtils.Companion.create().showToast(getLayouInflater(), getString(R.string.q_bt), R.mipmap.v);
            return false;
        }
        return true;
    }

    private void submitPassword(String password) {
        // The dialog stays up until a failure path hides it or refreshUserInfo's delayed task
        // hides it.
        showDialogLoading("提交中…");
        if(userInfo != null){
            userApi.getSetPasswordTk(new LifecycleCallback<UserInfo>(this) {

                @Override
                public void onSuccess(UserInfo result) {
                    // Uses the mobile number from the intent's user, not from the token response.
                    requestSetPassword(userInfo.getMobile(),password,result.getTk());
                }

                @Override
                public void onFailed(int code, String message) {
                    if (!isFinishing()) {
                        hideDialogLoading();
                    }
                    if (TextUtils.isEmpty(message)) {
                        message = AppUtils.getString(R.string.q_dj);
                    }
                    showToastMsgShort(message);
                }
            });
        }
    }

    /**
     * 刷新用户信息
     */
    public void refreshUserInfo() {
        userApi.getUserInfo(new LifecycleCallback<UserInfo>(this) {
            @Override
            public void onSuccess(UserInfo result) {
                // The fetched profile is given the areaNo from the intent before it is stored and
                // broadcast.
                result.setAreaNo(areaNo);
                LoginManager.setUserInfo(result);
                LiveEventBus.get("KEY_UserLoginSuccess").post(result);
                LiveEventBus.get("KEY_UserUpdateAvatar").post(result.getImg());
                // The screen closes one second after the profile is stored; the dialog is hidden
                // only if the activity is not already finishing.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(!isFinishing()) {
                            hideDialogLoading();
                        }
                        setResult(RESULT_OK);
                        finish();
                    }
                },1000L);
            }

            @Override
            public void onFailed(int code, String message) {
                // On failure the screen still finishes with RESULT_OK, right away and without the
                // delay.
                ToastUtils.show(message);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Built during activity construction, so it posts to the main thread's looper.
     */
    Handler handler = new Handler();

    @Override
    protected void bindEvent() {
        // The back icon does not finish directly; refreshUserInfo closes the screen when its
        // request completes.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(6,"","","","",""));
                refreshUserInfo();
            }
        });
        btSend.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.q_zq;
    }

    @Override
    protected void initData() {
        // The keys "info" and "areaNo" must match the ones written in start().
        userInfo = (UserInfo) getIntent().getParcelableExtra("info");
        areaNo = getIntent().getStringExtra("areaNo");
    }

    @Override
    protected void initView() {
        ivBack = (ImageView) findViewById(R.id.ivPassBack);
        etPassword = (PasswordEditText) findViewById(R.id.et_set_pwd);
        etPasswordAgain = (PasswordEditText) findViewById(R.id.et_set_pwd_again);
        btSend = (Button) findViewById(R.id.btSend);
    }

    @Override
    public void onBackPressed() {
        // Unlike the back icon, the system back key skips the profile refresh.
        LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(6,"","","","",""));
        setResult(RESULT_OK);
        super.onBackPressed();
    }
    @Override
    protected void processClick(View v) {
        if (v.getId() == R.id.btSend) {
            // Declared final so the token callback in submitPassword can capture it.
            final String password = etPassword.getText().toString();
            String againPassword = etPasswordAgain.getText().toString();
            if (checkPasswordInput(password,againPassword)) {
                submitPassword(password);
            }
        }
    }
}
