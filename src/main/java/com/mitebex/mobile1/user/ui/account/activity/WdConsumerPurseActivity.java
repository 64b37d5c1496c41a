/*
 * Screen that moves a purse balance out to one of three destinations picked by the bindType and
 * account launch extras. Type 0 needs only an amount, while types 1 and 2 also show the masked
 * target account and need a six-character SMS code. initData loads the purse through
 * WdConsumerPurseVM, and the LiveData results reach showPurse, which stores purseData for every
 * later check. Submit checks the amount, then either offers SpendPwActivity when no spend password
 * exists or opens WdPasswordDialog, whose matching entry sends the withdrawal. Success posts a
 * refresh event and starts WdActivity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.mitebex.mobile1.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.mitebex.mobile1.base.utils.TextTinter;
import com.mitebex.mobile1.baselib.helper.span.TextSpanHelper;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.widget.AnimationEditText;
import com.mitebex.mobile1.baselib.widget.CommonEditText;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.dialog.CommonDialog;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.NetWorkUtils;
import com.mitebex.mobile1.common.utils.StringUtils;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.gee.Gee4Utils;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.PurseData;
import com.mitebex.mobile1.user.data.WdData;
import com.mitebex.mobile1.user.ui.account.activity.vm.WdConsumerPurseVM;
import com.mitebex.mobile1.user.utils.UserLoginUtils;
import com.mitebex.mobile1.user.widget.WdPasswordDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class WdConsumerPurseActivity extends SystemBarActivity {

    private WdConsumerPurseVM viewModel;

    private CommonTitleBar titleBar;
    private PlaceholderView placeholderView;

    // 第一部分控件
    private TextView moneyCountText;
    private TextView hasWdMoneyText;
    private AnimationEditText wdMoneyEdit;
    private TextView lineView;
    private TextView submitButton;

    // 第二部分控件
    private TextView hintText;

    private RelativeLayout accountLayout;
    private TextView accountNumberText;

    private LinearLayout codeLayout;
    private CommonEditText spendCodeEdit;
    private TextView sendPhoneText;
    private TextView authCodeButton;

    /**
     * Assigned only in showPurse, so it stays null until the purse load succeeds; the all-amount
     * button, the submit checks and the password dialog all read it.
     */
    private PurseData purseData;
    /**
     * Created once in initView; its onSuccess callback is the path that actually asks the view
     * model to send the SMS code.
     */
    private Gee4Utils geeUtils;
    /**
     * Created in bindEvent and used only by startCountdown to run the resend countdown on
     * authCodeButton.
     */
    private UserLoginUtils loginUtils;
    private CommonDialog confirmDialog;
    private WdPasswordDialog passwordDialog;

    private int bindType = 0;   //0消费钱包  1支付宝  2银行卡
    private String account;
    /**
     * authCode and amountFen are snapshots taken on the submit click and sent later from the
     * password dialog's onSelect, so edits made while the dialog is open are not sent.
     */
    private String authCode;
    private String amountFen;
    /**
     * Used both in the limit label built by showPurse and in the submit check, so changing it
     * updates both.
     */
    private int maxAmount = 10000;  //单笔最大提取

    /**
     * Shows the balance and a label whose limit number is tinted with the same accent colour used
     * for the input underline.
     */
    private void showPurse(PurseData data) {
        this.purseData = data;
        String balance = data.getBalance();
        moneyCountText.setText(balance);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("单笔最大" + StringChartEncrypt.tx + "球钻为").append(TextTinter.tint(String.valueOf(maxAmount), 0xFFE3AC72));
        hasWdMoneyText.setText(ssb);
    }

    /**
     * The amount field is cleared even when data is null; the remaining balance and the code field
     * are only reset when the server returned a WdData.
     */
    private void onWithdrawSubmitted(WdData data) {
        wdMoneyEdit.setText("");
        if (data == null) {
            return;
        }
        moneyCountText.setText(data.getLeftAmount());
        if (!TextUtils.isEmpty(spendCodeEdit.getText())) {
            spendCodeEdit.setText("");
        }
    }

    private void updateSubmitEnabled() {
        String s = wdMoneyEdit.getText().toString();
        double money = StringParser.toDouble(s);
        boolean moneyValid = money > 0;
        boolean codeValid = spendCodeEdit.getText().length() == 6;
        if (bindType == 0) {
            submitButton.setEnabled(moneyValid);
        } else {
            submitButton.setEnabled(moneyValid && codeValid);
        }
    }

    /**
     * The extra keys "bindType" and "account" must match the ones read in getIntentData.
     */
    public static void start(Activity activity, int bindType, String account) {
        Intent intent = new Intent(activity, WdConsumerPurseActivity.class);
        intent.putExtra("bindType", bindType);
        intent.putExtra("account", account);
        activity.startActivity(intent);
    }

    /**
     * The network, phone number and token checks each stop with a toast before any request is
     * made. When geeUtils exists, the code is sent only after verification succeeds, from the
     * listener built in initView.
     */
    private void requestAuthCode() {
        if (!NetWorkUtils.isNetworkAvailable()) {
            showToastMsgShort(AppUtils.getString(R.string.q_rr));
            return;
        }
        if (TextUtils.isEmpty(LoginManager.getPhoneNum())) {
            showToastMsgShort(AppUtils.getString(R.string.q_ri));
            return;
        }
        if (TextUtils.isEmpty(LoginManager.getToken())) {
            showToastMsgShort(AppUtils.getString(R.string.q_rf));
            return;
        }

        // 有人机验证时先验证，验证成功后再发送验证码
        if (geeUtils != null) {
            geeUtils.verify();
        } else {
            showDialogLoading(AppUtils.getString(R.string.q_da));
            viewModel.sendAuthCode(LoginManager.getPhoneNum(), LoginManager.getToken());
        }
    }

    /**
     * The title and visible sections depend on bindType: 0 hides the account and code rows, 2
     * selects the bank card title and 1 the other one. It needs account, bindType and the views to
     * be set before it runs.
     */
    private void updateAccountView() {
        titleBar.setCenterTitle(AppUtils.getString(bindType == 0 ? R.string.q_fd : (bindType == 2 ? R.string.q_iz : R.string.q_it)));
        accountLayout.setVisibility(bindType == 0 ? View.GONE : View.VISIBLE);
        codeLayout.setVisibility(bindType == 0 ? View.GONE : View.VISIBLE);
        if (accountLayout.getVisibility() == View.VISIBLE) {
            hintText.setText(StringChartEncrypt.tx + (bindType == 1 ? "到支付宝，平台代缴20%个税" : "到银行卡，平台代缴20%个税"));
            accountNumberText.setText(StringChartEncrypt.tx + (bindType == 1 ? "到支付宝，平台代缴20%个税" : "到银行卡，平台代缴20%个税"));
            StringBuilder mobile = new StringBuilder();
            if (bindType == 2) {
                // A bank card number goes through maskCardNumber with the parameters true, 4, 4,
                // 4; any other account goes through maskAccount.
                mobile.append(AppUtils.getString(R.string.q_fr)).append(StringUtils.maskCardNumber(account, true, 4, 4, 4));
            } else {
                mobile.append(AppUtils.getString(R.string.q_dc)).append(StringUtils.maskAccount(account));
            }
            accountNumberText.setText(mobile.toString());
            String phone = AppUtils.getString(R.string.q_r5) + StringUtils.maskPhone(LoginManager.getPhoneNum());
            sendPhoneText.setText(phone);
        }
    }

    /**
     * Called only after the SMS code request succeeds, so the countdown does not start when
     * sending fails.
     */
    public void startCountdown() {
        loginUtils.startCountdownWithBackground(authCodeButton, null, getResources(), false);
    }

    /**
     * Uses viewModel and the views found in initView, so initVM and initView have to run before
     * it.
     */
    @Override
    protected void bindEvent() {
        loginUtils = UserLoginUtils.Companion.create();
        // An error with an empty message falls back to a generic string resource.
        viewModel.authCodeResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int code, String msg) {
                hideDialogLoading();
                showToastMsgShort(TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.l_4) : msg);
            }

            @Override
            public void onSuccess(String msg) {
                hideDialogLoading();
                showToastMsgShort(AppUtils.getString(R.string.q_dz));
                startCountdown();
            }
        });

        // The loading dialog is hidden before the result is read, so it closes on both success and
        // failure.
        viewModel.withdrawResult.observe(this, new Observer<LiveDataResult<WdData>>() {
            @Override
            public void onChanged(LiveDataResult<WdData> result) {
                hideDialogLoading();
                // Any exception thrown while handling the result is printed and swallowed, so the
                // screen stays open.
                try {
                    if (result.isSuccessed()) {
                        showToastMsgShort(StringChartEncrypt.tx + "申请已提交");
                        onWithdrawSubmitted(result.getData());
                        //发送消息
                        LiveEventBus.get("KEY_REFRESH_WD_ACTIVITY", WdData.class).post(result.getData());
                        WdActivity.start(WdConsumerPurseActivity.this, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } else {
                        showToastMsgShort(TextUtils.isEmpty(result.getErrorMsg()) ? StringChartEncrypt.tx + "申请失败" : result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Three outcomes: success with data shows the purse, failure shows the error page, and
        // success with null data shows the empty page.
        viewModel.purseResult.observe(this, new Observer<LiveDataResult<PurseData>>() {
            @Override
            public void onChanged(LiveDataResult<PurseData> result) {
                hidePageLoading();
                if (result.isSuccessed() && result.getData() != null) {
                    showPurse(result.getData());
                } else if (!result.isSuccessed()) {
                    showPageError(result.getErrorMsg());
                } else {
                    showPageEmpty(AppUtils.getString(R.string.q_db));
                }
            }
        });

        // Fills in the full balance and puts the cursor at its end. It reads purseData, so it
        // depends on the purse having loaded.
        findViewById(R.id.tv_all_wd_money).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wdMoneyEdit.setText(purseData.getBalance());
                wdMoneyEdit.setSelection(purseData.getBalance().length());
            }
        });

        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action 2 is the only title bar action handled; it closes the screen.
                if (action == 2) {
                    finish();
                }
            }
        });

        // The underline keeps the accent colour while focused or while text remains, and goes grey
        // only when focus leaves an empty field.
        wdMoneyEdit.setOnEditTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    lineView.setBackgroundColor(0xFFE3AC72);
                } else {
                    lineView.setBackgroundColor(TextUtils.isEmpty(wdMoneyEdit.getText()) ? 0xFFE5E5EA : 0xFFE3AC72);
                }
            }
        });
        wdMoneyEdit.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitEnabled();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 小数点后最多保留两位
                String str = s.toString().trim();
                // Only the first '.' is used to find the decimal part.
                int i = str.indexOf(".");
                if (i < 0) {
                    return;
                } else {
                    // For example, "12.345" gives i = 2 and 6 - 2 - 1 = 3 digits after the point,
                    // so delete(5, 6) removes the '5' and leaves "12.34". Only the one character
                    // just after the second decimal digit is removed per call.
                    if (str.length() - i - 1 > 2) {
                        s.delete(i + 2 + 1, i + 3 + 1);
                    }
                }
            }
        });

        spendCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitEnabled();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The checks run in order (zero, threshold, cap and balance), and the first one that fails
        // shows its toast and stops.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 计算提款金额
                String wdMoney = wdMoneyEdit.getText();
                double moneyYuan = StringParser.toDouble(wdMoney);
                if (moneyYuan == 0) {
                    showToastMsgShort("无效" + StringChartEncrypt.tx + "球钻");
                    return;
                }
                // The threshold comes from the loaded purse. For example, a threshold of "10"
                // rejects 9.99.
                double wdThreshold = StringParser.toDouble(purseData.getWdThreshold());
                if (moneyYuan < wdThreshold) {
                    showToastMsgShort("最低" + StringChartEncrypt.tx + "球钻:" + purseData.getWdThreshold());
                    return;
                }
                // For example, with a balance of 500, an input of 600 is rejected here even though
                // it is below maxAmount.
                if (StringParser.toDouble(wdMoney) > maxAmount || StringParser.toDouble(wdMoney) > StringParser.toDouble(purseData.getBalance())) {
                    showToastMsgShort("超过最大" + StringChartEncrypt.tx + "金额");
                    return;
                }
                authCode = spendCodeEdit.getText().toString();
                // Converts to hundredths rounded to the nearest whole number. For example, "12.34"
                // becomes 1234, and rounding absorbs floating-point results such as 1233.9999.
                amountFen = (Math.round(100 * StringParser.toDouble(wdMoney)) + "");
                // 检查提款密码
                if ("null".equals(purseData.getPassword()) || TextUtils.isEmpty(purseData.getPassword())) {
                    // A stored password that is empty or the literal text "null" counts as not
                    // set. The dialog offers SpendPwActivity, and nothing is submitted.
                    confirmDialog.show();
                    confirmDialog.setSureText(AppUtils.getString(R.string.q_bq));
                    return;
                }
                passwordDialog.show();
            }
        });

        // Compares the MD5 of the typed password with the password string in purseData, and sends
        // the withdrawal only on a match. The MD5 value, not the typed text, is what goes to the
        // view model.
        passwordDialog.setOnSelectListener(new WdPasswordDialog.onSelectListener() {
            @Override
            public void onSelect(String password) {
                if (purseData == null) {
                    return;
                }
                // 检查密码是否匹配
                String md5 = StringParser.md5(password);
                // Clearing happens before any branch, so the dialog starts empty the next time it
                // is shown.
                passwordDialog.clear();
                // An empty entry only shows a toast and leaves the dialog open, unlike a mismatch,
                // which also dismisses it.
                if (TextUtils.isEmpty(password)) {
                    showToastMsgShort(AppUtils.getString(R.string.q_i5));
                } else if (!purseData.getPassword().equals(md5)) {
                    showToastMsgShort(AppUtils.getString(R.string.q_fi));
                    passwordDialog.dismiss();
                } else {
                    passwordDialog.dismiss();
                    // 密码匹配，提交提款申请
                    showDialogLoading();
                    // Sends the amountFen and authCode captured at the submit click together with
                    // the launch extras bindType and account.
                    viewModel.submitWithdraw(bindType, md5,
                            amountFen, account,
                            authCode);
                }
            }

            // The dialog's cancel action leads to SpendPwActivity instead of simply closing.
            @Override
            public void onCancel() {
                SpendPwActivity.launch(WdConsumerPurseActivity.this);
                passwordDialog.dismiss();
            }
        });

        // Confirming leads to SpendPwActivity; cancelling does nothing beyond the dialog's own
        // handling.
        confirmDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void sure() {
                SpendPwActivity.launch(WdConsumerPurseActivity.this);
                confirmDialog.dismiss();
            }

            @Override
            public void cancel() {
            }
        });
        authCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAuthCode();
            }
        });
    }

    /**
     * bindType defaults to 0, the consumer-purse layout, when the extra is missing. This must run
     * before initView, which reads bindType.
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getIntent() != null) {
            bindType = getIntent().getIntExtra("bindType", 0);
            account = getIntent().getStringExtra("account");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.e_ci;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * The page loading state set here is cleared by the purseResult observer.
     */
    @Override
    protected void initData() {
        showPageLoading();
        viewModel.loadConsumerPurse();
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(WdConsumerPurseVM.class);
    }

    /**
     * The guard keeps an existing Gee4Utils instead of creating a second one if initView runs
     * again.
     */
    @Override
    protected void initView() {
        if (geeUtils == null) {
            geeUtils = new Gee4Utils(WdConsumerPurseActivity.this, new Gee4Utils.GeeListener() {
                @Override
                public void onSuccess() {
                    showDialogLoading(AppUtils.getString(R.string.q_da));
                    viewModel.sendAuthCode(LoginManager.getPhoneNum(), LoginManager.getToken());
                }

                @Override
                public void onFailed(int code, String msg) {

                }
            });
        }

        // 第一部分控件
        titleBar = findViewById(R.id.commonTitleBar);
        placeholderView = findViewById(R.id.placeholder);
        moneyCountText = findViewById(R.id.tv_money_count);
        hasWdMoneyText = findViewById(R.id.tv_has_wd_money);
        lineView = findViewById(R.id.tv_line);
        submitButton = findViewById(R.id.tv_submit);
        wdMoneyEdit = findViewById(R.id.common_edit_wd_money);
        wdMoneyEdit.setInputTypeFace(TextSpanHelper.getNumberTypeface());

        // 第二部分控件
        hintText = findViewById(R.id.tv_wd_hint);

        accountLayout = findViewById(R.id.rl_account_layout);
        accountNumberText = findViewById(R.id.tv_account_number);
        // Only a bank card number gets the number typeface; the other types use the default.
        accountNumberText.setTypeface(bindType == 2 ? TextSpanHelper.getNumberTypeface() : null);
        codeLayout = findViewById(R.id.ll_wd_code);
        spendCodeEdit = findViewById(R.id.common_edit_spend_code);
        sendPhoneText = findViewById(R.id.tv_send_phone_number);
        authCodeButton = findViewById(R.id.get_auth_code);

        // Dialog
        confirmDialog = new CommonDialog(mContext, "", AppUtils.getString(R.string.q_f5),
                true);

        passwordDialog = new WdPasswordDialog(mContext);

        updateAccountView();

        ((TextView) findViewById(R.id.tv_num)).setText("可" + StringChartEncrypt.tx + "球钻数量");
        ((TextView) findViewById(R.id.tv2)).setText(StringChartEncrypt.tx + "球钻");
        ((TextView) findViewById(R.id.tv_all_wd_money)).setText("全部" + StringChartEncrypt.tx);
        // Only type 0 sets this hint here; types 1 and 2 already received theirs in
        // updateAccountView.
        if (bindType == 0) {
            hintText.setText(StringChartEncrypt.tx + "到消费钱包无个税");
        }
        wdMoneyEdit.setHint("请输入" + StringChartEncrypt.tx + "球钻数量");
    }

    /**
     * Passes configuration changes on to the verification helper so it can adjust its own UI.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (geeUtils != null) {
            geeUtils.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Releases the verification helper together with the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (geeUtils != null) {
            geeUtils.destroy();
        }
    }

    @Override
    protected void processClick(View view) {

    }
}
