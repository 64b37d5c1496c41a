/*
 * Acts as the router-registered provider behind IAnchorApplyProvider. It checks the user's anchor
 * status through AnchorApplyInfoHelper, then sends the user to a download page, an application web
 * page or a result page. openAnchorApply chains two lookups: the helper's status check first,
 * then, only for non-anchors, the apply-status request on LiveHttpApi. init must run before any
 * navigation, because the stored context is what ARouter navigates from. The listener given to
 * setCallback hears every status that openAnchorApply checks.
 */
package com.mitebex.mobile1.main.anchor.provider;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mitebex.mobile1.base.event.IChatAdminManager;
import com.mitebex.mobile1.base.event.LiveChatAdminEventListener;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.DebugUtils;
import com.mitebex.mobile1.baselib.utils.utils.AnchorConstant;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.information.helper.AnchorApplyInfoHelper;
import com.mitebex.mobile1.launcher.entity.LiveRoomParams;
import com.mitebex.mobile1.main.manager.MatchChatAdminManager;
import com.mitebex.mobile1.routerApi.IAnchorApplyProvider;
import com.mitebex.mobile1.skin.ServiceSettingManager;
import com.player.util.ToastUtils;

@Route(path = "/LIVE/AnchorApplyProvider")
public class AnchorApplyProvider implements IAnchorApplyProvider {
    /**
     * One instance serves every call; only getAnchorApplyStatus is used here.
     */
    private LiveHttpApi liveHttpApi = new LiveHttpApi();
    /**
     * Set by init and passed to every ARouter navigation below; it stays null until init runs.
     */
    private Context context;
    /**
     * Optional listener set by setCallback; openAnchorApply checks it for null before notifying.
     */
    private OnCallback applyCallback;


    @Override
    public void init(final Context context) {
        this.context = context;
    }

    @Override
    public void bindLifecycle(LifecycleOwner owner) {
        AnchorApplyInfoHelper.getInstance().observeLifecycle(owner);
    }

    /**
     * 生命周期观察随 owner 销毁自动移除，这里无需额外处理。
     */
    @Override
    public void unbindLifecycle(LifecycleOwner owner) {
    }

    /**
     * 每次打开申请入口查到的主播状态也通知给这个回调。
     */
    @Override
    public void setCallback(OnCallback callback) {
        this.applyCallback = callback;
    }

    @Override
    public void checkAnchor(final OnCallback callback) {
        // Turns the helper's two outcomes into one boolean: a failed check shows its message and
        // is reported as not an anchor.
        AnchorApplyInfoHelper.getInstance().checkAnchorStatus(new AnchorApplyInfoHelper.OnCallback() {
            @Override
            public void onAnchorChecked(boolean anchor) {
                callback.onResult(anchor);
            }
            @Override
            public void onCheckFailed(String msg) {
                ToastUtils.show(msg);
                callback.onResult(false);
            }
        });
    }

    @Override
    public void openAnchorApply(final LifecycleOwner owner) {
        AnchorApplyInfoHelper.getInstance().checkAnchorStatus(new AnchorApplyInfoHelper.OnCallback() {
            @Override
            public void onAnchorChecked(boolean anchor) {
                // The status is reported before any navigation, whichever branch follows.
                if (applyCallback != null) {
                    applyCallback.onResult(anchor);
                }
                // Verified anchors leave the app for the download page; everyone else triggers a
                // second request to learn whether an application already exists.
                if (anchor) {
                    //如果是认证过的主播，跳转下载页面
                    String downloadUrl = getDownloadUrl();
                    AppUtils.openBrowser(downloadUrl);
                } else {
                    //如果没有认证过，需要判断是否申请过
                    liveHttpApi.getAnchorApplyStatus(new LifecycleCallback<String>(owner) {
                        @Override
                        public void onSuccess(String result) {
                            // An empty or null body means no application was found; any other body
                            // counts as an existing application, and the result page opens with
                            // isAnchor false.
                            if (TextUtils.isEmpty(result)){
                                //如果没申请过，跳转申请页
                                navigateToWeb();
                                return;
                            }
                            //如果申请过，跳转认证结果页面
                            navigateToResult(false);
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            // Falls back to a fixed network-error message when the server sends
                            // none.
                            msg = TextUtils.isEmpty(msg) ? "网络出了小差，连接失败~" : msg;
                            ToastUtils.show(msg);
                        }
                    });
                }
            }

            @Override
            public void onCheckFailed(String msg) {
                // On this path only the message is shown; applyCallback is not notified.
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    public IChatAdminManager createChatAdminManager(FragmentActivity fragmentActivity, LifecycleOwner owner, LiveRoomParams params, LiveChatAdminEventListener listener) {
        // Builds a new MatchChatAdminManager on each call and passes the arguments through
        // unchanged.
        return new MatchChatAdminManager(fragmentActivity, owner, params, listener);
    }

    //跳转认证结果页面
    private void navigateToResult(boolean isAnchor) {
        // Opens the result page through ARouter and passes the flag under the key isAnchor.
        ARouter.getInstance()
                .build("/LIVE/AnchorApplyResultActivity")
                .withBoolean("isAnchor", isAnchor)
                .navigation(context);
    }

    //跳转申请页
    private void navigateToWeb() {
        // The page URL is the H5 base URL joined with the apply path; the title and the JS type
        // value 204 go in as extras under the KEY_WEB_ keys.
        ARouter.getInstance()
                .build("/LIVE/AnchorApplyWebActivity")
                .withString("KEY_WEB_URL", BaseHttpApi.getH5url() + AnchorConstant.getApplyPath())
                .withString("KEY_WEB_TITLE", "认证信息")
                .withInt("KEY_WEB_JS_TYPE", 204)
                .navigation(context);
    }

    //获取下载地址
    private String getDownloadUrl() {
        // Dev, test and beta each have a branch, yet every branch, the fallback included, returns
        // the web base URL with livedownload.html appended.
        if (DebugUtils.isDev()) {
            return ServiceSettingManager.getInstance().getWebBaseUrl() + "livedownload.html";
        }
        if (DebugUtils.isTest()) {
            return ServiceSettingManager.getInstance().getWebBaseUrl() + "livedownload.html";
        }
        if (DebugUtils.isBeta()) {
            return ServiceSettingManager.getInstance().getWebBaseUrl() + "livedownload.html";
        }
        return ServiceSettingManager.getInstance().getWebBaseUrl() + "livedownload.html";
    }
}
