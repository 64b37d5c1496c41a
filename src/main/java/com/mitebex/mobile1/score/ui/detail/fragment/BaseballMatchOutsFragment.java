/*
 * Shows a baseball match's per-period score table for one match, filling it from view-model loads
 * and from live pushes. initView reads the match arguments and binds the views, and initData,
 * which needs those views and fields, draws the header, loads the logos, subscribes to pushes and
 * then either shows a not-started page or requests the score. Full score pushes go straight to
 * showScores, while status and dispatch pushes both reach handleStatus, which asks the view-model
 * for the score once. Pull-to-refresh, error retry and the periodic refresh event all call
 * loadScore again, and every result arrives through the observer set up in bindEvent.
 */
package com.mitebex.mobile1.score.ui.detail.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.base.event.TimeToRefreshScoreDataEvent;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleTodayPeriodItemBean;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.im.ImPsParser;
import com.mitebex.mobile1.common.im.entity.BaseballAllScore;
import com.mitebex.mobile1.common.im.entity.PsStatus;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.widget.MultTextView;
import com.mitebex.mobile1.common.widget.StyleString;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.data.DispatchMatchBean;
import com.mitebex.mobile1.score.data.MatchItemBean;
import com.mitebex.mobile1.score.ui.detail.vm.BaseballMatchOutsVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 棒球即时比分赛果
 */

public class BaseballMatchOutsFragment extends BaseRefreshFragment {
    private MultTextView headerText;
    private MultTextView homeScoreText;
    private MultTextView guestScoreText;
    private ImageView homeLogo;
    private ImageView guestLogo;

    /**
     * Both default to 0 when the arguments hold no match item; a status code of 0 then makes
     * initData show the not-started page without sending any request.
     */
    private int matchId;
    private int matchStatusCode;
    private String hostTeamLogo;
    private String guestTeamLogo;

    private BaseballMatchOutsVM viewModel;
    /**
     * Set once the first score request goes out, either in initData or in handleStatus, and never
     * reset; it only gates handleStatus, so refresh, retry and the timer still reload freely.
     */
    private boolean dataRequested = false; // 防止重复请求
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    //解析推送数据
    private Observer dispatchObserver = (Observer<DispatchMatchBean>) this::onDispatchMatch;
    private Observer<PsStatus> statusObserver = this::onStatusChanged;
    private Observer<BaseballAllScore> scoreObserver = this::onScoreChanged;

    public BaseballMatchOutsFragment() {
    }

    /**
     * Points the push parser at this match before the observers are attached; each observer uses
     * this fragment as lifecycle owner, so LiveEventBus delivers only while it is active and
     * removes the observer when it is destroyed.
     */
    private void subscribeEvents() {
        //设置棒球的房间号和 serverType
        ImPsParser.setRoomAndServerType(3, matchId);//单场赛果
        LiveEventBus.get("matchScoreBaseball_single", BaseballAllScore.class)//棒球比分
                .observe(this, scoreObserver);
        LiveEventBus.get("status_baseball_single", PsStatus.class)
                .observe(this, statusObserver);
        //数据调度推送
        LiveEventBus.get("KEY_DISPATCH_MATCH_PUSH_EVENT", DispatchMatchBean.class)
                .observe(this, dispatchObserver);
    }

    /**
     * Colours each cell of a score row: the last entry, under the final header column, is red, a
     * "-" placeholder gets the muted skin colour and any other value the normal skin colour. For
     * example ["1", "-", ..., "4"] gives a normal 1, a muted dash and a red 4; the last-cell check
     * comes first, so the final cell is red even when it is "-".
     */
    @NotNull
    private List<StyleString> buildStyleStrings(List<String> scores) {
        List<StyleString> strings = new ArrayList<>();
        int scoreSize = scores.size();
        for (int i = 0; i < scoreSize; i++) {
            String score = scores.get(i);
            StyleString styleString;
            if (i == scoreSize - 1) {
                styleString = new StyleString(score, getResources().getColor(R.color.color_ff4343));
            }else if("-".equals(score)){
                styleString = new StyleString(score, SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_959db0_66ffffff));
            }else {
                styleString = new StyleString(score, SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_333333_e6ffffff));
            }
            strings.add(styleString);
        }
        return strings;
    }

    /**
     * Error-page retry reuses onRetryClick so the page goes back to its loading state before
     * reloading.
     */
    private void bindRetryListener() {
        placeholderView.setPageErrorRetryListener((v)-> onRetryClick(v));
    }

    /**
     * A push counts as empty when there is no first period or both its team values are null.
     * A 0:0 first period is a valid score and is kept.
     */
    private boolean isEmptyScore(BaseballAllScore score) {
        MatchScheduleTodayPeriodItemBean period1 = score.getPeriod1();
        if(period1 == null) 
            return true;
        Integer team1 = period1.getTeam1();
        Integer team2 = period1.getTeam2();
        return team1 == null && team2 == null;
    }

    /**
     * Reloads on every timer event regardless of dataRequested, including for a match that was
     * shown as not started.
     */
    private void onRefreshTimerEvent(TimeToRefreshScoreDataEvent dataEvent) {
        //刷新定时通知
        viewModel.loadScore(matchId);
    }

    private void onRetryClick(View v) {
        //错误重试
        showPageLoading();
        viewModel.loadScore(matchId);
    }

    /**
     * Only the match id and status are copied from the dispatch bean; handleStatus ignores the
     * push unless that id equals matchId.
     */
    private void onDispatchMatch(DispatchMatchBean dispatchMatchBean){
        if(dispatchMatchBean != null){
            PsStatus status = new PsStatus();
            status.setStatus(dispatchMatchBean.getMatchStatus());
            status.setMatchId(dispatchMatchBean.getMatchId());
            handleStatus(status);
        }
    }

    private void onStatusChanged(PsStatus status) {
        if(status != null){
            handleStatus(status);
        }
    }

    /**
     * Score pushes are not checked against matchId here; they depend on the room set in
     * subscribeEvents. Valid pushes clear the loading state and enable pull-to-refresh before
     * drawing, while empty ones are dropped so a blank push cannot overwrite a shown table.
     */
    private void onScoreChanged(BaseballAllScore score) {
        if(score != null){
            // 数据不合法，丢弃
            if (isEmptyScore(score)) {
                return;
            }
            hidePageLoading();
            setRefreshEnabled(true);
            showScores(score);
        }
    }

    /**
     * Requests the score once when a status for this match carries code 2 or 3; later statuses,
     * and any status arriving after initData already loaded, are ignored because dataRequested
     * stays true.
     */
    private void handleStatus(PsStatus status) {
        if(matchId == status.getMatchId()) {
            if ((status.getStatus() == 2 || status.getStatus() == 3)) {
                if (!dataRequested) {
                    dataRequested = true;
                    viewModel.loadScore(matchId);
                }
            }
        }
    }

    /**
     * The "matchItem" key must match the one read back in initView.
     */
    public static BaseballMatchOutsFragment newInstance(MatchItemBean matchInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("matchItem", matchInfo);
        BaseballMatchOutsFragment fragment = new BaseballMatchOutsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    
    /**
     * Builds two rows of 11 entries in header order: periods 1 to 9, period 10 under the OT label,
     * then the current score under the last label. A missing period becomes "-" in both rows so
     * the columns stay aligned; a game with only periods 1 and 2 yields [a, b, -, -, -, -, -, -,
     * -, -, current].
     */
    private void showScores(BaseballAllScore baseballAllScore){
        List<String> homeScores = new ArrayList<>(); // 主队比分
        List<String> guestScores = new ArrayList<>(); // 客队比分

        MatchScheduleTodayPeriodItemBean period1 = baseballAllScore.getPeriod1();
        if(period1 != null) {
            String homeScore = period1.getTeam1() + "";
            String guestScore = period1.getTeam2() + "";
            homeScores.add(homeScore);
            guestScores.add(guestScore);
        }else {
            homeScores.add("-");
            guestScores.add("-");
        }
        MatchScheduleTodayPeriodItemBean period2 = baseballAllScore.getPeriod2();
        if(period2 != null) {
            String homeScore = period2.getTeam1() + "";
            String guestScore = period2.getTeam2() + "";
            homeScores.add(homeScore);
            guestScores.add(guestScore);
        }else {
            homeScores.add("-");
            guestScores.add("-");
        }
        MatchScheduleTodayPeriodItemBean period3 = baseballAllScore.getPeriod3();
        if(period3 != null) {
            String homeScore = period3.getTeam1() + "";
            String guestScore = period3.getTeam2() + "";
            homeScores.add(homeScore);
            guestScores.add(guestScore);
        }else {
            homeScores.add("-");
            guestScores.add("-");
        }
        MatchScheduleTodayPeriodItemBean period4 = baseballAllScore.getPeriod4();
        if(period4 != null) {
            String homeScore = period4.getTeam1() + "";
            String guestScore = period4.getTeam2() + "";
            homeScores.add(homeScore);
            guestScores.add(guestScore);
        }else {
            homeScores.add("-");
            guestScores.add("-");
        }
        MatchScheduleTodayPeriodItemBean period5 = baseballAllScore.getPeriod5();
        if(period5 != null) {
            String homeScore = period5.getTeam1() + "";
            String guestScore = period5.getTeam2() + "";
            homeScores.add(homeScore);
            guestScores.add(guestScore);
        }else {
            homeScores.add("-");
            guestScores.add("-");
        }
        MatchScheduleTodayPeriodItemBean period6 = baseballAllScore.getPeriod6();
        if(period6 != null) {
            String homeScore = period6.getTeam1() + "";
            String guestScore = period6.getTeam2() + "";
            homeScores.add(homeScore);
            guestScores.add(guestScore);
        }else {
            homeScores.add("-");
            guestScores.add("-");
        }
        MatchScheduleTodayPeriodItemBean period7 = baseballAllScore.getPeriod7();
        if(period7 != null) {
            String homeScore = period7.getTeam1() + "";
            String guestScore = period7.getTeam2() + "";
            homeScores.add(homeScore);
            guestScores.add(guestScore);
        }else {
            homeScores.add("-");
            guestScores.add("-");
        }
        MatchScheduleTodayPeriodItemBean period8 = baseballAllScore.getPeriod8();
        if(period8 != null) {
            String homeScore = period8.getTeam1() + "";
            String guestScore = period8.getTeam2() + "";
            homeScores.add(homeScore);
            guestScores.add(guestScore);
        }else {
            homeScores.add("-");
            guestScores.add("-");
        }
        MatchScheduleTodayPeriodItemBean period9 = baseballAllScore.getPeriod9();
        if(period9 != null) {
            String homeScore = period9.getTeam1() + "";
            String guestScore = period9.getTeam2() + "";
            homeScores.add(homeScore);
            guestScores.add(guestScore);
        }else {
            homeScores.add("-");
            guestScores.add("-");
        }
        MatchScheduleTodayPeriodItemBean period10 = baseballAllScore.getPeriod10();
        if(period10 != null) {
            String homeScore = period10.getTeam1() + "";
            String guestScore = period10.getTeam2() + "";
            homeScores.add(homeScore);
            guestScores.add(guestScore);
        }else {
            homeScores.add("-");
            guestScores.add("-");
        }
        // The current entry fills the final column, which buildStyleStrings colours red.
        MatchScheduleTodayPeriodItemScoreBean current = baseballAllScore.getCurrent();
        if(current != null) {
            String homeScore = current.getTeam1() + "";
            String guestScore = current.getTeam2() + "";
            homeScores.add(homeScore);
            guestScores.add(guestScore);
        }else {
            homeScores.add("-");
            guestScores.add("-");
        }

        int homeSize = homeScores.size();
        if(homeSize > 0) {
            homeScoreText.setTexts(buildStyleStrings(homeScores));
        }

        int guestSize = guestScores.size();
        if(guestSize > 0) {
            guestScoreText.setTexts(buildStyleStrings(guestScores));
        }
    }

    /**
     * Returns the layout bound in initView, so it is null until initView has run.
     */
    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        //下拉刷新
        return refreshLayout;
    }

    @Override
    protected void onRefresh() {
        viewModel.loadScore(matchId);
    }

    /**
     * Handles results for every loadScore caller: success with null data shows an empty page and
     * an error shows the error page with its retry; both paths end any pull-to-refresh in
     * progress.
     */
    @Override
    protected void bindEvent() {
        viewModel.getScoreWrap().observe(this, new LiveDataObserver<BaseballAllScore>() {
            @Override
            public void onSuccess(BaseballAllScore data) {
                hidePageLoading();
                finishRefresh();
                if (data != null) {
                    showScores(data);
                } else {
                    showPageEmpty("");
                }
            }

            @Override
            public void onError(int code, String error) {
                hidePageLoading();
                finishRefresh();
                showPageError("");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_baseball_match_outs;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * Relies on the views and match fields set in initView. The header's 11 labels must line up
     * with the 11 entries that showScores builds.
     */
    @Override
    protected void initData() {
        getPlaceholderView().showLoading();
        String[] strings = {"1", "2", "3", "4", "5", "6","7", "8", "9" , "OT", "总"};
        headerText.setTexts(strings);

        ImgLoadUtil.loadImageWithMipmapPlaceholder(mContext, hostTeamLogo, homeLogo);
        ImgLoadUtil.loadImageWithMipmapPlaceholder(mContext, guestTeamLogo, guestLogo);
        subscribeEvents();
        bindRetryListener();

        // Status code 0 shows the not-started text and leaves dataRequested false, so a later
        // status push can trigger the first load; any other code loads now and so blocks that
        // push-triggered load.
        if(matchStatusCode == 0) {
            String text = AppUtils.getString(R.string.match_not_started);
            showPageEmpty(text );
        }else {
            dataRequested = true;
            viewModel.loadScore(matchId);

        }
        //接受lifecycleOwner的onResume、onPause等生命周期 避免内存泄露
        LiveEventBus.get("KEY_REFRESH_RATE_60S", TimeToRefreshScoreDataEvent.class)
                .observe(this, dataEvent -> onRefreshTimerEvent(dataEvent));
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(BaseballMatchOutsVM.class);
    }

    /**
     * Reads the match item first so matchId, status and logos are ready for initData; without
     * arguments they keep their defaults of 0 and null.
     */
    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            MatchItemBean data = bundle.getParcelable("matchItem");
            if (data != null) {
                matchId = data.getMatchId();
                matchStatusCode = data.getMatchStatusCode();
                hostTeamLogo = data.getHostTeamLogo();
                guestTeamLogo = data.getGuestTeamLogo();
            }
        }
        headerText = (MultTextView) findView(R.id.mt_header);
        homeScoreText = (MultTextView) findView(R.id.mt_home);
        guestScoreText = (MultTextView) findView(R.id.mt_guest);

        homeLogo = (ImageView) findView(R.id.iv_home);
        guestLogo = (ImageView) findView(R.id.iv_guest);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        refreshLayout = (SmartRefreshLayout) findView(R.id.smart_refresh_layout);
        // 默认禁止加载更多
        initRefreshLayout();
        setLoadMoreEnabled(false);
        setRefreshEnabled(true);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
