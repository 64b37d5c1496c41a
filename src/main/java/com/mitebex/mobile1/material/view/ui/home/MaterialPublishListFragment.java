/*
 * Shows one user's published materials, narrowed by the play type and sport type selected in the
 * enclosing MaterialPublishFragment. Every load goes through loadPublishList, which reads both
 * selections from the parent, sets them on MaterialPublishListVM and refreshes. It is triggered by
 * initial data, retry, a parent-scoped tab-switch event, a follow change for this user and
 * data-change events. An app-bar event resizes a sticky panel, and each refresh result removes the
 * list header and posts completion events before the base handling.
 */
package com.mitebex.mobile1.material.view.ui.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.data.bean.FollowState;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.presenter.LoadMoreVM;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.MaterialParams;
import com.mitebex.mobile1.material.model.entity.MaterialData;
import com.mitebex.mobile1.material.model.vm.MaterialPublishListVM;
import com.mitebex.mobile1.material.view.ui.adapter.MaterialAdapter;
import com.mitebex.mobile1.material.view.ui.fragemnt.MaterialPublishFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public class MaterialPublishListFragment extends BaseMaterialListFragment {
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private RecyclerView recyclerView;
    private MaterialPublishListVM listVM;
    private void onRetryClick(View v) {
        initData();
    }
    private void onFollowChanged(FollowState followState) {
        if (followState == null) return;
        if (params.getUserId().equals(followState.getUserId())) {
            //要更改关注状态的是当前页面的作者或者用户
            initData();
        }
    }
    /**
     * Sets the view's height to the absolute value of the posted value plus 608. For example, a
     * value of -100 gives 508 and -700 gives 92.
     */
    private static void applyAppBarHeight(View view, Integer integer) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int height = integer;
        params.height = Math.abs(height + 608);
        view.setLayoutParams(params);
    }    
    @Override
    protected int getLayoutId() {
        return R.layout.q_cq;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }
    public static MaterialPublishListFragment newInstance(MaterialParams params) {
        MaterialPublishListFragment fragment = new MaterialPublishListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getEmptyMessage() {
        return getString(R.string.o_s);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public LoadMoreVM<MaterialData> getLoadMoreVM() {
        return listVM;
    }
    @Override
    public void initVM() {
        super.initVM();
        listVM = getViewModel(MaterialPublishListVM.class);
        // params must be available when initVM runs; its user id is passed to the view model here.
        listVM.setUserId(params.getUserId());
    }

    @Override
    protected void initView() {

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MaterialAdapter();
        ((MaterialAdapter) adapter).setUserInfoGone(false);
        recyclerView.setAdapter(adapter);
        initRefreshLayout();
        // Pull-to-refresh is disabled while load-more is enabled, unlike MaterialListFragment,
        // which starts with both off.
        setRefreshEnabled(false);
        setLoadMoreEnabled(true);
        initEmptyView(getString(R.string.o_w));

    }

    @Override
    protected void initData() {
        showDialogLoading();
        loadPublishList();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        placeholderView.setPageErrorRetryListener(v -> onRetryClick(v));
        FollowState.registerFollowChangeEvent(this, this::onFollowChanged);
        // The key includes the parent fragment's hash code, so only tab switches from this
        // fragment's own parent reach it; bindEvent therefore needs a parent fragment.
        LiveEventBus.get("KEY_MATERIAL_ZONE_MATCH_TAB_SWITCH" + getParentFragment().hashCode(), Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        showDialogLoading();
                        loadPublishList();
                    }
                });

        // The panel is looked up once here, and each app-bar state value then resizes this same
        // view.
        View stickyPanel = findView(R.id.temp);
        LiveEventBus.get("KEY_PERSION_ACTIVITY_APP_BAR_STATE",Integer.class).observe(this, (it) -> {
            applyAppBarHeight(stickyPanel, it);
        });
    }

    /**
     * Adds the header only when the adapter has none, so repeated calls keep a single header; each
     * refresh result removes it again.
     */
    public void attachHeader(View headerView) {
        if (adapter != null) {
            if (adapter.getHeaderLayoutCount() == 0) {
                adapter.removeAllHeaderView();
                adapter.addHeaderView(headerView);
            }
        }
    }

    @Override
    protected void onRefreshResult(LiveDataResult<List<MaterialData>> getUserFollowCount) {
        // The header is dropped before the base class refills the list. Completion is posted both
        // on a key scoped by the parent's hash code and on a shared finish-refresh key.
        adapter.removeAllHeaderView();
        LiveEventBus.get("KEY_ANCHOR_REFRESH_END____" + params.getParentHashCode(), Integer.class).post(1);
        LiveEventBus.get("KEY_FINISH_REFRESH", Boolean.class).post(true);
        super.onRefreshResult(getUserFollowCount);
    }

    private void loadPublishList() {
        // Returns without loading unless the parent is a MaterialPublishFragment and both
        // selections are zero or greater.
        if (getParentFragment() == null) return;
        if (!(getParentFragment() instanceof MaterialPublishFragment)) return;
        int playType = ((MaterialPublishFragment) getParentFragment()).getPlayType();
        int sportType = ((MaterialPublishFragment) getParentFragment()).getSportTypeIndex();
        if (playType < 0 || sportType < 0) return;
        listVM.setSetPlayType(playType);
        // The sport type is sent one-based: parent index 0 becomes 1, and index 2 becomes 3.
        listVM.setSportType(sportType + 1);
        listVM.refresh();

    }

    /**
     * Empties the headers, footers and items in place and redraws, without touching the view
     * model.
     */
    public void clearList() {
        adapter.removeAllHeaderView();
        adapter.removeAllFooterView();

        adapter.getData().clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDataChangeEvent(String key, int value) {
        loadPublishList();
    }

}
