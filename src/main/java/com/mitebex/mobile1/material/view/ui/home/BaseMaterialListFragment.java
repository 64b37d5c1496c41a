/*
 * Base for paged lists of MaterialData: a subclass supplies a LoadMoreVM, and this class turns its
 * refresh and load-more results into adapter updates, refresh-layout state and empty or error
 * pages. Arguments under "params" give the MaterialParams, with an empty instance when there are
 * none. Item clicks open the material detail, and a click on the user-info view opens the personal
 * page. Buy-success and publish-success events are passed to onDataChangeEvent with type 1 and 0,
 * a hook that subclasses override to reload.
 */
package com.mitebex.mobile1.material.view.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.presenter.LoadMoreVM;
import com.mitebex.mobile1.common.utils.StringUtils;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.MaterialParams;
import com.mitebex.mobile1.information.ui.home.utils.NavigateToDetailUtil;
import com.mitebex.mobile1.information.ui.personal.view.InformationPersonalActivityNew;
import com.mitebex.mobile1.material.model.entity.EventMtlBuyBean;
import com.mitebex.mobile1.material.model.entity.MaterialData;
import com.mitebex.mobile1.material.model.entity.MaterialPublishSuccessEvent;
import com.mitebex.mobile1.material.view.ui.adapter.MaterialAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseMaterialListFragment extends BaseRefreshFragment {
    protected MaterialParams params;
    protected MaterialAdapter adapter;
    /**
     * Kept as an empty string unless the params carry a non-empty anchor user id.
     */
    protected String anchorUserId = "";

    /**
     * 空页面的提示文字，initEmptyView 设置后优先使用。
     */
    private String emptyMessage;

    @Override
    protected void onLoadMore() {
        // Without a view model, pull-to-load does nothing, and onLoadMoreStart is not called
        // either.
        if (getLoadMoreVM() != null) {
            onLoadMoreStart();
            getLoadMoreVM().loadMore();
        }
    }

    /**
     * 开始加载下一页前调用。
     */
    protected void onLoadMoreStart() {
    }

    /**
     * 一次刷新或加载下一页的结果处理完后调用。
     */
    protected void onLoadFinished() {
    }

    protected void initEmptyView(String message) {
        this.emptyMessage = message;
    }

    @Override
    protected void onRefresh() {
        if (getLoadMoreVM() != null) {
            getLoadMoreVM().refresh();
        }
    }

    protected String getEmptyMessage() {
        // Falls back to the shared empty-page text when initEmptyView was never called.
        return emptyMessage != null ? emptyMessage : getString(R.string.v_5);
    }

    protected void onLoadMoreResult(LiveDataResult<List<MaterialData>> result) {
        // The loading page and both refresh-layout spinners are stopped first, so they end even
        // when the result is null or the adapter is not yet set.
        hidePageLoading();
        getRefreshLayout().finishLoadMore();
        getRefreshLayout().finishRefresh();

        if (result == null || adapter == null) return;

        if (result.isSuccessed()) {
            if (adapter.getData() == null) {
                adapter.setNewData(result.getData());
            } else {
                // Appends the next page to the list already shown, then redraws the whole list.
                adapter.getData().addAll(result.getData());
                adapter.notifyDataSetChanged();
            }
        } else if (result.getErrorCode() == Integer.MAX_VALUE) {
            getRefreshLayout().finishLoadMoreWithNoMoreData();
        }
        onLoadFinished();
    }

    protected void onRefreshResult(LiveDataResult<List<MaterialData>> result) {
        hidePageLoading();
        hideDialogLoading();
        getRefreshLayout().finishLoadMore();
        getRefreshLayout().finishRefresh();
        // Clears any earlier "no more data" state, because a refresh starts paging over.
        getRefreshLayout().resetNoMoreData();
        if (result == null || adapter == null) return;

        if (result.isSuccessed()) {
            // Clears the shown rows and then adds the new page into the same list, so the adapter
            // keeps its list object.
            List<MaterialData> oldList = adapter.getData();
            if (oldList != null) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            } else {
                oldList = new ArrayList<>();
            }
            oldList.addAll(result.getData());

            if (!oldList.isEmpty()) {
                adapter.notifyDataSetChanged();
            } else {
                // When the adapter has a header, the header stays visible and a short toast is
                // shown instead of covering the page with the empty view.
                if (adapter.getHeaderLayoutCount() > 0) {
                    showToastMsgShort("暂无数据");
                } else {
                    showPageEmpty(getEmptyMessage());
                }
            }
            // Load-more is enabled only after a refresh that returned rows.
            getRefreshLayout().setEnableLoadMore(!oldList.isEmpty());
        } else {
            // On a failed refresh the list is emptied and load-more turned off; an error code of
            // Integer.MIN_VALUE means empty, and any other code shows the error page.
            adapter.setNewData(new ArrayList<>());
            getRefreshLayout().setEnableLoadMore(false);
            if (result.getErrorCode() == Integer.MIN_VALUE) {
                if (adapter.getHeaderLayoutCount() > 0) {
                    showToastMsgShort("暂无数据");
                } else {
                    showPageEmpty(getEmptyMessage());
                }
            } else {
                showPageError(getString(R.string.x_i));
            }
        }
        onLoadFinished();
    }

    protected void onItemChildClick(MaterialAdapter adapter, View view, int position) {
        MaterialData materialData = null;
        // A bad position throws, the exception is caught, and the click is dropped because the
        // item stays null.
        try {
            materialData = (MaterialData) adapter.getData().get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (materialData == null) {
            return;
        }
        int r = view.getId();
        if (r == R.id.view_user_info) {
            // The user id is turned into a string by appending "", and the 3 is passed to the
            // personal page as given.
            InformationPersonalActivityNew.start(getContext(), materialData.getUserId() + "", 3);
        }
    }

    protected void onItemClick(MaterialAdapter adapter, View view, int position) {
        MaterialData materialData = null;
        try {
            materialData = (MaterialData) adapter.getData().get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (materialData == null) {
            return;
        }
        // mContext is cast to Activity, so this fragment must be attached to an Activity.
        NavigateToDetailUtil.toMaterialDetail((Activity) mContext, String.valueOf(materialData.getId()));
    }

    @Override
    protected void bindEvent() {
        // Both observers attach only if the subclass already has its view model, so initVM must
        // create it before bindEvent runs.
        if (getLoadMoreVM() != null) {
            getLoadMoreVM().refreshData.observe(this, new Observer<LiveDataResult<List<MaterialData>>>() {
                @Override
                public void onChanged(LiveDataResult<List<MaterialData>> result) {
                    onRefreshResult(result);
                }
            });
            getLoadMoreVM().loadMoreData.observe(this, new Observer<LiveDataResult<List<MaterialData>>>() {
                @Override
                public void onChanged(LiveDataResult<List<MaterialData>> result) {
                    onLoadMoreResult(result);
                }
            });
        }
        // The adapter must be created in initView before this point, or no click listeners are
        // set.
        if (adapter != null) {
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    BaseMaterialListFragment fragment = BaseMaterialListFragment.this;
                    fragment.onItemChildClick(fragment.adapter, view, position);
                }
            });
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    BaseMaterialListFragment fragment = BaseMaterialListFragment.this;
                    fragment.onItemClick(fragment.adapter, view, position);
                }
            });
        }

        LiveEventBus.get("KEY_MATERIAL_BUY_SUCCESS", EventMtlBuyBean.class).observe(this, new Observer<EventMtlBuyBean>() {
            @Override
            public void onChanged(EventMtlBuyBean eventMtlBuyBean) {
                // A null event is passed on as an empty product id with type 1.
                String proId = "";
                if (eventMtlBuyBean != null) {
                    proId = eventMtlBuyBean.getProId();
                }
                onDataChangeEvent(proId, 1);
            }
        });

        LiveEventBus.get("KEY_MATERIAL_PUBLISH_SUCCESS", MaterialPublishSuccessEvent.class).observe(this, new Observer<MaterialPublishSuccessEvent>() {
            @Override
            public void onChanged(MaterialPublishSuccessEvent eventMtlBuyBean) {
                onDataChangeEvent("", 0);
            }
        });
    }

    @Override
    public void initVM() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable serializable = bundle.getSerializable("params");
            // Anything under "params" that is not a MaterialParams is ignored and replaced below
            // by an empty one.
            if (serializable != null && serializable instanceof MaterialParams) {
                params = (MaterialParams) serializable;
            }
        }
        if (params == null) {
            params = new MaterialParams();
        }
        if (!StringUtils.isEmpty(params.getAnchorUserId())) {
            anchorUserId = params.getAnchorUserId();
        }
    }

    /**
     * 购买成功(type = 1)
     * 发布成功(type = 0)
     */
    protected void onDataChangeEvent(String proId, int type) {

    }

    /**
     * Can return null, and every caller in this class checks for that.
     */
    public abstract LoadMoreVM<MaterialData> getLoadMoreVM();

    @Override
    protected void processClick(View view) {
    }
}
