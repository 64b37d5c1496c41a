/*
 * Tabbed record screen reached through the "/USER/RechargeConsumptionActivity" route or start(),
 * with recharge and spending tabs and a third exchange tab when the gift-exchange switch is on.
 * getIntentData reads the start tab and the chargeBack flag, initView sizes the status-bar spacer
 * and finds the views, and initData builds the titles and fragments lists in matching order and
 * binds them to the pager and SlidingTabLayout. The top-right recharge button shows only when the
 * channel allows recharging and is shown again on tab selection only for tab 0; tapping it either
 * opens the wallet or finishes back to the caller.
 */
package com.mitebex.mobile1.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.mitebex.mobile1.baselib.constant.RouterIntent;
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.statusbar.StatusBarUtils;
import com.mitebex.mobile1.common.widget.viewpager.NoScrollViewPager;
import com.mitebex.mobile1.manager.ChannelInfoManager;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.widget.QzWdRecordFragment;
import com.mitebex.mobile1.user.widget.RechargeFragment;
import com.mitebex.mobile1.user.widget.SpendFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/USER/RechargeConsumptionActivity")
public class RechargeConsumptionActivity extends SystemBarActivity {
    private  ImageView backButton;
    private  ImageView rechargeButton;
    private NoScrollViewPager viewPager;
    private SlidingTabLayout tabLayout;
    /**
     * Tab titles, kept index-aligned with fragments so title i labels pager page i.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * True when the caller wants the recharge button to close this page instead of opening the
     * wallet.
     */
    private boolean chargeBack;
    /**
     * Tab index selected after setup, default 0 (recharge).
     */
    private int indexType;

    @Override
    protected void bindEvent() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With chargeBack set, the page finishes back to its caller; otherwise it opens
                // the wallet.
                if (!chargeBack) {
                     RouterIntent.openWallet(RechargeConsumptionActivity.this);
                } else {
                       finish();
                }
            }
        });

    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras give tab 0 and chargeBack false.
            indexType = intent.getIntExtra("indexType", 0);
            chargeBack = intent.getBooleanExtra("chargeBack", false);
        }
    }

    /**
     * Puts the two extras that getIntentData reads; the context must be able to start an activity
     * directly, since no new-task flag is added.
     */
    public static void start(Context context, boolean chargeBack, int indexType) {
        Intent intent = new Intent();
        intent.setClass(context, RechargeConsumptionActivity.class);
        intent.putExtra("indexType", indexType);
        intent.putExtra("chargeBack", chargeBack);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.q_4z;
    }

    @Override
    protected void initImmersionBar() {
        // The status bar is made transparent, which is why initView pads the layout with a
        // status-bar-height spacer view.
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(getNavigationBarColor())
                .statusBarDarkFont(true)
                .init();
    }
    @Override
    protected void initData() {
        titles.add("充值");
        titles.add("消费");

        // Order matters: page 0 is recharge and page 1 is spending, matching titles and the
        // position == 0 check in the tab listener.
        fragments.add(new RechargeFragment());
        fragments.add(SpendFragment.newInstance(1));

        // With the switch off there are only two tabs, so valid indexType values are 0 and 1; with
        // it on, 2 selects exchange.
        if (ChannelInfoManager.INSTANCE.isGiftExchangeSwitchOn()) {
            titles.add("兑换");
            fragments.add(new QzWdRecordFragment());
        }

        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        tabLayout.setViewPager(viewPager, titles);
        // The start tab is set before the select listener is attached, so the button visibility
        // from initView stays until the user changes tabs.
        tabLayout.setCurrentTab(indexType);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                VibratorManager.INSTANCE.vibrate();
                // Every tab switch vibrates, and the button stays visible only on tab 0 with
                // recharge allowed; on tab 1 or 2 it is hidden.
                rechargeButton.setVisibility((ChannelInfoManager.INSTANCE.isShowRecharge() && position == 0) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void initView() {
        View statusView = findView(R.id.statusView);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams statusViewParams = statusView.getLayoutParams();
        // The spacer height equals the measured status bar height, keeping the toolbar below the
        // transparent status bar.
        statusViewParams.height = statusBarHeight;
        statusView.setLayoutParams(statusViewParams);

        backButton = (ImageView) findViewById(R.id.iv_attention_back);
        rechargeButton = (ImageView) findViewById(R.id.iv_recharge);
        tabLayout = (SlidingTabLayout) findViewById(R.id.x_tab_layout_attention);
        viewPager = (NoScrollViewPager) findViewById(R.id.vp_attention);

        // Initial visibility depends only on the channel flag, not on which tab indexType selects.
        rechargeButton.setVisibility(ChannelInfoManager.INSTANCE.isShowRecharge() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void processClick(View v) {

    }
}
