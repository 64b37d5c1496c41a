/*
 * Shows the anchors related to the current live room as a two-column grid and opens a room when
 * one is tapped. initVM reads the LiveRoomParams argument and gets the view model. initView builds
 * the grid, its header and the adapter. bindEvent then wires the view model's result, item clicks
 * and a tab-change channel, and it relies on both earlier steps because it uses the adapter, the
 * view model and the room params. Loads start from initData, a page-error retry, onRefresh or a
 * tab change, and every result is turned into AnchorInfo rows for the AnchorsAdapter.
 */
package com.mitebex.mobile1.main.liveroom.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.anchor.AnchorInfo;
import com.mitebex.mobile1.baselib.data.live.data.LiveAboutVideo;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.launcher.LiveLauncher;
import com.mitebex.mobile1.launcher.ParamsUtil;
import com.mitebex.mobile1.launcher.entity.LiveParams;
import com.mitebex.mobile1.launcher.entity.LiveRoomParams;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.anchor.adapter.AnchorsAdapter;
import com.mitebex.mobile1.main.liveroom.activity.FdtyStreamActivity;
import com.mitebex.mobile1.main.liveroom.vm.LiveAboutVideoVM;
import com.mitebex.mobile1.main.widget.LiveRecyclerViewHeader;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class LiveAboutVideoFragment extends BaseRefreshFragment {

    private RecyclerView recyclerView;
    private AnchorsAdapter anchorsAdapter;
    private LiveRoomParams roomParams;
    private LiveAboutVideoVM viewModel;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onRefresh() {
        loadAboutVideos(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.b_w;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.smart_refresh_layout);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        recyclerView = (RecyclerView) findView(R.id.rv_live_about_video);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        initRefreshLayout();
        setRefreshEnabled(false);
        setLoadMoreEnabled(true);
        // The adapter starts with an empty list and is filled by setNewData once the view model
        // delivers a non-empty list.
        anchorsAdapter = new AnchorsAdapter(new ArrayList<>());
        recyclerView.setAdapter(anchorsAdapter);
        // The header is added as an adapter header, so it sits above the two-column items; its
        // title reads "正在直播" with the x_h icon.
        LiveRecyclerViewHeader header = new LiveRecyclerViewHeader(getContext());
        header.setTitleBarText("正在直播");
        header.setTitleBarIcon(R.drawable.x_h);
        anchorsAdapter.addHeaderView(header);
        setRetryListener();
    }

    /**
     * 结束下拉、上拉和加载
     */
    private void finishLoading() {
        // Clears every loading indicator a load can start: the page loader, the dialog shown when
        // showLoading is true, and the refresh state.
        hidePageLoading();
        hideDialogLoading();
        finishRefresh();
    }

    private void setRetryListener() {
        // A tap on the error page's retry reloads with the dialog loader, the same as the first
        // load.
        placeholderView.setPageErrorRetryListener(this::onRetryClick);
    }

    private void onRetryClick(View view) {
        loadAboutVideos(true);
    }

    /**
     * 加载相关视频
     */
    private void loadAboutVideos(boolean showLoading) {
        // Does nothing until initVM has set the view model; the result arrives later through the
        // observer in bindEvent, not as a return value.
        if (viewModel != null) {
            if (showLoading) {
                showDialogLoading();
            }
            // The request is keyed only on the anchor id from the room params.
            viewModel.loadAboutVideos(this.roomParams.getAnchorId());
        }
    }

    @Override
    protected void initData() {
        loadAboutVideos(true);
    }

    public static LiveAboutVideoFragment newInstance(LiveRoomParams params) {
        LiveAboutVideoFragment fragment = new LiveAboutVideoFragment();
        Bundle bundle = new Bundle();
        // The params go into the fragment arguments as a Serializable, so they survive fragment
        // re-creation; initVM reads them back.
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initVM() {
        this.viewModel = getViewModel(LiveAboutVideoVM.class);
        //获取传递过来的参数
        this.roomParams = ParamsUtil.getParams(getArguments(), LiveRoomParams.class);
        // Falls back to an empty LiveRoomParams when no arguments were passed, so later
        // getAnchorId and getLiveUUID calls always have an object to read.
        if (this.roomParams == null) {
            this.roomParams = new LiveRoomParams();
        }
    }

    @Override
    protected void bindEvent() {
        //获取相关数据
        viewModel.getVideoLiveData().observe(this, new LiveDataObserver<List<LiveAboutVideo>>() {

            @Override
            public void onError(int errCode, String error) {
                // Any error replaces the grid with the error page, whose retry button calls
                // onRetryClick.
                finishLoading();
                showPageError("");
            }

            @Override
            public void onSuccess(List<LiveAboutVideo> aboutVideos) {
                finishLoading();
                // A null or empty list shows the empty page and leaves the adapter's earlier rows
                // untouched.
                if(aboutVideos != null && aboutVideos.size() > 0){
                    List<AnchorInfo> anchorInfos = new ArrayList<>();
                    // Each video becomes one AnchorInfo with seven copied fields, in list order,
                    // so three videos give three cards in the same order.
                    for (int i = 0; i < aboutVideos.size(); i++) {
                        LiveAboutVideo configVideo = aboutVideos.get(i);
                        AnchorInfo anchorInfo = new AnchorInfo();
                        anchorInfo.setTitle(configVideo.getLiveTitle());
                        anchorInfo.setAnchorId(configVideo.getAnchorId());
                        anchorInfo.setNickName(configVideo.getNickname());
                        anchorInfo.setRoomImg(configVideo.getLiveImage());
                        anchorInfo.setHeadImageUrl(configVideo.getLiveHeadImage());
                        anchorInfo.setAnchorHot(configVideo.getAnchorHot());
                        anchorInfo.setIsHide(configVideo.getIsHide());
                        anchorInfos.add(anchorInfo);
                    }
                    // setNewData replaces the whole list rather than appending to it.
                    anchorsAdapter.setNewData(anchorInfos);
                }else{
                    showPageEmpty("");
                }
            }
        });

        //跳转事件
        anchorsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The lookup and cast are wrapped so that a failure only logs and the click ends
                // with item still null.
                AnchorInfo item = null;
                try {
                    item = (AnchorInfo) adapter.getItem(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(item == null){
                    return;
                }
                // Launching happens only when the host is FdtyStreamActivity; any other host
                // ignores the tap. The new room is tagged with the tab name "相关视频".
                if(getActivity() instanceof FdtyStreamActivity){
                    LiveParams playerLiveParams = new LiveParams(item.getAnchorId());
                    playerLiveParams.setTabName("相关视频");
                    LiveLauncher.launch(getActivity(), playerLiveParams);
                }
            }
        });

        //监听Tab切换事件
        LiveEventBus.get("KEY_LIVE_TAB_CHANGE_EVENT" + this.roomParams.getLiveUUID(), String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String tabName) {
                // The channel name ends with this room's live UUID, so only this room's tab
                // switches arrive here; choosing the "排行榜" tab reloads without the dialog loader.
                if ("排行榜".equals(tabName)) {
                    loadAboutVideos(false);
                }
            }
        });
    }
}
