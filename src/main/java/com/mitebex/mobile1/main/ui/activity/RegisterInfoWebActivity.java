/*
 * Hosts a web page fragment for a logged-in user and closes with a KEY_H5_ACTIVITIES_RESULT event.
 * start packs the anchor id, URL and user id into the intent. getIntentData turns them into the
 * webArgs bundle, with query parameters appended, and initView hands that bundle to a new
 * RegisterInfoWebFragment, so getIntentData has to fill it first. Back presses are first offered
 * to the page through JavaScript. The screen closes only after true is posted on the event. The
 * string-taking public methods open a live room for the stored anchor id, save a Base64 image to a
 * file, or copy text to the clipboard.
 */
package com.mitebex.mobile1.main.ui.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cjt2325.cameralibrary.util.FileUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.mitebex.mobile1.base.constant.LiveConstant;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.baserx.OnRxMainListener;
import com.mitebex.mobile1.common.baserx.OnRxSubListener;
import com.mitebex.mobile1.common.baserx.RxScheduler;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.launcher.LiveLauncher;
import com.mitebex.mobile1.launcher.entity.LiveParams;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.ui.fragment.RegisterInfoWebFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.io.File;

public class RegisterInfoWebActivity extends SystemBarActivity {
    private Bundle webArgs;
    private RegisterInfoWebFragment fragment;
    private String anchorId;
    private ImageView backButton;

    public static void start(Activity activity, String id, String url, boolean isCashReward) {
        UserInfo userInfo = LoginManager.getUserInfo();
        // With no logged-in user nothing is started, so the activity is only ever opened with a
        // user id.
        if (userInfo == null) {
            return;
        }

        Intent intent = new Intent(activity, RegisterInfoWebActivity.class);
        intent.putExtra("hotAnchorId", id);
        intent.putExtra("activitiesUrl", url);
        // The numeric uid is turned into a string by appending an empty string, matching the
        // getStringExtra read in getIntentData.
        intent.putExtra("userId", userInfo.getUid() + "");
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.k_y;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        backButton = findView(R.id.ivBack);
        // Exceptions while creating or adding the fragment are only printed, and the activity
        // stays open whether or not the fragment was added.
        try {
            fragment = new RegisterInfoWebFragment();
            fragment.setArguments(webArgs);

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.flContainer, fragment);
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知外部webview是否需要进行返回操作
     */
    @Override
    public void onBackPressed() {
        // With no fragment the press is ignored and the activity stays open.
        if (fragment == null) {
            return;
        }

        final WebView webView = fragment.getWebView();
        // The page gets a chance to handle back only when the web view exists, the page has loaded
        // without error and the fragment reports it can handle back; in every other case the
        // screen closes at once.
        if (webView != null && fragment.isPageReady() && !fragment.isLoadFailed() && fragment.canHandleBack()) {
            webView.evaluateJavascript("javascript:toWebGoBack1()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    // The reply may arrive after the activity began finishing, in which case it is
                    // dropped.
                    if (isFinishing()) {
                        return;
                    }

                    // Posting the event and finishing are moved onto the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // evaluateJavascript delivers a JavaScript string result
                                // JSON-encoded, with its quotes, so a reply of isProxy keeps the
                                // screen open. Any other reply, including null, posts true and
                                // finishes.
                                if ("\"isProxy\"".equals(value)) {
                                    return;
                                }

                                LiveEventBus.get("KEY_H5_ACTIVITIES_RESULT", Boolean.class).post(true);
                                RegisterInfoWebActivity.this.finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        } else {
            LiveEventBus.get("KEY_H5_ACTIVITIES_RESULT", Boolean.class).post(true);
            finish();
        }
    }

    @Override
    protected void bindEvent() {
        if (backButton  != null){
            backButton.setOnClickListener(view -> onBackClick(view));
        }
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(getStatusBarColor())
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        // Without an intent there is no URL to load, so the activity closes before webArgs is
        // built.
        if (intent == null) {
            finish();
            return;
        }

        anchorId = intent.getStringExtra("hotAnchorId");
        String userId = intent.getStringExtra("userId");
        String url = intent.getStringExtra("activitiesUrl");
        // Parameters are joined with & only, so they extend a query only when url already contains
        // one. For example, page?a=1 with user 5 and anchor 9 becomes
        // page?a=1&chanel=1&userId=5&anchorId=9. A missing extra is concatenated as the text null.
        url = url + "&chanel=1&userId="+ userId +"&anchorId="+anchorId;
        webArgs = new Bundle();
        webArgs.putString("KEY_WEB_URL", url);
        webArgs.putString("KEY_WEB_TITLE", LiveConstant.cashRewardTip);
        webArgs.putInt("KEY_WEB_JS_TYPE", 207);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * The argument is ignored. The live room opened is always the one for the anchor id from the
     * intent, and an empty id only shows a toast.
     */
    public void openLiveRoom(String val) {
        if (!TextUtils.isEmpty(anchorId)) {
            LiveLauncher.launch(this, new LiveParams(anchorId));
        } else {
            showToastMsgShort("主播Id不能为空~");
        }
    }

    /**
     * Behaves exactly like openLiveRoom: the argument is ignored and the intent's anchor id is
     * used.
     */
    public void jumpToLiveRoom(String val) {
        if (!TextUtils.isEmpty(anchorId)) {
            LiveLauncher.launch(this, new LiveParams(anchorId));
        } else {
            showToastMsgShort("主播Id不能为空~");
        }
    }

    /**
     * Decoding and writing run on a worker thread through RxScheduler, and the resulting path is
     * handled on the main thread, where an empty string means the save failed.
     */
    public void saveImage(String base64String) {
        RxScheduler.execute(new OnRxSubListener<String>() {
            @Override
            public String onSubThread() {
                try {
                    byte[] bytes = Base64.decode(base64String, Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    // decodeByteArray gives null for bytes that are not a decodable image, which
                    // is reported as a failed save.
                    if (bitmap == null) {
                        return "";
                    }

                    return FileUtil.saveBitmap("dq", bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return "";
            }
        }, new OnRxMainListener<String>() {
            @Override
            public void onMainThread(@NonNull String s) {
                if (TextUtils.isEmpty(s)) {
                    com.player.util.ToastUtils.show("保存失败，请稍后重试");
                    return;
                }

                ToastUtils.show("图片已保存至本地");
                // The media scanner broadcast for the saved file lets other apps find it.
                Uri uri = Uri.fromFile(new File(String.valueOf(s)));
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                sendBroadcast(intent);
            }
        });
    }

    public void copyLink(String text) {
        text = DefaultV.orEmpty(text);
        ClipboardManager cmb = (ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Surrounding whitespace is removed before the text is placed on the clipboard.
        cmb.setText(text.trim());
        showToastMsgLong("链接已复制成功\n去微信分享给好友吧～");
    }
}
