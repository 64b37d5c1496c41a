/*
 * Builds a wealth screen: a sliding tab strip over a ViewPager whose tabs depend on whether
 * LoginManager returns an anchor record for the user. getIntentData fetches that record, and
 * initView reads it to choose the pages. With a record there are two tabs, anchor first and wallet
 * second. Without one only the wallet tab exists and the strip's underline is hidden.
 */
package com.mitebex.mobile1.user.ui.account.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.mitebex.mobile1.baselib.data.UserAnchor;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.statusbar.StatusBarUtils;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.ui.account.fragment.AnchorFragment;
import com.mitebex.mobile1.user.ui.account.fragment.WalletFragment;

import java.util.ArrayList;

/**
 * 财富页：主播与钱包tab
 * **/
public class UserWealthActivity extends SystemBarActivity {
    private ImageView backButton;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    private ArrayList<String> tabTitles =new ArrayList<>();
    private ArrayList<Fragment> tabFragments = new ArrayList<>();

    private UserAnchor anchor;

    @Override
    protected void bindEvent() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // initView reads anchor to build the tab lists, so this must run first. A null result
        // drops the anchor tab.
        anchor = LoginManager.getUserAnchor();
    }

    @Override
    public int getLayoutId() {
        return R.layout.q_tp;
    }

    @Override
    protected void initImmersionBar() {
        // The status bar is made transparent with light icons. initView then sizes statusView to
        // the status bar height so that content starts below it.
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(getNavigationBarColor())
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void initView() {
        View statusBarRoot = findView(R.id.statusView);
        int statusBarViewHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams statusLp = statusBarRoot.getLayoutParams();
        statusLp.height = statusBarViewHeight;
        statusBarRoot.setLayoutParams(statusLp);

        backButton = findViewById(R.id.ivBack);
        tabLayout = findViewById(R.id.wealth_tab_layout);
        viewPager = findViewById(R.id.vp_wealth);

        if (anchor != null) {
            tabTitles.add(AppUtils.getString(R.string.q_iy));
            tabFragments.add(AnchorFragment.newInstance());
        } else {
            // 0x00000000 is a fully transparent ARGB colour, so the strip stays but shows no
            // underline for its single tab.
            tabLayout.setIndicatorColor(0x00000000); // 非主播身份隐藏下划线
        }

        tabTitles.add(AppUtils.getString(R.string.q_ih));
        // The wallet page is added last, so its index is 1 with an anchor and 0 without. The flag
        // is true exactly when there is no anchor record.
        tabFragments.add(WalletFragment.newInstance(anchor == null));
        CommonFragmentStateAdapter stateAdapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), tabFragments);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(stateAdapter);
        // Titles and fragments are filled in step, so index i of each list is the same tab. Adding
        // to only one list would mislabel the pages.
        tabLayout.setViewPager(viewPager, tabTitles); // 绑定ViewPager
        tabLayout.setCurrentTab(0);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Vibrates on a change of tab only; tapping the current tab again does nothing.
                VibratorManager.INSTANCE.vibrate();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View view) {

    }
}
