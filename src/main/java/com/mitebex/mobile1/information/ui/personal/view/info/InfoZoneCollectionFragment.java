/*
 * Shows one person's collected news items in a RecyclerView, with sticky date headers,
 * pull-to-refresh and load-more. The fragment drives InfoZoneCollectPresenter and renders what it
 * posts to its refreshData and loadMoreData LiveData. Deleting an item sends a collection request,
 * parses the JSON reply and, on code 200, removes the row plus any date title row left with no
 * items under it. Bus events keep the list in sync with changes made on other screens: removals,
 * new collections, comment counts and likes. After every refresh, the presenter's total count is
 * posted for the parent screen.
 */
package com.mitebex.mobile1.information.ui.personal.view.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

public class InfoZoneCollectionFragment extends BaseRefreshFragment {
    private RecyclerView recyclerView;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Created in initVM from the fragment arguments. Every refresh, load-more, retry and delete
     * request goes through it.
     */
    InfoZoneCollectPresenter collectPresenter;
    private InfoZoneCollectionAdapter adapter;
    /**
     * Defaults to empty when the fragment is built without arguments. It is passed to the adapter
     * when the adapter is created in initView.
     */
    private String personId = "";
    /**
     * Read from the "isIndex" argument and handed to the presenter through setCollectFlag.
     */
    private boolean isIndex = false;
    /**
     * Created in initData and bound to the activity and recyclerView. It stays null until then, so
     * every use checks for null.
     */
    private AutoPlayPresenter autoPlayPresenter;
    private GoodView goodView;
    /**
     * Created in bindEvent, before any lookup subscription is added, and disposed in onDestroy.
     */
    private CompositeDisposable disposables;

    /**
     * Both values come from the arguments. index is sent back inside each Count event, and
     * parentHashCode becomes part of that event's bus key, so only the matching parent receives
     * it.
     */
    private int index;
    private  int parentHashCode;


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

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void bindEvent() {
        // Must exist before the event observers below can run lookups that add subscriptions to
        // it.
        disposables = new CompositeDisposable();
        observeViewModel();

        bindPageRetry();

        adapter.setOnPlayItemChildClickListener(new InfoZoneCollectionAdapter.OnPlayItemChildClickListener() {
            @Override
            public void onPlayItemChildClick(int position) {
                if (autoPlayPresenter != null) {
                    autoPlayPresenter.playAt(position);
                }
            }
        });
        adapter.setOnItemDeleteListener(new InfoZoneCollectionAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(InfoNews data) {

                //删除收藏
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).showDialogLoading(AppUtils.getString(R.string.deleting));
                }
                // The reply is a raw JSON string. A code of 200 means success. Any other code, an
                // empty body or a parse error is routed to onUIFailed, which closes the dialog and
                // shows a toast.
                collectPresenter.requestCollection(data.getId(), new OnUICallback<String>() {
                    @Override
                    public void onUIFailed(int resultCode, String resultMsg) {
                        try {
                            // If the fragment is detached, getActivity returns null and the
                            // resulting exception lands in the catch below instead of crashing.
                            if (!getActivity().isFinishing()
                                    && getActivity() instanceof BaseActivity) {
                                ((BaseActivity) getActivity()).hideDialogLoading();
                                // An empty server message falls back to the generic "delete
                                // failed" text. So onUIFailed(-1, "") always shows that default.
                                String msg = TextUtils.isEmpty(resultMsg) ? AppUtils.getString(R.string.delete_failed) : resultMsg;
                                showToastMsgShort(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onUISuccess(String s) {
                        try {
                            if (!TextUtils.isEmpty(s)) {
                                JSONObject jsonObject = new JSONObject(s);
                                int code = jsonObject.optInt("code");
                                // For example, the body {"code":200} hides the dialog and removes
                                // the row. The body {"code":500,"msg":"x"} calls onUIFailed(500,
                                // "x") and shows "x".
                                if (200 == code) {

                                    if (!getActivity().isFinishing()) {
                                        if (getActivity() instanceof BaseActivity) {
                                            ((BaseActivity) getActivity()).hideDialogLoading();
                                        }
                                        // The row is found by id rather than by position, because
                                        // the list may have changed since the delete was tapped.
                                        disposables.add(findPositionById(data.getId())
                                                .subscribeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Consumer<Integer>() {

                                                    @Override
                                                    public void accept(Integer newsIndex) throws Exception {
                                                        removeNewsAt(newsIndex);
                                                    }
                                                })
                                        );
                                    }
                                } else {
                                    onUIFailed(code, jsonObject.optString("msg"));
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

        // Wires the like button on each row to a new ItemPraisePresenter, with goodView as the
        // "+1" animation.
        ItemPraiseAdapterHelper.bindPraise(adapter, new ItemPraisePresenter(), goodView);

        // Each subscription is tied to this fragment's lifecycle, so updates arrive only while the
        // fragment is active.
        LiveEventBus.get("KEY_INFO_REMOVE_COLLECT", String.class)
                .observe(this, this::removeCollectedNews);
        LiveEventBus.get("KEY_INFO_COLLECT", String.class)
                .observe(this, this::refreshOnCollect);
        LiveEventBus.get("KEY_NEWS_COLLECTION", String.class)
                .observe(this, InfoZoneCollectionFragment.this::increaseCommentCount);
        LiveEventBus.get("KEY_INFO_LIKE", String.class)
                .observe(this, this::markLiked);
    }

    /**
     * The lookup emits each matching index and then -1. removeNewsAt ignores -1 through its range
     * check, so only real matches are removed.
     */
    private void removeCollectedNews(String id) {
        disposables.add(findPositionById(id)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {

                    @Override
                    public void accept(Integer newsIndex) throws Exception {
                        removeNewsAt(newsIndex);
                    }
                })
        );
    }

    /**
     * The emitted index is not used. The presenter refreshes once for every emitted value, which
     * includes the final -1, so it refreshes at least once even when the id is not in the list.
     */
    private void refreshOnCollect(String id) {
        disposables.add(findPositionById(id)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer newsIndex) throws Exception {
                        if (collectPresenter != null) {
                            collectPresenter.refresh();
                        }
                    }
                })
        );
    }

    /**
     * Triggered by the "KEY_NEWS_COLLECTION" event, this raises the comment count of the first
     * item whose id matches and redraws only that row. For example, a count of 4 becomes 5. If
     * nothing matches, nothing happens.
     */
    private void increaseCommentCount(String newsId) {
        if (adapter == null
                || adapter.getData() == null
                || adapter.getData().size() <= 0) {
            return;
        }
        List<InfoNews> infoNews = adapter.getData();
        for (int i = 0, size = infoNews.size(); i < size; i++) {
            InfoNews infoNewsInfo = infoNews.get(i);
            String id = infoNewsInfo.getId();
            int collectionCount = infoNewsInfo.getCommentCount();
            // newsId is the object that equals() is called on, so a null id from the bus would
            // throw here.
            if (newsId.equals(id)) {
                collectionCount++;
                infoNewsInfo.setCommentCount(collectionCount);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Marks only the first matching item as liked and redraws that row. It never clears a like.
     */
    private void markLiked(String id) {
        if (adapter == null
                || adapter.getData() == null
                || adapter.getData().size() <= 0) {
            return;
        }
        List<InfoNews> infoNews = adapter.getData();
        for (int i = 0, size = infoNews.size(); i < size; i++) {
            InfoNews infoNewsInfo = infoNews.get(i);
            if (id.equals(infoNewsInfo.getId())) {
                infoNewsInfo.setLike(true);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    private void observeViewModel() {
        // Both observers are tied to the fragment lifecycle. Results from the presenter arrive
        // through handleRefreshResult and handleLoadMoreResult.
        collectPresenter.refreshData.observe(this, InfoZoneCollectionFragment.this::handleRefreshResult);
        collectPresenter.loadMoreData.observe(this, InfoZoneCollectionFragment.this::handleLoadMoreResult);
    }

    private void bindPageRetry() {
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button shows the loading page again and reloads from the first page.
                showPageLoading();
                collectPresenter.refresh();
            }
        });
    }

    private void handleRefreshResult(LiveDataResult result) {
        // The spinners are stopped before the null check, so a null result still ends the loading
        // state.
        finishLoading();
        if (result == null) {
            return;
        }

        boolean hasData = false;
        if (result.isSuccessed()) {
            List<InfoNews> list = (List<InfoNews>) result.getData();
            // A successful but empty page clears the current adapter data. Load-more and the
            // empty page then depend on what the adapter holds.
            if (list != null && list.size() > 0) {
                for (int i = 0, size = list.size(); i < size; i++) {
                    InfoNews infoNews = list.get(i);
                    // Every incoming item is reset to not gray before the presenter groups the
                    // items by date.
                    infoNews.setGray(false);
                }
                List<InfoNews> dataList = collectPresenter.annotateDates(list);
                adapter.setNewData(dataList);
            } else {
                adapter.setNewData(new ArrayList<>());
            }
            hasData = adapter.getData() != null && adapter.getData().size() > 0;
            // Load-more is turned on only when the adapter holds rows. It starts off in initView.
            setLoadMoreEnabled(hasData);
            if (!hasData) {
                showPageEmpty(AppUtils.getString(R.string.empty_content));
            }
        } else {
            // Integer.MIN_VALUE is handled as "no content" and shows the empty page. Any other
            // error shows the empty page only when the network is up. Offline, it shows the error
            // page with its retry button and keeps the current rows.
            if (result.getErrorCode() == Integer.MIN_VALUE) {
                adapter.setNewData(new ArrayList<>());
                setLoadMoreEnabled(false);
                showPageEmpty(AppUtils.getString(R.string.empty_content));
            } else {
                if (NetWorkUtils.isNetworkAvailable(AppContext.getAppContext())) {
                    adapter.setNewData(new ArrayList<>());
                    setLoadMoreEnabled(false);
                    showPageEmpty(AppUtils.getString(R.string.empty_content));
                } else {
                    showPageError(result.getErrorMsg());
                }
            }
        }
        // Posted after every non-null refresh result, whether it succeeded or failed, so the
        // parent's tab count follows the presenter total.
        LiveEventBus.get("KEY_EVENT_INFO_ZONE_COUNT_"+parentHashCode, Count.class).post(new Count(collectPresenter.getTotalCount(),index));
    }

    private void handleLoadMoreResult(LiveDataResult result) {
        finishLoading();
        if (result == null) {
            return;
        }

        if (result.isSuccessed()) {
            List<InfoNews> list = (List<InfoNews>) result.getData();
            // An empty or null page adds nothing. Completion of the list is signalled only by the
            // error code checked below.
            if (list != null && list.size() > 0) {
                for (int i = 0, size = list.size(); i < size; i++) {
                    InfoNews infoNews = list.get(i);
                    infoNews.setGray(false);
                }
                List<InfoNews> dataList = collectPresenter.annotateDates(list);
                // New rows are appended to the existing list and the whole list is redrawn.
                // replaceData is used only when the adapter has no list.
                if (adapter.getData() == null) {
                    adapter.replaceData(dataList);
                } else {
                    adapter.getData().addAll(dataList);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            // Integer.MAX_VALUE means there are no more pages. Footer state for any other failure
            // is left to finishLoading.
            if (result.getErrorCode() == Integer.MAX_VALUE) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Emits the index of every row whose id equals id, and then always emits -1. It never
     * completes. It reads the adapter list at subscribe time, so the positions are valid only
     * against the list as it was then.
     */
    private Observable<Integer> findPositionById(String id) {

        return Observable.create(new ObservableOnSubscribe<Integer>() {

            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                if (adapter != null
                        && adapter.getData() != null
                        && adapter.getData().size() > 0) {
                    List<InfoNews> news = adapter.getData();
                    InfoNews infoNews;
                    for (int i = 0; i < news.size(); i++) {
                        infoNews = news.get(i);
                        if (id.equals(infoNews.getId())) {
                            emitter.onNext(i);
                        }
                    }
                }
                // Emitted after the matches, or on its own when the list is empty or has no match.
                // For example, ids [a, b, a] with id a emit 0, 2 and then -1.
                emitter.onNext(-1);
            }
        });
    }

    /**
     * The Bundle keys here must match the keys read back in initVM.
     */
    public static InfoZoneCollectionFragment newInstance(String personId,boolean isIndex,int index,int parentHashCode) {
        Bundle bundle = new Bundle();
        bundle.putString("personId", personId);
        bundle.putBoolean("isIndex", isIndex);
        bundle.putInt("index", index);
        bundle.putInt("parentHashCode", parentHashCode);
        InfoZoneCollectionFragment fragment = new InfoZoneCollectionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stops the page loader and both the refresh header and the load-more footer, whichever one
     * started the request.
     */
    private void finishLoading() {
        hidePageLoading();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    /**
     * Only a false value acts: it releases the player. A true value leaves playback to the
     * presenter.
     */
    private void toggleAutoPlay(boolean autoPlay) {
        if (autoPlayPresenter != null && !autoPlay) {
            autoPlayPresenter.releasePlayer();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_info_zone_collection;
    }

    @Override
    public boolean enableLazyData() {
        // With lazy loading on, initData, which shows the loader and starts the first refresh, is
        // left to the base class to schedule.
        return true;
    }

    @Override
    protected void initData() {
        showPageLoading();
        collectPresenter.refresh();

        // The player is bound after recyclerView exists, so initView must have run before this.
        autoPlayPresenter = new AutoPlayPresenter(new InfoPlayInfo());
        autoPlayPresenter.bind(getActivity(), recyclerView);
    }

    @Override
    protected void initView() {
        // The sticky header area is 30dp tall, converted to pixels for this screen.
        int topSpace= DensityUtil.dp2px(getContext(),30);
        goodView=new GoodView(getActivity());
        goodView.setText("+1");
        goodView.setImage(getResources().getDrawable(R.drawable.good_view_icon));
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        initRefreshLayout();
        // Stays off until handleRefreshResult finds rows, so an empty list cannot trigger
        // load-more.
        refreshLayout.setEnableLoadMore(false);
        adapter = new InfoZoneCollectionAdapter(getActivity(), new ArrayList<>(), personId);
        recyclerView.setAdapter(adapter);
        PowerGroupListener linstener = new PowerGroupListener() {

            @Override
            public String getGroupName(int position) {
                // Rows with equal getShowDateForm values share a sticky header. The position must
                // fall inside the adapter list.
                return adapter.getData().get(position).getShowDateForm();
            }

            @Override
            public View getGroupView(int position) {
                return FenlaNorHelper.getGroupView(this, position);
            }

            @Override
            public View createGroupView(int position) {
                //获取组布局view
                View groupView = getLayoutInflater().inflate(R.layout.item_info_zone_group_title, null, false);
                //赋值组布局view的内容
                TextView title =(TextView) groupView.findViewById(R.id.tvTitle);
                // The floating header shows the date text of the row at this position.
                title.setText(adapter.getData().get(position).getShowDateForm());
                return groupView;
            }

            @Override
            public void bindGroupView(View groupView, int position, View nextGroupView) {
                FenlaNorHelper.bindGroupView(this, groupView, position, nextGroupView);
            }

        };
        StickyRecycleviewUtil.attach(recyclerView, topSpace, layoutManager, linstener);
        placeholderView.setBackgroundColor(mContext.getResources().getColor(R.color.grey_f7));
    }

    @Override
    protected void initVM() {
        // The arguments are read before the presenter is fetched, so setCollectFlag receives the
        // real isIndex value rather than the default false.
        super.initVM();
        Bundle arguments = getArguments();
        if (arguments != null) {
            personId = arguments.getString("personId");
            isIndex = arguments.getBoolean("isIndex", false);
            index = arguments.getInt("index");
            parentHashCode = arguments.getInt("parentHashCode");
        }
        collectPresenter = getViewModel(InfoZoneCollectPresenter.class);
        collectPresenter.setCollectFlag(isIndex);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * Removes the row at removeIndex. If no other non-title row shares its date, it also removes
     * that date's title row. For example, in [title A, A1, title B, B1], removing index 3 finds no
     * other non-title row dated B, removes B1, and then removes title B at index 2, leaving [title
     * A, A1]. Out-of-range indexes, including -1, do nothing.
     */
    final void removeNewsAt(int removeIndex) {
        List<InfoNews> infoNewsList = adapter.getData();
        boolean haveSameTimeNews = false;
        if (infoNewsList != null
                && removeIndex >= 0
                && removeIndex < infoNewsList.size()) {
            InfoNews infoNews = infoNewsList.get(removeIndex);
            for (int i = 0; i < infoNewsList.size(); i++) {
                InfoNews data = infoNewsList.get(i);
                // The match uses getShowDate, not the display form used by the sticky headers.
                // isTitle separates the group header rows from the news rows.
                if (data.getShowDate().equals(infoNews.getShowDate())
                        && !data.isTitle()
                        && i != removeIndex) {
                    haveSameTimeNews = true;
                    break;
                }
            }
            if (infoNewsList.contains(infoNews)) {//删除相应的动态
                infoNewsList.remove(infoNews);
            }
            adapter.notifyDataSetChanged();
            if (!haveSameTimeNews) {
                for (int i = 0; i < infoNewsList.size(); i++) {
                    InfoNews data = infoNewsList.get(i);
                    if (data.getShowDate().equals(infoNews.getShowDate())
                            && data.isTitle()) {
                        adapter.remove(i);
                        adapter.notifyItemChanged(i);
                    }
                }
            }
            // When the list becomes empty, the empty page is shown instead of a bare list.
            if (infoNewsList.size()==0) {
                showPageEmpty(AppUtils.getString(R.string.empty_content));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            // Ends pending id lookups, so they cannot change the adapter after the fragment is
            // destroyed.
            disposables.dispose();
        }
        if (autoPlayPresenter != null) {
            // onDetach is called only when initData created the presenter.
            autoPlayPresenter.onDetach();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen always releases the player.
        toggleAutoPlay(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the tab becomes hidden, the player is released. Becoming visible does not start
        // playback here.
        toggleAutoPlay(isVisibleToUser);
    }
}
