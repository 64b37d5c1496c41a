/*
 * Shows a live room's rank tab: the top half holds a selector over a two-page pager of
 * AnchorRankDayWeekFragment, and the bottom half lists the anchor's contribution rank from
 * LiveHttpApi. initVM reads the room params and the view model, and initView links the selector
 * and the pager so that each one follows the other. initData shows loading and calls loadRank,
 * whose callback fills the adapter and switches the placeholder to empty or error. Retry from the
 * error placeholder runs initData again.
 */
package com.mitebex.mobile1.main.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mitebex.mobile1.baselib.data.live.data.AnchorContribution;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseFragment;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.base.CommonFragmentLeakStateAdapter;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.widget.Selector;
import com.mitebex.mobile1.launcher.ParamsUtil;
import com.mitebex.mobile1.launcher.entity.LiveRoomParams;
import com.mitebex.mobile1.main.databinding.FragmentLiveGsBinding;
import com.mitebex.mobile1.main.ui.adapter.AnchorRankAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 直播间"排行榜"标签：上面是粉丝榜的日榜/周榜（选择器与翻页联动，翻到哪页就按日/周重取），下面是本主播的贡献榜。
 */
public class AnchorRankFragment extends BaseFragment {

    private final LiveHttpApi httpApi = new LiveHttpApi();
    private LiveRoomParams roomParams;
    /**
     * Passed to the ScopeCallback in loadRank and set in initVM, so initVM has to run before the
     * first request.
     */
    private BaseViewModel scope;
    /**
     * Stacked over the contribution list in the same FrameLayout, and returned by
     * getPlaceholderView so the loading, empty and error states cover only the bottom half.
     */
    private PlaceholderView placeholderView;
    private AnchorRankAdapter adapter;
    private FragmentLiveGsBinding binding;

    /**
     * The params are stored under ParamsUtil.KEY_PARAMS and read back by ParamsUtil.getParams in
     * initVM.
     */
    public static AnchorRankFragment newInstance(LiveRoomParams params) {
        AnchorRankFragment fragment = new AnchorRankFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ParamsUtil.KEY_PARAMS, params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // No layout resource id is given here, because this class builds its view tree in
        // viewBindRootView.
        return 0;
    }

    @Override
    public View viewBindRootView() {
        binding = FragmentLiveGsBinding.inflate(getLayoutInflater());
        // 粉丝榜与贡献榜平分本页（布局里翻页的固定高度是竞猜区 LiveGsFragment 用的）
        binding.pager.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // The placeholder is added after the RecyclerView, so it is drawn above the list while
        // both fill the frame.
        FrameLayout root = new FrameLayout(requireContext());
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter starts with an empty list, and loadRank replaces its contents.
        adapter = new AnchorRankAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        root.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        placeholderView = new PlaceholderView(requireContext());
        root.addView(placeholderView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Height 0 with weight 1 matches the pager's new params, so the pager and this frame split
        // the leftover height evenly.
        binding.getRoot().addView(root, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return binding.getRoot();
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
        // If the arguments carry no params, an empty LiveRoomParams is used, so getAnchorId in
        // loadRank still has an object to read.
        roomParams = ParamsUtil.getParams(getArguments(), LiveRoomParams.class);
        if (roomParams == null) {
            roomParams = new LiveRoomParams();
        }
        scope = getViewModel(BaseViewModel.class);
    }

    @Override
    protected void initView() {
        binding.selector.setItems("日榜", "周榜");
        // The page index equals the selector index. Page 1 is set to rank type 1 up front, and
        // page 0 keeps its default until it is selected.
        List<AnchorRankDayWeekFragment> pages = Arrays.asList(new AnchorRankDayWeekFragment(), new AnchorRankDayWeekFragment());
        pages.get(1).setRankType(1);
        // Uses the child fragment manager, so both pages are owned by this fragment.
        CommonFragmentLeakStateAdapter pagerAdapter = new CommonFragmentLeakStateAdapter(getChildFragmentManager(), new ArrayList<>());
        pages.forEach(pagerAdapter::addFragment);
        binding.pager.setAdapter(pagerAdapter);
        // Marks item 0 without firing the click listener, which matches the pager's first page.
        binding.selector.setSelectItemNoAction(0);
        binding.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 第 0 页日榜、第 1 页周榜
                binding.selector.setSelectItemNoAction(position);
                // The rank type is reassigned from the position on every selection before the
                // refresh. For example, swiping to page 1 marks selector item 1, sets type 1 and
                // refetches that page.
                pages.get(position).setRankType(position);
                pages.get(position).refreshRank(true);
            }
        });
        binding.selector.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemSelected(int index) {
                // Only moves the pager. The selector state and the refresh then come from
                // onPageSelected.
                binding.pager.setCurrentItem(index);
            }
        });
    }

    @Override
    protected void initData() {
        // Loading is shown before the request, and both callbacks hide it.
        showPageLoading();
        loadRank();
    }

    @Override
    protected void bindEvent() {
        // A retry shows loading again and repeats the request.
        placeholderView.setPageErrorRetryListener(v -> initData());
    }

    private void loadRank() {
        httpApi.getPrimaryContributionRank(roomParams.getAnchorId(), new ScopeCallback<List<AnchorContribution>>(scope) {
            @Override
            public void onSuccess(List<AnchorContribution> data) {
                hidePageLoading();
                // A null result becomes an empty list, so the adapter never receives null and old
                // rows are cleared.
                adapter.setNewData(data == null ? new ArrayList<>() : data);
                if (data == null || data.isEmpty()) {
                    // The empty state is shown only after loading has been hidden, and the cleared
                    // list stays behind it.
                    showPageEmpty("暂无贡献榜");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                hidePageLoading();
                // The error page shows the message from the failed call.
                showPageError(msg);
            }
        });
    }
}
