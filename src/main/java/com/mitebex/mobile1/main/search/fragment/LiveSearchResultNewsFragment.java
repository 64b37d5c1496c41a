/*
 * Shows news results for a search keyword and opens the tapped article in one of two detail
 * screens. The keyword comes from the fragment arguments in initVM or from setSearchKeyword. The
 * view model publishes results on refreshData. handleResult marks each item's shadow type with
 * setShadowTypes before handing the list to the adapter, or shows the empty or error page.
 */
package com.mitebex.mobile1.main.search.fragment;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.common.base.BaseRcvFragment;
import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.utils.NetWorkUtils;
import com.mitebex.mobile1.information.data.InfoNews;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.anchor.adapter.AnchorSearchNewsAdapter;
import com.mitebex.mobile1.main.search.vm.LiveSearchResultNewsVM;

import java.util.ArrayList;
import java.util.List;

public class LiveSearchResultNewsFragment extends BaseRcvFragment {

    private AnchorSearchNewsAdapter adapter = new AnchorSearchNewsAdapter(new ArrayList<>());
    private LiveSearchResultNewsVM viewModel;

    /**
     * Failure while online shows the empty page, and only offline failures show the error message.
     * A successful empty result clears the old rows.
     */
    private void handleResult(LiveDataResult result) {
        // Stops the refresh indicator before any check, so it also ends on a null result.
        finishRefresh();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            List<InfoNews> list = (List<InfoNews>) result.getData();
            if (list != null && list.size() > 0) {
                // Shadow types are set on the items in place, and the adapter then receives that
                // same list.
                adapter.setNewData(setShadowTypes(list));
            } else {
                adapter.setNewData(new ArrayList<>());
                showPageEmpty("暂无相关头条");
            }
        } else {
            if (NetWorkUtils.isNetworkAvailable(AppContext.getAppContext())) {
                adapter.setNewData(new ArrayList<>());
                showPageEmpty("暂无相关头条");
            } else {
                adapter.setNewData(new ArrayList<>());
                showPageError(result.getErrorMsg());
            }
        }
    }

    public static LiveSearchResultNewsFragment newInstance(String search) {
        Bundle bundle = new Bundle();
        bundle.putString("search", search);
        final LiveSearchResultNewsFragment fragment = new LiveSearchResultNewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void onListItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
        // A tap on any child view opens the article just like a tap on the row.
        onListItemClick(adapter, view, pos);
    }

    @Override
    protected void onListItemClick(BaseQuickAdapter adapter, View view, int pos) {
        try {
            // Uses the fragment's own adapter rather than the parameter, then ignores positions
            // past the end.
            List<InfoNews> data = this.adapter.getData();
            if (data == null || pos >= data.size()) {
                return;
            }
            InfoNews info = data.get(pos);
            if (info == null) {
                return;
            }
            // Media type 0 opens the text detail screen; every other value opens the information
            // detail screen. Both receive the same id and review flag.
            if(info.getMediaType() == 0){
                ARouter.getInstance().build("/INFORMATION/NewsTextDetailActivity")
                        .withString("NEWS_ID", info.getId())
                        .withString("IS_REVIEW", "2")
                        .navigation(getContext());
            }else{
                ARouter.getInstance().build("/INFORMATION/InformationDetailActivity")
                        .withString("NEWS_ID", info.getId())
                        .withString("IS_REVIEW", "2")
                        .navigation(getContext());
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
     * Must follow initVM, which creates viewModel. It sets the keyword and reloads at once.
     */
    public void setSearchKeyword(String search) {
        viewModel.setKeyword(search);
        viewModel.refresh();
    }


    @Override
    public void initVM() {
        viewModel = getViewModel(LiveSearchResultNewsVM.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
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
    }


    @Override
    protected void loadMoreData() {
        viewModel.loadMore();
    }

    /**
     * Marks each non-null item with a shadow type from 0 to 3 by comparing its user's editor flag
     * with the previous non-null item, then returns the same list. Every non-null item needs a
     * non-null user. With editor flags 0,0,0 the types become 1,2,3. With flags 0,0,1,0 the result
     * is 1,3,0,0. The second item turns 3 when the third's flag differs. The third is an editor,
     * so it is forced to 0. The last item follows a 0, so it also ends at 0.
     */
    protected List<InfoNews> setShadowTypes(List<InfoNews> list) {
        InfoNews prevInfoNews = null;
        int lastIndex = list.size() - 1;
        // Skips trailing nulls so that the end-of-list rule below applies to the last real item.
        // An all-null list leaves -1, and no item matches.
        while (lastIndex >= 0 && list.get(lastIndex) == null) {
            lastIndex--;
        }
        for (int i = 0; i < list.size(); i++) {
            InfoNews news = list.get(i);
            if (news == null) {
                continue;
            }
            // The first non-null item starts a run with type 1.
            if (prevInfoNews == null) {
                news.setShadowType(1);
            } else {
                int prevType = prevInfoNews.getUser().getIsEditor();
                int curType = news.getUser().getIsEditor();
                // An item with the same editor flag as the previous one continues the run with 2.
                // A change starts a new run at 1 and closes the previous run, turning its 2 into 3
                // or its 1 into 0.
                if (curType == prevType) {
                    news.setShadowType(2);
                } else {
                    news.setShadowType(1);
                    if (prevInfoNews.getShadowType() == 2) {
                        prevInfoNews.setShadowType(3);
                    } else if (prevInfoNews.getShadowType() == 1) {
                        prevInfoNews.setShadowType(0);
                    }
                }
            }
            // The last item gets 3 when it follows a 1 or 2 and 0 otherwise, replacing the type
            // set just above.
            if (i == lastIndex) { //得到最后一个的阴影状态之后，单独处理最后一个的阴影
                if (prevInfoNews != null && (prevInfoNews.getShadowType() == 1 || prevInfoNews.getShadowType() == 2)) {
                    news.setShadowType(3);
                } else {
                    news.setShadowType(0);
                }
            }
            // Applied after the end-of-list rule, so an editor item is 0 even when it is last.
            if (news.getUser().getIsEditor() == 1) {//编辑不显示阴影
                news.setShadowType(0);
            }
            // Nulls skip this assignment, so prevInfoNews always holds the last non-null item.
            prevInfoNews = news;
        }
        return list;
    }
}
