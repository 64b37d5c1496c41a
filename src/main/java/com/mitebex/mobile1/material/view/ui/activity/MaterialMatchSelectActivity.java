/*
 * Lets a user pick matches across two MaterialFootBallSelectFragment pages, with sport types "1"
 * and "2", and gates a publish mode on the user's expert state. materialState starts at -2,
 * meaning never fetched, and is filled by the viewModel.materialUserData observer; initData,
 * onResume and a login-success event request it. A publish tap while the state is unknown sets
 * publishPending and fetches, and when state 1 arrives with publishPending set the observer
 * replays the tap. Event bus subscriptions close the screen on a finish-match event and pass
 * per-tab selection counts on to onMatchSelected.
 */
package com.mitebex.mobile1.material.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.github.skin.support.content.res.SkinCompatResources;
import com.gyf.immersionbar.ImmersionBar;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.OnSingleClickListener;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.common.widget.ScoreInfoTabLayout;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.MaterialParams;
import com.mitebex.mobile1.information.ui.home.utils.NavigateToDetailUtil;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.material.model.entity.FinishMatchEvent;
import com.mitebex.mobile1.material.model.entity.MaterialMatchSelectParams;
import com.mitebex.mobile1.material.model.vm.MaterialMatchSelectVM;
import com.mitebex.mobile1.material.util.EventUtil;
import com.mitebex.mobile1.material.view.ui.fragemnt.MaterialBaseSelectFragment;
import com.mitebex.mobile1.material.view.ui.fragemnt.MaterialFootBallSelectFragment;
import com.mitebex.mobile1.material.view.widget.MaterialPublishTipDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @description: 选择比赛
 */
public class MaterialMatchSelectActivity extends SystemBarActivity {

    private CommonTitleBar titleBar;
    private ScoreInfoTabLayout tabLayout;
    private ViewPager viewPager;
    private MaterialFootBallSelectFragment firstFragment;
    private MaterialFootBallSelectFragment secondFragment;
    private LinearLayout sortLayout;
    private MaterialMatchSelectVM viewModel;
    /**
     * -1 and -2 are both treated as unknown by the publish tap; any value other than those and 1
     * opens authentication.
     */
    private int materialState = -2; // 专家开通状态，1开通，0，未开通
    /**
     * Set once publish mode is entered and never reset here; isPublishClicked exposes it publicly.
     */
    private boolean publishClicked;
    private ImageView publishButton;
    /**
     * Seeded from the isPublish flag of the launch params and set true by every publish tap;
     * nothing in this class sets it back to false, so each later state of 1 reaching the observer
     * replays the tap.
     */
    private boolean publishPending = false;

    public boolean isPublishClicked() {
        return publishClicked;
    }

    /*
     * 重新load数据
     */
    public void reloadData() {
        // initData refetches only when logged in and not yet an expert; any exception is printed
        // and swallowed.
        try {
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener(this::handleTitleBarAction);
        sortLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The sort row acts on the fragment of the selected tab, found by tab index.
                MaterialBaseSelectFragment currentFragment = getCurrentFragment();
                currentFragment.setupContent();
            }
        });

        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NavigateToDetailUtil.isLoggedIn()) {
                    Logan.info("0xMaterial/publish", "materialStatus=" + materialState);
                    // Fetches the unknown state and marks the click pending, so state 1 replays
                    // it.
                    if (materialState == -1 || materialState == -2) {
                        publishPending = true;
                        viewModel.getMaterialState(getUserIdString());
                        return;
                    } else if (materialState == 1) {
                        // 是专家发布金料
                        publishButton.setVisibility(View.GONE);
                        // Both pages switch to the publish layout, not only the visible one, so
                        // changing tabs keeps the same mode.
                        publishClicked = true;
                        firstFragment.updatePublishLayout();
                        secondFragment.updatePublishLayout();
                        // The tip shows once per user id: a uid of 42 gives key
                        // KEY_MATERIAL_PUBLISH_TIP42, flagged true after the first showing.
                        final String tipDialogKEY = "KEY_MATERIAL_PUBLISH_TIP" + getUserIdString();
                        boolean shown = SpUtil.getBoolean(tipDialogKEY, false);
                        if (!shown) {
                            showPublishTipDialog();
                            SpUtil.putBoolean(tipDialogKEY, true);
                        }
                    } else {
                        MaterialAuthActivity.start(MaterialMatchSelectActivity.this);
                    }
                } else {
                    // After login the login-success observer refetches the state, and because the
                    // line below marks the tap pending, a state of 1 then replays it.
                    NavigateToDetailUtil.toLogin(MaterialMatchSelectActivity.this);
                }
                // Reached on every path except the unknown-state branch, which returns after
                // setting it itself.
                publishPending = true;
            }
        });
        VibratorManager.INSTANCE.attachShock(publishButton);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    // Visibility hints follow the selected page so each fragment knows whether it
                    // is shown; only positions 0 and 1 exist.
                    firstFragment.setUserVisibleHint(true);
                    secondFragment.setUserVisibleHint(false);
                } else if (position == 1) {
                    firstFragment.setUserVisibleHint(false);
                    secondFragment.setUserVisibleHint(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //注册登录状态变化监听 登录成功
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                // Refetches so the publish gate reflects the user who just logged in.
                viewModel.getMaterialState(getUserIdString());
            }
        });
        viewModel.materialUserData.observe(this, new Observer<LiveDataResult<Integer>>() {
            @Override
            public void onChanged(LiveDataResult<Integer> integerLiveDataResult) {
                // The result's data must be non-null, since it is unboxed into the int field.
                materialState = integerLiveDataResult.getData();
                if (materialState == 1 && publishPending) {
                    // The replayed tap runs onClick again with state 1 and so enters publish mode.
                    publishButton.performClick();
                }
            }
        });

        EventUtil.observeFinishMatchEvent(this, this::onFinishMatch);
        // The key carries this instance's hashCode, so only posters that know this activity's hash
        // reach it. x is the tab index and y the count; null points and events from the tab not
        // shown are dropped.
        LiveEventBus
                .get("KEY_MATERIAL_MATCH_ON_SELECT__" + hashCode(), Point.class)
                .observe(this, new Observer<Point>() {
                    @Override
                    public void onChanged(Point point) {
                        // x 表示当前是那个 tab
                        if (point == null) {
                            return;
                        }
                        if (point.x != viewPager.getCurrentItem()) {
                            return;
                        }
                        onMatchSelected(point.y);
                    }
                });
    }

    private void onMatchSelected(int matchCount) {
    }

    private void onFinishMatch(FinishMatchEvent finishMatchEvent) {
        if (finishMatchEvent != null && finishMatchEvent.isFinishMatch()) {
            finish();
        }
    }

    /**
     * 显示 自主选片的引导 弹窗
     */
    private void showPublishTipDialog() {
        new MaterialPublishTipDialog(this).show();
    }

    /**
     * 获取 UserId
     */
    private String getUserIdString() {
        UserInfo userInfo = LoginManager.getUserInfo();
        // Returns an empty string when no user or uid exists; the result feeds state requests and
        // the tip key.
        if (userInfo != null && userInfo.getUid() != null) {
            return userInfo.getUid() + "";
        } else {
            return "";
        }
    }

    private void handleTitleBarAction(View v, int code, String title) {
        // Other title bar codes are ignored.
        if (code == 2) {
            // 关闭
            this.finish();
        }
    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.i_p;
    }

    @Override
    protected void initData() {
        // Skips the request when logged out or already known to be an expert.
        if (LoginManager.isLoggedIn() && materialState != 1) {
            viewModel.getMaterialState(getUserIdString());
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.transparent).navigationBarColor(getNavigationBarColor())
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void initVM() {
        Intent intent = getIntent();
        if (intent != null) {
            // params is set by start(); a publish request in it makes the screen enter publish
            // mode once state 1 arrives.
            Serializable params = intent.getSerializableExtra("params");
            if (params instanceof MaterialMatchSelectParams) {
                this.publishPending = ((MaterialMatchSelectParams) params).isPublish();
            }
        }
        viewModel = getViewModel(MaterialMatchSelectVM.class);
    }

    @Override
    protected void initView() {
        titleBar = (CommonTitleBar) findView(R.id.titlebar);
        publishButton = findViewById(R.id.iv_publish);
        tabLayout = (ScoreInfoTabLayout) findView(R.id.xtablayout_info);
        viewPager = (ViewPager) findView(R.id.viewPager_info);
        sortLayout = (LinearLayout) findView(R.id.layout_sort_by);
        List<Fragment> frag = new ArrayList<>();

        // Each page gets its index and sport type; page order matches the tab names below.
        MaterialParams firstParam = new MaterialParams();
        firstParam.setIndex(0);
        firstParam.setSportType("1");
        MaterialParams secondParam = new MaterialParams();
        secondParam.setIndex(1);
        secondParam.setSportType("2");

        firstFragment = MaterialFootBallSelectFragment.newInstance(firstParam);
        secondFragment = MaterialFootBallSelectFragment.newInstance(secondParam);
        frag.add(firstFragment);
        frag.add(secondFragment);
        List<String> tabNames = new ArrayList<>();
        tabNames.add(getString(R.string.m_y));
        tabNames.add(getString(R.string.m_h));
        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), frag, tabNames);
        viewPager.setAdapter(adapter);

        viewPager.setCurrentItem(0);
        tabLayout.setViewPager(viewPager);
        // Marks tab 0 selected directly so the strip starts with the first tab highlighted.
        tabLayout.onPageSelected(0);
        tabLayout.setGradientIndicatorDrawable(SkinCompatResources.getDrawable(this, R.drawable.q_ld));
        tabLayout.setUnSelectIndicatorDrawable(SkinCompatResources.getDrawable(this, R.drawable.e_zg));
        VibratorManager.INSTANCE.attachShock(tabLayout);
    }

    private MaterialBaseSelectFragment getCurrentFragment() {
        // Any tab other than 1 maps to the first fragment.
        if (tabLayout.getCurrentTab() == 1) {
            return secondFragment;
        }
        return firstFragment;
    }

    public static void start(Activity activity, MaterialMatchSelectParams params) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, MaterialMatchSelectActivity.class);
        intent.putExtra("params", params);
        // REORDER_TO_FRONT brings an existing instance in the task to the front instead of
        // stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }

    @Override
    protected void processClick(View view) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips -2, the never-fetched state that initData covers, and 1, which needs no refresh;
        // other values are refetched on every resume.
        if (materialState != 1
                && materialState != -2) {
            viewModel.getMaterialState(getUserIdString());
        }
    }
}
