/*
 * Base detail screen for one match; the sport-specific subclasses supply their pages through
 * addPages and may add views through addBelowHeader. The whole view tree is built in code in
 * viewBindRootView. The match id from the intent is loaded through MatchDetailVM, and every
 * successful result refreshes the header, while the pages are created only on the first one.
 * Tapping the league name asks the view model for related matches, and the returned JSON reaches a
 * dialog activity through TempDataHolder.
 */
package com.mitebex.mobile1.score.ui.detail.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.flyco.tablayout.SlidingTabLayout;
import com.mitebex.mobile1.baselib.constant.RouterIntent;
import com.mitebex.mobile1.common.base.BaseActivity;
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.StringUtils;
import com.mitebex.mobile1.common.widget.viewpager.NoScrollViewPager;
import com.mitebex.mobile1.score.data.DispatchPushEvent;
import com.mitebex.mobile1.score.data.MatchItemBean;
import com.mitebex.mobile1.score.data.IndexParams;
import com.mitebex.mobile1.score.ui.detail.fragment.AnchorThisFragment;
import com.mitebex.mobile1.score.ui.detail.fragment.IndexFragment;
import com.mitebex.mobile1.score.ui.detail.vm.MatchDetailVM;
import com.mitebex.mobile1.score.ui.match.dialog.MatchRelateActivityDialog;
import com.mitebex.mobile1.utils.TempDataHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 足球、篮球、网球、棒球比赛详情的共同部分：按 RouterIntent 传入的 matchId 加载比赛（MatchDetailVM），
 * 头部显示主客队、比分与状态，下方是各运动自己的页签（addPages），最后一页是本场比赛的直播；
 * 传入 tabName 时选中同名页签。页面打开期间登记到 DispatchPushEvent，比分列表刷新到这场比赛时把状态转过来。
 * 点头部的联赛名加载同联赛的相关比赛，以底部弹窗（MatchRelateActivityDialog）列出。
 */
public abstract class BaseMatchDetailActivity extends BaseActivity {

    protected MatchDetailVM viewModel;
    /**
     * Reads 0 when the extra is absent; it is also the id given to the live page, the index page
     * and, in subclasses, the tips and chat pages.
     */
    protected int matchId;
    /**
     * Null until the first successful load; that null check decides both the DispatchPushEvent
     * registration and whether a load error is shown.
     */
    protected MatchItemBean matchInfo;

    /**
     * Optional title of the page to open on, matched exactly against the page titles once the
     * pages exist.
     */
    private String tabName;
    private LinearLayout pageRoot;
    private TextView tvLeague;
    private ImageView ivHostLogo;
    private ImageView ivGuestLogo;
    private TextView tvHostName;
    private TextView tvGuestName;
    private TextView tvScore;
    private TextView tvState;
    private SlidingTabLayout tabLayout;
    private NoScrollViewPager viewPager;

    /**
     * Kept in step by addPage, so fragments.get(i) is the page titled titles.get(i); an empty list
     * means the pages have not been built yet.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View viewBindRootView() {
        // Top to bottom: league name, header row, any subclass views, tab strip, then the pager
        // taking the remaining height.
        pageRoot = new LinearLayout(this);
        pageRoot.setOrientation(LinearLayout.VERTICAL);

        tvLeague = new TextView(this);
        tvLeague.setGravity(Gravity.CENTER);
        tvLeague.setPadding(0, dp(8), 0, 0);
        // The tap does nothing until a match has loaded, because loadRelateMatches needs
        // matchInfo.
        tvLeague.setOnClickListener(v -> loadRelateMatches());
        pageRoot.addView(tvLeague, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout header = new LinearLayout(this);
        header.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(12);
        header.setPadding(padding, padding, padding, padding);
        ivHostLogo = new ImageView(this);
        tvHostName = new TextView(this);
        LinearLayout center = new LinearLayout(this);
        center.setOrientation(LinearLayout.VERTICAL);
        center.setGravity(Gravity.CENTER);
        tvScore = new TextView(this);
        tvScore.setTextSize(22);
        tvState = new TextView(this);
        center.addView(tvScore);
        center.addView(tvState);
        ivGuestLogo = new ImageView(this);
        tvGuestName = new TextView(this);
        // Each of the three columns has width 0 and weight 1, so host, score block and guest each
        // take a third of the row.
        header.addView(teamColumn(ivHostLogo, tvHostName), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(center, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(teamColumn(ivGuestLogo, tvGuestName), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        pageRoot.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Runs after the header is added and before the tab strip, so subclass views sit between
        // them.
        addBelowHeader(pageRoot);

        tabLayout = new SlidingTabLayout(this);
        pageRoot.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
        viewPager = new NoScrollViewPager(this);
        // A view created in code has no id, so the pager gets a generated one that gives the
        // adapter's fragments a container to go into.
        viewPager.setId(View.generateViewId());
        pageRoot.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return pageRoot;
    }

    private LinearLayout teamColumn(ImageView logo, TextView name) {
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        column.addView(logo, new LinearLayout.LayoutParams(dp(40), dp(40)));
        name.setGravity(Gravity.CENTER);
        column.addView(name);
        return column;
    }

    /**
     * Converts dp to pixels with truncation: at density 2.75, dp(12) is 33 and dp(44) is 121.
     */
    protected int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /**
     * 子类可在头部与页签之间加自己的视图。
     */
    protected void addBelowHeader(LinearLayout root) {
    }

    @Override
    protected void getIntentData() {
        matchId = getIntent().getIntExtra(RouterIntent.KEY_MATCH_ID, 0);
        tabName = getIntent().getStringExtra(RouterIntent.KEY_TAB_NAME);
    }

    @Override
    protected void initVM() {
        viewModel = new ViewModelProvider(this).get(MatchDetailVM.class);
    }

    @Override
    protected void observeEvent() {
        viewModel.getMatchInfo().observe(this, this::onMatchInfo);
        // 相关比赛：成功时是比赛列表的 JSON（RelateMatchConsumer）
        viewModel.relateError.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String json) {
                openRelateMatches(json);
            }
        });
    }

    @Override
    protected void initData() {
        viewModel.loadMatchInfo(matchId);
    }

    /**
     * Null results are ignored. A failure shows its message, or a default one, only while nothing
     * has loaded, so a failed refresh keeps the last good header. On success the header is always
     * rebound, but registration and page building happen once each.
     */
    private void onMatchInfo(LiveDataResult<MatchItemBean> result) {
        if (result == null) {
            return;
        }
        if (!result.isSuccessed() || result.getData() == null) {
            if (matchInfo == null) {
                tvState.setText(TextUtils.isEmpty(result.getErrorMsg()) ? "比赛信息加载失败" : result.getErrorMsg());
            }
            return;
        }
        if (matchInfo == null) {
            // Checked before matchInfo is assigned, so registration happens on the first success
            // only.
            DispatchPushEvent.register(result.getData().sportId, matchId);
        }
        matchInfo = result.getData();
        bindHeader(matchInfo);
        if (fragments.isEmpty()) {
            setupPages(matchInfo);
        }
    }

    private void loadRelateMatches() {
        if (matchInfo != null) {
            viewModel.loadRelateMatches(matchInfo.getLeagueId(), matchId, matchInfo.getSportId());
        }
    }

    private void openRelateMatches(String json) {
        // The JSON travels through TempDataHolder instead of the intent; the extras carry the
        // league id and name, the season id and the sport.
        TempDataHolder.putData(json);
        Intent intent = new Intent(this, MatchRelateActivityDialog.class);
        intent.putExtra("leagueId", matchInfo.getLeagueId());
        intent.putExtra("leagueName", matchInfo.leagueName);
        intent.putExtra("seasonId", StringUtils.toInt(matchInfo.seasonId));
        intent.putExtra("sportType", matchInfo.getSportId());
        startActivity(intent);
    }

    private void bindHeader(MatchItemBean info) {
        tvLeague.setText(info.leagueName);
        tvHostName.setText(info.getHostTeamName());
        tvGuestName.setText(info.getGuestTeamName());
        ImgLoadUtil.loadImageWithDefault(this, info.getHostTeamLogo(), ivHostLogo);
        ImgLoadUtil.loadImageWithDefault(this, info.getGuestTeamLogo(), ivGuestLogo);
        // Status 1 counts as not started and shows "VS"; any other status shows the scores, so 2
        // and 1 give "2 - 1".
        boolean started = info.getMatchStatus() != 1;
        tvScore.setText(started ? info.hostTeamScore + " - " + info.guestTeamScore : "VS");
        tvState.setText(String.valueOf(info.timePlayed));
    }

    private void setupPages(MatchItemBean info) {
        // Subclass pages come first and the live page is always appended last, at the index equal
        // to their count.
        addPages(info);
        addPage("直播", AnchorThisFragment.newInstance(matchId, null));
        // A limit equal to the page count keeps every page alive instead of recreating pages on
        // swipe.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments));
        tabLayout.setViewPager(viewPager, titles);
        // indexOf gives -1 when no title matches, and index 0 is skipped because the first page is
        // already selected. Example: a basketball screen with tabName "分析" selects index 2.
        int index = TextUtils.isEmpty(tabName) ? -1 : titles.indexOf(tabName);
        if (index > 0) {
            viewPager.setCurrentItem(index, false);
            tabLayout.setCurrentTab(index);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters only if the first load succeeded, matching the registration in onMatchInfo;
        // the sport id comes from the latest match info.
        if (matchInfo != null) {
            DispatchPushEvent.unregister(matchInfo.sportId, matchId);
        }
        super.onDestroy();
    }

    protected void addPage(String title, Fragment fragment) {
        titles.add(title);
        fragments.add(fragment);
    }

    /**
     * “指数”页签（各公司的赔率），matchType 1 足球、2 篮球。
     */
    protected Fragment indexPage(MatchItemBean info, int matchType) {
        IndexParams params = new IndexParams();
        params.setMatchId(String.valueOf(matchId));
        params.setMatchType(matchType);
        params.setMatchTime(info.matchTime);
        return IndexFragment.newInstance(params, info);
    }

    /**
     * 各运动的页签（直播页之前）。
     */
    protected abstract void addPages(MatchItemBean info);
}
