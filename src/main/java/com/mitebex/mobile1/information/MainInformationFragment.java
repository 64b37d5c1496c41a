/*
 * Shows a tab strip over a swipeable pager whose pages come from a server-supplied label list.
 * initData shows the loading state and asks InfoTabVM for tabs, and the tabs observer set up in
 * bindEvent then shows the empty or error placeholder or passes the labels to setupTabs. setupTabs
 * builds the title and page lists together on a background task. On the UI thread it swaps them
 * into the fields, installs a new adapter and listeners, and selects the first tab. initVM must
 * run before bindEvent and initData, and bindViews before any placeholder call, because those
 * steps dereference viewModel and placeholderView.
 */
package com.mitebex.mobile1.information;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter;
import com.mitebex.mobile1.common.base.H5WebFragment;
import com.mitebex.mobile1.common.base.LifecycleHandler;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.config.index.IndexConfig;
import com.mitebex.mobile1.config.index.IndexInfoConfig;
import com.mitebex.mobile1.information.ui.home.bean.TabEntity;
import com.mitebex.mobile1.information.ui.home.view.InfoHotListFragment;
import com.mitebex.mobile1.information.ui.home.view.InfoNewsListFragment;
import com.mitebex.mobile1.information.ui.home.view.InfoVideoListFragment;
import com.mitebex.mobile1.information.ui.home.vm.InfoTabVM;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.micro_video.fragment.MicroVideoHomeFragment;
import com.mitebex.mobile1.rxjava.RxJavaUtils;
import com.mitebex.mobile1.rxjava.task.RxAsyncTask;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/INFORMATION/MainInformationFragment")
public class MainInformationFragment extends BaseRefreshFragment {

    // TabLayout
    private SlidingTabLayout tabLayout;
    // ViewPager
    private ViewPager viewPager;
    /**
     * Shows the loading, empty and error states and is hidden once tabs are ready;
     * getPlaceholderView also hands it to the base class.
     */
    private PlaceholderView placeholderView;

    // Fragment列表
    private ArrayList<Fragment> fragments;
    /**
     * Tab titles, index-aligned with fragments so that title i labels page i; setupTabs replaces
     * both lists together on the UI thread.
     */
    private ArrayList<String> titles;

    // ViewPager适配器
    private CommonFragmentStateAdapter pagerAdapter;
    /**
     * Kept so that a rebuild of the tabs can remove the previous listener before adding a new one;
     * without it each reload would stack another listener on the pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Set in initVM and null before that, so bindEvent and initData depend on initVM having run
     * first.
     */
    private InfoTabVM viewModel;

    // 生命周期管理
    private LifecycleHandler lifecycleHandler = new LifecycleHandler(this);

    @Override
    public int getLayoutId() {
        // Layout holding the tab layout, pager and placeholder ids that bindViews looks up.
        return R.layout.i_y;
    }

    @Override
    public void initView() {
        bindViews();
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public boolean enableLazyData() {
        // Returns true to opt into the base class's lazy data loading.
        return true;
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(InfoTabVM.class);
    }

    @Override
    protected void bindEvent() {
        // Retry is wired before observing, so any error page shown by the observer already has a
        // working retry action.
        bindPageErrorRetry();
        bindExtraEvents();

        // Results are handled in one place: an error shows the error page, a null entity or a null
        // or empty label list shows the empty page, and otherwise the placeholder is hidden and
        // the tabs are built.
        viewModel.tabs.observe(this, new LiveDataObserver<TabEntity>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // 错误时显示错误页面
                showPageError(AppUtils.getString(R.string.v_d));
            }

            @Override
            public void onSuccess(TabEntity data) {
                if (data == null) {
                    showPageEmpty(AppUtils.getString(R.string.v_5));
                    return;
                }
                List<TabEntity.CustomLablesBean> customLableList = data.getCustomLables();
                // A null list and an empty list are treated alike, so setupTabs is reached only
                // with at least one label.
                if (customLableList == null || customLableList.size() == 0) {
                    showPageEmpty(AppUtils.getString(R.string.v_5));
                    return;
                } else {
                    // 隐藏占位视图，显示列表
                    placeholderView.hide();

                    // 初始化Tab
                    setupTabs(customLableList);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The loading state comes first, and the observer later replaces it or hides it; retry
        // calls this same method to start over.
        showPageLoading();
        viewModel.loadTabs();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * 处理重试按钮点击事件
     */
    private void onRetryClick(View view) {
        // Retry reruns the whole load, showing the loading state and then a fresh loadTabs request
        // whose result the existing observer handles again.
        initData();
    }

    /**
     * 设置Tab和Fragment
     */
    private void setupTabs(List<TabEntity.CustomLablesBean> customLableList) {
        try {
            // Pages are built off the main thread in doInThread and reach the fragment's fields
            // only in doInUIThread, so the pager never sees a half-built list; exceptions raised
            // while scheduling the task are caught and printed here.
            RxJavaUtils.execute(new RxAsyncTask<List<TabEntity.CustomLablesBean>, String>(
                    customLableList) {
                // Filled by doInThread and read by doInUIThread; the task instance carries the
                // lists between threads instead of the background code writing the fragment's
                // fields.
                private ArrayList<Fragment> builtFragments;
                private ArrayList<String> builtTitles;

                @Override
                public String doInThread(List<TabEntity.CustomLablesBean> customLables) {
                    ArrayList<Fragment> fragments = new ArrayList<>();
                    ArrayList<String> titles = new ArrayList<>();
                    // Assigned before the null check, so doInUIThread gets non-null lists even
                    // when customLables is null; they are then empty.
                    builtFragments = fragments;
                    builtTitles = titles;

                    if (customLables == null) {
                        return "";
                    }

                    for (TabEntity.CustomLablesBean customLable : customLables) {

                        String tabName = customLable.getName();
                        String tabId = customLable.getId();
                        int lableType = customLable.getLableType();
                        String categoryId = customLable.getCategoryId();
                        String mediaType = customLable.getMediaType();
                        String sportType = customLable.getSportType();
                        String jumpUrl = customLable.getJumpUrl();


                        // Label id "29" is matched case-insensitively before the type switch and
                        // produces a MicroVideoHomeFragment page only when IndexConfig allows it;
                        // continue skips the switch in both cases, so the label never falls
                        // through to the other branches.
                        if ("29".equalsIgnoreCase(customLable.getId())) {
                            if (IndexConfig.isMicroVideoIndexEnabled()) {
                                // 微视频
                                titles.add(customLable.getName());
                                fragments.add(MicroVideoHomeFragment.newInstance());
                            }
                            continue;
                        }

                        // lableType 0 builds a news list, 1 a web page at jumpUrl, and any other
                        // value a hot list. In every branch a title is added only together with
                        // its page, which keeps the two lists aligned. Example: labels of types 0
                        // (mediaType "2"), 1 and 5 give a page from addTabFragment, an
                        // H5WebFragment, and an InfoHotListFragment if isInfoToggleSix is on.
                        switch (lableType) {
                            case 0:
                                // 普通新闻列表
                                if ("1".equals(mediaType)) {
                                    // 视频
                                    if (IndexInfoConfig.isInfoToggleNine()) {
                                        // A video label gets a tab only while isInfoToggleNine is
                                        // on; otherwise it produces neither a title nor a page.
                                        titles.add(nonNullText(tabName));
                                        fragments.add(InfoVideoListFragment.newInstance(tabId,
                                                nonNullText(categoryId),
                                                nonNullText(mediaType), nonNullText(sportType)));
                                    }
                                } else {
                                    // Non-video labels of type 0 go through the name-based toggles
                                    // in addTabFragment, which appends to the same two lists.
                                    addTabFragment(titles, fragments, tabName, tabId, lableType, categoryId,
                                            mediaType,
                                            sportType);

                                }
                                break;
                            case 1:
                                // H5页面
                                titles.add(nonNullText(tabName));
                                // jumpUrl is passed as received, not through nonNullText as the
                                // other fields are.
                                fragments.add(H5WebFragment.newInstance(jumpUrl));
                                break;
                            default:
                                // 默认热点列表
                                if (IndexInfoConfig.isInfoToggleSix()) {
                                    // Hot lists also receive lableType, so the type that fell into
                                    // default reaches the page.
                                    titles.add(nonNullText(tabName));
                                    fragments.add(
                                            InfoHotListFragment.newInstance(tabId, lableType,
                                                    nonNullText(categoryId), nonNullText(mediaType),
                                                    nonNullText(sportType)));
                                }
                        }
                    }
                    // doInUIThread does not use the returned string; the lists travel through
                    // builtFragments and builtTitles.
                    return "";
                }

                @Override
                public void doInUIThread(String result) {
                    // The fields are swapped before the adapter and listeners are created, so the
                    // listeners below read the new lists when they fire.
                    fragments = builtFragments;
                    titles = builtTitles;
                    // Each rebuild creates a new adapter over the child fragment manager,
                    // replacing any previous one on the pager.
                    pagerAdapter = new CommonFragmentStateAdapter(
                            getChildFragmentManager(),
                            fragments);
                    viewPager.setAdapter(pagerAdapter);
                    if (pageChangeListener != null) {
                        // Removing the old listener leaves exactly one page-change listener on the
                        // pager across reloads.
                        viewPager.removeOnPageChangeListener(pageChangeListener);
                    }
                    pageChangeListener = new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset,
                                                   int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {

                            // On selection, only news-list pages have onResume called directly,
                            // and other page types are left alone; position indexes fragments, the
                            // same list the adapter was given.
                            if (fragments.get(position) instanceof InfoNewsListFragment) {
                                Fragment fragment = fragments.get(position);
                                fragment.onResume();
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    };
                    viewPager.addOnPageChangeListener(pageChangeListener);
                    // The offscreen limit is a third of the tab count, or 3 when that third rounds
                    // down to 0. Example: 10 tabs give 3, 7 tabs give 2, and 2 tabs give 0, which
                    // becomes 3.
                    int cacheLimit = (titles.size() / 3) > 0 ? titles.size() / 3 : 3;
                    viewPager.setOffscreenPageLimit(cacheLimit);
                    // The tab layout gets the pager and the titles together; its tab count matches
                    // the adapter's pages because both lists were filled in pairs.
                    tabLayout.setViewPager(viewPager, titles);

                    tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                        @Override
                        public void onTabReselect(int position) {
                        }

                        @Override
                        public void onTabSelect(int position) {
                            // Tab taps get the same news-page onResume call as onPageSelected.
                            if (fragments.get(position) instanceof InfoNewsListFragment) {
                                Fragment fragment = fragments.get(position);
                                fragment.onResume();
                            }
                        }
                    });
                    // Every rebuild returns the selection to the first tab.
                    tabLayout.setCurrentTab(0);
                    // VibratorManager is attached to the tab layout only after its tabs exist.
                    VibratorManager.INSTANCE.attachShock(tabLayout);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Titles and pages are added to the lists passed in. The caller must pass two lists built
     * together, or titles and pages lose their pairing.
     * Names are compared exactly and case-sensitively, and each listed name has its own toggle.
     */
    private void addTabFragment(ArrayList<String> titles, ArrayList<Fragment> fragments, String tabName, String tabId,
                                int lableType,
                                String categoryId, String mediaType, String sportType) {
        // Each listed name adds a page only while its IndexInfoConfig toggle is on. Every page
        // added here is an InfoNewsListFragment with the same arguments, with null or empty text
        // turned into "", so the branches differ only in which toggle they check.
        if ("\u82f1\u8d85".equals(tabName)) {
            // 英超
            if (IndexInfoConfig.isInfoToggleEleven()) {
                titles.add(nonNullText(tabName));
                fragments.add(InfoNewsListFragment.newInstance(tabId,
                        lableType,
                        nonNullText(categoryId),
                        nonNullText(mediaType), nonNullText(sportType)));
            }
        } else if ("\u610f\u7532".equals(tabName)) {
            // 意甲
            if (IndexInfoConfig.isInfoToggleTwelve()) {
                titles.add(nonNullText(tabName));
                fragments.add(InfoNewsListFragment.newInstance(tabId,
                        lableType,
                        nonNullText(categoryId),
                        nonNullText(mediaType), nonNullText(sportType)));
            }
        } else if ("\u5fb7\u7532".equals(tabName)) {
            // 德甲
            if (IndexInfoConfig.isInfoToggleThree()) {
                titles.add(nonNullText(tabName));
                fragments.add(InfoNewsListFragment.newInstance(tabId,
                        lableType,
                        nonNullText(categoryId),
                        nonNullText(mediaType), nonNullText(sportType)));
            }
        } else if ("\u6cd5\u7532".equals(tabName)) {
            // 法甲
            if (IndexInfoConfig.isInfoToggleFour()) {
                titles.add(nonNullText(tabName));
                fragments.add(InfoNewsListFragment.newInstance(tabId,
                        lableType,
                        nonNullText(categoryId),
                        nonNullText(mediaType), nonNullText(sportType)));
            }
        } else if ("\u56fd\u5185".equals(tabName)) {
            // 国内
            if (IndexInfoConfig.isInfoToggleFourteen()) {
                titles.add(nonNullText(tabName));
                fragments.add(InfoNewsListFragment.newInstance(tabId,
                        lableType,
                        nonNullText(categoryId),
                        nonNullText(mediaType), nonNullText(sportType)));
            }
        } else if ("\u897f\u7532".equals(tabName)) {
            // 西甲
            if (IndexInfoConfig.isInfoToggleTen()) {
                titles.add(nonNullText(tabName));
                fragments.add(InfoNewsListFragment.newInstance(tabId,
                        lableType,
                        nonNullText(categoryId),
                        nonNullText(mediaType), nonNullText(sportType)));
            }
        } else if ("\u56fd\u9645".equals(tabName)) {
            // 国际
            if (IndexInfoConfig.isInfoToggleFive()) {
                titles.add(nonNullText(tabName));
                fragments.add(InfoNewsListFragment.newInstance(tabId,
                        lableType,
                        nonNullText(categoryId),
                        nonNullText(mediaType), nonNullText(sportType)));
            }
        } else if ("\u7bee\u7403".equals(tabName)) {
            // 篮球
            if (IndexInfoConfig.isInfoToggleEight()) {
                titles.add(nonNullText(tabName));
                fragments.add(InfoNewsListFragment.newInstance(tabId,
                        lableType,
                        nonNullText(categoryId),
                        nonNullText(mediaType), nonNullText(sportType)));
            }
        } else if ("\u6709\u6599".equals(tabName)) {
            // 有料
            if (IndexInfoConfig.isInfoToggleThirteen()) {
                titles.add(nonNullText(tabName));
                fragments.add(InfoNewsListFragment.newInstance(tabId,
                        lableType,
                        nonNullText(categoryId),
                        nonNullText(mediaType), nonNullText(sportType)));
            }
        } else if ("\u7cbe\u9009".equals(tabName)) {
            // 精选
            if (IndexInfoConfig.isInfoToggleSeven()) {
                titles.add(nonNullText(tabName));
                fragments.add(InfoNewsListFragment.newInstance(tabId,
                        lableType,
                        nonNullText(categoryId),
                        nonNullText(mediaType), nonNullText(sportType)));
            }
        } else {
            // Names that match none of the listed values, null included, bypass every toggle and
            // always produce a tab.
            titles.add(nonNullText(tabName));
            fragments.add(InfoNewsListFragment.newInstance(tabId,
                    lableType,
                    nonNullText(categoryId),
                    nonNullText(mediaType), nonNullText(sportType)));
        }
    }

    private void bindViews() {
        // 资讯入口
        tabLayout = (SlidingTabLayout) findView(R.id.xtablayout_info);
        viewPager = (ViewPager) findView(R.id.viewPager_info);

        // 占位视图负责处理加载、空和错误状态
        placeholderView = (PlaceholderView) findView(R.id.placeholder_new);
    }

    private void bindPageErrorRetry() {
        // Retry clicks go to onRetryClick, which reloads through initData.
        placeholderView.setPageErrorRetryListener(view -> onRetryClick(view));
    }

    /**
     * Empty hook that bindEvent calls after wiring retry.
     */
    private void bindExtraEvents() {
    }

    private String nonNullText(String text) {
        // Maps both null and "" to "", so the page factories never get null text; for example,
        // null gives "" and "abc" gives "abc".
        return TextUtils.isEmpty(text) ? "" : text;
    }
}
