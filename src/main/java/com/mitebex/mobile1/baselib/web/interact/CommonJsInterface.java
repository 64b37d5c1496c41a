/*
 * Exposes app features to page JavaScript through @JavascriptInterface methods: reading login
 * data, opening native screens by router path or intent, follow and unfollow, purchasing, sharing
 * and saving images. attach or attachWebView must run first, because nearly every method uses the
 * stored context (cast to Activity or BaseActivity) and callJs needs the stored WebView.
 * Asynchronous results reach the page through callJs, which loads a javascript: URL that calls a
 * function name the page supplied, passing a JSON string built by buildResult. UI work triggered
 * by network callbacks is posted to a main-thread Handler.
 */
package com.mitebex.mobile1.baselib.web.interact;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.google.gson.Gson;
import com.mitebex.mobile1.anchor.AnchorRecordBean;
import com.mitebex.mobile1.base.utils.launcher.entity.MatchLibDetailParams;
import com.mitebex.mobile1.baselib.constant.RouterIntent;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.baselib.utils.JsonUtils;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.web.WebActivity;
import com.mitebex.mobile1.common.utils.NetWorkUtils;
import com.mitebex.mobile1.common.base.BaseActivity;
import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.glide.utils.ImageUtils;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.sharesdk.system.SystemShareUtil;
import com.mitebex.mobile1.common.utils.BannerClickManager;
import com.mitebex.mobile1.common.utils.NavigationUtils;
import com.mitebex.mobile1.common.vm.CommonHttpApi;
import com.mitebex.mobile1.information.data.LiveVideoParams;
import com.mitebex.mobile1.launcher.entity.LiveParams;
import com.mitebex.mobile1.routerApi.IUserProvider;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 公用js
 */
public class CommonJsInterface implements BaseJsInterfaceProvider {

    /**
     * Set only by attach; while it is null, follow, unFollow and the login-success observer do
     * nothing.
     */
    private LifecycleOwner lifecycleOwner;
    /**
     * Looked up through ARouter on the first follow or unFollow call and reused afterwards.
     */
    private IUserProvider userProvider;
    private Gson gson = new Gson();
    /**
     * Page function name stored by login and called with "1" whenever a login-success event
     * arrives; it is not cleared after use, so later login events call it again.
     */
    private String loginCallback;

    private WebView webView;
    private Context context;
    /**
     * Bound to the main looper so payAI can run toasts, dialog changes and webView.reload on the
     * UI thread; WebView invokes JavascriptInterface methods on a thread other than the main
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Receives titles pushed by getAITitle; until setTitleListener is called it stays null and
     * titles are dropped.
     */
    private WebTiltleListener titleListener;

    /**
     * Returns true only when both write and read external storage permissions are granted.
     */
    private boolean checkStoragePermission(Context context) {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(context, perms)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds javascript:fn("..."): JSONObject.quote turns data into a quoted, escaped JS string
     * literal, so data {"code":200} arrives in JS as the string "{\"code\":200}", which the page
     * must parse. The function name is inserted unescaped. Nothing happens when no WebView is
     * attached or the name is empty.
     */
    private void callJs(String function, String data) {
        try {
            if (webView != null && !TextUtils.isEmpty(function)) {
                // 参数按JS字符串字面量转义后传入
                webView.loadUrl("javascript:" + function + "(" + JSONObject.quote(data) + ")");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface WebTiltleListener {
        void onTitle(String title);
    }


    /**
     * Produces the envelope passed to page callbacks; for example, buildResult(200, "操作成功", "42")
     * gives {"code":200,"msg":"操作成功","data":"42"}. msg and data pass through DefaultV.orEmpty
     * before they are stored.
     */
    private String buildResult(int code, String msg, String data) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("code", code);
            json.putOpt("msg", DefaultV.orEmpty(msg));
            json.putOpt("data", DefaultV.orEmpty(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Without permission this only requests it, with request code 1204, and saves nothing, so the
     * page must call again after the user grants it. With permission, any failure, including empty
     * input or a missing context, ends in the 保存失败 toast.
     */
    private void saveImage(String base64Image) {
        if (!checkStoragePermission(context)) {
            EasyPermissions.requestPermissions(((Activity) context), "这个应用程序需要申请以下权限", 1204, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
        } else {
            try {
                if (context != null && !TextUtils.isEmpty(base64Image)) {
                    // Drops a data-URL prefix by decoding only the text after the first comma, so
                    // "data:image/png;base64,XXXX" yields "XXXX"; with no comma, indexOf returns
                    // -1 and the whole string is decoded.
                    Bitmap bitmap = decodeBase64Bitmap(base64Image.substring(base64Image.indexOf(",") + 1));
                    if (saveBitmap(context, bitmap)) {
                        ToastUtils.show("保存成功");
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ToastUtils.show("保存失败");
        }
    }

    /**
     * Writes the bitmap as a PNG, named by the current time in milliseconds, into ImageUtils'
     * default save directory, creating missing directories first. Returns false on any IOException
     * and otherwise returns the result of compress.
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap) {
        String path = ImageUtils.getDefaultSaveDir(context);
        String fileName = System.currentTimeMillis() + ".png";
        File file = new File(path, fileName);
        boolean success;
        try {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            try (FileOutputStream outStream = new FileOutputStream(file)) {
                // Android ignores the quality value 80 for lossless PNG.
                success = bitmap.compress(Bitmap.CompressFormat.PNG, 80, outStream);
                outStream.flush();
            }
            Uri uri = Uri.fromFile(file);
            // Asks the media scanner to index the new file so that gallery apps can find it.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        if (success) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Called from attachWebView; the login observer is registered only when a LifecycleOwner was
     * stored beforehand, which attach does before it delegates here.
     */
    @Override
    public void init(Context context) {
        this.context = context;
        getUserInfo();
        if (lifecycleOwner != null) {
            LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(lifecycleOwner, new Observer<UserInfo>() {
                @Override
                public void onChanged(UserInfo userInfo) {
                    if (!TextUtils.isEmpty(loginCallback)) {
                        callJs(loginCallback, "1");
                    }
                }
            });
        }
    }

    /**
     * Decodes with Base64.DEFAULT; BitmapFactory returns null when the bytes are not an image, and
     * saveBitmap then throws inside saveImage's try, which leads to the failure toast.
     */
    public Bitmap decodeBase64Bitmap(String base64) {
        byte[] decodedString = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
    }

    /**
     * Stores the owner before attachWebView runs, so init can register the login observer.
     */
    public void attach(Context context, WebView webView, LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        attachWebView(context, webView);
    }

    public void setTitleListener(WebTiltleListener titleListener) {
        this.titleListener = titleListener;
    }

    /**
     * Stores the WebView and then calls init; when called directly, lifecycleOwner keeps whatever
     * value was set before.
     */
    public void attachWebView(Context context, WebView webView) {
        this.webView = webView;
        init(context);
    }

    @NotNull
    public String getName() {
        return "publicInterfaceJs";
    }


    /**
     * 关闭当前页面
     */
    @JavascriptInterface
    public void finishPage() {
        // The context is cast to Activity; a non-Activity context throws ClassCastException, which
        // is caught and printed.
        try {
            if (context != null) {
                ((Activity) context).finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关注
     */
    @JavascriptInterface
    public void follow(String followId, String callback) {
        // follow and unFollow both require lifecycleOwner; if it is null, or the provider lookup
        // returns null, the call returns without invoking callback.
        if (userProvider == null) {
            userProvider = (IUserProvider) ARouter.getInstance().build("/USER/info_http_api_provider").navigation();
        }
        if (userProvider != null && lifecycleOwner != null) {
            userProvider.follow4H5(followId, new LifecycleCallback<String>(lifecycleOwner) {
                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    try {
                        // On failure the error message fills both msg and data, and code is the
                        // server's error code.
                        String result = buildResult(errorCode, errorMsg, errorMsg);
                        callJs(callback, result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSuccess(String uid) {
                    try {
                        // On success code is 200 and data carries the uid the provider returned.
                        String result = buildResult(200, "操作成功", uid);
                        callJs(callback, result);
                    } catch (Exception ignored) {
                    }
                }
            });
        }
    }

    /**
     * title
     */
    @JavascriptInterface
    public void getAITitle(String title) {
        if (titleListener != null) {
            titleListener.onTitle(title);
        }
    }

    /**
     * 获取本地userId
     */
    @JavascriptInterface
    public String getAPPUserId() {
        // String concatenation turns the uid returned by LoginManager.getUid2 into text.
        return "" + LoginManager.getUid2();
    }

    /**
     * 获取本地用户信息
     */
    @JavascriptInterface
    public String getUserInfo() {
        // Stays "" if building the JSON throws before toString.
        String userInfo = "";
        try {
            JSONObject json = new JSONObject();
            String token = LoginManager.getToken();
            UserInfo info = LoginManager.getUserInfo();
            // Without a stored UserInfo, the object holds only the token.
            if (info != null) {
                json.put("areaNo", info.getAreaNo());
                json.put("phone", LoginManager.getPhoneNum());
                json.put("userId", info.getUid());
                json.put("client_type", "android");
                // Falls back to the token held in UserInfo when LoginManager returns an empty one.
                if (TextUtils.isEmpty(token)) {
                    token = info.getToken();
                }
            }
            // org.json removes the key when the value is null, so a null token leaves "token" out
            // of the result.
            json.put("token", token);
            userInfo = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userInfo;
    }

    /**
     * 跳去直播详情页面
     */
    @JavascriptInterface
    public void goLiveDetailPage(String anchorId) {
        try {
            Intent intent = new Intent();
            // The activity class name comes from the application's loader factory and is resolved
            // by reflection; only ClassNotFoundException is caught here.
            intent.setClass(context, Class.forName(AppContext.getBaseApplication().getLoaderClassFactory().loadPCLiveActivity()));
            LiveParams params = new LiveParams();
            params.setAnchorId(anchorId);
            intent.putExtra("params", params);
            // NEW_TASK lets startActivity succeed even when the context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 赛事资料库列表
     */
    @JavascriptInterface
    public void goMatchDataBase(String data) {
        try {
            if (TextUtils.isEmpty(data)) {
                return;
            }
            // data is parsed by StringParser.toInt into the sportType extra, so "1" becomes 1.
            ARouter.getInstance().build("/SCORE/MatchLibActivity").withInt("sportType", StringParser.toInt(data)).navigation(((Activity) context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 资料库详情
     */
    @JavascriptInterface
    public void goMatchDataBaseDetail(int id, String matchName, String matchType) {
        try {
            // Navigates without a context, unlike the other router calls in this class.
            ARouter.getInstance().build("/SCORE/MatchLibDetailActivity").withSerializable("params", new MatchLibDetailParams(id, matchName, matchType)).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳去比赛详情页面
     */
    @JavascriptInterface
    public void goMatchDetail(String matchId, String playModel) {
        try {
            // Both ids must be present; they are parsed to int, and the match page opens on the 直播
            // tab.
            if(TextUtils.isEmpty(matchId)|| TextUtils.isEmpty(playModel)){
                return;
            }
            RouterIntent.openMatchPageWithTab(context, StringParser.toInt(matchId), StringParser.toInt(playModel), "直播");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发起web请求并进入WebActivity中
     */
    @JavascriptInterface
    public void goNextWebActivity(String url) {
        try {
            // Passes an empty config and the value 0, whereas MainInteract.startWebPage passes the
            // page's config and 3.
            WebActivity.start(context, url, "", true, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳去直播视频播放页
     */
    @JavascriptInterface
    public void goPlaybackPage(String anchorId, String userId, String liveId, String liveData) {
        try {
            String recordUrl = "";
            if (!TextUtils.isEmpty(liveData)) {
                // liveData is JSON for RecordAddrBean, and its playable URL becomes the play URL;
                // an empty liveData leaves the URL "". Malformed JSON is caught below.
                AnchorRecordBean.RecordAddrBean addrBean = JsonUtils.fromJson(liveData, AnchorRecordBean.RecordAddrBean.class);
                recordUrl = addrBean.getCanPlayUrl();
            }
            LiveVideoParams params = new LiveVideoParams();
            params.setAnchorId(anchorId);
            params.setUserId(userId);
            params.setPlayUrl(recordUrl);
            params.setRecordId(liveId);
            ARouter.getInstance().build("/LIVE/LiveVideoActivity").withSerializable("params", params).navigation(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存图片
     * js传图片base64
     */
    @JavascriptInterface
    public void goPreviewImage(String url) {
        // Hands the base64 image to saveImage; no preview screen is opened.
        saveImage(url);
    }

    /**
     * 按banner参数跳转对应模块
     */
    @JavascriptInterface
    public void goToModuleByBanner(String type, String id, String url, String share, String analyzeSourceParam) {
        try {
            // An id (article, user, match...) is the banner link; an H5 page has only its url. Pages open in the app.
            BannerClickManager.dispatchClick((Activity) context, type, "1", TextUtils.isEmpty(id) ? url : id, "", "", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳去新闻详情
     */
    @JavascriptInterface
    public void goToNewsDetailById(int type, String data) {
        try {
            String routerPath = "";
            // type 1 opens the text detail screen; every other value opens the information detail
            // screen.
            if (type == 1) {
                routerPath = "/INFORMATION/NewsTextDetailActivity";
            } else {
                routerPath = "/INFORMATION/InformationDetailActivity";
            }
            ARouter.getInstance().build(routerPath)
                    .withString("NEWS_ID", data)
                    .withBoolean("NEWS_TYPE", true)
                    .withString("IS_REVIEW", "2")
                    .navigation(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳去分享
     */
    @JavascriptInterface
    public void goToShare(String data) {
        try {
            // Passes the shared chooser title, the fixed text 活动 and the page's data to
            // SystemShareUtil.shareText.
            SystemShareUtil.shareText(context, BaseCommonConstant.SHARE_CHOOSER_TITLE, "活动", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @JavascriptInterface
    public void goYouLiaoPage() {
        // Type 3 selects tabFourth in toMainPage.
        toMainPage(3);
    }

    @JavascriptInterface
    public void login(String callback) {
        try {
            // The callback is stored even when the user is already logged in, but the login screen
            // opens only when the user is logged out, started for a result with request code 3000.
            loginCallback = callback;
            if (!LoginManager.isLoggedIn()) {
                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation((Activity) context, 3000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @JavascriptInterface
    public void payAI(String paySource, String serverType) {
        // Runs only when the network is available and both arguments are non-empty; they must be
        // decimal integer strings, because Integer.valueOf throws otherwise. The context must be a
        // BaseActivity so the loading dialog can be shown.
        if (NetWorkUtils.isNetworkAvailable(context) && !TextUtils.isEmpty(paySource)
                && !TextUtils.isEmpty(serverType)) {
            ((BaseActivity) context).showDialogLoading();
            CommonHttpApi commonHttpApi = new CommonHttpApi();
            commonHttpApi.requestPurchase(Integer.valueOf(serverType), Integer.valueOf(paySource), new ApiCallback<Boolean>() {
                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(errorMsg);
                            ((BaseActivity) context).hideDialogLoading();
                            // Error 31008 also opens the wallet screen after the toast.
                            if (errorCode == 31008) {
                                ARouter.getInstance().build("/USER/WalletActivity").navigation(context);
                            }
                        }
                    });
                }

                @Override
                public void onSuccess(Boolean aBoolean) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("购买成功");
                            // Reloads the page so it shows the purchase result.
                            webView.reload();
                            ((BaseActivity) context).hideDialogLoading();
                        }
                    });
                }
            });
        } else {
            // Posted to the main thread because the JS bridge calls this method on another thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show("网络不可用");
                }
            });
        }
    }


    /**
     * 跳到首页
     */
    @JavascriptInterface
    public void toMainPage(int type) {
        try {
            if (context != null) {
                ((Activity) context).finish();
                String identify = "";
                // Maps 0 to 4 onto the five main tabs, for example 2 to tabThird; any other type
                // leaves identify as "", and that empty value is still posted.
                switch (type) {
                    case 0:
                        identify = NavigationUtils.MainTab.tabFirst;
                        break;
                    case 1:
                        identify = NavigationUtils.MainTab.tabSecond;
                        break;
                    case 2:
                        identify = NavigationUtils.MainTab.tabThird;
                        break;
                    case 3:
                        identify = NavigationUtils.MainTab.tabFourth;
                        break;
                    case 4:
                        identify = NavigationUtils.MainTab.tabFifth;
                        break;
                }
                NavigationUtils.postTaskIntegralEvent(identify);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消关注
     */
    @JavascriptInterface
    public void unFollow(String followId, String callback) {
        // Same flow as follow, but calls unFollow4H5 and reports through the same result envelope.
        if (userProvider == null) {
            userProvider = (IUserProvider) ARouter.getInstance().build("/USER/info_http_api_provider").navigation();
        }
        if (userProvider != null && lifecycleOwner != null) {
            userProvider.unFollow4H5(followId, new LifecycleCallback<String>(lifecycleOwner) {
                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    try {
                        String result = buildResult(errorCode, errorMsg, errorMsg);
                        callJs(callback, result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSuccess(String uid) {
                    try {
                        String result = buildResult(200, "操作成功", uid);
                        callJs(callback, result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
