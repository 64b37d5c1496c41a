/*
 * Betting dialog for one side of a match. It shows that side's team name, pool total and odds,
 * lets the user type or build up a coin amount, and previews the payout as amount × (odds + 1).
 * configure must run before showing, because initData and observeData read the view model, bet
 * info and side it stores. The shown balance starts from the logged-in user's balance and is
 * replaced when balanceLiveData delivers; that balance then caps the input. Odds posted on
 * KEY_MAIN_BT_INFO refresh the rate and preview, and confirm passes a validated amount to the
 * commit listener.
 */
package com.mitebex.mobile1.main.ui.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.mitebex.mobile1.baselib.data.live.data.entity.BtBalance;
import com.mitebex.mobile1.baselib.data.live.data.entity.BtInfo;
import com.mitebex.mobile1.baselib.utils.SimpleTextWatcher;
import com.mitebex.mobile1.baselib.utils.utils.MainStrUtil;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.base.BaseDialogFragment;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.ArithUtil;
import com.mitebex.mobile1.common.utils.StringUtils;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.liveroom.vm.LiveBtVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.loglib.Logan;

import org.jetbrains.annotations.Nullable;

/**
 * 下注dialog
 */
public class LiveBtDialog extends BaseDialogFragment {
    private TextView teamNameView;
    private TextView totalCoinView;
    private TextView rateView;
    private TextView rewardView;
    private TextView maxButton;
    private TextView halfButton;
    private TextView tenButton;
    private TextView hundredButton;
    private TextView groundButton;
    private TextView tenGroundButton;
    private TextView balanceView;
    private TextView confirmView;
    private EditText inputEdit;
    private ImageView closeView;
    private FrameLayout rootLayout;
    private LinearLayout containerLayout;
    private OnCommitBtListener commitListener;

    private LiveBtVM viewModel;
    private BtInfo btInfo;
    /**
     * 1 selects the host (left) side; any other value selects the guest (right) side.
     */
    private int side;
    //赔率
    private float odds = 0;
    //账户余额
    private BtBalance balance;

    @Override
    protected int getLayoutId() {
        return R.layout.b_b;
    }

    @Override
    protected void initData() {
        // Without bet info from configure, nothing is filled in and no balance request is made.
        if (btInfo == null){
            return;
        }
        if (side == 1){
            teamNameView.setText(btInfo.getHostTeamName());
            totalCoinView.setText(StringUtils.formatMoney(
                    String.valueOf(btInfo.getTotalLeftMoney())));
            odds = btInfo.getLeftOds();
        }else {
            teamNameView.setText(btInfo.getGuestTeamName());
            totalCoinView.setText(StringUtils.formatMoney(
                    String.valueOf(btInfo.getTotalRightMoney())));
            odds = btInfo.getRightOds();
        }
        rateView.setText(ArithUtil.round(odds,2));
        if (LoginManager.getUserInfo() != null){
            balanceView.setText(StringUtils.formatMoney(
                    LoginManager.getUserInfo().getBalance()));
        }
        // Requests a fresh balance. The result arrives through balanceLiveData, observed in
        // observeData, and overwrites the provisional user balance set just above.
        viewModel.loadBalance();
    }

    @Override
    protected void initView() {
        setNoTitle(true);
        setCancelOutside(true);
        teamNameView = findView(R.id.tv_bt_team_name);
        totalCoinView = findView(R.id.tv_bt_dialog_total_coin);
        rateView = findView(R.id.tv_bt_dialog_rate);
        rewardView = findView(R.id.tv_bt_dialog_reward);
        maxButton = findView(R.id.tv_bt_dialog_max);
        halfButton = findView(R.id.tv_bt_dialog_half);
        tenButton = findView(R.id.tv_bt_dialog_ten);
        hundredButton = findView(R.id.tv_bt_dialog_hundred);
        groundButton = findView(R.id.tv_bt_dialog_ground);
        tenGroundButton = findView(R.id.tv_bt_dialog_ten_ground);
        balanceView = findView(R.id.tv_bt_dialog_balance);
        confirmView = findView(R.id.tv_bt_dialog_confirm);
        confirmView.setText(StringChartEncrypt.getJCai());
        closeView = findView(R.id.iv_bt_dialog_close);
        inputEdit = findView(R.id.et_bt_dialog_input);
        rootLayout = findView(R.id.fl_bt_dialog_root);
        containerLayout = findView(R.id.ll_bt_dialog_container);
    }

    @Override
    protected void initListener() {
        closeView.setOnClickListener(this::onCloseClick);
        rootLayout.setOnClickListener(this::onCancelClick);
        containerLayout.setOnClickListener(LiveBtDialog::onContainerClick);
        inputEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                if (s == null){
                    return;
                }
                String content = s.toString();
                // Clearing the field resets the payout preview to 0.
                if (TextUtils.isEmpty(content)){
                    rewardView.setText("0");
                    return;
                }
                long coinNum = Long.parseLong(content);
                // The check treats the balance as 100 units per coin, so the typed coin count is
                // scaled by 100 before comparing. If the amount is too high, the field is
                // rewritten with the largest whole coin count; for example, a valid balance of
                // 2550 gives 25. That setText fires this watcher again with the clamped value,
                // which then computes the preview. Before the balance has loaded, no cap applies.
                if (balance != null && coinNum * 100 > balance.getValidBalance()){
                    String max = String.valueOf((long) (balance.getValidBalance() / 100.0));
                    inputEdit.setText(max);
                    inputEdit.setSelection(max.length());
                    return;
                }
                //ArithUtil计算
                rewardView.setText(MainStrUtil.formatDecimal(ArithUtil.multiply(
                        coinNum,odds+1, 2)));
                // Keeps the cursor at the end of the typed amount.
                inputEdit.setSelection(content.length());
            }
        });
        // Each quick-amount button adds its fixed value to the current amount through addAmount.
        tenButton.setOnClickListener(this::onTenClick);
        hundredButton.setOnClickListener(this::onHundredClick);
        groundButton.setOnClickListener(this::onGroundClick);
        tenGroundButton.setOnClickListener(this::onTenGroundClick);
        maxButton.setOnClickListener(this::onMaxClick);
        halfButton.setOnClickListener(this::onHalfClick);
        confirmView.setOnClickListener(this::onConfirmClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Consumes taps on the content area so they are not handled by the root layout, whose click
     * listener dismisses the dialog.
     */
    private static void onContainerClick(View view) {
        //Do nothing
    }

    private void onTenClick(View view) {
        addAmount(10);
    }

    private void onHundredClick(View view) {
        addAmount(100);
    }

    private void onGroundClick(View view) {
        addAmount(1000);
    }

    private void onTenGroundClick(View view) {
        addAmount(10000);
    }

    /**
     * Fills in the whole-coin count of the full balance; for example, 5000 gives 50. This uses
     * getBalance, and the watcher then clamps the result against getValidBalance.
     */
    private void onMaxClick(View view) {
        BtBalance balance = this.balance;
        if (balance == null){
            ToastUtils.show("未获取到余额");
            return;
        }
        double balanceCoin = balance.getBalance();
        // Balances below 1000 units, i.e. under 10 coins at 100 units per coin, are refused with a
        // toast.
        if (balanceCoin < 1000){
            ToastUtils.show("账户不足10球钻");
            return;
        }
        String amount = (int) (balanceCoin / 100) + "";
        inputEdit.setText(amount);
    }

    /**
     * Same checks as onMaxClick, but divides by 200 to fill in half the whole-coin count; for
     * example, 5000 gives 25, and the int cast drops any fraction.
     */
    private void onHalfClick(View view) {
        BtBalance balance = this.balance;
        if (balance == null){
            ToastUtils.show("未获取到余额");
            return;
        }
        double balanceCoin = balance.getBalance();
        if (balanceCoin < 1000){
            ToastUtils.show("账户不足10球钻");
            return;
        }
        String amount = (int) (balanceCoin / 200) + "";
        inputEdit.setText(amount);
    }

    /**
     * Validates the typed amount, then hands it to the commit listener together with the side and
     * the confirm view; the dialog is not dismissed here.
     */
    private void onConfirmClick(View view) {
        if (btInfo == null){
            return;
        }
        String s = inputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(s)){
            ToastUtils.show("需输入大于10的球钻");
            return;
        }
        int number;
        try {
            // Text that does not parse as an int, such as a value beyond the int range, aborts
            // without any toast.
            number = Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return;
        }
        // Amounts below 10 coins are rejected; exactly 10 is accepted.
        if (number < 10) {
            ToastUtils.show("需输入大于10的球钻");
            return;
        }
        if (commitListener != null){
            commitListener.onCommit(number,side,confirmView);
        }
    }

    //追加金额
    private void addAmount(int count){
        // Adds count to the current amount, or starts from count when the field is empty; for
        // example, 30 plus 100 becomes 130. Setting the text runs the watcher, which updates the
        // preview and may clamp to the balance.
        String inputS = inputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(inputS)){
            inputEdit.setText(String.valueOf(count));
            return;
        }
        long oldVal = Long.parseLong(inputS);
        long newVal = oldVal + count;
        inputEdit.setText(String.valueOf(newVal));
    }

    /**
     * Must be called before the dialog is shown, because initData and observeData read these
     * fields. Returns this for chaining.
     */
    public LiveBtDialog configure(LiveBtVM viewModel,
                           BtInfo btInfo, int side){
        this.viewModel = viewModel;
        this.btInfo = btInfo;
        this.side = side;
        return this;
    }

    @Override
    protected void observeData() {
        viewModel.balanceLiveData.observe(this, new Observer<LiveDataResult<BtBalance>>() {
            @Override
            public void onChanged(LiveDataResult<BtBalance> btBalanceLiveDataResult) {
                // On success the balance is stored for the typing cap and the max and half
                // buttons. A null payload shows a dash and leaves balance null, which lifts the
                // typing cap.
                if (btBalanceLiveDataResult.isSuccessed()){
                    balance = btBalanceLiveDataResult.getData();
                    if (balance == null){
                        balanceView.setText("-");
                        return;
                    }
                    balanceView.setText(StringUtils.formatMoney(
                            String.valueOf(balance.getValidBalance())));
                    Logan.log("btBalanceResult",btBalanceLiveDataResult.getData());
                }else {
                    // On failure the stored balance is left unchanged and only the error message
                    // is shown.
                    ToastUtils.show(btBalanceLiveDataResult.getErrorMsg());
                }
            }
        });
        // Live odds updates: the side chosen in configure picks the left or right odds, and any
        // amount already typed is re-priced with the new odds.
        LiveEventBus.get("KEY_MAIN_BT_INFO", BtInfo.class)
                .observe(this, new Observer<BtInfo>() {
                    @Override
                    public void onChanged(BtInfo btInfo) {
                        if (btInfo == null) {
                            return;
                        }
                        if (side == 1){
                            odds = btInfo.getLeftOds();
                        }else {
                            odds = btInfo.getRightOds();
                        }
                        rateView.setText(String.valueOf(odds));
                        String inputS = inputEdit.getText().toString().trim();
                        if (TextUtils.isEmpty(inputS)){
                            return;
                        }
                        final long coinValue = Long.parseLong(inputS);
                        rewardView.setText(MainStrUtil.formatDecimal(ArithUtil.multiply(
                                coinValue,odds+1, 2)));
                    }
                });
    }

    /**
     * Returns this so it can be chained after configure.
     */
    public LiveBtDialog setCommitListener(OnCommitBtListener commitListener) {
        this.commitListener = commitListener;
        return this;
    }

    /**
     * btCoin is the validated whole-coin amount, and clicked is the confirm view that was tapped.
     */
    public interface OnCommitBtListener {
        //side:left 1; otherwise right
        void onCommit(int btCoin,int side,TextView clicked);
    }
}
