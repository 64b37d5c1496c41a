/*
 * Hosts the app's main screen, where a bottom TabSelector drives a CommonViewPager. getTabs builds
 * the tab list and the fragment list together, so tab position i always shows fragment i. initView
 * binds views and builds the tabs through settingSkin. bindEvent wires tab clicks, a response-code
 * listener that ends the login session, and update prompts. onCreate starts background managers
 * and registers event-bus observers. The shared tabs, fragmentList and index fields are read by
 * skin changes, tab lookups and event handlers, and getIndexByName returns -1 until tabs is
 * filled. Clipboard text marked with $$ and ## is parsed at start and on each return to the
 * foreground. onDestroy releases the player, timers, listeners and managers.
 */
package com.mitebex.mobile.xmsport.ui.main;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dplib.updata.ThirdDataReturnManager;
import com.github.skin.support.content.res.SkinCompatResources;
import com.github.skin.support.utils.SkinPreference;
import com.github.skin.support.widget.SkinCompatSupportable;
import com.gyf.immersionbar.ImmersionBar;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.entity.MainTab;
import com.mitebex.mobile.xmsport.httpapi.MainHttpApi;
import com.mitebex.mobile.xmsport.imp.PushProxyManager;
import com.mitebex.mobile.xmsport.ui.adapter.MainTabAdapter;
import com.mitebex.mobile.xmsport.ui.vm.MainVM;
import com.mitebex.mobile.xmsport.utils.AbnormalDeviceUtil;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.data.event.MatchBGEvent1;
import com.mitebex.mobile1.baselib.data.event.OnActivityResultEvent;
import com.mitebex.mobile1.baselib.data.event.PhotoCameraUserAuthenticationBean;
import com.mitebex.mobile1.baselib.data.event.PhotoCameraUserIconBean;
import com.mitebex.mobile1.baselib.entity.LogoutEvent;
import com.mitebex.mobile1.baselib.entity.TaskIntegralEvent;
import com.mitebex.mobile1.baselib.utils.ActivityHelper;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.PhotoUtils;
import com.mitebex.mobile1.baselib.utils.utils.ThreadManager;
import com.mitebex.mobile1.baselib.web.WebActivity;
import com.mitebex.mobile1.cast.engine.ProjectionManger;
import com.mitebex.mobile1.common.activity.DouWordPromptActivity;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.DomainCacheManager;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.CommonFragmentAdapter;
import com.mitebex.mobile1.common.base.MissionManager;
import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.common.baseapp.AppManager;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.manager.FrontBackManager;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.manager.NatificationManager;
import com.mitebex.mobile1.common.manager.TopicFloatManager;
import com.mitebex.mobile1.common.manager.levitation.FloatWindowManager;
import com.mitebex.mobile1.common.manager.levitation.PIPManager;
import com.mitebex.mobile1.common.manager.levitation.suspension.SuspensionWindow;
import com.mitebex.mobile1.common.sharesdk.system.SystemShareManager;
import com.mitebex.mobile1.common.thirdparty.umeng.UmengUtil;
import com.mitebex.mobile1.common.threadpool.UISupportThreadPool;
import com.mitebex.mobile1.common.update.PkgInfo;
import com.mitebex.mobile1.common.update.SQDialogManager;
import com.mitebex.mobile1.common.update.UpdateManager;
import com.mitebex.mobile1.common.utils.AndroidSpUtils;
import com.mitebex.mobile1.common.utils.ClipboardUtil;
import com.mitebex.mobile1.common.utils.CommondUtil;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.common.utils.NavigationUtils;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.common.widget.CommonViewPager;
import com.mitebex.mobile1.common.widget.MatchFilterToast;
import com.mitebex.mobile1.common.widget.TabAdapter;
import com.mitebex.mobile1.common.widget.TabSelector;
import com.mitebex.mobile1.common.widget.dialog.UpdateDialog;
import com.mitebex.mobile1.config.Material.MaterialConfig;
import com.mitebex.mobile1.config.anchor.AnchorConfig;
import com.mitebex.mobile1.config.api.ChannelApkManager;
import com.mitebex.mobile1.config.index.IndexConfig;
import com.mitebex.mobile1.config.match.MatchConfig;
import com.mitebex.mobile1.config.mine.MineConfig;
import com.mitebex.mobile1.information.HomeInformationFragment;
import com.mitebex.mobile1.launcher.LiveLauncher;
import com.mitebex.mobile1.launcher.entity.LiveParams;
import com.mitebex.mobile1.launcher.entity.MatchLiveParams;
import com.mitebex.mobile1.main.home.fragment.AnchorHomeFragment;
import com.mitebex.mobile1.manager.BehaviorReportManger;
import com.mitebex.mobile1.manager.ChannelInfoManager;
import com.mitebex.mobile1.manager.EcupSkinManager;
import com.mitebex.mobile1.manager.MatchListManager;
import com.mitebex.mobile1.manager.PointManager;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.material.view.ui.home.MaterialHomeFragment;
import com.mitebex.mobile1.score.ui.home.ui.MatchHomeFragment;
import com.mitebex.mobile1.score.ui.match.manager.BasketballTimeManager;
import com.mitebex.mobile1.score.ui.match.manager.MatchHomeDataManager;
import com.mitebex.mobile1.score.ui.match.manager.MatchPromptManager;
import com.mitebex.mobile1.score.util.WaterMarkMatchManager;
import com.mitebex.mobile1.skin.ServiceSettingManager;
import com.mitebex.mobile1.skin.SkinUpdateManager;
import com.mitebex.mobile1.user.ui.account.MineFragment;
import com.mitebex.mobile1.user.ui.login.LoginHelper;
import com.mitebex.mobile1.utils.ActiveStatusManager;
import com.mitebex.mobile1.utils.GreenAnchorFillerUtil;
import com.mitebex.mobile1.utils.PollingTimeHelper;
import com.mitebex.mobile1.utils.TagIndexManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.loglib.Logan;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rxhttp.DefaultConfig;
import rxhttp.RxHttp;

/**
 * Receives onFront/onBack from FrontBackManager once registered in initView, and applySkin from
 * the skin library whenever the skin changes.
 */
public class FdtyMainActivity extends BaseMainActivity implements
        FrontBackManager.OnFrontBackListener, SkinCompatSupportable {

    /**
     * Pager with one page per tab; its adapter is given fragmentList, which getTabs fills during
     * settingSkin.
     */
    private CommonViewPager containerVp;
    private TabSelector<MainTab> selector;
    /**
     * Filled once by getTabs. Its order matches fragmentList, so a position found here by
     * getIndexByName is also the fragment and pager position.
     */
    private List<MainTab> tabs = new ArrayList<>();
    /**
     * Only getTabs appends to this list, and settingSkin calls getTabs only while tabs is empty,
     * so skin changes do not add duplicate fragments.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Position of the last clicked tab; settingSkin(true) reselects it after the tab adapter is
     * rebuilt.
     */
    private int index = 0;


    /**
     * Replaced by a new MainTabAdapter on every settingSkin call.
     */
    TabAdapter<MainTab> tabAdapter;
    MatchFilterToast matchFilterToast;
    private View vMainBottomTabShadow;

    /**
     * Created in onCreate; tab clicks show or hide it, and each use checks it for null.
     */
    private TopicFloatManager topicFloatManager;
    private View iv_bg;
    private RelativeLayout.LayoutParams mLayoutParams;
    private RelativeLayout.LayoutParams mTabLayoutParams;
    private View mV_main_bottom_tab_shadow;
    private ImageView mIv_bottom;
    private ImageView mIv_top_chatu;
    private RelativeLayout mRl_main_bottom_tab;
    private View view_title;
    /**
     * Stays null if MediaPlayer.create fails, which is why onDestroy checks it before release.
     */
    private MediaPlayer mPlayer = null;
    private Vibrator mVibrator;
    private boolean isFirstInit = true;

    @Override
    public int getLayoutId() {
        return R.layout.q;
    }

    /**
     * Runs a mission fetch after 3000 ms, initialises settings and the dialog check, starts the
     * repeating timer, asks MainVM for the match tab list, and sends the third-party start report
     * on a pool thread.
     */
    @Override
    protected void initData() {
        super.initData();
        AppUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                MissionManager.getInstance().fetchMissionData();
            }
        }, 3000);
        ServiceSettingManager.getInstance().init(this);
        SQDialogManager.check(this);

        startESportTimerService();
        // Relies on initVM having assigned mainVM first; otherwise this call throws a
        // NullPointerException.
        mainVM.getMatchTabList();

        // Runs on UISupportThreadPool, so the third-party init and start report run off the
        // calling thread. onDestroy sends the matching reportStop.
        UISupportThreadPool.getInstance().execute(() -> {
            ThirdDataReturnManager.init(getApplication(), FdtyMainActivity.this);
            ThirdDataReturnManager.reportStart(getContext(), DomainCacheManager.getInstance().getDomain(), BaseHttpApi.getHeadMap(), BaseHttpApi.getAppChannelValue());
        });
    }

    private MainVM mainVM;

    @Override
    protected void initVM() {
        super.initVM();
        mainVM = getViewModel(MainVM.class);
    }

    @Override
    protected void initView() {
        // Order matters here. settingSkin returns early unless selector and iv_bg are already
        // bound, and it fills tabs and fragmentList through getTabs. It must therefore run before
        // initViewPager, or setOffscreenPageLimit would read a size of 0.
        containerVp = findView(R.id.vp_main_container);
        selector = findView(R.id.tab_selector);
        iv_bg = findViewById(R.id.iv_bg);
        mV_main_bottom_tab_shadow = findViewById(R.id.v_main_bottom_tab_shadow);
        view_title = findViewById(R.id.view_title);
        mIv_bottom = findViewById(R.id.iv_bottom);
        mIv_top_chatu = findViewById(R.id.iv_top_chatu);
        mRl_main_bottom_tab = findViewById(R.id.rl_main_bottom_tab);
        mPlayer = MediaPlayer.create(this, R.raw.home_page);
        mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vMainBottomTabShadow = findView(R.id.v_main_bottom_tab_shadow);
        settingSkin(false);
        initViewPager(fragmentList);

        // Registers this activity as the current one before any manager that may look it up.
        AppManager.getInstance().setCurrentActivity(this);
        MatchListManager.getInstance().init();

        // upAppStart runs 1000 ms later through AppUtils.postDelayed rather than during view
        // setup.
        AppUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                upAppStart();
            }
        }, 1000);

        // Enables onFront/onBack; onDestroy unregisters this listener and clears all listeners.
        FrontBackManager.getInstance().registerListener(this);

        // Checks the clipboard once at start; onFront checks it again each time the app returns to
        // the foreground.
        getTextFromClipboard();
    }

    @Override
    protected void doBeforeSetcontentView() {
        super.doBeforeSetcontentView();
    }

    @Override
    protected void bindEvent() {
        // Wires the tab callbacks, selects the default tab, schedules the update check and the
        // device check, and installs the global HTTP response-code listener and the toast and
        // update-prompt observers.
        super.bindEvent();
        selector.setOnItemClickListener(new TabSelector.OnItemClickListener<MainTab>() {

            @Override
            public void onItem(MainTab mainTab, int position) {
                // With the Ecup skin, the tab name picks the top image and title visibility, then
                // the pager margins. Tabs not listed in the switch keep the previous image.
                if (EcupSkinManager.getInstance().isEcupSkin()) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) containerVp.getLayoutParams();
                    switch (mainTab.getName()) {
                        case "我的":
                        case "有料":
                            view_title.setVisibility(View.INVISIBLE);
                            break;
                        case "赛事":
                            mIv_top_chatu.setBackgroundResource(R.drawable.q_ir);
                            view_title.setVisibility(View.VISIBLE);
                            break;
                        case "数据":
                            mIv_top_chatu.setBackgroundResource(R.drawable.q_i5);
                            view_title.setVisibility(View.VISIBLE);
                            break;
                        case "直播":
                            mIv_top_chatu.setBackgroundResource(R.drawable.q_id);
                            view_title.setVisibility(View.VISIBLE);
                            break;
                    }
                    // For "我的" and "有料", the top image is hidden and the pager gets margins (0,
                    // 0dp, 0, -40dp). "赛事" gets a top margin of 14dp and a bottom of -73, passed
                    // as raw pixels with no dp conversion. Every other tab gets 14dp and -28dp.
                    if ("我的".equals(mainTab.getName()) || "有料".equals(mainTab.getName())) {
                        mIv_top_chatu.setVisibility(View.GONE);
                        layoutParams.setMargins(0, DisplayUtil.dpToPx(0f),
                                0, DisplayUtil.dpToPx(-40f));
                    } else {
                        mIv_top_chatu.setVisibility(View.VISIBLE);
                        if ("赛事".equals(mainTab.getName()))
                            layoutParams.setMargins(0, DisplayUtil.dpToPx(14f),
                                    0, -73);
                        else
                            layoutParams.setMargins(0, DisplayUtil.dpToPx(14f),
                                    0, DisplayUtil.dpToPx(-28f));
                    }

                    // setMargins only changes the params object; requestLayout makes the pager
                    // apply the new margins.
                    containerVp.requestLayout();
                } else {
                    view_title.setVisibility(View.INVISIBLE);
                }
                // Restores the 4dp drawable shadow, undoing the 0.5dp colour line that a false
                // KEY_MAIN_TAB_SHADOW event sets.
                vMainBottomTabShadow.setBackground(SkinCompatResources.getDrawable(FdtyMainActivity.this, R.drawable.q_al));
                vMainBottomTabShadow.getLayoutParams().height = CommondUtil.dpToPxInt(4);
                playEffects();
                isFirstInit = false;
                FdtyMainActivity.this.index = position;
                changeStatusBarColor();
                // Persists the clicked position under KEY_MAIN_TBA_SELECTED.
                SpUtil.putInt("KEY_MAIN_TBA_SELECTED", position);
                // On position 0 it posts 1 the first time and 0 after, because the first field
                // flips to false after the first post.
                if (position == 0) {
                    Log.d("打印列表totast提示", "主页底部菜单切换");
                    LiveEventBus.get("KEY_BAR_SCOLL_TOTAST").post(first ? 1 : 0);
                    first = false;
                }

                // A null tab still updates index, the status bar and the saved position, but the
                // pager page and the float view are left as they are.
                if (mainTab != null) {
                    containerVp.setCurrentItem(position);
                    // The user and material tabs hide the topic float view; every other tab shows
                    // it.
                    if (MainTab.user.getName().equals(mainTab.getName())) {
                        UmengUtil.trackPageName(getContext(), getString(R.string.d));
                        if (topicFloatManager != null) {
                            topicFloatManager.hide();
                        }
                    } else if (MainTab.material.getName().equals(mainTab.getName())) {
                        UmengUtil.trackPageName(getContext(), getString(R.string.c));
                        if (topicFloatManager != null) {
                            topicFloatManager.hide();
                        }
                    } else if (MainTab.match.getName().equals(mainTab.getName())) {
                        if (topicFloatManager != null) {
                            topicFloatManager.show();
                        }
                    } else if (MainTab.anchor.getName().equals(mainTab.getName())) {
                        if (topicFloatManager != null) {
                            topicFloatManager.show();
                        }
                    } else {
                        if (topicFloatManager != null) {
                            topicFloatManager.show();
                        }
                    }
                    Log.d("justin4", "MainTab.match.getName():" + MainTab.match.getName().equals(mainTab.getName()));
                    // The match data-ready flag is true only while the match tab is the one
                    // clicked, and false for every other tab.
                    MatchHomeDataManager.getInstance().setDataReady(MainTab.match.getName().equals(mainTab.getName()));
                    Log.d("justin4", "MatchHomeDataManager.getInstance().isClickScore():" + MatchHomeDataManager.getInstance().isDataReady());
                }
            }

            @Override
            public void onSelectedItem(MainTab mainTab, int position) {
                // Posts a refresh event specific to the reselected tab. The user tab matches no
                // branch and posts nothing.
                playEffects();
                if (mainTab != null) {
                    if (MainTab.match.getName().equals(mainTab.getName())) {
                        LiveEventBus.get("KEY_DataRefresh", Boolean.class).post(true);
                    } else if (MainTab.anchor.getName().equals(mainTab.getName())) {
                        LiveEventBus.get("KEY_MAIN_ANCHOR_TAB_SELECTED____", Boolean.class).post(true);
                        UmengUtil.trackPageName(getContext(), getString(R.string.d));
                    } else if (MainTab.news.getName().equals(mainTab.getName())) {
                        LiveEventBus.get("KEY_MAIN_HOME_TAB_SELECTED____", Boolean.class).post(true);
                    } else if (!MainTab.user.getName().equals(mainTab.getName())
                            && MainTab.material.getName().equals(mainTab.getName())) {
                        LiveEventBus.get("KEY_MAIN_MATERIAL_TAB_SELECTED____", Boolean.class).post(true);
                    }
                }
            }
        });
        // Starts on the anchor tab if it exists, otherwise on the last tab (see getDefaultIndex).
        selector.setSelectItem(getDefaultIndex());
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 1500 ms after bindEvent via mainHandler; onDestroy removes it if it has not
                // run yet.
                UpdateManager.getInstance().checkUpdate(1);
            }
        }, 1500);
        // Handles response codes 9527, 9528 and 9529 from any RxHttp request. isRequesting belongs
        // to this listener instance and is read and written only inside runOnUiThread. While one
        // check is running, further matching codes are ignored.
        RxHttp.setResponseCodeListener(new DefaultConfig.ResponseCodeListener() {
            private boolean isRequesting = false;

            @Override
            public void onResult(int code, String msg) {
                if (code == 9527 || code == 9528 || code == 9529) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isRequesting) {
                                return;
                            }
                            isRequesting = true;
                            // Looked up by route path; the logged-in branch below does nothing if
                            // the lookup returns null.
                            LoginHelper loginHelper = (LoginHelper) ARouter.getInstance().build("/USER/LoginHelper").navigation();
                            // For a logged-in user, the session is checked first. Both outcomes
                            // end in closeUserAccount, and a successful check is routed through
                            // onFailed as code 9527. For example, a 9528 response with a
                            // successful check leads to closeUserAccount(9527, msg), so the user
                            // is logged out and sent to the second tab instead of the app
                            // restarting. The msg passed on is the original response message, not
                            // the check's message.
                            if (LoginManager.getUserInfo() != null) {
                                if (loginHelper != null) {
                                    loginHelper.checkLogin(new LifecycleCallback<String>(FdtyMainActivity.this) {
                                        @Override
                                        public void onFailed(int errCode, String message) {
                                            isRequesting = false;
                                            closeUserAccount(errCode, msg, loginHelper);
                                        }

                                        @Override
                                        public void onSuccess(String data) {
                                            onFailed(9527, getString(R.string.l));
                                        }
                                    });
                                }
                            } else {
                                // With no user info, the server's own code picks the branch in
                                // closeUserAccount.
                                isRequesting = false;
                                closeUserAccount(code, msg, loginHelper);
                            }
                        }
                    });
                }
            }
        });

        // Null or empty text is ignored; one MatchFilterToast is created lazily and reused for
        // every later message.
        LiveEventBus.get("MAIN_TOAST_TIP", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String toastContent) {
                        if (!TextUtils.isEmpty(toastContent)) {
                            if (matchFilterToast == null) {
                                matchFilterToast = new MatchFilterToast();
                            }
                            matchFilterToast.show(FdtyMainActivity.this, toastContent);
                        }
                    }
                });

        // The dialog is built once with the current version, channel and fixed texts. Its confirm
        // action finishes the activity and ends the process with System.exit(0), and cancel does
        // nothing.
        LiveEventBus.get("KEY_UPDATE_LIVEMODEL_TIP", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isShow) {
                if (isShow) {
                    if (mUpdateDialog == null) {
                        PkgInfo info = new PkgInfo();
                        info.setVersion(AppUtils.getVersionName());
                        info.setChannel(AppUtils.getChannelCode());
                        info.setMsg(getString(R.string.e_v));
                        info.setTitle(getString(R.string.e_j));
                        mUpdateDialog = new UpdateDialog(FdtyMainActivity.this, info, true);
                    }
                    mUpdateDialog.setSureOrCancelListener(new UpdateDialog.SureOrCancelListener() {
                        @Override
                        public void sure() {
                            finish();
                            System.exit(0);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    // Shows the dialog only if it is not already visible, and sets the confirm
                    // text after show().
                    if (!mUpdateDialog.isShowing()) {
                        mUpdateDialog.show();
                        mUpdateDialog.setSureText(mContext.getString(R.string.e_d));
                    }
                }
            }
        });

        // Selects position 0, which is the match tab only when MatchConfig enables it, because
        // getTabs adds match first.
        LiveEventBus.get("MAIN_SELECT_MATCH_TAB", Boolean.class).observe(this, (waring) -> {
            if (selector != null) {
                selector.setSelectItem(0);
            }
        });

        // Starts the abnormal-device check 2000 ms later; onDestroy and KEY_STOP_SENSOR release
        // its sensor helper.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AbnormalDeviceUtil.getInstance().init();
            }
        }, 2000);


        // A second observer on the same key with the same body. Both run for each event, the
        // isShowing check stops the second from showing the dialog again, and the listener set
        // last is the one kept.
        LiveEventBus.get("KEY_UPDATE_LIVEMODEL_TIP", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isShow) {
                if (isShow) {
                    if (mUpdateDialog == null) {
                        PkgInfo info = new PkgInfo();
                        info.setVersion(AppUtils.getVersionName());
                        info.setChannel(AppUtils.getChannelCode());
                        info.setMsg(getString(R.string.e_v));
                        info.setTitle(getString(R.string.e_j));
                        mUpdateDialog = new UpdateDialog(FdtyMainActivity.this, info, true);
                    }
                    mUpdateDialog.setSureOrCancelListener(new UpdateDialog.SureOrCancelListener() {
                        @Override
                        public void sure() {
                            finish();
                            System.exit(0);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    if (!mUpdateDialog.isShowing()) {
                        mUpdateDialog.show();
                        mUpdateDialog.setSureText(mContext.getString(R.string.e_d));
                    }
                }
            }
        });

    }

    private UpdateDialog mUpdateDialog;

    /**
     * Does nothing until initView has bound selector and iv_bg. With reselectSavedTab true it reselects the saved
     * index; applySkin uses this after a skin change.
     */
    private void settingSkin(boolean reselectSavedTab) {
        if (selector == null || iv_bg == null) {
            return;
        }
        // The layout params are read again on every call. The 63dp heights set below may be
        // changed by EcupChange before they are applied.
        mLayoutParams = (RelativeLayout.LayoutParams) iv_bg.getLayoutParams();
        mTabLayoutParams = (RelativeLayout.LayoutParams) selector.getLayoutParams();
        SkinPreference.getInstance().getSkinName();
        tabAdapter = new MainTabAdapter();
        mLayoutParams.height = (int) AppUtils.getDimension(R.dimen.dp_63);
        mTabLayoutParams.height = (int) AppUtils.getDimension(R.dimen.dp_63);
        EcupChange();
        selector.setLayoutParams(mTabLayoutParams);
        iv_bg.setLayoutParams(mLayoutParams);
        // Builds tabs and fragments only on the first call, keeping tabs and fragmentList aligned;
        // applySkin reuses them.
        if (tabs.isEmpty()) {
            tabs = getTabs();
        }
        tabAdapter.setData(tabs);
        selector.setAdapter(tabAdapter);

        if (reselectSavedTab) {
            selector.setSelectItem(index);
        }
    }

    /**
     * Switches between two layouts. With the Ecup skin: a 54dp background, a wrap-content tab bar,
     * a -50dp bottom margin on the pager, the bottom image shown and the shadow hidden. Otherwise:
     * a zero margin, the top and bottom images hidden and the shadow shown. It must run after
     * settingSkin has assigned mLayoutParams and mTabLayoutParams.
     */
    private void EcupChange() {
        if (EcupSkinManager.getInstance().isEcupSkin()) {
            tabAdapter = new MainTabAdapter();
            mLayoutParams.height = (int) AppUtils.getDimension(R.dimen.dp_54);
            mTabLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mIv_top_chatu.setVisibility(View.VISIBLE);
            ((ViewGroup.MarginLayoutParams) containerVp.getLayoutParams())
                    .setMargins(0, 0, 0,
                            DisplayUtil.dpToPx(-50f));
            containerVp.requestLayout();
            mIv_bottom.setVisibility(View.VISIBLE);
            mV_main_bottom_tab_shadow.setVisibility(View.GONE);
        } else {
            mIv_top_chatu.setVisibility(View.GONE);
            ((ViewGroup.MarginLayoutParams) containerVp.getLayoutParams())
                    .setMargins(0, 0, 0,
                            0);
            containerVp.requestLayout();
            mIv_bottom.setVisibility(View.GONE);
            mV_main_bottom_tab_shadow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the anchor tab position; if there is none, the last tab; if the list is empty, 0.
     * For example, tabs [match, news, user] give 2, and an empty list gives size-1 = -1, which is
     * clamped to 0.
     */
    private int getDefaultIndex() {
        int defaultIndex = getIndexByName(MainTab.anchor.getName());
        if (defaultIndex < 0) {
            if (tabs != null) {
                defaultIndex = tabs.size() - 1;
                defaultIndex = defaultIndex >= 0 ? defaultIndex : 0;
            } else {
                defaultIndex = 0;
            }
        }
        return defaultIndex;
    }

    @Override
    protected boolean onBeforeCreate(@Nullable Bundle savedInstanceState) {
        // Initialises the channel APK manager with this class before the base class runs its
        // create logic.
        ChannelApkManager.getInstance().initialize(this, FdtyMainActivity.class);
        return super.onBeforeCreate(savedInstanceState);
    }

    @Override
    protected void onAfterCreate(@Nullable Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        changeStatusBarColor();
    }

    private static final String TAG = "MainActivity";

    /**
     * Sets mIsStartEffects; both tab callbacks call this on every click.
     */
    private void playEffects() {
        AndroidSpUtils.getBoolean("KEY_TOUCH_SOUND", false);
        AndroidSpUtils.getBoolean("KEY_TOUCH_SHOCK", false);
        mIsStartEffects = true;
    }


    /**
     * Every observer here is bound to this activity's lifecycle through observe(this, ...), so
     * none of them fires after the activity is destroyed.
     */
    private void addLiveEventBusObserve() {
        LiveEventBus.get("KEY_MatchBGEvent1", MatchBGEvent1.class).observe(this, new Observer<MatchBGEvent1>() {
            @Override
            public void onChanged(MatchBGEvent1 message) {
                Logan.log(TAG, "openOrCloseBusObserver message:" + message);
                isFullScreen();
            }
        });
        // After login it resets the green-anchor filler, signs in the analytics profile, re-posts
        // the push registration ID, refreshes the pay switch, missions and live config, and
        // restores the point watch time.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo message) {

                GreenAnchorFillerUtil.INSTANCE.reset();

                UmengUtil.signInProfile();
                Logan.log(TAG, "userLoginSuccessObserver message:" + message);
                PushProxyManager.getInstance().postJPRegistrationID();
                ChannelInfoManager.INSTANCE.requestPaySwitchInfo();

                MissionManager.getInstance().fetchMissionData();
                PointManager.getInstance().restoreWatchTime();
                PointManager.getInstance().onLogin();
                new LiveHttpApi().fetchLiveConfig();
            }
        });
        // Logout runs a smaller set of these steps: reset the filler, sign out the profile,
        // re-post the push ID and refresh the live config.
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(@Nullable LogoutEvent message) {
                GreenAnchorFillerUtil.INSTANCE.reset();

                UmengUtil.signOutProfile();
                Logan.log(TAG, "userExitBeanObserver message:" + message);
                PushProxyManager.getInstance().postJPRegistrationID();
                new LiveHttpApi().fetchLiveConfig();
            }
        });
        // After 300 ms it switches to the tab named by message.type, if that tab exists and is not
        // already selected, then brings this activity to the front. A null message still brings it
        // to the front.
        LiveEventBus
                .get("KEY_TASK_INTEGRAL_EVENT", TaskIntegralEvent.class)//需要接收的管道名和消息类型
                .observe(this, new Observer<TaskIntegralEvent>() {//接收普通消息监听
                    @Override
                    public void onChanged(@Nullable TaskIntegralEvent message) {
                        try {
                            mainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (message != null) {
                                        int index = getIndexByName(message.type);
                                        if (index >= 0 && index != selector.getCurrentSelected()) {
                                            selector.setSelectItem(index);
                                        }
                                    }
                                    ActivityHelper.backToActivity(FdtyMainActivity.class);
                                }
                            }, 300);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        // After 300 ms it selects the anchor tab if present, returns to this activity, and opens
        // the live screen for the received URL.
        LiveEventBus
                .get("KEY_MISSION_EVENT", String.class)//需要接收的管道名和消息类型
                .observe(this, new Observer<String>() {//接收普通消息监听
                    @Override
                    public void onChanged(@Nullable String url) {
                        try {
                            mainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    int index = getIndexByName(MainTab.anchor.getName());
                                    if (index >= 0 && index != selector.getCurrentSelected()) {
                                        selector.setSelectItem(index);
                                    }

                                    ActivityHelper.backToActivity(FdtyMainActivity.class);
                                    LiveLauncher.launch(FdtyMainActivity.this, new LiveParams(url));
                                }
                            }, 300);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        // Null params are ignored; otherwise the live detail screen is opened directly.
        LiveEventBus.get("KEY_START_LIVE_DETAILACTIVITY_", LiveParams.class).observe(this, new Observer<LiveParams>() {
            @Override
            public void onChanged(@Nullable LiveParams liveParams) {
                if (liveParams == null) {
                    return;
                }

                LiveLauncher.launch(FdtyMainActivity.this, liveParams);

            }
        });
        LiveEventBus.get("KEY_START_LIVE_MATCH_DETAILACTIVITY", MatchLiveParams.class).observe(this, new Observer<MatchLiveParams>() {
            @Override
            public void onChanged(@Nullable MatchLiveParams liveParams) {
                if (liveParams == null) {
                    return;
                }
                LiveLauncher.launch(FdtyMainActivity.this, liveParams);
            }
        });

        // Reports 0 through MainVM, then releases the sensor helper if AbnormalDeviceUtil has
        // created one.
        LiveEventBus
                .get("KEY_STOP_SENSOR", String.class)//需要接收的管道名和消息类型
                .observe(this, new Observer<String>() {//接收普通消息监听
                    @Override
                    public void onChanged(@Nullable String url) {
                        mainVM.report(0);
                        if (AbnormalDeviceUtil.getInstance().getSensorManagerHelper() != null) {
                            AbnormalDeviceUtil.getInstance().getSensorManagerHelper().release();
                        }
                    }
                });
        // true sets a 4dp drawable shadow under the tabs; false sets a 0.5dp line in the skin
        // colour.
        LiveEventBus
                .get("KEY_MAIN_TAB_SHADOW", Boolean.class)
                .observe(this, new Observer<Boolean>() {

                    @Override
                    public void onChanged(@Nullable Boolean isSeting) {
                        if (isSeting) {
                            vMainBottomTabShadow.setBackground(SkinCompatResources.getDrawable(FdtyMainActivity.this, R.drawable.q_al));
                            vMainBottomTabShadow.getLayoutParams().height = CommondUtil.dpToPxInt(4);
                        } else {
                            vMainBottomTabShadow.setBackgroundColor(SkinCompatResources.getColor(FdtyMainActivity.this, R.color.skin_E9EDF4_212329));
                            vMainBottomTabShadow.getLayoutParams().height = CommondUtil.dpToPx(0.5);
                        }
                    }
                });
        // On success it refreshes the green-anchor filler and marks it as not showing.
        LiveEventBus
                .get("KEY_ACTIVE_ANCHOR_NOTICE", Boolean.class)//需要接收的管道名和消息类型
                .observe(this, new Observer<Boolean>() {//接收普通消息监听
                    @Override
                    public void onChanged(@Nullable Boolean isSuccess) {
                        if (isSuccess) {
                            GreenAnchorFillerUtil util = GreenAnchorFillerUtil.INSTANCE;
                            util.refresh();
                            util.setShowing(false);
                        }
                    }
                });
    }


    /**
     * Custom skins are handled entirely by checkBarOpt. Otherwise the status bar is transparent
     * with light icons, and the navigation bar is color_181920 in night mode and white in other
     * modes.
     */
    private void changeStatusBarColor() {
        if (checkBarOpt()) {
            return;
        }
        int colorId = SkinUpdateManager.getInstance().isNightMode() ? R.color.color_181920 : R.color.white;
        ImmersionBar.with(this).statusBarDarkFont(false).fitsSystemWindows(false).statusBarColor(R.color.transparent)
                .navigationBarColor(colorId).init();
    }


    /**
     * Rebuilds the tab bar and reselects the saved index, recolours the bars, then tells listeners
     * that the skin changed. The anchor fragment is found by its tab index because fragmentList
     * shares the tab order. The try block catches a failed cast or an index out of range.
     */
    @Override
    public void applySkin() {
        settingSkin(true);

        changeStatusBarColor();
        LiveEventBus.get("KEY_SKIN_CHANGE").post("");
        try {
            int anchorTabIndex = getIndexByName(MainTab.anchor.getName());
            if (anchorTabIndex >= 0) {
                AnchorHomeFragment anchorHomeFragment = (AnchorHomeFragment) fragmentList.get(anchorTabIndex);
                anchorHomeFragment.refreshSkin();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private boolean mIsStartEffects = false;

    /**
     * Returns true only for a custom skin, after applying the bars itself. Dark status-bar icons
     * are used only when the current tab's name equals string z; every other tab uses light icons.
     */
    private boolean checkBarOpt() {
        if (SkinUpdateManager.getInstance().isCustomSkin()) {
            if (selector != null && selector.getCurrentItem() != null
                    && AppUtils.getString(R.string.z).equals(selector.getCurrentItem().getName())) {
                ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).statusBarColor(R.color.transparent)
                        .navigationBarColorInt(SkinCompatResources.getColor(this, R.color.color_skin_navigationbar)).init();
            } else {
                ImmersionBar.with(this).statusBarDarkFont(false).fitsSystemWindows(false).statusBarColor(R.color.transparent)
                        .navigationBarColorInt(SkinCompatResources.getColor(this, R.color.color_skin_navigationbar)).init();
            }
            return true;
        }
        return false;
    }

    /**
     * True until the first click on position 0; it decides whether KEY_BAR_SCOLL_TOTAST carries 1
     * or 0.
     */
    private Boolean first = true;

    private int eSportTimeNum = 0;

    /**
     * 初始化计时器服务
     */
    private void startESportTimerService() {
        ThreadManager.getProxy().scheduleRepeating(new Runnable() {
            @Override
            public void run() {
                eSportTimeNum = eSportTimeNum + 5;
                if (!AppContext.isFront()) {
                    return;
                }
                if (eSportTimeNum % 20 == 0) {
                    LiveEventBus.get("COMMON_TIMER_POST_20", Boolean.class).post(true);
                }
                if (eSportTimeNum % 30 == 0) {
                    LiveEventBus.get("COMMON_TIMER_POST_30", Boolean.class).post(true);
                }
                if (eSportTimeNum > 300) {
                    eSportTimeNum = 0;
                }
            }
        }, 5);

    }

    /**
     * The offscreen limit equals the fragment count, so every tab's fragment is kept once created.
     */
    private void initViewPager(List<Fragment> list) {
        // 加载Adapter
        containerVp.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), list));
        containerVp.setOffscreenPageLimit(list.size());
    }

    /**
     * Tabs are added in a fixed order: match, news, anchor, material, user. Each one is gated by
     * its config flag, and its fragment is added to fragmentList at the same time, which keeps the
     * two lists' indexes equal. Each call appends to fragmentList, so calls are guarded by
     * tabs.isEmpty().
     */
    private List<MainTab> getTabs() {
        List<MainTab> list = new ArrayList<>();
        boolean isShowMatch = MatchConfig.isShow();
        boolean isShowNews = IndexConfig.isIndexToggleOne();
        boolean isShowAnchor = AnchorConfig.isAnchorOptionB();
        boolean isShowMaterial = MaterialConfig.isMaterialEnabled();
        boolean isShowUser = MineConfig.isMineEnabled();

        if (isShowMatch) {
            list.add(MainTab.match);
            MatchHomeFragment matchHomeFragment = (MatchHomeFragment) ARouter.getInstance().build("/SCORE/MatchHomeFragment").navigation();
            fragmentList.add(matchHomeFragment);
        }
        if (isShowNews) {
            list.add(MainTab.news);
            HomeInformationFragment homeInformationFragment = (HomeInformationFragment) ARouter.getInstance().build("/INFORMATION/HomeInformationFragment").navigation();
            fragmentList.add(homeInformationFragment);
        }
        if (isShowAnchor) {
            list.add(MainTab.anchor);
            AnchorHomeFragment anchorHomeFragment = (AnchorHomeFragment) ARouter.getInstance().build("/LIVE/NewLiveMainFragment").navigation();
            fragmentList.add(anchorHomeFragment);
        }
        if (isShowMaterial) {
            list.add(MainTab.material);
            MaterialHomeFragment materialHomeFragment = (MaterialHomeFragment) ARouter.getInstance().build("/MATERIAL/MaterialFragment").navigation();
            fragmentList.add(materialHomeFragment);
        }
        if (isShowUser) {
            list.add(MainTab.user);
            MineFragment mineFragment = (MineFragment) ARouter.getInstance().build("/USER$USER/AccountFragment").navigation();
            fragmentList.add(mineFragment);
        }
        return list;
    }

    /**
     * Returns the first position whose tab name equals name. It returns -1 for an empty or null
     * name, when tabs is null or empty, or when no tab matches.
     */
    private int getIndexByName(String name) {
        if (tabs != null && !tabs.isEmpty()) {
            if (TextUtils.isEmpty(name)) {
                return -1;
            }
            for (int i = 0; i < tabs.size(); i++) {
                MainTab tab = tabs.get(i);
                if (tab != null && name.equals(tab.getName())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Reads the clipboard again 500 ms after the app returns to the foreground. If an install
     * channel was saved but SP_LAUNCH_POST_CHANNEL_SUCCESS is still false, the channel post is
     * retried.
     */
    @Override
    public void onFront() {
        mainHandler.postDelayed(() -> {
            getTextFromClipboard();
        }, 500);
        String channelNum = SpUtil.getString("SP_CHANNEL_NUM_FOR_INSTALL");
        if (!TextUtils.isEmpty(channelNum)) {
            boolean isSuccess = SpUtil.getBoolean("SP_LAUNCH_POST_CHANNEL_SUCCESS");
            if (!isSuccess) {
                new MainHttpApi().postChannelNum(channelNum);
            }
        }
        Log.e("xxxxx", "前台");

    }

    @Override
    public void onBack() {
        Log.e("xxxxx", "后台");
    }


    /**
     * Returns early unless the text contains $$ or ##. Once either marker is present, the
     * clipboard is cleared even if parsing then fails.
     */
    private void getTextFromClipboard() {
        String clipStr = ClipboardUtil.getClipboardText(getBaseContext());
        if (TextUtils.isEmpty(clipStr)) {
            return;
        }
        if (!clipStr.contains("$$") && !clipStr.contains("##")) {
            return;
        }
        ClipboardUtil.clearClipboard(getBaseContext());
        // The password is the text between the first and last $$. If there is no $$, indexOf gives
        // -1, so the start is 1 and lastIndexOf gives -1, leaving the value empty. A single $$
        // gives an end before the start, which also leaves it empty.
        int passwordStart = clipStr.indexOf("$$") + 2;
        int passwordEnd = clipStr.lastIndexOf("$$");
        String password;
        if (passwordStart >= 0 && passwordEnd > passwordStart) {
            password = clipStr.substring(passwordStart, passwordEnd);
        } else {
            password = "";
        }
        String url = "";
        // The URL is extracted the same way from ##. For example, "a$$abc$$b##p-7##" gives the
        // password "abc" and the URL "p-7".
        int urlStart = clipStr.indexOf("##") + 2;
        int urlEnd = clipStr.lastIndexOf("##");
        if (urlStart >= 0 && urlEnd > urlStart) {
            url = clipStr.substring(urlStart, urlEnd);
        }
        // Both parts are needed; text with only one marker pair is discarded after the clipboard
        // has been cleared.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(password)) {
            return;
        }
        // The part before the first '-' opens the prompt, and the second part is treated as a
        // channel number. "-7" splits into "" and "7", so no prompt opens but channel 7 is still
        // handled. Parts after the second '-' are ignored.
        if (url.contains("-")) {
            String[] array = url.split("-");
            if (array.length > 0) {
                String prefix = array[0];
                if (!TextUtils.isEmpty(prefix)) {
                    DouWordPromptActivity.launch(this, prefix, password);
                }
            }
            if (array.length > 1) {
                String suffix = array[1];
                // Only the first launch saves the install channel and posts it; later launches
                // skip this step.
                boolean isLaunchedBefore = SpUtil.getBoolean("SP_IS_LAUNCHED_BEFORE");
                if (!isLaunchedBefore) {
                    SpUtil.putBoolean("SP_IS_LAUNCHED_BEFORE", true);
                    SpUtil.putString("SP_CHANNEL_NUM_FOR_INSTALL", suffix);
                    new MainHttpApi().postChannelNum(suffix);
                }

                // SP_CHANNEL_NUM is updated only when the suffix differs from the stored value.
                String channelNum = SpUtil.getString("SP_CHANNEL_NUM");
                if (suffix.equals(channelNum)) {
                    return;
                }
                SpUtil.putString("SP_CHANNEL_NUM", suffix);
            }
        } else {
            if (!TextUtils.isEmpty(url)) {
                DouWordPromptActivity.launch(this, url, password);
            }
        }
    }

    /**
     * 关闭用户账号
     */
    private void closeUserAccount(int errCode, String msg, LoginHelper loginHelper) {
        // Shows the server message or, if it is empty, the default string p, then acts 500 ms
        // later on mainHandler.
        showToastMsgLong(TextUtils.isEmpty(msg) ? getString(R.string.p) : msg);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 9527 logs out, posts a task event for the second main tab, and switches the
                // sub-tab to "全部". 9528 and 9529 log out and restart the app. Any other code only
                // shows the toast.
                if (errCode == 9527) {
                    loginHelper.logout();
                    NavigationUtils.postTaskIntegralEvent(NavigationUtils.MainTab.tabSecond);

                    LiveEventBus.get("switch_tab_event", String.class).post("全部");
                } else if (errCode == 9528) {
                    loginHelper.logout();
                    AppManager.getInstance().restartApp(FdtyMainActivity.this, false);
                } else if (errCode == 9529) {
                    loginHelper.logout();
                    AppManager.getInstance().restartApp(FdtyMainActivity.this, false);
                }
            }
        }, 500);
    }

    @Override
    public void onCreate(@org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // Needs both the KEY_START_H5 flag and a non-empty KEY_H5_URL. A failure in
            // WebActivity.start is caught so the rest of onCreate still runs.
            boolean isStartH5 = intent.getBooleanExtra("KEY_START_H5", false);
            String url = intent.getStringExtra("KEY_H5_URL");
            if (isStartH5 && !TextUtils.isEmpty(url)) {
                try {
                    WebActivity.start(this, url, "", true, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        startTimer();
        addLiveEventBusObserve();

        UISupportThreadPool.getInstance().execute(() -> {
            MobclickAgent.onEvent(getContext(), "launcher");
            UmengUtil.signInProfile();
        });
        upAgentCode();
        SystemShareManager.getInstance().init();
        MissionManager.getInstance().attach(FdtyMainActivity.this);
        // topicFloatManager is created here and is null before this point, which is why tab clicks
        // check it.
        topicFloatManager = new TopicFloatManager(FdtyMainActivity.this);
        new LiveHttpApi().fetchLiveConfig();
        new MainHttpApi().getFlowConfig();
        ChannelInfoManager.INSTANCE.refresh();
        WaterMarkMatchManager.INSTANCE.init();
        ActiveStatusManager.INSTANCE.init();
        PointManager.getInstance().restoreWatchTime();
        PollingTimeHelper.INSTANCE.start(1);
        BasketballTimeManager.INSTANCE.start();
        EcupSkinManager.getInstance().init(this);
        MatchPromptManager.getInstance();
        NatificationManager.getInstance().showNotification();
        BehaviorReportManger.getInstance().start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LiveEventBus.get("KEY_ON_ACTIVITY_RESULT_EVENT", OnActivityResultEvent.class).post(new OnActivityResultEvent(requestCode, resultCode, data));
        if (resultCode != RESULT_OK) {
            return;
        }
        // 20xx codes feed the user-icon bean and 21xx codes the authentication bean. In each
        // group, x01 is a gallery pick carrying the URI and real path with type 1, x00 carries
        // type 2 and x02 type 3, both with no URI.
        switch (requestCode) {
            case 2001:
                //从相册中选择
                if (data != null) {
                    Uri chosenImageUri = data.getData();
                    String phoneRealPath = PhotoUtils.INSTANCE.getRealPath(this, chosenImageUri);
                    LiveEventBus.get("KEY_PHOTO_CAMERA_USER_ICON_BEAN", PhotoCameraUserIconBean.class)
                            .post(new PhotoCameraUserIconBean(1, chosenImageUri, phoneRealPath));
                }
                break;
            case 2000:
                LiveEventBus.get("KEY_PHOTO_CAMERA_USER_ICON_BEAN", PhotoCameraUserIconBean.class)
                        .post(new PhotoCameraUserIconBean(2, null, ""));
                break;
            case 2002:
                LiveEventBus.get("KEY_PHOTO_CAMERA_USER_ICON_BEAN", PhotoCameraUserIconBean.class)
                        .post(new PhotoCameraUserIconBean(3, null, ""));
                break;
            case 2101:
                //从相册中选择
                if (data != null) {
                    Uri chosenImageUri = data.getData();
                    String phoneRealPath = PhotoUtils.INSTANCE.getRealPath(this, chosenImageUri);
                    LiveEventBus.get("KEY_PHOTO_CAMERA_USER_AUTHENTICATION_BEAN", PhotoCameraUserAuthenticationBean.class)
                            .post(new PhotoCameraUserAuthenticationBean(1, chosenImageUri, phoneRealPath));
                }
                break;
            case 2100:
                LiveEventBus.get("KEY_PHOTO_CAMERA_USER_AUTHENTICATION_BEAN", PhotoCameraUserAuthenticationBean.class)
                        .post(new PhotoCameraUserAuthenticationBean(2, null, ""));
                break;
            case 2102:
                LiveEventBus.get("KEY_PHOTO_CAMERA_USER_AUTHENTICATION_BEAN", PhotoCameraUserAuthenticationBean.class)
                        .post(new PhotoCameraUserAuthenticationBean(3, null, ""));
                break;
            case FloatWindowManager.REQUEST_CODE_OVERLAY:
                // Checks the overlay permission 500 ms after returning and shows a toast for
                // granted or denied.
                mainHandler.postDelayed(() -> {
                    if (SuspensionWindow.hasPermission(FdtyMainActivity.this)) {
                        ToastUtils.show(getString(R.string.v));
                    } else {
                        ToastUtils.show(getString(R.string.r));
                    }
                }, 500);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        ProjectionManger.getInstance().release();
        TagIndexManager.getInstance().reset();
        BehaviorReportManger.getInstance().stop();
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }

        //反注册传感器
        if (AbnormalDeviceUtil.getInstance().getSensorManagerHelper() != null) {
            AbnormalDeviceUtil.getInstance().getSensorManagerHelper().release();
        }
        if (mPlayer != null) {
            mPlayer.release();
        }
        if (mVibrator != null) {
            mVibrator.cancel();
        }
        PIPManager.getInstance().release();
        FloatWindowManager.getInstance().dismiss();
        FrontBackManager.getInstance().unregisterListener(this);
        FrontBackManager.getInstance().clearListeners();
        ThreadManager.getProxy().shutdownAll();
        PointManager.getInstance().cancelTimer();
        PollingTimeHelper.INSTANCE.stop();
        // Sends the stop report that matches the start report sent in initData.
        ThirdDataReturnManager.reportStop(this, DomainCacheManager.getInstance().getDomain(), BaseHttpApi.getHeadMap(), BaseHttpApi.getAppChannelValue());

        super.onDestroy();
        NatificationManager.getInstance().releaseReceiver();
    }

    /**
     * Returns true for both the silent and vibrate ringer modes.
     */
    private boolean isModeSilent() {
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        return am.getRingerMode() == AudioManager.RINGER_MODE_SILENT || am.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE;
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (selector != null && containerVp != null) {
            try {
                containerVp.setCurrentItem(selector.getCurrentSelected());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Initialises and shows the suspension window on resume, but only when the overlay
        // permission is granted and the window is not already showing.
        if (SuspensionWindow.hasPermission(FdtyMainActivity.this) && !SuspensionWindow.getInstance().isShowing()) {
            SuspensionWindow.getInstance().init(this.getContext());
            SuspensionWindow.getInstance().show(this);
        }
        // Attaches the vibration feedback to the tab bar, repeats the point login step and checks
        // for a skin update on every resume.
        VibratorManager.INSTANCE.attachShock(selector);
        PointManager.getInstance().onLogin();
        SkinUpdateManager.getInstance().checkUpdate();
    }
}
