/*
 * Loads the recommendation groups through BaseAnchorRecommendVM and shows their hot anchors in the
 * inherited list. The view model posts results into a LiveData owned by this fragment.
 * onRecommendResult flattens every hot-anchor group into one list and handles the loading, error
 * and empty states. Initial load, retry, pull-to-refresh and the resume check all end in that same
 * callback.
 */
package com.mitebex.mobile1.main.home.fragment;

import androidx.lifecycle.MutableLiveData;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mitebex.mobile1.anchor.AnchorInfo;
import com.mitebex.mobile1.baselib.data.live.data.entity.AnchorTodayHotGroup;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.main.anchor.adapter.AnchorsAdapter;
import com.mitebex.mobile1.main.home.vm.BaseAnchorRecommendVM;
import com.mitebex.mobile1.main.ui.fragment.BaseAnchorFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播首页"全部"页：推荐数据（轮播、热门赛事、热门主播三组）到齐后，热门主播以两列网格显示，点击进入直播间。
 * 第一位热门主播的 id 以 KEY_MATCH_HOTS_ANCHOR 告知直播首页（注册红包活动页由它进直播间）。
 */
public class AnchorRecommendFragment extends BaseAnchorFragment {

    private BaseAnchorRecommendVM viewModel;
    private AnchorsAdapter anchorsAdapter;
    /**
     * Owned here and handed to the view model, which posts each load result into it.
     */
    private final MutableLiveData<LiveDataResult<List<MultiItemEntity>>> recommendLiveData = new MutableLiveData<>();

    public static AnchorRecommendFragment newInstance() {
        return new AnchorRecommendFragment();
    }

    @Override
    protected void initVM() {
        // initVM must run before initData and bindEvent, since both use viewModel and its result
        // LiveData.
        viewModel = getViewModel(BaseAnchorRecommendVM.class);
        viewModel.setResultLiveData(recommendLiveData);
        viewModel.setOwner(this);
    }

    @Override
    protected void initView() {
        super.initView();
        anchorsAdapter = new AnchorsAdapter(new ArrayList<>());
        anchorsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The null check skips positions without an item, so a click on those does nothing.
            AnchorInfo info = anchorsAdapter.getItem(position);
            if (info != null) {
                launchLive(info);
            }
        });
        recyclerView.setAdapter(anchorsAdapter);
    }

    @Override
    protected void initData() {
        // Only the first load uses refresh(); every later path calls reloadRecommend().
        showPageLoading();
        viewModel.refresh();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        recommendLiveData.observe(this, this::onRecommendResult);
        placeholderView.setPageErrorRetryListener(v -> {
            // The loading page is shown before reloading so the error page does not stay up during
            // the retry.
            showPageLoading();
            viewModel.reloadRecommend();
        });
    }

    @Override
    protected void onRefresh() {
        viewModel.reloadRecommend();
    }

    /**
     * 从直播间回来超过 3 分钟（needRefresh）时重新加载。
     */
    @Override
    protected void loadOnResume() {
        // The flag is cleared before reloading so that a single return triggers only one reload.
        if (needRefresh) {
            needRefresh = false;
            viewModel.reloadRecommend();
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void onRecommendResult(LiveDataResult<List<MultiItemEntity>> result) {
        // Runs for both success and failure, so the pull spinner and the loading page always stop.
        finishRefresh();
        hidePageLoading();
        if (result == null || !result.isSuccessed()) {
            // On failure an anchor list that is already shown stays as it is; the error page
            // appears only when there is nothing to show.
            if (anchorsAdapter.getData().isEmpty()) {
                showPageError(result == null ? null : result.getErrorMsg());
            }
            return;
        }
        List<AnchorInfo> anchors = new ArrayList<>();
        if (result.getData() != null) {
            // 各分组只是以 List<MultiItemEntity> 的名义传来，实际元素是 LevelComparable 分组
            for (Object group : (List) result.getData()) {
                // Only hot-anchor groups contribute; other groups and groups with a null list are
                // skipped. Two such groups with 4 and 6 anchors give one list of 10, in group
                // order.
                if (group instanceof AnchorTodayHotGroup && ((AnchorTodayHotGroup) group).getHotAnchors() != null) {
                    anchors.addAll(((AnchorTodayHotGroup) group).getHotAnchors());
                }
            }
        }
        anchorsAdapter.setNewData(anchors);
        // An empty result shows the empty page and posts no event.
        if (anchors.isEmpty()) {
            showPageEmpty();
        } else {
            // Each successful, non-empty load posts the first anchor's id again.
            LiveEventBus.get("KEY_MATCH_HOTS_ANCHOR", String.class).post(anchors.get(0).getAnchorId());
        }
    }
}
