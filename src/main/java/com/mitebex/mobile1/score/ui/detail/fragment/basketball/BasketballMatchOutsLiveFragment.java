/*
 * Shows the live tab of a basketball match detail screen: a score table, a text feed of match
 * events filtered by period, team statistics and an optional animation WebView. initData reads the
 * MatchItemBean argument, asks BasketballMatchOutsVM to load data and subscribes to LiveEventBus
 * pushes, and bindEvent's LiveData observers store each result and call updateViews. updateViews
 * feeds either liveItems or statisticItems into the single adapter, depending on selectedTab.
 * Score pushes and ten-second ticks reload data, and the score reload is throttled to once per two
 * seconds. setupHeader must run before bindEvent and initWebView, because both use views found in
 * the header.
 */
package com.mitebex.mobile1.score.ui.detail.fragment.basketball;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.base.event.TimeToRefreshScoreDataEvent;
import com.mitebex.mobile1.baselib.api.data.BasketballMatchStatistics;
import com.mitebex.mobile1.baselib.api.data.MatchPhraseBean;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleTodayPeriodItemBean;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.base.LifecycleHandler;
import com.mitebex.mobile1.common.im.ImPsParser;
import com.mitebex.mobile1.common.im.entity.BasketballScore;
import com.mitebex.mobile1.common.im.entity.BasketballStatic;
import com.mitebex.mobile1.common.im.entity.EventPhraseBean;
import com.mitebex.mobile1.common.im.entity.PsScore;
import com.mitebex.mobile1.common.im.entity.PsStatus;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.widget.MultTextView;
import com.mitebex.mobile1.common.widget.StyleString;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.data.DispatchMatchBean;
import com.mitebex.mobile1.score.data.MatchItemBean;
import com.mitebex.mobile1.score.ui.detail.activity.BasketballMatchActivity;
import com.mitebex.mobile1.score.ui.detail.adapter.BasketballMatchPhraseAdapter;
import com.mitebex.mobile1.score.ui.detail.vm.BasketballMatchOutsVM;
import com.mitebex.mobile1.score.ui.detail.widget.FootballMatchArcView;
import com.mitebex.mobile1.score.ui.detail.widget.LeftRightProgressView;
import com.mitebex.mobile1.skin.SkinUpdateManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * @desc 详情-赛况
 */
public class BasketballMatchOutsLiveFragment extends BaseRefreshFragment {
    /**
     * Single list for both tabs; updateViews swaps its data between the event feed and the
     * statistics rows.
     */
    private RecyclerView recyclerView;
    private BasketballMatchPhraseAdapter phraseAdapter;

    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private BasketballMatchOutsVM viewModel;

    /**
     * Guards the one-time full load in applyMatchStatus. It is true from the start unless
     * matchStatusCode was 0 on entry, so a later status push of 2 or 3 triggers loading only in
     * that case.
     */
    private boolean dataLoaded = false;

    //- 赛事播报
    private List<MatchPhraseBean> phrases = new ArrayList<>();
    private View headerView;
    private View footerView; //底部空白布局
    private View emptyView;
    /**
     * Column titles of the score table; bindScoreTable picks three to six of them to match the
     * number of score cells.
     */
    private MultTextView headerContrast;        // 比分表头
    /**
     * Set from the guest list in bindScoreTable, so the first score row shows the guest team.
     */
    private MultTextView hostContrast;          // 第一行比分（客队）
    /**
     * Set from the host list in bindScoreTable, and its name label gets the "[主]" suffix.
     */
    private MultTextView guestContrast;         // 第二行比分（主队）
    private RadioGroup eventSwitch;             // 比赛直播，数据统计切换
    private FootballMatchArcView threePointArc; // 三分

    private FootballMatchArcView throwArc;      // 投篮

    private FootballMatchArcView penaltyArc;    // 罚球
    private TextView hostContrastName;
    private TextView guestContrastName;
    // 事件直播
    private List<MultiItemEntity> liveItems = new ArrayList<>();
    // 当前所选节
    private int period = 0;
    // 数据统计
    private List<MultiItemEntity> statisticItems = new ArrayList<>();

    /**
     * Copied from the fragment arguments in initData; used as row labels in the score table and in
     * the statistics header row.
     */
    private String hostTeamName;
    private String guestTeamName;
    private String hostTeamLogo;
    private String guestTeamLogo;
    private boolean live = false;
    /**
     * Used to filter pushed score and status events, since the bus keys are shared by every match.
     */
    private int matchId;
    private int matchStatusCode;//比赛状态码

    /**
     * Set only when a phrase load returns a non-empty list; together with hasStatistics it decides
     * whether updateViews shows titleLayout.
     */
    private boolean hasPhrases;              // 直播-是否有播报数据
    private boolean hasStatistics;           // 直播-是否有统计数据
    /**
     * Holds a RadioGroup checked id; updateViews only acts on rbTextLive and rbStatistic, and any
     * other id leaves the adapter data unchanged.
     */
    private int selectedTab = R.id.rbTextLive; // 默认选择事件直播

    private View titleLayout;

    // 动画webview
    private WebView webView;
    /**
     * A value of 1 keeps the animation WebView hidden, both at setup and whenever a page starts
     * loading.
     */
    private int matchStatus;
    private String trendAnimUrl;
    /**
     * Created in initVM; the WebView error callbacks post their delayed reloads through it.
     */
    private LifecycleHandler handler = null;
    /**
     * Becomes true the first time any page finishes and is never reset, which stops all further
     * retries.
     */
    private boolean pageLoaded = false;
    /**
     * Shared by the HTTP-error and SSL-error callbacks, so the two together schedule at most two
     * reloads.
     */
    private int retryCount = 0;

    /**
     * The bean stored under "matchItem" is read back in initData. Without it, matchId and every
     * other match field keep their zero or null defaults.
     */
    public static BasketballMatchOutsLiveFragment newInstance(MatchItemBean matchItemBean) {
        BasketballMatchOutsLiveFragment f = new BasketballMatchOutsLiveFragment();
        Bundle b = new Bundle();
        b.putParcelable("matchItem", matchItemBean);
        f.setArguments(b);
        return f;
    }

    @Override
    public void initVM() {
        // The handler and the view model must exist before initData and bindEvent, which call
        // viewModel and post retries on handler.
        handler = new LifecycleHandler(this);
        viewModel = getViewModel(BasketballMatchOutsVM.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q_sp;
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findView(R.id.rv_live_msg);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        refreshLayout = (SmartRefreshLayout) findView(R.id.smart_refresh_layout);
        initRefreshLayout();
        setRefreshEnabled(true);
        setLoadMoreEnabled(false);
        // The adapter starts empty and gets its data only through setNewData calls in updateViews
        // and the menu listener.
        phraseAdapter = new BasketballMatchPhraseAdapter(new LinkedList<MultiItemEntity>());
        recyclerView.setAdapter(phraseAdapter);
        //菜单选择
        phraseAdapter.setMenuClickListener(new Function1<Integer, Integer>() {
            @Override
            public Integer invoke(Integer o) {
                // Period selector in the list: rebuilds liveItems for the tapped period and shows
                // it directly, without touching selectedTab. The Function1 return value is not
                // used, so null is returned.
                filterByPeriod(o);
                phraseAdapter.setNewData(liveItems);
                return null;
            }
        });
        // Header and footer must be attached after the adapter exists. Later code also needs
        // eventSwitch, titleLayout and the WebView container from the header, and emptyView from
        // the footer.
        setupHeader(recyclerView);
        setupFooter(recyclerView);
    }

    /**
     * Inflates the header with the score table, tab switch, shot arcs and list title, and keeps
     * references to its child views in fields. A header left from an earlier call is detached from
     * the RecyclerView first, so calling this again replaces it instead of stacking a second
     * header.
     */
    private void setupHeader(RecyclerView recyclerView) {
        if (headerView != null) {
            recyclerView.removeView(headerView);
        }
        // Passing false inflates against the RecyclerView's layout params without attaching it;
        // the adapter attaches it as its header.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.q_am, recyclerView, false);
        if (headerView != null) {
            phraseAdapter.removeHeaderView(headerView);
        }
        phraseAdapter.setHeaderView(headerView);
        hostContrastName = headerView.findViewById(R.id.tv_host_contrast_name);
        guestContrastName = headerView.findViewById(R.id.tv_guest_contrast_name);
        headerContrast = headerView.findViewById(R.id.mt_header_contrast);
        hostContrast = headerView.findViewById(R.id.mt_host_contrast);
        guestContrast = headerView.findViewById(R.id.mt_guest_contrast);
        eventSwitch = headerView.findViewById(R.id.rgEventSwitch);
        throwArc = headerView.findViewById(R.id.arc_throw);
        threePointArc = headerView.findViewById(R.id.arc_thr_pnt);
        penaltyArc = headerView.findViewById(R.id.arc_pnl_ty);
        titleLayout = headerView.findViewById(R.id.layout_list_title);
    }

    /**
     * Inflates the footer that holds emptyView; updateViews returns early until emptyView has been
     * found here.
     */
    private void setupFooter(RecyclerView recyclerView) {
        if (footerView != null) {
            recyclerView.removeView(footerView);
        }
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.q_at, recyclerView, false);
        if (footerView != null) {
            phraseAdapter.removeFooterView(footerView);
        }
        phraseAdapter.setFooterView(footerView);
        emptyView = footerView.findViewById(R.id.layout_empty);
    }

    @Override
    protected void initData() {
        // The loading placeholder stays up until the first result or error reaches onDataLoaded.
        placeholderView.showLoading();
        Bundle b = getArguments();
        if (b != null) {
            MatchItemBean matchItemBean = b.getParcelable("matchItem");
            if (matchItemBean != null) {
                matchId = matchItemBean.getMatchId();
                matchStatusCode = matchItemBean.getMatchStatusCode();
                hostTeamName = matchItemBean.getHostTeamName();
                guestTeamName = matchItemBean.getGuestTeamName();
                hostTeamLogo = matchItemBean.getHostTeamLogo();
                guestTeamLogo = matchItemBean.getGuestTeamLogo();
                trendAnimUrl = matchItemBean.getTrendAnim();
                matchStatus = matchItemBean.getMatchStatus();
                Logan.log(" 进入详情页面传入数据 ==>> " + matchItemBean.toString());
            }
        }

        // With a status code of 0 only the basic load runs and dataLoaded stays false, so
        // applyMatchStatus can repeat the full load when a 2 or 3 status is pushed.
        if (matchStatusCode == 0) {
            loadAllData();
        } else {
            // Set before loading so a status push arriving during the load does not start a second
            // full load.
            dataLoaded = true;
            loadAllData();
            //赛事播报请求
            requestPhraseDetails();
            //当进入的时候-比赛状态
            if (matchStatusCode != 100
                    && matchStatusCode != 40
                    && matchStatusCode != 41
                    && matchStatusCode != 42
                    && matchStatusCode != 43) {
                // live is set to true for any nonzero code outside 100 and 40 to 43;
                // applyMatchStatus can change it later.
                live = true;
            }
        }

        //赛况直播基础数据切换和播报事件的接收
        registerLiveEvents();

        //动画webview初始化
        initWebView();
    }

    /**
     * 注册实时事件监听：1、比赛状态；2、赛程推送；3、比分推送
     */
    private void registerLiveEvents() {
        // Tells the push parser which room to route, using this match's id; done before
        // subscribing so the three bus keys below carry this match's events.
        ImPsParser.setRoomAndServerType(2, matchId);

        // 1、比赛状态
        LiveEventBus.get("status_basketball_single", PsStatus.class).observe(this, statusObserver);
        // 2、赛程推送
        LiveEventBus.get("KEY_DISPATCH_MATCH_PUSH_EVENT", DispatchMatchBean.class).observe(this, dispatchObserver);
        // 3、比分推送
        LiveEventBus.get("score_basketball_single", PsScore.class).observe(this, scoreObserver);
    }

    //保存上一次刷新的时间
    long lastRefreshTime = 0;
    //保存刷新间隔
    long refreshInterval = 2000;

    /**
     * Reloads the score at most once per refreshInterval. lastRefreshTime starts at 0, so the
     * first call always passes. With calls at 0 ms, 1500 ms and 2100 ms after that, only the first
     * and third load; the second is dropped, not deferred.
     */
    private void refreshThrottled() {
        if (System.currentTimeMillis() - lastRefreshTime >= refreshInterval) {
            lastRefreshTime = System.currentTimeMillis();
            //加载基本信息
            viewModel.loadScore(matchId);
        }
    }

    /**
     * Observers are kept in fields and registered with the fragment as owner, so the bus stops
     * delivering when the fragment's lifecycle ends.
     */
    private Observer<PsScore> scoreObserver = score -> {
        onScoreEvent(score);
    };

    private Observer<DispatchMatchBean> dispatchObserver = dispatchMatchBean -> {
        onDispatchEvent(dispatchMatchBean);
    };

    private Observer<PsStatus> statusObserver = o -> {
        onStatusEvent(o);
    };

    /**
     * 加载全部数据
     */
    private void loadAllData() {
        //1.比分、比赛状态、比赛阶段、部分文字赛况
        viewModel.loadScore(matchId);
        //2.赛况直播
        viewModel.loadPhrases(matchId, 1, 20);
        //3.数据统计
        viewModel.loadStatic(matchId);
    }

    /**
     * 监听赛程推送事件
     *
     * @param s 推送内容
     */
    private void onDispatchEvent(DispatchMatchBean s) {
        // Converts a dispatch push into a PsStatus holding only status and match id, so it goes
        // through the same checks as a direct status push.
        if (s != null) {
            PsStatus dispatchMatch = new PsStatus();
            dispatchMatch.setStatus(s.getMatchStatus());
            dispatchMatch.setMatchId(s.getMatchId());
            applyMatchStatus(dispatchMatch);
        }
    }

    /**
     * 监听比分事件
     *
     * @param s 推送内容
     */
    private void onScoreEvent(PsScore s) {
        if (s != null) {
            // Pushes for other matches are ignored. A matching push refreshes the score only
            // through the throttle, so a burst of goals causes one request per two seconds.
            if (s.getMatchId() == matchId) {
                refreshThrottled();
            }
        }
    }

    /**
     * 监听比赛状态的切换
     *
     * @param ps 推送的比赛状态
     */
    private void onStatusEvent(PsStatus ps) {
        if (ps != null) {
            applyMatchStatus(ps);
        }
    }

    /**
     * 监听定时刷新事件，刷新比分
     *
     * @param scoreDataEvent 刷新事件
     */
    private void onRefreshScoreTick(TimeToRefreshScoreDataEvent scoreDataEvent) {
        // Fired by the ten-second tick registered in observeEvent. It reloads the score directly,
        // bypassing refreshThrottled.
        if (viewModel != null) {
            viewModel.loadScore(matchId);
        }
    }

    /**
     * 监听定时刷新事件，刷新播报
     *
     * @param scoreDataEvent 刷新事件
     */
    private void onRefreshPhraseTick(TimeToRefreshScoreDataEvent scoreDataEvent) {
        // Runs on the same ten-second tick as onRefreshScoreTick, adding a statistics reload and a
        // request for phrases newer than the first one held.
        requestPhraseDetails();
    }

    /**
     * Wired to the placeholder's error page; shows loading again and repeats the full load.
     */
    private void onRetry(View v) {
        showPageLoading();
        loadAllData();
    }

    @Override
    protected void bindEvent() {
        // Each result observer below calls onDataLoaded, so the first response or error to arrive
        // hides the loading page and ends any pull-to-refresh.
        placeholderView.setPageErrorRetryListener(this::onRetry);
        //基本信息加载后返回结果
        viewModel.getScoreWrap().observe(this, new LiveDataObserver<BasketballScore>() {
            @Override
            public void onError(int code, String message) {
                onDataLoaded();
                // Only a failed score load shows the error page; failed phrase or statistics loads
                // just end the loading state.
                showPageError("");
            }

            @Override
            public void onSuccess(BasketballScore score) {
                onDataLoaded();
                if (score != null) {
                    // A null score still counts as success, so the previous table stays as it was.
                    bindScore(score);
                }
                //页面显示
                updateViews();
            }
        });

        //赛况播报
        viewModel.getPhrasesWrap().observe(this, new LiveDataObserver<List<MatchPhraseBean>>() {
            @Override
            public void onError(int code, String message) {
                onDataLoaded();
            }

            @Override
            public void onSuccess(List<MatchPhraseBean> matchPhraseBeans) {
                onDataLoaded();
                // The stored list is replaced even when it is null or empty. In that case
                // liveItems keeps its old rows and hasPhrases is not reset.
                phrases = matchPhraseBeans;
                if (matchPhraseBeans != null && matchPhraseBeans.size() > 0) {
                    hasPhrases = true;
                    // Selects the period of the first phrase in the list, which becomes the
                    // default page of the event feed.
                    period = matchPhraseBeans.get(0).getPeriod();
                    filterByPeriod(period);
                }
                // Guards against updating views after the hosting activity has started finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    //页面显示
                    updateViews();
                }
            }
        });

        // 赛况播报补充数据监听
        viewModel.extraPhrasesWrap.observe(this, new LiveDataObserver<List<MatchPhraseBean>>() {
            @Override
            public void onSuccess(List<MatchPhraseBean> matchPhraseBeans) {
                // An empty supplement changes nothing. A null phrases list, left by a phrase load
                // that returned null, also skips the merge, because there is nothing to merge
                // into.
                if (matchPhraseBeans == null || matchPhraseBeans.isEmpty()) {
                    return;
                }
                if (null == phrases) {
                    return;
                }
                //将补充的数据融入原有bean
                mergePhrases(matchPhraseBeans);
                // mergePhrases already calls updateViews; this second call repeats it only when
                // the activity is still active.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    //页面显示
                    updateViews();
                }
            }
        });

        //数据统计加载后返回结果
        viewModel.statisticsWrap.observe(this, new LiveDataObserver<List<BasketballMatchStatistics>>() {
            @Override
            public void onError(int code, String message) {
                onDataLoaded();
            }

            @Override
            public void onSuccess(List<BasketballMatchStatistics> matchStatistics) {
                onDataLoaded();
                // An empty or null result keeps the earlier statistics rows, so a failed refresh
                // does not blank the tab.
                if (matchStatistics != null && !matchStatistics.isEmpty()) {
                    hasStatistics = true;
                    // Clearing before addAll stops each refresh from appending a duplicate set of
                    // rows.
                    if (statisticItems != null && !statisticItems.isEmpty()) {
                        statisticItems.clear();
                    }
                    statisticItems.addAll(matchStatistics);
                }
                //页面显示
                updateViews();
            }
        });

        //数据统计加载后返回结果
        viewModel.getStaticWrap().observe(this, new LiveDataObserver<BasketballStatic>() {
            @Override
            public void onError(int code, String message) {
                onDataLoaded();
            }

            @Override
            public void onSuccess(BasketballStatic matchStatistics) {
                // Fills the foul, timeout and progress-bar views of the statistics block; a null
                // body still refreshes the list.
                onDataLoaded();
                if (matchStatistics != null) {
                    bindStatistics(matchStatistics);
                }
                //页面显示
                updateViews();
            }
        });

        // 事件或统计切换按钮
        eventSwitch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked RadioButton id decides which list updateViews loads into the
                // adapter.
                selectedTab = checkedId;
                updateViews();
            }
        });
    }

    /**
     * 数据统计的相关数值绑定
     *
     * @param statistics 返回数据
     */
    private void bindStatistics(BasketballStatic statistics) {
        // Any exception while binding, such as a view missing from the current layout, is logged
        // and the remaining bars are skipped.
        try {
            ((TextView) findView(R.id.tv_host_score)).setText(statistics.getHostThisFoul() == null ? "-" : "" + statistics.getHostThisFoul());
            ((TextView) findView(R.id.tv_guest_score)).setText(statistics.getGuestThisFoul() == null ? "-" : "" + statistics.getGuestThisFoul());
            ((TextView) findView(R.id.tv_host_pause)).setText(statistics.getHostRemainingPause() == null ? "-" : "" + statistics.getHostRemainingPause());
            ((TextView) findView(R.id.tv_guest_pause)).setText(statistics.getGuestRemainingPause() == null ? "-" : "" + statistics.getGuestRemainingPause());
            // The width of the first bar is read once and used for all four bars. It is 0 until
            // that view has been laid out.
            int mWidth = ((LeftRightProgressView) findView(R.id.pro1)).getWidth();
            ((LeftRightProgressView) findView(R.id.pro1)).setProgress(mWidth, "3分得分", statistics.getHostThrPntMade() * 3, statistics.getGuestThrPntMade() * 3);
            ((LeftRightProgressView) findView(R.id.pro2)).setProgress(mWidth, "2分得分", statistics.getHostTwoPointMade() * 2, statistics.getGuestTwoPointMade() * 2);
            ((LeftRightProgressView) findView(R.id.pro3)).setProgress(mWidth, "罚球得分", statistics.getHostPnltyPoint(), statistics.getGuestPnltyPoint());
            // With no attempts on either side both bars are drawn empty, so the division below is
            // never reached with two zero denominators.
            if ((statistics.getGuestPnlty() == 0) && (statistics.getHostPnlty() == 0)) {
                ((LeftRightProgressView) findView(R.id.pro4)).setProgress(mWidth, "罚球命中%", 0, 0);
            } else {
                // Computes the ratio in tenths of a percent with integer division. For example, 7
                // made out of 9 attempts gives 7 * 1000 / 9 = 777, which is shown as "77.7". Zero
                // attempts on one side give 0 for that side only.
                int hostRatio = statistics.getHostPnlty() == 0 ? 0 : statistics.getHostPnltyPoint() * 1000 / statistics.getHostPnlty();
                int guestRatio = statistics.getGuestPnlty() == 0 ? 0 : statistics.getGuestPnltyPoint() * 1000 / statistics.getGuestPnlty();
                ((LeftRightProgressView) findView(R.id.pro4)).setProgressWithText(mWidth, "罚球命中%", hostRatio, guestRatio, String.valueOf(hostRatio / 10f), String.valueOf(guestRatio / 10f));
            }
        } catch (Exception e) {
            // Errors are only logged, so views already set before the failure keep their new
            // values.
            Logan.log(" bindStatistics exception ==>> " + e);
        }
    }

    /**
     * 绑定比分表
     *
     * @param score 比分数据集
     */
    private void bindScore(BasketballScore score) {
        // Builds one text per column in display order: periods 1 and 2, periods 3 and 4 when the
        // period type is 4, overtime only when present, then the total. A missing period or total
        // becomes "-".
        List<String> scoreHost = new ArrayList<>(); //主队分数
        List<String> scoreGuest = new ArrayList<>(); //客队分数
        //第一节分数
        MatchScheduleTodayPeriodItemBean period1 = score.getPeriod1();
        // Two periods are always listed, so a non-four-period game yields 3 or 4 cells and a
        // four-period game yields 5 or 6.
        if (null != period1) {
            String host = "" + period1.getTeam1();
            String guest = "" + period1.getTeam2();
            scoreHost.add(host);
            scoreGuest.add(guest);
        } else {
            scoreHost.add("-");
            scoreGuest.add("-");
        }
        //第二节分数
        MatchScheduleTodayPeriodItemBean period2 = score.getPeriod2();
        if (null != period2) {
            String host = "" + period2.getTeam1();
            String guest = "" + period2.getTeam2();
            scoreHost.add(host);
            scoreGuest.add(guest);
        } else {
            scoreHost.add("-");
            scoreGuest.add("-");
        }

        //四节制时加入第三节和第四节
        if (4 == score.getPeriodType()) {
            //第三节
            MatchScheduleTodayPeriodItemBean period3 = score.getPeriod3();
            // Only reached when getPeriodType() is 4; otherwise periods 3 and 4 are neither read
            // nor added.
            if (null != period3) {
                String host = "" + period3.getTeam1();
                String guest = "" + period3.getTeam2();
                scoreHost.add(host);
                scoreGuest.add(guest);
            } else {
                scoreHost.add("-");
                scoreGuest.add("-");
            }
            //第四节
            MatchScheduleTodayPeriodItemBean period4 = score.getPeriod4();
            if (null != period4) {
                String host = "" + period4.getTeam1();
                String guest = "" + period4.getTeam2();
                scoreHost.add(host);
                scoreGuest.add(guest);
            } else {
                scoreHost.add("-");
                scoreGuest.add("-");
            }
        }

        //加时
        MatchScheduleTodayPeriodItemScoreBean overtime = score.getOvertime();
        // Overtime adds no "-" placeholder. For example, periodType 4 with no overtime gives five
        // cells, and with overtime six, and bindScoreTable picks its titles from that count.
        if (null != overtime) {
            String host = "" + overtime.getTeam1();
            String guest = "" + overtime.getTeam2();
            scoreHost.add(host);
            scoreGuest.add(guest);
        }

        //总分
        MatchScheduleTodayPeriodItemScoreBean current = score.getCurrent();
        // The total is always the last cell, and toStyleStrings colours the last cell red.
        if (null != current) {
            String host = "" + current.getTeam1();
            String guest = "" + current.getTeam2();
            scoreHost.add(host);
            scoreGuest.add(guest);
        } else {
            scoreHost.add("-");
            scoreGuest.add("-");
        }

        // The total block above always adds an entry, so the table is always rebuilt.
        if ((scoreHost.size() > 0) || scoreGuest.size() > 0) {
            bindScoreTable(scoreHost, scoreGuest, hostTeamName, guestTeamName);
        }
    }

    //视图构建
    private void bindScoreTable(List<String> scoreHost, List<String> scoreGuest, String hostName, String guestName) {
        // Style lists are built before the size branches so the colours stay in step with the
        // cells.
        List<StyleString> host = toStyleStrings(scoreHost);
        List<StyleString> guest = toStyleStrings(scoreGuest);

        // Six cells: four periods, overtime and total. The score tip appears only when more than
        // two leading cells are filled.
        if (scoreHost.size() == 6) {
            headerContrast.setTexts(
                    AppUtils.getString(R.string.g_c),
                    AppUtils.getString(R.string.g_x),
                    AppUtils.getString(R.string.g_b),
                    AppUtils.getString(R.string.g_5),
                    AppUtils.getString(R.string.g_r),
                    AppUtils.getString(R.string.g_d)
            );
            // The tip needs at least two leading cells that are not "-". With a first row of 25,
            // 20, -, -, -, 45, two leading cells are filled, count reaches 3, and 3 > 2, so the
            // tip shows.
            updateTitleVisibility(scoreHost, 2);
        } else if (scoreHost.size() == 5) {
            // Five cells: four periods plus total, sharing the first four titles with the six-cell
            // layout.
            headerContrast.setTexts(
                    AppUtils.getString(R.string.g_c),
                    AppUtils.getString(R.string.g_x),
                    AppUtils.getString(R.string.g_b),
                    AppUtils.getString(R.string.g_5),
                    AppUtils.getString(R.string.g_d)
            );
            updateTitleVisibility(scoreHost, 2);
        } else if (scoreHost.size() == 4) {
            // Four cells: two periods, overtime and total.
            headerContrast.setTexts(
                    AppUtils.getString(R.string.g_i),
                    AppUtils.getString(R.string.g_f),
                    AppUtils.getString(R.string.g_r),
                    AppUtils.getString(R.string.g_d)
            );
            // A minimum of 1 means one filled leading cell is enough to show the tip in the
            // two-period layouts.
            updateTitleVisibility(scoreHost, 1);
        } else {
            // Every other count, in practice three cells: two periods and total.
            headerContrast.setTexts(
                    AppUtils.getString(R.string.g_i),
                    AppUtils.getString(R.string.g_f),
                    AppUtils.getString(R.string.g_d)
            );
            updateTitleVisibility(scoreHost, 1);
        }
        // The rows are swapped relative to the lists: the guest scores and name go in the first
        // row and the host in the second.
        hostContrast.setTexts(guest);
        guestContrast.setTexts(host);
        hostContrastName.setText(guestName);
        // The host is labelled with the "[主]" suffix, so the second row is the marked one.
        guestContrastName.setText(hostName + "[主]");
    }

    /**
     * 转换为渲染格式
     *
     * @param scoreText 待转换集合
     */
    @NotNull
    private List<StyleString> toStyleStrings(List<String> scoreText) {
        // Returns a list of the same size and order as the input, pairing each text with a colour.
        List<StyleString> score = new ArrayList<>();
        int size = scoreText.size();
        for (int i = 0; i < size; i++) {
            String text = scoreText.get(i);
            StyleString styleString;
            // The last cell always gets the fixed red colour, even when it is "-", so the total
            // stands out.
            if (i == size - 1) {
                // The red comes from plain resources, while the other two colours come from
                // SkinCompatResources and follow the active skin.
                styleString = new StyleString(text, getResources().getColor(R.color.color_ff4343));
            } else if ("-".equals(text)) {
                styleString = new StyleString(text, SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_959db0_66ffffff));
            } else {
                styleString = new StyleString(text, SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_333333_e6ffffff));
            }
            score.add(styleString);
        }
        return score;
    }


    /**
     * 根据节号过滤数据
     *
     * @param p 节号
     * @return 始终为 null
     */
    Integer filterByPeriod(Integer p) {
        // Rebuilds liveItems from phrases for period p, and returns null so it can act as the menu
        // callback. For example, phrases with periods 4, 4, 3 and p = 4 give two matching rows and
        // the selector list [3, 4].
        period = p;
        // A new list is assigned instead of clearing the old one, so the adapter keeps its earlier
        // list until the caller passes it this one.
        liveItems = new LinkedList<>();
        List<Integer> items = new LinkedList<>();
        for (int i = 0; i < phrases.size(); i++) {
            if (phrases.get(i).getPeriod() == p) {
                liveItems.add(phrases.get(i));
            }
            // Records each period once, in the order it first appears in phrases. Reversing the
            // list later turns that into the order the selector shows.
            if (!items.contains(phrases.get(i).getPeriod())) {
                items.add(phrases.get(i).getPeriod());
            }
        }
        //add到第一个
        Collections.reverse(items);
        // The selector row is added only when p has at least one phrase; otherwise liveItems stays
        // empty and the tab shows no selector.
        if (liveItems.size() > 0) {
            // Item type 1 marks this synthetic selector row; it holds the chosen period and the
            // list of periods.
            MatchPhraseBean s = new MatchPhraseBean();
            s.setSelectIndex(p);
            s.setSelectItems(items);
            s.setItemType(1);
            liveItems.add(0, s);
        }
        return null;
    }

    /**
     * 播报数据的加补-追加
     *
     * @param matchPhraseBeans 接口拉取的数据
     */
    private void mergePhrases(List<MatchPhraseBean> matchPhraseBeans) {
        List<MatchPhraseBean> list = new ArrayList<>();
        //逆序收集原有数据，去掉节选择项
        for (int i = phrases.size() - 1; i >= 0; i--) {
            // Walks the list from the end so that remove(i) does not shift the entries still to be
            // visited.
            MultiItemEntity multiItemEntity = phrases.get(i);

            if (multiItemEntity instanceof MatchPhraseBean) {
                MatchPhraseBean t = (MatchPhraseBean) multiItemEntity;
                // Type-1 rows are period selectors. They are removed from the old list and never
                // copied, so only real phrases are merged.
                if (t.getItemType() == 1) {
                    // This edits the old list in place, but that list is thrown away after the
                    // merge when phrases is replaced below.
                    phrases.remove(i);
                } else {
                    list.add(t);
                }
            }
        }
        //反转list
        Collections.reverse(list);
        //追加数据
        list.addAll(0, matchPhraseBeans);
        // For example, a held list [A, B, C] and a supplement [X, Y] become [X, Y, A, B, C],
        // because the supplement goes ahead of the first held phrase.
        phrases = list;

        //顺序把现在的整理输出
        filterByPeriod(period);
        // Refilters the merged list for the period that was selected before, so the user's period
        // choice survives the merge.
        updateViews();
    }

    /**
     * 请求数据统计、比分，以及首条播报之后的补充播报
     */
    private void requestPhraseDetails() {
        // Called before initVM has run, there is no view model to ask.
        if (null == viewModel) {
            return;
        }

        //数据统计
        viewModel.loadStatic(matchId);

        //比分（限频）
        refreshThrottled();

        // Statistics and score are requested even when there are no phrases; only the supplement
        // request needs a phrase to start from.
        if (null == phrases || phrases.isEmpty()) {
            return;
        }
        // Skips selector rows and sends the id of the first real phrase, so the server returns
        // phrases relative to the top of the current list. Only one request is made per call.
        for (MultiItemEntity multiItemEntity : phrases) {
            if (multiItemEntity instanceof MatchPhraseBean) {
                MatchPhraseBean t = (MatchPhraseBean) multiItemEntity;
                if (t.getItemType() == 1) {
                    continue;
                }
                int firstId = t.getId();
                viewModel.loadExtraPhrases(matchId, firstId);
                break;
            }
        }
    }

    /**
     * Sets up the animation WebView only when the match bean carried a URL. Otherwise webView
     * stays null and the header keeps the view in its layout state.
     */
    void initWebView() {
        if (TextUtils.isEmpty(trendAnimUrl)) {
            return;
        }
        // The WebView lives in the header, so setupHeader must have run first.
        webView = headerView.findViewById(R.id.matchEventWebView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false);
        // A transparent background lets the page blend with the header until it draws; night mode
        // then overrides it below.
        webView.setBackgroundColor(0);
        webSettings.setUseWideViewPort(true);
        //对于夜间模式，需要手工处理
        if (SkinUpdateManager.getInstance().isNightMode()) {
            // Night mode sets the background before load, and onPageFinished restyles the page
            // body and its "box" elements after load, because the page's own styles would override
            // the view background.
            if (webView != null) {
                webView.setBackgroundColor(Color.parseColor("#2D2E30"));
            }
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Set before the night-mode restyle, so even a page that later errors counts as
                // loaded and stops retries.
                pageLoaded = true;
                if (SkinUpdateManager.getInstance().isNightMode()) {
                    //对于夜间模式，需要手工处理
                    if (view != null) {
                        // The JavaScript result is ignored; the callback exists only because
                        // evaluateJavascript takes one.
                        view.evaluateJavascript("javascript:document.body.style.background='#2D2E30';document.body.style.color='#FFFFFF';var boxs = document.getElementsByClassName('box');for(var i=0;i<boxs.length;i++){ boxs[i].style.background='#2D2E30';boxs[i].style.color='#FFFFFF';}", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {

                            }
                        });
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (webView != null && getActivity() != null && !getActivity().isFinishing()) {
                    // Each new load re-applies the visibility rule, so a view hidden by an earlier
                    // error shows again unless matchStatus is 1.
                    webView.setVisibility(matchStatus == 1 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors after the activity starts finishing are ignored, so no reload is
                // scheduled against a closing screen.
                if (webView != null && getActivity() != null && !getActivity().isFinishing()) {
                    webView.setVisibility(View.GONE);
                    //加载失败时延时重试，最多两次
                    if (handler != null && !pageLoaded && retryCount < 2) {
                        // Retries 500 ms after a failure, only while no page has finished loading
                        // and fewer than two retries have been scheduled. Once any page finishes, pageLoaded
                        // stays true and later errors only hide the view.
                        retryCount++;
                        // The Runnable uses webView directly; it runs on the lifecycle handler 500
                        // ms later and reloads the same URL.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl(trendAnimUrl);
                            }
                        }, 500);
                    }
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler errorHandler, SslError error) {
                // Cancelling refuses the certificate error, so the load stops and the view is
                // hidden like any other failure.
                errorHandler.cancel();
                if (webView != null && getActivity() != null && !getActivity().isFinishing()) {
                    webView.setVisibility(View.GONE);
                    if (handler != null && !pageLoaded && retryCount < 2) {
                        // The retry counter goes up when the delayed load is scheduled, not when
                        // it runs.
                        retryCount++;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl(trendAnimUrl);
                            }
                        }, 500);
                    }
                }
            }
        });
        // Set once before the first load; onPageStarted sets the same rule again for every later
        // load, including retries.
        webView.setVisibility(matchStatus == 1 ? View.GONE : View.VISIBLE);

        webView.loadUrl(trendAnimUrl);
    }

    /**
     * Applies a pushed status only when its match id matches this fragment's. Status 4 clears
     * live; status 2 or 3 clears live and sets it again only for 2. Any other status leaves the
     * state unchanged.
     */
    private void applyMatchStatus(PsStatus ps) {

        if (matchId == ps.getMatchId() && ps.getStatus() == 4) {
            live = false;
        } else if (matchId == ps.getMatchId() && (ps.getStatus() == 2 || ps.getStatus() == 3)) {
            live = false;
            //首次收到时加载数据
            if (!dataLoaded) {
                // dataLoaded is set before loading so repeated 2 or 3 pushes trigger only one full
                // load.
                dataLoaded = true;
                loadAllData();
                requestPhraseDetails();
            }
            if (2 == ps.getStatus()) {
                live = true;
            }
        }
    }

    /**
     * BaseRefreshFragment implements
     */
    @Override
    protected void onRefresh() {
        // Pull-to-refresh reloads score, phrases and statistics; onDataLoaded ends the refresh
        // animation when a result arrives.
        loadAllData();
    }

    /**
     * 根据比分中已有数据的个数，控制详情页比分提示的显示
     *
     * @param scores   比分集合
     * @param minCount 需超过的个数
     */
    void updateTitleVisibility(List<String> scores, int minCount) {
        // Counts the filled cells at the start of the row until the first "-". The count starts at
        // 1, so k filled cells give k + 1. For example, cells -, -, 0 give a count of 1, which
        // with minCount 1 hides the tip.
        boolean visible = true;
        int count = 1;
        // Stops at the first "-", so a filled cell after a gap does not count.
        for (int index = 0; index < scores.size() && !scores.get(index).equals("-"); index++) {
            count++;
        }
        if (count <= minCount) {
            visible = false;
        }
        // The tip belongs to the hosting activity, so nothing happens when this fragment is hosted
        // elsewhere.
        if (getActivity() instanceof BasketballMatchActivity) {
            ((BasketballMatchActivity) getActivity()).scoreTipView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public boolean enableLazyData() {
        // Returning true turns on lazy data loading in the base fragment.
        return true;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    //数据加载结束
    private void onDataLoaded() {
        // Called by each result observer, so these two calls run once per response even when
        // several loads were made.
        hidePageLoading();
        finishRefresh();
    }

    private void updateViews() {
        // updateViews can be triggered before the footer exists; without emptyView it does nothing
        // at all.
        if (null == emptyView) {
            return;
        }
        if (R.id.rbTextLive == selectedTab) {
            // The empty view follows the full phrases list, not liveItems, so a period with no
            // rows still hides it while any phrase exists.
            emptyView.setVisibility(phrases == null || phrases.isEmpty() ? View.VISIBLE : View.GONE);
            phraseAdapter.setNewData(liveItems);
        } else if (R.id.rbStatistic == selectedTab) {
            // Each call removes the old header row and inserts a fresh one, so the statistics list
            // carries exactly one header no matter how often updateViews runs.
            emptyView.setVisibility(statisticItems.isEmpty() ? View.VISIBLE : View.GONE);
            if (!statisticItems.isEmpty()) {
                removeLeadingHeader(statisticItems);
                addHeaderItem(statisticItems);
            }
            phraseAdapter.setNewData(statisticItems);
        }
        // The title bar appears as soon as either phrases or statistics have loaded once, even
        // while the selected tab has nothing to show.
        titleLayout.setVisibility(!hasPhrases && !hasStatistics ? View.GONE : View.VISIBLE);
        // With no data of either kind the empty view is forced visible, overriding the
        // tab-specific choice above.
        if (titleLayout.getVisibility() == View.GONE) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void removeLeadingHeader(List<MultiItemEntity> items) {
        // Only a leading EventPhraseBean of type 4 is removed; a list starting with any other row
        // is left as it is.
        if (!items.isEmpty() && items.get(0) instanceof EventPhraseBean) {
            // 4: 统计表头
            if (4 == ((EventPhraseBean) items.get(0)).getItemType()) {
                items.remove(0);
            }
        }
    }

    /**
     * 赛况播报-统计数据的主客队图像等数据渲染
     *
     * @param items 统计数据集合
     */
    private void addHeaderItem(List<MultiItemEntity> items) {
        // Builds the type-4 row with the team names and logos read in initData; it goes at index
        // 0, above the statistics rows.
        EventPhraseBean rowItem = new EventPhraseBean();
        rowItem.setItemType(4);
        rowItem.setHostTeamName(hostTeamName);
        rowItem.setHostTeamLogo(hostTeamLogo);
        rowItem.setGuestTeamName(guestTeamName);
        rowItem.setGuestTeamLogo(guestTeamLogo);
        items.add(0, rowItem);
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        // Both handlers subscribe to the same tick key, so every tick refreshes the score and also
        // runs requestPhraseDetails.
        LiveEventBus.get("KEY_REFRESH_RATE_10S", TimeToRefreshScoreDataEvent.class)
                .observe(this, this::onRefreshScoreTick);
        LiveEventBus.get("KEY_REFRESH_RATE_10S", TimeToRefreshScoreDataEvent.class)
                .observe(this, this::onRefreshPhraseTick);
    }
}
