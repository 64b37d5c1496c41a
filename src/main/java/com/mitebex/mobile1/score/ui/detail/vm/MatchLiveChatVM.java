/*
 * Backs a match live-chat screen. It fetches gifts, packs, VIP settings, chat-room identity and
 * wealth through LiveHttpApi, sends chat messages and gifts, and publishes each outcome on its own
 * LiveData field for the view to observe. Most requests use an anonymous ScopeCallback built with
 * this view model. The static nested callbacks are built with a null scope and reach the view
 * model through their viewModel field, so that field has to be set before any response arrives.
 * sendGift and refreshUserInfo read the user stored in LoginManager, change its amounts and store
 * it back, so that object is state shared with the rest of the app.
 */
package com.mitebex.mobile1.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.mitebex.mobile1.baselib.data.Gift;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.data.UserWealth;
import com.mitebex.mobile1.baselib.data.live.ChatMsgBody;
import com.mitebex.mobile1.baselib.data.live.ChatUserInfo;
import com.mitebex.mobile1.baselib.data.live.CommonBannerInfo;
import com.mitebex.mobile1.baselib.data.live.GiftPointMatch;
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
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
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
import java.util.List;

import rxhttp.RxHttp;

public class MatchLiveChatVM extends BaseViewModel {
    LiveHttpApi liveHttpApi = new LiveHttpApi();
    ImHttpApi imHttpApi = new ImHttpApi();
    /**
     * Created once in the constructor and used only by checkMsg to send chat messages.
     */
    private final ImMessageHelper messageHelper;

    private CommonApi commonApi = new CommonApi();

    /**
     * Filled by loadPackList; getMoute can pick an entry out of a list like this one.
     */
    public MutableLiveData<List<LivePackData>> packs = new MutableLiveData<>();

    public MutableLiveData<List<Gift>> gifts = new MutableLiveData<>();

    /**
     * Each result carries the gift type passed to sendGift as its tag, so observers can tell which
     * amount changed.
     */
    public MutableLiveData<LiveDataResult<GiftPointMatch>> giftPointResult = new MutableLiveData<>();

    //当前用户信息
    public MutableLiveData<UserInfo> userInfo = new MutableLiveData<>();

    /**
     * Set only by ErrorMessageCallback on failure, holding the server message as given.
     */
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();

    public MutableLiveData<ChatUserInfo> chatUserInfo = new MutableLiveData<>();

    public MutableLiveData<UserVipInfo> vipInfo = new MutableLiveData<>();

    public MutableLiveData<ChatTxtColor> txtColor = new MutableLiveData<>();

    public MutableLiveData<List<LivePackData>> props = new MutableLiveData<>();
    public MutableLiveData<List<HornBean>> horns = new MutableLiveData<>();

    /**
     * Holds the code chosen in getUserIdentity: 2, 3, 1 or 0.
     */
    public MutableLiveData<Integer> identityType = new MutableLiveData<>();

    /**
     * Receives every result of checkMsg by way of postResult.
     */
    public MutableLiveData<LiveDataResult<ChatMsgBody>> chatMsgResult = new MutableLiveData<>();

    public MutableLiveData<LiveDataResult<NoticeBean>> noticeResult = new MutableLiveData<>();

    /**
     * Holds only the first banner of the list that BannerCallback receives.
     */
    public LiveDataWrap<CommonBannerInfo> banner = new LiveDataWrap<>();

    /**
     * Set true by TxtColorCallback for any non-null response, even one with no colours, and reset
     * to false on failure; the two flags below follow their own callbacks' rules.
     */
    public boolean txtColorLoaded = false;
    public boolean propsLoaded = false;
    public boolean hornsLoaded = false;

    /**
     * Built in the constructor with the same Application and exposed for the view to use.
     */
    public IndexVM indexVM = null;

    public MatchLiveChatVM(@NonNull Application application) {
        super(application);
        indexVM = new IndexVM(application);
        messageHelper = new ImMessageHelper();
    }

    /**
     * Replaces every {key} occurrence with the value's text: for key userId and value 42,
     * "/u/{userId}" becomes "/u/42", and a null value writes the text null.
     */
    private String fillPlaceholder(String s, String key, Long value) {
        return s.replace("{" + key + "}", String.valueOf(value));
    }

    /**
     * A stored uid of 0 is treated as no user and turned into null.
     */
    private Long currentUserId() {
        Long result = LoginManager.getUid2();
        if (result == 0) result = null;
        return result;
    }

    /**
     * Raw type, so it accepts whatever LiveDataResult the message helper hands back; per LiveData,
     * setValue must run on the main thread.
     */
    private void postResult(LiveDataResult result) {
        chatMsgResult.setValue(result);
    }

    public void checkMsg(ChatMsgBody msg,
                         String mid,
                         String lineId,
                         String id,
                         String name) {

        // A null message is dropped and no result is posted.
        if (msg == null) return;

        // Passes this view model and a callback that routes the helper's result to chatMsgResult;
        // the constant 1 and the ids go through unchanged.
        messageHelper.sendMessage(msg, 1, mid, id,
                name, this, result -> postResult(result));
    }

    /**
     * Returns the first pack whose article type is 3 and user status is 1, skipping null entries;
     * a null or empty list, or no match, gives null.
     */
    public LivePackData getMoute(List<LivePackData> packs) {
        if (null != packs && !packs.isEmpty()) {
            for (LivePackData pack : packs) {
                if (null != pack
                        && 3 == pack.getArticleType()
                        && 1 == pack.getUserStatus()) {
                    return pack;
                }
            }
        }
        return null;
    }

    /**
     * Copies only the integral amount and a scaled balance from the fetched user onto the stored
     * login user, saves it and republishes it; other fetched fields are not kept, and nothing
     * changes when either user is null.
     */
    private void updateUserInfo(UserInfo userInfo) throws Exception {
        if (userInfo == null) return;
        UserInfo temp = LoginManager.getUserInfo();
        if (temp == null) return;
        temp.setIntegralAmount(userInfo.getIntegralAmount());
        double balance = StringParser.toDouble(userInfo.getBalance());
        // Scales by 100: a balance of "12.5" gives 1250.0, which the next step stores as the
        // string "1250.0".
        balance = balance * 100;
        temp.setBalance("" + balance);
        LoginManager.setUserInfo(temp);
        this.userInfo.setValue(temp);
    }

    /**
     * Maps the server's identity flags to one code and publishes it; the checks run in order,
     * admin 2, anchor 3, room manager 1, so a user flagged as both anchor and room manager gets 3.
     */
    public void getUserIdentity(String merId, String chatRoomId) {

        liveHttpApi.getChatRoomIdentity(merId, chatRoomId, new ScopeCallback<ChatRoomIdentity>(this) {
            @Override
            public void onSuccess(ChatRoomIdentity chatRoomIdentity) {
                int type = 0;
                if (null != chatRoomIdentity) {
                    // Only the exact string "true" counts; any other text, or null, is read as
                    // false.
                    if ("true".equals(chatRoomIdentity.getIsAdmin())) {
                        type = 2;
                    } else if ("true".equals(chatRoomIdentity.getIsAnchor())) {
                        type = 3;
                    } else if ("true".equals(chatRoomIdentity.getIsRoomManager())) {
                        type = 1;
                    }
                }
                identityType.setValue(type);
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failed request publishes 0, the same code as a user with no flags.
                identityType.setValue(0);
            }
        });
    }

    /**
     * A null config leaves vipInfo unchanged, a config without nobility data publishes null, and a
     * failure changes nothing.
     */
    public void getUserVipInfo() {

        liveHttpApi.getVipConfig(new ScopeCallback<VipConfig>(this) {
            @Override
            public void onSuccess(VipConfig vipConfig) {
                if (null != vipConfig) {
                    UserVipInfo userVipInfo = vipConfig.getNobility();
                    if (null != userVipInfo) {
                        vipInfo.setValue(userVipInfo);
                    } else {
                        vipInfo.setValue(null);
                    }

                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * Shows the cached gift list first when it has items, then replaces it with the network list,
     * so observers may receive two values; a null network list keeps whatever was shown.
     */
    public void loadGiftList() {
        List<Gift> cachedGifts = liveHttpApi.getCachedGifts();
        if (null != cachedGifts && cachedGifts.size() > 0) {
            gifts.setValue(cachedGifts);
        }

        liveHttpApi.getGifts(new ScopeCallback<List<Gift>>(this) {
            @Override
            public void onSuccess(List<Gift> giftList) {
                if (null != giftList) {
                    gifts.setValue(giftList);
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });

    }


    public void loadPackList() {
        // Built from the live base URL plus the pack path and requested without parameters.
        String url = BaseHttpApi.getLiveBaseUrl() + LiveHttpApi.LIVE_PACK_PATH;
        liveHttpApi.getRequestList(url, null, LivePackData.class, new ScopeCallback<List<LivePackData>>(this) {
            @Override
            public void onSuccess(List<LivePackData> livePackDataList) {
                if (null != livePackDataList) {
                    packs.setValue(livePackDataList);
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * Stores the wealth in LoginManager only; no LiveData field is updated, and a null response or
     * a failure leaves the stored wealth as it was.
     */
    public void loadUserWealth() {

        liveHttpApi.getUserWealth(new ScopeCallback<UserWealth>(this) {
            @Override
            public void onSuccess(UserWealth userWealth) {

                if (null != userWealth) {
                    LoginManager.setUserWealth(userWealth);
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * On success, writes the remaining amount back into the stored login user, then publishes the
     * result tagged with type; on failure, publishes an error tagged the same way.
     */
    public void sendGift(int giftCount, String giftId,
                         String userId, String targetId,
                         String merId, int type) {

        liveHttpApi.sendGift(userId, "" + giftCount, merId, targetId, giftId, new ScopeCallback<GiftPointMatch>(this) {
            @Override
            public void onSuccess(GiftPointMatch giftPointMatch) {

                if (null != giftPointMatch) {
                    // Parses the left amount with -1 as the default, so a missing or unreadable
                    // value skips the user update while the result is still published.
                    long amount = StringParser.toLong(giftPointMatch.getLeftAmount(), -1L);
                    UserInfo userInfo = LoginManager.getUserInfo();
                    if (null != userInfo && amount >= 0) {
                        // type_qiupiao updates the integral amount, cast to int, and type_qiuzuan
                        // updates the balance string, so 350 becomes "350"; any other type saves
                        // the user unchanged.
                        if (type == GiftType.type_qiupiao) {
                            userInfo.setIntegralAmount((int) amount);
                        } else if (type == GiftType.type_qiuzuan) {
                            userInfo.setBalance("" + amount);
                        }
                        LoginManager.setUserInfo(userInfo);
                    }
                    LiveDataResult<GiftPointMatch> result = new LiveDataResult<>();
                    result.setData(giftPointMatch);
                    result.setTag(type);
                    giftPointResult.setValue(result);

                } else {
                    // A null body is reported as a failure with code -1 and an empty message,
                    // which onFailed replaces with its fallback text.
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<GiftPointMatch> result = new LiveDataResult<>();
                // A null or empty message is swapped for a fixed fallback text, so the error
                // result always carries text.
                result.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试！" : msg);
                result.setTag(type);
                giftPointResult.setValue(result);
            }
        });
    }

    /**
     * Needs a logged-in user. It fills {userId} in the user info URL, and RxLife.asOnMain handles
     * the response on the main thread and disposes the request with this view model's scope.
     */
    public void refreshUserInfo() {
        if (null == LoginManager.getUserInfo()) return;
        String url = fillPlaceholder(LiveHttpApi.USER_INFO_URL, "userId", currentUserId());
        // Success goes to updateUserInfo; errors go to LiveChatErrorHandler, which calls
        // handleError below.
        liveHttpApi.getApi(RxHttp.get(url))
                .asResponse(UserInfo.class)
                .as(RxLife.asOnMain(this))
                .subscribe((userInfo -> updateUserInfo(userInfo)), new LiveChatErrorHandler());
    }

    // Errors from refreshing the user info are ignored.
    public static void handleError(ErrorInfo errorInfo) {
    }

    /**
     * Ignores success and copies only the failure message into errorMessage; built with a null
     * scope, so viewModel must be assigned first.
     */
    static class ErrorMessageCallback extends ScopeCallback<String> {
        MatchLiveChatVM viewModel;

        @Override
        public void onSuccess(String s) {
        }

        @Override
        public void onFailed(int code, String msg) {
            viewModel.errorMessage.setValue(msg);
        }

        protected ErrorMessageCallback() {
            super(null);
        }
    }

    static class TxtColorCallback extends ScopeCallback<ChatTxtColor> {
        MatchLiveChatVM viewModel;

        @Override
        public void onSuccess(ChatTxtColor chatTxtColor) {

            if (null != chatTxtColor) {
                List<ChatTxtColor.ColorList> colorList = chatTxtColor.getList();

                // The loaded flag turns true for any non-null response, but txtColor is published
                // only when the colour list has entries; an empty list keeps the old value.
                viewModel.txtColorLoaded = true;
                if (null != colorList && !colorList.isEmpty()) {
                    viewModel.txtColor.setValue(chatTxtColor);
                }

            }

        }

        @Override
        public void onFailed(int code, String msg) {
            // A failure clears the flag, and txtColor keeps its last value.
            viewModel.txtColorLoaded = false;
        }

        protected TxtColorCallback() {
            super(null);
        }
    }

    static class PropsCallback extends ScopeCallback<BarrageList> {
        MatchLiveChatVM viewModel;

        @Override
        public void onSuccess(BarrageList propBean) {
            // Every path publishes a list: the server's props, or an empty list when the body or
            // its props are null or the request fails, so observers never get null from here;
            // propsLoaded turns true only for a non-null body.
            if (null != propBean) {
                viewModel.propsLoaded = true;
                List<LivePackData> packs = propBean.getProps();
                if (null != packs) {
                    viewModel.props.setValue(packs);
                } else {
                    viewModel.props.setValue(new ArrayList<>());
                }
            } else {
                viewModel.props.setValue(new ArrayList<>());
            }
        }

        @Override
        public void onFailed(int code, String msg) {
            viewModel.propsLoaded = false;
            viewModel.props.setValue(new ArrayList<>());
        }

        protected PropsCallback() {
            super(null);
        }
    }

    static class HornsCallback extends ScopeCallback<List<HornBean>> {
        MatchLiveChatVM viewModel;

        @Override
        public void onSuccess(List<HornBean> list) {
            if (null != list) {
                // setValue notifies active observers before the flag is set, so they still read
                // the old flag; a null list leaves both horns and the flag unchanged.
                viewModel.horns.setValue(list);
                viewModel.hornsLoaded = true;
            }
        }

        @Override
        public void onFailed(int code, String msg) {
            // A failure clears the flag but keeps the last horns list.
            viewModel.hornsLoaded = false;
        }

        protected HornsCallback() {
            super(null);
        }
    }

    /**
     * Subclassed so that Gson's TypeToken keeps the generic type List<String> at runtime.
     */
    static class StringListTypeToken extends TypeToken<List<String>> {
    }

    static class ChatUserInfoCallback extends ScopeCallback<ChatUserInfo> {
        MatchLiveChatVM viewModel;

        @Override
        public void onSuccess(ChatUserInfo chatUserInfo) {
            // Publishes only a non-null user; null responses and failures leave chatUserInfo as it
            // was.
            if (null != chatUserInfo) {
                viewModel.chatUserInfo.setValue(chatUserInfo);
            }
        }

        @Override
        public void onFailed(int code, String msg) {
        }

        protected ChatUserInfoCallback() {
            super(null);
        }
    }

    static class NoticeCallback extends ScopeCallback<NoticeBean> {
        MatchLiveChatVM viewModel;

        @Override
        public void onSuccess(NoticeBean notice) {
            // Only a notice whose value is non-empty is published as data; anything else falls
            // through to onFailed with code -1 and an empty message, so observers get an error
            // result.
            if (notice != null) {
                if (!TextUtils.isEmpty(notice.getValue())) {
                    notice.getValue();
                    LiveDataResult<NoticeBean> result = new LiveDataResult<>();
                    result.setData(notice);
                    viewModel.noticeResult.setValue(result);
                    return;
                }
            }

            onFailed(-1, "");
        }

        @Override
        public void onFailed(int code, String msg) {
            LiveDataResult<NoticeBean> result = new LiveDataResult<>();
            // No fallback text is used here; the message is passed on as given, possibly empty.
            result.setError(code, msg);
            viewModel.noticeResult.setValue(result);
        }

        protected NoticeCallback() {
            super(null);
        }
    }

    static class BannerCallback extends ScopeCallback<List<CommonBannerInfo>> {
        MatchLiveChatVM viewModel;

        @Override
        public void onSuccess(List<CommonBannerInfo> commonBannerList) {
            // Publishes only the first entry; a null or empty list, a null first entry, or a
            // failure leaves banner unchanged.
            if (null != commonBannerList) {
                if (!commonBannerList.isEmpty()) {
                    CommonBannerInfo commonBannerInfo = commonBannerList.get(0);
                    if (null != commonBannerInfo) {
                        viewModel.banner.setData(commonBannerInfo);
                    }
                }
            }
        }

        @Override
        public void onFailed(int code, String msg) {

        }

        protected BannerCallback() {
            super(null);
        }
    }
}
