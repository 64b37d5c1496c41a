/*
 * Builds the community hot feed from three requests (hot circles, best posts and the paged post
 * list) and publishes them together on resultLiveData. refresh starts all three and sets
 * pendingRequests to 3; each completion, success or failure, calls onRequestDone, which emits once
 * the count reaches zero. Items are tagged with view type 0, 1 or 2 and sorted by that type, so
 * circles come before best posts and posts. The post result reaches onPostsLoaded only through the
 * refreshData observer, so observeRefresh must be registered before refresh for the third
 * completion to be counted.
 */
package com.mitebex.mobile1.information.ui.community.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.circle.model.api.CircleApi;
import com.mitebex.mobile1.circle.model.entity.CircleHotItemBean;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.common.utils.NetWorkUtils;
import com.mitebex.mobile1.config.index.IndexCommunityConfig;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.CommunityPost;
import com.mitebex.mobile1.information.ui.community.CommunityBestPost;
import com.mitebex.mobile1.information.ui.community.data.CommunityBestPostList;
import com.mitebex.mobile1.information.ui.community.data.CommunityHotCircle;
import com.mitebex.mobile1.information.ui.community.data.CommunityRecommendBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CommunityHotVM extends CommunityBaseVM {
    private CircleApi circleApi = new CircleApi();
    public LiveDataWrap<Boolean> freezeState = new LiveDataWrap<>();
    /**
     * Collects items from all three requests for the current refresh; refresh replaces it with a
     * new list.
     */
    private List<MultiItemEntity> items = new ArrayList<>();
    public MutableLiveData<LiveDataResult<List<MultiItemEntity>>> resultLiveData = new MutableLiveData<>();
    private boolean fromCache = false;
    /**
     * Counts the refresh requests still outstanding; onRequestDone emits when it reaches zero.
     */
    private int pendingRequests = 0;
    /**
     * Blocks overlapping refreshes until onRequestDone has emitted.
     */
    private boolean refreshing = false;

    public CommunityHotVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
        // fromCache is passed to this post request and to the best-post request, but not to the
        // hot circle request.
        api.getHotPosts(fromCache, getParams(), getScopeCallback());
    }

    @Override
    public void refresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        items = new ArrayList<>();
        // Set before any request is sent, so a callback that completes at once still counts down
        // from 3.
        pendingRequests = 3;
        requestHeaderData();

        super.refresh();
    }

    /**
     * Post items get type 2 so the sort puts them last; a failed post request counts as 200 when a
     * network is available, letting circles and best posts still show, and as -1 with message f_d
     * when offline.
     */
    private void onPostsLoaded(LiveDataResult result) {
        if (result != null && result.isSuccessed()) {
            List<CommunityPost> posts = (List<CommunityPost>)result.getData();
            if (posts != null) {
                ifShowCircleJc(posts);
                for (CommunityPost post : posts) {
                    post.setItemViewType(2);
                    items.add(post);
                }
            }

            onRequestDone(200, "");
        } else {
            if (NetWorkUtils.isNetworkAvailable(AppContext.getAppContext())) {
                onRequestDone(200, "");
            } else {
                onRequestDone(-1, AppUtils.getString(R.string.f_d));
            }
        }
    }

    /**
     * Orders ascending by item type, e.g. a best-post list (1) sorts before a post (2).
     */
    private static int compareByItemType(MultiItemEntity item1, MultiItemEntity item2) {
        return Integer.compare(item1.getItemType(), item2.getItemType());
    }

    /**
     * 获取热门板块、最佳投稿，共享一个最终合并状态变量
     */
    private void requestHeaderData() {
        // 获取热门板块
        ScopeCallback<List<CircleHotItemBean>> homeCircle = new ScopeCallback<List<CircleHotItemBean>>(this) {
            @Override
            public void onSuccess(List<CircleHotItemBean> circleHotDatum) {
                // A null or empty circle list adds no item but still counts as a completed
                // request.
                if (circleHotDatum != null && !circleHotDatum.isEmpty()) {
                    // 热门板块
                    if (!IndexCommunityConfig.isCommunityToggleTwo()){
                        try {
                            Iterator<CircleHotItemBean> it = circleHotDatum.iterator();
                            while (it.hasNext()){
                                CircleHotItemBean bestPost = it.next();
                                if (bestPost != null && !TextUtils.isEmpty(bestPost.circleName) && bestPost.circleName.contains(StringChartEncrypt.getJCai())){
                                    it.remove();
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    } 
                    CommunityHotCircle hotCircle = new CommunityHotCircle();
                    hotCircle.setHotCircleList(circleHotDatum);
                    hotCircle.setItemViewType(0);
                    items.add(hotCircle);
                }
                onRequestDone(200, "");
            }

            @Override
            public void onFailed(int errorCode, String error) {
                onRequestDone(errorCode, error);
            }
        };

        circleApi.getHotCircles(homeCircle);

        // 最佳投稿
        ScopeCallback<CommunityRecommendBean> recommendsCallBack = new ScopeCallback<CommunityRecommendBean>(this) {
            @Override
            public void onSuccess(CommunityRecommendBean recommendBean) {
                // The best-post list is wrapped and added whenever it is not null, even if it is
                // empty.
                if (recommendBean != null) {
                    List<CommunityBestPost> posts = recommendBean.postRecommends;
                    if (posts != null) {
                        if (!IndexCommunityConfig.isCommunityToggleTwo()){
                            try {
                                Iterator<CommunityBestPost> it = posts.iterator();
                                while (it.hasNext()){
                                    CommunityBestPost bestPost = it.next();
                                    if (bestPost != null && !TextUtils.isEmpty(bestPost.circleName) && bestPost.circleName.contains(StringChartEncrypt.getJCai())){
                                        it.remove();
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        CommunityBestPostList bestPostList = new CommunityBestPostList();
                        bestPostList.setBestPosts(posts);
                        bestPostList.setItemViewType(1);
                        items.add(bestPostList);
                    }
                }

                onRequestDone(200, "");
            }

            @Override
            public void onFailed(int errorCode, String error) {
                onRequestDone(errorCode, error);
            }
        };

        api.getRecommendPosts(fromCache, recommendsCallBack);
    }

    /**
     * Reports the error passed by the last request to finish; for example if circles fail but the
     * post request finishes last with 200 and nothing was loaded, the result is error
     * Integer.MIN_VALUE with message v_5.
     */
    private void onRequestDone(int errorCode, String error) {
        pendingRequests--;
        if (pendingRequests != 0) {
            return;
        }

        refreshing = false;
        LiveDataResult<List<MultiItemEntity>> result = new LiveDataResult<>();
        if (!items.isEmpty()) {
            // Collections.sort is stable, so items of the same type keep their arrival order, such
            // as posts in server order.
            Collections.sort(items, (o1, o2) ->  compareByItemType(o1, o2));
            result.setData(items);
        } else {
            if (200 == errorCode) {
                result.setError(Integer.MIN_VALUE, AppUtils.getString(R.string.v_5));
            } else {
                result.setError(errorCode, TextUtils.isEmpty(error) ? AppUtils.getString(R.string.f_d) : error);
            }
        }

        resultLiveData.setValue(result);
    }

    /**
     * Binds the owner and observes refreshed post data.
     */
    public void observeRefresh(LifecycleOwner owner) {
        // Registers onPostsLoaded as the handler for refreshed post pages, tied to the owner's
        // lifecycle.
        setOwner(owner);

        final CommunityHotVM vm = this;
        refreshData.observe(getOwner(), (result -> {
            vm.onPostsLoaded(result);
        }));
    }

    public void refreshFreezeState() {
        // A failed check is ignored, so freezeState keeps its last value.
        api.judgeUserFreeze(new ScopeCallback<Boolean>(this) {
            @Override
            public void onSuccess(Boolean aBoolean) {
                freezeState.setData(aBoolean);
            }

            @Override
            public void onFailed(int errorCode, String error) {
                // Do nothing
            }
        });
    }

    /**
     * Takes effect on the next load or refresh, since each request reads fromCache when it is
     * sent.
     */
    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }
}
