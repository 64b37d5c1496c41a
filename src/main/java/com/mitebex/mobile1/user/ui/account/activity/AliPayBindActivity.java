/*
 * Screen for binding an account: the user enters an account number, a name and an SMS code sent to
 * the phone number held by LoginManager. Text watchers keep the bind button enabled only while all
 * three fields are filled, and tapping it runs the full checks in submitBind before a
 * WdAccountReqBody goes to AliPayBindVM. Requesting a code first checks the network, the stored
 * phone and the area code, then runs the Gee4Utils check, whose success callback asks the view
 * model for the code. Both view-model results come back as LiveData observed in bindEvent, which
 * shows toasts, starts the resend countdown, or closes the page after a successful bind.
 */
package com.mitebex.mobile1.user.ui.account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.SimpleTextWatcher;
import com.mitebex.mobile1.baselib.widget.AnimationEditText;
import com.mitebex.mobile1.baselib.widget.CommonEditText;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.FormatUtil;
import com.mitebex.mobile1.common.utils.NetWorkUtils;
import com.mitebex.mobile1.common.utils.StringUtils;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.gee.Gee4Utils;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.WdAccountReqBody;
import com.mitebex.mobile1.user.ui.account.activity.vm.AliPayBindVM;
import com.mitebex.mobile1.user.utils.UserLoginUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import org.jetbrains.annotations.Nullable;

public class AliPayBindActivity
        extends SystemBarActivity {

    /**
     * Supplies bindResult and authCodeResult; it must be assigned by initVM before bindEvent
     * subscribes to those results.
     */
    private AliPayBindVM viewModel;
    /**
     * Created in initView; the code-result observer uses it to run the resend countdown.
     */
    private UserLoginUtils userLoginUtils;
    /**
     * Created in initView. Its success callback is the route to sendVerifyCode whenever it exists,
     * and it receives configuration changes and is destroyed with the activity.
     */
    private Gee4Utils gee4Utils;


    private CommonTitleBar titleBar;
    private AnimationEditText accountInput;
    private AnimationEditText nameInput;
    private CommonEditText codeInput;
    private TextView sendCodeView;
    private Button bindButton;
    private TextView phoneView;
    /**
     * Read from the "fromWallet" extra in initData; when true, a successful bind also opens
     * WdAccountListActivity before this page closes.
     */
    private boolean fromWallet = false;


    private void finishPage() {
        finish();
    }

    /**
     * Checks the fields in the order account, name, code and stops at the first failure with one
     * toast, so later fields go unchecked and nothing is sent. The button watcher only tests for
     * emptiness, so format errors show up only here.
     */
    private void submitBind() {
        String acnount = accountInput.getText().toString();
        String name = nameInput.getText().toString();
        String code = codeInput.getText().toString();

        WdAccountReqBody bindAccReq = new WdAccountReqBody();
        bindAccReq.setBankType("1");

        if (TextUtils.isEmpty(acnount)) {
            ToastUtils.show(AppUtils.getString(R.string.q_rw));
            return;
        } else if (!FormatUtil.isValidAccount(acnount)) {
            ToastUtils.show(AppUtils.getString(R.string.q_r0));
            return;
        } else {
            bindAccReq.setAccount(acnount);
        }

        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(AppUtils.getString(R.string.q_r3));
            return;
        } else if (name.length() > 15) {
            ToastUtils.show(AppUtils.getString(R.string.q_rs));
            return;
        } else {
            bindAccReq.setName(name);
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(AppUtils.getString(R.string.q_rl));
            return;
        } else if (!FormatUtil.isAuthCodeValid(code)) {
            showToastMsgShort(AppUtils.getString(R.string.q_ro));
            return;
        } else {
            bindAccReq.setCode(code);
        }

        // The outcome arrives through viewModel.bindResult, which is observed in bindEvent.
        viewModel.bindAccount(bindAccReq);
    }

    /**
     * Enables the button only when all three fields are non-empty; whitespace counts as content
     * and no format is checked. Every field's watcher calls this, so the state follows each
     * keystroke.
     */
    private void updateBindButton() {
        String acnount = accountInput.getText().toString();
        String name = nameInput.getText().toString();
        String code = codeInput.getText().toString();
        boolean canEnable = true;

        if (TextUtils.isEmpty(acnount) || TextUtils.isEmpty(name) || TextUtils.isEmpty(code)) {
            canEnable = false;
        }

        bindButton.setEnabled(canEnable);
    }


    /**
     * Runs the network, stored phone number and stored area code checks in that order; any failure
     * shows a toast and returns without a request.
     */
    private void verifyAndSendCode() {
        if (!NetWorkUtils.isNetworkAvailable(AppContext.getAppContext())) {
            showToastMsgShort(AppUtils.getString(R.string.q_rr));
            return;
        }

        if (TextUtils.isEmpty(LoginManager.getPhoneNum())) {
            showToastMsgShort(AppUtils.getString(R.string.q_ri));
            return;
        }

        if (TextUtils.isEmpty(LoginManager.getAreaCode())) {
            showToastMsgShort(AppUtils.getString(R.string.q_rf));
            return;
        }

        // When the check helper exists, the code is requested only from its onSuccess callback;
        // without it the request goes straight out.
        if (gee4Utils != null) {
            gee4Utils.verify();
        } else {
            sendVerifyCode();
        }
    }

    /**
     * The code goes to the phone and area code stored in LoginManager, not to anything typed on
     * this page; the reply arrives on authCodeResult.
     */
    private void sendVerifyCode() {
        viewModel.requestAuthCode(LoginManager.getPhoneNum(), LoginManager.getAreaCode());
    }

    /**
     * Only action type 2 from the title bar closes the page; other types are ignored.
     */
    private void onTitleBarAction(View v, int type, String msg) {
        if (type == 2) {
            finishPage();
        }
    }


    public static void start(Context context) {
        startWithFlag(context, false);
    }

    /**
     * The context is cast to Activity, so callers must pass an Activity or a ClassCastException is
     * thrown; start() passes false for the flag.
     */
    public static void startWithFlag(Context context, boolean fromWallet) {
        Intent intent = new Intent(context, AliPayBindActivity.class);
        intent.putExtra("fromWallet", fromWallet);
        ((Activity) context).startActivity(intent);
    }

    @Override
    protected void bindEvent() {
        //标题栏
        titleBar.setListener(this::onTitleBarAction);

        //监听输入变化
        accountInput.addTextWatcher(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                updateBindButton();
            }
        });
        nameInput.addTextWatcher(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                updateBindButton();
            }
        });
        codeInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                updateBindButton();
            }
        });

        //获取验证码
        sendCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyAndSendCode();
            }
        });

        //提交绑定
        bindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitBind();
            }
        });

        //绑定结果监听
        viewModel.bindResult.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> result) {
                // The loading dialog is hidden on every outcome, including a null result, which
                // gets the generic l_4 message.
                hideDialogLoading();
                if (result != null) {
                    if (result.isSuccessed()) {
                        //提示并退出页面
                        ToastUtils.show(AppUtils.getString(R.string.q_rd));
                        // Posts an empty Intent on this key; no extras are set, so the event
                        // itself is the whole signal.
                        LiveEventBus.get("KEY_WD_ACCOUNT_ALI_PAY_BIND_SUCCESS", Intent.class)
                                .post(new Intent());
                        // With fromWallet true, the account list is started with argument 1 before
                        // this page finishes.
                        if (fromWallet) {
                            WdAccountListActivity.start(AliPayBindActivity.this, 1);
                        }
                        finish();
                    } else {
                        ToastUtils.show(result.getErrorMsg());
                    }
                } else {
                    ToastUtils.show(AppUtils.getString(R.string.l_4));
                }
            }
        });

        //验证码结果监听
        viewModel.authCodeResult.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> result) {
                if (result != null) {
                    // Only a successful request starts the countdown on sendCodeView together with
                    // codeInput; a failure shows the returned error message.
                    if (result.isSuccessed()) {
                        ToastUtils.show(AppUtils.getString(R.string.q_dz));
                        //开始按钮倒计时
                        userLoginUtils.startCountdownWithBackground(sendCodeView, codeInput, getResources(), false);
                    } else {
                        ToastUtils.show(result.getErrorMsg());
                    }
                } else {
                    ToastUtils.show(AppUtils.getString(R.string.l_4));
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.q_zv;
    }

    /**
     * A missing intent or a missing extra leaves fromWallet false.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            fromWallet = intent.getBooleanExtra("fromWallet", false);
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .navigationBarColor(getNavigationBarColor())
                .init();
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(AliPayBindVM.class);
    }

    @Override
    protected void initView() {
        // Created only if absent. The failure callback has an empty body, so a failed check
        // requests no code and shows nothing.
        if (gee4Utils == null) {
            gee4Utils = new Gee4Utils(this, new Gee4Utils.GeeListener() {
                @Override
                public void onSuccess() {
                    sendVerifyCode();
                }

                @Override
                public void onFailed(int code, String msg) {
                }
            });
        }
        userLoginUtils = UserLoginUtils.Companion.create();
        titleBar = findView(R.id.common_title_bar);
        accountInput = findView(R.id.et_account);
        nameInput = findView(R.id.et_name);
        codeInput = findView(R.id.et_code);
        sendCodeView = findView(R.id.tv_code);
        bindButton = findView(R.id.btn_bind);
        phoneView = findView(R.id.tv_phone);
        // The masked number, prefixed with the q_r5 text, is set only when a phone number is
        // stored; otherwise tv_phone is left unchanged.
        String phone = LoginManager.getPhoneNum();
        if (!TextUtils.isEmpty(phone)) {
            String phoneNum = AppUtils.getString(R.string.q_r5) + StringUtils.maskAccount(phone);
            phoneView.setText(phoneNum);
        }
    }

    @Override
    protected void processClick(View v) {
    }

    /**
     * Closes the page through finishPage, the same path as the title bar's back action, and then
     * lets the base back handling run.
     */
    @Override
    public void onBackPressed() {
        finishPage();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (gee4Utils != null) {
            gee4Utils.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Releases the check helper after the base teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (gee4Utils != null) {
            gee4Utils.destroy();
        }
    }
}
