package com.mitebex.mobile1.main.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.baselib.data.live.data.AnchorContribution;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseFragment;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.launcher.ParamsUtil;
import com.mitebex.mobile1.launcher.entity.LiveRoomParams;
import com.mitebex.mobile1.main.ui.adapter.AnchorRankAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间"排行榜"标签：本主播的贡献榜。
 */
public class AnchorRankFragment extends BaseFragment {

    private final LiveHttpApi httpApi = new LiveHttpApi();
    private LiveRoomParams roomParams;
    private BaseViewModel scope;
    private PlaceholderView placeholderView;
    private AnchorRankAdapter adapter;

    public static AnchorRankFragment newInstance(LiveRoomParams params) {
        AnchorRankFragment fragment = new AnchorRankFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ParamsUtil.KEY_PARAMS, params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public View viewBindRootView() {
        FrameLayout root = new FrameLayout(requireContext());
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new AnchorRankAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        root.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        placeholderView = new PlaceholderView(requireContext());
        root.addView(placeholderView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initVM() {
        roomParams = ParamsUtil.getParams(getArguments(), LiveRoomParams.class);
        if (roomParams == null) {
            roomParams = new LiveRoomParams();
        }
        scope = getViewModel(BaseViewModel.class);
    }

    @Override
    protected void initData() {
        showPageLoading();
        loadRank();
    }

    @Override
    protected void bindEvent() {
        placeholderView.setPageErrorRetryListener(v -> initData());
    }

    private void loadRank() {
        httpApi.getPrimaryContributionRank(roomParams.getAnchorId(), new ScopeCallback<List<AnchorContribution>>(scope) {
            @Override
            public void onSuccess(List<AnchorContribution> data) {
                hidePageLoading();
                adapter.setNewData(data == null ? new ArrayList<>() : data);
                if (data == null || data.isEmpty()) {
                    showPageEmpty("暂无贡献榜");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                hidePageLoading();
                showPageError(msg);
            }
        });
    }
}
