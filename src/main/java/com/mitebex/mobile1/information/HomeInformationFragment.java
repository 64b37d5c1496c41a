/*
 * Builds the information home screen as a ViewPager whose pages and tab titles come from the
 * parallel lists fragments and titles. These hold an optional match library page followed by a
 * blank page for each usable label from NewLableDataManager. Choosing a label page opens that
 * label's URL in WebActivity and snaps the pager back to page 0, so the blank pages act as links.
 * Page and tab changes drive the search and collect buttons, pause info playback, page tracking
 * and the tab bar's elevation. bindEvent relies on initView having run, since it uses
 * collectButton.
 */
package com.mitebex.mobile1.information;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.web.WebActivity;
import com.mitebex.mobile1.common.api.NewLableDataManager;
import com.mitebex.mobile1.common.api.bean.NewLableBean;
import com.mitebex.mobile1.common.base.BaseFragment;
import com.mitebex.mobile1.common.base.BlankFragment;
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter;
import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.common.statusbar.StatusBarUtils;
import com.mitebex.mobile1.common.thirdparty.umeng.UmengUtil;
import com.mitebex.mobile1.common.utils.OnSingleClickListener;
import com.mitebex.mobile1.config.index.IndexConfig;
import com.mitebex.mobile1.config.index.IndexInfoConfig;
import com.mitebex.mobile1.information.ui.home.utils.NavigateToDetailUtil;
import com.mitebex.mobile1.manager.VibratorManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/INFORMATION/HomeInformationFragment")
public class HomeInformationFragment extends BaseFragment {

    /**
     * Kept the same length as titles: index i holds the page at pager position i, and
     * titles.get(i) is its tab text.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private CommonFragmentStateAdapter pagerAdapter;
    private ImageView searchButton; //搜索按钮
    /**
     * The full label list, including labels skipped as tabs; findLabelByName searches it.
     */
    private List<NewLableBean> labels;
    private ViewGroup tabParent;
    private FrameLayout topLayout;
    private ImageView collectButton; //收藏按钮
    /**
     * True only while onPageSelected jumps back to page 0, so the nested selection of page 0 does
     * not open a label URL again.
     */
    private boolean returningToFirstTab;

    @Override
    public int getLayoutId() {
        return R.layout.q_c3;
    }

    @Override
    public void initView() {
        initViews();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * Returns the first non-null label whose name equals name, or null when labels is null or
     * nothing matches; name must not be null.
     */
    private NewLableBean findLabelByName(String name) {
        if (null != labels) {
            for (NewLableBean lableBean : labels) {
                if (null != lableBean && name.equals(lableBean.getLableName())) {
                    return lableBean;
                }
            }
        }
        return null;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindEvent() {
        collectButton.setOnClickListener(v -> onCollectClick(v));
    }

    @Override
    protected void processClick(View view) {
    }

    private void initViews() {
        tabParent = (ViewGroup) findView(R.id.layout_tab_parent);
        topLayout = (FrameLayout) findView(R.id.fl_top);
        tabLayout = (SlidingTabLayout) findView(R.id.xtablayout_info);
        viewPager = (ViewPager) findView(R.id.viewPager_info);
        searchButton = (ImageView) findView(R.id.iv_search);
        // Navigation casts mContext to Activity, so the fragment must run in an Activity context.
        searchButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                //跳转搜索界面
                ARouter.getInstance().build("/SCORE/MatchSearchActivity").navigation((Activity) mContext);
            }
        });
        collectButton = (ImageView) findView(R.id.rl_right_collect);
        // The top bar is the status bar height plus dp_44 tall and padded down by the status bar
        // height; with a 60px status bar and dp_44 at 132px, it becomes 192px with 60px top
        // padding.
        int statusBarHeiht = StatusBarUtils.getStatusBarHeight(mContext);
        topLayout.getLayoutParams().height = statusBarHeiht + AppUtils.getDimensionPixelSize(R.dimen.dp_44);
        topLayout.setPadding(0, statusBarHeiht, 0, 0);
        setupTabs();

        // With the info toggle off, collect stays hidden, because updateActionButtons returns
        // before touching it.
        if (!IndexInfoConfig.isInfoToggleTwo()) {
            collectButton.setVisibility(View.GONE);
        }
    }

    private void setupTabs() {
        // When enabled, the match library page takes position 0, ahead of every label page.
        if (IndexConfig.isIndexToggleTwo()) {
            titles.add(AppUtils.getString(R.string.b_q));
            fragments.add(MatchLibFragment.newInstance());
        }
        labels = NewLableDataManager.getInstance().getLabels();
        if (null != labels) {
            for (NewLableBean bean : labels) {
                // Null labels, empty names and the label named "欧洲杯" get no tab; each kept label
                // gets a BlankFragment page, so its URL is reached only through onPageSelected.
                if (null != bean
                        && !TextUtils.isEmpty(bean.getLableName())
                        && !bean.getLableName().equals("欧洲杯")) {
                    titles.add(bean.getLableName());
                    fragments.add(BlankFragment.newInstance());
                }
            }
        }
        pagerAdapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager, titles);
        tabLayout.setCurrentTab(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position < titles.size()) {
                    String title = titles.get(position);
                    NewLableBean lableBean = findLabelByName(title);
                    // Only label pages with a matching bean leave through WebActivity; other
                    // pages, and the nested call made while returningToFirstTab is set, fall
                    // through to the handling below.
                    if (null != lableBean && !returningToFirstTab) {
                        try {
                            // A URL with the templateId=12 event path gets "&channelCode=" plus
                            // the channel code appended when showEuropeanCup is on, so
                            // "...templateId=12" becomes "...templateId=12&channelCode=" followed
                            // by that code; a null URL throws here and is caught below.
                            if (lableBean.getUrl().contains("event-project/home?templateId=12")) {
                                String url = lableBean.getUrl();
                                if (AppContext.getBaseApplication().showEuropeanCup()) {//如果打开欧洲杯
                                    final String channelCode = "&channelCode=" + AppUtils.getChannelCode();
                                    url += channelCode;
                                    WebActivity.startWithOptions(getContext(), url, "", true, true, 0, false);
                                } else {
                                    WebActivity.start(getContext(), url, "", true, 0); //外链打开
                                }
                            } else {
                                WebActivity.start(getContext(), lableBean.getUrl(), "", true, 0); //外链打开
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // When the pager moves, setCurrentItem(0, false) calls onPageSelected(0)
                        // before it returns; the flag makes that call skip the web branch, and
                        // clearing it afterwards lets later selections open links again.
                        returningToFirstTab = true;
                        viewPager.setCurrentItem(0, false); //打开外链切换到首页
                        returningToFirstTab = false;
                        return;
                    }
                }
                //如果切换到非首页一级label页，则暂停信息页播放
                Fragment fragment = fragments.get(position);
                if (null != fragment && !(fragment instanceof MainInformationFragment)) {
                    LiveEventBus.get("KEY_INFO_PAUSE_PLAY").post(true);
                }
                // Tracks the page name as the m_0 string followed by the tab title.
                UmengUtil.trackPageName(mContext, AppUtils.getString(R.string.m_0) + titles.get(position));
                try {
                    // indexOf gives -1 when no tab is titled b_v, so no position matches and the
                    // tab parent stays at translationZ 0; on the b_v tab it is raised by 4dp
                    // converted to pixels.
                    int criclePos = titles.indexOf(AppUtils.getString(R.string.b_v));
                    if (position == criclePos) {
                        tabParent.setTranslationZ(DensityUtil.dp2px(mContext, 4));
                    } else {
                        tabParent.setTranslationZ(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

                // Reselecting the current tab posts its position on KEY_INFO_TAB_BAR_SELECT_EVENT.
                LiveEventBus.get("KEY_INFO_TAB_BAR_SELECT_EVENT", Integer.class)
                        .post(position);
            }

            @Override
            public void onTabSelect(int position) {
                //重新设定操作按钮的显隐
                updateActionButtons();
            }
        });

        //为Tab设置震动
        VibratorManager.INSTANCE.attachShock(tabLayout);

        // Sets the search and collect buttons for the page the pager shows after setup.
        updateActionButtons();
    }

    private void onCollectClick(View v) {
        // Tabs titled m_w open collection type 0 and tabs titled b_g open type 1; any other tab,
        // or a position past the titles, does nothing.
        int position = viewPager.getCurrentItem();
        if (position >= titles.size()) {
            return;
        }
        if (AppUtils.getString(R.string.m_w).equals(titles.get(position))) {
            NavigateToDetailUtil.navigateToCollection(getActivity(), 0);
        } else if (AppUtils.getString(R.string.b_g).equals(titles.get(position))) {

            NavigateToDetailUtil.navigateToCollection(getContext(), 1);
        }
    }

    /**
     * With no tab it changes nothing, since the current item indexes titles. Search shows only on
     * the b_q tab. Collect visibility changes only when the info toggle is on.
     */
    private void updateActionButtons() {
        int position = viewPager.getCurrentItem();
        if (position >= titles.size()) {
            return;
        }
        String curTabTitle = titles.get(position);
        if (AppUtils.getString(R.string.b_q).equals(curTabTitle)) {
            searchButton.setVisibility(View.VISIBLE);
            if (!IndexInfoConfig.isInfoToggleTwo()) {
                return;
            }
            collectButton.setVisibility(View.GONE);
        } else if (AppUtils.getString(R.string.m_w).equals(curTabTitle)) {
            searchButton.setVisibility(View.GONE);
            if (!IndexInfoConfig.isInfoToggleTwo()) {
                return;
            }
            collectButton.setVisibility(View.VISIBLE);
        } else if (AppUtils.getString(R.string.b_g).equals(curTabTitle)) {
            searchButton.setVisibility(View.GONE);
            if (!IndexInfoConfig.isInfoToggleTwo()) {
                return;
            }
            collectButton.setVisibility(View.VISIBLE);
        }
    }

}
