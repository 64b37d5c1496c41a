/*
 * Shows the user's wallet as one or two pages in a ViewPager2: a pay page and, only when the
 * channel's gift-exchange switch is on, an exchange page. The tab texts, the page callback and the
 * submit button all key off the current item, where 0 means pay and 1 means exchange. showPayState
 * and showExchangeState keep the button label, the tab colours and the underline views in sync.
 * The submit button either asks WalletVM for the pay switch or sends a withdraw request built from
 * the exchange page's input. WalletVM's LiveData results update the balance text and close the
 * loading dialog.
 */
package com.mitebex.mobile1.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.utils.ListUtil;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.base.ViewPager2FragmentStateAdapter;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.utils.StringUtils;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.manager.ChannelInfoManager;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.skin.SkinUpdateManager;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.Amount;
import com.mitebex.mobile1.user.ui.account.activity.vm.WalletVM;
import com.mitebex.mobile1.user.ui.account.fragment.WalletTabExchangeFragment;
import com.mitebex.mobile1.user.ui.account.fragment.WalletTabFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包
 */
@Route(path = "/USER/WalletActivity")
public class WalletActivity extends SystemBarActivity {

    /**
     * 标题
     */
    private CommonTitleBar titleBar;
    /**
     * viewPager2
     */
    private ViewPager2 viewPager;
    /**
     * 第一个tab标签相关控件
     */
    private TextView tabOneText;
    /**
     * 第二个tab标签相关控件
     */
    private TextView tabTwoText;
    /**
     * 第二个tab标签相关控件
     */
    private TextView tabTwoTipText;

    /**
     * 当前选中的标签
     */
    private View tabOneView;
    /**
     * Underline views: exactly one is visible, chosen by showPayState or showExchangeState.
     */
    private View tabTwoView;

    /**
     * 提交按钮
     */
    private Button submitButton;

    /**
     * 用户id
     */
    private long userId;
    /**
     * 金额
     */
    private double amount;
    /**
     * 皮肤-暗黑模式
     */
    private boolean skinDark = SkinUpdateManager.getInstance().isNightMode();
    /**
     * Set in initVM. It must exist before bindEvent registers its observers.
     */
    private WalletVM walletVM;

    /**
     * 余额数量
     */
    private TextView countText;

    /**
     * viewpager2 适配的fragment集合
     */
    private List<Fragment> fragments;

    /**
     * 上次点击提交按钮的时间
     */
    private long lastClickTime;


    /**
     * 选中第一个tab
     */
    private void selectTabOne(View v) {
        // Jumps without animation. Setting the state directly also covers the case where item 0 is
        // already current, when no page-selected callback is delivered.
        viewPager.setCurrentItem(0, false);
        showPayState();
    }

    /**
     * 选中第二个tab
     */
    private void selectTabTwo(View v) {
        // Only reachable when the second tab is visible, which initView allows only if the
        // exchange page was added.
        viewPager.setCurrentItem(1, false);
        showExchangeState();
    }

    /**
     * 设置tab文字高亮
     */
    private void setTabHighlight(boolean isSelectedOne) {
        if (isSelectedOne) {
            tabOneText.setTextColor(SkinCompatResources.getColor(this, R.color.color_theme_text_color));
            // skinDark is read once, when the activity is created, so a night-mode switch shows
            // only after the activity is recreated.
            tabTwoText.setTextColor(SkinCompatResources.getColor(this, skinDark ? R.color.color_ccffffff : R.color.color_505B71));
        } else {
            tabTwoText.setTextColor(SkinCompatResources.getColor(this, R.color.color_theme_text_color));
            tabOneText.setTextColor(SkinCompatResources.getColor(this, skinDark ? R.color.color_ccffffff : R.color.color_505B71));
        }
    }


    /**
     * 显示支付状态
     */
    private void showPayState() {
        // The label is display only. The click handler decides pay or withdraw from the current
        // item, not from this text.
        submitButton.setText("立即支付");
        setTabHighlight(true);
        tabOneView.setVisibility(View.VISIBLE);
        tabTwoView.setVisibility(View.GONE);
    }

    /**
     * 显示兑换状态
     */
    private void showExchangeState() {
        submitButton.setText("立即兑换");
        setTabHighlight(false);
        tabOneView.setVisibility(View.GONE);
        tabTwoView.setVisibility(View.VISIBLE);
    }

    /**
     * mount is the balance in the unit getCurAmount gives; initView shows it as the balance
     * refresh does. The "uid" and "mount" keys must match the ones read in initView.
     */
    public static void launch(Context context,long userId,double mount){
        Intent intent=new Intent(context,WalletActivity.class);
        intent.putExtra("uid",userId);
        intent.putExtra("mount",mount);
        context.startActivity(intent);
    }

    /**
     * Returns an empty string until initView has found the balance view.
     */
    public String getCountText() {
        if (countText == null) {
            return "";
        }
        return countText.getText().toString();
    }

    @Override
    protected void bindEvent() {
        // 点击标题栏
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String content) {
                //点击返回按钮
                if (2 == action) {
                    finish();
                    return;
                }

                // 流水记录
                if (3 == action) {
                    RechargeConsumptionActivity.start(WalletActivity.this,true,0);
                    return;
                }
            }
        });

        // Updates the balance only on success. Any exception while reading the data is swallowed
        // and leaves the previous text.
        walletVM.amountResult.observe(this, new Observer<LiveDataResult<Amount>>() {
            @Override
            public void onChanged(LiveDataResult<Amount> result) {
                try {
                    if (result.isSuccessed()) {
                        countText.setText(StringUtils.formatMoney(String.valueOf(result.getData().getBalance())));
                    }
                } catch (Exception e) {

                }
            }
        });

        // 提交按钮点击
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorManager.INSTANCE.vibrate();
                // Taps within 1500 ms of the last accepted tap are dropped, though they still
                // vibrate. For example, after a tap accepted at 10000 ms, a tap at 11200 is
                // ignored and one at 11600 is accepted. Only accepted taps move lastClickTime.
                if (System.currentTimeMillis() - lastClickTime < 1500) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                if (viewPager.getCurrentItem() == 0) {
                    // 第一个tab：支付
                    walletVM.loadPaySwitch();
                } else {
                    // 点击了提现
                    Fragment fragment = ListUtil.get(fragments, 1);
                    // ListUtil.get yields null when there is no second page, so a withdraw needs
                    // the exchange page. The loading dialog shown here is closed by the
                    // withdrawResult observer.
                    if (fragment != null && fragment instanceof WalletTabExchangeFragment) {
                        showDialogLoading();
                        WalletTabExchangeFragment tabExchangeFragment = (WalletTabExchangeFragment) fragment;
                        String inputMoney = tabExchangeFragment.getInputMoney();
                        // The entered amount is scaled by 100 into hundredths; for example, 12.5
                        // becomes 1250.
                        walletVM.requestWithdraw(StringParser.multiply(inputMoney, "100"));
                    }
                }
            }
        });

        // 提现结果
        walletVM.withdrawResult.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> stringLiveDataResult) {
                // Closes the dialog on any outcome; the result is not inspected here.
                hideDialogLoading();
            }
        });
    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.q_tv;
    }

    @Override
    public void initVM() {
        walletVM = getViewModel(WalletVM.class);
    }


    @Override
    protected void initView() {
        // The keys match launch. A missing extra gives 0 for both values.
        userId = getIntent().getLongExtra("uid", 0);
        amount = getIntent().getDoubleExtra("mount", 0);
        //标题
        titleBar = findViewById(R.id.commonTitleBar);
        viewPager = findViewById(R.id.vpWallet);
        tabOneText = findViewById(R.id.tvTabTextOne);
        tabTwoText = findViewById(R.id.tvTabTextTwo);
        tabTwoTipText = findViewById(R.id.tvTabTextTwoTip);
        tabOneView = findViewById(R.id.vTabOne);
        tabTwoView = findViewById(R.id.vTabTwo);
        submitButton = findViewById(R.id.btSubmit);

        //显示余额
        countText = findViewById(R.id.tk_count);
        // Shown as the balance refresh shows it; for example, 123.45 becomes "123.45".
        countText.setText(StringUtils.formatMoney(String.valueOf(amount)));

        // Order matters: index 0 is the wallet page and index 1 the exchange page. The submit
        // handler and the page callback rely on this.
        fragments = new ArrayList<>();
        // 钱包fragment
        fragments.add(WalletTabFragment.newInstance(userId, amount));
        //根据渠道开关决定 适配器中是否需要兑换页
        boolean giftExchangeSwitchOn = ChannelInfoManager.INSTANCE.isGiftExchangeSwitchOn();
        // When the switch is off, the second tab's text, tip and underline are hidden, so only the
        // pay page can be reached.
        if (giftExchangeSwitchOn) {
            // 提现页面
            fragments.add(WalletTabExchangeFragment.newInstance());
            tabTwoView.setVisibility(View.VISIBLE);
            tabTwoText.setVisibility(View.VISIBLE);
            tabTwoTipText.setVisibility(View.VISIBLE);
        } else {
            tabTwoView.setVisibility(View.GONE);
            tabTwoText.setVisibility(View.GONE);
            tabTwoTipText.setVisibility(View.GONE);
        }
        ViewPager2FragmentStateAdapter adapter =
                new ViewPager2FragmentStateAdapter(this, fragments);
        viewPager.setAdapter(adapter);
        // With the limit equal to the page count, every page stays created. That keeps the
        // exchange page and its input alive for the submit handler.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Any position other than 0 can only be the exchange page, since there are at most
                // two pages.
                if (position == 0) {
                    // 支付
                    showPayState();
                } else {
                    // 兑换
                    showExchangeState();
                }
            }
        });
        tabOneText.setOnClickListener(view -> selectTabOne(view));
        tabTwoText.setOnClickListener(view -> selectTabTwo(view));
        // Triggers selectTabOne, which selects page 0 and shows the pay state; the highlight call
        // then repeats the same colours.
        tabOneText.performClick();
        setTabHighlight(true);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View view) {
    }
}
