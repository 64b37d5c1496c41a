/*
 * Shows a team's honour counts and honour list, fed by two independent requests through
 * CompetitionTeamVM. One result fills a summary line; the other fills the list adapter. The intent
 * supplies team id, sport id and an optional title. Both observers write into views found in
 * initView, so that setup must happen before any result arrives.
 */
package com.mitebex.mobile1.match.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.baselib.data.PageResponse;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.base.BaseESportsActivity;
import com.mitebex.mobile1.match.model.CompetetionTeamHonorStatisticsBean;
import com.mitebex.mobile1.match.model.CompetetionTeamInfoBean;
import com.mitebex.mobile1.match.ui.adapter.CompetetionTeamInfoAdapter;
import com.mitebex.mobile1.match.vm.CompetitionTeamVM;

import java.util.List;

/**
 * 战队的全部荣誉：冠亚季军次数与荣誉列表（一次取 20 条）
 */
public class CompetetionMatchHonorActivity extends BaseESportsActivity {

    /**
     * Only page 1 is requested, so at most this many honours are ever listed.
     */
    private static final int PAGE_SIZE = 20;

    private int teamId;
    private int sportId;
    private String title;

    private TextView titleView;
    private TextView statisticsView;
    private CompetetionTeamInfoAdapter adapter;
    private CompetitionTeamVM viewModel;

    /**
     * These extra keys must match those read in getIntentData; a null title is allowed and
     * replaced in initView.
     */
    public static void start(Context context, int teamId, int sportId, String title) {
        Intent intent = new Intent(context, CompetetionMatchHonorActivity.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("sportId", sportId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_competetion_match_honor;
    }

    @Override
    protected void getIntentData() {
        // A missing extra reads as 0, and that 0 is then sent as the id in both requests.
        teamId = getIntent().getIntExtra("teamId", 0);
        sportId = getIntent().getIntExtra("sportId", 0);
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void initView() {
        titleView = findViewById(R.id.tv_title);
        statisticsView = findViewById(R.id.tv_honor_statistics);
        RecyclerView recyclerView = findViewById(R.id.rv_honor);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CompetetionTeamInfoAdapter();
        recyclerView.setAdapter(adapter);
        titleView.setText(title == null ? "荣誉" : title);
    }

    @Override
    protected void initVM() {
        // Must be assigned before initData, which uses viewModel without a null check.
        viewModel = getViewModel(CompetitionTeamVM.class);
    }

    @Override
    protected void initData() {
        // The two loads do not depend on each other; each observer handles its own result in
        // whatever order they arrive.
        viewModel.loadHonorStatistics(sportId, teamId);
        viewModel.loadTeamInfo(sportId, teamId, 1, PAGE_SIZE);
    }

    @Override
    protected void bindListeners() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void observeEvent() {
        viewModel.honorStatistics.observe(this, new LiveDataObserver<CompetetionTeamHonorStatisticsBean>() {
            @Override
            public void onSuccess(CompetetionTeamHonorStatisticsBean data) {
                if (data != null) {
                    // Counts are joined as they are, so values 3, 1 and 0 produce one line with
                    // those numbers after the three labels.
                    statisticsView.setText("冠军 " + data.championCount + "  亚军 " + data.secondCount + "  季军 " + data.thirdCount);
                }
            }
        });
        viewModel.teamInfoPage.observe(this, new LiveDataObserver<PageResponse<CompetetionTeamInfoBean>>() {
            @Override
            public void onSuccess(PageResponse<CompetetionTeamInfoBean> data) {
                // A null page or null list returns early and leaves the adapter's current rows
                // unchanged instead of clearing them.
                List<CompetetionTeamInfoBean> list = data == null ? null : data.getList();
                if (list == null) {
                    return;
                }
                for (CompetetionTeamInfoBean bean : list) {
                    // The type is set on every item before setList, so the adapter sees it on each
                    // row from the first bind.
                    bean.titleType = 2;
                }
                adapter.setList(list);
            }
        });
    }
}
