/*
 * Drives a recharge screen through a WalletVM shared with the host activity. It loads the recharge
 * channel tabs and the current amount, and selects the first tab. Each tab supplies its preset
 * amounts, its min/max limits and whether custom input is allowed. The `money` field holds the
 * amount to submit. It is set by a preset click or by typing, and emptied by touching the input or
 * by a tab with no presets. When showRechargeResult reports true, submitBuy validates `money` and
 * calls recharge. rechargeResult then hands WX_APP and ALIPAY_MOBILE orders to a PayProvider SDK,
 * and opens every other channel's pay URL in WalletWebActivity.
 */
package com.mitebex.mobile1.user.ui.account.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.web.WebActivity;
import com.mitebex.mobile1.common.api.H5UrlConstant;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.base.BaseFragment;
import com.mitebex.mobile1.common.thirdparty.paysdk.AliPayBean;
import com.mitebex.mobile1.common.thirdparty.paysdk.PayBean;
import com.mitebex.mobile1.common.thirdparty.paysdk.PayListener;
import com.mitebex.mobile1.common.thirdparty.paysdk.PayProvider;
import com.mitebex.mobile1.common.thirdparty.paysdk.WechatPayBean;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.adapter.WalletMoneyTabAdapter;
import com.mitebex.mobile1.user.adapter.WalletTabAdapter;
import com.mitebex.mobile1.user.data.RechargeEntity;
import com.mitebex.mobile1.user.data.WalletMoneyList;
import com.mitebex.mobile1.user.data.WalletTabList;
import com.mitebex.mobile1.user.ui.account.activity.WalletWebActivity;
import com.mitebex.mobile1.user.ui.account.activity.vm.WalletVM;
import com.mitebex.mobile1.user.ui.tk.BallTkBuyActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class WalletTabFragment extends BaseFragment {

    private List<WalletTabList> tabList = new ArrayList<>();
    /**
     * The adapter wraps the same list instance, so clearing and refilling tabList changes what it
     * shows.
     */
    private WalletTabAdapter tabAdapter = new WalletTabAdapter(tabList);

    private List<WalletMoneyList> moneyList = new ArrayList<>();
    /**
     * Shares moneyList the same way; updateMoneyList mutates this list in place and then notifies
     * the adapter.
     */
    private WalletMoneyTabAdapter moneyAdapter = new WalletMoneyTabAdapter(moneyList);

    private RecyclerView walletListView;
    private TextView hintView;
    private EditText moneyInput;
    private TextView serviceView;
    private WalletVM viewModel;
    private String money = ""; //钱的数量
    /**
     * Read from the arguments in getIntentData; keys "uid" and "mount" must match newInstance.
     */
    private long uid;
    private double mount = 0;
    /**
     * Index in tabList of the tab currently flagged selected. The tab click handler uses it to
     * clear the old flag before moving.
     */
    private int selectedIndex = 0;
    private WalletTabList selectedTab; //选中的充值类型
    /**
     * Becomes true on any touch of the input and false on a preset click. Only submitBuy reads it,
     * to decide whether the min/max range check applies.
     */
    private boolean customMoney = false; //是否为客户自定义数量

    public static WalletTabFragment newInstance(long uid, double mount) {
        WalletTabFragment fragment = new WalletTabFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        bundle.putDouble("mount", mount);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.q_4m;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getArguments() != null) {
            uid = getArguments().getLong("uid");
            mount = getArguments().getDouble("mount");
        }
    }

    @Override
    protected void initView() {
        serviceView = findViewById(R.id.tv_pay_service);
        walletListView = findView(R.id.rv_wallet_list); //充值列表（微信，支付宝）
        walletListView.setAdapter(tabAdapter);
        hintView = findViewById(R.id.tv_show_hint); //提示框
        RecyclerView moneyListView = findViewById(R.id.rv_wallet_money_list); //充值金额
        moneyListView.setAdapter(moneyAdapter);
        moneyInput = findViewById(R.id.cetInputMoney); //手动充值
        moneyInput.setHint(StringChartEncrypt.user_wallet_money_hint);
    }

    @Override
    protected void initVM() {
        viewModel = getViewModelWithActivity(WalletVM.class);
    }

    @Override
    protected void initData() {
        // Both requests go through the shared WalletVM; their results arrive in the observers
        // registered in bindEvent.
        viewModel.loadCurAmount();
        viewModel.loadWalletTabs();
    }

    @Override
    protected void bindEvent() {
        // Reloads the current amount whenever a wallet-count event is posted, for example after a
        // successful exchange in WalletTabExchangeFragment.
        LiveEventBus.get("KEY_WALLET_COUNT", String.class).observe(this, s -> viewModel.loadCurAmount());

        viewModel.walletTabs.observe(this, listLiveDataResult -> {
            // A failed or empty tab result is ignored, so whatever tabs were shown before remain.
            if (listLiveDataResult.isSuccessed() && listLiveDataResult.getData() != null && listLiveDataResult.getData().size() > 0) {
                selectedIndex = 0;
                tabList.clear();
                tabList.addAll(listLiveDataResult.getData());
                // selectedTab must be set before updateMoneyList, which reads it for presets,
                // limits and input visibility.
                selectedTab = tabList.get(selectedIndex);
                tabList.get(selectedIndex).setSelect(true);
                tabAdapter.setNewData(tabList);
                updateMoneyList();
            }
        });

        viewModel.amountResult.observe(this, rechargeEntityLiveDataResult -> {

            try {
                if (rechargeEntityLiveDataResult.isSuccessed()) {
                    // The hint is hidden when the description is empty. Any exception in this
                    // block is swallowed, leaving the hint unchanged.
                    hintView.setVisibility(TextUtils.isEmpty(rechargeEntityLiveDataResult.getData().getDescription()) ? View.GONE : View.VISIBLE);
                    String hint = formatDescription(rechargeEntityLiveDataResult.getData().getDescription());
                    hintView.setText(hint);
                }
            } catch (Exception e) {

            }
        });

        viewModel.rechargeResult.observe(this, rechargeEntityLiveDataResult -> {
            // Closes the loading dialog that submitBuy opened before calling recharge.
            hideDialogLoading();
            if (rechargeEntityLiveDataResult.isSuccessed()) {
                RechargeEntity entity = rechargeEntityLiveDataResult.getData();
                if (selectedTab == null) {
                    return;
                }
                //微信支付和支付宝支付
                if (selectedTab.getChannelId().equals("WX_APP") || selectedTab.getChannelId().equals("ALIPAY_MOBILE")) {
                    launchPay(entity);
                } else {
                    if (rechargeEntityLiveDataResult.getData() != null && rechargeEntityLiveDataResult.getData().getData() != null) {
                        String payUrl = rechargeEntityLiveDataResult.getData().getData().getPay_url();
                        // These four channel ids take the URL from getPay_url; every other web
                        // channel uses getPayUrl instead.
                        if (selectedTab.getChannelId().equals("KJ_H5") || selectedTab.getChannelId().equals("KJ_ALIPAY_WAPH5")
                                || selectedTab.getChannelId().equals("KJ_WX_MINI")
                                || selectedTab.getChannelId().equals("KJ_KJZFXD")) {
                            payUrl = rechargeEntityLiveDataResult.getData().getData().getPay_url();
                        } else {
                            payUrl = rechargeEntityLiveDataResult.getData().getData().getPayUrl();
                        }
                        // The submitted amount and the order id are passed along with the URL.
                        WalletWebActivity.start(getActivity(), payUrl, money, entity.getPayOrderId());
                    }
                }
            } else {
                String msg = rechargeEntityLiveDataResult.getErrorMsg();
                ToastUtils.show(TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.q_dr) : msg);
            }
        });

        moneyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
             @Override
             public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                 // Tapping the already selected preset returns early, so the input is not cleared.
                 if (moneyList.get(position).isSelect()) {
                     return;
                 }
                 for (WalletMoneyList item : moneyList) {
                     item.setSelect(false);
                 }
                 if (moneyList.size() > position) {
                     moneyList.get(position).setSelect(true);
                     customMoney = false;
                     money = moneyList.get(position).getMoney();
                 }
                 // Clearing the input fires onTextChanged with "". parseInt("") throws there,
                 // which skips the write to `money`, so the preset amount chosen above survives.
                 moneyInput.setText("");
                 moneyInput.clearFocus();
                 adapter.notifyDataSetChanged();
             }
         });

        //对moneyInput控件设置监听
        moneyInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (moneyAdapter.getData().size() > 0) {
                    for (WalletMoneyList item : moneyAdapter.getData()) {
                        item.setSelect(false);
                    }
                    moneyAdapter.notifyDataSetChanged();
                }
                money = "";
                customMoney = true;
                // Returning false lets the EditText still handle the touch, for focus and cursor
                // placement.
                return false;
            }
        });


        moneyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            /**
             * 输入文本时调用该方法
             * @param s 输入的文本内容
             * @param start 输入的字符开始位置
             * @param before 被替换的原有文本长度
             * @param count 输入的字符的长度
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String money = s.toString();
                try {

                    // Throws on empty or non-numeric text, or while no tab is selected. The catch
                    // then leaves `money` as it was.
                    if (Integer.parseInt(s.toString()) > selectedTab.getMaxAmount()) {
                        // Trims only when the text has more digits than the maximum. With max
                        // 5000, "50001" is cut back to "5000", but "6000" is kept with just a
                        // toast. submitBuy later rejects it through the range check.
                        if (money.length() > String.valueOf(selectedTab.getMaxAmount()).length()) {
                            CharSequence subSequence = s.subSequence(0, s.length() - 1);
                            // setText re-enters onTextChanged with the trimmed text before this
                            // call returns.
                            moneyInput.setText(subSequence.toString());
                            moneyInput.setSelection(s.length() - 1);
                        }
                        ToastUtils.show(AppUtils.getString(R.string.q_ig) + selectedTab.getMaxAmount());
                    }
                    // Reads the input again rather than `s`, so the trimmed text is what gets
                    // stored.
                    WalletTabFragment.this.money = moneyInput.getText().toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        viewModel.showRechargeResult.observe(this, booleanLiveDataResult -> {
            // A true result means the recharge may proceed; otherwise a fixed message is shown and
            // nothing is submitted.
            if (booleanLiveDataResult.getData()) {
                submitBuy();
            } else {
                ToastUtils.show(R.string.q_w3);
            }
        });

        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
             @Override
             public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                 // Clears the flag on the previous tab using the old selectedIndex before moving
                 // to the new position.
                 tabList.get(selectedIndex).setSelect(false);
                 selectedIndex = position;
                 tabList.get(selectedIndex).setSelect(true);
                 selectedTab = tabList.get(selectedIndex);
                 adapter.notifyDataSetChanged();
                 // Switching tabs replaces the preset list and clears the input, and `money`
                 // defaults to the new tab's first preset.
                 updateMoneyList();
             }
         });

        serviceView.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // Opens the recharge service agreement page with a fixed title.
                 WebActivity.start(mContext, H5UrlConstant.getRechargeServiceAgreementUrl(),
                         "晨光运动充值服务协议", true, 0);
             }
         });
    }

    /**
     * Requires selectedTab to be non-null. `money` defaults to the first preset's amount, or to
     * empty when the tab has none.
     */
    private void updateMoneyList() {
        moneyList.clear();
        List<WalletMoneyList> map = selectedTab.replayMoneyList();
        if (map != null && selectedTab.replayMoneyList().size() > 0) {
            moneyList.addAll(selectedTab.replayMoneyList());
            money = moneyList.get(0).getMoney();
        } else {
            money = "";
        }
        moneyAdapter.notifyDataSetChanged();
        //选择充值框的类型
        moneyInput.setVisibility(selectedTab.getIsCustomize() == 1 ? View.VISIBLE : View.GONE);
        int min = selectedTab.getMinAmount();
        int max = selectedTab.getMaxAmount();
        moneyInput.setHint("请输入购" + StringChartEncrypt.buy_ball + "钻数量（" + min + "-" + max + "）");
        moneyInput.setText("");
    }

    /**
     * Puts a line break after each "。" and then collapses doubled breaks. For example, "A。B。\n"
     * becomes "A。\nB。\n\n" and then "A。\nB。\n".
     */
    private String formatDescription(String description) {
        return description.replace("。", "。\n").replace("\n\n", "\n");
    }

    /**
     * Checks run in order: null tab, then empty amount, then zero, then range, then channel id.
     * The first failure shows its message and stops before the loading dialog appears.
     */
    private void submitBuy() {
        String money = WalletTabFragment.this.money;
        if (selectedTab == null) {
            return;
        }
        if (selectedTab.getIsCustomize() == 1 && TextUtils.isEmpty(money)) {
            ToastUtils.show(AppUtils.getString(R.string.q_iq));
            return;
        } else if (TextUtils.isEmpty(money)) {
            ToastUtils.show(AppUtils.getString(R.string.q_ip));
            return;
        } else if (Double.parseDouble(money) == 0) {
            ToastUtils.show(AppUtils.getString(R.string.q_iv));
            return;
        }
        // The min/max range applies only to typed amounts. With min 10 and max 5000, typed "6000"
        // is rejected, but a preset of 6000 passes because customMoney is false.
        if (customMoney && selectedTab.getIsCustomize() == 1 &&
                (Double.parseDouble(money) > selectedTab.getMaxAmount() || Double.parseDouble(money) < selectedTab.getMinAmount())) {
            ToastUtils.show(AppUtils.getString(R.string.q_iq));
            return;
        }


        if (selectedTab == null || TextUtils.isEmpty(selectedTab.getChannelId())) {
            ToastUtils.show(AppUtils.getString(R.string.q_ij));
            return;
        }

        showDialogLoading(AppUtils.getString(R.string.q_ia));

        // The amount string is converted to an int for the request; the response arrives in the
        // rechargeResult observer.
        viewModel.recharge(selectedTab.getChannelId(), StringParser.toInt(money), StringChartEncrypt.user_buy_live_ball_money,
                StringChartEncrypt.user_buy_live_ball_money);
    }

    /**
     * Set in launchPay to 1 or 3. It stays 0 until a native payment has been launched, and
     * onDestroyView uses it to pick the provider to release.
     */
    private int payType;

    private void launchPay(RechargeEntity entity) {
        PayBean payBean = null;
        if (selectedTab.getChannelId().equals("WX_APP")) {
            WechatPayBean wechatBean = new WechatPayBean();
            payBean = wechatBean;
            RechargeEntity.PayParamsBean bean = null;
            try {
                // If the payParams JSON fails to parse or yields null, an empty PayParamsBean is
                // used, so the setters below receive its default values.
                bean = new Gson().fromJson(entity.getPayParams(), new TypeToken<RechargeEntity.PayParamsBean>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bean == null) {
                bean = new RechargeEntity.PayParamsBean();
            }
            wechatBean.setSign(bean.getSign());
            wechatBean.setAppId(bean.getAppId());
            wechatBean.setTimeStamp(bean.getTimeStamp());
            wechatBean.setPartnerId(bean.getPartnerId());
            wechatBean.setPackageValue("Sign=WXPay");
            wechatBean.setNonceStr(bean.getNonceStr());
            wechatBean.setPrepayId(bean.getPrepayId());
        } else { //支付宝
            AliPayBean aliPayBean = new AliPayBean();
            payBean = aliPayBean;
            // For the ALIPAY_MOBILE channel, the raw payParams string is passed through unchanged
            // as the order info.
            aliPayBean.setOrderInfo(entity.getPayParams());
        }
        // 1: 微信, 3: 支付宝
        payType = selectedTab.getChannelId().equals("WX_APP") ? 1 : 3;
        PayProvider.get(payType).pay(getActivity(), payBean, new PayListener() {
            @Override
            public void onPaySuccess(int payWay) {
                // Both success and most errors open BallTkBuyActivity with the order id, and the
                // boolean carries the outcome.
                BallTkBuyActivity.start(getActivity(), entity.getPayOrderId(), true);
            }

            @Override
            public void onPayError(int payWay, int code, String msg) {
                // Only the combination of code -110 and payWay 1 shows a toast and stays on this
                // screen.
                if (code == -110 && payWay == 1) {
                    showToastMsgShort("未安装微信");
                } else {
                    BallTkBuyActivity.start(getActivity(), entity.getPayOrderId(), false);
                }
            }

        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the provider for the last payType used, after a null check on what
        // PayProvider.get returns.
        if (PayProvider.get(payType) != null) {
            PayProvider.get(payType).onDestroy();
        }
    }
}
