/*
 * Backs the live room chat screen. Each loader sends one request through LiveHttpApi, CommonApi or
 * ImMessageHelper and publishes the outcome into its own MutableLiveData or LiveDataWrap field,
 * which the UI observes. Most callbacks are ScopeCallbacks created with this view model, and
 * several failures leave their field unchanged so observers keep the last value. The
 * chatColorsLoaded, barrageLoaded and hornLoaded flags record whether the latest fetch of that
 * kind succeeded. loadUserInfo and sendGift also write amount changes back into the user cached by
 * LoginManager, while the methods taking a LifecycleCallback just forward to liveApi and report to
 * the caller.
 */
package com.mitebex.mobile1.main.liveroom.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitebex.mobile1.baselib.data.Gift;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.data.live.ChatMsgBody;
import com.mitebex.mobile1.baselib.data.live.ChatUserInfo;
import com.mitebex.mobile1.baselib.data.live.CommonBannerInfo;
import com.mitebex.mobile1.baselib.data.live.GiftPointLive;
import com.mitebex.mobile1.baselib.data.live.HornBean;
import com.mitebex.mobile1.baselib.data.live.NoticeBean;
import com.mitebex.mobile1.baselib.data.live.UserVipInfo;
import com.mitebex.mobile1.baselib.data.live.data.entity.VipConfig;
import com.mitebex.mobile1.baselib.data.match.BarrageList;
import com.mitebex.mobile1.baselib.data.match.ChatTxtColor;
import com.mitebex.mobile1.baselib.data.match.LivePackData;
import com.mitebex.mobile1.baselib.entity.GiftType;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.im.ImHttpApi;
import com.mitebex.mobile1.common.im.ImMessageHelper;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.config.api.CommonApi;
import com.mitebex.mobile1.information.data.ChatRoomIdentity;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;

public class LiveChatVM extends BaseViewModel {
    LiveHttpApi liveApi = new LiveHttpApi();
    ImHttpApi imApi = new ImHttpApi();
    private CommonApi commonApi = new CommonApi();
    /**
     * Filled by loadLivePacks only when the response list is non-null.
     */
    public MutableLiveData<List<LivePackData>> livePacks = new MutableLiveData<>();
    /**
     * Receives the cached gifts first, then the network list, from loadGifts.
     */
    public MutableLiveData<List<Gift>> gifts = new MutableLiveData<>();
    /**
     * Carries either the gift result or an error, always tagged with the sportsType that was sent,
     * so an observer can tell which amount changed.
     */
    public MutableLiveData<LiveDataResult<GiftPointLive>> giftPointResult = new MutableLiveData<>();
    /**
     * Posted by loadUserInfo after the cached user's points and balance are refreshed.
     */
    public MutableLiveData<UserInfo> userInfo = new MutableLiveData<>();
    /**
     * Holds the server message of a failed sendBarrage; a success posts nothing.
     */
    public MutableLiveData<String> barrageError = new MutableLiveData<>();
    /**
     * ChatUserInfoCallback writes non-null lookup results here.
     */
    public MutableLiveData<ChatUserInfo> chatUserInfo = new MutableLiveData<>();
    /**
     * A null value after a successful fetch means the config had no nobility entry.
     */
    public MutableLiveData<UserVipInfo> vipInfo = new MutableLiveData<>();
    public MutableLiveData<ChatTxtColor> chatColors = new MutableLiveData<>();
    /**
     * loadBarrage never sets this to null; failures and empty responses post an empty list.
     */
    public MutableLiveData<List<LivePackData>> barrageProps = new MutableLiveData<>();//弹幕道具
    public MutableLiveData<List<HornBean>> hornList = new MutableLiveData<>();
    public MutableLiveData<Integer> userIdentity = new MutableLiveData<>();//用户身份 0：普通用户  1：房管 2：管理员  3：主播
    /**
     * Written by checkMsg through postChatMsgResult once the message helper reports back.
     */
    public MutableLiveData<LiveDataResult<ChatMsgBody>> chatMsgResult = new MutableLiveData<>();

    /**
     * Holds either a notice with non-empty text or an error; empty text is reported as error -1.
     */
    public MutableLiveData<LiveDataResult<NoticeBean>> noticeResult = new MutableLiveData<>();
    /**
     * Gets only the first banner returned for the chat room.
     */
    public LiveDataWrap<CommonBannerInfo> topBanner = new LiveDataWrap<>();//顶部轮播
    /**
     * These flags start false and are set false again on failure, so a false value can also mean
     * the request has not answered yet.
     */
    public boolean chatColorsLoaded;//获取聊天气泡是否成功
    public boolean barrageLoaded;//获取弹幕是否成功
    public boolean hornLoaded;//获取喇叭是否成功
    /**
     * Sends the message checks made by checkMsg.
     */
    private final ImMessageHelper messageHelper = new ImMessageHelper();

    public LiveChatVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取用户信息失败时的回调，不做处理
     */
    public static void checkError(ErrorInfo errInfo) {

    }

    /**
     * Substitutes every occurrence of {key} in the template, and a null value becomes the text
     * null; for example "/user/{userId}" with 42 gives "/user/42".
     */
    private String replacePlaceholder(String template, String key, Long value) {
        return template.replace("{" + key + "}", String.valueOf(value));
    }

    /**
     * Treats a uid of 0 as no user and returns null, which replacePlaceholder would then write as
     * the text null.
     */
    private Long currentUserId() {
        Long uid = LoginManager.getUid2();
        if (uid == 0) {
            return null;
        }
        return uid;
    }

    private void postChatMsgResult(LiveDataResult<ChatMsgBody> result) {
        chatMsgResult.setValue(result);
    }

    /**
     * Merges only the points and balance from the fetched user into LoginManager's cached user,
     * keeping all its other fields, then saves it and posts it to userInfo; nothing happens if
     * either object is null.
     */
    private void updateUserInfo(UserInfo info) throws Exception {
        if (info != null) {
            UserInfo userInfo = LoginManager.getUserInfo();
            if (userInfo != null) {
                userInfo.setIntegralAmount(info.getIntegralAmount());
                // The fetched balance is multiplied by 100 before storing, so "1.5" becomes 150.0
                // and is stored as the string "150.0".
                userInfo.setBalance("" + StringParser.toDouble(info.getBalance()) * 100.0);
                LoginManager.setUserInfo(userInfo);
                this.userInfo.setValue(userInfo);
            }
        }
    }

    /**
     * 检查直播聊天室消息，结果通过 chatMsgResult 返回
     */
    public void checkMsg(ChatMsgBody jOb, String target, String sourceKey) {
        // Uses the fixed session key LIVE_CHAT_ROOM and no extra value.
        checkMsg(jOb, "LIVE_CHAT_ROOM", null, target, sourceKey);
    }

    /**
     * 检查消息列表中是否包含自己
     *
     * @param s
     * @return
     */
    public boolean containSelf(String s) {
        // A substring test runs first, but a match there is not enough, since uid 12 also occurs
        // inside "123"; the text is then parsed as a JSON array of strings and must hold the uid
        // as a whole element. For ["123","45"] and uid 12 the substring test passes but the list
        // check fails, so false is returned. Text that is not such an array is logged and also
        // gives false, as do an empty string and a logged-out user.
        if (!TextUtils.isEmpty(s) && LoginManager.isLoggedIn()) {
            UserInfo info = LoginManager.getUserInfo();
            if (info != null && info.getUid() != null) {
                String me = "" + info.getUid();
                if (s.contains(me)) {
                    try {
                        Gson gson = new Gson();
                        List<String> list = gson.fromJson(s, new TypeToken<List<String>>() {
                        }.getType());
                        if (list != null && list.contains(me)) {
                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }


        return false;
    }

    public void getChatColors() {
        // A non-null response sets chatColorsLoaded even when its list is empty, but chatColors is
        // updated only for a non-empty list, so observers keep the previous colors.
        liveApi.requestChatColors(new ScopeCallback<ChatTxtColor>(this) {
            @Override
            public void onFailed(int code, String errMsg) {
                chatColorsLoaded = false;
            }

            @Override
            public void onSuccess(ChatTxtColor chatTxtColor) {
                if (chatTxtColor != null) {
                    List<ChatTxtColor.ColorList> list = chatTxtColor.getList();
                    chatColorsLoaded = true;
                    if (list != null && !list.isEmpty()) {
                        chatColors.setValue(chatTxtColor);
                    }
                }
            }
        });
    }

    public void getChatRoomTopBanner() {
        // Only the first entry of the returned list is published; an empty list, a null first
        // entry or a failure leaves topBanner unchanged.
        commonApi.fetchBanners(8, new ScopeCallback<List<CommonBannerInfo>>(this) {
            @Override
            public void onSuccess(List<CommonBannerInfo> t) {
                if (t != null && !t.isEmpty()) {
                    CommonBannerInfo v = t.get(0);
                    if (v != null) {
                        topBanner.setData(v);
                    }
                }
            }

            @Override
            public void onFailed(int code, String errMsg) {

            }
        });

    }

    public void getHornInfo() {
        // A null list leaves both hornList and hornLoaded as they were.
        liveApi.requestHornInfo(new ScopeCallback<List<HornBean>>(this) {
            @Override
            public void onFailed(int code, String errMsg) {
                hornLoaded = false;
            }

            @Override
            public void onSuccess(List<HornBean> hornBeans) {
                if (hornBeans != null) {
                    hornList.setValue(hornBeans);
                    hornLoaded = true;
                }
            }
        });
    }

    public void getLiveNotice() {
        liveApi.requestLiveNotice(new ScopeCallback<NoticeBean>(this) {
            @Override
            public void onFailed(int code, String errMsg) {
                LiveDataResult<NoticeBean> result = new LiveDataResult<>();
                result.setError(code, errMsg);
                noticeResult.setValue(result);
            }

            @Override
            public void onSuccess(NoticeBean v) {
                if (v != null && !TextUtils.isEmpty(v.getValue())) {
                    String notice = v.getValue();
                    LiveDataResult<NoticeBean> result = new LiveDataResult<>();
                    result.setData(v);
                    noticeResult.setValue(result);
                } else {
                    // A missing or empty notice is routed through onFailed with code -1 and an
                    // empty message, so observers see it as an error.
                    onFailed(-1, "");
                }
            }
        });
    }

    //获取禁言道具
    public LivePackData getMoute(List<LivePackData> datas) {
        // Returns the first non-null entry whose articleType is 3 and userStatus is 1, or null
        // when the list is null, empty or has no such entry.
        if (datas != null && !datas.isEmpty()) {
            for (LivePackData livePackData : datas) {
                if (livePackData != null) {
                    //禁言道具
                    if (3 == livePackData.getArticleType()) {
                        if (1 == livePackData.getUserStatus()) {
                            return livePackData;
                        }
                    }
                }
            }
        }
        return null;
    }

    public void getUserIdentity(String sport, String liveId) {
        liveApi.getChatRoomIdentity(sport, liveId, new ScopeCallback<ChatRoomIdentity>(this) {
            @Override
            public void onFailed(int code, String errMsg) {
                // A failed lookup falls back to identity 0.
                userIdentity.setValue(0);
            }

            @Override
            public void onSuccess(ChatRoomIdentity v) {
                //0：普通用户 1：房管 2：管理员 3：主播
                int identity = 0;
                // The checks run in a fixed order, so a user flagged both admin and anchor is
                // reported as 2; a null body or no "true" flag leaves 0, and calling equals on the
                // literal tolerates null flags.
                if (v != null) {
                    if ("true".equals(v.getIsAdmin())) {
                        identity = 2;
                    } else if ("true".equals(v.getIsAnchor())) {
                        identity = 3;
                    } else if ("true".equals(v.getIsRoomManager())) {
                        identity = 1;
                    }
                }
                userIdentity.setValue(identity);
            }
        });
    }

    public void getUserVipInfo() {
        // A null config leaves vipInfo untouched, while a config without nobility posts null so
        // observers can clear the VIP display; failures are ignored.
        liveApi.getVipConfig(new ScopeCallback<VipConfig>(this) {
            @Override
            public void onSuccess(VipConfig livePacks) {
                if (livePacks != null) {
                    UserVipInfo v = livePacks.getNobility();
                    if (v != null) {
                        vipInfo.setValue(v);
                    } else {
                        vipInfo.setValue(null);
                    }
                }
            }

            @Override
            public void onFailed(int code, String errMsg) {

            }
        });
    }

    public void loadBarrage() {
        // Every outcome posts a list to barrageProps, empty when the props, the response or the
        // request itself is missing; barrageLoaded turns true for any non-null response, false on
        // failure, and stays as it was for a null response.
        liveApi.requestBarrageList(new ScopeCallback<BarrageList>(this) {
            @Override
            public void onSuccess(BarrageList v) {
                if (v != null) {
                    barrageLoaded = true;
                    List<LivePackData> list = v.getProps();
                    if (list != null) {
                        barrageProps.setValue(list);
                    } else {
                        barrageProps.setValue(new ArrayList<>());
                    }
                } else {
                    barrageProps.setValue(new ArrayList<LivePackData>());
                }
            }

            @Override
            public void onFailed(int code, String errMsg) {
                barrageLoaded = false;
                barrageProps.setValue(new ArrayList<LivePackData>());
            }
        });
    }

    /**
     * Forwards directly; the result goes to the caller's callback, not to a field here.
     */
    public void postLiveRequest(String liveId, String sportType, String url, LifecycleCallback<String> callback) {
        liveApi.postLiveRequest(liveId, sportType, url, callback);
    }

    public void loadGifts() {
        // Cached gifts are posted first so the list can show at once; a later non-null network
        // list replaces them, while a null list or a failure keeps the cached value.
        List<Gift> cache = liveApi.getCachedGifts();
        if (cache != null && cache.size() > 0) {
            gifts.setValue(cache);
        }
        liveApi.getGifts(new ScopeCallback<List<Gift>>(this) {
            @Override
            public void onSuccess(List<Gift> gift) {
                if (gift != null) {
                    gifts.setValue(gift);
                }
            }

            @Override
            public void onFailed(int code, String errMsg) {

            }
        });
    }

    public void loadLivePacks() {
        // The callback parameter shadows the livePacks field, so the field is reached through
        // LiveChatVM.this.
        liveApi.getRequestList(BaseHttpApi.getLiveBaseUrl() + LiveHttpApi.LIVE_PACK_PATH, null, LivePackData.class, new ScopeCallback<List<LivePackData>>(this) {
            @Override
            public void onSuccess(List<LivePackData> livePacks) {
                if (livePacks != null) {
                    LiveChatVM.this.livePacks.setValue(livePacks);
                }
            }

            @Override
            public void onFailed(int code, String errMsg) {
            }
        });
    }

    public void requestChatAction(String liveId, String sportType, String articleType, LifecycleCallback<String> callback) {
        liveApi.requestChatAction(liveId, sportType, articleType, callback);
    }

    /**
     * 赠送礼物
     */
    public void sendGift(int mCount, String sportType, String liveId, String articleId, String msgBody, int sportsType) {
        // Both counts are sent as decimal strings, so mCount 3 becomes "3".
        liveApi.sendGift(articleId, sportType, liveId, msgBody, sportsType + "", mCount + "", new ScopeCallback<GiftPointLive>(this) {
            @Override
            public void onSuccess(GiftPointLive giftPoint) {
                if (giftPoint != null) {
                    // An unparsable remaining amount becomes -1, which skips the cached user
                    // update but still posts the result.
                    long leftAmount = StringParser.toLong(giftPoint.getLeftAmount(), -1L);
                    UserInfo userInfo = LoginManager.getUserInfo();
                    if (userInfo != null) {
                        if (leftAmount >= 0) {
                            // sportsType chooses which amount to overwrite: the integral amount
                            // for type_qiupiao, the balance for type_qiuzuan; any other type saves
                            // the user unchanged.
                            if (sportsType == GiftType.type_qiupiao) {
                                userInfo.setIntegralAmount((int) (leftAmount));
                            } else if (sportsType == GiftType.type_qiuzuan) {
                                userInfo.setBalance("" + leftAmount);
                            }
                            LoginManager.setUserInfo(userInfo);
                        }
                    }
                    LiveDataResult<GiftPointLive> result = new LiveDataResult<>();
                    result.setData(giftPoint);
                    result.setTag(sportsType);
                    giftPointResult.setValue(result);
                } else {
                    // A null body is reported as error -1, and because its message is empty
                    // onFailed substitutes the default network message.
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String errMsg) {
                LiveDataResult<GiftPointLive> result = new LiveDataResult<>();
                result.setError(code, TextUtils.isEmpty(errMsg) ? "网络异常,请稍后再试！" : errMsg);
                result.setTag(sportsType);
                giftPointResult.setValue(result);
            }
        });
    }

    public void sendHornMsg(String sports, String category, String msg, String sportsType, String msgId, String url, LifecycleCallback<List<HornBean>> callback) {
        liveApi.sendHornMsg(sports, category, msg, sportsType, msgId, url, callback);
    }

    public void loadUserInfo() {
        if (LoginManager.getUserInfo() == null) return;
        // Skips when no user is cached. Otherwise the user id is substituted into USER_INFO_URL,
        // RxLife.asOnMain delivers the response on the main thread, where setValue inside
        // updateUserInfo must run, and ties the subscription to this view model, and errors go to
        // checkError.
        liveApi.getApi(RxHttp.get(replacePlaceholder(LiveHttpApi.USER_INFO_URL, "userId", currentUserId())))
                .asResponse(UserInfo.class)
                .as(RxLife.asOnMain(this))
                .subscribe(this::updateUserInfo, (OnError) LiveChatVM::checkError);
    }

    /**
     * 发送弹幕
     *
     * @param fromId
     * @param toId
     * @param uuid
     * @param content
     */
    public void sendBarrage(String fromId, String toId, String uuid, String content) {
        // The arguments map to the server field names: uuid to chatId, fromId to createUserId and
        // toId to anchorId.
        Map<String, Object> params = new HashMap<>();
        params.put("barrageContent", content);
        params.put("chatId", uuid);
        params.put("createUserId", fromId);
        params.put("anchorId", toId);
        // A success needs no action; a failure posts its message, which may be empty, to
        // barrageError.
        liveApi.postRequest(BaseHttpApi.getLiveBaseUrl() + LiveHttpApi.SEND_BARRAGE_PATH, params, String.class, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String params) {

            }

            @Override
            public void onFailed(int code, String errMsg) {
                barrageError.setValue(errMsg);
            }
        });
    }

    /**
     * 发送聊天消息
     *
     * @param sportType 运动
     * @param liveId    liveId/matchId
     * @param userId    用户id
     */
    public void sendLiveMessage(String sportType, String liveId, String userId, String message, String chatStyleId, String chatStyleType, LifecycleCallback<String> callback) {
        // liveApi.sendLiveMessage takes the message first, so the argument order differs from this
        // method's own.
        liveApi.sendLiveMessage(message, sportType, liveId, userId, chatStyleId, chatStyleType, callback);
    }

    /**
     * 检查消息，结果通过 chatMsgResult 返回
     *
     * @param jOb   消息体
     * @param key   消息所属的会话
     * @param extra 未使用
     */
    public void checkMsg(ChatMsgBody jOb, String key, String extra, String target, String sourceKey) {
        // A null body returns without posting anything, so observers of chatMsgResult get no
        // response for it.
        if (jOb == null) return;
        // The helper reports back through the lambda, which forwards each result to chatMsgResult;
        // this view model is passed along with the key, target and sourceKey.
        messageHelper.sendMessage(jOb, 2, key, target, sourceKey, this, result -> {
            postChatMsgResult(result);
        });
    }


}
