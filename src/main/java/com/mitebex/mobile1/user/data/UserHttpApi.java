/*
 * Wraps the user-center endpoints as one method per call. Each method builds an RxHttp request
 * from getBaseUrl() plus a relative path constant, sends its arguments as query, form or JSON
 * fields, and decodes the reply. Results reach the callback's onSuccess on the main thread, and
 * failures go to a BaseApiErrorHandler built around the same callback. Methods taking an
 * ApiCallback only switch threads, so the caller must keep and dispose the returned Disposable;
 * LifecycleCallback and ScopeCallback versions bind the subscription to callback.getOwner()
 * through RxLife. Only updateUserInfo stores its result in LoginManager instead of calling back.
 */
package com.mitebex.mobile1.user.data;

import android.util.Log;
import com.google.gson.Gson;
import com.mitebex.mobile1.base.user.bean.AttentionResult;
import com.mitebex.mobile1.baselib.data.ConfigData;
import com.mitebex.mobile1.baselib.data.UserAnchor;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.data.UserWealth;
import com.mitebex.mobile1.baselib.data.live.CommonBannerInfo;
import com.mitebex.mobile1.common.api.BaseApiErrorHandler;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.data.bean.ResponseListBean;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.information.data.PersonalInfo;
import com.mitebex.mobile1.mission.LineServiceData;
import com.rxjava.rxlife.RxLife;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import java.io.File;
import java.util.List;
import java.util.Map;
import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseParser;

/**
 * 用户中心接口（账户、钱包、消息）。
 * 路径前缀来自隐藏字符串（这里为空），服务端按前缀之后的路径应答。
 */
public class UserHttpApi extends BaseHttpApi {

    private static final String TAG = "UserHttpApi";
    /**
     * A single shared Gson turns request body objects into JSON strings for the postJson calls.
     */
    private static final Gson GSON = new Gson();

    /** InitDataManager：登录状态下从服务端取用户信息，更新本地保存的用户 */
    public Disposable updateUserInfo() {
        // Without a login there is nothing to fetch, so no request is made.
        if (!LoginManager.isLoggedIn()) {
            // Returns an already disposed handle, so callers can dispose or collect the result the
            // same way in both branches.
            return Disposables.disposed();
        }
        // On success the user is written through LoginManager.setUserInfo on the main thread. On
        // failure the error is only logged and setUserInfo is not called.
        return getApi(RxHttp.get(getBaseUrl() + GET_USER_INFO_URL))
                .asResponse(UserInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LoginManager::setUserInfo, error -> Log.w(TAG, "updateUserInfo failed", error));
    }

    /**
     * Each constant is the prefix plus "-usercenter/app/user/" plus the endpoint name.
     * getBaseUrl() is read on every request and is not baked into these constants.
     */
    private static final String CLOSE_ORDER_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/closeOrder";
    private static final String GET_CONTRACT_QQ_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/getContractQq";
    private static final String PAYING_ORDER_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/payingOrder";
    private static final String QUERY_ORDER_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/queryOrder";
    private static final String GET_USER_ACTIVE_LIST_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/getUserActiveList";
    private static final String GET_HOME_PAGE_PERSONAL_PERSON_INFO_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/getHomePagePersonalPersonInfo";
    private static final String GET_USER_ANCHOR_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/getUserAnchor";
    private static final String GET_USER_WEALTH_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/getUserWealth";
    private static final String GET_USER_INFO_BY_UID_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/getUserInfoByUid";
    private static final String GET_UNREAD_MESSAGE_COUNT_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/getUnreadMessageCount";
    private static final String UPDATE_MESSAGE_READ_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/updateMessageRead";
    private static final String UP_FILE_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/upFile";
    private static final String GET_CUR_AMOUNT_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/getCurAmount";
    private static final String UPDATE_USER_DATA_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/updateUserData";
    private static final String GET_SYSTEM_MESSAGE_LIST_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/getSystemMessageList";
    private static final String GET_USER_MESSAGE_LIST_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/getUserMessageList";
    private static final String USER_MESSAGE_DELETE_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/userMessageDelete";
    private static final String USER_MESSAGE_READ_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/userMessageRead";
    private static final String GET_ANCHOR_DETAI_LLIST_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/getAnchorDetaiLlist";
    private static final String APP_LOGIN_OUT_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/appLoginOut";
    private static final String GET_LIVE_DETAIL_V2_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/getLiveDetailV2";
    private static final String JUDGE_USER_FREEZE_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/judgeUserFreeze";
    private static final String USER_MESSAGE_TYPE_LIST_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/userMessageTypeList";
    private static final String APP_SET_PASSWORD_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/appSetPassword";
    private static final String GET_SET_PASSWORD_TK_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/getSetPasswordTk";
    /**
     * updateUserInfo, declared above, already uses this; static fields are initialised when the
     * class loads, before any instance method can run.
     */
    private static final String GET_USER_INFO_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/getUserInfo";
    private static final String GET_REMITTANCE_RECORD_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/getRemittanceRecord";
    private static final String GET_ACCOUNT_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/getAccount";
    private static final String GET_USER_ICON_LIST_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/getUserIconList";
    private static final String UPDATE_ANTHOR_NOTICE_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/updateAnthorNotice";
    private static final String GET_USER_ADDRESS_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/getUserAddress";
    private static final String GET_AUTH_CODE_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/getAuthCode";
    private static final String UNREGISTER_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/unregister";
    private static final String GET_INVITE_RECORD_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/getInviteRecord";
    private static final String POST_WD_ACCOUNT_BIND_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/postWdAccountBind";
    private static final String GET_RANK_CARD_LIST_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/getRankCardList";
    private static final String ATTENTION_AUTHOR_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/attentionAuthor";
    private static final String ATTENTION_AUTHOR_CANCEL_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/attentionAuthorCancel";
    private static final String GET_WD_ACCOUNT_LIST_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/getWdAccountList";
    private static final String POST_WD_ACCOUNT_UNBIND_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/postWdAccountUnbind";
    private static final String GET_CONSUMER_PURSE_DATA_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/getConsumerPurseData";
    private static final String GET_ECHAT_URL_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/getEchatUrl";
    private static final String SET_PAY_PASSWORD_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/setPayPassword";
    private static final String WD_DATA_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/wdData";
    private static final String GET_PAY_SWICH_INFO_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/getPaySwichInfo";
    private static final String GET_WALLET_LIST_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/getWalletList";
    private static final String GET_WD_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/getWd";
    private static final String RECHARGE_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/recharge";
    private static final String QUERY_WD_INFO_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/queryWdInfo";
    private static final String GET_MY_SYSTEM_MESSAGE_LIST_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/getMySystemMessageList";
    private static final String GET_WALL_RECHARGE_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/getWallRecharge";
    private static final String GET_WD_LIST_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/getWdList";
    private static final String GET_LIKE_ME_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/getLikeMe";
    private static final String GET_USER_HOME_COMMENT_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/getUserHomeComment";
    private static final String GET_USER_ATTENTION_LIST_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/getUserAttentionList";
    private static final String BIND_THIRD_ACCOUNT_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/bindThirdAccount";
    private static final String GET_WALLET_FLOW_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/getWalletFlow";
    private static final String APP_REGISTER_TK_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/appRegisterTk";
    private static final String APP_REGIST_DONE_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/appRegistDone";

    /** 调用方：BallTkBuyVM */
    public Disposable closeOrder(String payOrderId, ApiCallback<OrderCloseEntity> callback) {
        // Sends payOrderId as a form POST. retCode is not checked here, so the callback gets the
        // OrderCloseEntity whatever its value.
        return getApi(RxHttp.postForm(getBaseUrl() + CLOSE_ORDER_URL))
                .add("payOrderId", payOrderId)
                .asResponse(OrderCloseEntity.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AboutUsActivity、BallTkBuyVM、OpenLiveActivity */
    public Disposable getContractQq(int type, ApiCallback<List<ConfigData>> callback) {
        // Sends type as a query parameter. asResponseList decodes the reply data as a list of
        // ConfigData.
        return getApi(RxHttp.get(getBaseUrl() + GET_CONTRACT_QQ_URL))
                .add("type", type)
                .asResponseList(ConfigData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：BallTkBuyVM */
    public Disposable payingOrder(String payOrderId, ApiCallback<OrderCloseEntity> callback) {
        // Same body and reply type as closeOrder; only the endpoint differs.
        return getApi(RxHttp.postForm(getBaseUrl() + PAYING_ORDER_URL))
                .add("payOrderId", payOrderId)
                .asResponse(OrderCloseEntity.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：BallTkBuyVM */
    public Disposable queryOrder(String payOrderId, ApiCallback<OrderEntity> callback) {
        // A GET with payOrderId. The order arrives wrapped, so the callback reads
        // OrderEntity.getResult().
        return getApi(RxHttp.get(getBaseUrl() + QUERY_ORDER_URL))
                .add("payOrderId", payOrderId)
                .asResponse(OrderEntity.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：ActiveCenterVM、MineFragment */
    public Disposable getUserActiveList(Map<String, ?> params, ApiCallback<List<CommonBannerInfo>> callback) {
        // addAll copies every map entry into the query, so an empty map sends no parameters.
        return getApi(RxHttp.get(getBaseUrl() + GET_USER_ACTIVE_LIST_URL))
                .addAll(params)
                .asResponseList(CommonBannerInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：MineFragment、MyPublishVM、PersonHomePageVM */
    public Disposable getHomePagePersonalPersonInfo(String userId, ApiCallback<PersonalInfo> callback) {
        // userId goes in the query, and the reply is decoded as PersonalInfo.
        return getApi(RxHttp.get(getBaseUrl() + GET_HOME_PAGE_PERSONAL_PERSON_INFO_URL))
                .add("userId", userId)
                .asResponse(PersonalInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：MineFragment */
    public Disposable getUserAnchor(LifecycleCallback<UserAnchor> callback) {
        // RxLife.asOnMain delivers on the main thread and disposes the call when the callback's
        // owner ends, so no result arrives after that screen is gone.
        return getApi(RxHttp.get(getBaseUrl() + GET_USER_ANCHOR_URL))
                .asResponse(UserAnchor.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：MineFragment */
    public Disposable getUserWealth(LifecycleCallback<UserWealth> callback) {
        // Same lifecycle-bound pattern as getUserAnchor, with no request parameters.
        return getApi(RxHttp.get(getBaseUrl() + GET_USER_WEALTH_URL))
                .asResponse(UserWealth.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：MineFragment */
    public Disposable getUserInfoByUid(Object uid, LifecycleCallback<UserInfo> callback) {
        // uid is typed Object, and whatever the caller passes is added as the uid query value.
        return getApi(RxHttp.get(getBaseUrl() + GET_USER_INFO_BY_UID_URL))
                .add("uid", uid)
                .asResponse(UserInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：MineFragment */
    public Disposable getUnreadMessageCount(ApiCallback<Integer> callback) {
        // The reply data is decoded as a boxed Integer. This call is not lifecycle bound.
        return getApi(RxHttp.get(getBaseUrl() + GET_UNREAD_MESSAGE_COUNT_URL))
                .asResponse(Integer.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：MineFragment */
    public Disposable updateMessageRead(ApiCallback<String> callback) {
        // A form POST with no fields; the reply data is decoded as a String.
        return getApi(RxHttp.postForm(getBaseUrl() + UPDATE_MESSAGE_READ_URL))
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AccountInfoActivity、MineFragment */
    public Disposable upFile(File uploadFile, String type, LifecycleCallback<FileDataBean> callback) {
        // addFile sends the file as the form part named file, alongside the type field. The
        // reply's imgUrl is the stored location.
        return getApi(RxHttp.postForm(getBaseUrl() + UP_FILE_URL))
                .addFile("file", uploadFile)
                .add("type", type)
                .asResponse(FileDataBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：MineFragment、WalletVM */
    public Disposable getCurAmount(ApiCallback<Amount> callback) {
        // A GET with no parameters; the reply data is decoded as Amount.
        return getApi(RxHttp.get(getBaseUrl() + GET_CUR_AMOUNT_URL))
                .asResponse(Amount.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AccountInfoActivity、AlterUserIconActivity、MineFragment */
    public Disposable updateUserData(Map<String, ?> params, LifecycleCallback<String> callback) {
        // Every entry of params becomes a form field, so the caller decides which profile values
        // change.
        return getApi(RxHttp.postForm(getBaseUrl() + UPDATE_USER_DATA_URL))
                .addAll(params)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：UserMessageActivity */
    public Disposable getSystemMessageList(int page, LifecycleCallback<UserMessagerBean> callback) {
        // page goes in the query; a LifecycleCallback owner receives UserMessagerBean.
        return getApi(RxHttp.get(getBaseUrl() + GET_SYSTEM_MESSAGE_LIST_URL))
                .add("page", page)
                .asResponse(UserMessagerBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：UserMessageActivity */
    public Disposable getUserMessageList(long userId, LifecycleCallback<String> callback) {
        // asString hands over the whole response body unparsed, not just its data, so the callback
        // must parse it.
        return getApi(RxHttp.get(getBaseUrl() + GET_USER_MESSAGE_LIST_URL))
                .add("userId", userId)
                .asString()
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：UserMessageActivity */
    public Disposable userMessageDelete(int id, LifecycleCallback<String> callback) {
        // Posts the message id and returns the raw body, as getUserMessageList does.
        return getApi(RxHttp.postForm(getBaseUrl() + USER_MESSAGE_DELETE_URL))
                .add("id", id)
                .asString()
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：UserMessageActivity */
    public Disposable userMessageRead(int id, LifecycleCallback<String> callback) {
        // Same shape as userMessageDelete, differing only in the endpoint.
        return getApi(RxHttp.postForm(getBaseUrl() + USER_MESSAGE_READ_URL))
                .add("id", id)
                .asString()
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：OpenLiveActivity */
    public Disposable getAnchorDetaiLlist(List<String> userIds, LifecycleCallback callback) {
        // The whole id list is added as the single userIds parameter, and the reply comes back as
        // the raw body.
        return getApi(RxHttp.get(getBaseUrl() + GET_ANCHOR_DETAI_LLIST_URL))
                .add("userIds", userIds)
                .asString()
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AccountInfoActivity、AccountSettingActivity、UnregisterVM */
    public Disposable appLoginOut(ApiCallback<UserInfo> callback) {
        // An empty form POST whose data is decoded as UserInfo. This method does not touch
        // LoginManager, so clearing local login state is left to the callback.
        return getApi(RxHttp.postForm(getBaseUrl() + APP_LOGIN_OUT_URL))
                .asResponse(UserInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AccountInfoActivity、PersonalHomepageActivity */
    public Disposable getLiveDetailV2(String anchorId, long anchorUserId, LifecycleCallback<LiveDetailEntityV2> callback) {
        // Sends both anchor identifiers as query values.
        return getApi(RxHttp.get(getBaseUrl() + GET_LIVE_DETAIL_V2_URL))
                .add("anchorId", anchorId)
                .add("anchorUserId", anchorUserId)
                .asResponse(LiveDetailEntityV2.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：PersonalHomepageActivity */
    public Disposable judgeUserFreeze(LifecycleCallback<Boolean> callback) {
        // The reply data is decoded as a Boolean.
        return getApi(RxHttp.get(getBaseUrl() + JUDGE_USER_FREEZE_URL))
                .asResponse(Boolean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：SystemMessageListActivity */
    public Disposable userMessageTypeList(int messageType, long userId, LifecycleCallback<String> callback) {
        // A form POST whose data is decoded as a String. This differs from getUserMessageList,
        // which returns the raw body.
        return getApi(RxHttp.postForm(getBaseUrl() + USER_MESSAGE_TYPE_LIST_URL))
                .add("messageType", messageType)
                .add("userId", userId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AccountSetPwdActivity */
    public Disposable appSetPassword(String mobile, String password, String tk, LifecycleCallback<String> callback) {
        // mobile, password and tk are sent exactly as given; nothing is hashed or encrypted in
        // this method.
        return getApi(RxHttp.postForm(getBaseUrl() + APP_SET_PASSWORD_URL))
                .add("mobile", mobile)
                .add("password", password)
                .add("tk", tk)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AccountSetPwdActivity */
    public Disposable getSetPasswordTk(LifecycleCallback<UserInfo> callback) {
        // The reply data is decoded as UserInfo.
        return getApi(RxHttp.get(getBaseUrl() + GET_SET_PASSWORD_TK_URL))
                .asResponse(UserInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AccountInfoActivity、AccountSetPwdActivity、UserRegisterPresenter */
    public Disposable getUserInfo(ApiCallback<UserInfo> callback) {
        // Hits the same endpoint as updateUserInfo, but without the login guard, and it passes the
        // result to the callback instead of storing it.
        return getApi(RxHttp.get(getBaseUrl() + GET_USER_INFO_URL))
                .asResponse(UserInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：WdRecordActivity */
    public Disposable getRemittanceRecord(int pageSize, int pageNum, LifecycleCallback<RemittanceRecord> callback) {
        // Pages are chosen by pageSize and pageNum; for example, 20 and 2 ask for the second block
        // of twenty.
        return getApi(RxHttp.get(getBaseUrl() + GET_REMITTANCE_RECORD_URL))
                .add("pageSize", pageSize)
                .add("pageNum", pageNum)
                .asResponse(RemittanceRecord.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：InviteVM、WdRecordActivity */
    public Disposable getAccount(ApiCallback<InviteBean> callback) {
        // The reply is decoded as InviteBean and is not lifecycle bound.
        return getApi(RxHttp.get(getBaseUrl() + GET_ACCOUNT_URL))
                .asResponse(InviteBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AlterUserIconActivity */
    public Disposable getUserIconList(LifecycleCallback<List<String>> callback) {
        // The reply data is decoded as a list of strings.
        return getApi(RxHttp.get(getBaseUrl() + GET_USER_ICON_LIST_URL))
                .asResponseList(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AnchorNoticeActivity */
    public Disposable updateAnthorNotice(String brief, LifecycleCallback<String> callback) {
        // The new text goes as the form field brief.
        return getApi(RxHttp.postForm(getBaseUrl() + UPDATE_ANTHOR_NOTICE_URL))
                .add("brief", brief)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AccountInfoActivity */
    public Disposable getUserAddress(LifecycleCallback<String> callback) {
        // A GET with no parameters; the reply data is a String.
        return getApi(RxHttp.get(getBaseUrl() + GET_USER_ADDRESS_URL))
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AliPayBindVM、BindBankCardVM、SendPwVM */
    public Disposable getAuthCode(String mobile, String areaCode, String type, ApiCallback<String> callback) {
        // mobile, areaCode and type go in the query, and type is passed through as the caller
        // gives it.
        return getApi(RxHttp.get(getBaseUrl() + GET_AUTH_CODE_URL))
                .add("mobile", mobile)
                .add("areaCode", areaCode)
                .add("type", type)
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：UnregisterVM */
    public Disposable unregister(String authCode, String type, ApiCallback<String> callback) {
        // authCode and type are sent as form fields.
        return getApi(RxHttp.postForm(getBaseUrl() + UNREGISTER_URL))
                .add("authCode", authCode)
                .add("type", type)
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：InviteRecordVM */
    public Disposable getInviteRecord(int pageSize, int pageNum, ApiCallback<VisitorRecord> callback) {
        // Paged the same way as getRemittanceRecord; the reply is VisitorRecord.
        return getApi(RxHttp.get(getBaseUrl() + GET_INVITE_RECORD_URL))
                .add("pageSize", pageSize)
                .add("pageNum", pageNum)
                .asResponse(VisitorRecord.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AliPayBindVM、BindBankCardVM */
    public Disposable postWdAccountBind(WdAccountReqBody body, ApiCallback<String> callback) {
        // postJson with addAll of the serialized body merges its fields into the JSON object sent.
        // Gson leaves out null fields by default, so unset fields are not sent.
        return getApi(RxHttp.postJson(getBaseUrl() + POST_WD_ACCOUNT_BIND_URL))
                .addAll(GSON.toJson(body))
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：BindBankCardVM */
    public Disposable getRankCardList(int type, ApiCallback<List<String>> callback) {
        // type goes in the query, and the reply is decoded as a list of strings.
        return getApi(RxHttp.get(getBaseUrl() + GET_RANK_CARD_LIST_URL))
                .add("type", type)
                .asResponseList(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AttentionVM、PersonHomePageVM */
    public Disposable attentionAuthor(String userId, ApiCallback<AttentionResult> callback) {
        // Delegates to attention so that following and unfollowing share one request shape.
        return attention(ATTENTION_AUTHOR_URL, userId, AttentionResult.class, callback);
    }

    /** 调用方：AttentionVM、PersonHomePageVM */
    public Disposable attentionAuthorCancel(String userId, ApiCallback<AttentionResult> callback) {
        // Same helper as attentionAuthor, pointed at the cancel endpoint.
        return attention(ATTENTION_AUTHOR_CANCEL_URL, userId, AttentionResult.class, callback);
    }

    /** 调用方：UserProvider（H5 页面的关注，data 原样交给页面） */
    public Disposable follow4H5(String userId, ApiCallback<String> callback) {
        // Differs from attentionAuthor only in decoding the data as a String.
        return attention(ATTENTION_AUTHOR_URL, userId, String.class, callback);
    }

    /** 调用方：UserProvider（H5 页面的取消关注） */
    public Disposable unFollow4H5(String userId, ApiCallback<String> callback) {
        // The String-typed counterpart of attentionAuthorCancel.
        return attention(ATTENTION_AUTHOR_CANCEL_URL, userId, String.class, callback);
    }

    /**
     * url chooses follow or unfollow, and type chooses how the reply data is decoded, so one form
     * POST of userId serves all four public callers.
     */
    private <T> Disposable attention(String url, String userId, Class<T> type, ApiCallback<T> callback) {
        return getApi(RxHttp.postForm(getBaseUrl() + url))
                .add("userId", userId)
                .asResponse(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AliPayAccountListVM、WdVM */
    public Disposable getWdAccountList(int type, ApiCallback<List<WdAccount>> callback) {
        // A read that is still sent as a form POST with type; the reply is a list of WdAccount.
        return getApi(RxHttp.postForm(getBaseUrl() + GET_WD_ACCOUNT_LIST_URL))
                .add("type", type)
                .asResponseList(WdAccount.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AliPayAccountListVM */
    public Disposable postWdAccountUnbind(WdAccountReqBody body, ApiCallback<String> callback) {
        // Builds the JSON body the same way as postWdAccountBind.
        return getApi(RxHttp.postJson(getBaseUrl() + POST_WD_ACCOUNT_UNBIND_URL))
                .addAll(GSON.toJson(body))
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：SendPwVM、WdConsumerPurseVM、WdVM */
    public Disposable getConsumerPurseData(ApiCallback<PurseData> callback) {
        // The reply is decoded as PurseData.
        return getApi(RxHttp.get(getBaseUrl() + GET_CONSUMER_PURSE_DATA_URL))
                .asResponse(PurseData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：SendPwVM */
    public Disposable getEchatUrl(ApiCallback<LineServiceData> callback) {
        // The reply is decoded as LineServiceData.
        return getApi(RxHttp.get(getBaseUrl() + GET_ECHAT_URL_URL))
                .asResponse(LineServiceData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：SendPwVM */
    public Disposable setPayPassword(String passwords, String surePasswords, ApiCallback<String> callback) {
        // Both entries are sent as given, and whether they match is not checked here.
        return getApi(RxHttp.postForm(getBaseUrl() + SET_PAY_PASSWORD_URL))
                .add("passwords", passwords)
                .add("surePasswords", surePasswords)
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：WdConsumerPurseVM */
    public Disposable wdData(int type, String password, String amount, String account, String authCode, ApiCallback<WdData> callback) {
        // All five values are sent as form fields, with amount passed on as the caller's string.
        return getApi(RxHttp.postForm(getBaseUrl() + WD_DATA_URL))
                .add("type", type)
                .add("password", password)
                .add("amount", amount)
                .add("account", account)
                .add("authCode", authCode)
                .asResponse(WdData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：WalletVM */
    public Disposable getPaySwichInfo(ApiCallback<Boolean> callback) {
        // The reply data is decoded as a Boolean.
        return getApi(RxHttp.get(getBaseUrl() + GET_PAY_SWICH_INFO_URL))
                .asResponse(Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：WalletVM */
    public Disposable getWalletList(ApiCallback<List<WalletTabList>> callback) {
        // The reply data is decoded as a list of WalletTabList.
        return getApi(RxHttp.get(getBaseUrl() + GET_WALLET_LIST_URL))
                .asResponseList(WalletTabList.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：WalletVM */
    public Disposable getWd(ApiCallback<String> callback, String bAmount, Object nickName) {
        // The callback comes first here, unlike in the other methods. nickName is typed Object and
        // added as given.
        return getApi(RxHttp.postForm(getBaseUrl() + GET_WD_URL))
                .add("bAmount", bAmount)
                .add("nickName", nickName)
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：WalletVM */
    public Disposable recharge(String channelId, int amount, String subject, String remarks, ApiCallback<RechargeEntity> callback) {
        // amount is an int and is sent with channelId, subject and remarks. retCode is left to the
        // caller to check.
        return getApi(RxHttp.postForm(getBaseUrl() + RECHARGE_URL))
                .add("channelId", channelId)
                .add("amount", amount)
                .add("subject", subject)
                .add("remarks", remarks)
                .asResponse(RechargeEntity.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：WalletVM */
    public Disposable queryWdInfo(ApiCallback<WdInfoBean> callback) {
        // The reply is decoded as WdInfoBean.
        return getApi(RxHttp.get(getBaseUrl() + QUERY_WD_INFO_URL))
                .asResponse(WdInfoBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：MySystemMessageFragment */
    public Disposable getMySystemMessageList(LifecycleCallback<String> callback) {
        // Returns the raw body, bound to the callback's owner.
        return getApi(RxHttp.get(getBaseUrl() + GET_MY_SYSTEM_MESSAGE_LIST_URL))
                .asString()
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：RechargeVM */
    public Disposable getWallRecharge(Map<String, ?> params, ApiCallback<WallRechargeData> callback) {
        // A GET whose query comes entirely from params.
        return getApi(RxHttp.get(getBaseUrl() + GET_WALL_RECHARGE_URL))
                .addAll(params)
                .asResponse(WallRechargeData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：RechargeVM */
    public Disposable getWdList(Map<String, ?> params, ApiCallback<WdListBean> callback) {
        // Sends params as form fields instead of a query.
        return getApi(RxHttp.postForm(getBaseUrl() + GET_WD_LIST_URL))
                .addAll(params)
                .asResponse(WdListBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：MyMessageVM、MySystemMessageVM */
    public Disposable getLikeMe(Map<String, ?> params, Object isLike, ScopeCallback<ResponseListBean<MessageInfo.MessageBean>> callback) {
        // isLike is added after the params map. The empty anonymous ResponseParser subclass keeps
        // the full generic type ResponseListBean<MessageBean> readable at runtime, which a plain
        // Class object cannot carry.
        return getApi(RxHttp.get(getBaseUrl() + GET_LIKE_ME_URL))
                .addAll(params)
                .add("isLike", isLike)
                .asParser(new ResponseParser<ResponseListBean<MessageInfo.MessageBean>>() {})
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：MyMessageVM、MySystemMessageVM */
    public Disposable getUserHomeComment(Map<String, ?> params, ScopeCallback<ResponseListBean<MessageInfo.MessageBean>> callback) {
        // Uses the same parser and element type as getLikeMe, without isLike.
        return getApi(RxHttp.get(getBaseUrl() + GET_USER_HOME_COMMENT_URL))
                .addAll(params)
                .asParser(new ResponseParser<ResponseListBean<MessageInfo.MessageBean>>() {})
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AttentionVM */
    public Disposable getUserAttentionList(Map<String, ?> params, ScopeCallback<ResponseListBean<AttentionItemData>> callback) {
        // Uses the same generic-parser pattern, with AttentionItemData as the element type.
        return getApi(RxHttp.get(getBaseUrl() + GET_USER_ATTENTION_LIST_URL))
                .addAll(params)
                .asParser(new ResponseParser<ResponseListBean<AttentionItemData>>() {})
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：ThirdBindPhoneVM */
    public Disposable bindThirdAccount(String mobile, String areaCode, String vercode, ThirdLoginData thirdLoginData, ApiCallback<UserInfo> callback) {
        // The three add calls and the serialized ThirdLoginData end up in one JSON object, so
        // isBind travels alongside mobile, areaCode and vercode.
        return getApi(RxHttp.postJson(getBaseUrl() + BIND_THIRD_ACCOUNT_URL))
                .add("mobile", mobile)
                .add("areaCode", areaCode)
                .add("vercode", vercode)
                .addAll(GSON.toJson(thirdLoginData))
                .asResponse(UserInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：SpendVM */
    public Disposable getWalletFlow(Map<String, ?> allParams, ScopeCallback<ResponseListBean<WallSpendData.WallSpendListData>> callback) {
        // The generic parser decodes a paged list of WallSpendListData.
        return getApi(RxHttp.get(getBaseUrl() + GET_WALLET_FLOW_URL))
                .addAll(allParams)
                .asParser(new ResponseParser<ResponseListBean<WallSpendData.WallSpendListData>>() {})
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：UserRegisterPresenter */
    public Disposable appRegisterTk(String phone, String authCode, String channelId, ApiCallback<UserTk> callback) {
        // phone, authCode and channelId are sent as form fields; the reply is decoded as UserTk.
        return getApi(RxHttp.postForm(getBaseUrl() + APP_REGISTER_TK_URL))
                .add("phone", phone)
                .add("authCode", authCode)
                .add("channelId", channelId)
                .asResponse(UserTk.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：UserRegisterPresenter */
    public Disposable appRegistDone(String phone, String userName, String pw, String iv, ApiCallback<UserInfo> callback) {
        // pw and iv are sent as the caller supplies them, and this method does no encryption of
        // its own.
        return getApi(RxHttp.postForm(getBaseUrl() + APP_REGIST_DONE_URL))
                .add("phone", phone)
                .add("userName", userName)
                .add("pw", pw)
                .add("iv", iv)
                .asResponse(UserInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }
}
