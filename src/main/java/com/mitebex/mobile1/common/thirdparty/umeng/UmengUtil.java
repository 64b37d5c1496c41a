/*
 * Wraps the Umeng analytics SDK. initSdk and preInitSdk pick the app key and channel label from
 * the build type. The track methods build a string-keyed map and send it as a named custom event
 * through MobclickAgent: clicks go under eventClick and pages under eventPage. A user tag is added
 * only when LoginManager returns a logged-in user. signInProfile and signOutProfile bind or clear
 * the uid for profile statistics.
 */
package com.mitebex.mobile1.common.thirdparty.umeng;

import android.content.Context;
import android.text.TextUtils;

import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.DebugUtils;
import com.mitebex.mobile1.common.api.encrypt.StringConstant;
import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.utils.HookGetAndroidID;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

public class UmengUtil {

    /**
     * pgID wins over matchID, and the string "0" counts as absent for both. For example, pgID "0",
     * matchID "123" and sportType 1 give match_id "123,sportType:1". When both are absent, neither
     * key is sent.
     */
    public static void trackClick(Context context, String pgID, String matchID, int sportType, String clickID, String clickName) {
        Map<String, Object> map = new HashMap<>();
        //pgID不为空时，则传pgID
        if (!TextUtils.isEmpty(pgID) && !pgID.equals("0")) {
            map.put("pg_id", pgID);
        } else if (!TextUtils.isEmpty(matchID) && !matchID.equals("0")) {
            //pgID为空，matchID不为空时，传matchID，额外加sportType
            map.put("match_id", matchID + ",sportType:" + sportType);
        }
        // The click id and name are always put, even when null.
        map.put("clickfunc_id", clickID);
        //clickID对应clickName
        map.put("clickfunc_name", clickName);

        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            map.put("user_uid", "用户id:" + userInfo.getUid());
        }

        MobclickAgent.onEventObject(context, "eventClick", map);
    }


    /**
     * status is sent twice: joined with statusBack as "status:statusBack", for example "fail:2",
     * and on its own under msg.
     */
    public static void trackClickWithStatus(Context context, String clickID, String clickName, String status, int statusBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("clickfunc_id", clickID);
        map.put("clickfunc_name", clickName);
        map.put("status", status + ":" + statusBack);
        map.put("msg", status);
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            map.put("user_uid", "用户id:" + userInfo.getUid());
        }

        MobclickAgent.onEventObject(context, "eventClick", map);
    }

    public static void initSdk() {
        // Consent is submitted as granted before any init call.
        UMConfigure.submitPolicyGrantResult(AppContext.getAppContext(), true);

        HookGetAndroidID.hook(AppContext.getAppContext());
        final String channelName = AppUtils.getChannelCode();
        // Build types are checked in the order test, beta, release. Test, beta and the remaining
        // dev case all use appKey_dev with a fixed channel label; only release uses appKey_pls
        // with the real channel code.
        if (DebugUtils.isTest()) {
            UMConfigure.init(AppContext.getAppContext(), StringConstant.appKey_dev, "test", UMConfigure.DEVICE_TYPE_PHONE, "");
        } else if (DebugUtils.isBeta()) {
            UMConfigure.init(AppContext.getAppContext(), StringConstant.appKey_dev, "beta", UMConfigure.DEVICE_TYPE_PHONE, "");
        } else if (DebugUtils.isRelease()) {
            UMConfigure.init(AppContext.getAppContext(), StringConstant.appKey_pls, channelName, UMConfigure.DEVICE_TYPE_PHONE, "");
        } else {
            //dev
            UMConfigure.init(AppContext.getAppContext(), StringConstant.appKey_dev, "dev", UMConfigure.DEVICE_TYPE_PHONE, "");
        }
        enableLog(DebugUtils.isEnabled());
        //设置页面采集模式为自动模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * Chooses the key and channel with the same order and values as initSdk, so the pre-init and
     * init settings match for a given build.
     */
    public static void preInitSdk() {
        if (DebugUtils.isTest()) {
            UMConfigure.preInit(AppContext.getAppContext(), StringConstant.appKey_dev, "test");
        } else if (DebugUtils.isBeta()) {
            UMConfigure.preInit(AppContext.getAppContext(), StringConstant.appKey_dev, "beta");
        } else if (DebugUtils.isRelease()) {
            final String channelName = AppUtils.getChannelCode();
            UMConfigure.preInit(AppContext.getAppContext(), StringConstant.appKey_pls, channelName);
        } else {
            //dev
            UMConfigure.preInit(AppContext.getAppContext(), StringConstant.appKey_dev, "dev");
        }
    }

    /**
     * Does nothing when no user is logged in or the uid is null; otherwise the uid's decimal
     * string becomes the profile id.
     */
    public static void signInProfile() {
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            final Long uid = userInfo.getUid();
            if (uid != null) {
                MobclickAgent.onProfileSignIn(String.valueOf(uid));
            }
        }
    }

    public static void signOutProfile() {
        MobclickAgent.onProfileSignOff();
    }

    /**
     * Pages without a usable pgId (empty or "0") are dropped, except the login page. pageName must
     * not be null, because equals and the switch dereference it.
     */
    public static void trackPageView(Context context, String pgId, int sportType, String pageName) {
        if ((TextUtils.isEmpty(pgId) || pgId.equals("0"))) {
            if (!pageName.equals("login")) {
                return;
            }
        }
        Map<String, Object> map = new HashMap<>();
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            // An experts page whose id equals the current user's uid is not tracked.
            if (pageName.equals("experts") && pgId.equals(userInfo.getUid().toString())) {
                return;
            }
            // Adds the user tag only for a non-zero uid; getUid must return non-null here, because
            // it is dereferenced.
            if (!TextUtils.isEmpty(userInfo.getUid().toString()) && userInfo.getUid() != 0) {
                map.put("user_uid", "用户id : " + userInfo.getUid());
            }
        }

        String pageType = "";
        String pgIDType = "";
        // Unknown page names leave both labels empty, so pg_name is empty and pg_id starts with
        // "id :".
        switch (pageName) {
            case "information":
                pageType = "资讯详情页";
                pgIDType = "资讯";
                break;
            case "match":
                pageType = "比赛详情页";
                pgIDType = "比赛";
                break;
            case "experts":
                pageType = "专家详情页";
                pgIDType = "专家";
                break;
            case "login":
                pageType = "登录详情页";
                pgIDType = "登录";
                break;
            case "video":
                pageType = "视频详情页";
                pgIDType = "视频";
                break;
            case "live":
                pageType = "直播详情页";
                pgIDType = "直播";
                break;
            case "material":
                pageType = "有料详情页";
                pgIDType = "有料";
                break;
            default:
                break;
        }

        map.put("pg_name", pageType);
        // For example, the match page with pgId "88" and sportType 1 gives "比赛id :  88 ,sportType
        // = 1". With sportType -1 the suffix is dropped, though the sportType key still carries
        // "sportType:-1".
        String pgIDResult = pgIDType + "id :  " + pgId;
        if (sportType != -1) {
            pgIDResult += " ,sportType = " + sportType;
        }

        map.put("pg_id", pgIDResult);
        map.put("sportType", "sportType:" + sportType);

        MobclickAgent.onEventObject(context, "eventPage", map);
    }

    /**
     * Sends a bare page name under eventPage, with the same non-zero uid rule as trackPageView.
     */
    public static void trackPageName(Context context, String pgName) {
        Map<String, Object> map = new HashMap<>();

        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getUid().toString()) && userInfo.getUid() != 0) {
                map.put("user_uid", "用户id : " + userInfo.getUid());
            }
        }

        map.put("pg_name", pgName);

        MobclickAgent.onEventObject(context, "eventPage", map);
    }

    public static void enableLog(boolean enable) {
        UMConfigure.setLogEnabled(enable);
    }

    /**
     * Tags the registration with platform "app" and the string form of LoginManager.getUid2.
     */
    public static void trackRegister(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("platform", "app");
        String str = String.valueOf(LoginManager.getUid2());
        map.put("uid", str);
        MobclickAgent.onEventObject(context, "register", map);
    }
}
