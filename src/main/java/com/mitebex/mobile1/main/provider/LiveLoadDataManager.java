/*
 * Gathers the results of up to four preloaded requests (banner, special zone, hot matches, anchor
 * list) into one list of level-tagged groups, then publishes that list sorted by level through a
 * LiveDataResult. Callers first store request ids through the setters and then call loadData,
 * which registers one Preloader listener for each id above 0. Each callback adds its group while
 * holding the lock on items, counts itself, sets its own id back to 0 and calls notifyIfComplete,
 * which publishes once every registered callback has reported. getLoadState and shouldReadCache
 * report on the current round, and reset clears it along with the paging cursor.
 */
package com.mitebex.mobile1.main.provider;

import com.bfw.lib.preloader.Preloader;
import com.bfw.lib.preloader.entity.PreloaderResult;
import com.bfw.lib.preloader.listener.DataListener;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitebex.mobile1.anchor.AnchorInfo;
import com.mitebex.mobile1.baselib.data.live.CommonBannerInfo;
import com.mitebex.mobile1.baselib.data.live.data.entity.Anchor;
import com.mitebex.mobile1.baselib.data.live.data.entity.AnchorBannerBeanGroup;
import com.mitebex.mobile1.baselib.data.live.data.entity.AnchorHotMatch;
import com.mitebex.mobile1.baselib.data.live.data.entity.AnchorHotMatchGroup;
import com.mitebex.mobile1.baselib.data.live.data.entity.AnchorResponse;
import com.mitebex.mobile1.baselib.data.live.data.entity.AnchorSpecialGroup;
import com.mitebex.mobile1.baselib.data.live.data.entity.AnchorTodayHotGroup;
import com.mitebex.mobile1.baselib.utils.utils.AnchorConstant;
import com.mitebex.mobile1.common.data.bean.LevelComparable;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.skin.SkinUpdateManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 直播 数据加载器
 */
public class LiveLoadDataManager {

    /**
     * volatile is required by the double-checked locking in getInstance, so another thread never
     * sees a reference to an instance that is only partly constructed.
     */
    private static volatile LiveLoadDataManager instance;

    /** 各分组按层级排序 */
    public static Comparator levelComparator = new Comparator<LevelComparable>(){
        @Override
        public int compare(LevelComparable lhs, LevelComparable rhs) {
            // Only the sign of the level difference is returned, so lower levels sort first; for
            // example, levels 3 and 1 give a result of 2, the method returns 1, and the level-3
            // group is placed after the level-1 group.
            int result = lhs.getLevel() - rhs.getLevel();
            if (result > 0) {
                return 1;
            } else if (result < 0) {
                return -1;
            } else {
                return 0;
            }
        }
    };

    // 数据游标
    private boolean hasMore;
    /**
     * The next anchor-list page; each successful anchor-list callback increases it by one, and
     * reset sets it back to 1.
     */
    private int page = 1;
    /**
     * Copied from the most recent successful anchor response and cleared to 0 by reset.
     */
    private int totalCount = 0;
    /**
     * Group list shared by all four callbacks and also used as their lock; loadData and reset
     * clear it, and getItems hands out this same list rather than a copy.
     */
    private List<LevelComparable> items = new ArrayList<>();
    /**
     * Counts failed callbacks in the current round; notifyIfComplete publishes whatever groups
     * arrived, whatever this count is.
     */
    private int failedCount = 0;

    // 本轮预加载是否已开始（至少登记了一个请求），reset 后清除
    private boolean started;

    // 已完成的请求数
    private int completedCount = 0;

    // 本轮登记了监听的请求数
    private int expectedCount = 0;

    // 各预加载请求的 id
    private int bannerRequestId;

    /**
     * An id above 0 makes loadData register a listener for that request; each callback sets its
     * own id back to 0 after use, so a later loadData does not listen to the same preload again.
     */
    private int hotAnchorRequestId;

    private int hotMatchRequestId;

    private int specialRequestId;

    private int anchorResponseRequestId;

    /**
     * Receives either a sorted snapshot of items or an error with code -1 from notifyIfComplete.
     */
    private LiveDataResult<List<MultiItemEntity>> resultLiveData = new LiveDataResult<>();

    public static LiveLoadDataManager getInstance() {
        // The first null check avoids taking the lock once the instance exists, and the second
        // stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (LiveLoadDataManager.class) {
                if (instance == null) {
                    instance = new LiveLoadDataManager();
                }
            }
        }
        return instance;
    }

    /** 轮播图数据 */
    public static void addBannerGroup(List<LevelComparable> result, List<CommonBannerInfo> data) {
        // A banner group is always added, even for null or empty data, in which case it holds an
        // empty list, so the banner slot still appears in the sorted result.
        AnchorBannerBeanGroup bannerGroup = new AnchorBannerBeanGroup();
        bannerGroup.setLevel(AnchorConstant.typeTwo);
        if (data == null || data.isEmpty()) {
            bannerGroup.setBannerBeans(new ArrayList<>());
        } else {
            for (CommonBannerInfo bannerBean: data) {
                if (bannerBean != null) {
                    // The placeholder image is chosen for each non-null bean according to night
                    // mode, and it is set on the caller's own bean objects, which the group then
                    // keeps.
                    if(SkinUpdateManager.getInstance().isNightMode()) {
                        // 当前是处于皮肤下
                        bannerBean.setDefaultResId(R.drawable.icon_default_hor_dark);
                    }
                    else {
                        bannerBean.setDefaultResId(R.drawable.icon_default_hor);
                    }
                }
            }
            bannerGroup.setBannerBeans(data);
        }
        result.add(bannerGroup);
    }

    /** 热门主播 */
    public static void addTodayHotGroup(List<LevelComparable> result, List<AnchorInfo> data) {
        // This always adds a group, holding an empty list when there is no data; loadData only
        // calls it with a non-empty list.
        AnchorTodayHotGroup hotGroup = new AnchorTodayHotGroup();
        hotGroup.setLevel(AnchorConstant.typeThree);
        if (data == null || data.isEmpty()) {
            hotGroup.setHotAnchors(new ArrayList<>());
        } else {
            hotGroup.setHotAnchors(data);
        }
        result.add(hotGroup);
    }

    /** 热门赛事 */
    public static void addHotMatchGroup(List<LevelComparable> result, List<AnchorHotMatch> data) {
        // Any exception thrown while building the group is printed and swallowed, and in that case
        // no hot-match group is added.
        try {
            AnchorHotMatchGroup hotMatchGroup = new AnchorHotMatchGroup();
            hotMatchGroup.setLevel(AnchorConstant.typeZero);
            if (data == null || data.isEmpty()) {
                hotMatchGroup.setHotMatchs(new ArrayList<>());
            } else {
                hotMatchGroup.setHotMatchs(data);
            }
            result.add(hotMatchGroup);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 专区，仅在有数据时添加 */
    public static void addSpecialGroup(List<LevelComparable> result, Anchor data) {
        try {
            // The special group is skipped when there are no banners; if getBannerList returns
            // null, the isEmpty call throws, the catch block handles it, and again no group is
            // added.
            if ((data == null) || data.getBannerList().isEmpty()) {
                return;
            }
            AnchorSpecialGroup specialGroup = new AnchorSpecialGroup();
            specialGroup.setLevel(AnchorConstant.typeOne);
            specialGroup.setSpecials(data.getBannerList());
            result.add(specialGroup);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBannerRequestId(int bannerRequestId) {
        this.bannerRequestId = bannerRequestId;
    }

    public void setHotAnchorRequestId(int hotAnchorRequestId) {
        this.hotAnchorRequestId = hotAnchorRequestId;
    }

    public void setAnchorResponseRequestId(int anchorResponseRequestId) {
        this.anchorResponseRequestId = anchorResponseRequestId;
    }

    public void setHotMatchRequestId(int hotMatchRequestId) {
        this.hotMatchRequestId = hotMatchRequestId;
    }

    public void setSpecialRequestId(int specialRequestId) {
        this.specialRequestId = specialRequestId;
    }

    /** 请求热门数据*/
    public void loadData() {
        // The round counters and list are cleared first, because a previous round's counts would
        // otherwise meet expectedCount too early.
        failedCount = 0;
        completedCount = 0;
        items.clear();

        started = bannerRequestId > 0 || specialRequestId > 0 || hotMatchRequestId > 0
                || anchorResponseRequestId > 0;
        // One is counted for each id above 0; for example, with only the banner and hot-match ids
        // set, expectedCount is 2 and the result is published after the second callback. If every
        // id is 0, no listener is registered and nothing is published.
        expectedCount = (bannerRequestId > 0 ? 1 : 0) + (specialRequestId > 0 ? 1 : 0)
                + (hotMatchRequestId > 0 ? 1 : 0) + (anchorResponseRequestId > 0 ? 1 : 0);
        // The ids are read through the singleton, and this local variable hides the field of the
        // same name.
        int bannerRequestId =  LiveLoadDataManager.getInstance().getBannerRequestId();
        if (bannerRequestId > 0) {
            Preloader.listenData(bannerRequestId, new DataListener<PreloaderResult<List<CommonBannerInfo>>>() {

                @Override
                public void onDataArrived(PreloaderResult<List<CommonBannerInfo>> dataState) {
                    // The list and the counters are changed only while holding the lock on items,
                    // so that callbacks arriving on different threads cannot interleave their
                    // additions and counts.
                    synchronized (items) {
                        if (dataState.isSuccess()) {
                            addBannerGroup(items, dataState.getData());
                        } else {
                            // A failed request still counts as completed below, so one failure
                            // does not stop the others from being published.
                            failedCount ++;
                        }
                        completedCount ++;
                        // 使用完清空bannerRequestId
                        LiveLoadDataManager.getInstance().setBannerRequestId(0);
                        notifyIfComplete();
                    }
                }
            });
        }

        int anchorSpecialId = LiveLoadDataManager.getInstance().getSpecialRequestId();
        if (anchorSpecialId > 0) {
            Preloader.listenData(anchorSpecialId, new DataListener<PreloaderResult<Anchor>>() {
                @Override
                public void onDataArrived(PreloaderResult<Anchor> dataState) {
                    synchronized (items) {
                        if (dataState.isSuccess()) {
                            addSpecialGroup(items, dataState.getData());
                        } else {
                            failedCount ++;
                        }
                        completedCount ++;
                        // 使用完清空RequestId
                        LiveLoadDataManager.getInstance().setSpecialRequestId(0);
                        notifyIfComplete();
                    }
                }
            });
        }

        int hotMatchRequestId = LiveLoadDataManager.getInstance().getHotMatchRequestId();
        if (hotMatchRequestId > 0) {
            Preloader.listenData(hotMatchRequestId, new DataListener<PreloaderResult<List<AnchorHotMatch>>>() {
                @Override
                public void onDataArrived(PreloaderResult<List<AnchorHotMatch>> dataState) {
                    synchronized (items) {
                        if (dataState.isSuccess()) {
                            addHotMatchGroup(items, dataState.getData());
                        } else {
                            failedCount ++;
                        }
                        completedCount ++;
                        // 使用完清空hotMatchRequestId
                        LiveLoadDataManager.getInstance().setHotMatchRequestId(0);
                        notifyIfComplete();
                    }
                }
            });
        }

        int anchorResponse = LiveLoadDataManager.getInstance().getAnchorResponseRequestId();
        if (anchorResponse > 0) {
            Preloader.listenData(anchorResponse, new DataListener<PreloaderResult<AnchorResponse>>() {
                @Override
                public void onDataArrived(PreloaderResult<AnchorResponse> dataState) {
                    synchronized (items) {
                        if (dataState.isSuccess()) {
                            AnchorResponse response = dataState.getData();
                            // The paging cursor is updated under the same lock; for example, with
                            // page 1 and totalPage 3, hasMore becomes true and page becomes 2.
                            hasMore = page < response.totalPage;
                            page ++;
                            totalCount = response.totalCount;
                            // An empty or null anchor list adds no group at all, unlike the banner
                            // group.
                            if (response.list != null && !response.list.isEmpty()) {
                                addTodayHotGroup(items, response.list);
                            }
                        } else {
                            failedCount ++;
                        }
                        completedCount ++;
                        // 使用完需要清空AnchorResponseId
                        LiveLoadDataManager.getInstance().setAnchorResponseRequestId(0);
                        notifyIfComplete();
                    }
                }
            });
        }
    }

    /**
     * Request ids, expectedCount and resultLiveData are left as they are; because started becomes
     * false, getLoadState returns 0 and shouldReadCache returns false until loadData runs again.
     */
    public void reset() {
        started = false;
        items.clear();
        failedCount = 0;
        completedCount = 0;
        page = 1;
        totalCount = 0;
        hasMore = false;
    }

    private void notifyIfComplete() {
        // Results are published only when every callback registered in this round has counted in.
        // A request id that was 0 when loadData ran has no listener and is not waited for.
        if (completedCount == expectedCount) {
            try {
                if (items != null) {
                    // The list is sorted in place and then copied, so observers get a snapshot
                    // that a later loadData or reset clearing items does not empty.
                    Collections.sort(items, levelComparator);
                    ArrayList tempList = new ArrayList<>(items);
                    resultLiveData.setData(tempList);
                } else {
                    resultLiveData.setError(-1, "网络异常");
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception during the sort or publish is turned into the same -1 error as the
                // null case.
                resultLiveData.setError(-1, "网络异常");
            }
        }
    }

    /**
     * 预加载状态：0 未开始，2 已发出请求、尚无结果，3 部分结果已到，4 全部到齐并已发布。
     */
    public int getLoadState() {
        // For example, with expectedCount 3 and completedCount 1 this returns 3; once all three
        // callbacks have reported it returns 4.
        if (!started) {
            return 0;
        }
        if (completedCount >= expectedCount) {
            return 4;
        }
        return completedCount > 0 ? 3 : 2;
    }

    /**
     * 有一轮未被取用的预加载时，推荐页先读它而不是重新请求。
     */
    public boolean shouldReadCache() {
        // started stays true after the round has been published, and only reset clears it.
        return started;
    }

    public int getBannerRequestId() {
        return bannerRequestId;
    }

    /**
     * This is the live list that callbacks change while holding the lock on items, so a caller
     * reading it during a round may see a partial result.
     */
    public List<LevelComparable> getItems() {
        return items;
    }

    public boolean hasItems() {
        return items != null && !items.isEmpty();
    }

    public int getCompletedCount() {
        return completedCount;
    }

    public LiveDataResult<List<MultiItemEntity>> getResultLiveData() {
        return resultLiveData;
    }

    public boolean hasMoreData() {
        return hasMore;
    }

    public int getSpecialRequestId() {
        return specialRequestId;
    }

    public int getHotMatchRequestId() {
        return hotMatchRequestId;
    }

    public int getPage() {
        return page;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getAnchorResponseRequestId() {
        return anchorResponseRequestId;
    }
}
