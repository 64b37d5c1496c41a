/*
 * Launch screen that controls app startup. On first run it shows an agreement dialog; once the
 * user has agreed, it sets up SDKs, routing, services and data, then starts a SplashVM countdown.
 * The end of the countdown, a tap on the timer area, or init() itself each lead to gotoActivity(),
 * which waits on MenuConfigHelper's loadState before opening the guide or main screen. Meanwhile a
 * launch image or muted video from SplashVM may be shown, and tapping it arms an H5 URL that is
 * handed to the main screen. isPreGotoMain makes the jump start only once, and the error layout
 * retries the channel config load.
 */
package com.mitebex.mobile.xmsport.ui.splash;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.httpapi.SplashHttpApi;
import com.mitebex.mobile.xmsport.RouteTables;
import com.mitebex.mobile.xmsport.service.HandlerTimerService;
import com.mitebex.mobile.xmsport.service.IMMessageService;
import com.mitebex.mobile.xmsport.service.InitDataManager;
import com.mitebex.mobile.xmsport.service.PsMsService;
import com.mitebex.mobile.xmsport.ui.FirstInfoDialog;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile.xmsport.ui.vm.SplashVM;
import com.mitebex.mobile1.baselib.utils.DebugUtils;
import com.mitebex.mobile1.common.base.BaseActivity;
import com.mitebex.mobile1.common.baseapp.BaseApplication;
import com.mitebex.mobile1.common.dialog.PermissionDialog;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.service.BaseService;
import com.mitebex.mobile1.common.utils.AndroidSpUtils;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.config.api.MenuConfigHelper;
import com.mitebex.mobile1.information.ui.home.bean.LaunchImg;
import com.mitebex.mobile1.skin.SkinUpdateManager;
import com.mitebex.mobile1.utils.GreenAnchorFillerUtil;
import com.mitebex.mobile1.utils.PermissionUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class SplashActivity extends BaseActivity {

    private static final String TAG = "SplashActivity";
    private ViewGroup layoutVideo;
    private DKVideoView dkVideoView;
    private ViewGroup layoutTimer;
    private ImageView ivConfigBg;
    private TextView tvTime;
    private SplashVM presenter;
    /**
     * Set only by a tap on the launch media; realToActivity forwards h5Url only when this is true
     * and the URL is non-empty.
     */
    private boolean isStartH5 = false;
    /**
     * Filled by setJumpClick from a LaunchImg with jump type 2 and otherwise stays empty, which
     * keeps the H5 extras off the main-screen intent.
     */
    private String h5Url = "";
    private FrameLayout ff_error_layout;
    private LinearLayout ll_error_layout;
    /**
     * Instance used for preInitData and initData; the other init helpers are static and called on
     * the class.
     */
    private final InitDataManager mInitDataManager = new InitDataManager();

    /**
     * Guard set by the first gotoActivity call; later calls return early, so loadState gets a
     * single observer.
     */
    private boolean isPreGotoMain = false;//是否预加载完毕准备跳转到主页面了。

    /**
     * Content view layout
     */
    @Override
    public int getLayoutId() {
        return R.layout.e;
    }

    @Override
    protected void bindEvent() {

        //监听重复登录强制退出的消息
        LiveEventBus.get("KEY_LOGOUT_CODE_9530__", String.class).observe(this, (msg) -> {
            LoginManager.setUserInfo(null);
            // 退出登录
            LoginManager.logout();
        });

        // A tap skips the countdown; if a jump is already pending, a toast is shown and
        // gotoActivity() then returns at its guard.
        layoutTimer.setOnClickListener((view) -> {
            if (isPreGotoMain) {
                ToastUtils.show(getResources().getString(R.string.e));
            }
            gotoActivity();
        });
        // Each tick shows the remaining value. Once SplashVM reports the timer finished, the jump
        // starts, and any later tick stops at gotoActivity's guard.
        presenter.timerData.observe(this, (result) -> {
            long time = result.getData();
            tvTime.setText("" + time);
            if (presenter.isFinishTimer()) {
                gotoActivity();
            }
        });
        // File type 1 shows a decoded bitmap and type 2 plays a locally stored video. Any other
        // type, a null config, a null bitmap or an empty path leaves the default background, and
        // the click handler goes on layoutVideo in both media cases.
        presenter.imageData.observe(this, (result) -> {
            LaunchImg config = result.getData();
            if (config != null) {
                if (config.getFileType() == 1) {//图片
                    Bitmap bitmap = config.getBitmap();
                    if (bitmap != null) {
                        ivConfigBg.setImageBitmap(bitmap);
                        setJumpClick(layoutVideo, config);
                    }
                } else if (config.getFileType() == 2) {//视频
                    String url = config.getLocalPath();
                    if (!TextUtils.isEmpty(url)) {
                        startPlayer(url);
                        setJumpClick(layoutVideo, config);
                    }
                }
            }
        });

        // Retry: reinitializing the channel config lets loadState emit again. The observer
        // registered by gotoActivity is still attached, because isPreGotoMain stays true, so it
        // hides this loading dialog and decides the next step.
        ll_error_layout.setOnClickListener((view) -> {
            showDialogLoading(getResources().getString(R.string.e));
            MenuConfigHelper.getInstance().init();
        });
    }

    @Override
    protected void doAfterSetcontentView() {
        // Hides the status bar and lets content draw beneath it; immersive mode keeps the bar
        // hidden until the user swipes.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);

        // Below API 26 the screen is locked to portrait, and from API 28 content may extend into
        // the display cutout; API 26 and 27 get neither change.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
    }

    @Override
    protected void initData() {
        // The agreement flag stays false until the user accepts in initFirst(), so a first launch
        // takes the dialog path.
        if (AndroidSpUtils.get("KEY_AGREEMENT_STATE", Boolean.FALSE)) {
            if (!AndroidSpUtils.hasInitThirdSdk()) {
                //初始化SDK
                initThirdSDK();
            }
            // 初始化WebView相关内容, 以及是否通道信息请求。
            mInitDataManager.preInitData();
            //初始化基本内容
            init();
        } else {
            initFirst();
        }
    }

    /**
     * Marks third-party setup as started, then initializes each SDK in turn with the application.
     * Two calls cast it to BaseApplication, so any other application class would throw
     * ClassCastException here.
     */
    private void initThirdSDK(){
        InitDataManager.setInitThirdsdkKey(true);
        //DomainProvider
        InitDataManager.initDomainProvider(getApplication());
        InitDataManager.initHttpDns(getApplication());
        InitDataManager.initPush((BaseApplication) getApplication());
        InitDataManager.initIM((BaseApplication) getApplication());
        InitDataManager.initBugly(getApplication());
        InitDataManager.initGDT(getApplication());
        InitDataManager.initUmeng(getApplication());
        InitDataManager.initDataReturn(getApplication());
        InitDataManager.initTingYun(getApplication());
        InitDataManager.initShareSDK(getApplication());
        InitDataManager.initSvga(getApplication());
        InitDataManager.initSolar(getApplication());
    }

    @Override
    protected void initView() {

        layoutVideo = findViewById(R.id.layout_video);
        layoutTimer = findViewById(R.id.layout_timer);
        ivConfigBg = findViewById(R.id.iv_config_bg);
        tvTime = findViewById(R.id.tv_time);
        ff_error_layout = findViewById(R.id.ff_error_layout);
        ll_error_layout = findViewById(R.id.ll_error_layout);
        // 计时区域下移状态栏高度，避开刘海屏
        int statusBarHeight = getStatusHeight();
        // The cast assumes layoutTimer sits in a FrameLayout; any other parent would throw
        // ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutTimer.getLayoutParams();
        params.topMargin = statusBarHeight;
        layoutTimer.setLayoutParams(params);

        // The skin is applied 500 ms later through tvTime's message queue rather than during view
        // setup.
        tvTime.postDelayed(() -> initSkin(), 500);
    }

    @Override
    protected void initVM() {
        super.initVM();
        // bindEvent() and init() dereference presenter, so they rely on it being set here first.
        presenter = getViewModel(SplashVM.class);
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        //初始化皮肤
        SkinUpdateManager.getInstance().init();
    }

    @Override
    protected boolean onBeforeCreate(@Nullable Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        if (!isTaskRoot() && checkTaskStarted()) {
            finish();
            return true;
        }
        return false;
    }

    /**
     * 判断当前activity是否从桌面启动入口进入且不是task的根
     */
    private boolean checkTaskStarted() {
        // Any exception while reading the intent is logged and treated as false, so the splash
        // continues normally.
        try {
            Intent intent = getIntent();
            if (null == intent || isTaskRoot()) return false;
            // True only for a launcher-category intent carrying the MAIN action, that is, a start
            // from the home screen icon.
            return intent.hasCategory(BaseCommonConstant.CATEGORY_LAUNCHER) && TextUtils.equals(BaseCommonConstant.ACTION_MAIN, intent.getAction());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no tick reaches the observers after destroy, nulls presenter, and
        // releases the video player if one was created.
        super.onDestroy();
        if (presenter != null) {
            presenter.stopTimer();
            presenter = null;
        }
        if (dkVideoView != null) {
            dkVideoView.release();
        }
    }

    private void initSkin() {
        SkinUpdateManager.getInstance().updateSkin(SkinUpdateManager.getInstance().getSkinInfo(), false);
    }

    private void init() {
        GreenAnchorFillerUtil.INSTANCE.init();
        // With a proxy detected, a toast is shown and the activity finishes without starting
        // services or the countdown.
        if (presenter.isWifiProxy(getApplication())) {//检测有没有开启代理
            ToastUtils.show(getString(R.string.h));
            finish();
            return;
        }
        // forceDebug is reassigned from SplashVM's device check on every init() call.
        DebugUtils.forceDebug = presenter.isSuspectDevice(getApplication());
        //初始化service
        try {
            // 初始化路由
            initARouter();

            // 启动服务
            BaseService.startService(this, PsMsService.class);
            BaseService.startService(this, IMMessageService.class);

            // 初始化数据
            mInitDataManager.initData();
            HandlerTimerService.getInstance(this).start();
        } catch (Exception e) {
            // Failures in routing, services or data setup are only logged, and startup still goes
            // on to the countdown.
            Log.e(TAG, "init: ", e);
        }
        //开始倒计时
        presenter.startTimer();
        // isHideStartImage() returns false, so right after starting the countdown this goes to
        // gotoActivity(). The other branch shows the timer with a launch image, jumps at once when
        // channel config exists, or just shows the timer.
        if (isHideStartImage()) {
            if (presenter.hasImageConfig()) {
                layoutTimer.setVisibility(View.VISIBLE);
                presenter.loadImage();
            } else if (presenter.hasChannelConfig()) {
                gotoActivity();
            } else {
                layoutTimer.setVisibility(View.VISIBLE);
            }
        } else {
            gotoActivity();
        }
    }

    /**
     * Only jump type 2 with a non-empty URL arms the tap, and the tap only sets isStartH5;
     * navigation still waits for gotoActivity. Example: jumpType 2 with a URL, the user taps the
     * video, the countdown ends, and the main screen receives KEY_START_H5 true and KEY_H5_URL.
     */
    private void setJumpClick(View view, LaunchImg config) {
        if (view != null && config != null) {
            if (config.getJumpType() == 2 && !TextUtils.isEmpty(config.getJumpUrl())) {
                h5Url = config.getJumpUrl();
                view.setOnClickListener((v) -> isStartH5 = true);
            }
        }
    }

    private void startPlayer(String videoUrl) {
        try {
            // The player uses the application context, replaces any earlier child of layoutVideo,
            // and is released in onDestroy.
            dkVideoView = new DKVideoView(getApplication());
            dkVideoView.setPlayerFactory(IjkPlayerFactory.create());
            dkVideoView.setUrl(videoUrl);
            dkVideoView.start();
            dkVideoView.setMute(true);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            layoutVideo.removeAllViews();
            layoutVideo.addView(dkVideoView, params);
            layoutVideo.setBackgroundColor(Color.BLACK);
        } catch (Exception e) {
            Log.e(TAG, "startPlayer: ", e);
        }
    }

    // 初始化基本框架及注册服务。
    private void initARouter() {
        // When this flag is set, the Application has already set up routing, so it is only cleared
        // here and the next launch checks again.
        if (SpUtil.getBoolean("SP_APP_APPLICATION")) {
            // 已在Application中初始化，重置标记，不再初始化.
            SpUtil.putBoolean("SP_APP_APPLICATION", false);
        } else {
            //注册路由
            try {
                //全部依赖于Application, 这里是异常的时候，再进行进行注册
                ARouter.getInstance();
                // Reaching this line means getInstance() did not throw, so routing is marked
                // ready.
                SpUtil.putBoolean("SP_APP_AROUTER_INIT", true);
            } catch (Exception e) {
                //注册路由
                RouteTables.register();
                // A throw from getInstance() means routing was never set up; route tables are
                // registered, ARouter is initialized with the application, and the ready flag is
                // set.
                ARouter.init(BaseApplication.getApplication());
                SpUtil.putBoolean("SP_APP_AROUTER_INIT", true);
                Log.e(TAG, "initARouter: ", e);
            }
        }
    }

    /**
     * Sure asks for the phone-state permission, while cancel turns permission use off and
     * continues startup directly; both clear SplashHttpApi's need-permission-dialog flag.
     */
    private void showPermissionDialog() {
        PermissionDialog dialog = new PermissionDialog(this);
        dialog.setSureOrCancelListener(new PermissionDialog.SureOrCancelListener() {
            @Override
            public void sure() {
                dialog.dismiss();
                SplashHttpApi.setNeedPermissionDialog(false);
                applyPermissions();
            }

            @Override
            public void cancel() {
                dialog.dismiss();
                PermissionUtils.setPermissionEnabled(false);
                SplashHttpApi.setNeedPermissionDialog(false);
                init();
            }
        });
        dialog.show();
    }

    private static final int PERMISSION_REQUEST_CODE = 1205;

    /**
     * EasyPermissions calls this again once the request is granted; when the permission is already
     * held, it returns without asking.
     */
    @AfterPermissionGranted(PERMISSION_REQUEST_CODE)
    public void applyPermissions() {
        if (checkPermissions()) {
            return;
        }
        EasyPermissions.requestPermissions(this, "这个应用程序需要申请以下权限",
                PERMISSION_REQUEST_CODE, Manifest.permission.READ_PHONE_STATE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // init() runs after any result for this request, granted or denied, so startup does not
        // depend on the answer.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            init();
        }
    }

    private boolean checkPermissions() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Fixed false, so init() takes its direct gotoActivity() branch.
     */
    private boolean isHideStartImage() {
        return false;
    }

    private void gotoActivity() {

        if (isPreGotoMain) return;
        isPreGotoMain = true;
        hideDialogLoading();

        // 等待频道配置加载状态后再跳转
        MenuConfigHelper.getInstance().loadState.observe(SplashActivity.this, (loadstate) -> {
            // Null or -1 is ignored, and the observer waits for a later value.
            if (loadstate == null || loadstate == -1) {
                return;
            }

            hideDialogLoading();
            // A value of 1 proceeds, and 2 proceeds only when SplashVM has channel config; any
            // other value shows the error layout, whose tap retries the load. Example: loadState 2
            // with no channel config shows the error layout.
            if (loadstate == 1) {
                realToActivity();
            } else if (loadstate == 2 && presenter.hasChannelConfig()) {
                realToActivity();
            } else {
                ff_error_layout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void realToActivity() {
        // hasGuideCheck() returns true, so !hasGuideCheck() is false and the main-screen branch is
        // taken.
        if (!hasGuideCheck() && presenter.enableShowGuide()) {
            startActivity(new Intent(this, GuideActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            SpUtil.putBoolean("SP_APP_GUIDE", true);
        } else {
            Intent intent = new Intent(getBaseContext(), FdtyMainActivity.class);
            // The launch bundle under key EXTRA_LAUNCH_BUNDLE is passed on so the main screen receives the original
            // extras.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (getIntent() != null) {
                Bundle extra = getIntent().getBundleExtra(BaseCommonConstant.EXTRA_LAUNCH_BUNDLE);
                if (extra != null) {
                    intent.putExtra(BaseCommonConstant.EXTRA_LAUNCH_BUNDLE, extra);
                }
            }
            // H5 extras are added only when a URL was armed and the media was also tapped.
            if (!TextUtils.isEmpty(h5Url) && isStartH5) {
                intent.putExtra("KEY_START_H5", isStartH5);
                intent.putExtra("KEY_H5_URL", h5Url);
            }
            startActivity(intent);
        }
        // The splash finishes after either start, so Back does not return to it.
        finish();
    }

    private boolean hasGuideCheck() {
        return true;
    }

    /**
     * Cancel finishes the splash without saving anything. Sure stores the agreement, so later
     * launches skip this dialog, then runs SDK setup, the channel config load, preInitData and
     * init() in that order.
     */
    private void initFirst() {
        try {
            FirstInfoDialog dialog = new FirstInfoDialog(this, "");
            dialog.setSureOrCancelListener(new FirstInfoDialog.SureOrCancelListener() {
                @Override
                public void cancel() {
                    dialog.dismiss();
                    finish();
                }

                @Override
                public void sure() {
                    dialog.dismiss();
                    AndroidSpUtils.put("KEY_AGREEMENT_STATE", Boolean.TRUE);
                    //初始化SDK
                    initThirdSDK();
                    //初始化频道配置
                    MenuConfigHelper.getInstance().init();
                    // 初始化WebView相关内容, 以及是否通道信息请求。
                    mInitDataManager.preInitData();
                    //初始化基本内容
                    init();
                }
            });
            dialog.show();
        } catch (Exception e) {
            Log.e(TAG, "initFirst: ", e);
        }
    }
}
