/*
 * Runs a two-step load. initData asks the shared match view model for the match. The matchInfo
 * observer then refreshes the header on every delivery but builds the pager only on the first
 * non-null one. Building prepares chatRoomParams, clears both tab lists and calls the subclass's
 * initTabs, which appends titles and fragments in matching order; the pager and tab strip are then
 * wired from those lists. Support taps post through the same view model, and its gameResult
 * observer reports the outcome as a toast.
 */
package com.mitebex.mobile1.match.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter;
import com.mitebex.mobile1.common.data.bean.MatchInfo;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.vm.CommonMatchVM;
import com.mitebex.mobile1.launcher.entity.LiveRoomParams;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.base.BaseESportsActivity;
import com.mitebex.mobile1.match.model.MatchStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * 电竞比赛详情页的共同部分（LoL / Dota / CS / 王者荣耀）：
 * 按 intent 的 matchId 取比赛概况，填好对阵头部，再由子类 initTabs 按开关逐个加入标签与页面；
 * intent 的 tabName 指定打开时选中的标签，battleId 指定要看的那一局。
 * 子类开关：isSupportEnabled 显示支持（竞猜胜负）栏，isScoreEnabled 在头部显示比赛状态。
 */
public abstract class MatchDetailESportsActivity extends BaseESportsActivity {

    /** 标签标题，与 tabFragments 一一对应 */
    protected final List<String> tabTitles = new ArrayList<>();
    /**
     * Filled only inside initTabs, index-aligned with tabTitles; its size also sets the pager's
     * offscreen limit.
     */
    protected final List<Fragment> tabFragments = new ArrayList<>();
    /** 聊天页的房间参数：以比赛 id 为房间 */
    protected LiveRoomParams chatRoomParams;

    /**
     * Null when the extra is absent or there is no intent; initData then shows an error page
     * without requesting anything.
     */
    private String matchId;
    private String battleId;
    private String tabName;
    /**
     * Null until the first successful load; submitSupport and the error handler both use it to
     * tell whether match data has arrived.
     */
    private MatchInfo matchInfo;
    /**
     * Set once; later deliveries of match info refresh the header but never recreate the adapter
     * and fragments.
     */
    private boolean tabsBuilt;

    private CommonMatchVM matchVM;

    private ImageView backView;
    private TextView leagueNameView;
    private ImageView hostLogoView;
    private TextView hostNameView;
    private ImageView awayLogoView;
    private TextView awayNameView;
    private TextView statusView;
    private View supportLayout;
    private TextView supportHostView;
    private TextView supportAwayView;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private PlaceholderView placeholderView;

    /** 按开关加入标签标题与页面（比赛概况已取到，getMatchInfo 可用） */
    protected abstract void initTabs();

    /**
     * Its code becomes the chat room's sport id, so it must return non-null by the time tabs are
     * built.
     */
    protected abstract MatchEnum getMatchEnum();

    /** 游戏类型编号 */
    public abstract int getMatchType();

    /** 是否显示支持（竞猜胜负）栏 */
    public boolean isSupportEnabled() {
        // Read once in initView to fix the bar's visibility, so a subclass cannot toggle it later
        // through this method.
        return false;
    }

    /** 头部是否显示比赛状态 */
    public boolean isScoreEnabled() {
        // Read on every header refresh, so status visibility follows this value at each delivery.
        return true;
    }

    public MatchInfo getMatchInfo() {
        return matchInfo;
    }

    public String getBattleId() {
        return battleId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_match_detail_esports;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        // Without an intent, all three ids stay null, which initData treats as a missing match.
        if (intent == null) {
            return;
        }
        matchId = intent.getStringExtra("matchId");
        battleId = intent.getStringExtra("battleId");
        tabName = intent.getStringExtra("tabName");
    }

    @Override
    protected void initView() {
        backView = findView(R.id.iv_back);
        leagueNameView = findView(R.id.tv_league_name);
        hostLogoView = findView(R.id.iv_host_logo);
        hostNameView = findView(R.id.tv_host_name);
        awayLogoView = findView(R.id.iv_away_logo);
        awayNameView = findView(R.id.tv_away_name);
        statusView = findView(R.id.tv_match_status);
        supportLayout = findView(R.id.ll_support);
        supportHostView = findView(R.id.tv_support_host);
        supportAwayView = findView(R.id.tv_support_away);
        tabLayout = findView(R.id.stl_match_detail_tab);
        viewPager = findView(R.id.vp_match_detail);
        placeholderView = findView(R.id.placeholder);
        // The support buttons get listeners in bindListeners regardless; while the bar is gone
        // they simply cannot be tapped.
        supportLayout.setVisibility(isSupportEnabled() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initVM() {
        matchVM = getViewModel(CommonMatchVM.class);
    }

    @Override
    protected void initData() {
        // A null or empty id shows an error and skips the request, so the observer never fires and
        // no tabs are built.
        if (TextUtils.isEmpty(matchId)) {
            showPageError("比赛不存在");
            return;
        }
        showPageLoading();
        matchVM.loadMatchInfo(matchId);
    }

    @Override
    protected void bindListeners() {
        backView.setOnClickListener(v -> finish());
        // Retry reruns initData, which shows the loading state again and re-requests the same
        // matchId.
        placeholderView.setPageErrorRetryListener(v -> initData());
        // 1 backs the host and 2 the away side; the number is passed unchanged to
        // submitGameResult.
        supportHostView.setOnClickListener(v -> submitSupport(1));
        supportAwayView.setOnClickListener(v -> submitSupport(2));
    }

    @Override
    protected void observeEvent() {
        matchVM.matchInfo.observe(this, new LiveDataObserver<MatchInfo>() {
            @Override
            public void onSuccess(MatchInfo data) {
                // Loading is hidden before the null check, so a null result does not leave the
                // spinner showing.
                hidePageLoading();
                if (data == null) {
                    return;
                }
                matchInfo = data;
                showHeader(data);
                if (!tabsBuilt) {
                    // The flag is set before building, so even when initTabs adds nothing and the
                    // empty page appears, later deliveries do not try again.
                    tabsBuilt = true;
                    buildTabs(data);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // 已有内容时保留页面，只在首次加载失败时显示错误页
                if (matchInfo == null) {
                    showPageError(errorMsg);
                }
            }
        });
        matchVM.gameResult.observe(this, new LiveDataObserver<Integer>() {
            // The Integer result is not used; every success shows the same toast, and an empty
            // error message falls back to a fixed failure text.
            @Override
            public void onSuccess(Integer type) {
                showToastMsgShort("支持成功");
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                showToastMsgShort(TextUtils.isEmpty(errorMsg) ? "支持失败" : errorMsg);
            }
        });
    }

    private void showHeader(MatchInfo info) {
        leagueNameView.setText(info.getLeagueName());
        hostNameView.setText(info.getHostName());
        awayNameView.setText(info.getAwayName());
        ImgLoadUtil.loadImage(this, info.getHostLogo(), hostLogoView);
        ImgLoadUtil.loadImage(this, info.getAwayLogo(), awayLogoView);
        // An unknown status value maps to null and leaves the status text empty instead of
        // failing.
        MatchStatus status = MatchStatus.typeOfValue(info.getStatus());
        statusView.setText(status == null ? "" : status.desc);
        statusView.setVisibility(isScoreEnabled() ? View.VISIBLE : View.GONE);
    }

    private void buildTabs(MatchInfo info) {
        // Built before initTabs so a subclass can hand it to a chat page; the match id serves as
        // room id, chat id and match id.
        chatRoomParams = new LiveRoomParams();
        chatRoomParams.setRoomId(info.getMatchId());
        chatRoomParams.setChatId(info.getMatchId());
        chatRoomParams.setMatchId(info.getMatchId());
        chatRoomParams.setSportId(String.valueOf(getMatchEnum().code));
        chatRoomParams.setTitle(info.getLeagueName());

        // Cleared first, so initTabs always starts from empty lists and titles stay aligned with
        // fragments by index.
        tabTitles.clear();
        tabFragments.clear();
        initTabs();
        // With no pages the pager gets no adapter and an empty-state page is shown instead.
        if (tabFragments.isEmpty()) {
            showPageEmpty("暂无内容");
            return;
        }
        // A limit equal to the page count keeps every fragment alive while swiping between tabs.
        viewPager.setOffscreenPageLimit(tabFragments.size());
        viewPager.setAdapter(new CommonFragmentStateAdapter(getSupportFragmentManager(), tabFragments));
        tabLayout.setViewPager(viewPager, tabTitles);
        // tabName must equal a title exactly. With three titles and tabName equal to the third,
        // the index is 2. With no match, indexOf gives -1 and no tab is selected here.
        int index = tabName == null ? -1 : tabTitles.indexOf(tabName);
        if (index >= 0) {
            tabLayout.setCurrentTab(index);
        }
    }

    private void submitSupport(int type) {
        // Taps are ignored until match info has loaded, since there is no match id to send yet.
        if (matchInfo == null) {
            return;
        }
        // Signed-out users are routed to the login screen and nothing is submitted; they must tap
        // again after logging in.
        if (!LoginManager.isLoggedIn()) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    .build("/USER/LoginRegisterActivity").navigation(this);
            return;
        }
        // Sends the id from the loaded match info, not the intent's matchId.
        matchVM.submitGameResult(matchInfo.getMatchId(), type);
    }
}
