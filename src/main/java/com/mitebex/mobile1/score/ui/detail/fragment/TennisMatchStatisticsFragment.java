/*
 * Shows a tennis match's per-set technical statistics as a host/guest list, with one tab per set
 * plus a total tab. initView builds the list and fills the player header, initVM creates the view
 * model, and bindEvent wires the tab listener and observes the view model's statistics, which
 * arrive in showStatistics. initData and pull-to-refresh both request statistics by match id, but
 * a match whose status code is 0 shows a not-started placeholder instead. The loaded list keeps
 * the total at index 0 and the sets after it, so tab positions and list indices are offset.
 */
package com.mitebex.mobile1.score.ui.detail.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mitebex.mobile1.baselib.api.entity.TennisMatchStatisticsBean;
import com.mitebex.mobile1.baselib.api.entity.TennisMatchStatisticsUD;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.data.MatchItemBean;
import com.mitebex.mobile1.score.ui.detail.adapter.TennisMatchStatisticsAdapter;
import com.mitebex.mobile1.score.ui.detail.vm.TennisMatchStatisticsVM;
import com.mitebex.mobile1.score.util.NumberUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 网球 技战统计
 */
public class TennisMatchStatisticsFragment extends BaseRefreshFragment {

    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    RecyclerView statisList;
    TennisMatchStatisticsAdapter adapter;
    /**
     * Set through newInstance or setMatchItem rather than from arguments; initView and initData
     * dereference it, so it must be set before the fragment's views are created.
     */
    MatchItemBean matchItem;
    private SlidingTabLayout tabLayout;
    /**
     * Rebuilt on every load in tab order, so the tab listener can read the clicked tab's title
     * from here.
     */
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Last loaded list, where index 0 is the match total and index k is the k-th set; null until
     * the first result arrives.
     */
    private List<TennisMatchStatisticsBean> statisBeans;
    private TennisMatchStatisticsVM viewModel;

    /**
     * Rebuilds the tabs from a freshly loaded list: n entries give n-1 set tabs followed by the
     * total tab, e.g. 3 entries give 第1盘, 第2盘, 总盘. The cast assumes the view model posts a list of
     * TennisMatchStatisticsBean.
     */
    private void showStatistics(LiveDataResult result) {
        statisBeans = (List<TennisMatchStatisticsBean>) result.getData();
        int length = statisBeans.size();
        if (length == 0) {
            showPageEmpty("暂无数据");
        } else {
            hidePage();
            tabTitles.clear();
            // Stops at length - 1 because entry 0 is the total, so only the remaining entries are
            // sets.
            for (int i = 0; i < length - 1; i++) {
                tabTitles.add("第" + NumberUtils.formatNumber(i + 1) + "盘");
            }
            tabTitles.add("总盘");
            tabLayout.setTitles(tabTitles);
            // 显示 第一盘 数据
            if (statisBeans.size() > 1) {
                bindStatistics(statisBeans, 1);
            } else {
                bindStatistics(statisBeans, 0);
            }
        }
    }

    /**
     * Shared by initData and onRefresh; the result comes back through statisticsData, not as a
     * return value.
     */
    private void loadStatistics() {
        viewModel.loadStatistics(matchItem.getMatchId());
    }

    public static TennisMatchStatisticsFragment newInstance(MatchItemBean matchItem) {
        TennisMatchStatisticsFragment instance = new TennisMatchStatisticsFragment();
        instance.setMatchItem(matchItem);
        return instance;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onRefresh() {
        loadStatistics();
    }

    /**
     * Turns one entry into sixteen label, host and guest rows and replaces the adapter's data. An
     * out-of-range position leaves the list empty, which clears the table instead of keeping the
     * old rows.
     */
    void bindStatistics(List<TennisMatchStatisticsBean> beans, int position) {
        List<TennisMatchStatisticsUD> data = new LinkedList<>();
        if(beans.size()>position) {
            TennisMatchStatisticsBean sbean =
              beans.get(position);
            data.add(new TennisMatchStatisticsUD("ACE- 直接得分", sbean.getHostservedirectscore(), sbean.getGuestservedirectscore(), "", ""));
            data.add(new TennisMatchStatisticsUD("双发失误", sbean.getHostdoublehairmistake(), sbean.getGuestdoublehairmistake(), "", ""));
            data.add(new TennisMatchStatisticsUD("总得分", sbean.getHosttotalscore(), sbean.getGuesttotalscore(), "", ""));
            data.add(new TennisMatchStatisticsUD("一发总球", sbean.getHostfirstcountserve(), sbean.getGuestfirstcountserve(), "", ""));
            data.add(new TennisMatchStatisticsUD("一发成功", sbean.getHostfirstcountservesuccess(), sbean.getGuestfirstcountservesuccess(), "", ""));
            // The last two arguments are '%' on rate rows and empty on count rows.
            data.add(new TennisMatchStatisticsUD("一发成功率", sbean.getHostfirstcountserverate(), sbean.getGuestfirstcountserverate(), "%", "%" ));
            data.add(new TennisMatchStatisticsUD("二发总数", sbean.getHosttwocountserve(), sbean.getGuesttwocountserve(), "", ""));
            data.add(new TennisMatchStatisticsUD("二发成功", sbean.getHosttwoservesuccess(), sbean.getGuesttwoservesuccess(), "", ""));
            data.add(new TennisMatchStatisticsUD("二发成功率", sbean.getHosttwocountserverate(), sbean.getGuesttwocountserverate(), "%", "%"));
            data.add(new TennisMatchStatisticsUD("破发总数", sbean.getHostbreakcount(), sbean.getGuestbreakcount(), "", ""));
            data.add(new TennisMatchStatisticsUD("破发成功", sbean.getHostbreakscore(), sbean.getGuestbreakscore(), "", ""));
            data.add(new TennisMatchStatisticsUD("破发成功率", sbean.getHostbreaksuccessrate(), sbean.getGuestbreaksuccessrate(), "%", "%" ));
            data.add(new TennisMatchStatisticsUD("一发得分", sbean.getHostfirstserve(), sbean.getGuestfirstserve(), "", ""));
            data.add(new TennisMatchStatisticsUD("一发得分率", sbean.getHostfirstserverate(), sbean.getGuestfirstserverate(), "%", "%"));
            data.add(new TennisMatchStatisticsUD("二发得分", sbean.getHosttwoserve(), sbean.getGuesttwoserve(), "", ""));
            data.add(new TennisMatchStatisticsUD("二发得分率", sbean.getHosttwoserverate(), sbean.getGuesttwoserverate(), "%", "%"));
        }
        adapter.setNewData(data);
    }

    public void setMatchItem(MatchItemBean matchItem) {
        this.matchItem = matchItem;
    }

    @Override
    protected void bindEvent() {
        // Set tab p shows entry p + 1 and the total tab shows entry 0; with 3 entries, tab 0 shows
        // entry 1, tab 1 shows entry 2 and tab 2 (总盘) shows entry 0.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // 切换盘
                final String title = tabTitles.get(position);
                // The title, not the position, decides whether the total was picked, because the
                // total tab comes last while its data comes first.
                if (statisBeans != null && position < statisBeans.size() && !title.equals("总盘")) {
                    bindStatistics(statisBeans, position + 1);
                }
                if (title.equals("总盘")) {
                    bindStatistics(statisBeans, 0);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Relies on initVM having created viewModel; each new result rebuilds the tabs and shows
        // the first set again.
        viewModel.statisticsData.observe(this, this::showStatistics);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tennis_match_statistics;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // Status code 0 skips the request entirely and shows the not-started message.
        if (matchItem.getMatchStatusCode() == 0) {
            showPageEmpty(AppUtils.getString(R.string.match_not_started));
        } else {
            loadStatistics();
        }
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = new TennisMatchStatisticsVM(getActivity().getApplication(),
                this, getActivity().getSupportFragmentManager());
    }

    @Override
    protected void initView() {
        placeholderView = findView(R.id.placeholder);
        refreshLayout = findView(R.id.smart_refresh_layout);
        statisList = findView(R.id.rc_statis);
        tabLayout = findView(R.id.slide_tab);
        // 设置滑动列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        statisList.setLayoutManager(layoutManager);
        adapter = new TennisMatchStatisticsAdapter();
        statisList.setAdapter(adapter);

        // 设置比赛队伍信息
        if (!TextUtils.isEmpty(matchItem.getHostTeamName())) {
            ImgLoadUtil.loadBlurredThumbnail(getContext(),
                    matchItem.getHostTeamLogo(), (ImageView) findView(R.id.v_hostTeamLogo));
            TextView hostTeamName = findView(R.id.tv_host_name);
            hostTeamName.setText(matchItem.getHostTeamName());
        }
        if (!TextUtils.isEmpty(matchItem.getHostTeamName2())) {
            ImgLoadUtil.loadBlurredThumbnail(getContext(),
                    matchItem.getHostTeamLogo2(), (ImageView) findView(R.id.v_hostTeamLogo2));
            TextView hostTeamName = findView(R.id.tv_host_name2);
            hostTeamName.setText(matchItem.getHostTeamName2());
        } else {
            ((LinearLayout) findView(R.id.v_hostTeamLogo2).getParent().getParent()).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(matchItem.getGuestTeamName())) {
            ImgLoadUtil.loadBlurredThumbnail(getContext(),
                    matchItem.getGuestTeamLogo(), (ImageView) findView(R.id.v_guestTeamLogo));
            TextView guestTeamName = findView(R.id.tv_guest_name);
            guestTeamName.setText(matchItem.getGuestTeamName());
        }
        if (!TextUtils.isEmpty(matchItem.getGuestTeamName2())) {
            ImgLoadUtil.loadBlurredThumbnail(getContext(),
                    matchItem.getGuestTeamLogo2(), (ImageView) findView(R.id.v_guestTeamLogo2));
            TextView guestTeamName = findView(R.id.tv_guest_name2);
            guestTeamName.setText(matchItem.getGuestTeamName2());
        } else {
            ((LinearLayout) findView(R.id.tv_guest_name2).getParent().getParent()).setVisibility(View.GONE);
        }
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}
