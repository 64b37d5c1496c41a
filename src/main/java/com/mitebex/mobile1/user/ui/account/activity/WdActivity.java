/*
 * Withdrawal home screen. initView reads the total commission and already-withdrawn amounts from
 * the intent and gets the view model. bindEvent observes the balance and two account-check
 * results, and initData starts those three loads. Tapping Alipay or bank card opens that type's
 * account list when its flag is true, and otherwise opens the bind screen. The record button
 * forwards the two amounts.
 */
package com.mitebex.mobile1.user.ui.account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.ui.account.activity.vm.WdVM;

/**
 * 提现首页：可提现余额，选支付宝或银行卡提现（没有绑定账号时先去绑定），提现记录。
 */
public class WdActivity extends SystemBarActivity {

    private CommonTitleBar titleBar;
    private TextView balanceText;
    private WdVM viewModel;
    /**
     * Stays false until the type-1 check succeeds with TRUE, so a tap before that result arrives
     * goes to the bind screen.
     */
    private boolean hasAliPayAccount;
    private boolean hasBankCardAccount;
    /**
     * This and alreadyMoney default to 0 when the screen is opened through the flags-only start,
     * which passes no extras.
     */
    private int totalCommiss;
    private int alreadyMoney;

    /**
     * 从邀请页进入：已提现、总额、累计奖励（分）与最低提现额随 Intent 带入，供提现记录页使用。
     */
    public static void start(Context context, String uid, int alreadyMoney, int totalMoney, int totalCommiss, String leastMoney) {
        Intent intent = new Intent(context, WdActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("alreadyMoney", alreadyMoney);
        intent.putExtra("totalMoney", totalMoney);
        intent.putExtra("totalCommiss", totalCommiss);
        intent.putExtra("leastMoney", leastMoney);
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** 回到提现首页（flags 如 FLAG_ACTIVITY_CLEAR_TOP）。 */
    public static void start(Context context, int flags) {
        Intent intent = new Intent(context, WdActivity.class);
        intent.addFlags(flags);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_wd;
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        balanceText = findViewById(R.id.tv_wd_balance);
        totalCommiss = getIntent().getIntExtra("totalCommiss", 0);
        alreadyMoney = getIntent().getIntExtra("alreadyMoney", 0);
        viewModel = getViewModel(WdVM.class);
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
        viewModel.purseResult.observe(this, result -> {
            // The balance text changes only on success with non-null data; a failure leaves the
            // previous text showing.
            if (result.isSuccessed() && result.getData() != null) {
                balanceText.setText(result.getData().getBalance());
            }
        });
        // A failure or null data counts as no account, just like an explicit FALSE.
        viewModel.hasWdAccountType1.observe(this, result -> hasAliPayAccount = result.isSuccessed() && Boolean.TRUE.equals(result.getData()));
        viewModel.hasWdAccountType2.observe(this, result -> hasBankCardAccount = result.isSuccessed() && Boolean.TRUE.equals(result.getData()));
        findViewById(R.id.tv_wd_alipay).setOnClickListener(v -> {
            if (hasAliPayAccount) {
                WdAccountListActivity.start(this, 1);
            } else {
                AliPayBindActivity.start(this);
            }
        });
        findViewById(R.id.tv_wd_bank).setOnClickListener(v -> {
            if (hasBankCardAccount) {
                WdAccountListActivity.start(this, 2);
            } else {
                BindBankCardActivity.start(this, false);
            }
        });
        // Passes the values read once in initView, not freshly loaded ones.
        findViewById(R.id.tv_wd_record).setOnClickListener(v -> WdRecordActivity.start(this, totalCommiss, alreadyMoney));
    }

    @Override
    protected void initData() {
        viewModel.loadConsumerPurse();
        viewModel.checkWdAccountType1();
        viewModel.checkWdAccountType2();
    }

    @Override
    protected void processClick(View v) {
    }
}
