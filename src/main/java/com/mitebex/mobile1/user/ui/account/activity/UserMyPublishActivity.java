/*
 * Shows the logged-in user's published content in tabs chosen by the user's roles. initData asks
 * MyPublishVM to load the user's PersonalInfo. bindEvent observes the result, and the retry
 * listener repeats the same request. Both rely on initVM having set viewModel. When data arrives,
 * bindPersonalInfo appends a title and a fragment to two lists in matching order, with each count
 * shown in its title. It then binds those lists to the pager and the tab layout.
 */
package com.mitebex.mobile1.user.ui.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.OnSingleClickListener;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.information.data.AnchorZoneParams;
import com.mitebex.mobile1.information.data.PersonalInfo;
import com.mitebex.mobile1.information.data.ZoneParams;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.ui.account.activity.vm.MyPublishVM;

import java.util.ArrayList;

public class UserMyPublishActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private PlaceholderView placeholderView;
    private CommonFragmentStateAdapter pagerAdapter;
    /**
     * Filled only by bindPersonalInfo, in step with `titles`, so index i of each describes the
     * same tab.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    private MyPublishVM viewModel;
    private RelativeLayout tabContainer;

    @Override
    public int getLayoutId() {
        return R.layout.q_7c;
    }

    @Override
    protected void initVM() {
        // Must run before initData and bindEvent, since both use viewModel.
        viewModel = getViewModel(MyPublishVM.class);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        placeholderView = findViewById(R.id.placeView);
        tabContainer = findViewById(R.id.rl_tab_container);
        tabLayout = findViewById(R.id.xtablayout_info);
        viewPager = findViewById(R.id.viewpager);

    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
    }

    @Override
    protected void initData() {

        UserInfo userInfo = LoginManager.getUserInfo();
        // With no logged-in user, no loader is shown and no request is made.
        if (userInfo != null) {
            showPageLoading();
            viewModel.loadPersonalInfo(userInfo.getUid());
        }
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener((view, action, extra) -> onTitleBarClick(view, action, extra));

        // Every result hides the loader. Success with data binds the tabs, success without data
        // shows the empty page, and failure shows the error page with an empty message.
        viewModel.personalInfo.observe(this, new Observer<LiveDataResult<PersonalInfo>>() {
            @Override
            public void onChanged(LiveDataResult<PersonalInfo> result) {
                hidePageLoading();
                if (result.isSuccessed()) {
                    if (result.getData() != null) {
                        PersonalInfo personalInfo = result.getData();
                        bindPersonalInfo(personalInfo);
                    } else {
                        showPageEmpty();
                    }
                } else {
                    showPageError("");
                }
            }
        });


        // Retry re-reads the logged-in user and repeats initData's request.
        setPageErrorRetryListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // 重试
                UserInfo originInfo = LoginManager.getUserInfo();
                if (originInfo != null) {
                    showPageLoading();
                    viewModel.loadPersonalInfo(originInfo.getUid());
                }
            }
        });
    }

    @Override
    protected void processClick(View view) {

    }

    private void bindPersonalInfo(PersonalInfo personalInfo) {
        // The tab strip is shown if the user is an anchor or either flag is nonzero. The tabs
        // added below check the flags against exactly 1. For example, an anchor with isEditor 1
        // and isProphecyAuthor 0 gets the tabs 帖子, 动态 and 头条, with three fragments.
        if (personalInfo.isAnchor() || personalInfo.getIsEditor() != 0 || personalInfo.getIsProphecyAuthor() != 0) {
            tabContainer.setVisibility(View.VISIBLE);
            // 帖子
            titles.add("帖子(" + personalInfo.getPostCount() + ")");
            Fragment postZoneFragment = (Fragment) ARouter.getInstance().build("/INFORMATION/PersonalPostReleaseFragment")
                    .navigation();
            Bundle postArgs = new Bundle();
            // The post fragment gets its ZoneParams through setArguments under "params". The
            // params hold the user id as a string and this activity's hashCode.
            postArgs.putSerializable("params", new ZoneParams()
                    .setUserId("" + personalInfo.getUserId())
                    .setParentHashCode(hashCode()));
            postZoneFragment.setArguments(postArgs);
            fragments.add(postZoneFragment);

            // 动态
            if (personalInfo.isAnchor()) {
                titles.add("动态(" + personalInfo.getDynamicCount() + ")");
                // The dynamic tab's params carry the anchor id, the user id as a string, index 0
                // and this activity's hashCode.
                AnchorZoneParams anchorZoneParams = (AnchorZoneParams) new AnchorZoneParams()
                        .setAnchorId(personalInfo.getAnchorId())
                        .setUserId("" + personalInfo.getUserId())
                        .setIndex(0)
                        .setParentHashCode(hashCode());
                Fragment anchorDynamicFragment = (Fragment) ARouter.getInstance().build("/LIVEzone/AnchorDynamicFragment")
                        .withSerializable("params", anchorZoneParams).navigation();
                fragments.add(anchorDynamicFragment);
            }

            // 情报料
            if (personalInfo.getIsProphecyAuthor() == 1) {
                titles.add("有料(" + personalInfo.getInformationCount() + ")");

                // The material fragment gets a fresh PersonalInfo holding only the user id, under
                // the key "personalInfo".
                PersonalInfo infoParams = new PersonalInfo();
                infoParams.setUserId(personalInfo.getUserId());
                Fragment materialFragment = (Fragment) ARouter.getInstance().build("/INFORMATION/MaterialPublishFragment")
                        .withSerializable("personalInfo", infoParams).navigation();
                fragments.add(materialFragment);
            }

            // 头条
            if (personalInfo.getIsEditor() == 1) {
                titles.add("头条(" + personalInfo.getArticleCount() + ")");
                // The headline fragment gets the user id as a string, type -1, index 0 and this
                // activity's hashCode as separate extras.
                Fragment infoZoneFragment = (Fragment) ARouter.getInstance().build("/INFORMATION/InfoZonePublishFragment")
                        .withString("personal_user_id", "" + personalInfo.getUserId())
                        .withInt("type", -1)
                        .withInt("index", 0)
                        .withInt("parentHashCode", hashCode())
                        .navigation();
                fragments.add(infoZoneFragment);
            }
        } else {
            // A user with no role hides the tab strip and gets only the post tab.
            tabContainer.setVisibility(View.GONE);
            // 帖子
            titles.add("帖子(" + personalInfo.getPostCount() + ")");
            Fragment postZoneFragment = (Fragment) ARouter.getInstance().build("/INFORMATION/PersonalPostReleaseFragment")
                    .navigation();
            Bundle postArgs = new Bundle();
            postArgs.putSerializable("params", new ZoneParams()
                    .setUserId("" + personalInfo.getUserId())
                    .setParentHashCode(hashCode()));
            postZoneFragment.setArguments(postArgs);
            fragments.add(postZoneFragment);
        }

        // The adapter is built without titles; the titles go to the tab layout in setViewPager, in
        // the same order as the fragments.
        pagerAdapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the number of tabs built, from 1 to 4, so every page stays alive.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager, titles);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Vibrates only when a different tab is selected.
                VibratorManager.INSTANCE.vibrate();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // Exposes the placeholder view found in initView to the base class.
        return placeholderView;
    }

    private void onTitleBarClick(View view, int action, String extra) {
        // Title-bar actions 1 and 2 both close the screen.
        if (action == 2
                ||action == 1 ) {
            finish();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
