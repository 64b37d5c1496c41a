/*
 * Lets the current user close their account by entering an SMS code sent to the phone number on
 * their profile. initVM loads that number and its area code into fields, initView shows them and
 * builds the Gee4Utils verifier, and bindEvent wires the clicks and the two LiveData observers.
 * Tapping the code link runs verification first, and its success callback asks UnregisterVM to
 * send the code; a successful send starts a countdown on the link. The confirm button unlocks once
 * six or more characters are typed and asks for confirmation in a dialog before calling
 * unregister. A successful result logs out and posts a main-tab event.
 */
package com.mitebex.mobile1.user.ui.account.activity;

import android.app.Dialog;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.baselib.widget.CommonEditText;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.dialog.CommonDialog2;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.DigitUtil;
import com.mitebex.mobile1.common.utils.NavigationUtils;
import com.mitebex.mobile1.common.utils.NetWorkUtils;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.gee.Gee4Utils;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.ui.account.activity.vm.UnregisterVM;
import com.mitebex.mobile1.user.utils.UserLoginUtils;

public class UnregisterActivity extends SystemBarActivity {
    private UserLoginUtils loginUtils;
    private CommonEditText authCodeEditText;
    private Button confirmButton;
    private TextView authCodeText, phoneText;
    private CommonTitleBar titleBar;
    private UnregisterVM viewModel;
    private String mobile, areaNo;
    /**
     * Created once in initView; its onSuccess callback is where the verified path requests the
     * code, and it is told of configuration changes and released in onDestroy.
     */
    private Gee4Utils geeUtils;
    // Each button keeps its own last click time to debounce repeated taps
    private long lastConfirmClickTime;
    private long lastAuthCodeClickTime;


    @Override
    protected void initView() {
        loginUtils = new UserLoginUtils();
        titleBar = (CommonTitleBar) findViewById(R.id.commonTitleBar);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int position, String label) {
                // Only position 2 of the title bar closes the screen; other positions are ignored.
                if (position == 2) {
                    finish();
                }
            }
        });
        confirmButton = findViewById(R.id.btSend);
        // Starts disabled; the TextWatcher in bindEvent enables it once at least six characters
        // are entered.
        confirmButton.setEnabled(false);
        authCodeText = findViewById(R.id.getAuthCode);
        authCodeEditText = findViewById(R.id.cetAuthCode);

        phoneText = (TextView) findViewById(R.id.tv_phone);
        // Reads mobile and areaNo, so initVM must have filled them before this runs; for example,
        // area code 86 is shown as "+86 " followed by the formatted number.
        phoneText.setText("+" + areaNo + " " + DigitUtil.formatPhone(mobile));

        if (geeUtils == null) {
            geeUtils = new Gee4Utils(this, new Gee4Utils.GeeListener() {
                @Override
                public void onSuccess() {
                    viewModel.sendAuthCode(mobile, areaNo);
                }

                @Override
                public void onFailed(int code, String msg) {
                }
            });
        }
    }

    @Override
    protected void bindEvent() {
        confirmButton.setOnClickListener(v -> {
            VibratorManager.INSTANCE.vibrate();
            long currentTime = System.currentTimeMillis();
            // Ignores a tap less than 1000 ms after the last accepted one. If a tap is accepted at
            // 5000 and another comes at 5400, the difference is 400, so it returns without
            // updating the stamp, and a tap at 6100 is accepted. If the clock moved backwards,
            // currentTime is not greater and the tap passes.
            if (currentTime > lastConfirmClickTime && currentTime - lastConfirmClickTime < 1000) {
                return;
            }
            lastConfirmClickTime = currentTime;
            // 判断网络是否连接
            if (!NetWorkUtils.isNetworkAvailable()) {
                showToastMsgLong(AppUtils.getString(R.string.l_4));
                return;
            }

            final CommonDialog2 confirmDialog = new CommonDialog2(this, "", AppUtils.getString(R.string.q_ir));
            confirmDialog.setSureOrCancelListener(new CommonDialog2.SureOrCancelListener() {
                @Override
                public void sure() {
                    Dialog dialog = confirmDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                        // Dismisses first, then submits the current contents of the code field;
                        // the outcome arrives through unregisterResult.
                        viewModel.unregister(authCodeEditText.getText().toString());
                    }
                }

                @Override
                public void cancel() {
                    Dialog dialog = confirmDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            confirmDialog.show();
            confirmDialog.setSureText(AppUtils.getString(R.string.q_bq));
        });
        authCodeText.setOnClickListener(v -> {
            long currentTime = System.currentTimeMillis();
            // Same 1000 ms debounce as the confirm button, but with its own timestamp, so a tap on
            // one button doesn't block the other.
            if (currentTime > lastAuthCodeClickTime && currentTime - lastAuthCodeClickTime < 1000) {
                return;
            }
            lastAuthCodeClickTime = currentTime;
            // 判断网络是否连接
            if (!NetWorkUtils.isNetworkAvailable()) {
                showToastMsgLong(AppUtils.getString(R.string.l_4));
                return;
            }

            // Normal path: the verifier's onSuccess callback requests the code, and the direct
            // request below runs only when no verifier exists.
            if (geeUtils != null) {
                geeUtils.verify();
            } else {
                viewModel.sendAuthCode(mobile, areaNo);
            }
        });
        viewModel.authCodeResult.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> result) {
                if (result == null) {
                    return;
                }
                if (result.isSuccessed()) {
                    showToastMsgShort(AppUtils.getString(R.string.q_dz));
                    // The countdown runs on the code link; a fresh EditText that is not in the
                    // layout is passed as the second argument.
                    loginUtils.startCountdown(authCodeText, new EditText(UnregisterActivity.this), getResources());
                } else {
                    showToastMsgShort(result.getErrorMsg());
                }
            }
        });
        viewModel.unregisterResult.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> result) {
                if (result == null) {
                    return;
                }
                if (result.isSuccessed()) {
                    // Logs out before posting the tabFifth event, and only on success; a failure
                    // just shows the returned message.
                    viewModel.logout();
                    NavigationUtils.postTaskIntegralEvent(NavigationUtils.MainTab.tabFifth);
                } else {
                    showToastMsgShort(result.getErrorMsg());
                }
            }
        });
        authCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Six characters is the threshold: with five typed the button stays disabled at
                // half opacity, and with six it is enabled and fully opaque.
                confirmButton.setEnabled(s != null && s.length() >= 6);
                if (s != null && s.length() >= 6) {
                    confirmButton.setAlpha(1.0f);
                } else {
                    confirmButton.setAlpha(0.5f);
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.q_ty;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (geeUtils != null) {
            // Passes configuration changes on to the verifier.
            geeUtils.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public void initVM() {
        // userInfo can be null; then mobile and areaNo stay unset before DefaultV.orEmpty is
        // applied to both.
        viewModel = getViewModel(UnregisterVM.class);
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            mobile = userInfo.getMobile();
            areaNo = userInfo.getAreaNo();
        }
        mobile = DefaultV.orEmpty(mobile);
        areaNo = DefaultV.orEmpty(areaNo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (geeUtils != null) {
            // Releases the verifier built in initView.
            geeUtils.destroy();
        }
    }
}
