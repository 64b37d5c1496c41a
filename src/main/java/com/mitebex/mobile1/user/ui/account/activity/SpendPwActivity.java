/*
 * Lets a signed-in user set or reset a payment password, checked by an SMS code sent to the phone
 * number stored in LoginManager. On start it asks SendPwVM whether a payment password exists, and
 * the passwordStatus reply picks the mode that drives the hints, the title, the service link and
 * the success toast. A code request goes through the Gee4Utils check when it exists, and that
 * check's success callback asks the view model to send the code; the authCodeResult reply then
 * starts the countdown. Text watchers keep the submit button enabled only for complete input.
 * Submit sends the hashed password and the code, and the page closes on success.
 */
package com.mitebex.mobile1.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.web.WebActivity;
import com.mitebex.mobile1.baselib.widget.AnimationEditText;
import com.mitebex.mobile1.baselib.widget.CommonEditText;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.NetWorkUtils;
import com.mitebex.mobile1.common.utils.OnSingleClickListener;
import com.mitebex.mobile1.common.utils.StringUtils;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.gee.Gee4Utils;
import com.mitebex.mobile1.mission.LineServiceData;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.ui.account.activity.vm.SendPwVM;
import com.mitebex.mobile1.user.utils.UserLoginUtils;
import com.player.util.ToastUtils;

import java.util.Objects;

/**
 * 重置密码页面
 */

public class SpendPwActivity extends SystemBarActivity {

    private PlaceholderView placeholderView;
    private CommonTitleBar titleBar;
    private AnimationEditText spendPasswordEdit,returnSpendPasswordEdit;
    private CommonEditText spendCodeEdit;
    /**
     * Stays 1 until passwordStatus succeeds, so a failed status check leaves the page in mode 1.
     */
    private int mode = 1;//1是设置 2是重置
    private TextView authCodeView;
    private TextView amendButton;
    private TextView sendPhoneView;
    private UserLoginUtils loginUtils;
    /**
     * Created once in initView; requestAuthCode, onConfigurationChanged and onDestroy each check
     * it for null before use.
     */
    private Gee4Utils gee4Utils;

    private SendPwVM viewModel;

    public static void launch(Activity activity){
        Intent intent = new Intent(activity,SpendPwActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Enables submit only when both password fields hold at least 6 characters and the code holds
     * exactly 6. For example, 123456 with a confirmation of 12345 and a 6-digit code stays
     * disabled because the confirmation is short. Each check runs only if the one before passed,
     * and the watchers in bindEvent call this on every edit.
     */
    private void updateSubmitState(){

        boolean enable = Objects.requireNonNull(spendPasswordEdit.getText()).length()>=6;
        if(enable){
            enable = Objects.requireNonNull(returnSpendPasswordEdit.getText()).length()>=6;
        }
        if(enable){
            enable = Objects.requireNonNull(spendCodeEdit.getText()).length() == 6;
        }

        amendButton.setEnabled(enable);
    }


    /**
     * Checks run in the order network, phone number, area code, and stop at the first failure with
     * its own toast. The send happens either here or in the Gee4Utils success callback set in
     * initView, with the same loading dialog and view model call, so both paths end in
     * authCodeResult.
     */
    private void requestAuthCode(){
        if(!NetWorkUtils.isNetworkAvailable()){
            showToastMsgShort(AppUtils.getString(R.string.q_rr));
            return;
        }

        if(TextUtils.isEmpty(LoginManager.getPhoneNum())){
            showToastMsgShort(AppUtils.getString(R.string.q_ri));
            return;
        }

        if(TextUtils.isEmpty(LoginManager.getAreaCode())){
            showToastMsgShort(AppUtils.getString(R.string.q_rf));
            return;
        }

        if(gee4Utils!=null){
            gee4Utils.verify();
        }else{
            showDialogLoading(AppUtils.getString(R.string.q_da));
            viewModel.sendAuthCode(LoginManager.getPhoneNum(),LoginManager.getAreaCode());
        }
    }


    /**
     * Runs on submit, so the button is already enabled. The code is checked first, then that the
     * two password fields are equal, then that the password is not empty. Any failure shows a
     * toast and returns false, so no request is made.
     */
    private boolean validateInput(){
        if(TextUtils.isEmpty(spendCodeEdit.getText()) || spendCodeEdit.getText().length()<6){
            showToastMsgShort(AppUtils.getString(R.string.q_ro));
            return false;
        }
        if(!spendPasswordEdit.getText().equals(returnSpendPasswordEdit.getText())){
            showToastMsgShort(AppUtils.getString(R.string.q_ib));

            return false;
        }
        if(TextUtils.isEmpty(spendPasswordEdit.getText())){
            showToastMsgShort(AppUtils.getString(R.string.q_i5));
            return false;
        }

        return true;
    }

    private void updateHintsAndTitle(){
        // Mode 2 picks the reset strings and any other mode the set strings.
        String centerTitle = AppUtils.getString(mode==2?R.string.q_rt:R.string.q_rm);
        String secondTitle = AppUtils.getString(mode==2?R.string.q_r7:R.string.q_r4);
        int textSize = (int) mContext.getResources().getDimension(R.dimen.sp_12);
        SpannableString string = new SpannableString(centerTitle);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(textSize);
        String msg=centerTitle;
        // The span runs from index 6 in mode 2, or 5 otherwise, to the end of the hint and draws
        // that tail at sp_12. The hint text must be at least that long, or setSpan throws.
        int location = mode==2?6:5;
        string.setSpan(span, location, msg .length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spendPasswordEdit.setHint(string);
        returnSpendPasswordEdit.setHint(secondTitle);

        titleBar.setCenterTitle(AppUtils.getString(mode==2?R.string.q_ic:R.string.q_ix));
        // The service link is shown only in mode 2.
        findViewById(R.id.tv_service).setVisibility(mode==2?View.VISIBLE:View.GONE);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(gee4Utils!=null){
            gee4Utils.onConfigurationChanged(newConfig);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(gee4Utils!=null){
            gee4Utils.destroy();
        }
    }


    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * Starts the resend countdown on authCodeView through UserLoginUtils. It is called only once
     * the server confirms a code was sent.
     */
    public void applyAuthCodeStyle(){
        loginUtils.startCountdown(authCodeView,null,getResources());
    }

    /**
     * Needs viewModel from initVM and the views from initView to be set before it runs, because
     * every listener below dereferences them.
     */
    @Override
    protected void bindEvent() {
        // loginUtils is created here, so applyAuthCodeStyle must not run before bindEvent.
        loginUtils = UserLoginUtils.Companion.create();

        findViewById(R.id.tv_service).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                viewModel.loadServiceLine();
            }
        });
        findView(R.id.tv_center_amend_password).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if(validateInput()){
                    showDialogLoading();
                    // The password leaves the page only as the StringParser.md5 result of the
                    // typed text, while the code is sent as typed.
                    String payPassword = StringParser.md5(Objects.requireNonNull(spendPasswordEdit.getText()).toString());
                    viewModel.setPayPassword(payPassword,spendCodeEdit.getText().toString());
                }
            }
        });
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the same status check that initData makes.
                showPageLoading();
                viewModel.checkPayPassword();
            }
        });
        viewModel.passwordStatus.observe(this, new Observer<LiveDataResult<Boolean>>() {
            @Override
            public void onChanged(LiveDataResult<Boolean> result) {
                // On success, true means a password exists and gives mode 2, and false gives mode
                // 1. On failure the error page is shown, but the hints are still filled using the
                // current mode.
                hidePageLoading();
                if(result.isSuccessed()){
                    mode = result.getData()?2:1;
                }else{
                    showPageError(result.getErrorMsg());
                }
                updateHintsAndTitle();
            }
        });
        authCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAuthCode();
            }
        });

        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int viewId, String v) {
                // A title bar click reported with id 2 closes the page.
                if(viewId == 2){
                    finish();
                }
            }
        });

        viewModel.payPasswordResult.observe(this, new Observer<LiveDataResult<Boolean>>() {
            @Override
            public void onChanged(LiveDataResult<Boolean> result) {
                // The success toast depends on the mode at submit time, and the page then closes.
                // On failure the page stays open and shows the server message.
                hideDialogLoading();
                if(result.isSuccessed()){
                    if(mode==1){
                        showToastMsgShort(AppUtils.getString(R.string.q_rj));
                    }else{
                        showToastMsgShort(AppUtils.getString(R.string.q_ra));
                    }
                    finish();
                }else{
                    showToastMsgShort(result.getErrorMsg());
                }
            }
        });

        // All three inputs call updateSubmitState, so editing any field re-evaluates the button.
        returnSpendPasswordEdit.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        spendPasswordEdit.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        spendCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        viewModel.serviceLine.observe(this, new Observer<LiveDataResult<LineServiceData>>() {
            @Override
            public void onChanged(LiveDataResult<LineServiceData> lineServiceDataLiveDataResult) {
                if(lineServiceDataLiveDataResult.isSuccessed()){
                    LineServiceData lineServiceData = lineServiceDataLiveDataResult.getData();
                    // Jump type "1" opens the URL in the external browser; any other value opens
                    // it in the in-app WebActivity with a fixed title string.
                    if(lineServiceData.getEchatJumpType().equals("1")){
                        AppUtils.openBrowser(lineServiceData.getEchatUrl());
                    }else{
                        WebActivity.start(getContext(), lineServiceData.getEchatUrl(), AppUtils.getString(R.string.q_rz),true,false,1);
                    }
                }else{
                    ToastUtils.show(lineServiceDataLiveDataResult.getErrorMsg());
                }
            }
        });
        viewModel.authCodeResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int code, String msg) {
                hideDialogLoading();
                // An empty error message falls back to the generic l_4 string.
                showToastMsgShort(TextUtils.isEmpty(msg) ?AppUtils.getString(R.string.l_4):msg);
            }
            @Override
            public void onSuccess(String data) {
                hideDialogLoading();
                showToastMsgShort(AppUtils.getString(R.string.q_dz));
                // The countdown starts only after the send succeeds, not when the view is tapped.
                applyAuthCodeStyle();
            }
        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.q_4t;
    }

    @Override
    protected void initData() {
        // The page loading view stays until passwordStatus replies. The masked phone line is
        // filled at once from LoginManager.
        showPageLoading();
        viewModel.checkPayPassword();
        String msg = AppUtils.getString(R.string.q_r5)+ StringUtils.maskPhone(LoginManager.getPhoneNum());
        sendPhoneView.setText(msg);
    }


    @Override
    public void initVM() {
        viewModel= getViewModel(SendPwVM.class);
    }

    @Override
    protected void initView() {
        // The null check keeps a single verifier even if initView runs again. Its onSuccess and
        // the fallback in requestAuthCode are the only places that ask for a code. onFailed does
        // nothing, so a failed check leaves the page as it was.
        if(gee4Utils==null){
            gee4Utils=new Gee4Utils(this, new Gee4Utils.GeeListener() {
                @Override
                public void onSuccess() {
                    showDialogLoading(AppUtils.getString(R.string.q_da));
                    viewModel.sendAuthCode(LoginManager.getPhoneNum(),LoginManager.getAreaCode());
                }

                @Override
                public void onFailed(int code, String message) {}
            });
        }
        placeholderView = findViewById(R.id.placeholder);
        titleBar = findViewById(R.id.commonTitleBar);
        spendPasswordEdit = findView(R.id.edit_spend_password);
        returnSpendPasswordEdit = findView(R.id.edit_return_spend_password);
        spendCodeEdit = findView(R.id.common_edit_spend_code);
        authCodeView = findView(R.id.get_auth_code_spend_password);
        amendButton = findView(R.id.tv_center_amend_password);
        sendPhoneView = findViewById(R.id.tv_send_phone_number);
    }

    @Override
    protected void processClick(View view) {

    }
}
