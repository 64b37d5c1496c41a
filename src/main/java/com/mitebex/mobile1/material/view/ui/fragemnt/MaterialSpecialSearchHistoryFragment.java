/*
 * Shows the search history and hot-search lists for the material special search, filled from two
 * LiveData streams on the view model. Tapping an item in either list posts its nickname on the
 * shared search key, and this fragment also listens on that key to store each term as history. A
 * second placeholder overlays the lists based on result events from the results fragment. Each
 * list observer sets its own views' visibility and then calls updatePageState, which shows the
 * page-level empty or error view only once both lists are hidden.
 */
package com.mitebex.mobile1.material.view.ui.fragemnt;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.skin.support.content.res.SkinCompatResources;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.mitebex.mobile1.base.ScreenUtils;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseFragment;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.material.model.entity.MaterialSpecialSearch;
import com.mitebex.mobile1.material.model.vm.MaterialSpecialSearchHistoryVM;
import com.mitebex.mobile1.material.view.ui.adapter.MaterialSpecialSearchHistoryAdapter;
import com.mitebex.mobile1.material.view.ui.adapter.MaterialSpecialSearchHotAdapter;
import com.mitebex.mobile1.material.widget.GridSpaceItemDecoration;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

public class MaterialSpecialSearchHistoryFragment extends BaseFragment {

    private PlaceholderView placeholderView;
    private LinearLayout historyLayout;
    private LinearLayout clearHistoryLayout;
    private RecyclerView historyRecyclerView;
    private TextView hotSearchTitle;
    private RecyclerView hotRecyclerView;

    /**
     * Separate from placeholderView: it overlays the lists with the latest search's empty or error
     * state, and updatePageState hides it whenever the page itself turns empty or errored.
     */
    private PlaceholderView searchPlaceholderView;

    private MaterialSpecialSearchHistoryVM viewModel;

    private MaterialSpecialSearchHistoryAdapter historyAdapter;
    private MaterialSpecialSearchHotAdapter hotAdapter;

    @Override
    protected void bindEvent() {

        // Retry reloads both lists; their observers then settle the loading state through
        // updatePageState.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 加载中
                showPageLoading();
                viewModel.getHistory();
                viewModel.getHot();
            }
        });

        clearHistoryLayout.setOnClickListener(this::onClearHistoryClick);

        viewModel.historyData.observe(this, this::onHistoryChanged);

        viewModel.hotData.observe(this, new Observer<LiveDataResult<List<MaterialSpecialSearch>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MaterialSpecialSearch>> listLiveDataResult) {

                // Loading is shown first so that every branch below replaces it, either with
                // hidePageLoading inside updatePageState or with the empty or error view.
                showPageLoading();

                if(listLiveDataResult.isSuccessed()){
                    if(listLiveDataResult.getData() == null || listLiveDataResult.getData().isEmpty()){
                        hotRecyclerView.setVisibility(View.GONE);
                        hotSearchTitle.setVisibility(View.GONE);
                        // 页面无数据
                        updatePageState(1, getString(R.string.v_5));
                        return;
                    }

                    hotRecyclerView.setVisibility(View.VISIBLE);
                    hotSearchTitle.setVisibility(View.VISIBLE);
                    hotAdapter.setNewData(listLiveDataResult.getData());
                    updatePageState(0, getString(R.string.v_5));
                }else {
                    hotRecyclerView.setVisibility(View.GONE);
                    hotSearchTitle.setVisibility(View.GONE);
                    // A blank error message falls back to a fixed string, so the error view never
                    // shows empty text.
                    updatePageState(2, TextUtils.isEmpty(listLiveDataResult.getErrorMsg()) ? getString(R.string.r_s) : listLiveDataResult.getErrorMsg());
                }
            }
        });

        // Result events from the results fragment: successed true means the search left nothing to
        // list, so the overlay appears. Error code -1 marks a failed request and shows the error
        // image with its message or a fallback; any other code shows the plain empty text.
        // successed false means results exist, so the overlay is hidden.
        LiveEventBus.get("KEY_MATERIAL_MATCH_SEARCH_ENVENT_RESULT__", LiveDataResult.class).observe(this, new Observer<LiveDataResult>() {
            @Override
            public void onChanged(LiveDataResult liveDataResult) {

                if(liveDataResult.isSuccessed()){
                    searchPlaceholderView.setVisibility(View.VISIBLE);
                    if(liveDataResult.getErrorCode() == -1){
                        searchPlaceholderView.setEmptyImage(R.drawable.h_dz);
                        searchPlaceholderView.showEmpty(TextUtils.isEmpty(liveDataResult.getErrorMsg()) ? getString(R.string.r_s) : liveDataResult.getErrorMsg());
                    }else{
                        searchPlaceholderView.showEmpty(getString(R.string.o_r));
                    }
                }else{
                    searchPlaceholderView.setVisibility(View.GONE);
                }
            }
        });

        // Every term posted on this key, including those posted by the item clicks below, is
        // stored as history; null posts are ignored.
        LiveEventBus.get("KEY_MATERIAL_SPECIAL_SEARCH_EVENT", MaterialSpecialSearch.class).observe(this, new Observer<MaterialSpecialSearch>() {
            @Override
            public void onChanged(MaterialSpecialSearch specialSearch) {
                if(specialSearch == null){
                    return;
                }

                viewModel.updateHistory(specialSearch);
            }
        });


        historyAdapter.setOnItemClickListener(this::onHistoryItemClick);

        hotAdapter.setOnItemClickListener(this::onHotItemClick);
    }

    private void onHistoryItemClick(BaseQuickAdapter adapter, View view, int position){
        // The position can outlast the list after setNewData replaces it, so an out-of-range tap
        // is dropped.
        if(historyAdapter.getData() == null || historyAdapter.getData().size() <= position){
            return;
        }

        MaterialSpecialSearch data = historyAdapter.getData().get(position);
        if(data == null || TextUtils.isEmpty(data.getNickname())){
            return;
        }

        // A new object carrying only the nickname is posted, not the adapter's item. The observer
        // above then records it, and the results fragment searches it.
        LiveEventBus.get("KEY_MATERIAL_SPECIAL_SEARCH_EVENT", MaterialSpecialSearch.class).post(new MaterialSpecialSearch(data.getNickname()));

    }

    private void onHotItemClick(BaseQuickAdapter adapter, View view, int position){
        if(hotAdapter.getData() == null || hotAdapter.getData().size() <= position){
            return;
        }

        MaterialSpecialSearch data = hotAdapter.getData().get(position);
        if(data == null || TextUtils.isEmpty(data.getNickname())){
            return;
        }

        LiveEventBus.get("KEY_MATERIAL_SPECIAL_SEARCH_EVENT", MaterialSpecialSearch.class).post(new MaterialSpecialSearch(data.getNickname()));
    }


    public static MaterialSpecialSearchHistoryFragment newInstance() {
        return new MaterialSpecialSearchHistoryFragment();
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.q_cp;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        viewModel.getHistory();
        viewModel.getHot();
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MaterialSpecialSearchHistoryVM.class);
    }

    @Override
    protected void initView() {

        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        searchPlaceholderView = (PlaceholderView) findView(R.id.placeholder2);
        searchPlaceholderView.setBackgroundColor(SkinCompatResources.getColor(searchPlaceholderView.getContext(), R.color.skin_white_transparent));
        historyLayout = (LinearLayout) findView(R.id.llHistory);
        clearHistoryLayout = (LinearLayout) findView(R.id.llClearHistory);
        historyRecyclerView = (RecyclerView) findView(R.id.rvHistory);

        hotSearchTitle = (TextView) findView(R.id.tvHotSearch);
        hotRecyclerView = (RecyclerView) findView(R.id.rvHot);

        // Flexbox wraps the history entries into rows by their width, not into fixed columns.
        historyRecyclerView.setLayoutManager(new FlexboxLayoutManager(mContext));

        historyAdapter = new MaterialSpecialSearchHistoryAdapter(new ArrayList<>());
        historyRecyclerView.setAdapter(historyAdapter);

        int spanCount = 4;
        // The leftover width per column is (screen width − fixed inset − 4 item widths) / 4,
        // truncated to int. For example, width 1080, inset 72 and item width 240 give (1080 − 72 −
        // 960) / 4 = 12.
        int space = (int) AppUtils.getDimension(R.dimen.dp_10);
        // 每列剩余的横向间距
        int horizontalSpace = (int) ((ScreenUtils.getScreenWidth() - AppUtils.getDimension(R.dimen.dp_24) - AppUtils.getDimension(R.dimen.dp_80) * spanCount) / spanCount);

        // The literal 4 must equal spanCount, or the decoration would space columns that the
        // layout manager does not have.
        hotRecyclerView.setLayoutManager(new GridLayoutManager(mContext , 4));

        hotRecyclerView.addItemDecoration(new GridSpaceItemDecoration(spanCount, space, horizontalSpace));

        hotAdapter = new MaterialSpecialSearchHotAdapter(new ArrayList<>());
        hotRecyclerView.setAdapter(hotAdapter);

    }

    private void onClearHistoryClick(View v){
        viewModel.clearHistory();
    }

    /**
     * Success shows the section whatever the list holds. Failure hides it and reports state 1
     * (empty) rather than 2, so a failed history load alone never brings up the page error view.
     */
    private void onHistoryChanged(LiveDataResult<List<MaterialSpecialSearch>> listLiveDataResult) {
        if(listLiveDataResult.isSuccessed()){
            historyLayout.setVisibility(View.VISIBLE);
            historyRecyclerView.setVisibility(View.VISIBLE);
            historyAdapter.setNewData(listLiveDataResult.getData());
            updatePageState(0, getString(R.string.v_5));
        }else{
            historyLayout.setVisibility(View.GONE);
            historyRecyclerView.setVisibility(View.GONE);
            updatePageState(1, getString(R.string.v_5));
        }
    }

    /**
     * Only stateType 1 or 2 acts, and only when both lists are hidden; any other value, such as 0,
     * does nothing in that case. If either list is visible, loading is simply hidden, so one
     * list's failure never covers the other's data.
     */
    private void updatePageState(int stateType, String extentMsg){
        if(hotRecyclerView.getVisibility() == View.GONE && historyRecyclerView.getVisibility() == View.GONE){
            if(stateType == 1){
                // 页面无数据
                showPageEmpty(extentMsg);
                searchPlaceholderView.setVisibility(View.GONE);
            }else if(stateType == 2){
                // 页面错误
                showPageError(extentMsg);
                searchPlaceholderView.setVisibility(View.GONE);
            }
        }else{
            // 页面无错误
            hidePageLoading();
        }
    }
}
