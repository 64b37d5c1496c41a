/*
 * Sends text, images and web links to WeChat through the open SDK's IWXAPI and passes WeChat's
 * answer on to a ShareListener. Each share method builds a WXMediaMessage and calls send. send
 * stores the listener in a shared field, then calls onRequest or onFailure depending on whether
 * the request was handed off. The final result arrives later: the host passes WeChat's callback
 * Intent to handleResult, which maps the response code to onSuccess, onCancel or onFailure on the
 * stored listener. recycle detaches the API and drops the listener, and results after that are
 * ignored.
 */
package com.mitebex.mobile1.common.sharesdk.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 分享到微信（platform 3 好友，4 朋友圈），结果由微信回调后经 handleResult 交给监听。
 */
public class WxShareInstance implements ShareInstance {

    /**
     * Thumbnail edge in pixels. thumb stretches every bitmap to this square, whatever its aspect
     * ratio.
     */
    private static final int THUMB_SIZE = 150;

    private final IWXAPI api;

    /**
     * Listener of the most recent send. A later share replaces it, so only the latest caller hears
     * the result that handleResult delivers.
     */
    private ShareListener listener;

    public WxShareInstance(Context context, String appId) {
        // The API object is built with the application context, not the calling screen's.
        // registerApp runs here so that later sendReq calls go out under this appId.
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        api.registerApp(appId);
    }

    @Override
    public void shareText(int platform, String text, Activity activity, ShareListener listener) {
        WXTextObject object = new WXTextObject();
        object.text = text;
        WXMediaMessage message = new WXMediaMessage(object);
        message.description = text;
        send(platform, message, "text", listener);
    }

    @Override
    public void shareImage(int platform, ShareImageObject image, Activity activity, ShareListener listener) {
        // A missing image or bitmap fails at once through onFailure, before anything is sent or
        // the listener is stored.
        if (image == null || image.getBitmap() == null) {
            listener.onFailure(new Exception("图片为空"));
            return;
        }
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(image.getBitmap()));
        // An image message carries both the full bitmap and the small JPEG thumbnail made by
        // thumb.
        message.thumbData = thumb(image.getBitmap());
        send(platform, message, "img", listener);
    }

    @Override
    public void shareMedia(int platform, String title, String description, String url, ShareImageObject image,
                           Activity activity, ShareListener listener) {
        WXWebpageObject object = new WXWebpageObject();
        object.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(object);
        message.title = title;
        message.description = description;
        // The page thumbnail is optional. Without a usable image, the link is sent with no
        // thumbData.
        if (image != null && image.getBitmap() != null) {
            message.thumbData = thumb(image.getBitmap());
        }
        send(platform, message, "webpage", listener);
    }

    private void send(int platform, WXMediaMessage message, String type, ShareListener listener) {
        // Stored before sendReq so that the asynchronous result, which arrives through
        // handleResult, can find it.
        this.listener = listener;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the type tag followed by the current millisecond count, for
        // example "img" plus the clock value, so ids differ between requests.
        req.transaction = type + System.currentTimeMillis();
        req.message = message;
        // Platform 4 selects the timeline scene. Any other value, including 3, sends to a single
        // chat session.
        req.scene = platform == 4 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // sendReq only reports whether the request was handed to WeChat. True calls onRequest now,
        // and the real outcome comes later through handleResult. False fails immediately.
        if (api.sendReq(req)) {
            listener.onRequest();
        } else {
            listener.onFailure(new Exception("拉起微信失败"));
        }
    }

    private static byte[] thumb(Bitmap bitmap) {
        // Scales with filtering to 150 by 150, then encodes as JPEG at quality 85 into a byte
        // array.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scaled.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }

    @Override
    public void handleResult(Intent data) {
        // handleIntent parses the Intent that WeChat returned and calls this handler. Incoming
        // requests (onReq) are ignored; only responses are reported.
        api.handleIntent(data, new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq baseReq) {
            }

            @Override
            public void onResp(BaseResp resp) {
                // After recycle the listener is null, so late results are dropped.
                if (listener == null) {
                    return;
                }
                // ERR_OK maps to success and ERR_USER_CANCEL to cancel. Every other code becomes a
                // failure carrying the SDK's errStr as its message.
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    listener.onSuccess();
                } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    listener.onCancel();
                } else {
                    listener.onFailure(new Exception(resp.errStr));
                }
            }
        });
    }

    @Override
    public boolean isInstalled(Context context) {
        return api.isWXAppInstalled();
    }

    @Override
    public void recycle() {
        // Detaches the API object. Clearing the listener stops any later result from being
        // delivered.
        api.detach();
        listener = null;
    }
}
