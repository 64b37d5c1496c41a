/*
 * Runs the phone login screen, which signs a user in with a verification code, a password, or a
 * third-party auth provider. Click and text-watcher callbacks validate the input and call the
 * presenter. Results come back on the presenter's LiveData fields, which bindEvent observes, and
 * on LiveEventBus keys. A successful login is saved through LoginManager and then either opens the
 * set-password screen for a new account or loads user data. Gee verification runs before both
 * sending a code and password login, and pendingGeeAuth chooses which of the two runs once it
 * passes.
 */
package com.mitebex.mobile1.user.ui.login;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dplib.updata.ThirdDataReturnManager;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.skin.support.content.res.SkinCompatResources;
import com.gyf.immersionbar.ImmersionBar;
import com.mitebex.mobile1.base.utils.ProhibitSpecialCharFilter;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.SimpleTextWatcher;
import com.mitebex.mobile1.baselib.utils.ViewUtils;
import com.mitebex.mobile1.baselib.web.WebActivity;
import com.mitebex.mobile1.baselib.widget.CommonEditText;
import com.mitebex.mobile1.baselib.widget.LoginPasswordEditTextWithoutLightLine;
import com.mitebex.mobile1.baselib.widget.countryCodePicker.CountryCodePickerPopWin;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.DomainCacheManager;
import com.mitebex.mobile1.common.api.H5UrlConstant;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.dialog.CommonDialog;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.thirdparty.thirdAuth.AuthInfo;
import com.mitebex.mobile1.common.thirdparty.thirdAuth.AuthListener;
import com.mitebex.mobile1.common.thirdparty.thirdAuth.AuthProvider;
import com.mitebex.mobile1.common.thirdparty.umeng.UmengUtil;
import com.mitebex.mobile1.common.utils.FormatUtil;
import com.mitebex.mobile1.common.utils.NetWorkUtils;
import com.mitebex.mobile1.common.utils.OnSingleClickListener;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.common.utils.StringUtils;
import com.mitebex.mobile1.gee.Gee4Utils;
import com.mitebex.mobile1.hook.HookUtil;
import com.mitebex.mobile1.information.data.LoginParams;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.skin.SkinUpdateManager;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.ThirdLoginData;
import com.mitebex.mobile1.user.ui.account.activity.AccountSetPwdActivity;
import com.mitebex.mobile1.user.utils.ButtonUtils;
import com.mitebex.mobile1.user.utils.UserLoginUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.loglib.Logan;

import java.io.Serializable;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Registered under this route path so other modules can open the screen by route. Callers may pass
 * the extras GO_USER_LOGIN_CHANNEL, params (a LoginParams) and appointment.
 */
@Route(path = "/USER/LoginRegisterActivity")
public class UserLoginActivity extends SystemBarActivity {

    /**
     * Obtained in initVM and set to null in onDestroy; bindEvent dereferences it to observe every
     * result, so it relies on initVM having run first.
     */
    private UserLoginPresenter presenter;

    //View
    private ImageView backButton;
    /**
     * Package-private, like countryText and phoneInput, so AreaCodePickedListener can update them
     * after a country is picked.
     */
    TextView areaCodeText;
    private SlidingTabLayout loginTabLayout;
    private RelativeLayout passwordLayout;
    private LinearLayout verifyCodeLayout;
    private TextView phoneLoginTab;
    private TextView passwordLoginTab;
    /**
     * Holds the number with the spaces that FormatUtil.formatPhoneNumber inserts; every reader
     * strips the spaces before validating or sending it.
     */
    CommonEditText phoneInput;
    private CommonEditText authCodeInput;
    private LoginPasswordEditTextWithoutLightLine passwordInput;
    TextView countryText;
    private TextView authCodeButton;
    private TextView forgetPasswordText;
    private Button loginButton;
    private CheckBox agreeCheckBox;
    private TextView termsServiceText;
    private TextView privacyText;
    private TextView errorText;
    private CommonEditText invitationCodeInput;

    //三方登录
    private ImageView huaweiIcon;
    private ImageView qqIcon;
    private ImageView wechatIcon;
    private ImageView sinaIcon;

    /**
     * Created at the start of bindEvent and used for the resend countdown on authCodeButton; both
     * the gee success callback and requestAuthCode depend on it.
     */
    private UserLoginUtils loginUtils;
    private boolean passwordLoginMode;//默认为false,验证码登陆
    /**
     * Set from the space-stripped input by requestAuthCode and submitLogin, then read later by the
     * gee callback and loginWithPassword, so it holds the number from the last click rather than
     * the current text.
     */
    private String phoneNumber;//手机号码
    /**
     * Set only in password mode by submitLogin after it passes validation, then read by
     * loginWithPassword.
     */
    private String password;//密码
    private LoginParams loginParams = null;//登录的参数
    /**
     * These are final Strings with constant initializers, so the language treats them as constants
     * and they can serve as case labels in applyPhoneLengthFilter.
     */
    private final String code63 = "63";
    private final String code855 = "855";
    private final String code60 = "60";
    private final String code852 = "852";
    /**
     * Created along with the activity and used for the delayed finish and set-password steps;
     * onDestroy clears its queue and sets it to null.
     */
    private Handler handler = new Handler();

    /**
     * Built once in initView. While it is non-null, requestAuthCode and submitLogin call verify()
     * on it and make no direct request.
     */
    private Gee4Utils geeUtils;

    private CountryCodePickerPopWin countryPicker = null;
    /**
     * Dialing code without the '+', defaulting to 86. AreaCodePickedListener replaces it, every
     * phone request sends it, and it selects both the validation rules and the length filter.
     */
    String areaCode = "86";
    /**
     * Tracks agreement: the agreement row toggles it, clearInputs sets it false, and submitLogin
     * resets it from the checkbox state.
     */
    private boolean agreed = true;

    /**
     * Replaced on each third-party click. onActivityResult and the wechat intent observer hand
     * their results to the current instance.
     */
    private AuthProvider authProvider;

    /**
     * 是否从预约入口登陆
     */
    private boolean fromAppointment = false;
    /**
     * 渠道标识(为1且未三方登陆时,登陆成功后通知打开H5活动)
     */
    private int channel = 0;

    /**
     * 标识是否三方登陆成功过
     */
    private boolean thirdLoggedIn = false;
    /**
     * gee验证后 是否执行密码登陆 标志位
     */
    private boolean pendingGeeAuth = false;

    @Override
    public int getLayoutId() {
        return R.layout.q_7g;
    }

    /**
     * In night mode the status-bar font is not dark and the navigation bar uses a fixed dark
     * colour; in day mode the font is dark and the navigation colour comes from the base class.
     */
    @Override
    protected void initImmersionBar() {
        if (SkinUpdateManager.getInstance().isNightMode()) {
            ImmersionBar.
                    with(this).
                    statusBarDarkFont(false, 0.5f).
                    navigationBarColor(com.mitebex.mobile1.baselib.R.color.color_181920).
                    init();
        } else {
            ImmersionBar.
                    with(this).
                    statusBarDarkFont(true).
                    navigationBarColor(getNavigationBarColor()).
                    init();
        }
    }

    /**
     * Reads channel, defaulting to 0. A channel of 1 makes the login-success observer post
     * KEY_INTENT_H5_ACTIVITIES unless a third-party login has already succeeded.
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent != null) {
            channel = intent.getIntExtra("GO_USER_LOGIN_CHANNEL", 0);
        }
    }

    /**
     * Keeps params only when it is a LoginParams. A missing extra or one of another type leaves
     * loginParams null, and that null is passed unchanged to loginByAuthCode.
     */
    @Override
    public void initVM() {
        presenter = getViewModel(UserLoginPresenter.class);
        Intent intent = getIntent();
        if (intent != null) {
            Serializable params = intent.getSerializableExtra("params");
            if (params instanceof LoginParams) {
                loginParams = (LoginParams) params;
            }
        }
    }

    @Override
    protected void initView() {
        // Because of the null check, an existing helper is reused rather than replaced.
        if (geeUtils == null) {
            geeUtils = new Gee4Utils(this, new Gee4Utils.GeeListener() {
                @Override
                public void onSuccess() {
                    // The flag is set only by submitLogin, so a pass while it is true belongs to
                    // password login. Otherwise the check came from requestAuthCode, so the code
                    // is sent and the countdown starts. The flag is cleared first so that a later
                    // code request is not mistaken for a login.
                    if (pendingGeeAuth) {
                        pendingGeeAuth = false;
                        //调用密码登录接口
                        loginWithPassword();
                    } else {
                        presenter.sendAuthCode(phoneNumber, areaCode);
                        loginUtils.startCountdown(authCodeButton, phoneInput, getResources());
                    }
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    // Clearing the flag on failure means the next passed check is not treated as a
                    // password login unless submitLogin sets the flag again.
                    pendingGeeAuth = false;
                }
            });
        }

        UmengUtil.trackPageView(mContext, "", -1, "login");
        backButton = (ImageView) findViewById(R.id.ivPassBack);
        areaCodeText = (TextView) findViewById(R.id.tvAreaCode);
        loginTabLayout = findViewById(R.id.tbLogin);
        verifyCodeLayout = (LinearLayout) findViewById(R.id.ll_verify_code);
        passwordLayout = (RelativeLayout) findViewById(R.id.ryPassword);
        phoneInput = (CommonEditText) findViewById(R.id.cetInputPhone);
        authCodeInput = (CommonEditText) findViewById(R.id.cetAuthCode);
        invitationCodeInput = findViewById(R.id.cet_invitation_code);
        countryText = (TextView) findViewById(R.id.tvCountry);
        authCodeButton = (TextView) findViewById(R.id.getAuthCode);
        passwordInput = (LoginPasswordEditTextWithoutLightLine) findViewById(R.id.etPass);
        forgetPasswordText = (TextView) findViewById(R.id.tvForgetPassword);
        loginButton = (Button) findViewById(R.id.btLogin);
        termsServiceText = (TextView) findViewById(R.id.tvTermsService);
        privacyText = (TextView) findViewById(R.id.tvTermsPrivate);
        agreeCheckBox = (CheckBox) findViewById(R.id.rbRead);
        errorText = (TextView) findViewById(R.id.tv_error);

        //初始化选项卡
        initLoginTabs();
        //三方登录
        LinearLayout thirdLoginLayout = (LinearLayout) findViewById(R.id.ll_third_layout);
        qqIcon = thirdLoginLayout.findViewById(R.id.iv_qq_single);
        wechatIcon = thirdLoginLayout.findViewById(R.id.iv_wechat_single);
        sinaIcon = thirdLoginLayout.findViewById(R.id.iv_sina_single);
        huaweiIcon = thirdLoginLayout.findViewById(R.id.iv_huawei_single);
        // The icon is made visible only for channel code F1; for any other channel it keeps the
        // visibility set in the layout.
        if (AppUtils.getChannelCode().equals("F1")) {
            huaweiIcon.setVisibility(View.VISIBLE);
        }
        // Posted once the views are bound so that other screens learn the login screen has opened;
        // onPause posts KEY_LOGIN_ACTIVITY_FINISH when the screen closes.
        LiveEventBus.get("KEY_LOGIN_ACTIVITY_LAUNCH", Boolean.class).post(true);
        Intent intent = getIntent();
        if (intent != null) {
            // Read later by onThirdLoginSuccess to decide whether to post
            // KEY_APPOINTMENT_LOGIN_SUCCESS.
            fromAppointment = intent.getBooleanExtra("appointment", false);
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * 隐私政策
     */
    private void openPrivacyPage() {
        WebActivity.start(mContext, H5UrlConstant.getPrivacyPolicyUrl(), AppUtils.getString(R.string.q_w5), true, 0);
    }

    /**
     * 用户协议
     */
    private void openTermsPage() {
        WebActivity.start(mContext, H5UrlConstant.getUserAgreementUrl(), AppUtils.getString(R.string.q_wb), true, 0);
    }

    /**
     * Attaches listeners to the views that initView found, so it must run after initView. It
     * creates loginUtils first because the text watchers and the gee callback use it.
     */
    @Override
    protected void bindEvent() {
        loginUtils = UserLoginUtils.Companion.create();
        ViewUtils.expandTouchArea(backButton);
        countryText.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_new_text_2c2a29_e6ffffff));
        // Every one of these views shares the activity as its listener; processClick then branches
        // on the ids of these views.
        backButton.setOnClickListener(this);
        areaCodeText.setOnClickListener(this);
        countryText.setOnClickListener(this);
        authCodeButton.setOnClickListener(this);
        forgetPasswordText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        termsServiceText.setOnClickListener(this);
        privacyText.setOnClickListener(this);
        huaweiIcon.setOnClickListener(this);
        qqIcon.setOnClickListener(this);
        wechatIcon.setOnClickListener(this);
        sinaIcon.setOnClickListener(this);
        //验证码设置默认值
        setAuthCodeButtonEnabled(true);
        //点阅读协议点击
        findView(R.id.rbReadParent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag and the checkbox are toggled together so they stay in step; submitLogin
                // still reads the checkbox itself.
                agreed = !agreed;
                agreeCheckBox.setChecked(agreed);
            }
        });

        phoneInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                // Reformats the number with spaces as the user types, then checks it with the
                // spaces removed. Only a number that is complete for areaCode but invalid turns
                // red and shows an error; an incomplete or valid number resets the colour and
                // clears the message.
                FormatUtil.formatPhoneNumber(phoneInput, s, start, before);
                if (FormatUtil.isPhoneComplete(areaCode, phoneInput.getText().toString().replaceAll(" ", ""))) {
                    if (!FormatUtil.isPhoneValid(areaCode, phoneInput.getText().toString().replaceAll(" ", ""))) {
                        phoneInput.setTextColor(SkinCompatResources.getColor(mContext, R.color.color_ff5d5d));
                        errorText.setText(AppUtils.getString(R.string.q_5g));
                    } else {
                        phoneInput.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_2c2a29_e6ffffff));
                        errorText.setText("");
                    }
                } else {
                    phoneInput.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_2c2a29_e6ffffff));
                    errorText.setText("");
                }

                // Runs on every edit, so the login button's enabled state always reflects the
                // current phone text.
                updateLoginButtonState();
            }
        });
        authCodeInput.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_2c2a29_e6ffffff));
        // setFilters replaces any filters the field already had.
        authCodeInput.setFilters(new InputFilter[]{new ProhibitSpecialCharFilter(6)});
        authCodeInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                // Both watchers refresh the code button and the login button, so edits in either
                // field keep both buttons current.
                updateAuthCodeButtonState();
                updateLoginButtonState();
            }
        });

        passwordInput.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_2c2a29_e6ffffff));
        passwordInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                updateAuthCodeButtonState();
                updateLoginButtonState();
            }
        });
        passwordInput.setFilters(new InputFilter[]{new ProhibitSpecialCharFilter(12)});
        // Posting true to LOGIN_FINISH from anywhere closes this screen; the observer is bound to
        // this activity's lifecycle.
        LiveEventBus.get("LOGIN_FINISH", Boolean.class).observe(this, aBoolean -> finishOnLoginFinish(aBoolean));
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                // Channel 1 requests the H5 activity screen, except after a third-party login has
                // succeeded here. The screen closes on any KEY_UserLoginSuccess event, including
                // the ones this activity posts itself.
                if (channel == 1 && !thirdLoggedIn) {
                    LiveEventBus.get("KEY_INTENT_H5_ACTIVITIES", Boolean.class).post(true);
                }
                finish();
            }
        });
        LiveEventBus.get("KEY_WECHAT_AUTH_LOGIN_RECEIVE_DATA_", Intent.class).observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(Intent intent) {
                // Only a provider created for platform 7, the code that the wechatIcon click
                // passes, receives this intent.
                if (authProvider != null && authProvider.getPlatform() == 7) {
                    authProvider.handleIntent(intent);
                }
            }
        });
        presenter.thirdAuthResult.observe(this, new Observer<LiveDataResult<ThirdLoginData>>() {
            @Override
            public void onChanged(LiveDataResult<ThirdLoginData> result) {
                //隐藏对话框
                hideDialogLoading();
                // On success thirdLoggedIn is set, which later suppresses the channel-1 H5 post. A
                // bound account logs in at once; an unbound one opens ThirdBindPhoneActivity, and
                // onActivityResult handles its result under ThirdBindPhoneActivity.REQUEST_CODE.
                // In both cases the loading dialog is hidden first.
                if (result.isSuccessed()) {
                    //三方登录成功,判断是否绑定
                    ThirdLoginData data = result.getData();
                    thirdLoggedIn = true;
                    //三方登录成功
                    UmengUtil.trackClickWithStatus(mContext, "AJ_login", AppUtils.getString(R.string.q_ft), AppUtils.getString(R.string.q_fm), 200);
                    if (data.isIsBind()) {
                        //执行登录
                        presenter.loginByThirdData(data);
                    } else {
                        //添加绑定信息
                        ThirdBindPhoneActivity.start(UserLoginActivity.this,data);
                    }
                } else {
                    //第三方登录失败
                    showToastMsgShort(AppUtils.getString(R.string.q_f7));
                    UmengUtil.trackClickWithStatus(mContext, "AJ_login", AppUtils.getString(R.string.q_ft), AppUtils.getString(R.string.q_f7), -100);
                }
            }
        });
        presenter.sendCodeResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // A failed send resets the code button and cancels the countdown, which started
                // right after the request rather than after a reply. The server message is shown,
                // or a fixed fallback when it is empty.
                onSendAuthCodeFailed();
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.show(errorMsg);
                } else {
                    ToastUtils.show("网络开了小差,连接失败~");
                }
            }

            @Override
            public void onSuccess(String message) {
                ToastUtils.show("验证码发送成功！");
            }
        });
        presenter.codeLoginResult.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // Errors are ignored once the screen is closing. The retry data comes from the
                // observer's getTag() as a Map keyed by the presenter's constants. A tag of any
                // other type skips handleLoginError, and a bad cast is caught and printed.
                if (isFinishing()) {
                    return;
                }
                if (getTag() instanceof Map) {
                    try {
                        Map<?, ?> tag = (Map<?, ?>) getTag();
                        String phoneNum = (String) tag.get(presenter.KEY_PHONE_NUM);
                        String password = (String) tag.get(presenter.KEY_PASSWORD);
                        String areaNo = (String) tag.get(presenter.KEY_AREA_NO);
                        LoginParams loginParams = (LoginParams) tag.get(presenter.KEY_LOGIN_PARAMS);
                        // An empty message is replaced before handleLoginError runs. If the tag is
                        // not a Map, the tracking call below still receives the original message.
                        errorMsg = TextUtils.isEmpty(errorMsg) ? AppUtils.getString(R.string.q_dl) : errorMsg;
                        //验证码登录错误
                        handleLoginError(1, phoneNum, password, areaNo, loginParams, errorCode, errorMsg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                //添加统计  帐号登录(验证码)
                UmengUtil.trackClickWithStatus(getContext(), "AJ_login", AppUtils.getString(R.string.q_f4), errorMsg, errorCode);
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                // A null user is ignored. Any token is stored first, handleLoginSuccess then saves
                // the user, and the login is reported to ThirdDataReturnManager with the current
                // domain, headers and channel value.
                if (userInfo != null) {
                    if (!TextUtils.isEmpty(userInfo.getToken())) {
                        LoginManager.setToken(userInfo.getToken());
                    }
                    handleLoginSuccess(userInfo);
                    ThirdDataReturnManager.reportLogin(UserLoginActivity.this, DomainCacheManager.getInstance().getDomain(),
                            BaseHttpApi.getHeadMap(), BaseHttpApi.getAppChannelValue());
                }
            }
        });
        presenter.passwordLoginResult.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (isFinishing()) {
                    return;
                }

                // Follows the same steps as a code-login error, but with loginType 0, the account
                // taken from KEY_USERNAME, and no LoginParams.
                if (getTag() instanceof Map) {
                    try {
                        Map<?, ?> tag = (Map<?, ?>) getTag();
                        String username = (String) tag.get(presenter.KEY_USERNAME);
                        String password = (String) tag.get(presenter.KEY_PASSWORD);
                        String areaNo = (String) tag.get(presenter.KEY_AREA_NO);
                        errorMsg = TextUtils.isEmpty(errorMsg) ? AppUtils.getString(R.string.q_dl) : errorMsg;
                        //密码登录错误
                        handleLoginError(0, username, password, areaNo, null, errorCode, errorMsg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                //添加统计  帐号登录(密码),失败
                UmengUtil.trackClickWithStatus(getContext(), "AJ_login", AppUtils.getString(R.string.q_wc), errorMsg, errorCode);
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                // When the activity is already finishing, the user is still saved and
                // KEY_UserLoginSuccess is posted so other screens learn of the login. The
                // set-password and data-loading steps in handleLoginSuccess are skipped.
                if (userInfo == null) {
                    //登录失败
                    return;
                }

                if (!isFinishing()) {
                    handleLoginSuccess(userInfo);
                    UmengUtil.trackClickWithStatus(getContext(), "AJ_login", AppUtils.getString(R.string.q_wc), AppUtils.getString(R.string.q_fm), 200);
                } else {
                    //页面已关闭时直接保存并通知登录成功
                    LoginManager.setUserInfo(userInfo);
                    LiveEventBus.get("KEY_UserLoginSuccess").post(userInfo);
                }
            }
        });
        //三方数据登录
        presenter.thirdLoginResult.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // Any failure of the third-party data login shows the message and closes the
                // screen.
                ToastUtils.show(errorMsg);
                hideDialogLoading();
                finish();
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo != null) {
                    onThirdLoginSuccess(userInfo);
                }
            }
        });
        presenter.huaweiLoginResult.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                showToastMsgShort(errorMsg);
                Logan.log("0xAuth/hw", AppUtils.getString(R.string.q_f7));
            }

            @Override
            public void onSuccess(UserInfo data) {
                // Follows the same order as code login: store the token if present, log the
                // outcome under a fixed tag, then call handleLoginSuccess. On failure the screen
                // stays open.
                if (!TextUtils.isEmpty(data.getToken())) {
                    LoginManager.setToken(data.getToken());
                }
                Logan.log("0xAuth/hw", AppUtils.getString(R.string.q_fm));
                handleLoginSuccess(data);
            }
        });
        // Runs last in bindEvent, after both buttons have received their click listeners.
        HookUtil.hookClickListener(authCodeButton);
        HookUtil.hookClickListener(loginButton);
    }

    /**
     * Stores the user with the current areaCode and clears the login flag. It then posts the
     * success and avatar events, plus the appointment event when the screen was opened from that
     * entry. The success post also reaches this activity's own observer, which finishes it. The
     * 2000 ms delayed finishIfAlive closes the screen anyway if it is still open.
     */
    public void onThirdLoginSuccess(UserInfo userInfo) {
        //设置进LocalInfo
        userInfo.setAreaNo(areaCode);
        LoginManager.setUserInfo(userInfo);
        LoginManager.setLoginFlag(false);
        //通知登录成功并更新头像
        LiveEventBus.get("KEY_UserLoginSuccess").post(userInfo);
        LiveEventBus.get("KEY_UserUpdateAvatar").post(userInfo.getImg());
        if (fromAppointment) {
            LiveEventBus.get("KEY_APPOINTMENT_LOGIN_SUCCESS", Intent.class).post(new Intent());
        }
        handler.postDelayed(() -> {
            finishIfAlive();
        }, 2000);
    }

    /**
     * Does nothing if the activity is already finishing; onDestroy also drops this call if it is
     * still pending.
     */
    private void finishIfAlive() {
        if (!isFinishing()) {
            hideDialogLoading();
            finish();
        }
    }

    /**
     * 收到登录结束事件时关闭页面
     *
     * @param aBoolean 是否关闭
     */
    private void finishOnLoginFinish(Boolean aBoolean) {
        // A value of false leaves the screen open.
        if (aBoolean) {
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes are forwarded only when the gee helper exists.
        if (geeUtils != null) {
            geeUtils.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void processClick(View v) {
        int id = v.getId();

        // A repeated tap on the same id inside ButtonUtils' fast-click window is dropped before
        // any branch runs.
        if (ButtonUtils.isFastClick(id)) {
            return;
        }

        // Each branch matches an id bound in bindEvent. The area-code and country views match a
        // branch that does nothing, so tapping them opens no picker here.
        if (id == R.id.ivPassBack) {
            onBackPressed();
        } else if (id == R.id.tvAreaCode || id == R.id.tvCountry) {
            //区号点击不做处理
        } else if (id == R.id.getAuthCode) {
            //发送验证码
            requestAuthCode();
        } else if (id == R.id.tvTermsService) {
            openTermsPage();
        } else if (id == R.id.tvTermsPrivate) {
            openPrivacyPage();
        } else if (id == R.id.btLogin) {
            // The vibration happens before validation, so even a rejected login gives feedback.
            VibratorManager.INSTANCE.vibrate();
            submitLogin();
        } else if (id == R.id.tvForgetPassword) {
            startActivity(new Intent(this, UserFindPassActivity.class));
        } else if (id == R.id.iv_qq_single) {
            // Platform codes come from the icon that was tapped: 8 for qqIcon, 9 for huaweiIcon,
            // 10 for sinaIcon and 7 for wechatIcon. Code 7 also receives the intent broadcast
            // observed in bindEvent.
            startThirdPartyLogin(8);
        } else if (id == R.id.iv_huawei_single) {
            startThirdPartyLogin(9);
        } else if (id == R.id.iv_sina_single) {
            startThirdPartyLogin(10);
        } else if (id == R.id.iv_wechat_single) {
            startThirdPartyLogin(7);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 10087 goes to the current provider. A bind-phone result with
        // RESULT_OK and a UserInfo extra completes the login, and a null intent on that path
        // returns early. Request code 1100 with RESULT_OK just closes the screen. All other
        // results are ignored.
        if (requestCode == 10087) {
            if (authProvider != null) {
                authProvider.handleIntent(data);
            }
        } else if (requestCode == ThirdBindPhoneActivity.REQUEST_CODE) {
            //三方绑定登陆成功
            if(resultCode == RESULT_OK){
                if(data == null){
                    return;
                }
                Parcelable parcelable = data.getParcelableExtra("bind_data_return");
                if(parcelable instanceof UserInfo){
                    handleLoginSuccess((UserInfo) parcelable);
                }
            }
        }else if (resultCode == RESULT_OK && requestCode == 1100) {
            finish();
        }
    }

    /**
     * Keeps the phone number but clears the error, code and password, and unchecks agreement, so
     * the user has to tick it again after switching tab or country.
     */
    final void clearInputs() {
        errorText.setText("");
        authCodeInput.setText("");
        passwordInput.setText("");
        agreeCheckBox.setChecked(false);
        agreed = false;
    }

    /**
     * 更新登录按钮状态
     */
    private void updateLoginButtonState() {
        // Only the fields the current mode uses are checked: phone plus password, or phone plus
        // code. Whitespace-only text counts as empty.
        if (passwordLoginMode) {
            if (TextUtils.isEmpty(phoneInput.getText().toString().trim())
                    || TextUtils.isEmpty(passwordInput.getText().toString().trim())) {
                loginButton.setEnabled(false);
            } else {
                loginButton.setEnabled(true);
            }
        } else {
            if (TextUtils.isEmpty(phoneInput.getText().toString().trim())
                    || TextUtils.isEmpty(authCodeInput.getText().toString().trim())) {
                loginButton.setEnabled(false);
            } else {
                loginButton.setEnabled(true);
            }
        }
    }

    /**
     * 初始化Tab选项卡
     */
    private void initLoginTabs() {
        // Both the two text tabs and the SlidingTabLayout switch modes. The text tabs also restyle
        // themselves: the active one is bold at 20sp and the other is normal at 18sp.
        phoneLoginTab = (TextView) findView(R.id.tv_phone_logn);
        passwordLoginTab = (TextView) findView(R.id.tv_password_login);
        phoneLoginTab.setSelected(true);
        passwordLoginTab.setSelected(false);
        phoneLoginTab.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                phoneLoginTab.setTypeface(phoneLoginTab.getTypeface(), Typeface.BOLD);
                phoneLoginTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                passwordLoginTab.setTypeface(passwordLoginTab.getTypeface(), Typeface.NORMAL);
                passwordLoginTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                phoneLoginTab.setSelected(true);
                passwordLoginTab.setSelected(false);
                VibratorManager.INSTANCE.vibrate();
                // Only this tab clears the inputs. The password tab's handler below does not, so
                // switching to password keeps the typed code and the agreement state.
                clearInputs();
                passwordLoginMode = false;
                verifyCodeLayout.setVisibility(View.VISIBLE);
                passwordLayout.setVisibility(View.GONE);
            }
        });
        passwordLoginTab.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                phoneLoginTab.setTypeface(phoneLoginTab.getTypeface(), Typeface.NORMAL);
                phoneLoginTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                passwordLoginTab.setTypeface(passwordLoginTab.getTypeface(), Typeface.BOLD);
                passwordLoginTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                phoneLoginTab.setSelected(false);
                passwordLoginTab.setSelected(true);
                passwordLoginMode = true;
                verifyCodeLayout.setVisibility(View.GONE);
                passwordLayout.setVisibility(View.VISIBLE);
            }
        });
        // Position 0 is code login and position 1 is password login. Any other position only
        // clears the inputs.
        loginTabLayout.setTitles(new String[]{AppUtils.getString(R.string.q_x0), AppUtils.getString(R.string.q_wc)});
        loginTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
                // Reselecting the current tab also clears the inputs, even though the mode stays
                // the same.
                clearInputs();
                if (position == 0) {
                    passwordLoginMode = false;
                    verifyCodeLayout.setVisibility(View.VISIBLE);
                    passwordLayout.setVisibility(View.GONE);
                } else if (position == 1) {
                    passwordLoginMode = true;
                    verifyCodeLayout.setVisibility(View.GONE);
                    passwordLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabSelect(int position) {
                // Same switch as onTabReselect, plus a vibration.
                VibratorManager.INSTANCE.vibrate();
                clearInputs();
                if (position == 0) {
                    passwordLoginMode = false;
                    verifyCodeLayout.setVisibility(View.VISIBLE);
                    passwordLayout.setVisibility(View.GONE);
                } else if (position == 1) {
                    passwordLoginMode = true;
                    verifyCodeLayout.setVisibility(View.GONE);
                    passwordLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        VibratorManager.INSTANCE.attachShock(loginTabLayout);
    }

    /**
     * 发送验证码
     */
    private void requestAuthCode() {
        // Stops before reading the number when there is no network. With a valid number and a gee
        // helper, only verify() runs here; the send and the countdown happen in the gee onSuccess
        // branch, because this path never sets pendingGeeAuth.
        VibratorManager.INSTANCE.vibrate();
        if (!NetWorkUtils.isNetworkAvailable()) {
            showToastMsgLong(AppUtils.getString(R.string.q_rr));
            return;
        }
        errorText.setText("");
        // Removes the formatting spaces; for example, the field text "138 0013 8000" becomes
        // "13800138000".
        phoneNumber = phoneInput.getText().toString().replace(" ", "");
        if (FormatUtil.isPhoneValid(areaCode, phoneNumber)) {

            //提交手机号
            if (geeUtils != null) {
                geeUtils.verify();
            } else {
                presenter.sendAuthCode(phoneNumber, areaCode);
                loginUtils.startCountdown(authCodeButton, phoneInput, getResources());
            }
        } else {
            // An invalid number turns red and shows an error, and no code is requested.
            phoneInput.setTextColor(getResources().getColor(R.color.color_ff5d5d));
            errorText.setText(getString(R.string.q_bz));
        }
    }

    /**
     * 登录
     */
    private void submitLogin() {
        // Checks run in this order: agreement box, phone validity, the fields for the current
        // mode, network, and finally the request. Each failed check shows a message and returns.
        errorText.setText("");

        if (!agreeCheckBox.isChecked()) {
            ToastUtils.show(AppUtils.getString(R.string.q_wd));
            // Because agreed is set from the checkbox here, the later if (agreed) checks always
            // pass once execution gets past this point.
            agreed = false;
            return;
        }
        agreed = true;
        //登录
        phoneNumber = phoneInput.getText().toString().replace(" ", "");
        if (!FormatUtil.isPhoneValid(areaCode, phoneNumber)) {
            phoneInput.setTextColor(getResources().getColor(R.color.color_ff5d5d));
            errorText.setText(getString(R.string.q_bz));
            return;
        }
        //密码登录时，需要进行gee验证
        if (passwordLoginMode) {
            // The password is taken untrimmed, so spaces count toward its length.
            password = passwordInput.getText().toString();

            // A password needs at least 6 characters and must pass FormatUtil.isPasswordValid; a
            // 5-character password, for example, fails here before the network check.
            if (TextUtils.isEmpty(password) || password.length() < 6 || !FormatUtil.isPasswordValid(password)) {
                errorText.setText(getString(R.string.q_bm));
                return;
            }

            if (agreed) {
                if (!NetWorkUtils.isNetworkAvailable()) {
                    ToastUtils.show(getString(R.string.q_f));
                    return;
                }
                if (geeUtils != null) {
                    // The pending flag set next makes the gee onSuccess callback call
                    // loginWithPassword instead of sending a code.
                    geeUtils.verify();
                    //触发gee验证
                    pendingGeeAuth = true;
                } else {
                    //密码登录
                    loginWithPassword();
                }
            }
        } else {
            //验证码登录
            String authCode = authCodeInput.getText().toString();
            // A whitespace-only code counts as empty, but the untrimmed code is what gets
            // validated and sent.
            if (TextUtils.isEmpty(authCode.trim())) {
                errorText.setText(AppUtils.getString(R.string.q_fj));
                return;
            }
            // A code that fails FormatUtil.isAuthCodeValid is also wiped from the field.
            if (!FormatUtil.isAuthCodeValid(authCode)) {
                errorText.setText(AppUtils.getString(R.string.q_ro));
                authCodeInput.setText("");
                return;
            }

            // The invitation code is optional: an empty field passes, otherwise its length must be
            // between 4 and 10, so 3 or 11 characters are rejected.
            if (!TextUtils.isEmpty(invitationCodeInput.getText()) && (invitationCodeInput.getText().length() < 4
                    || invitationCodeInput.getText().length() > 10)) {
                errorText.setText(AppUtils.getString(R.string.q_wr));
                return;
            }

            if (agreed) {
                if (!NetWorkUtils.isNetworkAvailable()) {
                    ToastUtils.show(getString(R.string.q_f));
                    return;
                }
                // The loading dialog stays up until an error or success path hides it. The boolean
                // passed here is false; the 132007 retry in handleLoginError passes true in this
                // position.
                showDialogLoading(getString(R.string.q_ba));
                //验证码登录
                presenter.loginByAuthCode(phoneNumber, authCode, areaCode, loginParams, false,
                        invitationCodeInput.getText().toString());
            }
        }
    }

    /**
     * 是否可以获取验证码
     *
     * @param isEnable false不可以输入验证码 灰色 true可以输入验证码
     */
    private void setAuthCodeButtonEnabled(boolean isEnable) {
        // Enabled state, text colour and background are set together from skin resources, so the
        // button follows the current skin.
        if (isEnable) {
            authCodeButton.setEnabled(true);
            authCodeButton.setTextColor(SkinCompatResources.getColor(this, R.color.colo_67B6FF));
            authCodeButton.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.h_ox));
        } else {
            authCodeButton.setEnabled(false);
            authCodeButton.setTextColor(SkinCompatResources.getColor(this, R.color.skin_a8a6a3_66ffffff));
            authCodeButton.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.h_ob));
        }
    }

    /**
     * 判断验证码button状态
     */
    private void updateAuthCodeButtonState() {
        //手机号为空或密码模式下不处理
        if (StringUtils.isEmpty(phoneInput.getText().toString().trim()) || passwordLoginMode) {
            // With an empty phone field, or in password mode, the button is left unchanged.
            return;
        }
        // Only the tag decides the state: a null tag enables the button, "1" disables it, and any
        // other tag enables it. This method never sets the tag itself.
        if (authCodeButton.getTag() == null) {
            setAuthCodeButtonEnabled(true);
            //当前在计时
        } else if (authCodeButton.getTag() == "1") {
            setAuthCodeButtonEnabled(false);
        } else {
            //可输入
            setAuthCodeButtonEnabled(true);
        }
    }

    /**
     * 验证码发送失败处理
     */
    public void onSendAuthCodeFailed() {
        //清空验证码
        authCodeInput.setText("");
        // The button is re-enabled only when a phone number is present; its text is reset and the
        // countdown cancelled in every case.
        if (!StringUtils.isEmpty(phoneInput.getText().toString().trim())) {
            setAuthCodeButtonEnabled(true);
        }
        authCodeButton.setText(getString(R.string.q_xm));
        loginUtils.cancelCountdown();
    }

    /**
     * 展示设置密码
     *
     * @param userInfo 用户数据
     */
    private void openSetPassword(UserInfo userInfo) {
        // Runs 1000 ms after a new-account login. It hides the dialog if the screen is still
        // active, records the registration events, and opens AccountSetPwdActivity with the area
        // code.
        if (!isFinishing())
            hideDialogLoading();
        UmengUtil.trackRegister(mContext);
        UmengUtil.trackClickWithStatus(mContext, "AJ_register", AppUtils.getString(R.string.q_xf), AppUtils.getString(R.string.q_wi), 200);
        AccountSetPwdActivity.start(UserLoginActivity.this, userInfo, areaCode);
    }

    /**
     * 密码登录
     */
    private void loginWithPassword() {
        // Uses the phoneNumber and password saved by the last submitLogin. Its boolean argument is
        // false; the 132007 retry sends true in the same position.
        showDialogLoading(getString(R.string.q_ba));
        presenter.loginByPassword(phoneNumber, password, areaCode, false);
    }

    /**
     * 登录成功处理
     *
     * @param userInfo 用户数据
     */
    public void handleLoginSuccess(UserInfo userInfo) {
        // Saves the user and calls presenter.afterLogin first. An isRes of "1" (null-checked)
        // takes the new-account path: clear the code, open set-password after 1000 ms, and report
        // the saved channel number with the uid when one exists. Any other value shows a loading
        // dialog and loads the user data.
        LoginManager.setUserInfo(userInfo);
        presenter.afterLogin();
        if (userInfo.getIsRes() != null && userInfo.getIsRes().equals("1")) {
            authCodeInput.setText("");
            handler.postDelayed(() -> openSetPassword(userInfo), 1000);
            //上报渠道号与uid
            String channelNum = SpUtil.getString("SP_CHANNEL_NUM");
            if (!TextUtils.isEmpty(channelNum)) {
                presenter.reportChannel(channelNum, String.valueOf(userInfo.getUid()));
            }
        } else {
            //添加统计
            UmengUtil.trackClickWithStatus(mContext, "AJ_login", AppUtils.getString(R.string.q_f4), AppUtils.getString(R.string.q_fm), 200);
            showDialogLoading(AppUtils.getString(R.string.q_d0));
            presenter.loadUserData();
        }
    }

    /**
     * 密码登录,验证码登录失败处理
     *
     * @param loginType 0 密码登录 1 验证码登录
     */
    protected void handleLoginError(int loginType, String loginAccount,
                                    String password, String areaNo, LoginParams loginParams,
                                    int errorCode, String errorMsg) {
        // An empty message gets a fallback. Code 132007 opens a confirm dialog: confirm repeats
        // the same login with the final boolean set to true, using the account, password or code,
        // area code and LoginParams taken from the tag, while cancel only dismisses. Any other
        // code clears the code and password fields and shows the message.
        errorMsg = TextUtils.isEmpty(errorMsg) ? AppUtils.getString(R.string.q_dd) : errorMsg;
        hideDialogLoading();
        if (errorCode == 132007) {
            CommonDialog commonDialog = new CommonDialog(this, "", AppUtils.getString(R.string.q_wf));
            commonDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
                @Override
                public void cancel() {
                    if (commonDialog != null) {
                        commonDialog.dismiss();
                    }
                }

                @Override
                public void sure() {
                    if (commonDialog != null) {
                        commonDialog.dismiss();
                    }
                    // loginType 0 retries the password login and 1 retries the code login with the
                    // current invitation text; any other value only dismisses the dialog.
                    if (loginType == 0) {
                        showDialogLoading(getString(R.string.q_ba));
                        presenter.loginByPassword(loginAccount,
                                password,
                                areaNo,
                                true);
                    } else if (loginType == 1) {
                        //验证码登录
                        showDialogLoading(getString(R.string.q_ba));
                        presenter.loginByAuthCode(loginAccount,
                                password,
                                areaNo,
                                loginParams,
                                true,
                                invitationCodeInput.getText().toString());
                    }
                }
            });
            commonDialog.show();
            commonDialog.setSureText(AppUtils.getString(R.string.q_ww));
            commonDialog.setCancelText(AppUtils.getString(R.string.q_w0));
        } else {
            authCodeInput.setText("");
            passwordInput.setText("");
            errorText.setText(errorMsg);
        }
    }

    /**
     * 三方授权登录
     *
     * @param platform 三方平台
     */
    private void startThirdPartyLogin(final int platform) {
        // Shows the loading dialog and replaces authProvider with a provider for this platform. On
        // auth success the info goes to presenter.thirdLogin and the dialog stays up for the
        // result observers to hide. Failure and cancel both hide the dialog, and failure also
        // shows the message or a fallback.
        showDialogLoading(getString(R.string.q_ba));
        authProvider = new AuthProvider(this, platform, new AuthListener() {
            @Override
            public void onSuccess(final int platform, final AuthInfo info) {
                presenter.thirdLogin(info, platform);
            }

            @Override
            public void onFailure(final int platform, int errorCode, String message) {
                hideDialogLoading();
                showToastMsgShort(TextUtils.isEmpty(message) ? AppUtils.getString(R.string.q_wx) : message);
            }

            @Override
            public void onCancel(int platform) {
                hideDialogLoading();
            }
        });
        authProvider.login();
    }

    /**
     * 当前输入手机号码长度控制
     *
     * @param areaCode 区号
     */
    final void applyPhoneLengthFilter(String areaCode) {
        // The limits count the spaces the formatter inserts. 86 and 63 allow 13 characters, 60
        // allows 12, 852 and 855 allow 10, and any other code allows 22. Picking 852, for example,
        // replaces the filter so the field accepts only 10. The parameter shadows the areaCode
        // field.
        switch (areaCode) {
            case "86":
                phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                break;
            case code63:
                phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                break;
            case code60:
                phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                break;
            case code852:
                phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                break;
            case code855:
                phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                break;
            default:
                phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(22)});
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // isFinishing separates a real close from the screen merely going to the background, so
        // KEY_LOGIN_ACTIVITY_FINISH is posted only when the screen is closing.
        if (isFinishing()) {
            LiveEventBus.get("KEY_LOGIN_ACTIVITY_FINISH", Boolean.class).post(true);
        }
    }

    @Override
    protected void onDestroy() {
        // The tab listener is removed before super.onDestroy. After that, presenter is set to
        // null, pending delayed finishes and set-password calls are dropped, and the gee helper is
        // destroyed.
        loginTabLayout.setOnTabSelectListener(null);

        super.onDestroy();
        presenter = null;

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (geeUtils != null) {
            geeUtils.destroy();
        }
    }
}
