/*
 * Lists a team's player transfers, in and out, for one season at a time. initData asks the view
 * model for the available season years, which arrive through playerIds as plain integers;
 * onSeasonsLoaded shows the first year and requests that year's transfers. The playerTransfer
 * observer flattens the result into one adapter list, with a header row before the incoming group
 * and another before the outgoing group. The season dialog wraps the years in MatchLibTeamSeason
 * objects and passes the chosen year to onSeasonSelected, which loads the transfers again.
 */
package com.mitebex.mobile1.score.ui.match.score.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.mitebex.mobile1.baselib.api.data.MatchLibTeamSeason;
import com.mitebex.mobile1.baselib.api.data.PlayerTransfer;
import com.mitebex.mobile1.baselib.api.data.PlayerTransferIn;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshActivity;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.match.dialog.TeamSeasonSelectDialog;
import com.mitebex.mobile1.score.ui.match.score.adapter.MatchLibTeamDetailTransferAdapter;
import com.mitebex.mobile1.score.ui.match.score.presenter.MatchLibTeamDetailVM;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 转会
 * footer:球队详情的转会
 * basketball:球队详情的转会
 */
@Route(path = "/SCORE/MatchLibTeamDetailTransferActivity")
public class MatchLibTeamDetailTransferActivity extends BaseRefreshActivity {
    MatchLibTeamDetailTransferAdapter adapter;
    int teamId;
    /**
     * Value of the "logo" extra, loaded into the header image once in bindEvent; it may be null.
     */
    String logoUrl;
    int sportId;
    MatchLibTeamDetailVM viewModel;
    /**
     * Season years taken from the playerIds LiveData. While it is null or empty, both season
     * controls do nothing.
     */
    List<Integer> seasons;
    /**
     * Set from the first loaded season and from each selected season. It marks the preselected entry in the dialog.
     */
    int year;
    RecyclerView recyclerView;


    @Override
    public int getLayoutId() {
        return R.layout.q_pp;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarColor(getStatusBarColor())
                .statusBarColor(R.color.transparent)
                .navigationBarColor(com.mitebex.mobile1.baselib.R.color.transparent)
                .init();

    }

    @Override
    public void initVM() {
        viewModel = new MatchLibTeamDetailVM(getApplication(), this, getSupportFragmentManager());
    }

    @Override
    protected void initData() {
        // Only the season years are requested here; transfers load once a year is known, in
        // onSeasonsLoaded.
        viewModel.loadPlayerIds(teamId, sportId);
    }

    @Override
    protected void initView() {
        recyclerView = findView(R.id.rc_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The adapter starts with no data, and the empty placeholder shows until a non-empty
        // transfer result arrives.
        adapter = new MatchLibTeamDetailTransferAdapter(null);
        recyclerView.setAdapter(adapter);
        showPageEmpty("");
        // Pushes the container below the status bar, because the bars are transparent. A 72 px
        // status bar gives a 72 px top margin, and a height of 0 leaves the layout unchanged.
        int statusBarHeight = getStatusBarHeight();
        if (statusBarHeight > 0) {
            LinearLayout.LayoutParams layoutParams =  (LinearLayout.LayoutParams)((LinearLayout)findView(R.id.container)).getLayoutParams();
            layoutParams.setMargins(0,statusBarHeight,0,0);
            findView(R.id.container).setLayoutParams(layoutParams);
        }
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns 0 when that resource
     * is not found.
     */
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    @Override
    protected void getIntentData() {
        if (null != getIntent()) {
            // Unlike the detail screen, teamId is read here only as an int extra. The default is 1
            // for both teamId and sportId.
            teamId = getIntent().getIntExtra("teamId", 1);
            logoUrl = getIntent().getStringExtra("logo");
            sportId = getIntent().getIntExtra("sportId", 1);
        }
    }

    @Override
    protected void bindEvent() {
        findView(R.id.im_back).setOnClickListener(this::onBackClick);
        ImgLoadUtil.loadImageWithoutPlaceholder(mContext,logoUrl, (ImageView) findView(R.id.im_logo));
        viewModel.playerIds.observe(this, this::onSeasonsLoaded);
        viewModel.playerTransfer.observe(this, (result) -> {
            // When both lists are empty, the previous rows are cleared and the placeholder is
            // shown.
            if (null != result.getData() && (result.getData().getInList().size() > 0 || result.getData().getOutList().size() > 0)) {
                hidePageLoading();
                List<PlayerTransferIn> list = new LinkedList<>();
                // Each non-empty group gets a header row first, with UIType 1 and transferType 1
                // for incoming or 2 for outgoing, carrying that group's fee and fee unit. For
                // example, 2 in and 3 out give 7 rows: a header, 2 players, a header, 3 players.
                // With no incoming transfers, only the outgoing header and its rows remain.
                if (result.getData().getInList().size() > 0) {
                    PlayerTransferIn tranferIn = new PlayerTransferIn();
                    tranferIn.setUIType(1);
                    tranferIn.setTransferType(1);
                    tranferIn.setTransferFeeUnit(result.getData().getInTransferFeeUnit());
                    tranferIn.setTransferFee(result.getData().getInTransferFee());
                    list.add(tranferIn);
                    list.addAll(result.getData().getInList());
                }
                if (result.getData().getOutList().size() > 0) {
                    PlayerTransferIn tranferIn = new PlayerTransferIn();
                    tranferIn.setUIType(1);
                    tranferIn.setTransferType(2);
                    tranferIn.setTransferFee(result.getData().getOutTransferFee());
                    tranferIn.setTransferFeeUnit(result.getData().getOutTransferFeeUnit());
                    list.add(tranferIn);
                    list.addAll(result.getData().getOutList());
                }
                adapter.setNewData(list);
            } else {
                adapter.setNewData(new ArrayList<>());
                showPageEmpty("");
            }
        });

        // The season label and the season button both open the same dialog.
        findView(R.id.tv_session).setOnClickListener(this::onSeasonClick);

        findView(R.id.tv_sesion_button).setOnClickListener((v)->{
            showSeasonDialog(seasons);
        });

    }


    private void onBackClick(View view) {
        finish();
    }

    /**
     * The first year is chosen. A null or empty result leaves the label and the transfer list
     * untouched.
     */
    private void onSeasonsLoaded(LiveDataResult<List<Integer>> result) {
        seasons = result.getData();
        if (null != seasons && seasons.size() > 0) {
            ((TextView) findView(R.id.tv_session)).setText(String.valueOf(seasons.get(0)));
            year = seasons.get(0);
            viewModel.loadPlayerTransfer(teamId, year, sportId);
        }
    }

    private void onSeasonClick(View view) {
        showSeasonDialog(seasons);
    }

    /**
     * The year string is parsed back to an int. It round-trips because the dialog entries were
     * built with String.valueOf: 5 becomes "5" and parses back to 5.
     */
    private void onSeasonSelected(MatchLibTeamSeason season) {
        if (null == season) return;
        ((TextView)findView(R.id.tv_session)).setText(season.getYear());
        year = Integer.parseInt(season.getYear());
        viewModel.loadPlayerTransfer(teamId, year, sportId);
    }

  /**
   * Builds fresh season objects that carry only a year. The preselected entry is a separate object
   * holding the current year.
   */
  private void showSeasonDialog(List<Integer> list) {
        if (null == list || list.isEmpty()) return;
        List<MatchLibTeamSeason> xList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            MatchLibTeamSeason teamSeason = new MatchLibTeamSeason();
            teamSeason.setYear(String.valueOf(list.get(i)));
            xList.add(teamSeason);
        }
        MatchLibTeamSeason season = new MatchLibTeamSeason();
        season.setYear(String.valueOf(year));
        new TeamSeasonSelectDialog()
                .setTeamSeasons(xList)
                .setSelectedTeamSeason(season)
                .setListener(this::onSeasonSelected)
                .showDialog(getSupportFragmentManager());
    }


}
