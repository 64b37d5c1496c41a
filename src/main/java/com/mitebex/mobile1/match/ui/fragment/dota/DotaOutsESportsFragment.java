/*
 * Hosts one tab per battle of a match in a ViewPager with a SlidingTabLayout. getIntentData reads
 * the match info, the page type and a preferred battle id from the arguments. initData copies the
 * match's battle ids into battleIds, and refreshPages builds a tab title and a child fragment for
 * each id, with pageType choosing the child type, then picks the starting tab. On each
 * MATCH_TIME_REFRESH event, onTimeRefresh compares battleIds with the match's current ids off the
 * UI thread and rebuilds the pages only when they differ. battleIds is the state these paths
 * share.
 */
package com.mitebex.mobile1.match.ui.fragment.dota;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.data.bean.MatchInfo;
import com.mitebex.mobile1.common.utils.JsonUtil;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.base.BaseESportsFragment;
import com.mitebex.mobile1.match.model.MatchStatus;
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter;
import com.mitebex.mobile1.match.ui.fragment.cs.CsOutsSubESportsFragment;
import com.mitebex.mobile1.rxjava.RxJavaUtils;
import com.mitebex.mobile1.rxjava.task.RxAsyncTask;
import com.mitebex.mobile1.utils.NumUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import org.apache.commons.codec.binary.StringUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/E_MATCH/DotaOutsESportsFragment")
public class DotaOutsESportsFragment extends BaseESportsFragment {
    /**
     * intent数据
     */
    MatchInfo matchInfo;
    private String pageType;
    private String battleId;
    /**
     * view
     */
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private PlaceholderView placeholderView;
    /**
     * data
     */
    private final List<String> tabTitles = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Snapshot of the battle ids the tabs were last built from; onTimeRefresh compares it against
     * matchInfo to decide whether to rebuild.
     */
    final List<String> battleIds = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dota_outs;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        tabLayout = findView(R.id.stl_tabLayout);
        viewPager = findView(R.id.vp_viewPager);
        placeholderView = findView(R.id.pv_placeholder);
    }

    @Override
    protected void initData() {
        // Without a page type no child fragment type can be chosen, so nothing is built. Reaching
        // the next lines also means getIntentData found a bundle, which guarantees matchInfo is
        // non-null.
        if (TextUtils.isEmpty(pageType)) {
            return;
        }

        battleIds.clear();
        battleIds.addAll(matchInfo.getBattleIds());

        refreshPages();
    }

    @Override
    protected void observeEvent() {
        LiveEventBus.get("MATCH_TIME_REFRESH", Boolean.class).observe(this, this::onTimeRefresh);
    }


    @Override
    protected void initVM() {

    }

    @Override
    protected void getIntentData() {
        Bundle bundle = getArguments();
        if (null == bundle) {
            return;
        }

        // A missing MatchInfo is replaced by an empty one so later calls on matchInfo need no null
        // checks.
        matchInfo = bundle.getParcelable("MATCH_INFO");
        pageType = bundle.getString("MATCH_PAGE_TYPE");
        battleId = bundle.getString("MATCH_BATTLE_ID");

        if (null == matchInfo) {
            matchInfo = new MatchInfo();
        }
    }

    @Override
    protected void bindListeners() {

    }

    /**
     * LOL, DOTA and KOG "outs" pages share DotaOutsSubESportsFragment, LOL and DOTA battle pages
     * share DotaBattleSubESportsFragment, and CS_OUTS uses its own type; any other pageType yields
     * null. Only the index is passed, and each child looks up its battle id from matchInfo by that
     * index.
     */
    private Fragment createPageFragment(int pageIndex) {
        if (TextUtils.isEmpty(pageType)) {
            return null;
        }

        Fragment fragment = null;
        switch (pageType) {
            case "LOL_OUTS":
            case "DOTA_OUTS":
            case "KOG_OUTS":
                fragment = DotaOutsSubESportsFragment.newInstance(matchInfo, pageIndex);
                break;
            case "LOL_BATTLE":
            case "DOTA_BATTLE":
                fragment = DotaBattleSubESportsFragment.newInstance(matchInfo, pageIndex);
                break;
            case "CS_OUTS":
                fragment = CsOutsSubESportsFragment.newInstance(matchInfo,pageIndex);
                break;
        }
        return fragment;
    }

    final void refreshPages() {
        // 优先检查是否存在子页数据, 及是否满足显示条件
        // 满足显示条件, 则隐藏占位View, 及展示子页Layout
        if (null == battleIds || battleIds.isEmpty()) {
            showEmptyPage();
            tabLayout.setVisibility(View.GONE);
            return;
        }

        hidePageLoading();
        tabLayout.setVisibility(View.VISIBLE);

        // 清空数据
        tabTitles.clear();
        fragments.clear();
        // 创建所有子页
        int currentPage = -1;
        // Titles use the 1-based index, so i = 0 gives the first game's title. currentPage keeps
        // the index whose id equals the requested battleId; with duplicate ids the last match
        // wins.
        for (int i = 0; i < battleIds.size(); i++) {
            // 子页标题
            tabTitles.add("第" + NumUtil.toChineseNumber(i + 1) + "局");

            // 子页Fragment
            Fragment fragment = createPageFragment(i);
            if (null != fragment) {
                fragments.add(fragment);
            }

            // 当前应显示局数
            if (StringUtils.equals(battleId, battleIds.get(i))) {
                currentPage = i;
            }
        }

        // 检验数据是否可显示
        if (tabTitles.isEmpty() || fragments.isEmpty() || tabTitles.size() != fragments.size()) {
            return;
        }

        // 设置均分及滚动
        if (tabTitles.size() <= 5) {
            tabLayout.setTabSpaceEqual(true);
        } else {
            tabLayout.setTabSpaceEqual(false);
        }

        // 创建适配器
        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getChildFragmentManager(), this.fragments);
        // 设置适配器
        viewPager.setAdapter(adapter);
        // 设置加载所有页
        viewPager.setOffscreenPageLimit(fragments.size());
        // 绑定
        tabLayout.setViewPager(viewPager, tabTitles);

        // 设置点击
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                VibratorManager.INSTANCE.vibrate();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // 设置首次展示位置
        MatchStatus status = MatchStatus.typeOfValue(matchInfo.getStatus());
        // With no matching battle id, the status picks the tab. For example, with three battles
        // and a FINISH status, the pager opens on index 2; with a status outside MATCHING, FINISH
        // and CANCEL, it opens on index 0.
        if (currentPage == -1) {
            // 如果没有指定局数, 则根据比赛状态选择
            if (status == MatchStatus.MATCHING || status == MatchStatus.FINISH || status == MatchStatus.CANCEL) {
                // 进行中、已结束或已取消则展示最后一局
                viewPager.setCurrentItem(fragments.size() - 1);
            } else {
                // 否则展示第一局
                viewPager.setCurrentItem(0);
            }
        } else {
            // 设置展示位置
            viewPager.setCurrentItem(currentPage);
        }
    }

    /**
     * The ids are copied before the background task so the comparison reads a fixed list. The JSON
     * comparison is order-sensitive; a true result means the ids are unchanged, and the UI step
     * then returns without rebuilding. Otherwise battleIds is refilled and refreshPages rebuilds
     * every tab and adapter.
     */
    private void onTimeRefresh(Boolean ignoreHidden) {
        final List<String> currentIds = new ArrayList<>(battleIds);
        RxJavaUtils.execute(new RxAsyncTask<Boolean, Boolean>(false) {
            @Override
            public Boolean doInThread(Boolean param) {
                if (TextUtils.equals(JsonUtil.toJson(currentIds), JsonUtil.toJson(matchInfo.getBattleIds()))) {
                    return true;
                }
                return false;
            }

            @Override
            public void doInUIThread(Boolean ignore) {
                if (ignore) {
                    return;
                }
                battleIds.clear();
                battleIds.addAll(matchInfo.getBattleIds());
                refreshPages();
            }
        });
    }

    /**
     * The three arguments are stored under the keys that getIntentData reads back.
     */
    public static DotaOutsESportsFragment newInstance(MatchInfo matchInfo, String pageType, String battleId) {
        DotaOutsESportsFragment fragment = new DotaOutsESportsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        bundle.putString("MATCH_PAGE_TYPE", pageType);
        bundle.putString("MATCH_BATTLE_ID", battleId);
        fragment.setArguments(bundle);

        return fragment;
    }
}
