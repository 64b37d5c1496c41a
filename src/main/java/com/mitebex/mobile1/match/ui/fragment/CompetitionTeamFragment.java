/*
 * Shows the members of a team for one league and sport in a three-column grid, with a checkbox
 * that toggles the adapter's show-all-name setting. The league and sport come from the arguments,
 * and initData asks CompetitionTeamVM for the members. The memberList observer registered in
 * prepareData then hands the list to the adapter or shows the empty page.
 */
package com.mitebex.mobile1.match.ui.fragment;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.base.BaseESportsFragment;
import com.mitebex.mobile1.match.model.CompetitionTeamMemberBean;
import com.mitebex.mobile1.match.ui.adapter.CompetitionTeamRcvAdapter;
import com.mitebex.mobile1.match.vm.CompetitionTeamVM;

import java.util.List;

/**
 * 赛事-战队-成员
 *
 */
public class CompetitionTeamFragment extends BaseESportsFragment {

    /**
     * Stored as a long and passed unchanged to loadMembers.
     */
    private long leagueId;
    private int sportId;

    private RecyclerView teamRecyclerView;
    private CompetitionTeamVM teamVM;
    private CompetitionTeamRcvAdapter adapter;
    private PlaceholderView placeholderView;
    private CheckBox showAllNameCheckBox;

    public static CompetitionTeamFragment newInstance(long leagueId, int sportId) {
        Bundle args = new Bundle();
        args.putLong("leagueId", leagueId);
        args.putInt("sportId", sportId);
        CompetitionTeamFragment fragment = new CompetitionTeamFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m_o;
    }

    @Override
    protected void initVM() {
        teamVM = getViewModel(CompetitionTeamVM.class);
    }

    @Override
    protected void bindListeners() {
        // The listener calls into adapter, so initView must already have found the checkbox and
        // created the adapter.
        showAllNameCheckBox.setOnCheckedChangeListener((compoundButton, b) -> onShowAllNameChanged(compoundButton, b));
    }

    @Override
    protected void prepareData() {
        super.prepareData();

        // Observing with this fragment as the owner ties the subscription to the fragment's
        // lifecycle.
        teamVM.memberList.observe(this, new LiveDataObserver<List<CompetitionTeamMemberBean>>() {

            @Override
            public void onError(int code, @Nullable String msg) {
                super.onError(code, msg);
                // An error shows the empty page with a fixed message, while a null or empty
                // success shows the default empty page.
                showPageEmpty("\u6682\u65e0\u6570\u636e");
            }

            @Override
            public void onSuccess(List<CompetitionTeamMemberBean> datas) {
                if (datas == null || datas.size() == 0) {
                    showPageEmpty();
                    return;
                }

                // setNewData replaces the adapter's list instead of appending, so a repeated load
                // does not duplicate members.
                adapter.setNewData(datas);
            }
        });
    }

    @Override
    protected void observeEvent() {

    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        leagueId = getArguments().getLong("leagueId");
        sportId = getArguments().getInt("sportId");
    }

    @Override
    protected void initView() {
        showAllNameCheckBox = (CheckBox) findView(R.id.cb_show_all_name);
        teamRecyclerView = (RecyclerView) findView(R.id.rv_team);
        placeholderView = (PlaceholderView) findView(R.id.pv_placeholder);
        setupRecyclerView();
    }

    @Override
    protected void initData() {
        teamVM.loadMembers(leagueId, sportId);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Redraws the rows on every resume; the null check covers a resume before
        // setupRecyclerView has created the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    private void setupRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        teamRecyclerView.setLayoutManager(layoutManager);

        // Starts with no data; rows appear only after the observer calls setNewData.
        adapter = new CompetitionTeamRcvAdapter(null, sportId);
        teamRecyclerView.setAdapter(adapter);
    }

    private void onShowAllNameChanged(CompoundButton button, boolean isChecked) {
        // Only the flag is passed on; any redraw is left to setShowAllName.
        adapter.setShowAllName(isChecked);
    }
}
