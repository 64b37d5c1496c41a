/*
 * Base fragment for a match detail page that loads one match by id and then shows a row of tabbed
 * child fragments. initData reads matchId, anchorId and screenWidth from the arguments and calls
 * the subclass's requestMatchData. On success a subclass stores the result in matchItem and calls
 * setupViewPager, which has buildTabs fill tabTitles and tabFragments and binds them to the
 * ViewPager and the tab strip. Failures go through handleLoadResult, and the placeholder's retry
 * button repeats the request.
 */
package com.mitebex.mobile1.score.ui.detail.fragment.live;

import android.os.BaseBundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseFragment;
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.common.widget.ScoreInfoTabLayout;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.data.MatchItemBean;
import com.mitebex.mobile1.score.ui.detail.vm.LiveScoreBaseVM;

import java.util.ArrayList;
import java.util.List;

/**
 * 2级赛事详情页面 （直播）
 */
public abstract class LiveScoreBaseFragment extends BaseFragment {

    /**
     * Holds the match from the last successful load and is null before it; subclasses read its
     * flags in buildTabs and pass it to the child tabs.
     */
    protected MatchItemBean  matchItem    = null;
    protected String         matchId;
    protected String         anchorId;
    /**
     * Stays 0 when the arguments carry no width, and setupViewPager then fills in the device
     * screen width.
     */
    protected int            screenWidth;
    protected int            matchStatus  = 0;
    /**
     * Filled in pairs with tabFragments by buildTabs, so the title at index i labels the fragment
     * at index i.
     */
    protected List<String>   tabTitles    = new ArrayList<>();
    protected List<Fragment> tabFragments = new ArrayList<>();

    private   ScoreInfoTabLayout tabLayout;
    protected ViewPager          viewPager;
    private   PlaceholderView    placeholderView;

    protected LiveScoreBaseVM viewModel;


    /**
     * Returns 0 when matchId is null or not a number, since Integer.parseInt throws
     * NumberFormatException for both; for example "8812" gives 8812 and "abc" gives 0.
     */
    protected int parseMatchId() {
        int id = 0;
        try {
            id = Integer.parseInt(matchId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return id;
    }

    protected boolean isLive() {
        // True only for status 1; with the default of 0 it stays false unless a subclass assigns
        // matchStatus.
        return 1 == matchStatus;
    }

    protected void handleLoadResult(int code, String hint) {
        hidePageLoading();
        // Codes 200 and 100200 show the error page with the server's hint, and every other code
        // shows it with an empty hint.
        if (code != 200 && code != 100200) {
            showPageError("");
        } else {
            showPageError(hint);
        }
    }

    protected void setupViewPager() {
        // The subclass fills both lists first; the adapter then takes them, and the off-screen
        // limit of size minus one keeps every tab alive, so 4 tabs give a limit of 3.
        buildTabs();
        //创建ViewPager辅助适配类，并传入所有子Fragment和Tab的标题
        CommonFragmentStateAdapter mAdapter = new CommonFragmentStateAdapter(getChildFragmentManager(), tabFragments, tabTitles);
        //ViewPager设置Adapter
        viewPager.setAdapter(mAdapter);
        //设置缓存的页面数量.    默认为1
        viewPager.setOffscreenPageLimit(tabFragments.size() - 1);
        if (screenWidth <= 0) {
            screenWidth = DisplayUtil.getScreenWidth(getContext());
        }

        //TabLayout设置ViewPager
        try {
            tabTitles.size();

            // Tab strip setup sits inside a catch, so a failure here only prints a stack trace and
            // the loading view is still hidden below.
            tabLayout.setViewPager(viewPager);
            tabLayout.setGradientIndicatorDrawable(SkinCompatResources.getDrawable(getContext(), R.drawable.d_5));
            tabLayout.setUnSelectIndicatorDrawable(SkinCompatResources.getDrawable(getContext(), R.drawable.h_wg));

            VibratorManager.INSTANCE.attachShock(tabLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after buildTabs, so the child tabs were created with the id from the arguments
        // rather than this one.
        if (matchItem != null) {
            matchId = matchItem.getMatchId() + "";
        }

        hidePageLoading();
    }


    //region [[ 实现 子类 ]]
    protected abstract void buildTabs();

    protected abstract void requestMatchData();
    //endregion


    //region [[ 继承自 BaseFragment ]]

    @Override
    protected int getLayoutId() {
        return R.layout.q_sh;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        tabLayout = (ScoreInfoTabLayout) findViewById(R.id.slidingTabLayout);
        tabLayout.setSnapOnTabClick(true);
        viewPager = (ViewPager) findView(R.id.viewPager);
        viewPager.setOffscreenPageLimit(2);
        // Retry shows the loader and repeats the request; the result comes back through the
        // observer that the subclass registers in bindEvent.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPageLoading();
                requestMatchData();
            }
        });
    }

    @Override
    protected void initVM() {
        super.initVM();
        // Both requestMatchData and bindEvent in the subclasses go through the viewModel set here.
        viewModel = getViewModel(LiveScoreBaseVM.class);
    }

    @Override
    protected void processClick(View view) {
    }

    @Override
    protected void initData() {
        BaseBundle data = getArguments();
        if (data != null) {
            // A missing key leaves matchId or anchorId null and screenWidth 0; a null id later
            // parses to 0.
            matchId = data.getString("matchId");
            anchorId = data.getString("anchorId");
            screenWidth = data.getInt("screenWidth");
        }
        // Starts the load; the tabs are built only when the result reaches the success callback.
        requestMatchData();
    }
    //endregion
}
