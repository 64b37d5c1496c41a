/*
 * Shows a user's info list from InfoAuditVM in a pull-to-refresh list with video auto-play. initVM
 * sets the user id from the arguments as the view model's filter. initView builds the list,
 * adapter and a "+1" GoodView, bindEvent observes the refresh and load-more results, and initData
 * starts the first refresh and binds AutoPlayPresenter to the list. Every page has its items
 * ungreyed and passes through annotateDates before reaching the adapter. The player is released on
 * pause or when the page is hidden, and detached on destroy.
 */
package com.mitebex.mobile1.information.ui.personal.view.info;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.smartrefresh.CustomClassicsFooter;
import com.mitebex.mobile1.common.utils.NetWorkUtils;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.InfoNews;
import com.mitebex.mobile1.information.ui.community.bean.InfoPlayInfo;
import com.mitebex.mobile1.information.ui.community.presenter.AutoPlayPresenter;
import com.mitebex.mobile1.information.ui.personal.adapter.info.InfoZoneCollectionAdapter;
import com.mitebex.mobile1.information.ui.personal.vm.info.InfoAuditVM;
import com.mitebex.mobile1.information.widget.GoodView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class InfoAuditFragment extends BaseRefreshFragment {

    /**
     * Created in bindEvent and disposed in onDestroy.
     */
    private CompositeDisposable disposables;
    /**
     * Set up in initView with "+1" text and an image.
     */
    private GoodView goodView;

    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private InfoZoneCollectionAdapter adapter;
    private List<InfoNews> items = new ArrayList<>();

    /**
     * Created in initData, so it is null before then; each use checks for null first.
     */
    private AutoPlayPresenter autoPlayPresenter;// 自动播放
    private InfoAuditVM viewModel;

    /**
     * 观察数据变化
     */
    private void observeData() {
        viewModel.refreshData.observe(this, this::handleRefreshResult);

        viewModel.loadMoreData.observe(this, this::handleLoadMoreResult);
    }

    /**
     * 设置重试监听
     */
    private void setRetryListener() {

        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading page before asking again; finishLoading hides it when
                // the result arrives.
                showPageLoading();
                viewModel.refresh();
            }
        });
    }

    /**
     * 处理刷新数据结果
     */
    private void handleRefreshResult(LiveDataResult result) {
        finishLoading();

        if (null == result) {
            return;
        }

        if (result.isSuccessed()) {
            List dataList = (List) result.getData();
            if (dataList != null && dataList.size() > 0) {

                int size = dataList.size();
                // The list must hold only InfoNews: each item is cast and has its grey flag
                // cleared before dates are annotated.
                for (int i=0; i<size; i++) {
                    ((InfoNews) dataList.get(i)).setGray(false);
                }

                // The adapter gets the list returned by annotateDates, not dataList itself.
                List<InfoNews> annotatedList = viewModel.annotateDates(dataList);
                adapter.setNewData(annotatedList);
            } else {
                adapter.setNewData(new ArrayList());
            }

            // hasData reads the adapter after annotation: a non-empty list turns load more on, an
            // empty one shows the empty page.
            boolean hasData = adapter.getData() != null && adapter.getData().size() > 0;
            setLoadMoreEnabled(hasData);

            if (!hasData) {
                showPageEmpty(AppUtils.getString(R.string.v_5));
            }
        } else if (result.getErrorCode() == Integer.MIN_VALUE) {
            adapter.setNewData(new ArrayList());
            setLoadMoreEnabled(false);
            showPageEmpty(AppUtils.getString(R.string.v_5));
        } else {
            // Other errors show the empty page while the network is up, and the error page with
            // retry only when it is down, leaving the old list in place.
            if (NetWorkUtils.isNetworkAvailable(AppContext.getAppContext())) {
                adapter.setNewData(new ArrayList());
                setLoadMoreEnabled(false);
                showPageEmpty(AppUtils.getString(R.string.v_5));
            } else {
                showPageError(result.getErrorMsg());
            }
        }
    }

    /**
     * 处理加载更多数据结果
     */
    private void handleLoadMoreResult(LiveDataResult result) {
        finishLoading();
        if (null == result) {
            return;
        }

        if (result.isSuccessed()) {
            List dataList = (List) result.getData();
            // Load-more pages get the same ungreying and date annotation as refresh pages before
            // being appended.
            if (dataList != null && dataList.size() > 0) {

                int size = dataList.size();
                for (int i=0; i<size; i++) {
                    ((InfoNews) dataList.get(i)).setGray(false);
                }

                List<InfoNews> annotatedList = viewModel.annotateDates(dataList);
                if (adapter.getData() == null) {
                    adapter.replaceData(annotatedList);
                } else {
                    adapter.getData().addAll(annotatedList);
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (result.getErrorCode() == Integer.MAX_VALUE) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    public static InfoAuditFragment newInstance(String userId) {
        InfoAuditFragment fragment = new InfoAuditFragment();
        Bundle bundle = new Bundle();
        // Stored under "userId", which initVM reads as the view model's filter id.
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 完成加载（加载更多或刷新）
     */
    private void finishLoading() {
        hidePageLoading();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    /**
     * 不可见时停止自动播放
     */
    private void updateAutoPlay(boolean enable) {
        // Only disabling does anything: the player is released when the page is paused or hidden,
        // and enable=true leaves playback as it is.
        if (autoPlayPresenter != null) {
            if (!enable) {
                autoPlayPresenter.releasePlayer();
            }
        }
    }

    @Override
    protected RefreshFooter createRefreshFooter() {
        return new CustomClassicsFooter(getActivity());
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onLoadMore() {
        // Neither onLoadMore nor onRefresh calls the base method; each only asks the view model.
        viewModel.loadMore();
    }

    @Override
    protected void onRefresh() {
        viewModel.refresh();
    }

    @Override
    protected void bindEvent() {

        disposables = new CompositeDisposable();

        observeData(); // 观察数据变化

        setRetryListener(); // 设置重试监听

        // A play tap on a row starts playback at that adapter position.
        adapter.setOnPlayItemChildClickListener(new InfoZoneCollectionAdapter.OnPlayItemChildClickListener() {
            @Override
            public void onPlayItemChildClick(int position) {
                if (autoPlayPresenter != null) {
                    autoPlayPresenter.playAt(position);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.i_3;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        showPageLoading();
        viewModel.refresh();

        // Auto-play is bound after the first refresh is requested and needs the recyclerView built
        // in initView.
        autoPlayPresenter = new AutoPlayPresenter(new InfoPlayInfo());
        autoPlayPresenter.bind(getActivity(), recyclerView);
    }

    @Override
    protected void initVM() {
        super.initVM();

        viewModel = getViewModel(InfoAuditVM.class);

        // 获取用户id
        Bundle bundle = getArguments();
        // Without arguments no filter id is set on the view model.
        if (bundle != null) {
            String userId = bundle.getString("userId");
            viewModel.setFilterId(userId);
        }
    }

    @Override
    protected void initView() {
        goodView = new GoodView(getActivity());
        goodView.setText("+1");
        goodView.setImage((getResources().getDrawable(R.drawable.e_o7)));

        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);

        initRefreshLayout();

        adapter = new InfoZoneCollectionAdapter(getActivity(), items, "");
        recyclerView.setAdapter(adapter);
        // Load more starts off; handleRefreshResult turns it on once a refresh leaves data.
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // disposables comes from bindEvent, so this relies on bindEvent having run.
        disposables.dispose();
        if (autoPlayPresenter != null) {
            autoPlayPresenter.onDetach();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        updateAutoPlay(false);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page becomes hidden, the player is released.
        updateAutoPlay(isVisibleToUser);
    }

    @Override
    protected void processClick(View v) {}
}
