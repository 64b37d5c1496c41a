/*
 * Shows match results for a search keyword, grouped under sticky date headers. A tapped row opens
 * either a live room or the match page. The keyword is set in initVM from the fragment arguments,
 * or later by setSearchKeyword. The view model publishes results on refreshData, and handleResult
 * loads them into the adapter. The header decoration reads each row's match date straight from the
 * adapter data, so the headers follow whatever list the adapter currently holds.
 */
package com.mitebex.mobile1.main.search.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.constant.RouterIntent;
import com.mitebex.mobile1.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.mitebex.mobile1.baselib.data.live.data.anchor.entity.MatchInfo;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.base.BaseRcvFragment;
import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.utils.NetWorkUtils;
import com.mitebex.mobile1.common.widget.sticky.PowerfulStickyDecoration;
import com.mitebex.mobile1.common.widget.sticky.listener.PowerGroupListener;
import com.mitebex.mobile1.launcher.LiveLauncher;
import com.mitebex.mobile1.launcher.entity.LiveParams;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.anchor.adapter.AnchorSearchMatchAdapter;
import com.mitebex.mobile1.main.search.vm.LiveSearchResultMatchVM;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveSearchResultMatchFragment extends BaseRcvFragment {

    private AnchorSearchMatchAdapter adapter = new AnchorSearchMatchAdapter(new ArrayList<>());
    private LiveSearchResultMatchVM viewModel;

    private void handleResult(LiveDataResult result) {
        // Stops the refresh indicator before any check, so it also ends on a null result.
        finishRefresh();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            List<MatchInfo> list = (List<MatchInfo>) result.getData();
            if (list != null && list.size() > 0) {
                adapter.setNewData(list);
            } else {
                showPageEmpty("暂无相关赛程");
            }
        } else {
            // A failure while online shows the empty page; only offline failures show the server's
            // error message.
            if (NetWorkUtils.isNetworkAvailable(AppContext.getAppContext())) {
                adapter.setNewData(new ArrayList<>());
                showPageEmpty("暂无相关赛程");
            } else {
                adapter.setNewData(new ArrayList<>());
                showPageError(result.getErrorMsg());
            }
        }
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    /**
     * Child views of a row have no action here.
     */
    @Override
    protected void onListItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
    }

    @Override
    protected void onListItemClick(BaseQuickAdapter adapter, View view, int pos) {
        try {
            // Reads the fragment's own adapter rather than the parameter. A bad position throws,
            // and the catch ignores the tap.
            MatchInfo mi = ((MatchInfo) this.adapter.getData().get(pos));
            // Status "2" with at least one anchor opens a live room. Any other status, or an empty
            // or null anchor list, opens the match page.
            if ("2".equals(mi.getStatus()) && mi.getAnchors() != null && !mi.getAnchors().isEmpty()) {
                List<AnchorInfo2> anchors = mi.getAnchors();
                // The view model picks which anchor's room to open from the match's anchor list.
                String anchorId = viewModel.getTopAnchorId(anchors);
                LiveLauncher.launch(getActivity(), new LiveParams(anchorId));
            } else {
                // Match id and sport type are parsed from strings to ints, and the match page
                // opens on the tab named by the last argument.
                RouterIntent.openMatchPageWithTab(getActivity(), StringParser.toInt(mi.getMatchId()), StringParser.toInt(mi.getSportType()), "直播");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRefresh() {
        viewModel.refresh();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        viewModel.refreshData.observe(this, result -> {
            handleResult(result);
        });
    }

    /**
     * viewModel exists only after initVM, so this must be called after it. It sets the keyword and
     * reloads at once.
     */
    public void setSearchKeyword(String search) {
        viewModel.setKeyword(search);
        viewModel.refresh();
    }


    @Override
    public void initVM() {
        viewModel = getViewModel(LiveSearchResultMatchVM.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Uses the keyword stored under "search". Without arguments, no keyword is set here.
            viewModel.setKeyword(bundle.getString("search"));
        }
    }

    @Override
    protected void initView() {
        super.initView();
        pageStateLayout.setEmptyImage(R.drawable.q_0v);
        // Refresh and load more are turned off; new results arrive through setSearchKeyword.
        setRefreshEnabled(false);
        setLoadMoreEnabled(false);
        PowerfulStickyDecoration.Builder itemDecoration;
        itemDecoration = PowerfulStickyDecoration.Builder.init(new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                // Falls back to an empty group name when the position has no readable row.
                String title = "";
                try {
                    title = ((MatchInfo) (adapter.getData().get(position))).getMatchDate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return title;
            }

            @Override
            public View getGroupView(int position) {
                // Inflates a fresh header view on every call, and caching is turned off below, so
                // each header shows the date of the row it is asked for.
                View view = LiveSearchResultMatchFragment.this.getLayoutInflater().inflate(R.layout.t_m, null, false);
                try {
                    String title = ((MatchInfo) (adapter.getData().get(position))).getMatchDate();
                    ((TextView) view.findViewById(R.id.tv_content)).setText(title);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return view;
            }
        }).setGroupHeight(DensityUtil.dp2px(getContext(), 40.0F)).setCacheEnable(false);
        // The header background and the divider use the same skin color, read from the list's
        // context.
        PowerfulStickyDecoration decoration = itemDecoration.setGroupBackground(SkinCompatResources.getColor(recyclerView.getContext(), R.color.skin_eef1f7_transparent))
                .setDivideColor(SkinCompatResources.getColor(recyclerView.getContext(), R.color.skin_eef1f7_transparent)).build();
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    protected void loadMoreData() {
        viewModel.loadMore();
    }
}
