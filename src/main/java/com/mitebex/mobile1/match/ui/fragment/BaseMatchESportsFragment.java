/*
 * Abstract base for match fragments: it reads a MatchInfo from its arguments, finds a list, a
 * refresh layout and a placeholder in a shared layout, and switches between the list and the
 * placeholder for loading, empty and error states. initView must run before the state methods can
 * have any visible effect. Each show method puts the placeholder into one mode and makes the list
 * INVISIBLE, and hidePageLoading reverses that.
 */
package com.mitebex.mobile1.match.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.data.bean.MatchInfo;
import com.mitebex.mobile1.common.utils.ErrorUtil;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.base.BaseRefreshESportsFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract  class BaseMatchESportsFragment extends BaseRefreshESportsFragment {

    /**
     * Parcelable read from the "MATCH_INFO" argument; it stays null when no arguments were set,
     * until getMatchInfo replaces it.
     */
    private MatchInfo mMatchInfo;

    protected RecyclerView recyclerView;
    protected SmartRefreshLayout refreshLayout;
    protected PlaceholderView placeholderView;

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return this.refreshLayout;
    }

    @Override
    protected void getIntentData() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        mMatchInfo = arguments.getParcelable("MATCH_INFO");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_match_refresh;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return this.placeholderView;
    }

    /**
     * Never returns null: when the argument was absent, an empty MatchInfo is created and cached,
     * so later calls return that same object.
     */
    protected MatchInfo getMatchInfo() {
        if (mMatchInfo == null) {
            mMatchInfo = new MatchInfo();
        }
        return mMatchInfo;
    }

    @Override
    public void hidePageLoading() {
        // The null checks let the state methods be called before initView has looked the views up.
        if (getPlaceholderView() != null) {
            getPlaceholderView().hide();
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        recyclerView = findView(R.id.rcv_recycler);
        refreshLayout = findView(R.id.srl_refresh);
        // Load-more is switched off before initRefreshLayout runs, so subclasses that page must
        // enable it again themselves.
        refreshLayout.setEnableLoadMore(false);
        placeholderView = findView(R.id.pv_placeholder);
        initRefreshLayout();
    }

    @Override
    public void showPageEmpty() {
        if (getPlaceholderView() != null) {
            getPlaceholderView().showEmpty("暂无比赛数据");
        }
        if (recyclerView != null) {
            // INVISIBLE rather than GONE keeps the list's layout space while the placeholder
            // shows.
            recyclerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showPageError(String error) {
        if (getPlaceholderView() != null) {
            // The raw error text goes through ErrorUtil.orDefaultMessage before the placeholder
            // displays it.
            getPlaceholderView().showError(ErrorUtil.orDefaultMessage(error));
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showPageLoading() {
        if (getPlaceholderView() != null) {
            getPlaceholderView().showLoading();
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void observeEvent() {

    }
}
