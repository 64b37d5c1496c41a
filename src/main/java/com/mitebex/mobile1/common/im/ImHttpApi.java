/*
 * Wraps the HTTP calls the chat layer needs. Each public request method builds an RxHttp request
 * from getBaseUrl() plus one of the relative path constants, parses the response into a type, and
 * subscribes with a success lambda and an error handler object. Success lambdas go through small
 * private deliver methods that pass the value to the callback. The public static notify…Failed
 * methods forward an ErrorInfo's code and message to a callback's onFailed, and error handlers
 * such as ScopeFailureHandler call them. Requests taking a ScopeCallback are bound with
 * RxLife.asOnMain to the callback's owner, while the OnUICallback requests return their Disposable
 * so the caller owns cancellation.
 */
package com.mitebex.mobile1.common.im;

import com.mitebex.mobile1.baselib.utils.JsonUtils;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.callback.OnUICallback;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.im.entity.ChatMessageContent;
import com.mitebex.mobile1.common.im.entity.MsgCheckResult;
import com.rxjava.rxlife.RxLife;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.disposables.Disposable;

import java.util.List;

import rxhttp.RxHttp;

public class ImHttpApi extends BaseHttpApi {

    /**
     * Each path is relative: it is prefixed here by a StringChartEncrypt constant and again by
     * getBaseUrl() when the request is built.
     */
    private static final String allRoomIdUrl = StringChartEncrypt.qq + "-support/rong/getAllRoomId";//全部頻道ID
    private static final String rongCloudTokenUrl = StringChartEncrypt.url_qiu + "-usercenter/getRongCloud/token";//獲取融雲聊天秘鑰
    private static final String juggleTokenUrl = StringChartEncrypt.url_qiu + "-usercenter/getJuggle/token";//獲取聊天秘鑰
    private static final String registerJgUrl = StringChartEncrypt.url_qiu + "-usercenter/registerJg";//im token 註冊
    private static final String nimAccidUrl = StringChartEncrypt.url_qiu + "-usercenter/getNim/accid";//獲取云信accid
    private static final String jpushRegistrationUrl = StringChartEncrypt.url_qiu + "-score/jpush/registration";//JPush獲取 registration id
    private static final String commonFilterUrl = StringChartEncrypt.url_qiu + "-news/app/chat/commonFilter";//消息公共過濾器
    private static final String visitorCommonFilterUrl = StringChartEncrypt.url_qiu + "-news/app/chat/visitor/commonFilter";//消息公共過濾器（訪客）
    private static final String inspectionUrl = StringChartEncrypt.url_qiu + "-news/app/chat/inspection";//消息檢查
    private static final String commonFilterSendUrl = StringChartEncrypt.url_qiu + "-news/app/chat/commonFilter/send";//消息過濾後發送

    private static final String userAuthUrl = StringChartEncrypt.url_qiu + "-support/im/message/userAuth";//用戶鑒權
    private static final String sendMessageUrl = StringChartEncrypt.url_qiu + "-support/im/message/sendMessage";//发送im消息

    // 全局禁言，针对全站
    private static final String globalBannedUrl = StringChartEncrypt.url_qiu + "-support/im/message/globalBanned";
    // 全局取消禁言，针对全站
    private static final String globalUnBannedUrl = StringChartEncrypt.url_qiu + "-support/im/message/globalUnBanned";
    //全局禁言，针对全站
    private static final String globalMutedUrl = StringChartEncrypt.url_qiu + "-support/im/message/globalMuted";
    //全局取消禁言，针对全站
    private static final String globalUnMutedUrl = StringChartEncrypt.url_qiu + "-support/im/message/globalUnMuted";
    //全局推送（全站推送）
    private static final String globalNotifyUrl = StringChartEncrypt.url_qiu + "-support/im/message/globalNotify";
    //频道推送
    private static final String roomNotifyUrl = StringChartEncrypt.url_qiu + "-support/im/message/roomNotify";
    //房间禁言
    private static final String roomBannedUrl = StringChartEncrypt.url_qiu + "-support/im/message/roomBanned";
    //房间取消禁言
    private static final String roomUnBannedUrl = StringChartEncrypt.url_qiu + "-support/im/message/roomUnBanned";
    //获取频道用户状态
    private static final String roomUsersStatusUrl = StringChartEncrypt.url_qiu + "-usercenter/ry/chatRooms/%s/users/status";

    //取消指定频道禁言
    private static final String roomUnMutedUrl = StringChartEncrypt.url_qiu + "-support/im/message/roomUnMuted";

    private static final String juggleDomainsUrl = StringChartEncrypt.url_qiu + "-support/get/juggle/domains";

    public Disposable getJuggleDomains(OnUICallback<List<String>> callback) {
        // A GET with no parameters; asResponseList(String.class) yields a List<String>, which is
        // handed to onSuccess unchanged.
        return getApi(RxHttp.get(getBaseUrl() + juggleDomainsUrl))
                .asResponseList(String.class)
                .subscribe(value -> deliverListSuccess(callback, value), new UiCallbackGenericErrorHandler(callback));
    }

    /**
     * Posts form fields userId, isLogin (taken from status) and a fixed source of "android"; the
     * returned token string reaches onSuccess as-is.
     */
    public Disposable getJuggleToken(String userId, int status, OnUICallback<String> callback) {
        return getApi(RxHttp.postForm(getBaseUrl() + juggleTokenUrl))
                .add("userId", userId)
                .add("isLogin", status)
                .add("source", "android")
                .asResponse(String.class)
                .subscribe(value -> deliverJuggleToken(callback, value), new UiCallbackJuggleErrorHandler(callback));
    }

    public Disposable getNimAccid(String deviceId, int status, OnUICallback<String> callback) {
        // Same form shape as getJuggleToken, but the device id goes in a deviceId field instead of
        // userId.
        return getApi(RxHttp.postForm(getBaseUrl() + nimAccidUrl))
                .add("deviceId", deviceId)
                .add("isLogin", status)
                .add("source", "android")
                .asResponse(String.class)
                .subscribe(value -> deliverNimAccid(callback, value), new UiCallbackNimErrorHandler(callback));
    }

    public Disposable getRongToken(String userId, int status, OnUICallback<String> callback) {
        // Differs from getJuggleToken only in the path and in the success and error handlers used.
        return getApi(RxHttp.postForm(getBaseUrl() + rongCloudTokenUrl))
                .add("userId", userId)
                .add("isLogin", status)
                .add("source", "android")
                .asResponse(String.class)
                .subscribe(value -> deliverRongToken(callback, value), new UiCallbackRongErrorHandler(callback));
    }

    public Disposable getRoomUsersStatus(String roomId, ScopeCallback<String> callback) {
        // getBaseUrl() is joined before String.format, so the whole URL is the format string; its
        // single %s takes roomId, e.g. roomId "88" ends the path in
        // "/ry/chatRooms/88/users/status".
        return getApi(RxHttp.get(String.format(getBaseUrl() + roomUsersStatusUrl, roomId)))
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(value -> callback.onSuccess(value), new ScopeFailureHandler(callback));
    }

    /**
     * Returns nothing, so the only cancellation is the RxLife scope on callback.getOwner(); the
     * content is serialized once for the log line and again for the body.
     */
    public void sendChatMsg(ChatMessageContent content, ScopeCallback<MsgCheckResult> callback) {
        Logan.log("ImHttpApi", "sendChatMsg" + JsonUtils.toJson(content));
        // addAll with the serialized JSON object makes its fields the JSON body, and
        // setSignEnabled(false) turns request signing off for this call alone.
        getApi(RxHttp.postJson(getBaseUrl() + commonFilterSendUrl))
                .addAll(JsonUtils.toJson(content))
                .setSignEnabled(false)
                .asResponse(MsgCheckResult.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(value -> deliverMsgCheckSuccess(callback, value), new ScopeCallbackErrorHandler(callback));
    }

    /**
     * The deliver helpers take raw callback types so one helper fits any generic callback; they
     * declare throws Exception so the RxJava consumer lambdas can call them directly.
     */
    private static void deliverListSuccess(OnUICallback c, List value) throws Exception {
        c.onSuccess(value);
    }

    private static void deliverGenericFailure(OnUICallback c, ErrorInfo errorInfo) throws Exception {
        c.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private static void deliverJuggleToken(OnUICallback c, String value) throws Exception {
        c.onSuccess(value);
    }

    private static void deliverJuggleFailure(OnUICallback c, ErrorInfo errorInfo) throws Exception {
        c.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private static void deliverNimAccid(OnUICallback c, String value) throws Exception {
        c.onSuccess(value);
    }

    private static void deliverNimFailure(OnUICallback c, ErrorInfo errorInfo) throws Exception {
        c.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private static void deliverRongToken(OnUICallback c, String value) throws Exception {
        c.onSuccess(value);
    }

    private static void deliverRongFailure(OnUICallback c, ErrorInfo errorInfo) throws Exception {
        c.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private static void deliverScopeError(ScopeCallback c, ErrorInfo errorInfo) throws Exception {
        c.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private static void deliverScopeFailure(ScopeCallback c, ErrorInfo errorInfo) throws Exception {
        c.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private static void deliverMsgCheckSuccess(ScopeCallback c, MsgCheckResult value) throws Exception {
        c.onSuccess(value);
    }

    /**
     * The notify methods give the throwing deliver helpers a signature without checked exceptions:
     * any Throwable from the callback is rethrown as the same object through sneakyThrow, not
     * wrapped.
     */
    public static void notifyJuggleTokenFailed(OnUICallback c, ErrorInfo errorInfo) {
        try {
            deliverJuggleFailure(c, errorInfo);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static void notifySendChatMsgFailed(ScopeCallback c, ErrorInfo errorInfo) {
        try {
            deliverScopeFailure(c, errorInfo);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static void notifyRongTokenFailed(OnUICallback c, ErrorInfo errorInfo) {
        try {
            deliverRongFailure(c, errorInfo);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static void notifyJuggleDomainsFailed(OnUICallback c, ErrorInfo errorInfo) {
        try {
            deliverGenericFailure(c, errorInfo);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static void notifyRoomUsersStatusFailed(ScopeCallback c, ErrorInfo errorInfo) {
        try {
            deliverScopeError(c, errorInfo);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static void notifyNimAccidFailed(OnUICallback c, ErrorInfo errorInfo) {
        try {
            deliverNimFailure(c, errorInfo);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // 受检异常原样抛出，无需在方法上声明
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write "throw sneakyThrow(th)".
        throw (T) thrown;
    }
}
