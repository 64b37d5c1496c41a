/*
 * Collects a bank name, card number, holder name, ID number and SMS code, checks them, and sends a
 * bind request through BindBankCardVM. initView finds the widgets and builds the captcha helper
 * and bank dialog, initVM gets the view model, and initData reads the wallet flag, shows the
 * masked phone and preloads bank names. bindEvent wires all listeners and observers and
 * dereferences the widgets, view model and dialog, so it must run after initView and initVM.
 * Asking for a code passes through geeHelper's verification, whose success sends the code and
 * starts a countdown. A successful bind posts a bus event, may open the account list, and closes
 * the page.
 */
package com.mitebex.mobile1.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.mitebex.mobile1.baselib.helper.span.TextSpanHelper;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.RegexUtils;
import com.mitebex.mobile1.baselib.widget.AnimationEditText;
import com.mitebex.mobile1.baselib.widget.CommonEditText;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.BankCardUtil;
import com.mitebex.mobile1.common.utils.NetWorkUtils;
import com.mitebex.mobile1.common.utils.StringUtils;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.gee.Gee4Utils;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.WdAccountReqBody;
import com.mitebex.mobile1.user.ui.account.activity.vm.BindBankCardVM;
import com.mitebex.mobile1.user.utils.UserLoginUtils;
import com.mitebex.mobile1.user.widget.WdBindBankCardDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BindBankCardActivity extends SystemBarActivity {

    /**
     * Read from the "fromWallet" extra in initData; when true, a successful bind also opens
     * WdAccountListActivity with 2 before finishing.
     */
    private boolean fromWallet;
    private CommonTitleBar titleBar;
    private TextView bankNameText;
    private AnimationEditText cardNumberInput;
    private AnimationEditText cardNameInput;
    private AnimationEditText idCardInput;
    private CommonEditText codeInput;
    private TextView authCodeView;
    private TextView phoneText;
    /**
     * Built once in initView; while it exists, requesting a code goes through its verify step, and
     * the code is only sent from its onSuccess callback.
     */
    private Gee4Utils geeHelper;
    private BindBankCardVM viewModel;

    private UserLoginUtils userLoginUtils;
    private WdBindBankCardDialog bankCardDialog;
    private TextView submitButton;
    /**
     * Filled by the bankCards observer only when a load succeeds with a non-empty list, so a
     * failed or empty load keeps whatever names were there before.
     */
    private List<String> bankNames = new ArrayList<>();
    // set when the selector was requested before the bank list was loaded
    private boolean loadingBankList = false;

    private void closePage() {
        finish();
    }

    /**
     * Looks only at emptiness of the four text fields; the bank choice, card format, name, ID
     * format and code length are checked later when submit is tapped. Each text watcher calls this
     * on every change.
     */
    private void updateSubmitButton() {
        boolean submitEnabled = !TextUtils.isEmpty(codeInput.getText())
                && !TextUtils.isEmpty(idCardInput.getText())
                && !TextUtils.isEmpty(cardNameInput.getText())
                && !TextUtils.isEmpty(cardNumberInput.getText());
        submitButton.setEnabled(submitEnabled);
    }

    /**
     * Guards run in order (network, stored phone number, stored area code) and the first failure
     * shows a toast and stops. With a helper present, sending is deferred to its callback; the
     * direct send with a loading dialog is the path taken when no helper exists.
     */
    private void requestAuthCode() {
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
        } else if (geeHelper != null) {
            geeHelper.verify();
        } else {
            showDialogLoading(AppUtils.getString(R.string.q_da));
            viewModel.sendAuthCode(LoginManager.getPhoneNum(), LoginManager.getAreaCode());
        }
    }

    /**
     * The flag is stored under "fromWallet", the same key initData reads back with a default of
     * false.
     */
    public static void start(Activity activity, boolean fromWallet) {
        Intent intent = new Intent(activity, BindBankCardActivity.class);
        intent.putExtra("fromWallet", fromWallet);
        activity.startActivity(intent);
    }

    /**
     * Only action 2 closes the page; every other title bar action is ignored.
     */
    private void onTitleBarAction(View view, int action, String text) {
        if (action == 2) {
            closePage();
        }
    }

    private void showBankSelector() {
        bankCardDialog.show();
        bankCardDialog.setBankNames(bankNames);
    }

    /**
     * Runs only from the send-code success callback, so the countdown starts after the server
     * accepted the request, not on tap.
     */
    public void refreshAuthCodeView() {
        userLoginUtils.startCountdownWithBackground(authCodeView, null, getResources(), false);
    }

    protected void bindEvent() {
        userLoginUtils = UserLoginUtils.Companion.create();
        titleBar.setListener(this::onTitleBarAction);
        // On success, posts an empty Intent on "KEY_WD_ACCOUNT_BANK_BIND_SUCCESS" for other
        // listeners, optionally opens the account list, then finishes; on failure shows the
        // returned error text and leaves the form as is.
        viewModel.bindResult.observe(this, liveDataResult -> {
            if (liveDataResult.isSuccessed()) {
                ToastUtils.show(AppUtils.getString(R.string.q_rd));
                LiveEventBus.get("KEY_WD_ACCOUNT_BANK_BIND_SUCCESS", Intent.class).post(new Intent());
                if (fromWallet) {
                    WdAccountListActivity.start(mContext, 2);
                }
                finish();
            } else {
                showToastMsgShort(liveDataResult.getErrorMsg());
            }
        });
        viewModel.bankCards.observe(this, liveDataResult -> {
            // Example: if the preload in initData returns an empty list, bankNames stays empty, so
            // the next tap on the bank row triggers a fresh load.
            if (liveDataResult.isSuccessed() && !liveDataResult.getData().isEmpty()) {
                bankNames.clear();
                bankNames.addAll(liveDataResult.getData());
            }
            // loadingBankList is set only by a tap on the bank row, so the preload from initData
            // never pops the dialog; after a tap the dialog opens even if the load failed, showing
            // whatever names bankNames holds.
            if (loadingBankList) {
                showBankSelector();
                loadingBankList = false;
            }
        });
        findViewById(R.id.rl_select_bank_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No names yet: mark the pending request and reload with type 2; the bankCards
                // observer opens the dialog when the result arrives.
                if (bankNames.isEmpty()) {
                    loadingBankList = true;
                    viewModel.loadBankCards(2);
                } else {
                    showBankSelector();
                }
            }
        });
        bankCardDialog.setOnSelectListener(new WdBindBankCardDialog.onSelectListener() {
            @Override
            public void onSelect(String name) {
                // The chosen name lands in the text view that the submit handler reads, so an
                // empty text there means no bank has been picked.
                bankNameText.setText(name);
            }

            @Override
            public void onCancel() {

            }
        });
        // All four field watchers do the same thing; the code field is a CommonEditText and uses
        // addTextChangedListener, while the other three use addTextWatcher.
        cardNumberInput.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        cardNameInput.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        idCardInput.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Checks run in a fixed order and the first failing one shows its toast and stops; the
        // code must be exactly 6 characters, e.g. "12345" fails here even though
        // updateSubmitButton already enabled the button.
        findViewById(R.id.tv_center_bind_rank_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(bankNameText.getText())) {
                    showToastMsgShort(AppUtils.getString(R.string.q_ry));
                } else if (!BankCardUtil.isValidCardNumber(cardNumberInput.getText())) {
                    showToastMsgShort(AppUtils.getString(R.string.q_rh));
                } else if (!RegexUtils.isValidName(cardNameInput.getText())) {
                    showToastMsgShort(AppUtils.getString(R.string.q_rs));
                } else if (!RegexUtils.isIdCard(idCardInput.getText())) {
                    ToastUtils.show(AppUtils.getString(R.string.q_rg));
                } else if (codeInput.getText().length() != 6) {
                    showToastMsgShort(AppUtils.getString(R.string.q_ro));
                } else {
                    WdAccountReqBody requestBody = new WdAccountReqBody();
                    // Uses the same type value 2 that is passed to loadBankCards for the bank
                    // list.
                    requestBody.setBankType("2");
                    requestBody.setAccount(cardNumberInput.getText());
                    requestBody.setBankName(bankNameText.getText().toString());
                    requestBody.setName(cardNameInput.getText());
                    requestBody.setIdCard(idCardInput.getText());
                    requestBody.setCode(codeInput.getText().toString());
                    viewModel.bindBankCard(requestBody);
                }
            }
        });
        authCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAuthCode();
            }
        });
        // Both outcomes clear the loading dialog shown before sending; an error with an empty
        // message falls back to a generic string, and success shows a toast and starts the
        // countdown.
        viewModel.authCodeResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int code, String msg) {
                hideDialogLoading();
                showToastMsgShort(TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.l_4) : msg);
            }

            @Override
            public void onSuccess(String response) {
                hideDialogLoading();
                showToastMsgShort(AppUtils.getString(R.string.q_dz));
                refreshAuthCodeView();
            }
        });
    }

    protected void processClick(View v) {

    }

    public int getLayoutId() {
        return R.layout.e_cr;
    }

    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            fromWallet = intent.getBooleanExtra("fromWallet", false);
        }
        // A fixed prefix string followed by the stored phone number passed through maskPhone.
        String phoneNumber = AppUtils.getString(R.string.q_r5) + StringUtils.maskPhone(LoginManager.getPhoneNum());
        phoneText.setText(phoneNumber);
        // Preloads bank names so the first tap on the bank row can open the dialog at once;
        // loadingBankList is still false here, so no dialog appears.
        viewModel.loadBankCards(2);
    }

    public void initVM() {
        viewModel = getViewModel(BindBankCardVM.class);
    }

    protected void initView() {
        // Guard keeps a single helper even if initView runs again.
        if (geeHelper == null) {
            geeHelper = new Gee4Utils(this, new Gee4Utils.GeeListener() {
                @Override
                public void onSuccess() {
                    showDialogLoading(AppUtils.getString(R.string.q_da));
                    viewModel.sendAuthCode(LoginManager.getPhoneNum(), LoginManager.getAreaCode());
                }

                @Override
                public void onFailed(int code, String msg) {
                }
            });
        }
        titleBar = findViewById(R.id.commonTitleBar);
        bankNameText = findViewById(R.id.tv_select_rank_card);
        cardNumberInput = findViewById(R.id.edit_rank_card_number);
        cardNumberInput.setInputTypeFace(TextSpanHelper.getTypeface());
        cardNameInput = findViewById(R.id.edit_rand_card_name);
        idCardInput = findViewById(R.id.edit_spend_id_card);
        codeInput = findViewById(R.id.common_edit_spend_code);
        authCodeView = findViewById(R.id.get_auth_code_spend_password);
        phoneText = findViewById(R.id.tv_bind_bank_card_phone);
        submitButton = findViewById(R.id.tv_center_bind_rank_card);
        bankCardDialog = new WdBindBankCardDialog(mContext);
    }

    /**
     * closePage finishes the activity before the default back handling runs.
     */
    public void onBackPressed() {
        closePage();
        super.onBackPressed();
    }

    /**
     * Passes the new configuration on to the captcha helper so it can adjust.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (geeHelper != null) {
            geeHelper.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Releases the captcha helper when the activity is destroyed.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (geeHelper != null) {
            geeHelper.destroy();
        }
    }
}
