/*
 * Builds the anchor recommend page from three groups (banners, hot matches and today's hot
 * anchors), and separately loads the user's followed anchors and matches page by page. A recommend
 * round starts in refresh, which either takes a preloaded result from LiveLoadDataManager (polling
 * while it is still loading) or calls restartLoad. restartLoad clears anchors, fetches banners and
 * hot matches together on an io thread, and starts the base refresh; today's hot anchors arrive
 * through refreshData, which setOwner observes with refreshObserver. Both arrivals call
 * notifyResult on the main thread, and only the one that finds all three groups sorts them,
 * publishes to recommendResult and clears the list. Followed data is loaded by loadFocusData,
 * which resets both page counters, and is extended by loadNextAnchorPage and loadNextMatchPage,
 * each posting to its own LiveDataWrap.
 */
package com.mitebex.mobile1.main.home.vm;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitebex.mobile1.baselib.data.live.data.entity.AnchorTodayHotGroup;
import com.mitebex.mobile1.baselib.data.live.data.entity.AnchorHotMatchGroup;
import com.mitebex.mobile1.baselib.data.live.data.entity.AnchorBannerBeanGroup;
import com.mitebex.mobile1.anchor.AnchorInfo;
import com.mitebex.mobile1.anchor.MyFocusBean;
import com.mitebex.mobile1.baselib.data.live.CommonBannerInfo;
import com.mitebex.mobile1.baselib.data.live.data.entity.AnchorHotMatch;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.LifecycleHandler;
import com.mitebex.mobile1.common.data.bean.LevelComparable;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.presenter.LoadMoreVM;
import com.mitebex.mobile1.config.api.CommonApi;
import com.mitebex.mobile1.main.provider.LiveLoadDataManager;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import rxhttp.wrapper.entity.PageList;

public class BaseAnchorRecommendVM extends LoadMoreVM<AnchorInfo> {
    private LiveHttpApi liveApi = new LiveHttpApi();
    private CommonApi commonApi = new CommonApi();
    /**
     * Set through setResultLiveData. The cache path writes to it without a null check, so it must
     * be bound before refresh can reach a finished preload.
     */
    private MutableLiveData<LiveDataResult<List<MultiItemEntity>>> recommendResult;
    /**
     * Groups collected for the round in progress; notifyResult publishes only when it holds
     * exactly three, and then clears it.
     */
    private List<LevelComparable> anchors = new ArrayList<>();
    /**
     * 是否在加载中
     */
    private boolean loading = false;
    
    /**
     * 我的关注
     */
    private int anchorPage = 1;
    /**
     * Page of followed matches last requested, with anchorPage as its counterpart for followed
     * anchors; loadFocusData resets both to 1.
     */
    private int matchPage = 1;
    /**
     * Receives the combined first pages from loadFocusData, and also the error that
     * loadNextAnchorPage posts when no user is logged in.
     */
    public LiveDataWrap<MyFocusBean> focusData = new LiveDataWrap();
    /**
     * 关注主播单独的获取
     */
    public LiveDataWrap<PageList<AnchorInfo>> anchorPageData = new LiveDataWrap<>();
    /**
     * 关注赛事单独的获取
     */
    public LiveDataWrap<PageList<AnchorInfo>> morePageData = new LiveDataWrap<>();
    /**
     * Created only by setOwner with a non-null owner and used to poll the preload, so setOwner
     * must be called before refresh reaches the waiting branch.
     */
    private Handler handler;
    /**
     * Bound to the main looper, so the group applies and the recommend result handling run in
     * posting order on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Polls made since the current cache read began; refresh resets it to 0.
     */
    private int retryCount = 0;
    
    /**
     * 轮询缓存加载状态，超过3次仍未完成则改为从网络加载
     */
    private Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            // The first poll runs 200 ms after refresh and later ones follow 250 ms apart. If the
            // preload never reaches state 4, the fourth poll (about 950 ms in) sees retryCount 4
            // and falls back to the network.
            retryCount++;
            if (LiveLoadDataManager.getInstance().getLoadState() == 4) {
                //完成
                recommendResult.setValue(LiveLoadDataManager.getInstance().getResultLiveData());
                // The base class paging fields take the preload's values so that they match the
                // list just published; reset then drops the preload so it is read only once.
                pageNum = LiveLoadDataManager.getInstance().getPage();
                isEnableLoadMore = LiveLoadDataManager.getInstance().hasMoreData();
                totalCount = LiveLoadDataManager.getInstance().getTotalCount();
                LiveLoadDataManager.getInstance().reset();
            } else if (retryCount > 3) {
                // The preload is given up: dropping it keeps its late answer from being read as
                // the cache by the next recommend page.
                LiveLoadDataManager.getInstance().reset();
                restartLoad();
            } else {
                // Not finished and still under the limit, so the lifecycle-bound handler polls
                // again.
                handler.postDelayed(retryRunnable,250);
            }
        }
    };
    
    public BaseAnchorRecommendVM(@NonNull Application application) {
        super(application);
    }
    
    /**
     * The error's details are not used; the round is still offered to notifyResult, which
     * publishes only if all three groups are present.
     */
    private void onRecommendFailed(ErrorInfo err) {
        notifyResult(false);
    }
    
    /**
     * Package-private so BannerCallback and HotMatchCallback can add to the same list. A source of
     * an earlier round may still answer after reloadRecommend began a new one (or after a round
     * was published and the list cleared): each apply replaces the group of its kind instead of
     * adding one more, so a round always completes with the three groups and never overshoots.
     */
    final void applyBanners(List<CommonBannerInfo> data) {
        anchors.removeIf(AnchorBannerBeanGroup.class::isInstance);
        LiveLoadDataManager.addBannerGroup(anchors, data);
    }
    
    /**
     * Replaces the today-hot group and then tries to finish the round. The success flag only
     * reaches the log, because publishing depends on the group count alone.
     */
    private void handleAnchors(List<AnchorInfo> data, boolean success) {
        anchors.removeIf(AnchorTodayHotGroup.class::isInstance);
        LiveLoadDataManager.addTodayHotGroup(anchors, data);
        notifyResult(success);
    }
    
    /**
     * Follows the same replace-not-add rule as applyBanners, for the hot match group.
     */
    final void applyHotMatches(List<AnchorHotMatch> data) {
        anchors.removeIf(AnchorHotMatchGroup.class::isInstance);
        LiveLoadDataManager.addHotMatchGroup(anchors, data);
    }
    
    /**
     * 清空缓存并重新加载
     */
    private void restartLoad() {
        // Keeps a second round from starting while one is pending. notifyResult clears the flag on
        // each call, including a call that finds the round incomplete.
        if (loading) {
            //已经在加载中了
            return;
        }
        loading = true;
        if (anchors == null) {
            anchors = new ArrayList<>();
        }
        anchors.clear();
        // The list was cleared before either source starts, so no group from the previous round is
        // counted toward three.
        subscribeRecommend();
        super.refresh();
    }
    
    /**
     * Both requests become futures before either is awaited, so they run concurrently. A failed or
     * interrupted request is logged and left null, and the stream does not fail.
     */
    private void fetchRecommend(ObservableEmitter<List<LevelComparable>> it) throws Exception {
        Future<List<CommonBannerInfo>> future =
                commonApi.getBanners(1).toFuture();
        Future<List<AnchorHotMatch>> hotFuture = liveApi.getHotMatches().toFuture();
        List<CommonBannerInfo> banners = null;
        List<AnchorHotMatch> data = null;
        try {
            banners = future.get();
        } catch (ExecutionException | InterruptedException e) {
            Log.e("anchor", "subscribe: ", e);
        }
        try {
            data = hotFuture.get();
        } catch (ExecutionException | InterruptedException e) {
            Log.e("anchor", "subscribe: ", e);
        }
        final List<CommonBannerInfo> bannerResult = banners;
        final List<AnchorHotMatch> hotResult = data;
        // The groups are applied on the main thread, before onRecommendFetched runs there.
        mainHandler.post(() -> {
            applyBanners(bannerResult);
            applyHotMatches(hotResult);
        });
        // This emits the same list object, not a copy. onRecommendFetched ignores the argument and
        // lets notifyResult read anchors itself.
        it.onNext(anchors);
    }
    
    private void onRecommendFetched(List<LevelComparable> d) throws Exception {
        notifyResult(true);
    }
    
    /**
     * Errors go to RecommendErrorCallback, which reaches onRecommendFailed; the subscription is
     * handed to onScopeStart.
     */
    private void subscribeRecommend() {
        onScopeStart(
                Observable.create(this::fetchRecommend)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.from(mainHandler::post))
                        .subscribe(this::onRecommendFetched, new RecommendErrorCallback(this)));
    }
    
    /**
     * Example: if refreshObserver answers first, anchors holds one group, the size check fails and
     * nothing is published. When the banner and hot match groups arrive, the size is 3, so the
     * list is sorted by levelComparator, copied into the result and cleared, and the next round
     * cannot alter the published copy.
     */
    final void notifyResult(boolean isSuccess) {
        Logan.log("0xpre", "onResultBack=" + isSuccess);
        loading = false;
        LiveDataResult result = new LiveDataResult<>();
        try {
            if (anchors == null || anchors.size() != 3) {
                result.setError(-1, "网络异常");
            } else {
                Collections.sort(anchors,
                        LiveLoadDataManager.levelComparator);
                result.setData(new ArrayList<>(anchors));
            }
        } catch (Exception e) {
            // If sorting throws while all three groups are present, the error result is the one
            // that gets published.
            e.printStackTrace();
            result.setError(-1, "网络异常");
        }
        // An incomplete round returns here without clearing, so the groups already applied stay in
        // place until the missing one arrives.
        if (anchors == null || anchors.size() != 3) {
            return;
        }
        anchors.clear();
        Logan.log("0xpre", "主播推荐页获取数据获取成功1");
        // If no LiveData was bound, publishing is skipped, but the list has already been cleared.
        if (recommendResult != null) {
            recommendResult.setValue(result);
        }
    }
    
    /**
     * Exposes the base class's load-more LiveData under this name.
     */
    public MutableLiveData<LiveDataResult<List<AnchorInfo>>> getAnchorLiveData() {
        return loadMoreData;
    }
    
    /**
     * 加载关注赛事的下一页
     */
    public void loadNextMatchPage() {
        // The counter advances before the request and is not rolled back on failure, so the next
        // call asks for the following page.
        matchPage++;
        onScopeStart(liveApi.getFocusMatches(matchPage)
                .subscribe(this::onMoreLoaded, new MoreErrorCallback(this)));
    }
    
    /**
     * 加载关注主播的下一页，未登录时向关注数据发送错误
     */
    public void loadNextAnchorPage() {
        // Without a login the error goes to focusData rather than anchorPageData, and the page
        // counter stays unchanged.
        if (!LoginManager.isLoggedIn()) {
            focusData.postError(-1, "");
            return;
        }
        anchorPage++;
        onScopeStart(liveApi.getFocusAnchors(anchorPage)
                .subscribe(this::onAnchorPageLoaded, new AnchorPageErrorCallback(this)));
    }
    
    /**
     * 从第一页重新加载我的关注数据
     */
    public void loadFocusData() {
        // Both counters return to 1 before fetchFocusData reads them on the io thread. With no
        // observeOn, onFocusLoaded also runs on that thread and posts its result from there.
        anchorPage = 1;
        matchPage = 1;
        onScopeStart(Observable.create(this::fetchFocusData)
                .subscribeOn(Schedulers.io())
                .subscribe(this::onFocusLoaded, new FocusErrorCallback(this)));
    }
    
    private void onMoreLoaded(PageList<AnchorInfo> data) throws Exception {
        morePageData.postData(data);
    }
    
    private void onMoreFailed(ErrorInfo err) throws Exception {
        morePageData.postError(err.getErrorCode(), err.getErrorMsg());
    }
    
    private void onAnchorPageLoaded(PageList<AnchorInfo> data) throws Exception {
        anchorPageData.postData(data);
    }
    
    private void onAnchorPageFailed(ErrorInfo err) throws Exception {
        anchorPageData.postError(err.getErrorCode(), err.getErrorMsg());
    }
    
    /**
     * 同时获取关注主播和关注赛事的数据
     */
    private void fetchFocusData(ObservableEmitter<MyFocusBean> it) throws Exception {
        // Both pages are requested before either is awaited. A failed request becomes null inside
        // MyFocusBean, so observers must handle a missing half.
        Future<PageList<AnchorInfo>> anchorFuture = liveApi.getFocusAnchors(anchorPage).toFuture();
        Future<PageList<AnchorInfo>> matchFuture = liveApi.getFocusMatches(matchPage).toFuture();
        // This local morePageData shadows the field of the same name; the field is not touched
        // here.
        PageList<AnchorInfo> anchorData = null, morePageData = null;
        try {
            anchorData = anchorFuture.get();
        } catch (ExecutionException | InterruptedException e) {
            Log.e("focus", "subscribe: ", e);
        }
        try {
            morePageData = matchFuture.get();
        } catch (ExecutionException | InterruptedException e) {
            Log.e("focus", "subscribe: ", e);
        }
        it.onNext(new MyFocusBean(anchorData, morePageData));
    }
    
    private void onFocusLoaded(MyFocusBean d) throws Exception {
        focusData.postData(d);
    }
    
    private void onFocusFailed(ErrorInfo err) throws Exception {
        focusData.postError(err.getErrorCode(), err.getErrorMsg());
    }
    
    /**
     * 重新加载推荐数据
     */
    public void reloadRecommend() {
        // Unlike restartLoad, this neither checks nor sets loading, so it starts a round even
        // while another is pending.
        if (anchors == null) {
            anchors = new ArrayList<>();
        }
        anchors.clear();
        subscribeRecommend();
        super.refresh();
    }
    
    public void reloadFromNetwork() {
        // Calls load directly, which bypasses refresh, its loading guard and the cache check;
        // isReset, a base class flag, is cleared first.
        isReset = false;
        load();
    }
    
    /**
     * 绑定对于订阅的数据监听
     *
     * @param liveData livedata
     */
    public void setResultLiveData(MutableLiveData<LiveDataResult<List<MultiItemEntity>>> liveData) {
        this.recommendResult = liveData;
    }
    
    @Override
    protected void load() {
        // Asks for the first page with a size of 1000 in a single request; the answer goes to the
        // base class's scope callback.
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "1000");
        liveApi.getAnchorList(map, getScopeCallback());
    }
    
    @Override
    public void refresh() {
        // A pending round takes precedence: refresh does nothing until notifyResult clears
        // loading.
        if (loading) {
            return;
        }
        if (LiveLoadDataManager.getInstance().shouldReadCache()) {
            //需要读取缓存的情况
            retryCount = 0;
            Logan.log("0xpre", "主播推荐页读取缓存");
            // States 2 and 3 are treated as still loading and are polled, state 4 as finished, and
            // any other state falls back to the network.
            if (LiveLoadDataManager.getInstance().getLoadState() == 2
                    || LiveLoadDataManager.getInstance().getLoadState() == 3) {
                //等待读取缓存数据完成
                handler.postDelayed(retryRunnable,200);
            } else if (LiveLoadDataManager.getInstance().getLoadState() == 4) {
                //完成
                recommendResult.setValue(LiveLoadDataManager.getInstance().getResultLiveData());
                pageNum = LiveLoadDataManager.getInstance().getPage();
                isEnableLoadMore = LiveLoadDataManager.getInstance().hasMoreData();
                totalCount = LiveLoadDataManager.getInstance().getTotalCount();
                LiveLoadDataManager.getInstance().reset();
            } else {
                //需要重新从网络读取
                restartLoad();
            }
        } else {
            Logan.log("0xpre", "主播推荐页从网络获取");
            restartLoad();
        }
    }
    
    @Override
    public void setOwner(LifecycleOwner owner) {
        // A null owner leaves refreshData unobserved and handler null. The today-hot group then
        // never arrives, so no recommend round can reach three groups, and the cache cannot be
        // polled.
        if(owner!=null){
            refreshData.observe(owner,refreshObserver);
            handler = new LifecycleHandler(owner);
        }
        LiveLoadDataManager.getInstance().getItems();
    }
    
    private Observer<LiveDataResult<List<AnchorInfo>>> refreshObserver =
            new Observer<LiveDataResult<List<AnchorInfo>>>() {
        @Override
        public void onChanged(LiveDataResult<List<AnchorInfo>> listLiveDataResult) {
            try {
                // A failed or missing result still goes through handleAnchors, with an empty list,
                // so the round is still offered for completion.
                if (listLiveDataResult == null || !listLiveDataResult.isSuccessed()) {
                    handleAnchors(new ArrayList<>(), false);
                } else {
                    handleAnchors(listLiveDataResult.getData(), true);
                }
            } catch (Exception e) {
                e.printStackTrace();
                handleAnchors(new ArrayList<>(), false);
            }
        }
    };
    
    /**
     * These static forwarders let the error callback classes reach the private handlers, which
     * declare Exception; rethrow passes any throwable on unchanged.
     */
    public static void recommendFailed(BaseAnchorRecommendVM vm, ErrorInfo info) {
        try {
            vm.onRecommendFailed(info);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    public static void anchorPageFailed(BaseAnchorRecommendVM vm, ErrorInfo info) {
        try {
            vm.onAnchorPageFailed(info);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    public static void moreFailed(BaseAnchorRecommendVM vm, ErrorInfo info) {
        try {
            vm.onMoreFailed(info);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    public static void focusFailed(BaseAnchorRecommendVM vm, ErrorInfo info) {
        try {
            vm.onFocusFailed(info);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    /**
     * 原样抛出受检异常而不需要声明
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so nothing is checked at run time. The return type
        // only lets callers write throw rethrow(t), so the compiler sees that the path ends there.
        throw (T) thrown;
    }
}
