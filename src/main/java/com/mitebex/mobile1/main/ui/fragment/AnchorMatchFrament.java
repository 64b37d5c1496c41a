/*
 * Lists the live anchors of one group in the base fragment's recycler view and opens the live room
 * of a tapped anchor. The group id from the arguments is sent with every load. The first load,
 * pull-to-refresh, error retry and a resume with needRefresh set all go through loadAnchors. Its
 * callback ends the refresh and loading states and shows the empty or error page when needed.
 */
package com.mitebex.mobile1.main.ui.fragment;

import android.os.Bundle;

import com.mitebex.mobile1.anchor.AnchorInfo;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.data.bean.ResponseListBean;
import com.mitebex.mobile1.main.anchor.adapter.AnchorsAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播首页的分组页（如足球、篮球）：该分组正在直播的主播，两列网格，点击进入直播间。
 */
public class AnchorMatchFrament extends BaseAnchorFragment {

    private static final String KEY_GROUP_ID = "liveGroupId";
    private static final String KEY_GROUP_NAME = "liveGroupName";

    private final LiveHttpApi httpApi = new LiveHttpApi();
    /**
     * Base view model that serves only as the scope of the request callback.
     */
    private BaseViewModel scope;
    private AnchorsAdapter anchorsAdapter;
    private String groupId;

    public static AnchorMatchFrament newInstance(String groupId, String groupName) {
        AnchorMatchFrament fragment = new AnchorMatchFrament();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_GROUP_ID, groupId);
        bundle.putString(KEY_GROUP_NAME, groupName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        if (getArguments() != null) {
            groupId = getArguments().getString(KEY_GROUP_ID);
        }
    }

    @Override
    protected void initVM() {
        scope = getViewModel(BaseViewModel.class);
    }

    @Override
    protected void initView() {
        super.initView();
        anchorsAdapter = new AnchorsAdapter(new ArrayList<>());
        // Taps on positions that have no item are ignored.
        anchorsAdapter.setOnItemClickListener((adapter, view, position) -> {
            AnchorInfo info = anchorsAdapter.getItem(position);
            if (info != null) {
                launchLive(info);
            }
        });
        recyclerView.setAdapter(anchorsAdapter);
    }

    @Override
    protected void initData() {
        showPageLoading();
        loadAnchors();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        placeholderView.setPageErrorRetryListener(v -> {
            showPageLoading();
            loadAnchors();
        });
    }

    @Override
    protected void onRefresh() {
        loadAnchors();
    }

    /**
     * 从直播间回来超过 3 分钟（needRefresh）时重新加载。
     */
    @Override
    protected void loadOnResume() {
        // The flag is cleared before loading, so one return triggers only one reload.
        if (needRefresh) {
            needRefresh = false;
            loadAnchors();
        }
    }

    private void loadAnchors() {
        // A single request for page 1 with size 1000 fetches the whole group; a missing group id
        // is sent as an empty string.
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "1000");
        map.put(KEY_GROUP_ID, groupId == null ? "" : groupId);
        httpApi.getAnchorList(map, new ScopeCallback<ResponseListBean<AnchorInfo>>(scope) {
            @Override
            public void onSuccess(ResponseListBean<AnchorInfo> data) {
                finishRefresh();
                hidePageLoading();
                // A null body or null list counts as empty and still replaces the old rows.
                List<AnchorInfo> list = data == null || data.list == null ? new ArrayList<>() : data.list;
                anchorsAdapter.setNewData(list);
                if (list.isEmpty()) {
                    showPageEmpty();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                finishRefresh();
                hidePageLoading();
                // If rows are already showing, a failed load keeps them and shows no error page.
                if (anchorsAdapter.getData().isEmpty()) {
                    showPageError(msg);
                }
            }
        });
    }
}
