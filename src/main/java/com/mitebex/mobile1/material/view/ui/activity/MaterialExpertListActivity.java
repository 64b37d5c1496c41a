/*
 * Shows four swipeable ranking pages, a CelebrityFragment followed by ExpertCelebrityFragment
 * pages for types 1, 2 and 3, opened at a tab picked by the caller. startWithTab stores the index
 * in the intent, getIntentData reads it into tabIndex, and initView builds titles and pages, wires
 * the pager to the tab strip and selects that tab. Header buttons go back, to the subscription
 * screen or login, or to search, and every back press posts a refresh signal first.
 */
package com.mitebex.mobile1.material.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.statusbar.StatusBarUtils;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.ui.home.utils.NavigateToDetailUtil;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.material.view.ui.fragemnt.CelebrityFragment;
import com.mitebex.mobile1.material.view.ui.fragemnt.ExpertCelebrityFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;

/**
 * @description: 专家列表/名人堂列表
 */
public class MaterialExpertListActivity extends SystemBarActivity {
    /**
     * Titles and pages are paired by index, so both lists must keep the same order and size.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public void initVM() {

    }

    /**
     * A null activity is ignored; the index is not range-checked, and 0 to 3 match the four pages.
     */
    public static void startWithTab(Activity activity, int tabIndex) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, MaterialExpertListActivity.class);
        intent.putExtra("tabIndex", tabIndex);
        activity.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // A missing extra selects the first tab; initView reads this value, so it must be set
        // before initView runs.
        tabIndex = intent.getIntExtra("tabIndex", 0);

    }

    @Override
    public int getLayoutId() {
        return R.layout.q_iv;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.transparent).navigationBarColor(getNavigationBarColor())
                .statusBarDarkFont(false)
                .init();
    }

    private int tabIndex;

    @Override
    protected void initView() {
        View myStatusView = findView(R.id.statusView);
        int statusHeight = StatusBarUtils.getStatusBarHeight(this);
        // The status bar is made transparent in initImmersionBar, so this spacer takes its height
        // to keep content below it.
        ViewGroup.LayoutParams layoutParams = myStatusView.getLayoutParams();
        layoutParams.height = statusHeight;
        myStatusView.setLayoutParams(layoutParams);
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.iv_follow).setOnClickListener(this);
        ((ImageView) findViewById(R.id.iv_search)).setOnClickListener(this);
        SlidingTabLayout tabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
        ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);
        titles.add(AppUtils.getString(R.string.m_s));
        titles.add(StringChartEncrypt.sl + "榜");
        titles.add(AppUtils.getString(R.string.m_l));
        titles.add(AppUtils.getString(R.string.m_o));
        fragments.add(CelebrityFragment.newInstance());
        fragments.add(ExpertCelebrityFragment.newInstance(1));
        fragments.add(ExpertCelebrityFragment.newInstance(2));
        fragments.add(ExpertCelebrityFragment.newInstance(3));
        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments);
        // Keeping as many offscreen pages as there are fragments means all four stay alive and
        // keep their state while swiping.
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.setAdapter(adapter);
        tabLayout.setViewPager(viewpager, titles);
        // Runs after binding so selecting the tab also moves the pager to that page.
        tabLayout.setCurrentTab(tabIndex);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // Only a switch to another tab vibrates; reselecting does nothing.
                VibratorManager.INSTANCE.vibrate();
            }

            @Override
            public void onTabReselect(int i) {


            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindEvent() {

    }


    @Override
    public void onBackPressed() {
        // Posted before finishing, on every back press including the ivBack button, with an empty
        // string as payload.
        LiveEventBus.get("KEY_REFRESH_SUBSCRIBE_ACTIVITY").post("");
        super.onBackPressed();
    }

    @Override
    protected void processClick(View view) {
        int id = view.getId();
        if (R.id.ivBack == id) {
            onBackPressed();
        } else if (R.id.iv_follow == id) {
            if (NavigateToDetailUtil.isLoggedIn()) {
                // Logged-out users are sent to login instead of the subscription list.
                MySubscribeActivity.start(mContext, 103);
            } else {
                NavigateToDetailUtil.toLogin(this);
            }
        } else if (R.id.iv_search == id) {
            MaterialSpecialSearchActivity.start(this);
        }
    }
}
