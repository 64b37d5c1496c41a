/*
 * Shows one game of a CS match. getIntentData picks the battle id at pageIndex from the match's
 * battleIds. onRefresh asks CsMatchDetailVM to load that battle, which publishes two LiveData
 * values. outsMatch becomes per-half round counts in a header text view, and outsPlayers is
 * flattened into title and player rows. The header is created in initView and kept in halvesView,
 * so the observers need initView to have run first.
 */
package com.mitebex.mobile1.match.ui.fragment.cs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.common.data.bean.MatchInfo;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.utils.ErrorUtil;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.constant.ListItemType;
import com.mitebex.mobile1.match.model.cs.CsOutsHalf;
import com.mitebex.mobile1.match.model.cs.CsOutsMatch;
import com.mitebex.mobile1.match.model.cs.CsOutsPlayer;
import com.mitebex.mobile1.match.model.cs.CsOutsPlayerRes;
import com.mitebex.mobile1.match.model.cs.CsOutsRound;
import com.mitebex.mobile1.match.ui.fragment.BaseMatchESportsFragment;
import com.mitebex.mobile1.match.vm.cs.CsMatchDetailVM;

import java.util.ArrayList;
import java.util.List;

/**
 * CS 赛况中的一局（pageIndex 为局序）：上方为各半场双方赢下的回合数，下方为双方队员数据
 */
public class CsOutsSubESportsFragment extends BaseMatchESportsFragment {

    private CsMatchDetailVM detailVM;
    private PlayerAdapter adapter;
    private TextView halvesView;
    /**
     * Stays null when there are no battle ids or pageIndex is past the end; it is passed to the
     * view model as is.
     */
    private String battleId;

    public static CsOutsSubESportsFragment newInstance(MatchInfo matchInfo, int pageIndex) {
        CsOutsSubESportsFragment fragment = new CsOutsSubESportsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        bundle.putInt("pageIndex", pageIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle bundle = getArguments();
        // Missing arguments fall back to the first game.
        int pageIndex = bundle == null ? 0 : bundle.getInt("pageIndex");
        List<String> battleIds = getMatchInfo().getBattleIds();
        // The bounds check avoids an index exception: with 2 battle ids, pageIndex 2 leaves
        // battleId null.
        if (battleIds != null && pageIndex < battleIds.size()) {
            battleId = battleIds.get(pageIndex);
        }
    }

    @Override
    protected void initVM() {
        detailVM = getViewModel(CsMatchDetailVM.class);
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new PlayerAdapter();
        // The header is inflated with no parent and added to the adapter, so it scrolls with the
        // player rows and survives setNewData.
        View header = View.inflate(getContext(), R.layout.header_cs_outs_sub, null);
        halvesView = header.findViewById(R.id.tv_cs_halves);
        adapter.addHeaderView(header);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        showPageLoading();
        // Initial load and retry both go through onRefresh, so there is one request path.
        onRefresh();
    }

    @Override
    protected void onRefresh() {
        detailVM.loadOutsDetail(battleId, getMatchInfo());
    }

    @Override
    protected void prepareData() {
        detailVM.outsMatch.observe(this, new LiveDataObserver<CsOutsMatch>() {
            @Override
            public void onSuccess(CsOutsMatch match) {
                hidePageLoading();
                // This success path does not call finishRefresh; the players observer stops the
                // spinner.
                halvesView.setText(describeHalves(match));
            }

            @Override
            public void onError(int code, String msg) {
                // An error on the match detail replaces the page with an error view. A players
                // error only stops the spinner and keeps the old rows.
                finishRefresh();
                showPageError(ErrorUtil.orDefaultMessage(msg));
            }
        });
        detailVM.outsPlayers.observe(this, new LiveDataObserver<List<CsOutsPlayerRes>>() {
            @Override
            public void onSuccess(List<CsOutsPlayerRes> list) {
                finishRefresh();
                hidePageLoading();
                // Each response's totalList is appended in order: two lists of 6 rows each give 12
                // rows, the first team's rows then the second's. Responses with a null list are
                // skipped.
                List<CsOutsPlayer> rows = new ArrayList<>();
                if (list != null) {
                    for (CsOutsPlayerRes res : list) {
                        if (res.getTotalList() != null) {
                            rows.addAll(res.getTotalList());
                        }
                    }
                }
                // A null or empty result sets an empty list, clearing the table without showing an
                // empty page.
                adapter.setNewData(rows);
            }

            @Override
            public void onError(int code, String msg) {
                finishRefresh();
            }
        });
    }

    @Override
    protected void bindListeners() {
        // Retry goes through initData so the loading page shows again before the request.
        placeholderView.setPageErrorRetryListener(v -> initData());
    }

    /** 每个半场一行：“上半场 主队赢 x : y 客队赢”，加时为第 3 段 */
    private static String describeHalves(CsOutsMatch match) {
        // Counts each half's won rounds and writes one line per half in list order. For example, a
        // half 1 with rounds host, host, away gives "上半场  2 : 1". A round that is neither a host
        // nor an away win counts for neither side. Any half number other than 1 or 2 is named
        // "加时". Lines are joined by newline with no trailing newline. A null match or a null half
        // list gives an empty string, and a half with null rounds shows 0 : 0.
        StringBuilder builder = new StringBuilder();
        if (match == null || match.getHalfList() == null) {
            return "";
        }
        for (CsOutsHalf half : match.getHalfList()) {
            int host = 0;
            int away = 0;
            if (half.getRounds() != null) {
                for (CsOutsRound round : half.getRounds()) {
                    if (round.isHostWin()) {
                        host++;
                    } else if (round.isAwayWin()) {
                        away++;
                    }
                }
            }
            String name = half.getHalf() == 1 ? "上半场" : half.getHalf() == 2 ? "下半场" : "加时";
            if (builder.length() > 0) {
                builder.append('\n');
            }
            builder.append(name).append("  ").append(host).append(" : ").append(away);
        }
        return builder.toString();
    }

    /** 队员数据：标题行为“某队队员数据”，队员行为名称、击杀、死亡、ADR、Rating */
    private static class PlayerAdapter extends BaseMultiItemQuickAdapter<CsOutsPlayer, BaseViewHolder> {

        /**
         * typeItem rows are team title rows and typeDefault rows are player rows. The data must
         * set each item's type to one of these.
         */
        PlayerAdapter() {
            super(new ArrayList<>());
            addItemType(ListItemType.typeItem, R.layout.item_cs_outs_player_title);
            addItemType(ListItemType.typeDefault, R.layout.item_cs_outs_player);
        }

        @Override
        protected void convert(BaseViewHolder helper, CsOutsPlayer item, int position) {
            if (item.getItemType() == ListItemType.typeItem) {
                helper.setText(R.id.tv_cs_team_title, item.getTitle());
                return;
            }
            helper.setText(R.id.tv_cs_player_name, item.getPlayerName());
            // Shows kills and deaths as one value, so 20 kills and 15 deaths give "20/15".
            helper.setText(R.id.tv_cs_player_kd, item.getKills() + "/" + item.getDeaths());
            helper.setText(R.id.tv_cs_player_adr, item.getAdr());
            helper.setText(R.id.tv_cs_player_rating, item.getRating());
        }
    }
}
