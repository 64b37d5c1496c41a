/*
 * Shows match tips for one match as three row groups (good, bad, nor), each pairing a text for
 * team 1 with a text for team 2. newInstance packs matchId and the two team names into the
 * arguments. initView reads them back and shows the names. Data loads lazily: initData and retry
 * go through loadData, which shows the page loader, while pull-to-refresh asks the view model
 * directly. The observer fills the rows from the first item in the response and hides any group
 * where both teams have no text.
 */
package com.mitebex.mobile1.score.ui.detail.fragment;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitebex.mobile1.baselib.api.data.MatchTipsBean;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.detail.vm.MatchInfoVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 赛事情报
 */
public class MatchTipsFragment extends BaseRefreshFragment {
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private MatchInfoVM viewModel;
    private int matchId;

    private TextView hostTeamNameView;
    private TextView guestTeamNameView;
    private TextView team1GoodView;
    private TextView team2GoodView;
    private TextView team1BadView;
    private TextView team2BadView;
    private TextView team1NorView;
    private TextView team2NorView;
    private LinearLayout goodLayout;
    private LinearLayout badLayout;
    private LinearLayout norLayout;
    private String hostName;
    private String guestName;

    /**
     * These keys must match the ones initView reads back.
     */
    public static MatchTipsFragment newInstance(int matchId, String hostName, String guestName) {
        Bundle bundle = new Bundle();
        bundle.putInt("matchId", matchId);
        bundle.putString("hostName", hostName);
        bundle.putString("guestName", guestName);

        MatchTipsFragment fragment = new MatchTipsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean enableLazyData() {
        // Opts into the base class's lazy loading, so the base class decides when initData runs.
        return true;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_tips;
    }

    @Override
    protected void initView() {
        placeholderView = findView(R.id.placeholder);
        refreshLayout = findView(R.id.smart_refresh_layout);

        initRefreshLayout();
        setLoadMoreEnabled(false);
        setRefreshEnabled(true);

        hostTeamNameView = findView(R.id.tv_host_team_name);
        guestTeamNameView = findView(R.id.tv_guest_team_name);

        goodLayout = findView(R.id.llGood);
        badLayout = findView(R.id.llBad);
        norLayout = findView(R.id.llNor);
        team1GoodView = findView(R.id.tvTeam1Good);
        team2GoodView = findView(R.id.tvTeam2Good);
        team1BadView = findView(R.id.tvTeam1Bad);
        team2BadView = findView(R.id.tvTeam2Bad);
        team1NorView = findView(R.id.tvTeam1Nor);
        team2NorView = findView(R.id.tvTeam2Nor);

        // matchId is read here and used by every later request. Without arguments it stays 0 and
        // the team name views keep their layout text.
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            matchId = bundle.getInt("matchId");
            hostName = bundle.getString("hostName");
            guestName = bundle.getString("guestName");

            hostTeamNameView.setText(hostName);
            guestTeamNameView.setText(guestName);
        }
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(MatchInfoVM.class);
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onRefresh() {
        // A refresh shows only the refresh animation, not the page loader. The observer ends both
        // either way.
        viewModel.loadMatchTips(matchId);
    }

    @Override
    protected void initData() {
        loadData();
    }

    protected void loadData() {
        // Unlike onRefresh, this covers the page with the loader first, for both the first load
        // and retry.
        showPageLoading();
        viewModel.loadMatchTips(matchId);
    }

    @Override
    protected void bindEvent() {
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRetryClick(view);
            }
        });

        viewModel.matchTips.observe(this, new LiveDataObserver<List<MatchTipsBean>>() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                hidePageLoading();
                finishRefresh();
                // The error page shows the message passed back with the error.
                showPageError(errorMessage);
            }

            @Override
            public void onSuccess(List<MatchTipsBean> matchTipsBeans) {
                hidePageLoading();
                finishRefresh();
                // A null or empty list shows the empty page with the shared empty-data string.
                if (matchTipsBeans == null || matchTipsBeans.size() <= 0) {
                    showPageEmpty(AppUtils.getString(R.string.empty_data_tips));
                } else {
                    // Only the first item is used. Any further items in the response are ignored.
                    MatchTipsBean match = matchTipsBeans.get(0);
                    if (match != null) {
                        String good1Msg = match.getTeam1Good();
                        String good2Msg = match.getTeam2Good();
                        String bad1Msg = match.getTeam1Bad();
                        String bad2Msg = match.getTeam2Bad();
                        String nor1Msg = match.getTeam1Nor();
                        String nor2Msg = match.getTeam2Nor();

                        // Each flag is true when its text is null or empty. Such text is shown as
                        // "-" below.
                        boolean isHaveGood1 = TextUtils.isEmpty(good1Msg);
                        boolean isHaveGood2 = TextUtils.isEmpty(good2Msg);
                        boolean isHaveBad1 = TextUtils.isEmpty(bad1Msg);
                        boolean isHaveBad2 = TextUtils.isEmpty(bad2Msg);
                        boolean isHaveNor1 = TextUtils.isEmpty(nor1Msg);
                        boolean isHaveNor2 = TextUtils.isEmpty(nor2Msg);

                        team1GoodView.setText(isHaveGood1 ? "-" : good1Msg);
                        team2GoodView.setText(isHaveGood2 ? "-" : good2Msg);
                        team1BadView.setText(isHaveBad1 ? "-" : bad1Msg);
                        team2BadView.setText(isHaveBad2 ? "-" : bad2Msg);
                        team1NorView.setText(isHaveNor1 ? "-" : nor1Msg);
                        team2NorView.setText(isHaveNor2 ? "-" : nor2Msg);

                        // A group is hidden only when both teams lack text. For example, team 1
                        // good text "x" with an empty team 2 good text keeps the row visible,
                        // showing "x" and "-".
                        if (isHaveGood1 && isHaveGood2) {
                            goodLayout.setVisibility(View.GONE);
                        } else {
                            goodLayout.setVisibility(View.VISIBLE);
                        }

                        if (isHaveBad1 && isHaveBad2) {
                            badLayout.setVisibility(View.GONE);
                        } else {
                            badLayout.setVisibility(View.VISIBLE);
                        }

                        if (isHaveNor1 && isHaveNor2) {
                            norLayout.setVisibility(View.GONE);
                        } else {
                            norLayout.setVisibility(View.VISIBLE);
                        }


                    } else {
                        // A null first item gets the same empty page as an empty list.
                        showPageEmpty(AppUtils.getString(R.string.empty_data_tips));
                    }
                }
            }
        });
    }

    private void onRetryClick(View view) {
        // Retry goes through loadData, so the page loader covers the error view until a new result
        // arrives.
        loadData();
    }


}
