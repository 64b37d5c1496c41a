/*
 * Lists teams that match a search keyword, using the same flow as the post results. The keyword
 * from the "search" argument or from setSearchKeyword goes to LiveSearchResultTeamhVM, and results
 * observed on its refreshData fill the adapter or switch to the empty or error page. Unlike the
 * post list, results are not filtered, and the list is pushed down by a 10dp top margin. A tap on
 * a row opens the team detail route with the team's sport id and team id, while child-view clicks
 * have an empty handler.
 */
package com.mitebex.mobile1.main.search.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.data.live.data.entity.Teams;
import com.mitebex.mobile1.common.base.BaseRcvFragment;
import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.common.utils.NetWorkUtils;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.anchor.adapter.AnchorSearchTeamAdapter;
import com.mitebex.mobile1.main.search.vm.LiveSearchResultTeamhVM;

import java.util.ArrayList;
import java.util.List;

public class LiveSearchResultTeamFragment extends BaseRcvFragment {

    /**
     * Writes the keyword under "search", the key that initVM reads back.
     */
    public static LiveSearchResultTeamFragment newInstance(String search){
        Bundle bundle = new Bundle();
        bundle.putString("search",search);
        LiveSearchResultTeamFragment fragment = new LiveSearchResultTeamFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    private LiveSearchResultTeamhVM viewModel;

    private AnchorSearchTeamAdapter adapter = new AnchorSearchTeamAdapter(new ArrayList());

    @Override
    public void initVM() {
        // Like the post list, this applies only the keyword and starts no request.
        viewModel = getViewModel(LiveSearchResultTeamhVM.class);
        Bundle bundle = getArguments();
        if(bundle != null){
            String searchKeyword = bundle.getString("search");
            viewModel.setKeyword(searchKeyword);
        }
    }



    /**
     * An empty successful list clears earlier rows and shows the empty page. On failure, connected
     * shows the empty page, offline shows the error message.
     */
    private void handleResult(LiveDataResult result) {
        finishRefresh();
        if(result == null)return;
        if(result.isSuccessed()){
            // The data is kept as a raw list of Teams rows, which onListItemClick later reads back
            // one at a time and casts.
            List posts = (List) result.getData();
            if(posts != null && posts.size() > 0){
                adapter.setNewData(posts);
            }else{
                adapter.setNewData(new ArrayList<Teams>());
                showPageEmpty("暂无相关球队");
            }
        }else{
            // Both failure branches clear earlier rows before switching pages, so no stale teams
            // stay visible.
            if(NetWorkUtils.isNetworkAvailable(AppContext.getAppContext())) {
                adapter.setNewData(new ArrayList<Teams>());
                showPageEmpty("暂无相关球队");
            }else {
                adapter.setNewData(new ArrayList<Teams>());
                showPageError(result.getErrorMsg());
            }
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Every value posted to refreshData, null included, goes to handleResult.
        viewModel.refreshData.observe(this,(result)->{

            handleResult(result);
        });
    }

    public void setSearchKeyword(String search) {
        // The keyword is set before refresh so the new request already uses it.
        viewModel.setKeyword(search);
        viewModel.refresh();
    }

    @Override
    protected void loadMoreData() {
        viewModel.loadMore();
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Any exception, such as a position past the end of the data or a row that is not a Teams,
        // is printed and the click is ignored.
        try{
            Teams team = ((List<Teams>)this.adapter.getData()).get(position);
            // sportId and teamId are passed as Serializable extras, with whatever types the
            // getters return.
            ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity")
                    .withSerializable("sportId",team.getSportId())
                    .withSerializable("teamId",team.getTeamId())
                    .navigation(mContext);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onRefresh() {
        viewModel.refresh();
    }

    @Override
    protected void onListItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void initView() {
        super.initView();
        // The cast assumes mRefreshLayout sits in a FrameLayout. A 10dp top margin is converted to
        // pixels before it is set.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mRefreshLayout.getLayoutParams();
        params.topMargin= DisplayUtil.dipToPx(10.0F);
        mRefreshLayout.setLayoutParams(params);
        pageStateLayout.setEmptyImage(R.drawable.ic_search_empty);
        // Refresh and load-more are turned off, so the list changes only through code that calls
        // the view model, as setSearchKeyword does.
        setRefreshEnabled(false);
        setLoadMoreEnabled(false);
    }


}
