/*
 * Shows tag groups in a list and collects the user's picks. The view model loads the groups once
 * in initData. On success, showGroups rebuilds the groups list in a fixed order, marks the tags
 * whose ids came with the launching intent, and refreshes the adapter. A tap flips the check flag
 * on the tag bean itself, so the confirm button hands this same groups list, with its current
 * flags, to the view model.
 */
package com.mitebex.mobile1.information.ui.home.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.common.base.BaseActivity;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.ui.home.adapter.TagSortOutSideLabelGroupAdapter;
import com.mitebex.mobile1.information.ui.home.bean.IndexLableLetterBean;
import com.mitebex.mobile1.information.ui.home.bean.OutSideIndexListLableLetterBean;
import com.mitebex.mobile1.information.ui.home.bean.OutSideLableGroupBean;
import com.mitebex.mobile1.information.ui.home.vm.TagSortGroupVM;

import java.util.ArrayList;
import java.util.List;

/**
 * 选标签：按球员、球队、联赛、杯赛球队分组列出标签，点一下选中或取消；确定后以结果码 1001 带回选中的标签。
 * 打开时带来的 ids 为已选标签。
 */
public class TagSortActivity extends BaseActivity {

    private TagSortGroupVM viewModel;
    private TagSortOutSideLabelGroupAdapter adapter;
    /**
     * showGroups refills this list in place and the confirm handler reads it; it is final, so the
     * list given to the adapter in initView is the one that gets refreshed.
     */
    private final List<OutSideIndexListLableLetterBean> groups = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_tag_sort;
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(TagSortGroupVM.class);
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = findView(R.id.rv_tag_groups);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TagSortOutSideLabelGroupAdapter(groups);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        findView(R.id.iv_back).setOnClickListener(v -> finish());
        findView(R.id.tv_tag_confirm).setOnClickListener(v -> viewModel.returnSelected(this, groups));
        // Selection lives only in the tag beans, so toggling the flag and redrawing that one tag
        // view is enough for confirm to see it; no full list refresh is needed.
        adapter.setOnClickTagListener((view, position, tag) -> {
            tag.setCheck(!tag.isCheck());
            adapter.getInSideAdapter().updateTagViews(this, view, tag);
        });
    }

    @Override
    protected void observeEvent() {
        viewModel.getResult().observe(this, new LiveDataObserver<OutSideLableGroupBean>() {
            @Override
            public void onSuccess(OutSideLableGroupBean data) {
                showGroups(data);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                showToastMsgShort(errorMsg);
            }
        });
    }

    @Override
    protected void initData() {
        viewModel.loadTagGroups("", "");
    }

    /**
     * 分组顺序与 TagSortGroupVM.openDetail 的位置一致：球员、球队、联赛、杯赛球队。
     */
    private void showGroups(OutSideLableGroupBean data) {
        // Cleared first, so a null payload leaves an empty list rather than stale groups;
        // notifyDataSetChanged still runs below in both cases.
        groups.clear();
        if (data != null) {
            addGroup(R.string.tag_group_player, data.getPlayers());
            addGroup(R.string.tag_group_team, data.getLeaguTeams());
            addGroup(R.string.tag_group_league, data.getLeagues());
            addGroup(R.string.tag_group_cup_team, data.getCupTeams());
            // Checks are applied only after all four groups are added, so ids from the launching
            // intent can match tags in any group.
            viewModel.markChecked(new ArrayList<>(), groups, viewModel.getIdsFromIntent(getIntent()));
        }
        adapter.notifyDataSetChanged();
    }

    private void addGroup(int titleRes, List<IndexLableLetterBean> tags) {
        // A null tag list becomes an empty one, so each of the four groups is added with a
        // non-null list.
        groups.add(new OutSideIndexListLableLetterBean(getString(titleRes), tags == null ? new ArrayList<>() : tags));
    }
}
