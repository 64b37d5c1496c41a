/*
 * Shows the anchors streaming one match in a header grid that can be cut to five entries, with
 * other anchors in a two-column list below, and lets the user open a stream, watch a live one or
 * book an anchor. initVM reads the match id and e-sport flag, initView builds both adapters and
 * the header, and bindEvent wires the clicks and observes anchorResultLive, whose result fills
 * both adapters. Every reload calls viewModel.loadAnchorGroup(matchId, isEsport). Reloads come
 * from pull-to-refresh, error retry, match status events, a periodic refresh event and resumes
 * after the first. The fields matchList and expanded are shared state, and refreshDisplayList
 * reads both whenever either changes.
 */
package com.mitebex.mobile1.score.ui.detail.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.anchor.AnchorInfo;
import com.mitebex.mobile1.anchor.AnchorRecordBean;
import com.mitebex.mobile1.anchor.MatchAnchorGroup;
import com.mitebex.mobile1.anchor.MatchLiveAnchor;
import com.mitebex.mobile1.base.event.TimeToRefreshScoreDataEvent;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.widget.AppointmentDialog;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.im.entity.PsStatus;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.OnSingleClickListener;
import com.mitebex.mobile1.common.utils.StringUtils;
import com.mitebex.mobile1.information.data.LiveVideoParams;
import com.mitebex.mobile1.launcher.LiveLauncher;
import com.mitebex.mobile1.launcher.entity.LiveParams;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.routerApi.IAnchorDetailProvider;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.detail.adapter.AnchorThisHeadAdapter;
import com.mitebex.mobile1.score.ui.detail.vm.AnchorThisVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 同场主播
 */
@Route(path = "/SCORE/AnchorThisFragment")
public class AnchorThisFragment extends BaseRefreshFragment {
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    /**
     * matchId 是赛事ID 有可能是0
     */
    private int matchId;
    private String anchorId;
    private View headerView;
    /**
     * Set only by initData; onResume reloads only after this is true, so a resume before the first
     * load requests nothing.
     */
    private boolean dataLoaded;
    private RecyclerView rankingList;
    private AnchorThisVM viewModel;

    /**
     * 同场直播列表数据
     */
    private List<MatchLiveAnchor> matchList;
    /**
     * Comes from the routed anchor-detail provider in initView; it backs rankingList and carries
     * headerView as its header.
     */
    private BaseQuickAdapter<AnchorInfo, BaseViewHolder> otherMatchAdapter;
    private RecyclerView headRecyclerView;
    private TextView titleView;
    private View moreLayout;
    private TextView switchView;
    /**
     * Lets onResume skip the first resume, when the initial load is made by initData instead.
     */
    private boolean firstResume = true;

    /**
     * 是否电竞赛事
     * 0 否  1是
     */
    private int isEsport = 0;
    /**
     * Holds the same-match anchors shown in the header, plus the match status that
     * onRankChildClick checks.
     */
    private AnchorThisHeadAdapter headAdapter;

    /**
     * While true the header shows at most five anchors and the switch reads "全部"; while false it
     * shows all of matchList and reads "收起". It starts true, so the first result is cut to five.
     */
    private boolean expanded = true;

    /**
     * Must run before any load, since it sets matchId and isEsport, which every loadAnchorGroup
     * call sends.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                matchId = bundle.getInt("LIVE_ID", -1);
                // Bundle.getInt returns the -1 default when the key is missing or holds a String,
                // so a value such as "123" passed as a String is then parsed from its string form.
                if (matchId <= 0) {
                    matchId = StringUtils.toInt(bundle.getString("LIVE_ID"));
                }
            } catch (Exception e) {
                matchId = StringUtils.toInt(bundle.getString("LIVE_ID"));
            }
            try {
                isEsport = bundle.getInt("LIVE_MATCH_IS_ESPORT", 0);
                // For e-sport matches the id is always taken from the string form, replacing the
                // value read above; if parsing fails, the exception is printed and the earlier
                // value stays.
                if (isEsport == 1) {
                    matchId = Integer.parseInt(bundle.getString("LIVE_ID", "0"));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            anchorId = bundle.getString("anchorId");

        }
    }

    private void initHeadView() {
        //为了自定义header
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.q_gi, rankingList, false);
        headRecyclerView = headerView.findViewById(R.id.head_recycle_view);
        titleView = headerView.findViewById(R.id.tv_title);
        switchView = headerView.findViewById(R.id.tv_switch);
        switchView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Each tap flips between the five-entry and full header lists and swaps the label
                // and icon to match, then rebuilds the header data.
                expanded = !expanded;
                if (expanded) {
                    switchView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.e_5g, 0);
                    switchView.setText("全部");
                } else {
                    switchView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.e_5v, 0);
                    switchView.setText("收起");
                }
                refreshDisplayList();
            }
        });
        moreLayout = headerView.findViewById(R.id.layout_more);
        headAdapter = new AnchorThisHeadAdapter();
        headRecyclerView.setAdapter(headAdapter);
        // Needs otherMatchAdapter already set, so initView creates the adapter before calling
        // this.
        otherMatchAdapter.addHeaderView(headerView);
    }

    /**
     * Handles taps on a row's status area: it vibrates, then plays the stream if the whole match
     * is live ("3"), otherwise books or unbooks that anchor.
     */
    private void onRankChildClick(BaseQuickAdapter adapter, View view, int position) {
        MatchLiveAnchor item = (MatchLiveAnchor) adapter.getData().get(position);
        if (view.getId() == R.id.rl_status_container) {//预约
            VibratorManager vibratorManager = VibratorManager.INSTANCE;
            vibratorManager.vibrate();
            // The status is the match-wide one stored on headAdapter, not a per-anchor value, so
            // every row takes the same branch.
            if ("3".equals(headAdapter.getStatus())) {//直播中
                //状态是直播中
                playVideo(headAdapter.getItem(position));
            } else {//显示预约逻辑
                requestAppointment(view, item);
            }
        }
    }

    //请求预约
    private void requestAppointment(View view, MatchLiveAnchor item) {
        // Guests get a dialog whose confirm button opens the login screen with request code 3000;
        // no booking request is sent.
        if (!isLoggedIn()) {
            //没有登录时弹出提示dialog
            AppointmentDialog dialog = new AppointmentDialog(getActivity());
            dialog.setSureOrCancelListener(new AppointmentDialog.SureOrCancelListener() {
                @Override
                public void cancel() {
                    dialog.dismiss();
                }

                @Override
                public void sure() {
                    dialog.dismiss();
                    //跳转到登录页面
                    ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(
                            getActivity(),
                            3000
                    );
                }
            });
            dialog.show();
            return;
        }
        // The loading dialog shown here is hidden in toggleAppointment's callbacks on success and
        // on failure.
        showDialogLoading();
        toggleAppointment(view, item);
    }

    private boolean isLoggedIn() {
        return LoginManager.getUserInfo() != null;
    }

    //比赛状态变化监听
    private Observer<PsStatus> statusObserver = new Observer<PsStatus>() {
        @Override
        public void onChanged(PsStatus status) {
            // Shared by all four sport channels, so events are filtered to this fragment's
            // matchId.
            if (status != null && matchId == status.getMatchId()) {
                //赛事已结束或直播中：1s后重新请求接口
                if (status.getStatus() == 4 || status.getStatus() == 3) {
                    if (rankingList != null) {
                        // Waits one second before calling initData again; the check inside skips
                        // the reload if the activity is finishing or gone.
                        rankingList.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    initData();
                                }
                            }
                        }, 1000);
                    }
                }
            }
        }
    };

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void loadData() {
        // Reloads without the page loading overlay; the result observer closes the refresh
        // spinner.
        viewModel.loadAnchorGroup(matchId, isEsport);
    }

    @Override
    protected void bindEvent() {
        // Retry from the error page shows the loading overlay again and repeats the same request.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageLoading();
                viewModel.loadAnchorGroup(matchId, isEsport);
            }
        });
        headAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openAnchorLive(position);
            }
        });
        headAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
            onRankChildClick(adapter, view, position);
        });
        // Tapping an anchor in the other-anchors list opens that anchor's live room and finishes
        // the current activity; a failed or null item lookup does nothing.
        otherMatchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AnchorInfo anchor = null;
                try {
                    anchor = (AnchorInfo) adapter.getItem(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (anchor != null) {
                    LiveLauncher.launch(getActivity(), new LiveParams(anchor.getAnchorId()));
                    getActivity().finish();
                }
            }
        });
        // Clears the refresh spinner, page loader and dialog loader on every result, before
        // checking success, so no loader stays on screen after a failure.
        viewModel.anchorResultLive.observe(this, new Observer<LiveDataResult<MatchAnchorGroup>>() {
            @Override
            public void onChanged(LiveDataResult<MatchAnchorGroup> result) {
                getRefreshLayout().finishRefresh();
                hidePageLoading();
                hideDialogLoading();
                if (result.isSuccessed()) {
                    MatchAnchorGroup anchorGroup = result.getData();
                    //同场主播
                    matchList = anchorGroup.getMatchList();
                    //其它主播
                    List<AnchorInfo> otherMatchList = anchorGroup.getOtherMatchList();
                    String matchStatus = anchorGroup.getMatchStatus();
                    if ("3".equals(matchStatus)) {//直播中
                        titleView.setText(AppUtils.getString(R.string.g_3));
                    } else {//回看
                        titleView.setText(AppUtils.getString(R.string.g_s));
                    }
                    //如果同场主播是为空，不显示该空的header
                    if (matchList.isEmpty()) {
                        // The header holds the same-match list, so it is hidden when that list is
                        // empty.
                        headerView.setVisibility(View.GONE);
                    } else {
                        headerView.setVisibility(View.VISIBLE);
                    }
                    //如果其它主播是为空，不显示更多
                    if (otherMatchList.isEmpty()) {
                        moreLayout.setVisibility(View.GONE);
                    } else {
                        moreLayout.setVisibility(View.VISIBLE);
                    }
                    //如果同场主播和其它主播都是为空，显示无数据
                    if (matchList.isEmpty() && otherMatchList.isEmpty()) {
                        // Shown only when both lists are empty; one non-empty list keeps the
                        // content visible.
                        String msg = AppUtils.getString(R.string.j_w);
                        showPageEmpty(msg);
                    }

                    //如果同场主播是为空，但是其它主播不为空的情况：控制其它主播的top间距为8dp
                    if (matchList.isEmpty() && !otherMatchList.isEmpty()) {
                        // With no header above, the other-anchors list gets an 8dp top padding; in
                        // every other case the padding is reset to zero.
                        rankingList.setPadding(
                                0,
                                (int) AppUtils.getDimension(R.dimen.dp_8),
                                0,
                                0
                        );
                    } else {
                        rankingList.setPadding(0, 0, 0, 0);
                    }

                    // The status is set before the header data is replaced, so rows bound by
                    // refreshDisplayList see the new status.
                    headAdapter.setStatus(matchStatus);
                    refreshDisplayList();
                    otherMatchAdapter.setNewData(otherMatchList);
                } else {
                    showPageError(result.getErrorMsg());
                }

            }
        });

        // Any of these four sport status channels can start the delayed reload in statusObserver.
        LiveEventBus.get("status_football_single", PsStatus.class).observe(this, statusObserver);
        LiveEventBus.get("status_basketball_single", PsStatus.class).observe(this, statusObserver);
        LiveEventBus.get("status_tennisball_single", PsStatus.class).observe(this, statusObserver);
        LiveEventBus.get("status_baseball_single", PsStatus.class).observe(this, statusObserver);

        // Periodic refresh event; it reloads only while this fragment is resumed, so hidden pages
        // skip it.
        LiveEventBus.get("KEY_REFRESH_RATE_180S",
                TimeToRefreshScoreDataEvent.class).observe(this, new Observer<TimeToRefreshScoreDataEvent>() {
            @Override
            public void onChanged(TimeToRefreshScoreDataEvent timeToRefreshScoreDataEvent) {
                if (isResumed() && viewModel != null) {
                    viewModel.loadAnchorGroup(matchId, isEsport);
                }
            }
        });
    }

    /**
     * Opens the live room of the header anchor at position and finishes the current activity; a
     * failed or null lookup leaves the screen unchanged.
     */
    private void openAnchorLive(int position) {
        MatchLiveAnchor anchor = null;
        try {
            anchor=headAdapter.getItem(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (anchor!=null){
            LiveLauncher.launch(getActivity(),new LiveParams(anchor.getAnchorId()));
            getActivity().finish();
        }
    }
    /**
     * Builds LiveVideoParams from the anchor row and routes to the video screen; the play URL
     * stays empty if reading it from the record address throws, for example when there is no
     * address.
     */
    private void playVideo(MatchLiveAnchor match){
        AnchorRecordBean.RecordAddrBean recordAddr = match.getPlayAddr();
        //提前安全初始化
        String url ="";
        try{
            url =   recordAddr.getCanPlayUrl();
        }catch (Exception e){
            e.printStackTrace();
        }
        LiveVideoParams video = new LiveVideoParams();
        video.setAnchorId(match.getAnchorId());
        video.setUserId(match.getUserId());
        video.setPlayUrl(url);
        video.setTitle(match.getLiveTitle());
        video.setThumbUrl(match.getScreenShotUrl());
        video.setRecordId(match.getRecordId());
        ARouter.getInstance().build("/LIVE/LiveVideoActivity").
                withSerializable( "params", video).navigation(getActivity());
    }
    //预约与否主播动作

    private void toggleAppointment(View view, MatchLiveAnchor match) {
        // Captures the current booking flag and passes it to loadAnchorLink; the callbacks use the
        // same captured value to pick the message.
        boolean appointed = match.isUserIsAppointment();
        viewModel.loadAnchorLink(appointed, String.valueOf(matchId), match.getAnchorId(),
                new LifecycleCallback<String>(this) {
                    @Override
                    public void onFailed(int errorCode, String msg) {
                        hideDialogLoading();
                        view.setEnabled(true);
                        // A blank server message is replaced by "取消失败" when cancelling a booking,
                        // or "预约失败" when making one.
                        showToastMsgShort(TextUtils.isEmpty(msg) ? appointed ? "取消失败" : "预约失败" : msg);
                    }

                    @Override
                    public void onSuccess(String anchor) {
                        hideDialogLoading();
                        view.setEnabled(true);
                        showToastMsgShort(appointed ? "取消成功" : "预约成功");
                        //已预约取其反，未预约取其反
                        match.setUserIsAppointment(!appointed);
                        // The flag is flipped only in local data and the header is redrawn; the
                        // list is not fetched again.
                        headAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Returns early before the first successful result, when matchList is still null.
     */
    private void refreshDisplayList() {
        if (matchList == null) {
            return;
        }
        if (expanded) {
            // With eight anchors and expanded true, subList(0, 5) shows the first five and the
            // switch is visible; tapping it shows all eight.
            if (matchList.size() > 5) {
                headAdapter.setNewData(matchList.subList(0, 5));
            } else {
                headAdapter.setNewData(matchList);
            }
        } else {
            headAdapter.setNewData(matchList);
        }
        // With five or fewer anchors there is nothing to fold, so the switch is made INVISIBLE,
        // keeping its space in the layout.
        if (matchList == null || matchList.size() <= 5) {
            switchView.setVisibility(View.INVISIBLE);
        } else {
            switchView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Stores matchId as an int, so readArguments takes it from getInt whenever it is positive.
     */
    public static AnchorThisFragment newInstance(int matchId,String anchorId) {
        Bundle bundle = new Bundle();
        bundle.putInt("LIVE_ID", matchId);
        bundle.putString("anchorId",anchorId);
        AnchorThisFragment fragment = new AnchorThisFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.q_3o;

    }
    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }
    @Override
    protected void initData() {
        // Shows the full-page loader, requests the data and sets dataLoaded so that later resumes
        // may reload.
        showPageLoading();
        viewModel.loadAnchorGroup(matchId, isEsport);
        dataLoaded = true;
    }
    @Override
    public void initVM() {
        // The view model is fetched before reading the arguments; both must be ready before
        // initData or loadData run.
        viewModel = getViewModel(AnchorThisVM.class);
        readArguments();
    }
    /**
     * Creates otherMatchAdapter and headAdapter, which bindEvent uses, and sets a two-column grid
     * for the other-anchors list.
     */
    @Override
    protected void initView() {
        refreshLayout = findView(R.id.smart_refresh_layout);
        placeholderView = findView(R.id.placeholder);
        rankingList = findView(R.id.rv_anchor_ranking);
        rankingList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        initRefreshLayout(); // 设置下拉刷新
        otherMatchAdapter = ((IAnchorDetailProvider) ARouter.getInstance().build("/LIVE/anchor_detail").navigation()).getAdapter();
        rankingList.setAdapter(otherMatchAdapter);
        initHeadView();
        setRefreshEnabled(true);
        setLoadMoreEnabled(false);
        showPageLoading();
    }
    @Override
    public void onResume() {
        super.onResume();
        //第一次 onResume 不刷新数据
        if (firstResume) {
            // Marks only the first resume as seen; later resumes reload once dataLoaded is true.
            firstResume = false;
            return;
        }
        if (dataLoaded) {
            viewModel.loadAnchorGroup(matchId, isEsport);
        }
    }
    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void processClick(View v) {

    }

}
