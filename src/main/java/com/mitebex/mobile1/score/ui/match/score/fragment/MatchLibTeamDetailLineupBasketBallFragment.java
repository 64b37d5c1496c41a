/*
 * Shows a basketball team's coach card and player list from a view model taken from the host
 * activity. initData reads the activity's season id and asks the view model for the coach, by team
 * and match, and for the players, by team and season. The observers set in bindEvent pass the
 * results to showCoach and showPlayers. showPlayers puts a header item in front of the players
 * before handing the list to the adapter.
 */
package com.mitebex.mobile1.score.ui.match.score.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.baselib.api.data.Coach;
import com.mitebex.mobile1.baselib.api.data.TeamDataBasketPlayer;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.base.BaseRefreshIntervalFragment;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.mitebex.mobile1.score.ui.match.score.adapter.MatchLibTeamDetailLineupBasketBallAdapter;
import com.mitebex.mobile1.score.ui.match.score.presenter.MatchLibTeamDetailVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.LinkedList;
import java.util.List;

public class MatchLibTeamDetailLineupBasketBallFragment extends BaseRefreshIntervalFragment {
    private MatchLibTeamDetailVM viewModel;
    private int teamId;
    private String seasonId = "";
    private int matchId;
    RecyclerView recyclerView;
    PlaceholderView placeholderView;
    /**
     * Created with no data and attached to the list in initView; showPlayers replaces its
     * contents.
     */
    MatchLibTeamDetailLineupBasketBallAdapter adapter = new MatchLibTeamDetailLineupBasketBallAdapter(null);

    private void showCoach(LiveDataResult<Coach> coachLiveDataResult) {
        final Coach coach = coachLiveDataResult.getData();
        // The whole coach card is hidden when there is no coach or the name is empty.
        if (coach == null || TextUtils.isEmpty(coach.getCnName())) {
            findView(R.id.ll_coach).setVisibility(View.GONE);
            return;
        }

        findView(R.id.ll_coach).setVisibility(View.VISIBLE);

        // Logo
        if (!TextUtils.isEmpty(coach.getPicUrl())) {
            ImgLoadUtil.loadImageWithoutPlaceholder(mContext, coach.getPicUrl(), findView(R.id.iv_coach_logo));
        }

        // 名字
        ((TextView)findView(R.id.tv_coach_name)).setText(coach.getCnName());

        // The remark is the age followed by 岁, then 、 and the nationality, so an age of 45 gives
        // "45岁、" plus the nationality. With no age, the remark begins with 、.
        String remark = "";
        if (coach.getAge() == null) {
            remark = "";
        } else {
            remark = coach.getAge() + "岁";
        }

        if (coach.getNationality() != null) {
            remark += "、" + coach.getNationality();
        }

        ((TextView)findView(R.id.tv_coach_remark)).setText(remark);

        String start = "";
        if (TextUtils.isEmpty(coach.getStart())) {
            start = "--";
        } else {
            // Only the text before the first space is kept.
            start = coach.getStart().split(" ")[0];
        }

        ((TextView)findView(R.id.tv_coach_start)).setText(start + "起执教");
        ((TextView)findView(R.id.tv_coach_win)).setText(StringChartEncrypt.sl + coach.getWRate() + "%");
    }

    private void showPlayers(LiveDataResult<List<TeamDataBasketPlayer>> listLiveDataResult) {
        // An empty list shows the placeholder but still passes the adapter a list holding only the
        // header. A null list leaves the adapter's items unchanged.
        if (listLiveDataResult.getData() != null) {
            if (listLiveDataResult.getData().size() == 0) {
                recyclerView.setVisibility(View.GONE);
                placeholderView.showEmpty("暂无数据");
            } else {
                placeholderView.hide();
                recyclerView.setVisibility(View.VISIBLE);
            }

            final List<TeamDataBasketPlayer> basketPlayers = new LinkedList<>();
            final TeamDataBasketPlayer headInfo = new TeamDataBasketPlayer();
            // Item type 1 marks the header, so the adapter receives one more item than there are
            // players.
            headInfo.setItemType(1);
            basketPlayers.add(headInfo);
            basketPlayers.addAll(listLiveDataResult.getData());
            adapter.setNewData(basketPlayers);
        } else {
            recyclerView.setVisibility(View.GONE);
            placeholderView.showEmpty("暂无数据");
        }
    }

    /**
     * teamId and matchId are also saved to the arguments. seasonId is not, and initData takes it
     * from the activity instead.
     */
    public static MatchLibTeamDetailLineupBasketBallFragment newInstance(int teamId, String seasonId, int matchId) {
        final MatchLibTeamDetailLineupBasketBallFragment fragment = new MatchLibTeamDetailLineupBasketBallFragment();
        fragment.teamId = teamId;
        fragment.seasonId = seasonId;
        fragment.matchId = matchId;
        Bundle args = new Bundle();
        args.putInt("teamId", teamId);
        args.putInt("matchId", matchId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return findView(R.id.srl_match_lib_refresh_layout);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void bindEvent() {
        viewModel.coach.observe(this, this::showCoach);
        viewModel.basketPlayers.observe(this, this::showPlayers);
    }

    @Override
    protected void getIntentData() {
        Bundle args = getArguments();
        if (args != null) {
            // Restores the ids from the arguments, using the current fields as defaults.
            teamId = args.getInt("teamId", teamId);
            matchId = args.getInt("matchId", matchId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q_p3;
    }

    @Override
    protected void initData() {
        // The activity's season id replaces the value passed to newInstance before both loads are
        // requested.
        seasonId = ((MatchLibTeamDetailActivity)getActivity()).getSeasonId();

        viewModel.loadCoach(teamId, matchId);
        viewModel.loadBasketPlayers(teamId, seasonId);
    }

    @Override
    public void initVM() {
        // The cast requires the host to be MatchLibTeamDetailActivity.
        viewModel = ((MatchLibTeamDetailActivity)getActivity()).getViewModel();
    }

    @Override
    protected void initView() {
        ((SmartRefreshLayout) findView(R.id.srl_match_lib_refresh_layout)).setOnRefreshListener(this.getOnRefreshListener());
        ((SmartRefreshLayout) findView(R.id.srl_match_lib_refresh_layout)).setOnLoadMoreListener(this.getOnLoadMoreListener());

        recyclerView = findView(R.id.rc_player);
        // The list is a vertical, top-down list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        placeholderView = findView(R.id.placeholder);
    }
}
