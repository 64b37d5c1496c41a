/*
 * Fetches channel configuration and a payment switch from the backend and keeps the results in
 * memory and in persisted preferences. The channel response is parsed into `channelInfo`, several
 * of its fields are written to preferences, and the object is broadcast on the event bus before
 * the caller's callback runs. The payment switch response fills `showRechargeCache` and is
 * mirrored to preferences. Getters read the in-memory value first and fall back to the persisted
 * copy, so values from an earlier run are still returned before any request finishes. Both
 * responses are handled on the main thread.
 */
package com.mitebex.mobile1.manager

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import com.mitebex.mobile1.common.api.BaseHttpApi
import com.mitebex.mobile1.common.api.ErrorInfo
import com.mitebex.mobile1.common.api.OnError
import com.mitebex.mobile1.common.manager.LoginManager
import com.mitebex.mobile1.common.utils.AndroidSpUtils
import com.mitebex.mobile1.common.utils.JsonUtil
import com.mitebex.mobile1.common.utils.SpUtil
import com.mitebex.mobile1.common.utils.StringUtils
import com.mitebex.mobile1.mission.LineServiceData2
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import org.json.JSONObject
import rxhttp.RxHttp

object ChannelInfoManager {
    private val mainHandler = Handler(Looper.getMainLooper())

    private var channelInfo: LineServiceData2? = null
    private var showRechargeCache: Boolean? = null

    /**
     * Answers from memory only when a non-empty `echatUrl` is present and `serviceType` is 1. For
     * example, a cached `serviceType` of 2 triggers a fresh request on every call.
     */
    fun loadChannelInfo(callback: CallbackWithStatus?) {
        if (!StringUtils.isEmpty(channelInfo?.echatUrl) &&
            channelInfo?.serviceType == 1
        ) {
            callback?.onSuccess(channelInfo?.echatUrl, channelInfo?.serviceType)
            return
        }
        requestChannelInfo(callback)
    }

    @SuppressLint("CheckResult")
    private fun requestChannelInfo(callback: CallbackWithStatus?) {
        // Results are observed on the main thread, so callbacks and event-bus posts run there.
        BaseHttpApi().getApi(RxHttp.get("${BaseHttpApi.getBaseUrl()}/live-product/anonymous/v1/get/channel/info"))
            .asString()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer<String> { body ->
                    handleChannelInfoResponse(
                        callback,
                        body
                    )
                },
                OnError { error -> notifyError(callback, error) }
            )
    }

    @SuppressLint("CheckResult")
    fun requestPaySwitchInfo() {
        BaseHttpApi()
            .getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + BaseHttpApi.APP_GET_PAY_SWITH_INFO))
            .asString()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer<String> { body ->
                    handlePaySwitchResponse(
                        body
                    )
                },
                OnError { error -> requireError(error) }
            )
    }

    /**
     * Re-fetches channel info without a callback. The payment switch is requested only for a
     * logged-in user.
     */
    fun refresh() {
        requestChannelInfo(null)
        if (LoginManager.isLoggedIn()) {
            requestPaySwitchInfo()
        }
    }

    fun isGiftExchangeSwitchOn(): Boolean =
        AndroidSpUtils.getBoolean("sp_show_gift_exchange_switch", false)

    /**
     * Falls back to the watermark persisted by an earlier channel response.
     */
    fun getWaterMark(): String {
        return channelInfo?.markLogo ?: SpUtil.getString("SP_Water_Mark")
    }

    /**
     * The in-memory value from this session wins. Otherwise the persisted value is used, which
     * defaults to true when nothing is stored.
     */
    fun isShowRecharge(): Boolean {
        return showRechargeCache
            ?: AndroidSpUtils.getBoolean("SP_ShowRecharge", true)
    }

    private fun handleChannelInfoResponse(
        callback: CallbackWithStatus?,
        body: String
    ) {
        val json = JSONObject(body)
        // Only parsing and persisting sit inside the try block. Any exception there is reported as
        // code -1 with an empty message.
        try {
            channelInfo = JsonUtil.fromJson(
                json.getJSONObject("data").toString(),
                LineServiceData2::class.java
            )
            // Each field is persisted only when non-null, so a missing field leaves the previously
            // stored value unchanged.
            channelInfo?.qqService?.let { AndroidSpUtils.putString("SP_QQ_SERVICE", it) }
            channelInfo?.emailService?.let { AndroidSpUtils.putString("SP_EMAIL_SERVICE", it) }
            channelInfo?.markLogo?.let { SpUtil.putString("SP_Water_Mark", it) }
            channelInfo?.activeUserSwitch?.let { AndroidSpUtils.putBoolean("SP_Active_User_Switch", it) }
            channelInfo?.forceLoginSwitch?.let { AndroidSpUtils.putBoolean("sp_force_login_switch", it) }
            channelInfo?.showGiftExchange?.let { AndroidSpUtils.putBoolean("sp_show_gift_exchange_switch", it) }
            channelInfo?.imDownloadUrl?.let { AndroidSpUtils.putString("SP_IM_DOWNLOAD_URL", it) }
            channelInfo?.imAppLogoUrl?.let { AndroidSpUtils.putString("SP_IM_DOWNLOAD_LOGO", it) }
            channelInfo?.imAppDisplayLocation?.let { AndroidSpUtils.putString("SP_IM_DOWNLOAD_LOCATION", it) }
            channelInfo?.imAppCopywriter?.let { AndroidSpUtils.putString("SP_IM_DOWNLOAD_TEXT", it) }
            // Listeners get the parsed object before the caller's own callback runs.
            LiveEventBus.get<Any>("key_channel_info").post(channelInfo)
            callback?.onSuccess(channelInfo?.echatUrl, channelInfo?.serviceType)
        } catch (e: Exception) {
            callback?.onError(-1, "")
        }

        // Runs whether parsing succeeded or failed, and fires two seconds after the response
        // arrives.
        mainHandler.postDelayed({ postHomeAnchorRefresh() }, 2000L)
    }

    private fun handlePaySwitchResponse(body: String) {
        val json = JSONObject(body)
        try {
            // If `data` is not a boolean, `getBoolean` throws before the cache, the preference or
            // the event are touched.
            showRechargeCache = json.getBoolean("data")
            showRechargeCache?.let { AndroidSpUtils.putBoolean("SP_ShowRecharge", it) }
            LiveEventBus.get<Any>("key_refresh_accountfragmnet_wallet_switchy").post("")
        } catch (e: Exception) {
            // a missing or invalid "data" field is ignored
        }
    }

    private fun postHomeAnchorRefresh() {
        LiveEventBus.get("KEY_REFRESH_HOME_ANCHOR", Boolean::class.java).post(true)
    }

    /**
     * Forwards the error's code and message unchanged to the callback, if there is one.
     */
    fun notifyError(callback: CallbackWithStatus?, error: ErrorInfo) {
        callback?.onError(error.errorCode, error.errorMsg)
    }

    fun requireError(error: ErrorInfo) {
    }
}
