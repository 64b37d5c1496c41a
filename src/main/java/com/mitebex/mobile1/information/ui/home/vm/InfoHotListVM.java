/*
 * Builds the hot news feed from two requests, the hot list and the banners, and publishes one
 * combined result. refresh starts both requests with a pending count of 2, and loadMore starts
 * only the hot list with a count of 1. Each callback stores its payload in a field and calls
 * dispatchResults, which publishes only when the count reaches zero. A refresh publishes header
 * blocks and the first page to headerResult and newsList, and later pages go to moreNewsList.
 * loadActRule is a separate request with its own LiveData.
 */
package com.mitebex.mobile1.information.ui.home.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mitebex.mobile1.base.user.bean.ActRule;
import com.mitebex.mobile1.baselib.data.live.CommonBannerInfo;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.data.bean.ResponseListBean;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.config.api.CommonApi;
import com.mitebex.mobile1.information.data.InfoNews;
import com.mitebex.mobile1.information.http.InfoHttpApi;
import com.mitebex.mobile1.information.ui.home.bean.InfoListParam;
import com.mitebex.mobile1.information.ui.home.bean.hot.BulletBlocks;
import com.mitebex.mobile1.information.ui.home.bean.hot.InfoHotHeaderData;
import com.mitebex.mobile1.information.ui.home.bean.hot.InfoHotList;
import com.mitebex.mobile1.information.ui.home.bean.hot.NewsTopBlocks;
import com.mitebex.mobile1.information.ui.home.bean.hot.SpecialBlocks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InfoHotListVM extends BaseViewModel {
    private InfoHttpApi httpApi = new InfoHttpApi();

    private CommonApi commonApi = new CommonApi();

    public MutableLiveData<LiveDataResult<List<InfoNews>>> newsList = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<InfoNews>>> moreNewsList = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<InfoHotHeaderData>> headerResult = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<ActRule>> actRuleResult = new MutableLiveData<>();

    private List<CommonBannerInfo> bannerList;

    private List<BulletBlocks> bulletBlockList;

    private SpecialBlocks specialBlockList;

    /**
     * Recomputed on every publish: it is true when a banner, a bullet block or a special block is
     * present.
     */
    private boolean hasContent = false;

    /**
     * 1-based number of the next page to request; getParams sends it as a string along with the
     * fixed page size of 15.
     */
    protected int pageNum;
    protected int pageSize = 15;

    protected boolean hasMore;
    protected boolean refreshing;

    protected int totalCount;

    private boolean fromCache = false;

    private InfoListParam listParam = new InfoListParam();

    /**
     * Number of replies still awaited for the current refresh or loadMore.
     */
    private int pendingRequests = 0;

    private InfoHotList hotList;

    public InfoHotListVM(@NonNull Application application) {
        super(application);
        pageNum = 1;
    }

    private Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        return params;
    }

    /**
     * Success and failure both end in dispatchResults, so the pending count drops either way. A
     * failure leaves hotList null, which yields no news items.
     */
    private ScopeCallback<InfoHotList> getScopeCallback() {
        return new ScopeCallback<InfoHotList>(this) {

            @Override
            public void onSuccess(InfoHotList responseListBean) {
                hotList = responseListBean;
                dispatchResults();
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                hotList = null;
                dispatchResults();
            }
        };
    }

    // publishes the combined result once every pending request has finished
    private void dispatchResults() {
        // Example: refresh sets the count to 2. The first reply drops it to 1 and publishes
        // nothing, and the second drops it to 0 and publishes, in either order.
        if (--pendingRequests == 0) {
            LiveDataResult<List<InfoNews>> result = new LiveDataResult<>();
            LiveDataResult<InfoHotHeaderData> headerDataLiveDataResult = new LiveDataResult<>();
            List<InfoNews> resultList = new ArrayList<>();
            // The block fields are cleared on every publish, so they hold data only after a
            // refresh. During loadMore, only the banner kept from the last refresh can make
            // hasContent true.
            bulletBlockList = null;
            specialBlockList = null;
            if (hotList != null) {
                // Top blocks go ahead of the news items only on a refresh, so they appear once, at
                // the head of the list.
                if (refreshing) {
                    bulletBlockList = hotList.getBulletBlocks();
                    specialBlockList = hotList.getSpecialBlocks();
                    List<NewsTopBlocks> newsTopBlocks = hotList.getNewsTopBlocks();
                    if (newsTopBlocks != null && newsTopBlocks.size() > 0) {
                        resultList.addAll(newsTopBlocks);
                    }
                }
                ResponseListBean<InfoNews> listBean = hotList.getNews();
                if (listBean != null) {
                    if (listBean.list != null && listBean.list.size() > 0) {
                        // Example: pageNum 1 with totalPage 3 gives hasMore true and pageNum 2. An
                        // empty list leaves both unchanged.
                        hasMore = pageNum < listBean.totalPage;
                        pageNum++;
                        totalCount = listBean.totalCount;
                        resultList.addAll(listBean.list);
                    }
                }
            }
            boolean hasBanner = bannerList != null && !bannerList.isEmpty();
            boolean hasBlock = bulletBlockList != null && !bulletBlockList.isEmpty();
            boolean hasStaticBlock = specialBlockList != null;
            hasContent = hasBanner || hasBlock || hasStaticBlock;
            headerDataLiveDataResult.setData(new InfoHotHeaderData(bannerList, bulletBlockList, specialBlockList));
            // The result is an error only when both the list and the header content are empty.
            // Header content alone still delivers the empty list as data.
            if (!hasContent && resultList.size() <= 0) {
                result.setError(Integer.MIN_VALUE, "暂无数据");
            } else {
                result.setData(resultList);
                // The tag tells observers whether a banner is present.
                result.setTag(hasBanner);
            }
            // A refresh with no header content leaves headerResult unchanged, so observers keep
            // the previous header.
            if (refreshing) {
                if (hasContent) {
                    headerResult.setValue(headerDataLiveDataResult);
                }
                newsList.setValue(result);
            } else {
                moreNewsList.setValue(result);
            }
            // Cleared after publishing, so the next publish counts as a later page unless refresh
            // sets it again.
            refreshing = false;
        }
    }

    public void loadActRule() {
        httpApi.loadActRule(new ScopeCallback<ActRule>(this) {

            @Override
            public void onSuccess(ActRule printActRuleDsc) {
                LiveDataResult<ActRule> result = new LiveDataResult<>();
                result.setData(printActRuleDsc);
                actRuleResult.setValue(result);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<ActRule> result = new LiveDataResult<>();
                result.setError(errorCode, errorMsg);
                actRuleResult.setValue(result);
            }
        });
    }

    public void setListParam(InfoListParam listParam) {
        this.listParam = listParam;
    }

    /**
     * The cache flag and list parameters select the feed; the page number and page size travel in
     * the params map.
     */
    public void load() {
        httpApi.loadHotList(fromCache, listParam.getCategoryId(), listParam.getMediaType(), listParam.getSportType(), listParam.getTargetId(), getParams(), getScopeCallback());
    }

    public void loadBanner() {
        // A banner failure clears bannerList but still counts down, so the feed is published
        // without a banner.
        commonApi.fetchBanners(2, new ScopeCallback<List<CommonBannerInfo>>(this) {

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                bannerList = null;
                dispatchResults();
            }

            @Override
            public void onSuccess(List<CommonBannerInfo> commonBannerInfos) {
                bannerList = commonBannerInfos;
                dispatchResults();
            }
        });
    }

    public void loadMore() {
        if (hasMore) {
            // Only one reply is awaited, because loadMore does not fetch banners.
            pendingRequests = 1;
            load();
        } else {
            LiveDataResult<List<InfoNews>> result = new LiveDataResult<>();
            result.setError(Integer.MAX_VALUE, "已加载全部");
            moreNewsList.setValue(result);
        }
    }

    public void refresh() {
        // Set before starting the requests, since each reply decrements it.
        pendingRequests = 2;
        resentLoadMoreStatus();
        load();
        loadBanner();
    }

    /**
     * Restarts paging at page 1 and marks the next publish as a refresh; hasMore stays false until
     * a page arrives.
     */
    private void resentLoadMoreStatus() {
        pageNum = 1;
        hasMore = false;
        refreshing = true;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }
}
