/*
 * Shows the odds detail rows for one match and one bookmaker. Its IndexParams come from the
 * launching intent, or are empty if absent. The bookmaker list is read from the static indexCache
 * under a zero-padded type key derived from those params. Picking an odds category in the header
 * tabs swaps the row strategy and the stored ods type. Picking a bookmaker, pulling to refresh,
 * tapping retry, the 60-second refresh event and initData all call loadIndexData, which asks
 * IndexDetailVM for the selected bookmaker's rows. A reply is applied only when its tag matches
 * the currently selected book id. The first row that MatchIndexUtil.isJS accepts is marked, and
 * its position drives the floating jump icon.
 */
package com.mitebex.mobile1.score.ui.detail.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.base.event.TimeToRefreshScoreDataEvent;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.widget.SmoothScrollLayoutManager;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.base.BaseRefreshActivity;
import com.mitebex.mobile1.common.base.LifecycleHandler;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.common.widget.MultTextView;
import com.mitebex.mobile1.common.widget.Selector;
import com.mitebex.mobile1.common.widget.StyleString;
import com.mitebex.mobile1.common.widget.SelectorCallbacks;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.common.utils.MatchIndexUtil;
import com.mitebex.mobile1.score.data.IndexParams;
import com.mitebex.mobile1.score.data.MatchIndex;
import com.mitebex.mobile1.score.ui.detail.adapter.IndexDetailAdapter;
import com.mitebex.mobile1.score.ui.detail.vm.IndexDetailVM;
import com.mitebex.mobile1.score.ui.match.manager.FootballDataManager;
import com.mitebex.mobile1.score.ui.match.score.adapter.BBIndexDetailStrategy;
import com.mitebex.mobile1.score.ui.match.score.adapter.FBIndexDetailStrategy;
import com.mitebex.mobile1.score.ui.match.score.adapter.IndexDetailStrategy;
import com.mitebex.mobile1.score.ui.match.score.adapter.TBIndexDetailStrategy;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 赛事指数界面
 */
public class IndexDetailActivity extends BaseRefreshActivity {

    /**
     * Static, so it is shared by every instance. getIndexList reads it by key, and the book
     * selector's items are built from the list it holds in that list's order.
     */
    public static Map<String, List<MatchIndex>> indexCache = new HashMap<>();
    LifecycleHandler handler = new LifecycleHandler(this);
    private IndexParams params;
    private IndexDetailStrategy strategy;
    private MultTextView<StyleString> titleView;
    private Selector bookSelector;
    private RecyclerView recyclerView;
    SmoothScrollLayoutManager layoutManager;

    private IndexDetailAdapter adapter;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private IndexDetailVM indexDetailVM;
    ImageView jumpIcon;
    /**
     * Adapter position of the first row accepted by isJS, or -1 when there is none; scrollToIcon
     * and the scroll listener both read it.
     */
    int iconPosition = -1;

    /**
     * Returns null for negative or past-end positions; for example, position 3 in a three-element
     * list gives null.
     */
    private MatchIndex getMatchAt(int position) {
        if (getIndexList() != null && position >= 0 && getIndexList().size() > position) {
            return getIndexList().get(position);
        }

        return null;
    }

    /**
     * Match type 2 uses the BB strategy, types 3 and 5 use the TB strategy, and every other type
     * uses the FB strategy, all built from the ods type in params.
     */
    private IndexDetailStrategy createStrategy() {
        if (params.getMatchType() == 2) {
            strategy = new BBIndexDetailStrategy(this, params.getOdsType(), false, params.getMatchTime());
        } else if (params.getMatchType() == 5 || params.getMatchType() == 3) {
            strategy = new TBIndexDetailStrategy(this, params.getOdsType(), false, params.getMatchTime());

        } else {
            strategy = new FBIndexDetailStrategy(this, params.getOdsType(), false, params.getMatchTime());
        }

        return strategy;
    }

    /**
     * Uses the same type-to-strategy mapping as createStrategy, but takes the ods type as an
     * argument. It pushes the new strategy into the adapter and the title row, so the column
     * headers change before the new data arrives.
     */
    private IndexDetailStrategy switchStrategy(String type) {
        if (params.getMatchType() == 2) {
            strategy = new BBIndexDetailStrategy(this, type, false, params.getMatchTime());
        } else if (params.getMatchType() == 5 || params.getMatchType() == 3) {
            strategy = new TBIndexDetailStrategy(this, type, false, params.getMatchTime());

        } else {
            strategy = new FBIndexDetailStrategy(this, type, false, params.getMatchTime());
        }
        adapter.setStrategy(strategy);
        titleView.setTexts(strategy.getHeadTitle());
        return strategy;
    }

    /**
     * Clears the selection on every header child, then selects the tapped one.
     */
    private void onHeadTabClick(LinearLayout head, TextView tv, View view) {
        VibratorManager.INSTANCE.vibrate();
        for (int i = 0; i < head.getChildCount(); i++) {
            TextView me = (TextView) head.getChildAt(i);
            me.setSelected(false);
        }

        tv.setSelected(true);

        // The tab tag picks the category: 0 gives 1, 1 gives 2, 2 gives 3 and 3 gives 9, the same
        // mapping bindEvent uses. The ods type is computed twice: with true it is stored in
        // params, with false it is handed to the strategy. A tag outside 0 to 3 leaves the
        // strategy as it is but still reloads below.
        int action = Integer.parseInt(tv.getTag().toString());
        if (action == 0) {
            params.setOdsType(MatchIndexUtil.getOdsType(1, params.isHalf(), true));
            switchStrategy(MatchIndexUtil.getOdsType(1, params.isHalf(), false));
        } else if (action == 1) {
            params.setOdsType(MatchIndexUtil.getOdsType(2, params.isHalf(), true));
            switchStrategy(MatchIndexUtil.getOdsType(2, params.isHalf(), false));
        } else if (action == 2) {
            params.setOdsType(MatchIndexUtil.getOdsType(3, params.isHalf(), true));
            switchStrategy(MatchIndexUtil.getOdsType(3, params.isHalf(), false));
        } else if (action == 3) {
            params.setOdsType(MatchIndexUtil.getOdsType(9, params.isHalf(), true));
            switchStrategy(MatchIndexUtil.getOdsType(9, params.isHalf(), false));
        }

        ///同时切换盘口指数
        refreshBookTabs(false);
        // Rebuilds the book tabs through the no-action select, then issues a single explicit load
        // for the current selection.
        showDialogLoading();
        loadIndexData();


    }

    private void scrollToIcon(View v) {

        try {

            // SNAP_TO_START makes the target row end up at the top of the list rather than just
            // inside the visible area.
            LinearSmoothScroller smoothScroller = new LinearSmoothScroller(mContext) {

                @Override
                protected int getVerticalSnapPreference() {
                    // 目标条目滚动到列表顶部
                    return SNAP_TO_START;
                }
            };
            // Any exception while starting the scroll is printed and otherwise ignored.
            smoothScroller.setTargetPosition(iconPosition);
            layoutManager.startSmoothScroll(smoothScroller);
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    private void showNoData() {
        hideDialogLoading();
        showPageEmpty("暂无数据");
    }

    /**
     * Loads the rows for the bookmaker currently selected in bookSelector.
     */
    private void loadIndexData() {
        MatchIndex index = getMatchAt(bookSelector.getCurrentSelected());
        if (index != null) {
            // Half-time versus full-time comes from params, so the same bookmaker entry can query
            // different type ids.
            indexDetailVM.loadIndexDetail(index.getMatchId(), index.getBookId(), index.getTypeId4Query(params.isHalf()));
        } else {
            // With no selectable bookmaker (empty cache or out-of-range selection), the rows and
            // icon position are cleared. The empty page then appears one second later through the
            // lifecycle-bound handler.
            iconPosition = -1;
            adapter.setNewData(new LinkedList<>());
            handler.postDelayed(() -> showNoData(), 1000);

        }
    }

    private boolean stateSaved;

    /**
     * 跳转指数详情
     */
    public static void start(Activity context, IndexParams params, List<MatchIndex> dataBeans) {
        Intent intent = new Intent(context, IndexDetailActivity.class);
        // Stored under the key "params" as a Serializable; initVM reads it back with the same key.
        intent.putExtra("params", params);
        context.startActivity(intent);
        // Resets FootballDataManager's last refresh time to 0 on every launch.
        FootballDataManager.getInstance().setLastRefreshTime(0);
    }


    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onRefresh() {
        // Pull-to-refresh reloads only the selected bookmaker; it does not rebuild the book tabs.
        loadIndexData();
    }

    List<MatchIndex> getIndexList() {
        // Builds the cache key from convertTypeId of the original type id, left-padded with zeros
        // to at least three characters. For example, "5" becomes "005" and "12" becomes "012";
        // longer ids are left unchanged. A missing key yields a fresh empty list that is not put
        // into the cache.
        StringBuilder sb = new StringBuilder(params.getTypeId_ori());
        sb = new StringBuilder(MatchIndexUtil.convertTypeId(sb.toString()));
        while (sb.length() < 3) {
            sb.insert(0, "0");
        }
        String key = sb.toString();
        List<MatchIndex> list = indexCache.get(key);
        return list != null ? list : new ArrayList<>();
    }

    @Override
    protected void bindEvent() {

        LinearLayout head = findView(R.id.heads);

        // Labels for the four header tabs: tou1 for match type 1, tou2 for type 2 and tou3 for
        // every other type. The loop indexes these four-element arrays by child position.
        String tou1[] = {StringChartEncrypt.rang_q, StringChartEncrypt.sh_p_fu, StringChartEncrypt.da_x, "角球"};

        String tou2[] = {StringChartEncrypt.rang_f,
                "胜负",
                "总分",
                ""};
        String tou3[] = {
                StringChartEncrypt.rang_f,
                "胜负",
                "总分",
                ""
        };

        for (int i = 0; i < head.getChildCount(); i++) {
            TextView tv = (TextView) head.getChildAt(i);
            tv.setSelected(false);

            // Maps the tab position to a category (0 to 1, 1 to 2, 2 to 3, 3 to 9), matching the
            // tag mapping in onHeadTabClick. A tab starts selected when the stored ods type
            // belongs to its category.
            int idx = i + 1;
            if (i == 3) {
                idx = 9;
            }

            if (MatchIndexUtil.isTypeOf(params.getOdsType(), idx)) {
                tv.setSelected(true);
            }

            if (params.getMatchType() == 1) {
                tv.setText(tou1[i]);
            } else if (params.getMatchType() == 2) {
                tv.setText(tou2[i]);
                // The fourth tab is hidden for every match type except 1.
                if (i == 3) {
                    tv.setVisibility(View.GONE);
                }
            } else if (params.getMatchType() == 5) {
                tv.setText(tou3[i]);
                if (i == 3) {
                    tv.setVisibility(View.GONE);
                }
            } else {
                tv.setText(tou3[i]);
                if (i == 3) {
                    tv.setVisibility(View.GONE);
                }
            }
            tv.setOnClickListener(view -> onHeadTabClick(head, tv, view));
        }

        findView(R.id.back).setOnClickListener(v -> finish());


        // Changing the bookmaker only reloads the rows; the selector's new current index is read
        // inside loadIndexData.
        bookSelector.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                showDialogLoading();
                loadIndexData();
            }
        });
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogLoading();
                loadIndexData();
            }
        });
        // Observed with this activity as lifecycle owner. Loading indicators and the refresh
        // spinner are cleared for every reply, including the ones dropped below.
        indexDetailVM.indexResult.observe(this, new Observer<LiveDataResult<List<MatchIndex>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MatchIndex>> listLiveDataResult) {
                hideDialogLoading();
                hidePageLoading();
                refreshLayout.finishRefresh();
                Object tag = listLiveDataResult.getTag();
                // The tag is the book id the request was made for. If the user switches from book
                // A to book B before A's reply arrives, that reply carries tag A while B is
                // selected, so it is ignored.
                if (tag != null && tag instanceof String
                ) {
                    String bookId = (String) tag;
                    MatchIndex matchIndex = getMatchAt(bookSelector.getCurrentSelected());
                    if (matchIndex != null && matchIndex.getBookId().equals(bookId)) {
                        iconPosition = -1;
                        if (listLiveDataResult.isSuccessed()) {
                            List<MatchIndex> list = listLiveDataResult.getData();
                            if (list == null || list.isEmpty() || !(list.size() > 0)) {
                                showPageEmpty(AppUtils.getString(R.string.j_w));
                            } else {
                                // 标记第一条符合条件的条目，并记录其位置
                                for (int i = 0; i < list.size(); i++) {
                                    MatchIndex data = list.get(i);
                                    // typeId must parse as an integer; a non-numeric value throws
                                    // out of this observer.
                                    int typeParam = Integer.parseInt(data.getTypeId());
                                    boolean isJS = MatchIndexUtil.isJS(typeParam);
                                    // Only the first matching row is marked, and the row before it
                                    // is flagged as well. If no row matches, iconPosition stays
                                    // -1.
                                    if (isJS) {
                                        data.setShowIcon(true);
                                        if (i > 0)
                                            list.get(i - 1).setFisertJS(true);
                                        // For example, if the first accepted row is at index 4,
                                        // row 4 shows the icon, row 3 is flagged and iconPosition
                                        // becomes 4.
                                        iconPosition = i;
                                        break;
                                    }
                                }

                                hidePageLoading();
                                adapter.setNewData(list);
                            }
                        } else {
                            showPageEmpty(listLiveDataResult.getErrorMsg());
                        }
                        // When a row was found, the icon's visibility is left unchanged here and
                        // is next updated by the scroll listener.
                        if (iconPosition == -1) {
                            jumpIcon.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        // The shared 60-second refresh event reloads the current bookmaker's rows while this
        // activity is observing; null events are ignored.
        LiveEventBus.get("KEY_REFRESH_RATE_60S", TimeToRefreshScoreDataEvent.class)
                .observe(this, new Observer<TimeToRefreshScoreDataEvent>() {
                    @Override
                    public void onChanged(TimeToRefreshScoreDataEvent event) {
                        if (event == null)//无效事件
                        {
                            return;
                        }
                        loadIndexData();
                    }
                });

        // Tapping the icon scrolls the row at iconPosition to the top.
        jumpIcon.setOnClickListener(v -> scrollToIcon(v));

        VibratorManager.INSTANCE.attachShock(jumpIcon);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                try {
                    // With no marked row, the icon stays hidden whatever the scroll position.
                    if (iconPosition == -1) {
                        jumpIcon.setVisibility(View.GONE);
                        return;
                    }

                    int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    int endVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();


                    // The icon hides once the marked row is before the last visible row. For
                    // example, with rows 0 to 7 visible, iconPosition 12 or 7 shows the icon,
                    // while iconPosition 3 hides it. Exceptions here, such as a failed layout
                    // manager cast, are swallowed.
                    if (iconPosition < endVisibleItemPosition) {
                        jumpIcon.setVisibility(View.GONE);
                    } else {
                        jumpIcon.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {

                }

            }
        });
    }


    /**
     * Clears the selector first, so an empty cache list leaves it with no items.
     */
    void refreshBookTabs(boolean isResetPosition) {

        bookSelector.removeAllViews();

        if (getIndexList().isEmpty()) {
            return;
        }
        List<String> list = new ArrayList<>();

        // Defaults to index 0. A bookmaker whose name equals params' book name overrides it, and
        // when several names match, the last one wins.
        int pos = 0;
        for (int i = 0; i < getIndexList().size(); i++) {
            MatchIndex index = getIndexList().get(i);
            // Null entries are skipped, so they add no item to the selector.
            if (index == null)
                continue;

            String book = index.getBookName();
            if (params != null && params.getBookName() != null && params.getBookName().equals(book)) {
                pos = i;
            }
            list.add(book);
        }
        bookSelector.setItems(list);
        // true (from initView) uses setSelectItem; false (after a header tab change) uses
        // setSelectItemNoAction.
        if (isResetPosition) {
            bookSelector.setSelectItem(pos);
        } else {
            bookSelector.setSelectItemNoAction(pos);
        }
    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return findView(R.id.commonTitleBar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.q_wf;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // First load; it relies on the selector that initView populated through
        // refreshBookTabs(true).
        loadIndexData();
    }

    @Override
    public void initVM() {
        indexDetailVM = getViewModel(IndexDetailVM.class);
        Intent intent = getIntent();

        if (intent != null) {
            // A missing or mismatched extra falls back to an empty IndexParams, so later code
            // always has a non-null params.
            Serializable seri = intent.getSerializableExtra("params");
            if (seri != null && seri instanceof IndexParams) {
                params = (IndexParams) seri;
            }
        }

        if (params == null) {
            params = new IndexParams();
        }


    }

    @Override
    protected void initView() {
        placeholderView = (PlaceholderView) findViewById(R.id.placeholder);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);


        TextView hostName = (TextView) findViewById(R.id.hostName);
        hostName.setText(params.getHostName());
        TextView guestName = (TextView) findViewById(R.id.guestName);
        guestName.setText(params.getGuestName());

        // jumpIcon is looked up here and again below; both calls use the same view id.
        jumpIcon = (ImageView) findView(R.id.iv_saiqian);

        TextView textView = (TextView) findViewById(R.id.tv_rang_q);
        textView.setText(StringChartEncrypt.rang_q);

        textView = (TextView) findViewById(R.id.tv_o_z);
        textView.setText(StringChartEncrypt.o_z);

        textView = (TextView) findViewById(R.id.tv_da_x);
        textView.setText(StringChartEncrypt.da_x);

        jumpIcon = (ImageView) findView(R.id.iv_saiqian);
        bookSelector = (Selector) findViewById(R.id.selecter);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);


        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);

        // Runs after refreshing is enabled and load-more is disabled above.
        initRefreshLayout();


        layoutManager = new SmoothScrollLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);//这里用线性显示 类似于listview

        // Created before the adapter and the title row, which both take this same strategy
        // instance.
        strategy = createStrategy();

        adapter = new IndexDetailAdapter(strategy);
        recyclerView.setAdapter(adapter);

        this.titleView = (MultTextView) findViewById(R.id.mult_title);
        this.titleView.setTexts(strategy.getHeadTitle());

        // Called last because it needs params and bookSelector, and it selects through
        // setSelectItem.
        refreshBookTabs(true);


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Marks that instance state has been saved; nothing here resets the flag.
        stateSaved = true;
    }

    @Override
    protected void processClick(View view) {

    }

}
