/*
 * Shows a season's rankings under two tabs: a team list built from player rank data, and a country
 * or club list built from FIFA rank data. Loading runs as a chain. initData or a season-select bus
 * event calls loadExtend; the extendWrap observer labels the country tab and starts both rank
 * loads; each rank observer sets one view-model flag and calls refreshRankList. refreshRankList
 * draws nothing until both flags are set, then builds header, row and footer items for the current
 * tab. Tab clicks and adapter sort clicks change currentTab, statusIndex and statusValue, then
 * rebuild the list through sortAndIndexRanks.
 */
package com.mitebex.mobile1.score.ui.match.score.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.api.data.MatchLibRankData;
import com.mitebex.mobile1.baselib.api.data.MatchLibRankDataModel;
import com.mitebex.mobile1.baselib.api.data.MatchLibSeason;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshIntervalFragment;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.match.score.activity.MatchLibDetailActivity;
import com.mitebex.mobile1.score.ui.match.score.adapter.MatchLibRankAdapter;
import com.mitebex.mobile1.score.ui.match.score.presenter.MatchLibRankVM;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 比分库排名
 */
public class MatchLibRankFragment extends BaseRefreshIntervalFragment {
    
    /**
     * Season being shown. It is set from the host activity at start and replaced by each
     * season-select event whose id is not empty.
     */
    private String seasonId;

    /**
     * Copied onto every player-tab row. initData overwrites it from the arguments when they are
     * present.
     */
    private int sportId;

    // 1: 球员排名, 2: 国家队排名
    private int currentTab = 1;

    /**
     * Created in initVM. initView and initData both dereference it, so initVM must have run before
     * either of them.
     */
    MatchLibRankVM viewModel;

    MatchLibRankAdapter adapter;

    RecyclerView recyclerView;

    TextView countryTab;

    TextView playerTab;
    
    private LinearLayout headerLayout;

    PlaceholderView placeholderView;

    /**
     * Column that drives sorting in sortAndIndexRanks: 0 reads value1, 1 reads value2, 2 reads
     * value3. Any other value gives every row order -0.0f. The adapter's sort callback sets it,
     * and tab clicks reset it to 0.
     */
    int statusIndex = 1;
    // 2: 降序, 3: 升序
    int statusValue = 2;

    /**
     * Switches to tab 2 and restyles both tabs, then resets sorting to the first column,
     * descending. The list only changes once both rank loads have finished.
     */
    private void onCountryClick(View view) {
        VibratorManager.INSTANCE.vibrate();
        countryTab.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.r_h));
        countryTab.setTextColor(Color.parseColor("#ffffff"));

        playerTab.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.r_g));
        playerTab.setTextColor(Color.parseColor("#959db0"));
        currentTab = 2;
        statusIndex = 0;
        statusValue = 2;
        refreshRankList();
    }

    /**
     * Mirror of onCountryClick for tab 1, with the same sort reset.
     */
    private void onPlayerClick(View view) {
        VibratorManager.INSTANCE.vibrate();
        playerTab.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.r_h));
        playerTab.setTextColor(Color.parseColor("#ffffff"));

        countryTab.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.r_g));
        countryTab.setTextColor(Color.parseColor("#959db0"));
        currentTab = 1;

        statusIndex = 0;
        statusValue = 2;
        refreshRankList();
    }

    /**
     * Null extend data ends loading with the empty page and starts no rank loads. Otherwise the
     * isCountry flag picks one label, shared by the country tab and the adapter, and both rank
     * requests start; their results come back through the two rank observers.
     */
    private void onRankInfoChanged(LiveDataResult result) {
        if (viewModel.extendWrap.getData() == null) {
            hidePageLoading();
            showPageEmpty("暂无数据");
            return;
        }
        if (viewModel.extendWrap.getData().getIsCountry() == 1) {
            countryTab.setText("FIFA国家队排名");
            adapter.setRankingName("FIFA国家队排名");
        } else {
            countryTab.setText("世界俱乐部排名");
            adapter.setRankingName("世界俱乐部排名");
        }
        viewModel.loadPlayerRank();
        viewModel.loadFifaRank();
    }

    /**
     * setSortDesc(true) records that the FIFA result arrived. Together with setShowAll from the
     * player observer, it lets refreshRankList pass its guard, whichever result arrives second.
     */
    private void onCountryRankChanged(LiveDataResult result) {
        hidePageLoading();
        viewModel.setSortDesc(true);
        refreshRankList();
    }

    private void onPlayerRankChanged(LiveDataResult result) {
        hidePageLoading();
        viewModel.setShowAll(true);
        refreshRankList();
    }

    /**
     * Puts the largest getOrder() first and is used when statusValue is 2. Equal orders, including
     * -0.0f against 0.0f, compare as 0.
     */
    private static int compareDescending(MatchLibRankDataModel a, MatchLibRankDataModel b) {
        if (a.getOrder() > b.getOrder()) {
            return -1;
        } else if (a.getOrder() < b.getOrder()) {
            return 1;
        }
        return 0;
    }

    private static int compareAscending(MatchLibRankDataModel a, MatchLibRankDataModel b) {
        if (a.getOrder() > b.getOrder()) {
            return 1;
        } else if (a.getOrder() < b.getOrder()) {
            return -1;
        }
        return 0;
    }

    public static Fragment newInstance(int sportId) {
        Bundle bundle = new Bundle();
        bundle.putInt("MATCH_LIB_SPORT_TYPE", sportId);
        MatchLibRankFragment fragment = new MatchLibRankFragment();
        // sportId is set both on the field and in the arguments. initData reads it back from the
        // arguments.
        fragment.sportId = sportId;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void bindEvent() {
        countryTab.setOnClickListener(this::onCountryClick);
        playerTab.setOnClickListener(this::onPlayerClick);
    }

    void refreshRankList() {
        // The adapter is cleared first, so every early return below leaves an empty list on
        // screen.
        List<MatchLibRankDataModel> modelList = new LinkedList<>();
        adapter.setNewData(modelList);
        // Until both rank observers have set their flags, only the cleared list is shown.
        if (!viewModel.isSortDesc() || !viewModel.isShowAll()) {
            return;
        }
        List<MatchLibRankData.PlayerRank> playerRankList =
                viewModel.playerRankWrap.getData();
        List<MatchLibRankData.FifaRank> fifaRankList = viewModel.fifaRankWrap.getData();
        if (playerRankList == null) {
            playerRankList = new ArrayList<>();
        }
        if (fifaRankList == null) {
            fifaRankList = new ArrayList<>();
        }
        // When both sources are empty, the column header is hidden and the empty page is shown.
        if (playerRankList.size() == 0 && fifaRankList.size() == 0) {
            headerLayout.setVisibility(View.GONE);
            showPageEmpty("暂无数据");
            return;
        }
        // The header row is shown only when both sources have rows.
        if (playerRankList.size() > 0 && fifaRankList.size() > 0) {
            headerLayout.setVisibility(View.VISIBLE);
        }else {
            headerLayout.setVisibility(View.GONE);
        }
        // 展示球员排名
        if (currentTab == 1 && playerRankList.size() > 0) {
            playerTab.setSelected(true);
            countryTab.setSelected(false);
            // Section layout: a header item (type 1) that carries the sort state so the adapter
            // can mark the active column, then the sorted rows (type 3), then a footer (type 4)
            // holding the tab index.
            MatchLibRankDataModel playerMatch = new MatchLibRankDataModel();
            playerMatch.setItemType(1);
            playerMatch.setStatausIndex(statusIndex);
            playerMatch.setStatausValue(statusValue);
            modelList.add(playerMatch);

            List<MatchLibRankDataModel> playerList = new LinkedList<>();
            for (int i = 0; i < playerRankList.size(); i++) {
                MatchLibRankDataModel rankDataModel = new MatchLibRankDataModel();
                rankDataModel.setIndex(playerRankList.get(i).rank);
                rankDataModel.setTeamId(playerRankList.get(i).teamId);
                rankDataModel.setLogo(playerRankList.get(i).teamLogo);
                rankDataModel.setName(playerRankList.get(i).teamName);
                rankDataModel.setValue1(playerRankList.get(i).playerNum + "");
                // The value and its unit are joined without a space. For example, 12.5 and "m€"
                // give "12.5m€", which sortAndIndexRanks reads as 12.5.
                rankDataModel.setValue2(
                        playerRankList.get(i).totalValue + playerRankList.get(i).totalValueUnit);
                rankDataModel.setValue3(
                        playerRankList.get(i).avgValue + playerRankList.get(i).avgValueUnit);
                rankDataModel.setItemType(3);
                rankDataModel.setSportId(sportId);
                playerList.add(rankDataModel);
            }
            modelList.addAll(sortAndIndexRanks(playerList));

            MatchLibRankDataModel playerFooter = new MatchLibRankDataModel();
            playerFooter.setItemType(4);
            playerFooter.setPageIndex(currentTab);
            modelList.add(playerFooter);
        }
        // 展示国家队排名
        if (currentTab == 2 && fifaRankList.size() > 0
                || currentTab == 1 && playerRankList.size() == 0
                        && fifaRankList.size() > 0) {
            // This branch runs for tab 2 with FIFA rows, or for tab 1 when there are no player
            // rows. The two section conditions exclude each other, so at most one section is built
            // per call.
            countryTab.setSelected(true);
            playerTab.setSelected(false);
            MatchLibRankDataModel countryMatch = new MatchLibRankDataModel();
            countryMatch.setItemType(2);
            countryMatch.setStatausIndex(statusIndex);
            countryMatch.setStatausValue(statusValue);
            modelList.add(countryMatch);

            List<MatchLibRankDataModel> countryList = new LinkedList<>();
            for (int i = 0; i < fifaRankList.size(); i++) {
                MatchLibRankDataModel rankDataModel = new MatchLibRankDataModel();
                rankDataModel.setIndex(fifaRankList.get(i).rank);
                rankDataModel.setTeamId(fifaRankList.get(i).teamId);
                rankDataModel.setLogo(fifaRankList.get(i).teamLogo);
                rankDataModel.setName(fifaRankList.get(i).teamName);
                rankDataModel.setValue1(fifaRankList.get(i).point + "");
                rankDataModel.setValue2(fifaRankList.get(i).prePoint + "");
                rankDataModel.setValue3(fifaRankList.get(i).rankChange + "");
                // The sign of rankChange picks one of three color resources: positive, negative or
                // zero.
                if (fifaRankList.get(i).rankChange > 0) {
                    rankDataModel.setValue3Color(R.color.color_ff6060);
                } else if (fifaRankList.get(i).rankChange < 0) {
                    rankDataModel.setValue3Color(R.color.color_16a854);
                } else if (fifaRankList.get(i).rankChange == 0) {
                    rankDataModel.setValue3Color(R.color.color_666666);
                }
                // Unlike player rows, country rows get no sportId.
                rankDataModel.setItemType(3);
                countryList.add(rankDataModel);
            }
            modelList.addAll(sortAndIndexRanks(countryList));

            MatchLibRankDataModel countryFooter = new MatchLibRankDataModel();
            countryFooter.setItemType(4);
            // Rank loads start only after extendWrap held data, so on that path getData() is not
            // null here.
            countryFooter.setIsCountry(viewModel.extendWrap.getData().getIsCountry());
            countryFooter.setPageIndex(currentTab);
            modelList.add(countryFooter);
        }
        // Set again with the filled list so the adapter shows the built items.
        adapter.setNewData(modelList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q_va;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    void reloadData() {
        showPageLoading();
        viewModel.loadExtend();
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            // Falls back to the field value when the argument is absent.
            sportId = getArguments().getInt("MATCH_LIB_SPORT_TYPE", sportId);
        }
        if (getActivity() != null && getActivity() instanceof MatchLibDetailActivity) {
            // The activity's id goes through setFormattedSeasonId, while bus events use
            // setSeasonId.
            seasonId = ((MatchLibDetailActivity) getActivity()).getSeasonId();
            viewModel.setFormattedSeasonId(seasonId);
        }

        // The observer is bound to this fragment's lifecycle. Events with a null season or empty
        // id are ignored. The loading overlay appears only for the tab named "资料", and loadExtend
        // reruns the whole load chain.
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class)
                .observe(MatchLibRankFragment.this, new Observer<MatchLibSeason>() {
                    @Override
                    public void onChanged(MatchLibSeason matchLibSeason) {
                        if (matchLibSeason != null
                                && !TextUtils.isEmpty(matchLibSeason.getSeasonId())) {
                            seasonId = matchLibSeason.getSeasonId();
                            viewModel.setSeasonId(seasonId);
                            if ("资料".equals(matchLibSeason.getTabName())) {
                                showPageLoading();
                            }
                            viewModel.loadExtend();
                        }
                    }
                });

        // Initial load, which starts the chain through the extendWrap observer.
        reloadData();
    }

    @Override
    public void initVM() {
        viewModel = new MatchLibRankVM(getActivity().getApplication());
    }

    @Override
    protected void initView() {
        recyclerView = findView(R.id.mList);
        countryTab = findView(R.id.tvCountry);
        playerTab = findView(R.id.tvPlayer);
        placeholderView = findView(R.id.placeholder);
        headerLayout = findView(R.id.layoutHeader);

        // In the sort callback, the first argument is the sort direction (statusValue) and the
        // second is the column (statusIndex). Both are cast to int, so the adapter must pass
        // integers.
        adapter = new MatchLibRankAdapter(null, 2, (objects, objects2) -> {

            statusIndex = (int) objects2;
            statusValue = (int) objects;
            refreshRankList();
            return null;

        });

        RecyclerView.LayoutManager layoutManager =
                new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);

        // Each wrapper's observer is one step of the load chain, so refreshRankList runs again
        // whenever any rank result changes.
        viewModel.extendWrap.observe(this, this::onRankInfoChanged);
        viewModel.fifaRankWrap.observe(this, this::onCountryRankChanged);
        viewModel.playerRankWrap.observe(this, this::onPlayerRankChanged);
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 按当前选中的列计算排序值，排序后重新编号
     */
    List<MatchLibRankDataModel> sortAndIndexRanks(List<MatchLibRankDataModel> datas) {
        // Each row's chosen column is parsed into a float order. For example, "3:2" gives 5,
        // "1.2b€" gives 1200, "850k€" gives 0.85 and "7" gives 7, so the euro units all compare in
        // millions.
        for (int i = 0; i < datas.size(); i++) {
            try {
                String temp = "";
                if (statusIndex == 0) {
                    temp = datas.get(i).getValue1();
                }
                if (statusIndex == 1) {
                    temp = datas.get(i).getValue2();
                }
                if (statusIndex == 2) {
                    temp = datas.get(i).getValue3();
                }
                // Empty or "-" values get order -0.0f and the column is rewritten to "-". Because
                // the comparators treat -0.0f as 0, these rows tie with zero-valued rows.
                if (!TextUtils.isEmpty(temp) && !temp.equals("-")) {
                    // 1. 含冒号时取两部分之和
                    if (temp.contains(":")) {
                        datas.get(i).setOrder(Float.parseFloat(temp.split(":")[0])
                                + Float.parseFloat(temp.split(":")[1]));
                    }
                    // 2. 欧元金额统一换算为百万欧元
                    else if (temp.contains("b€")) {
                        datas.get(i)
                                .setOrder(Float.parseFloat(temp.replace("b€", "")) * 1000);
                    } else if (temp.contains("m€")) {
                        datas.get(i).setOrder(Float.parseFloat(temp.replace("m€", "")));
                    } else if (temp.contains("k€")) {
                        datas.get(i)
                                .setOrder(Float.parseFloat(temp.replace("k€", "")) / 1000f);
                    }
                    // 3. 普通数据
                    else {
                        datas.get(i).setOrder(Float.parseFloat(temp));
                    }
                } else {
                    datas.get(i).setOrder(-0.0f);
                    if (statusIndex == 0) {
                        datas.get(i).setValue1("-");
                    }
                    if (statusIndex == 1) {
                        datas.get(i).setValue2("-");
                    }
                    if (statusIndex == 2) {
                        datas.get(i).setValue3("-");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Collections.sort is stable, so rows with equal orders keep their input order. A
        // statusValue other than 2 or 3 leaves the input order unsorted.
        if (statusValue == 2) {
            // 降序
            Collections.sort(datas,
                    (o1, o2) -> MatchLibRankFragment.compareDescending(o1, o2));
        } else if (statusValue == 3) {
            // 升序
            Collections.sort(datas,
                    (o1, o2) -> MatchLibRankFragment.compareAscending(o1, o2));
        }

        // Indexes are renumbered 1..n in display order, which replaces the server rank set earlier
        // from each item's rank.
        for (int i = 0; i < datas.size(); i++) {
            MatchLibRankDataModel model = datas.get(i);
            model.setIndex(i + 1);
        }
        return datas;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}
