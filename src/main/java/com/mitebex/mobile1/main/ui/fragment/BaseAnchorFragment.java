/*
 * Base class for anchor list screens. It binds the shared layout with two two-column grids and a
 * refresh layout whose load-more is off by default. It also offers helpers that open live rooms,
 * news and match pages. Live rooms are opened for result with code 10003, and the launch time is
 * recorded. When that result returns more than three minutes later, needRefresh is set for
 * subclasses to act on. A tab-selected event scrolls back to the top and starts a refresh.
 */
package com.mitebex.mobile1.main.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.mitebex.mobile1.anchor.AnchorInfo;
import com.mitebex.mobile1.baselib.constant.RouterIntent;
import com.mitebex.mobile1.baselib.widget.placeholder.HomePlaceholderView;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.base.LifecycleHandler;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.launcher.LiveLauncher;
import com.mitebex.mobile1.launcher.entity.LiveParams;
import com.mitebex.mobile1.main.R;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseAnchorFragment extends BaseRefreshFragment {

    protected HomePlaceholderView placeholderView;
    protected RecyclerView attentionRecyclerView;
    protected RecyclerView recyclerView;
    protected SmartRefreshLayout refreshLayout;
    protected Handler handler;
    protected boolean needRefresh;
    protected long lastLaunchTime;

    protected boolean autoRefresh = true;

    public BaseAnchorFragment() {
        super();
        // The handler is created in the constructor, so it exists before any view or lifecycle
        // callback runs.
        handler = new LifecycleHandler(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_anchor;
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
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void initView() {
        placeholderView = (HomePlaceholderView) findView(R.id.placeholder);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        attentionRecyclerView = (RecyclerView) findView(R.id.myAttentionList);
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        refreshLayout.setRefreshHeader(createRefreshHeader());
        refreshLayout.setRefreshFooter(createRefreshFooter());
        // Load-more starts off; subclasses that page their data have to turn it on.
        refreshLayout.setEnableLoadMore(false);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        GridLayoutManager attentionLayoutManager = new GridLayoutManager(getActivity(),2);
        attentionRecyclerView.setLayoutManager(attentionLayoutManager);
        // Runs after the refresh layout has its header and footer.
        initRefreshLayout();
    }

    @Override
    protected void initData() {

    }

    protected void launchLive(AnchorInfo anchorInfo) {
        LiveParams params = new LiveParams();
        params.setAnchorId(anchorInfo.getAnchorId());
        params.setMatchType(anchorInfo.getLiveType());
        params.setIsGreenLive(anchorInfo.getIsGreenLive());
        // REORDER_TO_FRONT brings an already open live activity forward instead of stacking a new
        // one.
        params.setFlag(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Matches the request code checked in onActivityResult; the launch time recorded below is
        // what that check measures against.
        params.setRequestCode(10003);
        LiveLauncher.startForResult(this, params);
        lastLaunchTime = System.currentTimeMillis();
    }

    /**
     * Same launch as launchLive, taking raw values instead of an AnchorInfo.
     */
    protected void launchLiveWithParams(String anchorId, String type, int isGreen) {
        LiveParams params = new LiveParams();
        params.setAnchorId(anchorId);
        params.setMatchType(type);
        params.setIsGreenLive(isGreen);
        params.setFlag(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        params.setRequestCode(10003);
        LiveLauncher.startForResult(this, params);
        lastLaunchTime = System.currentTimeMillis();
    }


    protected void openNews(String path, String newsId) {
        ARouter.getInstance().build(path)
                .withString("NEWS_ID", newsId)
                .withBoolean("NEWS_TYPE", true)
                .withString("IS_REVIEW", "2")
                .navigation(getActivity(), 0);
    }

    @Override
    protected void processClick(View view) {

    }

    protected void openRoomAndReport(String matchId, String matchType) {
        try {
           // Both ids must parse as integers; a non-numeric value throws, which is caught here, so
           // neither the page nor the report happens.
           RouterIntent.openMatchPage(getContext(), Integer.valueOf(matchId), Integer.valueOf(matchType));
           reportMatch(matchId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报当前的直播间信息
     *
     * @param matchId 比赛ID
     */
    protected void reportMatch(String matchId) {
        BaseHttpApi api = new LiveHttpApi();
        Map<String, String> params = new HashMap<>();
        params.put("matchId", matchId);
        // A GET request to the live base URL plus REPORT_MATCH, with matchId as its only
        // parameter; both outcomes are ignored.
        api.getRequest(
                BaseHttpApi.getLiveBaseUrl() + LiveHttpApi.REPORT_MATCH,
                params, String.class,
                new LifecycleCallback<String>(this) {
                    @Override
                    public void onFailed(int code, String msg) {

                    }

                    @Override
                    public void onSuccess(String t) {

                    }
                });
    }

    @Override
    protected void bindEvent() {
        // The key is suffixed with this instance's hashCode, so only a post aimed at this fragment
        // triggers it. It expands the app bar if present, scrolls to the first row and starts an
        // automatic refresh.
        LiveEventBus.get("KEY_MAIN_ANCHOR_TAB_SELECTED____" + hashCode(), Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean t) {
                if (recyclerView != null) {
                    try {
                        AppBarLayout appBarLayout = (AppBarLayout) findView(R.id.appbar);
                        if (appBarLayout != null) {
                            appBarLayout.setExpanded(true, true);
                        }
                        recyclerView.scrollToPosition(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (refreshLayout != null) {
                    refreshLayout.autoRefresh();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10003) {
            long currentTime = System.currentTimeMillis();
            // The threshold is 3 × 60 × 1000 = 180000 ms. For example, a launch at time t that
            // returns at t + 200000 sets needRefresh, while a return at t + 100000 leaves it
            // unchanged. The flag is never cleared here.
            if ((currentTime - lastLaunchTime) > 3 * 60 * 1000) {
                needRefresh = true;
            }
        }
    }
}
