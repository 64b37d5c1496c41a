/*
 * Shows a pageable, date-grouped list of matches for one sport, where the user ticks up to two
 * matches and then opens the publish screen with them. initVM reads MaterialParams from the
 * arguments and sets up the view model, and initView builds the list, sticky date headers and a
 * filter panel chosen by sport type. initData asks for filter options and runs
 * applyFilterAndRefresh, whose results arrive through the LiveData observers registered in
 * bindEvent. selectedMatches is shared by the item-click, filter and publish paths, and every
 * change to its size goes through updatePublishButton, which also posts the count to the host
 * activity over LiveEventBus.
 */
package com.mitebex.mobile1.material.view.ui.fragemnt;

import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.widget.sticky.PowerfulStickyDecoration;
import com.mitebex.mobile1.common.widget.sticky.listener.PowerGroupListener;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.MaterialParams;
import com.mitebex.mobile1.information.ui.home.utils.NavigateToDetailUtil;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.material.entity.MaterialMatch;
import com.mitebex.mobile1.material.model.entity.MaterialFilterGroup;
import com.mitebex.mobile1.material.model.entity.MaterialPublishMatch;
import com.mitebex.mobile1.material.model.entity.MaterialPublishParams;
import com.mitebex.mobile1.material.model.entity.MaterialPublishSuccessEvent;
import com.mitebex.mobile1.material.model.entity.SelectorFilter;
import com.mitebex.mobile1.material.model.vm.MaterialFootballSelectVM;
import com.mitebex.mobile1.material.view.ui.activity.MaterialMatchSelectActivity;
import com.mitebex.mobile1.material.view.ui.activity.MaterialPublishActivityNew;
import com.mitebex.mobile1.material.view.ui.adapter.MaterialMatchSelectAdapter;
import com.mitebex.mobile1.material.view.widget.BaseFilterView;
import com.mitebex.mobile1.material.view.widget.MaterialAllView;
import com.mitebex.mobile1.material.view.widget.MaterialBasketballView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MaterialFootBallSelectFragment extends MaterialBaseSelectFragment
{
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private PlaceholderView placeholderView;
    private MaterialMatchSelectAdapter adapter;
    private MaterialFootballSelectVM viewModel;
    private MaterialAllView filterView;
    private MaterialParams params;
    private PowerfulStickyDecoration stickyDecoration;
    /**
     * Selected matches in tap order; the child-click handler keeps it at no more than two entries
     * and without duplicates, and applyFilterAndRefresh empties it whenever the list is reloaded.
     */
    private final List<MaterialMatch> selectedMatches = new ArrayList<>();
    private ViewGroup containerLayout;
    private ViewGroup publishLayout;

    private Button publishButton;

    /**
     * Headers are built from each item's date hint. Caching is switched off, and the observers
     * also call clearCache, because header names depend on adapter positions that change on
     * refresh or append.
     */
    private PowerfulStickyDecoration createStickyDecoration()
    {
        return PowerfulStickyDecoration.Builder
                .init(new PowerGroupListener()
                {
                    @Override
                    public String getGroupName(int position)
                    {
                        // Falls back to an empty name when the position is outside the adapter
                        // data, since the lookup below throws in that case and the exception is
                        // only logged.
                        String dateHint = "";
                        try
                        {
                            MaterialMatch match = adapter.getData().get(position);
                            dateHint = match.getDateHint();
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        return dateHint;
                    }

                    @Override
                    public View getGroupView(int position)
                    {
                        // The header is inflated against recyclerView without being attached, so
                        // the decoration can measure and draw it itself; if the data lookup fails
                        // the header keeps the layout's own text.
                        View groupView = getLayoutInflater().inflate(R.layout.q_dd, recyclerView, false);
                        try
                        {
                            MaterialMatch matchData = adapter.getData().get(position);
                            String dateHint = matchData.getDateHint();
                            TextView dateText = groupView.findViewById(R.id.tv_date_num);
                            dateText.setText(dateHint);
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        return groupView;
                    }
                })
                .setGroupHeight((int) getResources().getDimension(R.dimen.dp_44))
                .setCacheEnable(false)
                .build();
    }

    /**
     * The params travel through the arguments Bundle under the "params" key, which initVM reads
     * back. This lets the fragment be rebuilt with the same sport and index.
     */
    public static MaterialFootBallSelectFragment newInstance(MaterialParams params)
    {
        MaterialFootBallSelectFragment fragment = new MaterialFootBallSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Keeps the button and the host activity in step with the selection size. For example, a count
     * of 2 gives full opacity, an enabled button and the label followed by "2场". A count of 0
     * gives 0.7 alpha, a disabled button and the bare label.
     */
    private void updatePublishButton(int selectedCount)
    {
        if (publishButton != null)
        {
            if (selectedCount > 0)
            {
                publishButton.setAlpha(1.0f);
                publishButton.setEnabled(true);
                publishButton.setText("发布有料 " + selectedCount + "场");

            } else
            {
                publishButton.setAlpha(0.7f);
                publishButton.setEnabled(false);
                publishButton.setText("发布有料 ");
            }

            // The key carries the activity's hashCode, so only listeners registered by this host
            // activity instance get the event. The Point packs this tab's index as x and the
            // selected count as y, e.g. index 1 with two matches posts Point(1, 2).
            if (getActivity() != null && params != null)
            {
                LiveEventBus.get("KEY_MATERIAL_MATCH_ON_SELECT__" + getActivity().hashCode(), Point.class)
                        .post(new Point(params.getIndex(), selectedCount));
            }

        }
    }

    /**
     * Builds the query from the panel's current multi-selects plus its single play-type choice,
     * then reloads. The selection is cleared because the refreshed list replaces the adapter data,
     * so the posted count would otherwise still include matches from the earlier list.
     */
    private void applyFilterAndRefresh()
    {
        SelectorFilter filter = new SelectorFilter();
        filter.setFilters(filterView.getCurrentSelects());
        filter.setPlayType(filterView.getCurrentSelect());
        viewModel.setFilter(filter);
        viewModel.refresh();
        selectedMatches.clear();
        updatePublishButton(selectedMatches.size());
        if (filterView.isFilterVisible())
        {
            filterView.hide();
        }
    }

    /**
     * Converts each non-null selected match, in selection order, into a MaterialPublishMatch with
     * string ids and both team ranks, and passes each one to setMatch. The params are marked as
     * coming from match selection and the publish screen is started from this fragment.
     */
    private void publishSelectedMatches()
    {
        if (selectedMatches == null || selectedMatches.isEmpty())
        {
            return;
        }
        MaterialPublishParams publishParams = new MaterialPublishParams();
        for (MaterialMatch match : selectedMatches)
        {
            if (match != null)
            {
                MaterialPublishMatch currentMatch = new MaterialPublishMatch();
                currentMatch.setMatchId("" + match.getMatchId());
                currentMatch.setSportId("" + match.getSportType());
                currentMatch.setHostTeamRank(match.getHostTeamRank());
                currentMatch.setGuestTeamRank(match.getGuestTeamRank());
                publishParams.setMatch(currentMatch);
            }
        }
        MaterialPublishActivityNew.start(this, publishParams.setFromMatchSelect(true));
    }

    @Override
    public SmartRefreshLayout getRefreshLayout()
    {
        return refreshLayout;
    }

    /**
     * The parent's load-more handling runs first, then the next page is requested; its result
     * arrives through loadMoreData.
     */
    @Override
    protected void onLoadMore()
    {
        super.onLoadMore();
        viewModel.loadMore();
    }

    /**
     * Reloads this tab's filter options and list, and asks the host activity to reload its own
     * data as well when it is a MaterialMatchSelectActivity.
     */
    @Override
    protected void loadOnResume()
    {
        super.loadOnResume();
        initData();
        if (getActivity() != null && getActivity() instanceof MaterialMatchSelectActivity)
        {
            ((MaterialMatchSelectActivity) getActivity()).reloadData();
        }
    }

    /**
     * Requests filter options only while the panel has none yet, so repeated calls don't refetch
     * them. The panel is then opened whenever the publish button is disabled, which means no match
     * is selected.
     */
    @Override
    public void setupContent()
    {
        try
        {
            if (filterView != null && !filterView.hasSubFilter())
            {
                if (viewModel != null && params != null)
                {
                    viewModel.getMatchFilter(params.getSportType());
                }
            }
            if (publishButton !=null && !publishButton.isEnabled())
                if (filterView != null){
                    filterView.show();
                }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void bindEvent()
    {
        // Handles full reloads. Loading indicators and the no-more-data footer are reset before
        // the null check, so even an empty result leaves the refresh layout idle.
        viewModel.refreshData.observe(this, new Observer<LiveDataResult<List<MaterialMatch>>>()
        {
            @Override
            public void onChanged(LiveDataResult<List<MaterialMatch>> listLiveDataResult)
            {
                hidePageLoading();
                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();
                getRefreshLayout().resetNoMoreData();
                if (listLiveDataResult == null)
                {
                    return;
                }
                // On success, load-more stays enabled only when the list has items. An empty or
                // null list shows the empty page instead of clearing the adapter.
                if(listLiveDataResult.isSuccessed()){
                    if (stickyDecoration != null)
                    {
                        stickyDecoration.clearCache();
                    }
                    viewModel.fixData(listLiveDataResult.getData());
                    List<MaterialMatch> list = listLiveDataResult.getData();
                    if(list == null){
                        list = new ArrayList<>();
                    }
                    if(!list.isEmpty()){
                        adapter.setNewData(list);
                    }else {
                        showPageEmpty(AppUtils.getString( R.string.v_5));
                    }
                    getRefreshLayout().setEnableLoadMore(!list.isEmpty());
                }else {
                    adapter.setNewData(new ArrayList<MaterialMatch>());
                    getRefreshLayout().setEnableLoadMore(false);
                    if (listLiveDataResult.getErrorCode() == Integer.MIN_VALUE){
                        showPageEmpty(AppUtils.getString( R.string.v_5));
                    }else {
                        showPageError(AppUtils.getString( R.string.v_d));
                    }
                }
            }
        });
        // Handles appended pages. fixData runs on the new page before it is added to the adapter's
        // list, and the whole list is then redrawn.
        viewModel.loadMoreData.observe(this, new Observer<LiveDataResult<List<MaterialMatch>>>()
        {
            @Override
            public void onChanged(LiveDataResult<List<MaterialMatch>> listLiveDataResult)
            {
                hidePageLoading();
                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();
                if (listLiveDataResult ==null)
                {
                    return;
                }
                if(listLiveDataResult.isSuccessed()){
                    if (stickyDecoration != null)
                    {
                        stickyDecoration.clearCache();
                    }
                    viewModel.fixData(listLiveDataResult.getData());
                    adapter.getData().addAll(listLiveDataResult.getData());
                    adapter.notifyDataSetChanged();
                }else {
                    // Only an error code of Integer.MAX_VALUE switches the footer to the
                    // no-more-data state. Any other failure just stops the spinner and keeps the
                    // loaded items.
                    if (listLiveDataResult.getErrorCode() == Integer.MAX_VALUE)
                    {
                        getRefreshLayout().finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });
        // A row tap opens match detail using the match id parsed to int and the sport type. An
        // index the adapter data can't resolve is logged and ignored.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                MaterialMatch material = null;
                try
                {
                    material = (MaterialMatch) adapter.getData().get(position);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                if (material!=null)
                {
                    NavigateToDetailUtil.toMatchDetail(getActivity(), StringParser.toInt(material.getMatchId()), material.getSportType());
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener()
        {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
            {
                MaterialMatch material = null;
                try
                {
                    material = (MaterialMatch) adapter.getData().get(position);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                // Only taps on the selection icon toggle selection. For example, with two matches
                // already selected, tapping an unselected one returns at once, while tapping a
                // selected one deselects it and leaves one.
                if (view.getId() == R.id.iv_selected)
                {
                    if (material != null)
                    {
                        // 检查是否已达到最大选择数量
                        if (!material.isSelected() && selectedMatches.size() >= 2)
                        {
                            return;
                        }

                        // The match's own flag drives the icon drawn by the adapter, and the list
                        // is kept in step with it. The contains check stops a match from being
                        // added twice.
                        material.setSelected(!material.isSelected());
                        if (material.isSelected())
                        {
                            if (!selectedMatches.contains(material))
                            {
                                selectedMatches.add(material);
                            }
                        } else
                        {
                            selectedMatches.remove(material);
                        }
                        adapter.notifyDataSetChanged();
                        updatePublishButton(selectedMatches.size());
                    }
                }
            }
        });
        filterView.setListener(new BaseFilterView.OnDismissListener() {
            @Override
            public void onDismiss(boolean resetChecked) {
                filterView.hide();
            }
        });
        // Retry shows the loading page and repeats what loadOnResume does, minus the parent call.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showPageLoading();
                initData();
                if (getActivity()!=null && getActivity() instanceof MaterialMatchSelectActivity)
                {
                    ((MaterialMatchSelectActivity) getActivity()).reloadData();
                }
            }
        });
        // 添加 filterData 的观察者
        viewModel.filterData.observe(this, new Observer<LiveDataResult<MaterialFilterGroup>>()
        {
            @Override
            public void onChanged(LiveDataResult<MaterialFilterGroup> liveDataResult)
            {
                if (liveDataResult.isSuccessed())
                {
                    MaterialFilterGroup filterGroup = liveDataResult.getData();
                    if (filterView != null)
                    {
                        filterView.setSubFilter(filterGroup);
                    }
                }
            }
        });
        // 筛选面板关闭时的监听，确认筛选时重新加载
        filterView.setListener(new BaseFilterView.OnDismissListener() {
            @Override
            public void onDismiss(boolean resetChecked) {
                if (resetChecked) {
                    // 获取所有选中的过滤器
                    showPageLoading();
                    applyFilterAndRefresh();
                }
                filterView.hide();
            }
        });

        // After a publish succeeds anywhere in the app, the list is reloaded with the current
        // filter. This also clears the selection and sets the button back to disabled.
        LiveEventBus.get("KEY_MATERIAL_PUBLISH_SUCCESS", MaterialPublishSuccessEvent.class)
                .observe(this, new Observer<MaterialPublishSuccessEvent>() {
                    @Override
                    public void onChanged(MaterialPublishSuccessEvent materialPublishSuccessEvent) {
                        applyFilterAndRefresh();
                    }
                });

        publishButton.setOnClickListener(view -> publishSelectedMatches());
        VibratorManager.INSTANCE.attachShock(publishButton);
    }

    @Override
    protected void processClick(View view)
    {
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.i_q;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }
    /**
     * Reads the host activity's publish-clicked flag and puts the adapter into or out of select
     * mode. When the flag is set, the publish bar is shown and the list gets a bottom margin of
     * dp_85 so its last rows stay above the bar. Nothing is changed back when the flag is clear.
     */
    public void updatePublishLayout() {

        try{
            if (adapter != null && getActivity() != null && getActivity() instanceof MaterialMatchSelectActivity) {
                boolean isPublishClicked = ((MaterialMatchSelectActivity) getActivity()).isPublishClicked();
                adapter.setSelectMode(isPublishClicked);
                if (isPublishClicked) {

                    publishLayout.setVisibility(View.VISIBLE);

                    // 调整刷新布局底部外边距
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) refreshLayout.getLayoutParams();
                    if (params != null) {
                        params.bottomMargin = (int) AppUtils.getDimension(R.dimen.dp_85); // 底部边距的高度
                        refreshLayout.setLayoutParams(params);
                    }

                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Filter options are requested before the list refresh. Both use params, so initVM must have
     * run first.
     */
    @Override
    protected void initData()
    {
        viewModel.getMatchFilter(params.getSportType());
        applyFilterAndRefresh();
    }

    /**
     * Missing or wrongly typed arguments fall back to a fresh MaterialParams, so later code can
     * read params without a null check. The sport type is passed to the view model before any
     * request is made.
     */
    @Override
    public void initVM()
    {
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            Serializable serializableObject = bundle.getSerializable("params");
            if (serializableObject instanceof MaterialParams)
            {
                params = (MaterialParams) serializableObject;
            }
        }
        if (params == null)
        {
            params = new MaterialParams();
        }
        viewModel = getViewModel(MaterialFootballSelectVM.class);
        viewModel.setSportType(params.getSportType());
    }

    /**
     * Depends on initVM having set params, since it picks the filter panel by sport type. The
     * value "2" selects MaterialBasketballView and any other value selects MaterialAllView.
     */
    @Override
    protected void initView()
    {
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recycler_view);
        containerLayout = findViewById(R.id.layout_container);
        publishButton =  findViewById(R.id.btPublish); // 初始化发布按钮
        publishLayout = findViewById(R.id.layout_publish); // 初始化发布按钮布局
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        stickyDecoration = createStickyDecoration();
        recyclerView.addItemDecoration(stickyDecoration);
        adapter = new MaterialMatchSelectAdapter();
        recyclerView.setAdapter(adapter);
        // Select mode starts off and is turned on only by updatePublishLayout at the end of this
        // method.
        adapter.setSelectMode(false);
        placeholderView = findViewById(R.id.placeholderView);
        if (params.getSportType().equals("2"))
        {
            filterView = new MaterialBasketballView(getActivity());
        } else
        {
            filterView = new MaterialAllView(getActivity());
        }
        FrameLayout.LayoutParams filterLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // The panel fills the container and is added above the list, then hidden until
        // setupContent or the filter flow shows it.
        containerLayout.addView(filterView, filterLayoutParams);
        filterView.hide();
        initRefreshLayout();
        // Pull-to-refresh is disabled, so reloads come only from filter changes, resume, retry or
        // publish success, while paging stays on.
        setLoadMoreEnabled(true);
        setRefreshEnabled(false);
        setNoMoreDataText("已经到底了");
        showPageLoading();
        updatePublishLayout(); // 更新发布按钮布局
    }

    /**
     * When this tab becomes visible, its selected count is posted again, so the host shows this
     * tab's count rather than the last tab's.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getActivity() != null)
        {
            if (params != null)
            {
                LiveEventBus.get("KEY_MATERIAL_MATCH_ON_SELECT__" + getActivity().hashCode(), Point.class)
                        .post(new Point(params.getIndex(), selectedMatches.size()));
            }
        }
    }

    /**
     * Returning true opts into the base class's lazy loading, so data loading is left to the
     * parent's visibility-driven path rather than done at creation.
     */
    @Override
    public boolean enableLazyData()
    {
        return true;
    }
}
