package com.mitebex.mobile1.common.api.httpapi;

import android.util.Log;
import com.google.gson.Gson;
import com.mitebex.mobile1.anchor.AnchorHotInfo;
import com.mitebex.mobile1.anchor.AnchorInfo;
import com.mitebex.mobile1.baselib.data.Gift;
import com.mitebex.mobile1.baselib.data.RegisterMoneyActivities;
import com.mitebex.mobile1.baselib.data.UserWealth;
import com.mitebex.mobile1.baselib.data.live.ChatUserInfo;
import com.mitebex.mobile1.baselib.data.live.CommonBannerInfo;
import com.mitebex.mobile1.baselib.data.live.GiftPointLive;
import com.mitebex.mobile1.baselib.data.live.GiftPointMatch;
import com.mitebex.mobile1.baselib.data.live.HornBean;
import com.mitebex.mobile1.baselib.data.live.NoticeBean;
import com.mitebex.mobile1.baselib.data.live.data.AnchorContribution;
import com.mitebex.mobile1.baselib.data.live.data.LiveAboutVideo;
import com.mitebex.mobile1.baselib.data.live.data.anchor.data.AnchorRankBean;
import com.mitebex.mobile1.baselib.data.live.data.anchor.entity.MatchInfo;
import com.mitebex.mobile1.baselib.data.live.data.anchor.entity.MatchInfoGroup;
import com.mitebex.mobile1.baselib.data.live.data.entity.Anchor;
import com.mitebex.mobile1.baselib.data.live.data.entity.AnchorAppointment;
import com.mitebex.mobile1.baselib.data.live.data.entity.AnchorDetailEntity;
import com.mitebex.mobile1.baselib.data.live.data.entity.AnchorGroup;
import com.mitebex.mobile1.baselib.data.live.data.entity.AnchorHotMatch;
import com.mitebex.mobile1.baselib.data.live.data.entity.AnchorHotNum;
import com.mitebex.mobile1.baselib.data.live.data.entity.AnchorResponse;
import com.mitebex.mobile1.baselib.data.live.data.entity.AnchorVipSeat;
import com.mitebex.mobile1.baselib.data.live.data.entity.AttentionEntity;
import com.mitebex.mobile1.baselib.data.live.data.entity.AttentionLivingEntity;
import com.mitebex.mobile1.baselib.data.live.data.entity.Audience;
import com.mitebex.mobile1.baselib.data.live.data.entity.BtBalance;
import com.mitebex.mobile1.baselib.data.live.data.entity.BtInfo;
import com.mitebex.mobile1.baselib.data.live.data.entity.BtResultGiftData;
import com.mitebex.mobile1.baselib.data.live.data.entity.BtingInfo;
import com.mitebex.mobile1.baselib.data.live.data.entity.BtingRequest;
import com.mitebex.mobile1.baselib.data.live.data.entity.HotMatchEntity;
import com.mitebex.mobile1.baselib.data.live.data.entity.LiveActivitiesInvite;
import com.mitebex.mobile1.baselib.data.live.data.entity.LiveAd;
import com.mitebex.mobile1.baselib.data.live.data.entity.LiveDetailEntity;
import com.mitebex.mobile1.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.mitebex.mobile1.baselib.data.live.data.entity.LiveSearch;
import com.mitebex.mobile1.baselib.data.live.data.entity.LiveSearchPopular;
import com.mitebex.mobile1.baselib.data.live.data.entity.LuckyBoxGroup;
import com.mitebex.mobile1.baselib.data.live.data.entity.LuckyPkg;
import com.mitebex.mobile1.baselib.data.live.data.entity.NextNoticeMatch;
import com.mitebex.mobile1.baselib.data.live.data.entity.NotificationCount;
import com.mitebex.mobile1.baselib.data.live.data.entity.NotificationEntity;
import com.mitebex.mobile1.baselib.data.live.data.entity.PrivateChateSwitchEntity;
import com.mitebex.mobile1.baselib.data.live.data.entity.VipConfig;
import com.mitebex.mobile1.baselib.data.live.data.itemdata.LoginGift;
import com.mitebex.mobile1.baselib.data.live.data.itemdata.TheHornItem;
import com.mitebex.mobile1.baselib.data.live.data.response.HotMatchResponse;
import com.mitebex.mobile1.baselib.data.match.BarrageList;
import com.mitebex.mobile1.baselib.data.match.ChatTxtColor;
import com.mitebex.mobile1.common.api.BaseApiErrorHandler;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.data.bean.ResponseListBean;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.vm.LiveSearchNewsHandler;
import com.mitebex.mobile1.information.data.ChatRoomIdentity;
import com.mitebex.mobile1.score.data.ExchangeLimit;
import com.mitebex.mobile1.score.data.MatchIndex;
import com.mitebex.mobile1.score.data.MatchItemBean;
import com.rxjava.rxlife.RxLife;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import java.util.List;
import java.util.Map;
import rxhttp.RxHttp;
import rxhttp.wrapper.entity.PageList;
import rxhttp.wrapper.parse.ResponseParser;

/**
 * 直播相关接口。
 * 路径前缀来自隐藏字符串（这里为空），服务端按前缀之后的路径应答。
 */
public class LiveHttpApi extends BaseHttpApi {

    private static final String TAG = "LiveHttpApi";
    private static final Gson GSON = new Gson();

    /** 用户信息（完整地址），{userId} 由调用方替换 */
    public static final String USER_INFO_URL = BaseHttpApi.getBaseUrl() + StringChartEncrypt.url_qiu + "-usercenter/app/user/info/{userId}";

    // 以下路径拼在 getLiveBaseUrl() 后面
    /** 上报当前直播间的比赛 */
    public static final String REPORT_MATCH = "/app/v1/reportMatch";
    /** 背包礼物列表 */
    public static final String LIVE_PACK_PATH = "/app/v1/pack/list";
    /** 发送弹幕 */
    public static final String SEND_BARRAGE_PATH = "/app/v1/barrage/send";
    /** 比赛相关的直播信息 */
    public static final String MATCH_INFO_PATH = "/app/v1/match/info";

    private static final String GET_GIFTS_URL = "/app/v1/getGifts";
    private static final String GET_HOT_MATCHES_URL = "/app/v1/getHotMatches";
    private static final String HOT_MATCH_PAGE_URL = "/app/v1/hotMatch/page";
    private static final String GET_ANCHOR_URL = "/app/v1/getAnchor";
    private static final String GET_FOCUS_ANCHORS_URL = "/app/v1/getFocusAnchors";
    private static final String GET_FOCUS_MATCHES_URL = "/app/v1/getFocusMatches";
    private static final String MATCH_INDEX_URL = "/app/v1/match/index";

    /** 当前查看的比赛的运动类型 */
    public static int currentSportId;
    /** 最近一次请求的类型 */
    public static int requestType;

    /** 最近一次拿到的礼物列表 */
    private static List<Gift> cachedGifts;

    public List<Gift> getCachedGifts() {
        return cachedGifts;
    }

    /** LiveChatVM MatchLiveChatVM：礼物列表，成功后留作缓存 */
    public Disposable getGifts(ScopeCallback<List<Gift>> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_GIFTS_URL))
                .asResponseList(Gift.class)
                .doOnNext(gifts -> cachedGifts = gifts)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** GET url?params，data 为 clazz 的数组 */
    public <T> Disposable getRequestList(String url, Map<String, ?> params, Class<T> clazz, ScopeCallback<List<T>> callback) {
        RxHttp http = getApi(RxHttp.get(url));
        if (params != null) {
            http.addAll(params);
        }
        return http.asResponseList(clazz)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** POST(form) url，data 为 clazz */
    public <T> Disposable postRequest(String url, Map<String, ?> params, Class<T> clazz, ScopeCallback<T> callback) {
        RxHttp http = getApi(RxHttp.postForm(url));
        if (params != null) {
            http.addAll(params);
        }
        return http.asResponse(clazz)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** MatchInfoVM */
    public Disposable requestMatchInfo(String url, Map<String, ?> params, ScopeCallback<MatchInfoGroup> callback) {
        return getApi(RxHttp.get(url))
                .addAll(params)
                .asResponse(MatchInfoGroup.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** LiveProviderImpl BaseAnchorRecommendVM：热门比赛 */
    public Observable<List<AnchorHotMatch>> getHotMatches() {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_HOT_MATCHES_URL))
                .asResponseList(AnchorHotMatch.class);
    }

    /** LiveProviderImpl：主播列表（预加载） */
    public Observable<AnchorResponse> getAnchorList(Map params) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_ANCHOR_LIST_URL))
                .addAll(params)
                .asResponse(AnchorResponse.class);
    }

    /** LiveProviderImpl：直播首页（预加载） */
    public Observable<Anchor> getAnchor() {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_ANCHOR_URL))
                .asResponse(Anchor.class);
    }

    /** BaseAnchorRecommendVM：关注的主播，按页 */
    public Observable<PageList<AnchorInfo>> getFocusAnchors(int pageNum) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_FOCUS_ANCHORS_URL))
                .add("pageNum", pageNum)
                .asParser(new ResponseParser<PageList<AnchorInfo>>() {});
    }

    /** BaseAnchorRecommendVM：关注的比赛的直播，按页 */
    public Observable<PageList<AnchorInfo>> getFocusMatches(int pageNum) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_FOCUS_MATCHES_URL))
                .add("pageNum", pageNum)
                .asParser(new ResponseParser<PageList<AnchorInfo>>() {});
    }

    /** GsVM：比赛的指数 */
    public Observable<List<MatchIndex>> matchIndexObservable(String matchId) {
        return getApi(RxHttp.get(getLiveBaseUrl() + MATCH_INDEX_URL))
                .add("matchId", matchId)
                .asResponseList(MatchIndex.class);
    }

    /** GsVM：比赛信息 */
    public Observable<MatchItemBean> matchInfoObservable(String matchId) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_MATCH_INFO_URL))
                .add("matchId", matchId)
                .asResponse(MatchItemBean.class);
    }

    /** AnchorApplyWebActivity：上传申请资料的图片，data 为文件地址 */
    public Disposable uploadFile(java.io.File file, String fileType, int fileEventType, LifecycleCallback<com.mitebex.mobile1.score.data.FileDataBean> callback) {
        return getUpApi(RxHttp.postForm(getUpBaseUrl()))
                .addFile("file", file)
                .add("type", fileType)
                .add("eventType", fileEventType)
                .asResponse(com.mitebex.mobile1.score.data.FileDataBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** HotMatchFragment：热门比赛页 */
    public Disposable getHotMatches(LifecycleCallback<HotMatchResponse> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + HOT_MATCH_PAGE_URL))
                .asResponse(HotMatchResponse.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    private static final String LIVE_SEARCH_URL = "/app/v1/liveSearch";

    /** 直播搜索，type 为结果类型；给了 newsHandler 时按它过滤结果里的资讯 */
    public Disposable liveSearch(String keyword, String type, LiveSearchNewsHandler newsHandler, ScopeCallback<LiveSearch> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + LIVE_SEARCH_URL))
                .add("keyword", keyword)
                .add("type", type)
                .asResponse(LiveSearch.class)
                .map(live -> {
                    if (newsHandler != null) {
                        live.setNewsList(newsHandler.filterNews(live));
                    }
                    return live;
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    private static final String GET_ANCHOR_DETAIL_URL = "/app/v1/getAnchorDetail";
    private static final String FOLLOW_ANCHOR_URL = "/app/v1/followAnchor";
    private static final String UNFOLLOW_ANCHOR_URL = "/app/v1/unfollowAnchor";
    private static final String GET_ATTENTION_LIVING_URL = "/app/v1/getAttentionLiving";
    private static final String GET_ATTENTION_LIST_URL = "/app/v1/getAttentionList";
    private static final String INSPECTION_URL = "/app/v1/inspection";
    private static final String DELETE_CHAT_MESSAGES_URL = "/app/v1/deleteChatMessages";
    private static final String GET_CHAT_USER_INFO_URL = "/app/v1/getChatUserInfo";
    private static final String MANAGE_CHAT_ROOM_USER_URL = "/app/v1/manageChatRoomUser";
    private static final String BLOCK_CHAT_USER_URL = "/app/v1/blockChatUser";
    private static final String REQUEST_HORN_INFO_URL = "/app/v1/requestHornInfo";
    private static final String SEND_HORN_MSG_URL = "/app/v1/sendHornMsg";
    private static final String REQUEST_LIVE_NOTICE_URL = "/app/v1/requestLiveNotice";
    private static final String GET_VIP_CONFIG_URL = "/app/v1/getVipConfig";
    private static final String REQUEST_CHAT_COLORS_URL = "/app/v1/requestChatColors";
    private static final String GET_CHAT_ROOM_IDENTITY_URL = "/app/v1/getChatRoomIdentity";
    private static final String REQUEST_VIP_DATA_URL = "/app/v1/requestVipData";
    private static final String GET_ANCHOR_APPLY_STATUS_URL = "/app/v1/getAnchorApplyStatus";
    private static final String GET_ANCHOR_APPLY_RESULT_URL = "/app/v1/getAnchorApplyResult";
    private static final String GET_SEARCH_POPULAR_URL = "/app/v1/getSearchPopular";
    private static final String LOAD_INIT_DATA_URL = "/app/v1/loadInitData";
    private static final String GET_USER_WEALTH_URL = "/app/v1/getUserWealth";
    private static final String GET_HOT_MATCH_LIST_URL = "/app/v1/getHotMatchList";
    private static final String GET_BANNERS_URL = "/app/v1/getBanners";
    private static final String GET_ANCHOR_GROUPS_URL = "/app/v1/getAnchorGroups";
    private static final String GET_REGISTER_MONEY_ACTIVITIES_URL = "/app/v1/getRegisterMoneyActivities";
    private static final String GET_NOTIFICATIONS_URL = "/app/v1/getNotifications";
    private static final String GET_UNREAD_COUNT_URL = "/app/v1/getUnreadCount";
    private static final String MARK_NOTIFICATIONS_READ_URL = "/app/v1/markNotificationsRead";
    private static final String GET_LOGIN_GIFTS_URL = "/app/v1/getLoginGifts";
    private static final String SEND_VOICE_VERIFY_CODE_URL = "/app/v1/sendVoiceVerifyCode";
    private static final String SEND_SMS_VERIFY_CODE_URL = "/app/v1/sendSmsVerifyCode";
    private static final String GET_ANCHOR_LIST_URL = "/app/v1/getAnchorList";
    private static final String GET_ANCHOR_HOT_INFO_URL = "/app/v1/getAnchorHotInfo";
    private static final String GET_ANCHOR_INFO_URL = "/app/v1/getAnchorInfo";
    private static final String PLACE_BTING_URL = "/app/v1/placeBting";
    private static final String GET_MATCH_INFO_URL = "/app/v1/getMatchInfo";
    private static final String RESERVE_DIRECTLY_URL = "/app/v1/reserveDirectly";
    private static final String RESERVE_WITH_ANCHOR_URL = "/app/v1/reserveWithAnchor";
    private static final String GET_ANCHOR_APPOINTMENTS_URL = "/app/v1/getAnchorAppointments";
    private static final String GET_INVITE_ACTIVITIES_URL = "/app/v1/getInviteActivities";
    private static final String SUBMIT_INVITE_URL = "/app/v1/submitInvite";
    private static final String EXCHANGE_URL = "/app/v1/exchange";
    private static final String GET_EXCHANGE_LIMIT_URL = "/app/v1/getExchangeLimit";
    private static final String GET_LIVE_DETAIL_URL = "/app/v1/getLiveDetail";
    private static final String GET_ANCHOR_STATUS_URL = "/app/v1/getAnchorStatus";
    private static final String PREPARE_LIVE_DETAIL_V4_URL = "/app/v1/prepareLiveDetailV4";
    private static final String CANCEL_BET_URL = "/app/v1/cancelBet";
    private static final String GET_BET_RECORDS_URL = "/app/v1/getBetRecords";
    private static final String GET_LUCKY_PKG_LIST_URL = "/app/v1/getLuckyPkgList";
    private static final String GRAB_LUCKY_PKG_URL = "/app/v1/grabLuckyPkg";
    private static final String SEND_LUCKY_PKG_URL = "/app/v1/sendLuckyPkg";
    private static final String GET_NEXT_NOTICE_MATCH_URL = "/app/v1/getNextNoticeMatch";
    private static final String GET_MATCH_LIVE_LIST_URL = "/app/v1/getMatchLiveList";
    private static final String GET_MY_RESERVATIONS_URL = "/app/v1/getMyReservations";
    private static final String ADD_RESERVATION_URL = "/app/v1/addReservation";
    private static final String CANCEL_RESERVATION_URL = "/app/v1/cancelReservation";
    private static final String GET_ANCHOR_VIP_SEATS_URL = "/app/v1/getAnchorVipSeats";
    private static final String GET_HORN_LIST_URL = "/app/v1/getHornList";
    private static final String GET_LUCKY_BOX_GROUP_URL = "/app/v1/getLuckyBoxGroup";
    private static final String RECEIVE_LUCKY_BOX_URL = "/app/v1/receiveLuckyBox";
    private static final String REQUEST_LUCKY_BOX_BY_TYPE_URL = "/app/v1/requestLuckyBoxByType";
    private static final String GET_ANCHOR_RANK_URL = "/app/v1/getAnchorRank";
    private static final String GET_ANCHOR_RANK_BOARD_URL = "/app/v1/getAnchorRankBoard";
    private static final String GET_PRIMARY_CONTRIBUTION_RANK_URL = "/app/v1/getPrimaryContributionRank";
    private static final String GET_SECONDARY_CONTRIBUTION_RANK_URL = "/app/v1/getSecondaryContributionRank";
    private static final String REGISTER_ACTIVITY_URL = "/app/v1/registerActivity";
    private static final String REQUEST_ANCHOR_HOT_NUM_URL = "/app/v1/requestAnchorHotNum";
    private static final String GET_FANS_RANK_URL = "/app/v1/getFansRank";
    private static final String PREPARE_LIVE_DETAIL_URL = "/app/v1/prepareLiveDetail";
    private static final String GET_LIVE_AD_URL = "/app/v1/getLiveAd";
    private static final String GET_BT_INFO_LIST_URL = "/app/v1/getBtInfoList";
    private static final String GET_BT_RESULT_GIFT_URL = "/app/v1/getBtResultGift";
    private static final String GET_PRIVATE_CHAT_SWITCH_URL = "/app/v1/getPrivateChatSwitch";
    private static final String PRELOAD_LIVE_CONFIG_URL = "/app/v1/preloadLiveConfig";
    private static final String GET_ONLINE_COUNT_URL = "/app/v1/getOnlineCount";
    private static final String REPORT_WATCH_TIME_URL = "/app/v1/reportWatchTime";
    private static final String REQUEST_BARRAGE_LIST_URL = "/app/v1/requestBarrageList";
    private static final String POST_LIVE_REQUEST_URL = "/app/v1/postLiveRequest";
    private static final String REQUEST_CHAT_ACTION_URL = "/app/v1/requestChatAction";
    private static final String SEND_GIFT_URL = "/app/v1/sendGift";
    private static final String SEND_LIVE_MESSAGE_URL = "/app/v1/sendLiveMessage";
    private static final String GET_AUDIENCE_LIST_URL = "/app/v1/getAudienceList";
    private static final String GET_ABOUT_VIDEOS_URL = "/app/v1/getAboutVideos";
    private static final String PLACE_BET_URL = "/app/v1/placeBet";
    private static final String GET_BT_BALANCE_URL = "/app/v1/getBtBalance";
    private static final String GET_BT_INFO_URL = "/app/v1/getBtInfo";
    private static final String REQUEST_ANCHOR_LINK_URL = "/app/v1/requestAnchorLink";
    private static final String REQUEST_ANCHOR_LINK_BY_TAG_URL = "/app/v1/requestAnchorLinkByTag";
    private static final String FETCH_LIVE_CONFIG_URL = "/app/v1/fetchLiveConfig";

    /** 调用方：PersonalHomepageActivity */
    public Disposable getAnchorDetail(String userId, LifecycleCallback<AnchorDetailEntity> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_ANCHOR_DETAIL_URL))
                .add("userId", userId)
                .asResponse(AnchorDetailEntity.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AnchorRankFansVM、LiveSearchResultAnchorVM、LiveSearchResultComplexVM */
    public Disposable followAnchor(String followedRid, ApiCallback<String> callback) {
        return getApi(RxHttp.postForm(getLiveBaseUrl() + FOLLOW_ANCHOR_URL))
                .add("followedRid", followedRid)
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：MatchInfoVM、MyAnchorListVM、MyAnchorVM */
    public Disposable unfollowAnchor(String unfollowedUserRid, ApiCallback<String> callback) {
        return getApi(RxHttp.postForm(getLiveBaseUrl() + UNFOLLOW_ANCHOR_URL))
                .add("unfollowedUserRid", unfollowedUserRid)
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：MyAnchorVM */
    public Disposable getAttentionLiving(ScopeCallback<AttentionLivingEntity> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_ATTENTION_LIVING_URL))
                .asResponse(AttentionLivingEntity.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：MyAnchorListVM、MyAnchorVM */
    public Disposable getAttentionList(long userId, ScopeCallback<List<AttentionEntity>> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_ATTENTION_LIST_URL))
                .add("userId", userId)
                .asResponseList(AttentionEntity.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：CheckInspectionManager */
    public Disposable inspection(String contentType1, String content, LifecycleCallback<String> callback) {
        return getApi(RxHttp.postForm(getLiveBaseUrl() + INSPECTION_URL))
                .add("contentType1", contentType1)
                .add("content", content)
                .asString()
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：TopicChatMuteVM */
    public Disposable deleteChatMessages(Object userId, String deleteUserId, String roomId, String msgIds, Object count, String msg, ScopeCallback<String> callback) {
        return getApi(RxHttp.postForm(getLiveBaseUrl() + DELETE_CHAT_MESSAGES_URL))
                .add("userId", userId)
                .add("deleteUserId", deleteUserId)
                .add("roomId", roomId)
                .add("msgIds", msgIds)
                .add("count", count)
                .add("msg", msg)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：TopicChatMuteVM */
    public Disposable getChatUserInfo(String targetUserId, String roomId, ScopeCallback<ChatUserInfo> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_CHAT_USER_INFO_URL))
                .add("targetUserId", targetUserId)
                .add("roomId", roomId)
                .asResponse(ChatUserInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：TopicChatMuteVM */
    public Disposable manageChatRoomUser(String roomId, String settingUserId, String type, Object userId, String msg, String time, ScopeCallback<String> callback) {
        return getApi(RxHttp.postForm(getLiveBaseUrl() + MANAGE_CHAT_ROOM_USER_URL))
                .add("roomId", roomId)
                .add("settingUserId", settingUserId)
                .add("type", type)
                .add("userId", userId)
                .add("msg", msg)
                .add("time", time)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：TopicChatMuteVM */
    public Disposable blockChatUser(String userId, String targetUserId, ScopeCallback<String> callback) {
        return getApi(RxHttp.postForm(getLiveBaseUrl() + BLOCK_CHAT_USER_URL))
                .add("userId", userId)
                .add("targetUserId", targetUserId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：LiveChatVM、TopicChatVM */
    public Disposable requestHornInfo(ScopeCallback<List<HornBean>> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + REQUEST_HORN_INFO_URL))
                .asResponseList(HornBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：LiveChatVM、TopicChatVM */
    public Disposable sendHornMsg(String anchorId, String articleId, String chatId, String content, String replyUserId, String replyNickName, LifecycleCallback<List<HornBean>> callback) {
        return getApi(RxHttp.postForm(getLiveBaseUrl() + SEND_HORN_MSG_URL))
                .add("anchorId", anchorId)
                .add("articleId", articleId)
                .add("chatId", chatId)
                .add("content", content)
                .add("replyUserId", replyUserId)
                .add("replyNickName", replyNickName)
                .asResponseList(HornBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：LiveChatVM、MobileLiveInfoVM、TopicChatVM */
    public Disposable requestLiveNotice(ScopeCallback<NoticeBean> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + REQUEST_LIVE_NOTICE_URL))
                .asResponse(NoticeBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：LiveChatVM、MatchLiveChatVM、TopicChatVM */
    public Disposable getVipConfig(ScopeCallback<VipConfig> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_VIP_CONFIG_URL))
                .asResponse(VipConfig.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：LiveChatVM、TopicChatVM */
    public Disposable requestChatColors(ScopeCallback<ChatTxtColor> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + REQUEST_CHAT_COLORS_URL))
                .asResponse(ChatTxtColor.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：LiveChatVM、MatchLiveChatVM、TopicChatVM */
    public Disposable getChatRoomIdentity(String userId, String roomId, ScopeCallback<ChatRoomIdentity> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_CHAT_ROOM_IDENTITY_URL))
                .add("userId", userId)
                .add("roomId", roomId)
                .asResponse(ChatRoomIdentity.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：VipDataVM */
    public Disposable requestVipData(String anchorId, String chatId, String vipId, ScopeCallback<String> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + REQUEST_VIP_DATA_URL))
                .add("anchorId", anchorId)
                .add("chatId", chatId)
                .add("vipId", vipId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AnchorApplyProvider */
    public Disposable getAnchorApplyStatus(LifecycleCallback<String> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_ANCHOR_APPLY_STATUS_URL))
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AnchorApplyResultVM */
    public Disposable getAnchorApplyResult(ScopeCallback<String> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_ANCHOR_APPLY_RESULT_URL))
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AnchorHomeVM、LiveSearchVM */
    public Disposable getSearchPopular(ScopeCallback<List<LiveSearchPopular>> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_SEARCH_POPULAR_URL))
                .asResponseList(LiveSearchPopular.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AnchorHomeFragment */
    public Disposable loadInitData() {
        return getApi(RxHttp.get(getLiveBaseUrl() + LOAD_INIT_DATA_URL))
                .asString()
                .subscribe(data -> Log.d(TAG, "loadInitData: " + data), error -> Log.w(TAG, "loadInitData failed", error));
    }

    /** 调用方：AnchorHomeFragment、MatchLiveChatVM、PCLiveVM */
    public Disposable getUserWealth(ApiCallback<UserWealth> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_USER_WEALTH_URL))
                .asResponse(UserWealth.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：FootballListFragment */
    public Disposable getHotMatchList(Object sportType, LifecycleCallback<List<HotMatchEntity>> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_HOT_MATCH_LIST_URL))
                .add("sportType", sportType)
                .asResponseList(HotMatchEntity.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AdvertisingVM、AnchorHomeVM */
    public Disposable getBanners(String type, ScopeCallback<List<CommonBannerInfo>> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_BANNERS_URL))
                .add("type", type)
                .asResponseList(CommonBannerInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AnchorHomeVM */
    public Disposable getAnchorGroups(ScopeCallback<List<AnchorGroup>> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_ANCHOR_GROUPS_URL))
                .asResponseList(AnchorGroup.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AnchorHomeVM、LiveInputVM、LivePromotionVM */
    public Disposable getRegisterMoneyActivities(ScopeCallback<RegisterMoneyActivities> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_REGISTER_MONEY_ACTIVITIES_URL))
                .asResponse(RegisterMoneyActivities.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AnchorHomeVM */
    public Disposable getNotifications(ScopeCallback<NotificationEntity> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_NOTIFICATIONS_URL))
                .asResponse(NotificationEntity.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AnchorHomeVM */
    public Disposable getUnreadCount(ScopeCallback<NotificationCount> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_UNREAD_COUNT_URL))
                .asResponse(NotificationCount.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AnchorHomeVM */
    public Disposable markNotificationsRead(List<String> ids, ScopeCallback<String> callback) {
        return getApi(RxHttp.postForm(getLiveBaseUrl() + MARK_NOTIFICATIONS_READ_URL))
                .add("ids", ids)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AnchorRecommendVM */
    public Disposable getLoginGifts(ScopeCallback<List<LoginGift>> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_LOGIN_GIFTS_URL))
                .asResponseList(LoginGift.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AnchorRecommendVM */
    public Disposable sendVoiceVerifyCode(String phoneNum, LifecycleCallback<String> callback) {
        return getApi(RxHttp.postForm(getLiveBaseUrl() + SEND_VOICE_VERIFY_CODE_URL))
                .add("phoneNum", phoneNum)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AnchorRecommendVM */
    public Disposable sendSmsVerifyCode(String phoneNum, LifecycleCallback<String> callback) {
        return getApi(RxHttp.postForm(getLiveBaseUrl() + SEND_SMS_VERIFY_CODE_URL))
                .add("phoneNum", phoneNum)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AnchorLiveVM.kt、BaseAnchorRecommendVM */
    public Disposable getAnchorList(Map<String, ?> map, ScopeCallback<ResponseListBean<AnchorInfo>> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_ANCHOR_LIST_URL))
                .addAll(map)
                .asParser(new ResponseParser<ResponseListBean<AnchorInfo>>() {})
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AnchorLiveVM.kt */
    public Disposable getAnchorHotInfo(Object tournamentId, ScopeCallback<AnchorHotInfo> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_ANCHOR_HOT_INFO_URL))
                .add("tournamentId", tournamentId)
                .asResponse(AnchorHotInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AnchorDetailProvider */
    public Disposable getAnchorInfo(String uid, LifecycleCallback callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_ANCHOR_INFO_URL))
                .add("uid", uid)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：GsVM */
    public Disposable placeBting(BtingRequest request, LifecycleCallback<Object> callback) {
        return getApi(RxHttp.postJson(getLiveBaseUrl() + PLACE_BTING_URL))
                .addAll(GSON.toJson(request))
                .asResponse(Object.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：GsVM、LiveMatchDetailVM */
    public Disposable getMatchInfo(String matchId, ScopeCallback<MatchItemBean> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_MATCH_INFO_URL))
                .add("matchId", matchId)
                .asResponse(MatchItemBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AnchorReservationVM */
    public Disposable reserveDirectly(String matchId, ApiCallback<String> callback) {
        return getApi(RxHttp.postForm(getLiveBaseUrl() + RESERVE_DIRECTLY_URL))
                .add("matchId", matchId)
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AnchorReservationVM */
    public Disposable reserveWithAnchor(String matchId, String anchorId, ApiCallback<String> callback) {
        return getApi(RxHttp.postForm(getLiveBaseUrl() + RESERVE_WITH_ANCHOR_URL))
                .add("matchId", matchId)
                .add("anchorId", anchorId)
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AnchorReservationVM */
    public Disposable getAnchorAppointments(String anchorId, ApiCallback<List<AnchorAppointment>> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_ANCHOR_APPOINTMENTS_URL))
                .add("anchorId", anchorId)
                .asResponseList(AnchorAppointment.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：LiveActivitiesInviteVM */
    public Disposable getInviteActivities(Object link, ScopeCallback<List<LiveActivitiesInvite>> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_INVITE_ACTIVITIES_URL))
                .add("link", link)
                .asResponseList(LiveActivitiesInvite.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：LiveActivitiesInviteVM */
    public Disposable submitInvite(String activityId, String id, LifecycleCallback<String> callback) {
        return getApi(RxHttp.postForm(getLiveBaseUrl() + SUBMIT_INVITE_URL))
                .add("activityId", activityId)
                .add("id", id)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：GsExchangeVM */
    public Disposable exchange(String id, String num, LifecycleCallback<Object> callback) {
        return getApi(RxHttp.postForm(getLiveBaseUrl() + EXCHANGE_URL))
                .add("id", id)
                .add("num", num)
                .asResponse(Object.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：GsExchangeVM */
    public Disposable getExchangeLimit(LifecycleCallback<ExchangeLimit> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_EXCHANGE_LIMIT_URL))
                .asResponse(ExchangeLimit.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AnchorInfoNewVM */
    public Disposable getLiveDetail(String storeId, ScopeCallback<LiveDetailEntity> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_LIVE_DETAIL_URL))
                .add("storeId", storeId)
                .asResponse(LiveDetailEntity.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AnchorInfoNewVM */
    public Disposable getAnchorStatus(String userId, ScopeCallback callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_ANCHOR_STATUS_URL))
                .add("userId", userId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AnchorInfoNewVM */
    public Disposable prepareLiveDetailV4() {
        return getApi(RxHttp.get(getLiveBaseUrl() + PREPARE_LIVE_DETAIL_V4_URL))
                .asString()
                .subscribe(data -> Log.d(TAG, "prepareLiveDetailV4: " + data), error -> Log.w(TAG, "prepareLiveDetailV4 failed", error));
    }

    /** 调用方：AnchorInfoNewVM、MobileLiveVM、PCLiveVM */
    public Disposable getLiveDetail(String anchorId, Long uid, String type, ScopeCallback<LiveDetailEntityV4> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_LIVE_DETAIL_URL))
                .add("anchorId", anchorId)
                .add("uid", uid)
                .add("type", type)
                .asResponse(LiveDetailEntityV4.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：GsRecordVM */
    public Disposable cancelBet(String orderNo, LifecycleCallback<Object> callback) {
        return getApi(RxHttp.postForm(getLiveBaseUrl() + CANCEL_BET_URL))
                .add("orderNo", orderNo)
                .asResponse(Object.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：GsRecordVM */
    public Disposable getBetRecords(Map<String, ?> params, LifecycleCallback<PageList<BtingInfo>> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_BET_RECORDS_URL))
                .addAll(params)
                .asParser(new ResponseParser<PageList<BtingInfo>>() {})
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：LuckyPkgVM */
    public Disposable getLuckyPkgList(String roomId, ScopeCallback<List<LuckyPkg>> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_LUCKY_PKG_LIST_URL))
                .add("roomId", roomId)
                .asResponseList(LuckyPkg.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：LuckyPkgVM */
    public Disposable grabLuckyPkg(Object roomId, Object luckyPkgId, ScopeCallback<String> callback) {
        return getApi(RxHttp.postForm(getLiveBaseUrl() + GRAB_LUCKY_PKG_URL))
                .add("roomId", roomId)
                .add("luckyPkgId", luckyPkgId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：LuckyPkgVM */
    public Disposable sendLuckyPkg(Object roomId, Object chatId, Object anchorId, Object amount, Object num, Object subType, Object type, ScopeCallback<String> callback) {
        return getApi(RxHttp.postForm(getLiveBaseUrl() + SEND_LUCKY_PKG_URL))
                .add("roomId", roomId)
                .add("chatId", chatId)
                .add("anchorId", anchorId)
                .add("amount", amount)
                .add("num", num)
                .add("subType", subType)
                .add("type", type)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：LiveOfflineVM */
    public Disposable getNextNoticeMatch(String currentLiveRoomId, ScopeCallback<NextNoticeMatch> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_NEXT_NOTICE_MATCH_URL))
                .add("currentLiveRoomId", currentLiveRoomId)
                .asResponse(NextNoticeMatch.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AnchorMatchVM */
    public Disposable getMatchLiveList(String matchId, ScopeCallback<List<AnchorInfo>> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_MATCH_LIVE_LIST_URL))
                .add("matchId", matchId)
                .asResponseList(AnchorInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：MyReservationVM */
    public Disposable getMyReservations(Map<String, ?> params, ScopeCallback<ResponseListBean<MatchInfo>> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_MY_RESERVATIONS_URL))
                .addAll(params)
                .asParser(new ResponseParser<ResponseListBean<MatchInfo>>() {})
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：MyReservationVM */
    public Disposable addReservation(String matchId, LifecycleCallback<String> callback) {
        return getApi(RxHttp.postForm(getLiveBaseUrl() + ADD_RESERVATION_URL))
                .add("matchId", matchId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：MyReservationVM */
    public Disposable cancelReservation(String matchId, LifecycleCallback<String> callback) {
        return getApi(RxHttp.postForm(getLiveBaseUrl() + CANCEL_RESERVATION_URL))
                .add("matchId", matchId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AnchorVipSeatVM */
    public Disposable getAnchorVipSeats(String anchorId, Map<String, ?> params, ScopeCallback<ResponseListBean<AnchorVipSeat>> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_ANCHOR_VIP_SEATS_URL))
                .add("anchorId", anchorId)
                .addAll(params)
                .asParser(new ResponseParser<ResponseListBean<AnchorVipSeat>>() {})
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：HornVM */
    public Disposable getHornList(Map<String, ?> params, ScopeCallback<ResponseListBean<TheHornItem>> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_HORN_LIST_URL))
                .addAll(params)
                .asParser(new ResponseParser<ResponseListBean<TheHornItem>>() {})
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：LuckyBoxPresenter */
    public Disposable getLuckyBoxGroup(String uid, ScopeCallback<LuckyBoxGroup> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_LUCKY_BOX_GROUP_URL))
                .add("uid", uid)
                .asResponse(LuckyBoxGroup.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：LuckyBoxPresenter */
    public Disposable receiveLuckyBox(String uid, String id, ScopeCallback<String> callback) {
        return getApi(RxHttp.postForm(getLiveBaseUrl() + RECEIVE_LUCKY_BOX_URL))
                .add("uid", uid)
                .add("id", id)
                .asString()
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：LuckyBoxPresenter */
    public Disposable requestLuckyBoxByType(String uid, int actType, LifecycleCallback<String> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + REQUEST_LUCKY_BOX_BY_TYPE_URL))
                .add("uid", uid)
                .add("actType", actType)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AnchorRankVM */
    public Disposable getAnchorRank(String anchorId, ScopeCallback callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_ANCHOR_RANK_URL))
                .add("anchorId", anchorId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AnchorRankVM */
    public Disposable getAnchorRankBoard(String anchorId, ScopeCallback callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_ANCHOR_RANK_BOARD_URL))
                .add("anchorId", anchorId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AnchorRankVM */
    public Disposable getPrimaryContributionRank(String anchorId, ScopeCallback<List<AnchorContribution>> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_PRIMARY_CONTRIBUTION_RANK_URL))
                .add("anchorId", anchorId)
                .asResponseList(AnchorContribution.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AnchorRankVM */
    public Disposable getSecondaryContributionRank(String anchorId, ScopeCallback<List<AnchorContribution>> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_SECONDARY_CONTRIBUTION_RANK_URL))
                .add("anchorId", anchorId)
                .asResponseList(AnchorContribution.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：LiveActivitesRegisterVM */
    public Disposable registerActivity(String activityId, String prizeType, ScopeCallback<String> callback) {
        return getApi(RxHttp.postForm(getLiveBaseUrl() + REGISTER_ACTIVITY_URL))
                .add("activityId", activityId)
                .add("prizeType", prizeType)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：LiveActivitesRegisterVM */
    public Disposable getLoginGifts(Object link, ScopeCallback<List<LoginGift>> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_LOGIN_GIFTS_URL))
                .add("link", link)
                .asResponseList(LoginGift.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：MobileLiveInfoVM */
    public Disposable requestAnchorHotNum(String streamName, ScopeCallback<AnchorHotNum> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + REQUEST_ANCHOR_HOT_NUM_URL))
                .add("streamName", streamName)
                .asResponse(AnchorHotNum.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AnchorRankFansVM */
    public Disposable getFansRank(int type, ScopeCallback<List<AnchorRankBean>> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_FANS_RANK_URL))
                .add("type", type)
                .asResponseList(AnchorRankBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：MobileLiveVM */
    public Disposable prepareLiveDetail() {
        return getApi(RxHttp.get(getLiveBaseUrl() + PREPARE_LIVE_DETAIL_URL))
                .asString()
                .subscribe(data -> Log.d(TAG, "prepareLiveDetail: " + data), error -> Log.w(TAG, "prepareLiveDetail failed", error));
    }

    /** 调用方：PCLiveVM */
    public Disposable getLiveAd(String anchorId, ScopeCallback<LiveAd> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_LIVE_AD_URL))
                .add("anchorId", anchorId)
                .asResponse(LiveAd.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：PCLiveVM */
    public Disposable getBtInfoList(String anchorId, String anchorFileId, ScopeCallback<List<BtInfo>> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_BT_INFO_LIST_URL))
                .add("anchorId", anchorId)
                .add("anchorFileId", anchorFileId)
                .asResponseList(BtInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：PCLiveVM */
    public Disposable getBtResultGift(String annchorFileId, ScopeCallback<BtResultGiftData> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_BT_RESULT_GIFT_URL))
                .add("annchorFileId", annchorFileId)
                .asResponse(BtResultGiftData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：PCLiveVM */
    public Disposable getPrivateChatSwitch(ApiCallback<PrivateChateSwitchEntity> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_PRIVATE_CHAT_SWITCH_URL))
                .asResponse(PrivateChateSwitchEntity.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：PCLiveVM */
    public Disposable preloadLiveConfig() {
        return getApi(RxHttp.get(getLiveBaseUrl() + PRELOAD_LIVE_CONFIG_URL))
                .asString()
                .subscribe(data -> Log.d(TAG, "preloadLiveConfig: " + data), error -> Log.w(TAG, "preloadLiveConfig failed", error));
    }

    /** 调用方：PCLiveVM */
    public Disposable getOnlineCount(String annchorFileId, ScopeCallback<String> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_ONLINE_COUNT_URL))
                .add("annchorFileId", annchorFileId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：PCLiveVM */
    public Disposable reportWatchTime(String uid, String anchorId, long time, ScopeCallback<String> callback) {
        return getApi(RxHttp.postForm(getLiveBaseUrl() + REPORT_WATCH_TIME_URL))
                .add("uid", uid)
                .add("anchorId", anchorId)
                .add("time", time)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：LiveChatVM */
    public Disposable requestBarrageList(ScopeCallback<BarrageList> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + REQUEST_BARRAGE_LIST_URL))
                .asResponse(BarrageList.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：LiveChatVM */
    public Disposable postLiveRequest(String articleId, String anchorId, String chatId, LifecycleCallback<String> callback) {
        return getApi(RxHttp.postForm(getLiveBaseUrl() + POST_LIVE_REQUEST_URL))
                .add("articleId", articleId)
                .add("anchorId", anchorId)
                .add("chatId", chatId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：LiveChatVM */
    public Disposable requestChatAction(String articleId, String anchorId, String chatId, LifecycleCallback<String> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + REQUEST_CHAT_ACTION_URL))
                .add("articleId", articleId)
                .add("anchorId", anchorId)
                .add("chatId", chatId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：LiveChatVM */
    public Disposable sendGift(String articleId, String anchorId, String chatId, String count, String giftType, String type, ScopeCallback<GiftPointLive> callback) {
        return getApi(RxHttp.postForm(getLiveBaseUrl() + SEND_GIFT_URL))
                .add("articleId", articleId)
                .add("anchorId", anchorId)
                .add("chatId", chatId)
                .add("count", count)
                .add("giftType", giftType)
                .add("type", type)
                .asResponse(GiftPointLive.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：LiveChatVM */
    public Disposable sendLiveMessage(String content, String articleId, String anchorId, String chatId, String linkUserId, String linkNickName, LifecycleCallback<String> callback) {
        return getApi(RxHttp.postForm(getLiveBaseUrl() + SEND_LIVE_MESSAGE_URL))
                .add("content", content)
                .add("articleId", articleId)
                .add("anchorId", anchorId)
                .add("chatId", chatId)
                .add("linkUserId", linkUserId)
                .add("linkNickName", linkNickName)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：LiveAudienceVM */
    public Disposable getAudienceList(String roomId, String userId, ScopeCallback<List<Audience>> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_AUDIENCE_LIST_URL))
                .add("roomId", roomId)
                .add("userId", userId)
                .asResponseList(Audience.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：LiveAboutVideoVM */
    public Disposable getAboutVideos(String anchorId, ScopeCallback<List<LiveAboutVideo>> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_ABOUT_VIDEOS_URL))
                .add("anchorId", anchorId)
                .asResponseList(LiveAboutVideo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：LiveBtVM */
    public Disposable placeBet(String roomNum, int betId, int point, ScopeCallback<BtBalance> callback) {
        return getApi(RxHttp.postForm(getLiveBaseUrl() + PLACE_BET_URL))
                .add("roomNum", roomNum)
                .add("betId", betId)
                .add("point", point)
                .asResponse(BtBalance.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：LiveBtVM */
    public Disposable getBtBalance(ScopeCallback<BtBalance> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_BT_BALANCE_URL))
                .asResponse(BtBalance.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：LiveBtVM */
    public Disposable getBtInfo(String roomNum, String anchorId, ScopeCallback<List<BtInfo>> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + GET_BT_INFO_URL))
                .add("roomNum", roomNum)
                .add("anchorId", anchorId)
                .asResponseList(BtInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：MatchLiveChatVM */
    public Disposable sendGift(String userId, String giftCount, String merId, String targetId, String giftId, ScopeCallback<GiftPointMatch> callback) {
        return getApi(RxHttp.postForm(getLiveBaseUrl() + SEND_GIFT_URL))
                .add("userId", userId)
                .add("giftCount", giftCount)
                .add("merId", merId)
                .add("targetId", targetId)
                .add("giftId", giftId)
                .asResponse(GiftPointMatch.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AnchorThisVM */
    public Disposable requestAnchorLink(String matchId, LifecycleCallback<String> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + REQUEST_ANCHOR_LINK_URL))
                .add("matchId", matchId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AnchorThisVM */
    public Disposable requestAnchorLinkByTag(String matchId, String anchorId, LifecycleCallback<String> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + REQUEST_ANCHOR_LINK_BY_TAG_URL))
                .add("matchId", matchId)
                .add("anchorId", anchorId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：FdtyMainActivity */
    public Disposable fetchLiveConfig() {
        return getApi(RxHttp.get(getLiveBaseUrl() + FETCH_LIVE_CONFIG_URL))
                .asString()
                .subscribe(data -> Log.d(TAG, "fetchLiveConfig: " + data), error -> Log.w(TAG, "fetchLiveConfig failed", error));
    }
}
