/*
 * Hosts the top-level match screen: a tab strip and a non-swiping pager with one page per sport,
 * each page a league-and-scores fragment. Three parallel lists (titles, sport types and fragments)
 * are filled together by addSport, so one position refers to the same sport in all three. Whenever
 * a page becomes current, its title is saved and its sport type is put on the shared current match
 * in MatchHomeDataManager. The settings button uses the current position to choose which settings
 * screen to open.
 */
package com.mitebex.mobile1.score.ui.home.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.base.BaseFragment;
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter;
import com.mitebex.mobile1.common.widget.viewpager.NoScrollViewPager;
import com.mitebex.mobile1.config.match.MatchConfig;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.match.manager.MatchHomeDataManager;
import com.mitebex.mobile1.score.ui.match.score.ScoreUtils;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.basketball.MatchTopBasketLeagueFragment;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.basketball.MatchTopEsportsFragment;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.basketball.MatchTopOhterFragment;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.football.MatchTopFootballLeagueFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事主页（底部“赛事”页签）：顶部运动切换（足球/篮球/电竞/其他），每个运动一页，页内是联赛标签与比分列表。
 * 选中的运动存入 MatchHomeDataManager，下次进入时恢复；右上角是比分设置与搜索。
 */
@Route(path = "/SCORE/MatchHomeFragment")
public class MatchHomeFragment extends BaseFragment {

    private static final String TAB_FOOTBALL = "足球";
    private static final String TAB_BASKETBALL = "篮球";
    private static final String TAB_ESPORTS = "电竞";
    private static final String TAB_OTHER = "其他";

    private SlidingTabLayout sportTabLayout;
    private NoScrollViewPager viewPager;
    private ImageView ivSetting;
    private ImageView ivSearch;

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    /**
     * 与 titles 一一对应的运动类型：1 足球，2 篮球，-2 电竞，-1 其他。
     */
    private final List<Integer> sportTypes = new ArrayList<>();

    /**
     * “其他”页当前是网球（5）还是棒球（3），设置按钮据此打开对应的设置页。
     */
    private int otherSportType = 5;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_home;
    }

    @Override
    protected void initView() {
        sportTabLayout = findView(R.id.sTabLayoutSport);
        viewPager = findView(R.id.vpMatchHome);
        ivSetting = findView(R.id.ivMatchSetting);
        ivSearch = findView(R.id.ivMatchSearch);
        bindClick(ivSetting, ivSearch);
    }

    @Override
    protected void initData() {
        addSport(TAB_FOOTBALL, 1, MatchTopFootballLeagueFragment.newInstance());
        addSport(TAB_BASKETBALL, 2, MatchTopBasketLeagueFragment.Companion.newInstance2());
        addSport(TAB_ESPORTS, -2, MatchTopEsportsFragment.Companion.newInstance3());
        // The fourth "other" tab exists only when either config toggle is on, so there are three
        // or four pages.
        if (MatchConfig.isMatchToggleSeven() || MatchConfig.isMatchToggleTwo()) {
            addSport(TAB_OTHER, -1, new MatchTopOhterFragment());
        }
        // Setting the offscreen limit to the page count keeps every sport page alive while
        // switching tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new CommonFragmentStateAdapter(getChildFragmentManager(), fragments));
        sportTabLayout.setViewPager(viewPager, titles);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onSportSelected(position);
            }
        });
        // Restores the saved sport by its type. A type not in the list, such as the "other" type
        // when that tab is hidden, gives -1 and falls back to the first page.
        int index = sportTypes.indexOf(MatchHomeDataManager.getInstance().getSavedSportType());
        if (index < 0) {
            index = 0;
        }
        viewPager.setCurrentItem(index, false);
        sportTabLayout.setCurrentTab(index);
        // ViewPager fires onPageSelected only when the page changes, so staying on page 0 would
        // not save anything; this direct call makes sure the start page is always recorded.
        onSportSelected(index);
    }

    /**
     * Adding to all three lists in one place keeps their positions in step.
     */
    private void addSport(String title, int sportType, Fragment fragment) {
        titles.add(title);
        sportTypes.add(sportType);
        fragments.add(fragment);
    }

    private void onSportSelected(int position) {
        // Positions outside the lists are ignored, so a bad position cannot throw.
        if (position < 0 || position >= titles.size()) {
            return;
        }
        MatchHomeDataManager.saveMainTabSelected(titles.get(position));
        // Changes the shared current match's sport type in place, so other code reading the
        // manager sees the selected sport.
        MatchHomeDataManager.getInstance().getCurrMatch().sportType = sportTypes.get(position);
    }

    @Override
    protected void observeEvent() {
        // 其他页在网球（1）与棒球（2）之间切换
        LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).observe(getViewLifecycleOwner(),
                type -> otherSportType = (type != null && type == 2) ? 3 : 5);
    }

    @Override
    protected void processClick(View v) {
        if (v == ivSetting) {
            int position = viewPager.getCurrentItem();
            // A position outside the list falls back to sport type 1.
            int sportType = position < sportTypes.size() ? sportTypes.get(position) : 1;
            // The "other" tab's type -1 is replaced by 5 or 3, taken from the latest
            // KEY_MATCH_BASE_TENNIS event.
            ScoreUtils.openSetActivity(sportType == -1 ? otherSportType : sportType, getContext());
        } else if (v == ivSearch) {
            AppUtils.startActivity(getContext(), HotSearchActivity.class);
        }
    }
}
