/*
 * Shows a competition's standings split by group: it loads the season's group tabs through
 * MatchLibIntegralVM, builds one tab view per group and shows one child fragment per group in
 * fl_integral_container. Each child is kept in the child fragment manager under its group name, so
 * reselecting a group reuses the cached child with new parameters, unless its promotionFlag now
 * calls for the other child class (MatchLibIntegralFragmentNewSub or
 * MatchLibIntegralFragmentNewTaoTai). The season comes from the host activity at start and later
 * from season-select events on LiveEventBus, and each one reloads the tabs. A floating filter tab
 * turns its selection into a filter code and passes it to the current child.
 */
package com.mitebex.mobile1.score.ui.match.score.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.mitebex.mobile1.base.ScreenUtils;
import com.mitebex.mobile1.baselib.api.data.HidePageLoading;
import com.mitebex.mobile1.baselib.api.data.IntegralTabBean;
import com.mitebex.mobile1.baselib.api.data.MatchLibSeason;
import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshIntervalFragment;
import com.mitebex.mobile1.common.base.LifecycleHandler;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.utils.AnimUtil;
import com.mitebex.mobile1.common.utils.OnSingleClickListener;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.match.score.activity.MatchLibDetailActivity;
import com.mitebex.mobile1.score.ui.match.score.presenter.MatchLibIntegralVM;
import com.mitebex.mobile1.score.ui.match.widget.MatchFloatTab;
import com.mitebex.mobile1.utils.DpUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public class MatchLibIntegralFragmentNew extends BaseRefreshIntervalFragment {

    private SmartRefreshLayout refreshLayout;
    private NestedScrollView scrollView;
    private LinearLayout tabContainer;
    private FrameLayout integralContainer;
    private PlaceholderView placeholderView;
    private MatchFloatTab matchFloatTab;
    private MatchLibIntegralVM viewModel;
    protected LifecycleHandler lifecycleHandler;

    private Fragment currentFragment;
    private String seasonId;//赛季id
    private String recentSeasonId;
    private int sportType = 1;
    private int filterType = 1;//1全场 2主场 3客场 4上半场 5下半场 10篮球全场 11篮球主场 12篮球客场
    /**
     * True only while the shown child is a MatchLibIntegralFragmentNewSub; it decides whether
     * releasing a touch on the scroll view brings the floating tab back.
     */
    private boolean floatTabPending = false;

    // 切换显示对应小组的积分榜
    private void switchTab(String groupId, String tabName, int type, boolean promotionFlag) {
        // Set first, so a promotion group turns off the floating tab's reappearance before any
        // fragment work.
        floatTabPending = !promotionFlag;
        //切换
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Children are tagged by group name, so two groups with the same name would share one tag
        // and one child.
        Fragment fragment = fm.findFragmentByTag(tabName);
        // A cached child of the other kind is replaced by a new one of the needed kind.
        if (fragment != null && promotionFlag != (fragment instanceof MatchLibIntegralFragmentNewTaoTai)) {
            transaction.remove(fragment);
            // Clearing the reference keeps the hide step below from acting on a fragment this
            // transaction removes.
            if (fragment == currentFragment) {
                currentFragment = null;
            }
            fragment = null;
        }
        if (!promotionFlag) {
            if (fragment == null) {
                // type is 1 for the first render and the current filterType when a tab is clicked.
                fragment = MatchLibIntegralFragmentNewSub.newInstance(groupId, seasonId, recentSeasonId, type, tabName, sportType);
                transaction.add(R.id.fl_integral_container, fragment, tabName);
            } else {
                ((MatchLibIntegralFragmentNewSub) fragment).updateParams(groupId, seasonId, type, sportType);
                ((MatchLibIntegralFragmentNewSub) fragment).initData();
            }
        } else {
            // The floating filter is hidden because its listener only drives
            // MatchLibIntegralFragmentNewSub children.
            matchFloatTab.setVisibility(View.GONE);
            if (fragment == null) {
                fragment = MatchLibIntegralFragmentNewTaoTai.newInstance(groupId, seasonId, recentSeasonId, type, tabName, sportType);
                transaction.add(R.id.fl_integral_container, fragment, tabName);
            } else {
                ((MatchLibIntegralFragmentNewTaoTai) fragment).setIntegralParams(groupId, seasonId, type, sportType);
                ((MatchLibIntegralFragmentNewTaoTai) fragment).initData();
            }
        }
        // When the same child is selected again, hide followed by show in one transaction leaves
        // it visible.
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        transaction.show(fragment);
        currentFragment = fragment;
        // commitAllowingStateLoss lets the switch run even after state was saved, though such a
        // transaction may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Both values go into arguments and are read back in getIntentData.
     */
    public static MatchLibIntegralFragmentNew newInstance(int type, String recentSeasonId) {
        Bundle bundle = new Bundle();
        bundle.putInt("MATCH_LIB_SPORT_TYPE", type);
        bundle.putString("recentlySeasonId", recentSeasonId);
        MatchLibIntegralFragmentNew fragment = new MatchLibIntegralFragmentNew();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void loadData() {
        // Refresh path: reloads the tabs for the current seasonId without the full-page loader
        // that initData shows.
        viewModel.loadIntegralTabs(seasonId);
    }

    @Override
    protected void bindEvent() {
        // Data renders the tabs, a result without data shows its error message, and a null result
        // shows the default empty page; in both empty cases the tab row and floating tab are
        // hidden.
        viewModel.integralTabsLive.observe(this, new Observer<LiveDataResult<List<IntegralTabBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<IntegralTabBean>> result) {
                hideDialogLoading();
                hidePageLoading();
                if (result != null && result.getData() != null) {
                    List<IntegralTabBean> data = result.getData();
                    renderTabs(data);
                } else if (result != null && result.getData() == null) {
                    showPageEmpty(result.getErrorMsg());
                    tabContainer.setVisibility(View.GONE);
                    matchFloatTab.setVisibility(View.GONE);
                } else {
                    showPageEmpty();
                    tabContainer.setVisibility(View.GONE);
                    matchFloatTab.setVisibility(View.GONE);
                }
            }
        });
        // Each known MatchEnum code maps to the numeric filter in the filterType comment; an
        // unknown code keeps the previous filterType.
        matchFloatTab.setOnMatchTabSelectedListener(new MatchFloatTab.OnMatchTabSelectedListener() {
            @Override
            public void onMatchTabSelected(String tabName, int tag) {
                if (tag == MatchEnum.MATCH_FOOTBALL_ALL.code) {
                    filterType = 1;
                } else if (tag == MatchEnum.MATCH_FOOTBALL_HOST.code) {
                    filterType = 2;
                } else if (tag == MatchEnum.MATCH_FOOTBALL_AWAY.code) {
                    filterType = 3;
                } else if (tag == MatchEnum.MATCH_FOOTBALL_HALF_UP.code) {
                    filterType = 4;
                } else if (tag == MatchEnum.MATCH_FOOTBALL_HALF_DOWN.code) {
                    filterType = 5;
                } else if (tag == MatchEnum.MATCH_BASKETBALL_ALL.code) {
                    filterType = 10;
                } else if (tag == MatchEnum.MATCH_BASKETBALL_HOST.code) {
                    filterType = 11;
                } else if (tag == MatchEnum.MATCH_BASKETBALL_AWAY.code) {
                    filterType = 12;
                }
                ((MatchLibIntegralFragmentNewSub) currentFragment).reloadWithSubType(filterType);
            }
        });
        // Children post this event whenever their scores arrive, so this page's loaders clear once
        // the child has a result.
        LiveEventBus.get("KEY_HIDE_LAST_PAGE_LOADING", HidePageLoading.class).observe(this, new Observer<HidePageLoading>() {
            @Override
            public void onChanged(HidePageLoading hidePageLoading) {
                hideDialogLoading();
                hidePageLoading();
            }
        });
        // A season with a blank id is ignored; otherwise it becomes the current season and the
        // tabs reload.
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).observe(this, new Observer<MatchLibSeason>() {
            @Override
            public void onChanged(MatchLibSeason data) {
                if (data != null && !TextUtils.isEmpty(data.getSeasonId())) {
                    seasonId = data.getSeasonId();
                    // The full-page loader appears only when the event names the 积分 tab; the
                    // reload happens either way.
                    if ("积分".equals(data.getTabName())) {
                        showPageLoading();
                    }
                    viewModel.loadIntegralTabs(seasonId);
                }
            }
        });
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getArguments() != null) {
            // getInt gives 0 when the key is absent.
            sportType = getArguments().getInt("MATCH_LIB_SPORT_TYPE");
            recentSeasonId = getArguments().getString("recentlySeasonId");
        }
        // Only a MatchLibDetailActivity host supplies the starting season; otherwise seasonId
        // stays null until a season event arrives.
        if (getActivity() instanceof MatchLibDetailActivity) {
            seasonId = ((MatchLibDetailActivity) getActivity()).getSeasonId();
        }
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q_vp;
    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // First load shows the full-page loader; renderTabs or the empty handling in bindEvent
        // decides what replaces it.
        showPageLoading();
        viewModel.loadIntegralTabs(seasonId);
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MatchLibIntegralVM.class);
        lifecycleHandler = new LifecycleHandler(this);
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.srl_integral_refresh_layout);
        refreshLayout.setOnRefreshListener(getOnRefreshListener());
        scrollView = findViewById(R.id.nestedScrollView);
        tabContainer = findViewById(R.id.ll_tab_container);
        integralContainer = findViewById(R.id.fl_integral_container);
        placeholderView = findViewById(R.id.placeholder);
        matchFloatTab = findViewById(R.id.matchFloatTabIntegral);

        matchFloatTab.setSportType(sportType);

        //控制悬浮TAB的显示与隐藏
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (floatTabPending) {
                            animateFloatTab();
                        }
                        break;
                    case MotionEvent.ACTION_SCROLL:
                    case MotionEvent.ACTION_MOVE:
                        matchFloatTab.setVisibility(View.GONE);
                        break;
                }
                return false;
            }
        });
        // Pull-to-refresh is switched off even though a refresh listener is attached above.
        setRefreshEnabled(false);
    }

    private void animateFloatTab() {
        if (matchFloatTab != null) {
            AnimUtil.showView(matchFloatTab, 50L);
        }
    }

    /**
     * Rebuilds the tab row from scratch and shows the first group's standings.
     */
    private void renderTabs(List<IntegralTabBean> data) {
        if (data != null && data.size() > 0) {
            //先删除所有的TAB
            tabContainer.removeAllViews();
            int size = data.size();
            if (size == 1) {
                //联赛只有1个小组的时候，不展示切换 TAB，直接展示积分榜
                tabContainer.setVisibility(View.GONE);
                // A single group opens with type 1 and no tab row.
                switchTab(data.get(0).getGroupId(), data.get(0).getGroupName(), 1, data.get(0).promotionFlag);
                return;
            }
            //渲染TAB
            int screeWidth = ScreenUtils.getScreenWidth();
            for (int i = 0; i < size; i++) {
                TextView tabView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.q_qd, null);
                tabView.setText(data.get(i).getGroupName());
                if (i == 0) {
                    tabView.setSelected(true);
                    // The first tab is shown with type 1; filterType itself is not reset here.
                    switchTab(data.get(i).getGroupId(), data.get(i).getGroupName(), 1, data.get(i).promotionFlag);
                } else {
                    tabView.setSelected(false);
                }
                LinearLayout.LayoutParams layoutParams = null;
                if (size <= 4) {
                    layoutParams = new LinearLayout.LayoutParams(screeWidth / size - DpUtil.dp2px(16.0F), DpUtil.dp2px(32.0F));
                } else {
                    layoutParams = new LinearLayout.LayoutParams(DpUtil.dp2px(100.0F), DpUtil.dp2px(32.0F));
                }
                // Every tab gets a 12 dp left margin and the last one also a 12 dp right margin.
                layoutParams.leftMargin = DpUtil.dp2px(12.0F);
                if (i == size - 1) {
                    layoutParams.rightMargin = DpUtil.dp2px(12.0F);
                }
                tabView.setLayoutParams(layoutParams);
                tabContainer.addView(tabView);
                // The index is copied into a final local so the click listener can look up its
                // group in data.
                final int finalIndex = i;
                tabView.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        VibratorManager.INSTANCE.vibrate();
                        // A clicked group opens with the current filterType, so the chosen filter
                        // carries over between groups.
                        switchTab(data.get(finalIndex).getGroupId(), data.get(finalIndex).getGroupName(), filterType, data.get(finalIndex).promotionFlag);
                        updateTabSelection(finalIndex);
                    }
                });
            }
            tabContainer.setVisibility(View.VISIBLE);
        } else {
            // An empty or null list hides both tab rows and shows the 暂无数据 empty page.
            tabContainer.setVisibility(View.GONE);
            matchFloatTab.setVisibility(View.GONE);
            showPageEmpty("暂无数据");
        }
    }

    // 更新选中状态的方法
    private void updateTabSelection(int selectedIndex) {
        if (tabContainer != null && tabContainer.getChildCount() > 0) {
            for (int i = 0; i < tabContainer.getChildCount(); i++) {
                // The cast holds because renderTabs only adds inflated TextViews to this
                // container.
                TextView child = (TextView) tabContainer.getChildAt(i);
                if (i == selectedIndex) {
                    child.setSelected(true);
                } else {
                    child.setSelected(false);
                }
            }
        }
    }
}
