/*
 * Match detail "players" page. buildArguments stores the MatchInfo in the arguments, and onRefresh
 * asks DotaDetailVM to load players by match, host and away ids. The playerList observer fills
 * PositionAdapter with one row per DotaPlayerRes, and each row splits its players into host and
 * away by team id. Subclasses change only the position labels by overriding getPositionNames and
 * reuse buildArguments in their own factories.
 */
package com.mitebex.mobile1.match.ui.fragment.dota;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.common.data.bean.MatchInfo;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.utils.ErrorUtil;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.model.dota.DotaPlayerRes;
import com.mitebex.mobile1.match.ui.fragment.BaseMatchESportsFragment;
import com.mitebex.mobile1.match.vm.dota.DotaDetailVM;

import java.util.ArrayList;
import java.util.List;

/**
 * “选手”页：1 到 5 号位各一行，左边主队、右边客队在该位置上的选手
 */
public class DotaPlayerESportsFragment extends BaseMatchESportsFragment {

    private DotaDetailVM detailVM;
    private PositionAdapter adapter;

    public static DotaPlayerESportsFragment newInstance(MatchInfo matchInfo) {
        DotaPlayerESportsFragment fragment = new DotaPlayerESportsFragment();
        fragment.setArguments(buildArguments(matchInfo));
        return fragment;
    }

    /**
     * Protected and static so subclass factories build the same argument bundle.
     */
    protected static Bundle buildArguments(MatchInfo matchInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        return bundle;
    }

    /** 各号位的名称，下标 0 为 1 号位 */
    protected String[] getPositionNames() {
        // Index 0 is position 1; the array's length sets which positions get a label.
        return new String[]{"1号位", "2号位", "3号位", "4号位", "5号位"};
    }

    @Override
    protected void initVM() {
        detailVM = getViewModel(DotaDetailVM.class);
    }

    @Override
    protected void initView() {
        super.initView();
        // getPositionNames is dispatched virtually here, so a subclass's labels reach the adapter.
        adapter = new PositionAdapter(getMatchInfo(), getPositionNames());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        showPageLoading();
        onRefresh();
    }

    @Override
    protected void onRefresh() {
        MatchInfo info = getMatchInfo();
        // getMatchInfo is used without a null check, so the fragment must have been created with a
        // MatchInfo.
        detailVM.loadPlayers(info.getMatchId(), info.getHostId(), info.getAwayId());
    }

    @Override
    protected void prepareData() {
        detailVM.playerList.observe(this, new LiveDataObserver<List<DotaPlayerRes>>() {
            @Override
            public void onSuccess(List<DotaPlayerRes> data) {
                finishRefresh();
                hidePageLoading();
                // A null or empty result shows the empty page and keeps earlier rows in the
                // adapter.
                if (data == null || data.isEmpty()) {
                    showPageEmpty();
                    return;
                }
                adapter.setNewData(data);
            }

            @Override
            public void onError(int code, String msg) {
                finishRefresh();
                showPageError(ErrorUtil.orDefaultMessage(msg));
            }
        });
    }

    @Override
    protected void bindListeners() {
        // Retry goes through initData so the loading page shows before reloading.
        placeholderView.setPageErrorRetryListener(v -> initData());
    }

    /** 一个号位一行：号位名、主队选手、客队选手 */
    private static class PositionAdapter extends BaseQuickAdapter<DotaPlayerRes, BaseViewHolder> {

        private final MatchInfo matchInfo;
        private final String[] positionNames;

        PositionAdapter(MatchInfo matchInfo, String[] positionNames) {
            super(R.layout.item_dota_player_position, new ArrayList<>());
            this.matchInfo = matchInfo;
            this.positionNames = positionNames;
        }

        @Override
        protected void convert(BaseViewHolder helper, DotaPlayerRes item, int position) {
            // Positions run from 1, so position 3 gives index 2 and the label "3号位". Position 0, 6
            // or any other out-of-range value gives an empty label.
            int index = item.getPosition() - 1;
            helper.setText(R.id.tv_position_name, index >= 0 && index < positionNames.length ? positionNames[index] : "");
            DotaPlayerRes.Player host = null;
            DotaPlayerRes.Player away = null;
            if (item.getPlayers() != null) {
                // A player whose teamId equals the host id goes to the host side, and every other
                // player goes to the away side. If several players fall on one side, the last one
                // wins. A null host id sends every player to the away side.
                for (DotaPlayerRes.Player player : item.getPlayers()) {
                    if (matchInfo.getHostId() != null && matchInfo.getHostId().equals(player.getTeamId())) {
                        host = player;
                    } else {
                        away = player;
                    }
                }
            }
            // A missing side shows "-", and a null logo URL is passed to the image loader for that
            // side.
            helper.setText(R.id.tv_host_player_name, host == null ? "-" : host.getPlayerName());
            helper.setText(R.id.tv_away_player_name, away == null ? "-" : away.getPlayerName());
            ImgLoadUtil.loadImage(mContext, host == null ? null : host.getPlayerLogo(), (ImageView) helper.getView(R.id.iv_host_player_logo));
            ImgLoadUtil.loadImage(mContext, away == null ? null : away.getPlayerLogo(), (ImageView) helper.getView(R.id.iv_away_player_logo));
        }
    }
}
