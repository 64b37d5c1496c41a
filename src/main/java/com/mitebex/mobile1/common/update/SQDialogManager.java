/*
 * Fetches the promotion config for the app's channel, stores whether it is open, and may launch
 * SQDownloadActivity with a display type taken from the image path. onLoaded writes the open flag
 * before any other check, so shouldDismiss reflects the latest answer even when nothing is shown.
 * The version name last shown is also stored, which limits non-forced promotions to once per
 * version.
 */
package com.mitebex.mobile1.common.update;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.api.BaseApiErrorHandler;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.activity.SQDownloadActivity;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.data.VersionSQ;
import com.mitebex.mobile1.common.utils.SpUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.RxHttp;

/**
 * 下载推广弹窗：主页启动时向服务端取推广配置，开启（isOpen=1）时打开 SQDownloadActivity；
 * 非强制的推广每个版本只弹一次。配置被关闭后，已打开的推广页在回到前台时自行关闭。
 */
public class SQDialogManager {

    private static final String KEY_SHOWN_VERSION = "SP_SQ_DIALOG_SHOWN_VERSION";

    private static final String KEY_OPEN = "SP_SQ_DIALOG_OPEN";

    private static final String SQ_VERSION_URL = StringChartEncrypt.url_qiu + "-support/app/update/sq";

    private static final BaseHttpApi HTTP_API = new BaseHttpApi();

    public static void check(Activity activity) {
        // The request carries channelCode and its result is handled on the main thread. Errors go
        // to an empty callback, so a failed fetch shows nothing and leaves the stored flags
        // unchanged.
        HTTP_API.getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + SQ_VERSION_URL))
                .add("channelCode", AppUtils.getChannelCode())
                .asResponse(VersionSQ.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(versionSQ -> onLoaded(activity, versionSQ), new BaseApiErrorHandler(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                    }
                }));
    }

    private static void onLoaded(Activity activity, VersionSQ versionSQ) {
        // A null response, or any openFlag other than 1, counts as closed.
        boolean open = versionSQ != null && versionSQ.getOpenFlag() == 1;
        SpUtil.putBoolean(KEY_OPEN, open);
        // Even when returning here because the activity is finishing, the flag written above is
        // kept.
        if (!open || activity.isFinishing()) {
            return;
        }
        String version = AppUtils.getVersionName();
        // A non-forced promotion is skipped when this version name was already recorded. forceFlag
        // 1 shows it on every check.
        if (versionSQ.getForceFlag() != 1 && TextUtils.equals(version, SpUtil.getString(KEY_SHOWN_VERSION))) {
            return;
        }
        // Recorded before launching, so a second check under the same version skips it even if the
        // screen was closed at once.
        SpUtil.putString(KEY_SHOWN_VERSION, version);
        SQDownloadActivity.launch(activity, showTypeOf(versionSQ), versionSQ);
    }

    /**
     * 推广已在服务端关闭时返回 true。
     */
    public static boolean shouldDismiss(Context context) {
        // The stored default is false, so before any config has been saved this returns true.
        return !SpUtil.getBoolean(KEY_OPEN, false);
    }

    /**
     * 0：默认背景图；1：服务端图片；2：SVGA 动画。
     */
    private static int showTypeOf(VersionSQ versionSQ) {
        // Examples: "a.SVGA" gives 2 because the check ignores case, "a.png" gives 1, and an empty
        // or null path gives 0.
        String img = versionSQ.getImgPath();
        if (TextUtils.isEmpty(img)) {
            return 0;
        }
        return img.toLowerCase().endsWith(".svga") ? 2 : 1;
    }
}
