/*
 * A dialog that lists a team's historic honours in a vertical RecyclerView and shows the team logo
 * above them. The honours come in through the constructor; the no-argument constructor gives an
 * empty list. initView creates the adapter with an empty list and loads the logo, and initData
 * later hands the stored honours to the adapter. The logo URL comes from the host activity's view
 * model, so the dialog must be shown from a MatchLibTeamDetailActivity whose baseInfo already
 * holds data, or the cast or lookup fails.
 */
package com.mitebex.mobile1.score.ui.match.dialog;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.baselib.api.data.HistoryHonor;
import com.mitebex.mobile1.common.base.BaseDialogFragment;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.mitebex.mobile1.score.ui.match.score.adapter.MatchLibTeamDetailInfoHisteryDialogAdapter;

import java.util.ArrayList;
import java.util.List;

public class MatchLibTeamDetailInfoHistoryDialog extends BaseDialogFragment {
    List<HistoryHonor> honors;
    MatchLibTeamDetailInfoHisteryDialogAdapter adapter;
    RecyclerView recyclerView;

    public MatchLibTeamDetailInfoHistoryDialog() {
        this(new ArrayList<HistoryHonor>());
    }

    public MatchLibTeamDetailInfoHistoryDialog(List<HistoryHonor> honors) {
        this.honors = honors;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q_pi;
    }

    @Override
    protected void initView() {
        // The adapter starts empty; the real list is set in initData, after the views exist.
        adapter = new MatchLibTeamDetailInfoHisteryDialogAdapter(new ArrayList<HistoryHonor>());
        recyclerView = findView(R.id.rc_history);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        ImgLoadUtil.loadImageWithMipmapPlaceholder(getContext(),((MatchLibTeamDetailActivity) getActivity()).getViewModel().baseInfo.getData().getLogoUrl(), (ImageView) findView(R.id.tv_logo));
    }

    @Override
    protected void initData() {
        adapter.setNewData(honors);
    }

    @Override
    protected void initListener() {

    }

}
