/*
 * Shows a head-to-head comparison of two CS players: a header with both teams' logos and names
 * from the passed MatchInfo, one horizontal avatar list per team, and a list of stat rows
 * comparing the selected host player with the selected away player. getIntentData reads the
 * MatchInfo argument, initView binds views and builds the adapters, and initVM plus prepareData
 * subscribe to matchDetailVM.playerRes. initData and onRefresh then request players by match id.
 * Each successful response refills hostPlayers and awayPlayers in place, then refreshSelection and
 * refreshPercentList rebuild the UI. hostIndex and awayIndex are the shared state that drives both
 * the highlighted avatars and the stat rows.
 */
package com.mitebex.mobile1.match.ui.fragment.cs;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.data.bean.MatchInfo;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.utils.ErrorUtil;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.base.BaseRefreshESportsFragment;
import com.mitebex.mobile1.match.model.OptionPercent;
import com.mitebex.mobile1.match.model.cs.CsPlayer;
import com.mitebex.mobile1.match.model.cs.CsPlayerRes;
import com.mitebex.mobile1.match.ui.adapter.PercentListRcvAdapter;
import com.mitebex.mobile1.match.ui.adapter.cs.CsPlayerAvatarRcvAdapter;
import com.mitebex.mobile1.match.vm.cs.CsMatchDetailVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * CS 电竞-球员模块
 * 包含双方队伍信息、百分比模块、双方球员头像列表
 */
@Route(path = "/E_MATCH/CsPlayerESportsFragment")
public class CsPlayerESportsFragment extends BaseRefreshESportsFragment {
    /**
     * 页面数据内容布局
     */
    private LinearLayout contentLayout;
    /**
     * 刷新控件
     */
    private SmartRefreshLayout refreshLayout;
    /**
     * 占位布局控件
     */
    private PlaceholderView placeholderView;
    /**
     * 头像列表-主队
     */
    private RecyclerView topRecycler;
    /**
     * 百分比列表
     */
    private RecyclerView percentRecycler;
    /**
     * 头像列表-客队
     */
    private RecyclerView bottomRecycler;
    /**
     * 双方队伍的队标、队名、名次
     */
    private ImageView hostLogo;
    private ImageView awayLogo;
    private TextView hostName;
    private TextView hostRank;
    private TextView awayName;
    private TextView awayRank;

    /**
     * 百分比列表集合
     */
    private final List<OptionPercent> percentList = new ArrayList<>();
    /**
     * 主队 当前选中的球员下标
     */
    private int hostIndex = 0;
    /**
     * 客队 当前选中的球员下标
     */
    private int awayIndex = 0;
    /**
     * 传递而来的赛事信息
     */
    private MatchInfo matchInfo;
    /**
     * 进入该页面传递而来的赛事信息
     */
    private static final String ARGUMENT_MATCH_INFO = "MATCH_INFO";
    /**
     * 头像列表-主队-适配器
     */
    private CsPlayerAvatarRcvAdapter topAdapter;

    /**
     * 头像列表-主队-的队员数据集合
     */
    private final List<CsPlayer> hostPlayers = new ArrayList<>();
    /**
     * 头像列表-客队-的队员数据集合
     */
    private final List<CsPlayer> awayPlayers = new ArrayList<>();
    /**
     * 百分比列表-适配器
     */
    private PercentListRcvAdapter percentAdapter;
    /**
     * 头像列表-客队-适配器
     */
    private CsPlayerAvatarRcvAdapter bottomAdapter;
    /**
     * 赛程详情页面-数据逻辑处理
     */
    private CsMatchDetailVM matchDetailVM;


    /**
     * 返回页面布局ID
     */
    @Override
    protected int getLayoutId() {
        // The inflated layout must contain every view id looked up in initView, or findView
        // returns nothing for it.
        return R.layout.j_f;
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // Needs getIntentData to have set matchInfo and initView to have bound the header views
        // before it runs.
        hostName.setText(matchInfo.getHostName());
        ImgLoadUtil.loadImageWithOiPlaceholder(getContext(), matchInfo.getHostLogo(), hostLogo);
        awayName.setText(matchInfo.getAwayName());
        ImgLoadUtil.loadImageWithOiPlaceholder(getContext(), matchInfo.getAwayLogo(), awayLogo);
        // The loading state is cleared by hidePageLoading in the playerRes observer once the
        // request answers.
        showPageLoading();
        onRefresh();
    }

    /**
     * 定义页面使用的ViewModel ，即 ViewModelClass.class,例如 MainViewModel.class
     */
    @Override
    protected void initVM() {
        matchDetailVM = getViewModel(CsMatchDetailVM.class);
    }

    /**
     * 数据准备
     */
    @Override
    protected void prepareData() {
        // Observed with this fragment as lifecycle owner, so each successful or failed
        // loadPlayerRes call ends up in one of the two callbacks below.
        matchDetailVM.playerRes.observe(this, new LiveDataObserver<CsPlayerRes>() {
            @Override
            public void onSuccess(CsPlayerRes t) {
                hidePageLoading();
                finishRefresh();
                // A null response shows the empty page and hides the content, leaving the previous
                // player lists untouched.
                if (t == null) {
                    showEmptyPage();
                    contentLayout.setVisibility(View.GONE);
                    return;
                }
                /**用接口返回的双方球员数据填充rcv_top和rcv_bottom */
                if (t.getHostPlayers()!= null) {
                    hostPlayers.clear();
                    hostPlayers.addAll(t.getHostPlayers());
                }
                if (t.getAwayPlayers()!= null) {
                    awayPlayers.clear();
                    awayPlayers.addAll(t.getAwayPlayers());
                }
                /**
                 * 对内容页进行展示还是隐藏的区分
                 */
                if (hostPlayers.isEmpty()&&awayPlayers.isEmpty()) {
                    showEmptyPage();
                    contentLayout.setVisibility(View.GONE);
                }else {
                    contentLayout.setVisibility(View.VISIBLE);
                    // hostIndex and awayIndex are not reset on refresh. For example, with
                    // hostIndex 4 and a refresh that returns 3 host players, no host avatar is
                    // marked and the host column falls back to the blank player.
                    refreshSelection();
                    refreshPercentList();
                }
            }

            @Override
            public void onError(int errorCode, @Nullable String msg) {
                // The lists and rows from the last success stay in memory. ErrorUtil supplies a
                // default text when msg is null.
                finishRefresh();
                showPageError(ErrorUtil.orDefaultMessage(msg));
            }
        });
    }

    /**
     * 加载页面需要加载的数据信息
     */
    @Override
    protected void loadOnResume() {
        // Reuses onRefresh, so each resume requests the player data again and the observer redraws
        // the page.
        onRefresh();
    }

    @Override
    protected void observeEvent() {}

    /**
     * 刷新触发事件
     */
    @Override
    protected void onRefresh() {
        // Needs matchDetailVM from initVM and a non-null matchInfo. The result arrives
        // asynchronously through the playerRes observer, not as a return value.
        matchDetailVM.loadPlayerRes(matchInfo.getMatchId());
    }

    /**
     * 监听
     */
    @Override
    protected void bindListeners() {
        // The error page's retry button goes through onRetry, which re-runs initData.
        getPlaceholderView().setPageErrorRetryListener(this::onRetry);
    }

    /**
     * 返回刷新控件
     */
    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * 获取得到传递而来的赛事信息内容
     */
    @Override
    protected void getIntentData() {
        Bundle bundle = getArguments();
        // With no arguments bundle at all, matchInfo stays null.
        if (bundle == null) {
            return;
        }
        matchInfo = bundle.getParcelable(ARGUMENT_MATCH_INFO);

        // A bundle without a MatchInfo gets an empty one, so later getter calls have an object to
        // work on.
        if (matchInfo == null) {
            matchInfo = new MatchInfo();
        }
    }

    /**
     * 初始化View内部
     */
    @Override
    protected void initView() {
        /**
         * 刷新控件
          */
        refreshLayout = findView(R.id.srl_refresh);
        /**
         * 页面数据信息布局
         */
        contentLayout = findView(R.id.ll_content);
        /**
         * 占位布局
         */
        placeholderView = findView(R.id.pv_placeholder);
        /**
         * 上列表
         */
        topRecycler = findView(R.id.rcv_top);
        /**
         * 百分比列表
         */
        percentRecycler = findView(R.id.rcv_percent);
        /**
         * 下列表
         */
        bottomRecycler = findView(R.id.rcv_bottom);
        /**
         *主队队标
         */
        hostLogo = findView(R.id.iv_host_team_logo);
        /**
         * 主队队名
         */
        hostName = findView(R.id.tv_host_team_name);
        /**
         * 主队名次
         */
        hostRank = findView(R.id.tv_host_rank);
        /**
         * 客队队标
         */
        awayLogo = findView(R.id.iv_away_team_logo);
        /**
         * 客队队名
         */
        awayName = findView(R.id.tv_away_team_name);
        /**
         * 客队名次
         */
        awayRank = findView(R.id.tv_away_rank);
        /**
         * 刷新控件进行初始化
         */
        initRefreshLayout();
        /**
         * 头像列表的初始化
         */
        initTopRecyclers();
        /**
         * 百分比列表的初始化
         */
        initPercentList();
        // The player data comes in one response, so there is nothing to page in.
        setLoadMoreEnabled(false);
        // The colour is taken through the skin resources so that it follows the active skin.
        refreshLayout.setBackgroundColor(
                SkinCompatResources.getColor(refreshLayout.getContext(), R.color.skin_white_transparent));
    }


    /**
     * 返回发生错误时候的重新尝试的内容事件触发
     */
    private void onRetry(View v) {
        // Calls initData rather than onRefresh, so the header is rebound and the loading state is
        // shown again before the reload.
        initData();
    }

    /**
     * 返回占位控件
     */
    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * 初始化上下队伍的头像列表
     */
    private void initTopRecyclers() {
        // The adapters are built on hostPlayers and awayPlayers, the same lists onSuccess clears
        // and refills. refreshSelection then calls notifyDataSetChanged to redraw them.
        topAdapter = new CsPlayerAvatarRcvAdapter(hostPlayers, getContext());
        // Horizontal scrolling with nested scrolling off, so the avatar strips do not take part in
        // nested scrolling with the surrounding layout.
        topRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        topRecycler.setAdapter(topAdapter);
        topRecycler.setNestedScrollingEnabled(false);
        topAdapter.setOnItemClickListener(this::onHostPlayerClick);

        bottomAdapter = new CsPlayerAvatarRcvAdapter(awayPlayers, getContext());
        bottomRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        bottomRecycler.setAdapter(bottomAdapter);
        bottomRecycler.setNestedScrollingEnabled(false);
        bottomAdapter.setOnItemClickListener(this::onAwayPlayerClick);
    }

    /**
     * 初始化百分比列表
     */
    private void initPercentList() {
        // Rows are later replaced through percentAdapter.getData() in refreshPercentList, not
        // through percentList directly.
        percentAdapter = new PercentListRcvAdapter(percentList);
        percentRecycler.setAdapter(percentAdapter);
        percentRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * 主队上列表点击事件，点击球员头像每行百分比数据改变
     */
    private void onHostPlayerClick(BaseQuickAdapter readerADBeanBaseQuickAdapter, View view, int position) {
        // 1. 越界拦截
        if (position < 0 || position >= topAdapter.getData().size()) {
            return;
        }
        // The position has been checked against the adapter's current row count, so a click on a
        // stale row never stores an index beyond the host list.
        hostIndex = position;

        // 2. 状态同步
        refreshSelection();

        // 3. 每行百分比数据刷新
        refreshPercentList();
    }

    /**
     * 客队点击事件
     */
    private void onAwayPlayerClick(BaseQuickAdapter adapter, View v, int position) {
        // The position is stored without the host handler's range check. refreshSelection and
        // buildPercentItems both compare awayIndex with the list size before reading an entry.
        awayIndex = position;

        refreshSelection();
        refreshPercentList();
    }

    /**
     * 根据传递而来的matchInfo创建fragment
     */
    public static CsPlayerESportsFragment newInstance(MatchInfo mMatchInfo) {
        // getIntentData reads the MatchInfo back under the same key. A null argument makes
        // getIntentData substitute an empty MatchInfo.
        CsPlayerESportsFragment fragment = new CsPlayerESportsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARGUMENT_MATCH_INFO, mMatchInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 更新队员被选中时候的状态
     */
    private void refreshSelection() {
        // Clears every flag first, then marks at most one entry. With 5 players and hostIndex 2,
        // only the third avatar ends up selected; with hostIndex 5, none is.
        if (topAdapter != null && hostPlayers != null) {
            for (CsPlayer player : hostPlayers) {
                player.setSelect(false);
            }
            // 然后把当前点击的那个设为 true
            if (hostIndex < hostPlayers.size()) {
                hostPlayers.get(hostIndex).setSelect(true);
            }
            // 通知上面的头像列表刷新
            topAdapter.notifyDataSetChanged();
        }

        // 处理底部
        if (bottomAdapter != null && awayPlayers != null) {
            for (CsPlayer player : awayPlayers) {
                player.setSelect(false);
            }
            if (awayIndex < awayPlayers.size()) {
                awayPlayers.get(awayIndex).setSelect(true);
            }
            // 通知下面的头像列表刷新
            bottomAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新列表
     */
    private void refreshPercentList() {
        // Null before initView has built the adapter, in which case there are no rows to redraw
        // yet.
        if (percentAdapter == null) {
            return;
        }

        // 1. 生成当前选中球员的对照数据
        List<OptionPercent> newItems = buildPercentItems();

        // 2. 清除老数据，装入新生成的左右 A/B 对照数据
        percentAdapter.getData().clear();
        // The adapter's backing list is cleared and refilled, so the rows shown always match the
        // current pair of selected players.
        percentAdapter.getData().addAll(newItems);
        percentAdapter.notifyDataSetChanged();
    }

    /**
     * 生成百分比数据
     */
    private List<OptionPercent> buildPercentItems() {
        List<OptionPercent> items = new ArrayList<>();

        // 1. 根据 hostIndex / awayIndex 获取双方的当前球员
        CsPlayer hostPlayer = (hostIndex < hostPlayers.size()) ? hostPlayers.get(hostIndex) : null;
        CsPlayer awayPlayer = (awayIndex < awayPlayers.size()) ? awayPlayers.get(awayIndex) : null;

        // 空指针保护：如果有一方找不到，直接拿空对象占位
        if (hostPlayer == null) hostPlayer = new CsPlayer();
        if (awayPlayer == null) awayPlayer = new CsPlayer();

        // 2. percentA 为主队数据，percentB 为客队数据
        items.add(new OptionPercent("Rating评分", hostPlayer.getRating(), awayPlayer.getRating()));
        items.add(new OptionPercent("KPR每回合击杀", hostPlayer.getKpr(), awayPlayer.getKpr()));
        items.add(new OptionPercent("DPR每回合死亡", hostPlayer.getDpr(), awayPlayer.getDpr()));
        items.add(new OptionPercent("KAST", hostPlayer.getKast(), awayPlayer.getKast()));
        items.add(new OptionPercent("IMPACT伤害", hostPlayer.getImpact(), awayPlayer.getImpact()));
        items.add(new OptionPercent("ADR每回合平均伤害",hostPlayer.getAdr(), awayPlayer.getAdr()));

        // 3. 过滤掉双方数值都为 0 的空数据行
        for (int i = items.size() - 1; i >= 0; i--) {
            OptionPercent item = items.get(i);
            if (StringParser.toFloat(item.getPercentA()) == 0 && StringParser.toFloat(item.getPercentB()) == 0) {
                items.remove(i); // 数值全为 0，直接移除
            }
        }

        return items;
    }

}
