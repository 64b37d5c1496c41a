/*
 * Shows one fan-rank list, day or week according to rankType, with the first three entries in a
 * header row and the rest in the list. refreshRank asks the view model for the list, and the
 * result observer fills the header and the list and hides the loading dialog. Follow taps go to
 * the view model. Follow changes made on any page update the isShow flag of the matching rows.
 */
package com.mitebex.mobile1.main.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.baselib.data.live.data.anchor.data.AnchorRankBean;
import com.mitebex.mobile1.baselib.utils.utils.MainStrUtil;
import com.mitebex.mobile1.common.base.BaseFragment;
import com.mitebex.mobile1.common.data.bean.FollowState;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.NavigationUtils;
import com.mitebex.mobile1.common.utils.StringUtils;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.liveroom.vm.AnchorRankFansVM;
import com.mitebex.mobile1.main.ui.adapter.FansBaseRankAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 粉丝榜的日榜/周榜页：rankType 0 为日榜、1 为周榜，refreshRank 按当前类型重新取榜单（不足 10 名的以“虚位以待”补齐）。
 * 前三名显示在列表头部（名字、头像、壕气），列表从第四名起（适配器的名次为 position + 4）；点“+关注”关注该行的主播（未登录先去登录）。
 */
public class AnchorRankDayWeekFragment extends BaseFragment {

    private AnchorRankFansVM viewModel;
    private FansBaseRankAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayout topThree;
    /**
     * 0 for day, 1 for week, defaulting to 0; it must be set before refreshRank for the matching
     * list to load.
     */
    private int rankType;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public View viewBindRootView() {
        recyclerView = new RecyclerView(requireContext());
        return recyclerView;
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(AnchorRankFansVM.class);
        viewModel.setOwner(this);
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FansBaseRankAdapter(new ArrayList<>());
        topThree = new LinearLayout(requireContext());
        // Three equal-width slots, one per top entry, which showTop fills in rank order.
        for (int i = 0; i < 3; i++) {
            topThree.addView(getLayoutInflater().inflate(R.layout.b_r, topThree, false),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        adapter.addHeaderView(topThree);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // 只有显示“+关注”的行才去关注，已关注/互相关注的行点了不再发
            if (!"1".equals(adapter.getItem(position).getIsShow())) {
                return;
            }
            // Signed-out users are sent to login and no follow request is made.
            if (!LoginManager.isLoggedIn()) {
                NavigationUtils.navigateToLogin(getActivity());
                return;
            }
            viewModel.followAnchor(adapter.getItem(position).getAnchorId());
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        viewModel.rankLiveData.observe(this, result -> {
            hideDialogLoading();
            if (result.isSuccessed()) {
                // 榜单已补齐到 10 名：前三名进头部，其余从第四名起进列表
                List<AnchorRankBean> rows = result.getData();
                // rows.get(0), (1) and (2) need at least three rows in the result.
                for (int i = 0; i < 3; i++) {
                    showTop(topThree.getChildAt(i), rows.get(i), i + 1);
                }
                // Copying the sublist gives the adapter its own list instead of a view into the
                // result.
                adapter.setNewData(new ArrayList<>(rows.subList(3, rows.size())));
            } else {
                showToastMsgShort(result.getErrorMsg());
            }
        });
        // 关注变更（本页或别处）：该主播显示不符的行改显已关注/+关注
        FollowState.registerFollowChangeEvent(this, state -> {
            if (state == null || TextUtils.isEmpty(state.getUserId())) return;
            for (AnchorRankBean row : adapter.getData()) {
                // A row changes only when its button disagrees with the new state. Following an
                // anchor whose row shows +关注 (isShow "1") turns isShow to "0", and unfollowing one
                // that shows "0" turns it back to "1".
                if (state.getUserId().equals(row.getAnchorId()) && "1".equals(row.getIsShow()) == state.isFollow()) {
                    row.setIsShow(state.isFollow() ? "0" : "1");
                    row.setFansType("1");
                }
            }
            // Redraws every row, even when none changed.
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * 头部的一名：名次、名字、头像和壕气（“虚位以待”不显示壕气），头部不带关注按钮。
     */
    private void showTop(View slot, AnchorRankBean item, int rank) {
        ((TextView) slot.findViewById(R.id.tv_rank_pos)).setText(String.valueOf(rank));
        ((TextView) slot.findViewById(R.id.tv_rank_name)).setText(item.getNickname());
        TextView fans = slot.findViewById(R.id.tv_rank_fans);
        // An anchor id of "-100" marks such a filler entry.
        fans.setVisibility(item.getAnchorId().equals("-100") ? View.GONE : View.VISIBLE);
        fans.setText("壕气 " + MainStrUtil.formatLargeNumber(StringUtils.formatMoney(item.getPrice())));
        ImgLoadUtil.loadImageResizedWithPlaceholder(mContext, item.getHeadImageUrl(), slot.findViewById(R.id.iv_rank_header), R.drawable.e_xg, DisplayUtil.dpToPx(40), DisplayUtil.dpToPx(40));
        slot.findViewById(R.id.attention_rank).setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // The first load runs without the loading dialog.
        refreshRank(false);
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    /**
     * 按当前 rankType 重新取榜单；showLoading 时取数期间显示加载框。页面尚未初始化时不取，等初始化时再取。
     */
    public void refreshRank(boolean showLoading) {
        if (viewModel == null) {
            return;
        }
        if (showLoading) {
            showDialogLoading();
        }
        viewModel.loadRank(rankType);
    }
}
