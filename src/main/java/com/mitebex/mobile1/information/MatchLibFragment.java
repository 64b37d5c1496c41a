/*
 * Fragment for one sport's match library, built from three lists. A four-column grid shows
 * followed leagues, a horizontal tab strip picks a continent, and a vertical list shows that
 * continent's league groups. Sport type comes from the arguments and defaults to 1. The view model
 * publishes followed leagues and groups through two LiveData fields, which this fragment observes
 * against the view lifecycle. Loading, error and empty states go through the placeholder view
 * handed to the base class. initData and loadGroups dereference vm, so initVM must have run before
 * them.
 */
package com.mitebex.mobile1.information;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.baselib.api.MatchLibChildTabAdapter;
import com.mitebex.mobile1.baselib.api.MatchLibSubTabAdapter;
import com.mitebex.mobile1.baselib.api.MatchLibVM;
import com.mitebex.mobile1.baselib.api.MatchLibleagueAdapter;
import com.mitebex.mobile1.baselib.entity.MatchLib;
import com.mitebex.mobile1.baselib.entity.MatchLibGroup;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseFragment;
import com.mitebex.mobile1.common.livedata.LiveDataResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据页第一页：赛事库。上方是关注的联赛，中间按大洲切换，下方是该洲的联赛分组（每组四列联赛，点进联赛详情）。
 */
public class MatchLibFragment extends BaseFragment {

    /**
     * A label's array index is the continent index sent to the view model. Reordering the labels
     * changes which continent each tab requests.
     */
    private static final String[] CONTINENTS = {"国际", "欧洲", "亚洲", "南美洲", "北美洲", "非洲", "大洋洲"};

    private MatchLibVM vm;
    private RecyclerView rvFollowed;
    private RecyclerView rvContinent;
    private RecyclerView rvGroups;
    private PlaceholderView placeholderView;

    private final MatchLibleagueAdapter followedAdapter = new MatchLibleagueAdapter();
    private final MatchLibSubTabAdapter continentAdapter = new MatchLibSubTabAdapter();
    private final MatchLibChildTabAdapter groupAdapter = new MatchLibChildTabAdapter();

    /**
     * Index of the selected continent tab. It starts at 0 to match the tab marked selected in
     * initView, and only the click handler changes it.
     */
    private int continentIndex = 0;

    /**
     * 1-足球 2-篮球；数据页不带参数时为足球。
     */
    private int sportType = 1;

    public static MatchLibFragment newInstance() {
        return new MatchLibFragment();
    }

    /**
     * 某一运动的赛事库（MatchLibActivity 用）。
     */
    public static MatchLibFragment newInstance(int sportType) {
        // The key "sportType" must match the one read in getIntentData, or the argument is ignored
        // and football (1) is used.
        Bundle args = new Bundle();
        args.putInt("sportType", sportType);
        MatchLibFragment fragment = new MatchLibFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_lib;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // This is null until initView has found the view.
        return placeholderView;
    }

    @Override
    protected void getIntentData() {
        // Both newInstance() with no bundle and a bundle without the key leave sportType at 1.
        if (getArguments() != null) {
            sportType = getArguments().getInt("sportType", 1);
        }
    }

    @Override
    protected void initVM() {
        vm = getViewModel(MatchLibVM.class);
    }

    @Override
    protected void initView() {
        rvFollowed = findView(R.id.rvFollowed);
        rvContinent = findView(R.id.rvContinent);
        rvGroups = findView(R.id.rvGroups);
        placeholderView = findView(R.id.placeholder);

        rvFollowed.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvFollowed.setAdapter(followedAdapter);

        rvContinent.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rvContinent.setAdapter(continentAdapter);
        List<MatchLibSubTabAdapter.SelectorBean> tabs = new ArrayList<>();
        // Builds one tab per label, with only index 0 flagged as selected so the strip agrees with
        // continentIndex.
        for (int i = 0; i < CONTINENTS.length; i++) {
            tabs.add(new MatchLibSubTabAdapter.SelectorBean(CONTINENTS[i], i == 0));
        }
        continentAdapter.setNewData(tabs);
        continentAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the tab that is already selected does nothing, so it causes no extra loading
            // indicator or request.
            if (position == continentIndex) {
                return;
            }
            continentIndex = position;
            continentAdapter.selectItem(position);
            loadGroups();
        });

        rvGroups.setLayoutManager(new LinearLayoutManager(getContext()));
        rvGroups.setAdapter(groupAdapter);
        if (placeholderView != null) {
            // Retry runs initData, so it reloads followed leagues as well as groups.
            placeholderView.setPageErrorRetryListener(v -> initData());
        }
    }

    @Override
    protected void observeEvent() {
        vm.followedLibs.observe(getViewLifecycleOwner(), this::onFollowedLibs);
        vm.groupsResult.observe(getViewLifecycleOwner(), this::onGroups);
    }

    @Override
    protected void initData() {
        vm.loadFollowedLibs();
        loadGroups();
    }

    private void loadGroups() {
        // Every branch of onGroups hides this indicator, including error and empty results.
        showPageLoading();
        // loadGroups 以第一个参数加 1 作为 sportId 请求
        vm.loadGroups(sportType - 1, continentIndex);
    }

    private void onFollowedLibs(LiveDataResult<List<MatchLib>> result) {
        // A null result and null data are treated the same as an empty list. The grid is hidden
        // with GONE and the adapter gets a fresh empty list, never null.
        List<MatchLib> libs = result == null ? null : result.getData();
        boolean empty = libs == null || libs.isEmpty();
        rvFollowed.setVisibility(empty ? View.GONE : View.VISIBLE);
        followedAdapter.setNewData(empty ? new ArrayList<>() : libs);
    }

    private void onGroups(LiveDataResult<List<MatchLibGroup>> result) {
        hidePageLoading();
        // A null result shows the error state with a null message; a failed result shows its own
        // error message.
        if (result == null || !result.isSuccessed()) {
            showPageError(result == null ? null : result.getErrorMsg());
            return;
        }
        List<MatchLibGroup> groups = result.getData();
        if (groups == null || groups.isEmpty()) {
            // Clears the groups of the previously selected continent so they do not stay visible
            // behind the empty state.
            groupAdapter.setNewData(new ArrayList<>());
            showPageEmpty();
            return;
        }
        groupAdapter.setNewData(groups);
    }
}
