/*
 * Shows a person's saved news items as a date-grouped list with sticky date headers,
 * pull-to-refresh and paging. Arguments from newInstance are read in initVM and passed to the
 * collection view model. Its refresh and load-more results arrive through LiveData and replace or
 * extend the adapter's rows. Removing a saved item, by the row's delete action or a bus event,
 * locates the row through findNewsPositions and drops it with removeNewsAt, which also drops a
 * date header that would be left with no items. Other bus events refresh the list or patch a row's
 * comment count or like state, and autoplay is released whenever the page is paused or hidden.
 */
package com.mitebex.mobile1.information.ui.personal.view.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseActivity;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.common.callback.OnUICallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.utils.NetWorkUtils;
import com.mitebex.mobile1.common.widget.sticky.StickyRecycleviewUtil;
import com.mitebex.mobile1.common.widget.sticky.listener.PowerGroupListener;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.InfoNews;
import com.mitebex.mobile1.information.ui.community.bean.InfoPlayInfo;
import com.mitebex.mobile1.information.ui.community.presenter.AutoPlayPresenter;
import com.mitebex.mobile1.information.ui.personal.adapter.ItemPraiseAdapterHelper;
import com.mitebex.mobile1.information.ui.personal.adapter.info.InfoZoneCollectionAdapter;
import com.mitebex.mobile1.information.ui.personal.adapter.info.InfoZoneCollectionAdapterNew;
import com.mitebex.mobile1.information.ui.personal.vm.ItemPraisePresenter;
import com.mitebex.mobile1.information.ui.personal.vm.info.InfoZoneCollectPresenter;
import com.mitebex.mobile1.information.widget.GoodView;
import com.mitebex.mobile1.micro_video.bean.Count;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import app.fenlanor.FenlaNorHelper;

import org.json.JSONObject;

public class InfoZoneCollectionFragmentNew extends BaseRefreshFragment {
    private RecyclerView recyclerView;
    private InfoZoneCollectionAdapterNew adapter;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Created in bindEvent and disposed in onDestroy; every position lookup subscription is added
     * here, so those lookups must not run before bindEvent.
     */
    private CompositeDisposable disposables;
    private GoodView goodView;
    private AutoPlayPresenter autoPlayPresenter;
    /**
     * Passed to the adapter; it stays empty when no arguments are set, and becomes null if the
     * bundle lacks the key.
     */
    private String personId = "";
    /**
     * Read from the arguments and handed to the view model as its collect flag before any request
     * is made.
     */
    private boolean isIndex = false;
    /**
     * Sent with the total count on the count event after each refresh result, together with
     * parentHashCode, which forms part of that event's key.
     */
    private int index;
    private int parentHashCode;
    /**
     * 收藏列表的ViewModel
     */
    InfoZoneCollectPresenter collectPresenter;
    /**
     * 绑定列表数据的监听事件
     */
    private void bindLiveData() {
        // Both observers are bound to this fragment's lifecycle, so results stop arriving once it
        // is destroyed.
        collectPresenter.refreshData.observe(this, this::handleRefreshResult);
        collectPresenter.loadMoreData.observe(this, this::handleLoadMoreResult);
    }
    private void bindPageRetry() {
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A retry shows the loading state again and repeats the first-page request, not a
                // load-more.
                showPageLoading();
                collectPresenter.refresh();
            }
        });
    }
    /**
     * Every position the lookup emits goes to removeNewsAt, which ignores the trailing -1 values
     * because it only acts on indexes inside the list.
     */
    private void removeCollectedNews(String newsId) {
        disposables.add(
                findNewsPositions(newsId)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) throws Exception {
                                removeNewsAt(integer);
                            }
                        }));
    }
    /**
     * The emitted position is not read; each emission triggers a fresh first-page request from the
     * view model.
     */
    private void refreshAfterCollect(String newsId) {
        disposables.add(
                findNewsPositions(newsId)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) throws Exception {
                                if (collectPresenter != null) {
                                    collectPresenter.refresh();
                                }
                            }
                        }));
    }
    /**
     * Only the first row with a matching id is changed, and only that row is redrawn; nothing
     * happens when the list is empty or no id matches.
     */
    private void increaseCommentCount(String newsId) {
        if (adapter == null || adapter.getData() == null || adapter.getData().size() <= 0) {
            return;
        }
        List<InfoNews> newsList = adapter.getData();
        for (int i = 0, size = newsList.size(); i < size; i++) {
            InfoNews info = newsList.get(i);
            String id = info.getId();
            int commentCount = info.getCommentCount();
            // Calling equals on the event's id means a row with a null id just fails to match.
            if (newsId.equals(id)) {
                info.setCommentCount(commentCount + 1);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }
    /**
     * Sets the like flag on the first matching row and redraws it, without changing any count.
     */
    private void markLiked(String newsId) {
        if (adapter == null || adapter.getData() == null || adapter.getData().size() <= 0) {
            return;
        }
        List<InfoNews> newsList = adapter.getData();
        for (int i = 0, size = newsList.size(); i < size; i++) {
            InfoNews info = newsList.get(i);
            if (newsId.equals(info.getId())) {
                info.setLike(true);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }
    //region 数据返回
    private void handleRefreshResult(LiveDataResult result) {
        // Loading indicators are stopped before the null check, so a null result still ends the
        // spinners, but it skips the count event at the end.
        finishRefreshing();
        if (result == null)
            return;
        if (result.isSuccessed()) {
            List<InfoNews> refreshList = (List<InfoNews>) result.getData();
            // An empty successful page clears the rows already shown. hasData below is read from
            // the adapter, not from this result.
            if (refreshList != null && refreshList.size() > 0) {
                for (int i = 0, size = refreshList.size(); i < size; i++) {
                    InfoNews news = refreshList.get(i);
                    // Each row is reset to not gray before the view model inserts the date
                    // annotations.
                    news.setGray(false);
                }
                // The annotated list, not the raw page, goes to the adapter, so it can hold date
                // header rows as well as news rows.
                List<InfoNews> annotedList = collectPresenter.annotateDates(refreshList);
                adapter.setNewData(annotedList);
            } else {
                adapter.setNewData(new ArrayList<InfoNews>());
            }
            boolean hasData = (adapter.getData() != null && adapter.getData().size() > 0);
            //是否可以加载更多
            setLoadMoreEnabled(hasData);
            //是否显示空页面
            if (!hasData) {
                showPageEmpty(AppUtils.getString(R.string.v_5));
            }
        } else if (result.getErrorCode() == Integer.MIN_VALUE) {
            adapter.setNewData(new ArrayList<InfoNews>());
            setLoadMoreEnabled(false);
            showPageEmpty(AppUtils.getString(R.string.v_5));
        } else {
            // Other failures show the empty page while the network is available and the error page
            // with the server message only when it is not, leaving the old rows in place in that
            // case.
            if(NetWorkUtils.isNetworkAvailable(AppContext.getAppContext())){
                adapter.setNewData(new ArrayList<InfoNews>());
                setLoadMoreEnabled(false);
                showPageEmpty(AppUtils.getString(R.string.v_5));
            }else{
                showPageError(result.getErrorMsg());
            }
        }
        //同步个数
        LiveEventBus.get("KEY_EVENT_INFO_ZONE_COUNT_" + parentHashCode, Count.class)
                .post(new Count(collectPresenter.getTotalCount(),index));
    }
    private void handleLoadMoreResult(LiveDataResult result) {
        finishRefreshing();
        if (result == null)
            return;
        if (result.isSuccessed()) {
            List<InfoNews> refreshList = (List<InfoNews>) result.getData();
            // An empty successful page changes nothing and leaves load-more enabled.
            if (refreshList != null && refreshList.size() > 0) {
                for (int i = 0, size = refreshList.size(); i < size; i++) {
                    InfoNews news = refreshList.get(i);
                    news.setGray(false);
                }
                List<InfoNews> annotedList = collectPresenter.annotateDates(refreshList);
                if (adapter.getData() == null) {
                    adapter.replaceData(annotedList);
                } else {
                    // The page is appended to the adapter's own list and the whole list is
                    // redrawn, so date headers from the view model may repeat across pages.
                    adapter.getData().addAll(annotedList);
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (result.getErrorCode() == Integer.MAX_VALUE) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
    /**
     * 查找某一条咨讯所在的位置
     *
     * @param newsId 新闻Id
     */
    private Observable<Integer> findNewsPositions(String newsId) {
        // Runs on subscription and emits the index of every row whose id matches, then -1; with a
        // non-empty list -1 is emitted twice, once after the loop and again after the if block,
        // while an empty list gives a single -1, and onComplete is never called.
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
                    List<InfoNews> newsList = adapter.getData();
                    for (int i = 0; i < newsList.size(); i++) {
                        InfoNews info = newsList.get(i);
                        if (newsId.equals(info.getId())) {
                            emitter.onNext(i);
                        }
                    }
                    emitter.onNext(-1);
                }
                emitter.onNext(-1);
            }
        });
    }
    /**
     * Packs the four values into the arguments bundle so they survive recreation of the fragment;
     * initVM reads them back with the same keys.
     */
    public static InfoZoneCollectionFragmentNew newInstance(String personId, boolean isIndex, int index, int parentHashCode) {
        InfoZoneCollectionFragmentNew fragment = new InfoZoneCollectionFragmentNew();
        Bundle args = new Bundle();
        args.putString("personId", personId);
        args.putBoolean("isIndex", isIndex);
        args.putInt("index", index);
        args.putInt("parentHashCode", parentHashCode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shared by both result handlers so the page loader, the refresh header and the load-more
     * footer are all stopped whatever the outcome.
     */
    private void finishRefreshing() {
        hidePageLoading();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }
    //endregion
    @Override
    public boolean enableLazyData() {
        // Data is loaded lazily, so initData runs when the base class decides the page should load
        // rather than right at creation.
        return true;
    }
    //region 生命周期
    @Override
    protected int getLayoutId() {
        return R.layout.i_s;
    }
    @Override
    protected void initVM() {
        super.initVM();
        Bundle bundle = getArguments();
        if (bundle != null) {
            personId = bundle.getString("personId");
            // The field's current value, false, is the default used when the key is missing.
            isIndex = bundle.getBoolean("isIndex", isIndex);
            index = bundle.getInt("index");
            parentHashCode = bundle.getInt("parentHashCode");
        }
        // The view model must exist and carry the collect flag before bindEvent observes it and
        // initData asks it for the first page.
        collectPresenter = getViewModel(InfoZoneCollectPresenter.class);
        collectPresenter.setCollectFlag(isIndex);
    }
    @Override
    protected void initView() {
        goodView = new GoodView(getActivity());
        goodView.setText("+1");
        // The +1 animation image is taken from the skin resources so it follows the current theme.
        goodView.setImage(SkinCompatResources.getInstance().getDrawable(R.drawable.e_o7));
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        initRefreshLayout();
        // Load-more starts off and is switched on only by a refresh result that leaves rows in the
        // adapter.
        refreshLayout.setEnableLoadMore(false);
        adapter = new InfoZoneCollectionAdapterNew(getActivity(), new ArrayList<InfoNews>(), personId);
        recyclerView.setAdapter(adapter);
        PowerGroupListener listener = new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                //设置对应position的组名
                return ((InfoNews) adapter.getData().get(position)).getShowDateForm();
            }

            @Override
            public View createGroupView(int position) {
                //绘制自定义组View
                View view = getLayoutInflater().inflate(R.layout.q_5h, null, false);
                ((TextView) view.findViewById(R.id.tvTitle)).setText(((InfoNews) adapter.getData().get(position)).getShowDateForm());
                return view;
            }

            @Override
            public void bindGroupView(View groupView, int position, View firstVisibleGroupView) {
                //位置移动过程中自定义组View处理
                FenlaNorHelper.bindGroupView(this,groupView, position, firstVisibleGroupView);
            }

            @Override
            public View getGroupView(int position) {
                return FenlaNorHelper.getGroupView(this,position);
            }
        };
        // The sticky header band is 30 dp high, converted to pixels for the current screen, and
        // the util is given a new linear layout manager for the list.
        StickyRecycleviewUtil.attach(recyclerView, DensityUtil.dp2px(getContext(), 30.0F),
                new LinearLayoutManager(getContext()), listener);
    }
    @Override
    protected void bindEvent() {
        // Must be created first, because the delete and bus handlers below add subscriptions to
        // it.
        disposables = new CompositeDisposable();
        //绑定列表数据回调
        bindLiveData();
        //绑定页面错误重试回调
        bindPageRetry();
        //绑定自动播放点击事件
        adapter.setOnPlayItemChildClickListener(new InfoZoneCollectionAdapter.OnPlayItemChildClickListener() {
            @Override
            public void onPlayItemChildClick(int position) {
                // Autoplay is created only in initData, so taps before then do nothing.
                if (autoPlayPresenter != null) {
                    autoPlayPresenter.playAt(position);
                }
            }
        });

        //绑定取消收藏事件
        adapter.setOnItemDeleteListener(new InfoZoneCollectionAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(InfoNews news) {
                // The blocking dialog is shown only when the host is a BaseActivity; other hosts
                // get no dialog or toast.
                if (getActivity() instanceof BaseActivity)
                    ((BaseActivity) getActivity()).showDialogLoading(AppUtils.getString(R.string.b_3));

                collectPresenter.requestCollection(news.getId(), new OnUICallback<String>() {
                    @Override
                    public void onUIFailed(int errorCode, String errorMsg) {
                        try {
                            if (getActivity().isFinishing()) {
                                return;
                            }
                            if (getActivity() instanceof BaseActivity) {
                                ((BaseActivity) getActivity()).hideDialogLoading();

                                if (TextUtils.isEmpty(errorMsg)) {
                                    errorMsg = AppUtils.getString(R.string.y_4);
                                }
                                showToastMsgShort(errorMsg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onUISuccess(String response) {
                        try {
                            if (!TextUtils.isEmpty(response)) {
                                JSONObject json = new JSONObject(response);
                                int code = json.optInt("code");
                                // Only a body with code 200 removes the row; any other code goes
                                // to onUIFailed with the body's msg, and an empty body or a parse
                                // error goes there with -1 and an empty message.
                                if (200 == code) {
                                    if (!getActivity().isFinishing()) {
                                        if (getActivity() instanceof BaseActivity)
                                            ((BaseActivity) getActivity()).hideDialogLoading();

                                        // The row is found again by id instead of reusing a stored
                                        // position, because the list may have changed while the
                                        // request was running.
                                        disposables.add(findNewsPositions(news.getId())
                                                .subscribeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Consumer<Integer>() {
                                                    @Override
                                                    public void accept(Integer integer) throws Exception {
                                                        removeNewsAt(integer);
                                                    }
                                                }));
                                    }
                                } else {
                                    onUIFailed(code, json.optString("msg"));
                                }
                            } else {
                                onUIFailed(-1, "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onUIFailed(-1, "");
                        }
                    }
                });
            }
        });
        //点赞
        ItemPraiseAdapterHelper.bindPraise(adapter, new ItemPraisePresenter(), goodView);
        // Each bus observer is tied to this fragment's lifecycle; the four keys remove a row,
        // refresh the list, add one comment or mark a row liked, using the news id carried by the
        // event.
        LiveEventBus.get("KEY_INFO_REMOVE_COLLECT", String.class)
                .observe(this, newsId -> removeCollectedNews(newsId));
        LiveEventBus.get("KEY_INFO_COLLECT", String.class)
                .observe(this, newsId -> refreshAfterCollect(newsId));
        LiveEventBus.get("KEY_NEWS_COLLECTION", String.class)
                .observe(this, newsId -> increaseCommentCount(newsId));
        LiveEventBus.get("KEY_INFO_LIKE", String.class)
                .observe(this, newsId -> markLiked(newsId));
    }
    @Override
    protected void initData() {
        // The loading page is shown before the first request; autoplay is bound to the list only
        // after that request starts.
        showPageLoading();
        collectPresenter.refresh();
        autoPlayPresenter = new AutoPlayPresenter(new InfoPlayInfo());
        autoPlayPresenter.bind(getActivity(), recyclerView);
    }
    @Override
    protected void processClick(View view) {
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onLoadMore() {
        collectPresenter.loadMore();
    }

    @Override
    protected void onRefresh() {
        collectPresenter.refresh();
    }

    /**
     * Counts the other non-header rows sharing the removed row's display date; for example, a date
     * with a header and two items gives count 1 and keeps the header, while a date with a header
     * and one item gives 0 and the header is removed too.
     */
    final void removeNewsAt(int position) {
        List<InfoNews> newsList = adapter.getData();
        if (newsList != null && position >= 0 && position < newsList.size()) {
            InfoNews currentNews = newsList.get(position);
            //找到要删除的item所在同一时间段的所有数据
            int count = 0;
            for (int i = 0; i < newsList.size(); i++) {
                InfoNews news = newsList.get(i);
                // Calling equals on the date assumes every row has a non-null display date,
                // headers included.
                if (news.getShowDate().equals(currentNews.getShowDate())) {
                    //如果不是title并且不是当前数据
                    if (!news.isTitle() && i != position) {
                        count++;
                    }
                }
            }
            //移除数据
            if (newsList.contains(currentNews)) {
                // Removing by object, not index, drops the first equal entry from the adapter's
                // backing list, and notifyDataSetChanged then redraws everything.
                newsList.remove(currentNews);
            }
            adapter.notifyDataSetChanged();
            //如果没有重复数据，就把title一起删除掉
            if (count == 0) {
                // Runs only when no other item shares the date, and removes every header row whose
                // date matches.
                for (int i = 0; i < newsList.size(); i++) {
                    InfoNews news = newsList.get(i);
                    if (news.getShowDate().equals(currentNews.getShowDate())) {
                        if (news.isTitle()) {
                            adapter.remove(i);
                            adapter.notifyItemChanged(i);
                        }
                    }
                }
            }

            // Once the last row is gone the empty page is shown, just as after an empty refresh.
            if (newsList.size() == 0) {
                showPageEmpty(AppUtils.getString(R.string.v_5));
            }
        }
    }

    @Override
    public void onDestroy() {
        // The base class is torn down first; then pending lookups are disposed and the autoplay
        // presenter is detached.
        super.onDestroy();
        if (disposables != null) {
            disposables.dispose();
        }

        if (autoPlayPresenter != null) {
            autoPlayPresenter.onDetach();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing false forces the player to be released whenever the fragment pauses.
        pauseAutoPlay(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The player is released whenever the page becomes hidden; becoming visible does not
        // restart playback here.
        pauseAutoPlay(isVisibleToUser);
    }

    /**
     * Releases the player only when the page is not visible and autoplay has been created in
     * initData.
     */
    private void pauseAutoPlay(boolean isVisibleToUser) {
        if (autoPlayPresenter != null && !isVisibleToUser) {
            autoPlayPresenter.releasePlayer();
        }
    }
    //endregion
    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }
}
