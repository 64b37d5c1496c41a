/*
 * Loads the data for the anchor home screen through one LiveHttpApi and publishes each result,
 * success or error, into its own public holder for observers. Anchor details, groups and search
 * words use MutableLiveData of LiveDataResult, while banners, the sign-up activity, notifications
 * and the unread count use LiveDataWrap. Several loaders treat a missing or empty payload as a
 * failure, so observers get an error result instead of empty data. Marking notifications read
 * always reloads the unread count afterwards.
 */
package com.mitebex.mobile1.main.home.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mitebex.mobile1.baselib.data.RegisterMoneyActivities;
import com.mitebex.mobile1.baselib.data.live.CommonBannerInfo;
import com.mitebex.mobile1.baselib.data.live.data.entity.Anchor;
import com.mitebex.mobile1.baselib.data.live.data.entity.AnchorGroup;
import com.mitebex.mobile1.baselib.data.live.data.entity.LiveSearchPopular;
import com.mitebex.mobile1.baselib.data.live.data.entity.Notification;
import com.mitebex.mobile1.baselib.data.live.data.entity.NotificationCount;
import com.mitebex.mobile1.baselib.data.live.data.entity.NotificationEntity;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.config.anchor.AnchorConfig;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.List;

public class AnchorHomeVM extends BaseViewModel {

    private LiveHttpApi httpApi;

    //主播信息详情
    public MutableLiveData<LiveDataResult<Anchor>> anchorLiveData = new MutableLiveData<>();
    //主播分组信息
    public MutableLiveData<LiveDataResult<List<AnchorGroup>>> anchorGroupsLiveData = new MutableLiveData<>();
    //搜索热词
    public MutableLiveData<LiveDataResult<List<LiveSearchPopular>>> searchPopularLiveData = new MutableLiveData<>();
    //注册送钱活动
    public LiveDataWrap<RegisterMoneyActivities> registerMoneyActivities = new LiveDataWrap<>();
    //轮播图
    public LiveDataWrap<List<CommonBannerInfo>> banners = new LiveDataWrap<>();
    //消息
    public LiveDataWrap<List<Notification>> notifications = new LiveDataWrap<>();
    //未读消息数
    public LiveDataWrap<Integer> unreadCount = new LiveDataWrap<>();

    /**
     * Set by loadAnchorGroups and cleared by its callbacks; it is package-private so
     * AnchorDetailCallback in this package can also clear it.
     */
    boolean loading;

    public AnchorHomeVM(@NonNull Application application) {
        super(application);
        httpApi = new LiveHttpApi();
    }

    public void loadBanners() {
        // Only banners and search words are passed through onScopeStart; the other loaders hand
        // their callback to the API without it. The "7" argument is passed unchanged to
        // getBanners.
        onScopeStart(httpApi.getBanners("7", new ScopeCallback<List<CommonBannerInfo>>(this
        ) {
            @Override
            public void onFailed(int code, String errData) {
                banners.setError(code, TextUtils.isEmpty(errData) ? "网络出了小差，连接失败~" : errData);
            }

            @Override
            public void onSuccess(List<CommonBannerInfo> data) {
                // A null or empty banner list becomes an error with code -1, and the empty message
                // is replaced by the connection-failed text.
                if (data != null && data.size() > 0) {
                    banners.setData(data);
                } else {
                    onFailed(-1, "");
                }
            }
        }));
    }

    public void loadAnchorGroups() {
        // Raised before the request. Both onFailed and onSuccess reset it, and onSuccess with null
        // data resets it again through onFailed.
        loading = true;
        httpApi.getAnchorGroups(new ScopeCallback<List<AnchorGroup>>(this) {
            @Override
            public void onFailed(int code, String errData) {
                loading = false;
                LiveDataResult<List<AnchorGroup>> result = new LiveDataResult<>();
                result.setError(code, TextUtils.isEmpty(errData) ? "网络异常,请稍后再试" : errData);
                anchorGroupsLiveData.setValue(result);
            }

            @Override
            public void onSuccess(List<AnchorGroup> data) {
                loading = false;
                if (data != null) {
                    Logan.log("0xpre", "主播首页从网络获取成功");
                    LiveDataResult<List<AnchorGroup>> result = new LiveDataResult<>();
                    result.setData(data);
                    anchorGroupsLiveData.setValue(result);
                } else {
                    onFailed(-1, "");
                }
            }
        });
    }

    //搜索热词
    public void loadSearchPopular() {
        onScopeStart(httpApi.getSearchPopular(new ScopeCallback<List<LiveSearchPopular>>(this) {
            @Override
            public void onFailed(int code, String errData) {
                LiveDataResult<List<LiveSearchPopular>> result = new LiveDataResult<>();
                // Unlike the other loaders, errData is published as given with no default text,
                // and a null list is published as success.
                result.setError(code, errData);
                searchPopularLiveData.setValue(result);
            }

            @Override
            public void onSuccess(List<LiveSearchPopular> data) {
                LiveDataResult<List<LiveSearchPopular>> result = new LiveDataResult<>();
                result.setData(data);
                searchPopularLiveData.setValue(result);
            }
        }));
    }

    //加载注册送钱活动
    public void loadRegisterMoneyActivities(final boolean show) {
        // When the option is off, no request is made and registerMoneyActivities keeps its
        // previous value.
        if (!AnchorConfig.isAnchorOptionC()) {
            return;
        }
        httpApi.getRegisterMoneyActivities(new ScopeCallback<RegisterMoneyActivities>(this) {
            @Override
            public void onSuccess(RegisterMoneyActivities data) {
                if (data != null) {
                    LiveDataResult<RegisterMoneyActivities> result = new LiveDataResult<>();
                    // The caller's show flag is written into the response object before it is
                    // published.
                    data.setShow(show);
                    result.setData(data);
                    registerMoneyActivities.setValue(result);
                } else {
                    // Null data is reported with code 0, not the -1 used elsewhere in this class.
                    onFailed(0, "");
                }
            }

            @Override
            public void onFailed(int code, String errData) {
                LiveDataResult<RegisterMoneyActivities> result = new LiveDataResult<>();
                RegisterMoneyActivities activities = new RegisterMoneyActivities();
                activities.setShow(false);
                // The published error carries code and errData as received.
                result.setError(code, errData);
                registerMoneyActivities.setValue(result);
            }
        });
    }

    //加载消息
    public void loadNotifications() {
        httpApi.getNotifications(new ScopeCallback<NotificationEntity>(this) {
            @Override
            public void onSuccess(NotificationEntity data) {
                // A null entity, a null list or an empty list all become an error, so an inbox
                // with no messages reaches observers as an error.
                if (data != null && data.getList() != null && !data.getList().isEmpty()) {
                    notifications.setData(data.getList());
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String errData) {
                // The incoming code and message are dropped; every failure publishes -1 with the
                // fixed connection text.
                notifications.setError(-1, "网络出了小差,连接失败~");
            }
        });
    }

    //查询未读消息数
    public void loadUnreadCount() {
        httpApi.getUnreadCount(new ScopeCallback<NotificationCount>(this) {
            @Override
            public void onSuccess(NotificationCount data) {
                // Only a positive count is published as data. A count of 0 goes to onFailed(-1,
                // "") and ends as setError(-1, ""), so observers see an error instead of zero.
                if (data != null && data.getUnreadCount() > 0) {
                    unreadCount.setData(data.getUnreadCount());
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String errData) {
                // The code is always replaced with -1, while errData is passed through.
                unreadCount.setError(-1, errData);
            }
        });
    }

    //消息标记为已读
    public void markNotificationsRead(List<String> ids) {
        // Both outcomes re-query the unread count, so the badge is refreshed whether or not
        // marking succeeded.
        httpApi.markNotificationsRead(ids, new ScopeCallback<String>(this) {
            @Override
            public void onFailed(int code, String errData) {
                loadUnreadCount();
            }

            @Override
            public void onSuccess(String data) {
                loadUnreadCount();
            }
        });
    }

}
