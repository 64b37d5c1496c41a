/*
 * Runs one share at a time through static state. share(activity) builds a platform client from
 * platform, checks that the target app is installed, then shares an image, text or media according
 * to shareMode and reports to the static listener. Results come back through onActivityResult,
 * which passes the Intent to the same client. reset clears the content, listener and client once a
 * share ends. Because every field is static, values from one share stay visible to the next until
 * reset or reassigned.
 */
package com.mitebex.mobile1.common.sharesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.mitebex.mobile1.common.sharesdk.share.DefaultShareInstance;
import com.mitebex.mobile1.common.sharesdk.share.ShareImageObject;
import com.mitebex.mobile1.common.sharesdk.share.ShareInstance;
import com.mitebex.mobile1.common.sharesdk.share.ShareListener;
import com.mitebex.mobile1.common.sharesdk.share.WxShareInstance;

/**
 * 功能简述: 分享、被分享的入口
 */
public class ShareUtil {

    private static String text;

    private static ShareImageObject image;
    private static String title;
    private static String description;
    private static String url;
    private static ShareInstance instance;
    public static ShareListener listener;
    private static int shareMode;
    private static int platform;

    /**
     * The client is created before the listener check, so instance is replaced even when the
     * activity is then finished without sharing. Platforms 1 and 2 get the WeChat message, 3 and 4
     * the QQ message, and 5 the Weibo message.
     */
    static void share(Activity activity) {
        instance = createInstance(platform, activity);

        if (listener == null) {
            activity.finish();
            return;
        }

        if (!instance.isInstalled(activity)) {
            String errorMsg;
            if (platform == 1 || platform == 2) {
                errorMsg = BaseCommonConstant.NOT_INSTALLED_WECHAT;
            } else if (platform == 3 || platform == 4) {
                errorMsg = BaseCommonConstant.NOT_INSTALLED_QQ;
            } else if (platform == 5) {
                errorMsg = BaseCommonConstant.NOT_INSTALLED_WEIBO;
            } else {
                errorMsg = "检查是否安装App";
            }
            if (listener != null) {
                listener.onFailure(new Exception(errorMsg));
                activity.finish();
            }
            return;
        }
        switch (shareMode) {
            case 1: {
                instance.shareImage(platform, image, activity, listener);
                break;
            }
            case 2: {
                instance.shareText(platform, text, activity, listener);
                break;
            }
            case 3: {
                instance.shareMedia(platform, title, description, url, image, activity, listener);
                break;
            }
            default:
                break;
        }

    }

    /**
     * Platforms 3 and 4 get WxShareInstance with the configured WeChat app ID, which needs
     * ShareManager.config set; every other value gets DefaultShareInstance.
     */
    private static ShareInstance createInstance(int platform, Context context) {
        switch (platform) {
            case 1:
            case 2: {
                return new DefaultShareInstance();
            }
            case 3:
            case 4:
                return new WxShareInstance(context, ShareManager.config.getWxAppId());
            case 5:
                return new DefaultShareInstance();
            default:
                return new DefaultShareInstance();
        }
    }

    /**
     * A null Intent is logged as an app-ID problem, except for platform 5, where nothing is
     * logged; an Intent that arrives with no client is logged as unknown.
     */
    public static void onActivityResult(Intent data) {
        if (instance != null && data != null) {
            instance.handleResult(data);
        } else if (data == null) {
            if (platform != 5) {
                ShareLogger.logError("Handle the result, but the data is null, please check you app id");
            }
        } else {
            ShareLogger.logError("Unknown error");
        }
    }

    /**
     * Clears title, url, listener, image and client but leaves text, description, shareMode and
     * platform, which carry over to the next share unless set again. The image bitmap is recycled
     * only when it exists and is not already recycled, so it must not be used after reset.
     */
    public static void reset() {
        title = null;
        url = null;
        listener = null;
        if (image != null && image.getBitmap() != null && !image.getBitmap().isRecycled()) {
            image.getBitmap().recycle();
        }
        image = null;
        if (instance != null) {
            instance.recycle();
        }
        instance = null;
    }

    /**
     * Logs each callback and forwards it to receiver. Success, cancel and failure call reset
     * first, so ShareUtil's listener, image and client are already cleared when receiver runs;
     * onRequest does not reset.
     */
    private static class ShareListenerProxy extends ShareListener {
        private ShareListener receiver;

        @Override
        public void onRequest() {
            ShareLogger.logInfo("call share request");
            receiver.onRequest();
        }

        @Override
        public void onSuccess() {
            ShareLogger.logInfo("call share success");
            reset();
            receiver.onSuccess();
        }

        @Override
        public void onCancel() {
            ShareLogger.logInfo("call share cancel");
            reset();
            receiver.onCancel();
        }

        @Override
        public void onFailure(Exception e) {
            ShareLogger.logInfo("call share failure");
            reset();
            receiver.onFailure(e);
        }
    }
}
