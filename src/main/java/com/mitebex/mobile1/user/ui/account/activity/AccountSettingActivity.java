/*
 * Settings screen that ties switches and rows to stored preferences, the float-window permission,
 * skin options, cache clearing, update checks and logout. initView restores saved values into the
 * switches and starts the background cache-size scan and skin lookup. bindEvent attaches listeners
 * to views found there, so it depends on initView having run. initData and onResume refresh the
 * float-permission warning, and onResume keeps polling it briefly while permission is missing. The
 * cache scan stores its folder and total in shared fields that clearCache and showClearCacheDialog
 * then read.
 */
package com.mitebex.mobile1.user.ui.account.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import capture.utils.SchedulersUtils;

import com.bfw.tydomain.provider.TYDomainProviderSDK;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.entity.LogoutEvent;
import com.mitebex.mobile1.baselib.repository.FollowedRepository;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.utils.FileUtils;
import com.mitebex.mobile1.baselib.utils.NotificationSwitchUtil;
import com.mitebex.mobile1.baselib.web.WebActivity;
import com.mitebex.mobile1.common.api.H5UrlConstant;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.baseapp.AccountConstants;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.dialog.CommonDialog;
import com.mitebex.mobile1.common.glide.utils.ImageUtils;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.manager.levitation.FloatWindowManager;
import com.mitebex.mobile1.common.update.UpdateManager;
import com.mitebex.mobile1.common.utils.AndroidSpUtils;
import com.mitebex.mobile1.common.utils.OnSingleClickListener;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.config.BaseConfig;
import com.mitebex.mobile1.config.ConfigId;
import com.mitebex.mobile1.hook.HookUtil;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.rxjava.RxJavaUtils;
import com.mitebex.mobile1.rxjava.task.RxAsyncTask;
import com.mitebex.mobile1.skin.SkinInfo;
import com.mitebex.mobile1.skin.SkinUpdateManager;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.UserHttpApi;
import com.mitebex.mobile1.user.ui.login.UserLoginActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * 设置页面
 *
 */
public class AccountSettingActivity extends SystemBarActivity {
    private CommonTitleBar commonTitleBar;
    /**
     * Both listeners only show a toast when toggled, so this class stores neither switch's state.
     */
    private CheckBox dartStyleCheck, autoPlayWifiCheck;
    private View clearDataView;
    private View chooseSkinView;
    private View aboutUsView;
    private TextView cacheSizeText;
    private CheckBox skinCheck;
    private UserHttpApi userApi = new UserHttpApi();
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set by the cache-size scan on the io thread and read by clearCache; it stays null until that
     * scan has run.
     */
    private File cacheFile=null;
    /**
     * Last computed cache total. While it is zero, before the scan finishes or after a clear,
     * showClearCacheDialog shows a toast instead of the dialog.
     */
    private long cacheSize=0;

    private FrameLayout skinLayout;
    private TextView skinNameText;
    private CheckBox floatPlayCheck;
    private TextView floatPermissionText;
    private LinearLayout floatWarnLayout;

    private CheckBox touchSoundCheck;
    private CheckBox touchShockCheck;


    /**
     * Counts runs of refreshFloatWarnTask since onResume last reset it, which caps the polling
     * chain.
     */
    private int tickCount = 0;
    /**
     * Nulled in onDestroy so that refreshFloatWarnTask and onResume stop posting after teardown.
     */
    private android.os.Handler uiHandler = new android.os.Handler();

    private  View checkUpdateProgress;

    /**
     * Clears the followed cache by the uid string before the user info is dropped, then logs out,
     * tells observers and closes the screen.
     */
    private void clearLoginState() {
        if (LoginManager.getUid2() != 0) {
            FollowedRepository.clearFollowed(LoginManager.getUid2() + "");
            LoginManager.setUserInfo(null);
        }
        LoginManager.logout();

        // Posts on these event keys so other screens observing them can react to the logout before
        // this screen finishes.
        LiveEventBus.get("KEY_H5_ACTIVITIES_RESULT", Boolean.class).post(true);
        LiveEventBus.get("KEY_LogoutEvent").post(new LogoutEvent());
        finish();
    }


    @Override
    protected void bindEvent() {
        // chooseSkinView gets this listener here, but it is replaced near the end of this method
        // by onChooseSkinClick.
        clearDataView.setOnClickListener(this);
        aboutUsView.setOnClickListener(this);
        chooseSkinView.setOnClickListener(this);
        findViewById(R.id.stvToNotice).setOnClickListener(this::processClick);
        findViewById(R.id.stv_check_updata).setOnClickListener(this::processClick);
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2: left button
                if (action == 2) {
                    finish();
                }
            }
        });

        findViewById(R.id.set_spend_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When no one is logged in, the login screen opens instead of the spend-password
                // screen.
                if (!LoginManager.isLoggedIn()) {
                    startActivity(new Intent(getContext(), UserLoginActivity.class));
                    return;
                }
                SpendPwActivity.launch(AccountSettingActivity.this);
            }
        });

        autoPlayWifiCheck.setOnCheckedChangeListener(AccountSettingActivity::onAutoPlaySwitchChanged);
        dartStyleCheck.setOnCheckedChangeListener(AccountSettingActivity::onDarkStyleSwitchChanged);

        floatPermissionText.setOnClickListener(this::onFloatPermissionClick);
        // A click listener rather than a checked-change listener, so only taps by the user persist
        // the switch, not setChecked calls from code.
        floatPlayCheck.setOnClickListener(this::onFloatWindowSwitchChanged);

        skinCheck.setOnCheckedChangeListener(AccountSettingActivity::onSkinSwitchChanged);

        // The same id is looked up again below for the hook call.
        int btnId = R.id.tv_user_exit_login;
        findViewById(btnId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogoutDialog();
            }
        });

        chooseSkinView.setOnClickListener(this::onChooseSkinClick);
        HookUtil.hookClickListener(findViewById(btnId));

    }


    @Override
    public CommonTitleBar getCommonTitleBar() {
        return commonTitleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.q_7o;
    }

    @Override
    protected void initData() {
        updateFloatWarnVisibility();

        // The spend-password row and its divider are shown only while that config switch is
        // enabled.
        if (!BaseConfig.isEnabled(ConfigId.spendPasswordId())){
            findView(R.id.line_set_spend_password).setVisibility(View.GONE);
            findView(R.id.set_spend_password).setVisibility(View.GONE);
        }else {
            findView(R.id.line_set_spend_password).setVisibility(View.VISIBLE);
            findView(R.id.set_spend_password).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        clearDataView = findViewById(R.id.fasClearData);
        cacheSizeText = findViewById(R.id.tvCacheSize);
        aboutUsView = findViewById(R.id.stvAboutUsFL);
        checkUpdateProgress=findViewById(R.id.progressBar_CheckUpdate);
        dartStyleCheck = findViewById(R.id.stvDartStyle);
        autoPlayWifiCheck = findViewById(R.id.stvIsAutoPlayInWifi);
        // Dark style reflects a static constant, while auto-play is always shown checked whatever
        // was chosen before.
        dartStyleCheck.setChecked(AccountConstants.AccountSetConstant.darkStyleOn);
        autoPlayWifiCheck.setChecked(true);
        skinLayout = findView(R.id.fl_skin);
        skinNameText = findView(R.id.tv_skin);
        skinCheck = findView(R.id.cb_setting_skin);
        floatPlayCheck = findView(R.id.cb_setting_float_play);
        floatPermissionText = findView(R.id.tv_setting_open_float_permission);
        floatWarnLayout = findView(R.id.ll_setting_float_warn);
        chooseSkinView = findView(R.id.set_choose_skin);

        // With no saved value the float switch starts as on.
        floatPlayCheck.setChecked(SpUtil.getBoolean("SP_FLOAT_WINDOW_SWITCH", true));

        touchSoundCheck = findViewById(R.id.cbTouchSound);
        touchShockCheck = findViewById(R.id.cbTouchShock);
        // The logout button only appears for a logged-in user.
        findViewById(R.id.tv_user_exit_login).setVisibility(LoginManager.isLoggedIn() ? View.VISIBLE : View.GONE);
        // Stores the sound choice; turning it on unchecks touch shock, which fires that box's
        // listener and switches vibration off.
        touchSoundCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AndroidSpUtils.putBoolean("KEY_TOUCH_SOUND", isChecked);
                if (isChecked) {
                    touchShockCheck.setChecked(false); // 两者互斥
                }
            }
        });
        // Passes the choice to VibratorManager; turning it on unchecks touch sound, whose listener
        // then stores false.
        touchShockCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VibratorManager.INSTANCE.setTouchShockEnabled(isChecked);
                if (isChecked) {
                    touchSoundCheck.setChecked(false); // 两者互斥
                }
            }
        });
        // The listeners are already attached, so restoring fires them. If both keys were saved
        // true: shock is checked (vibration enabled), then sound is checked and unchecks shock, so
        // only sound stays on.
        touchShockCheck.setChecked(AndroidSpUtils.getBoolean("KEY_TOUCH_SHOCK", false));
        touchSoundCheck.setChecked(AndroidSpUtils.getBoolean("KEY_TOUCH_SOUND", false));

        HookUtil.hookCheckedChangeListener(touchSoundCheck);
        HookUtil.hookCheckedChangeListener(touchShockCheck);

        HookUtil.hookCheckedChangeListener(floatPlayCheck);
        HookUtil.hookCheckedChangeListener(skinCheck);


        // Runs asynchronously; the size text and cacheSize update later on the main thread.
        loadCacheSize();
        loadSkinInfo();
        findView(R.id.stv_personal_info).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                WebActivity.start(getContext(), H5UrlConstant.getPersonalInformationUrl(), "个人信息收集清单", true, 0);
            }
        });
        findView(R.id.stv_third_info).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                WebActivity.start(getContext(), H5UrlConstant.getSharedListUrl(), "第三方信息共享清单", true, 0);
            }
        });
    }


    /**
     * The skin row keeps its layout's default visibility unless skin info with a non-empty path
     * exists.
     */
    private void loadSkinInfo() {
        SkinInfo info = SkinUpdateManager.getInstance().getSkinInfo();
        if (info == null || TextUtils.isEmpty(info.path)) {
            return;
        }

        skinLayout.setVisibility(View.VISIBLE);
        skinNameText.setText(info.name);
        skinCheck.setChecked(info.enabled);

    }

    @Override
    protected void onDestroy() {
        // Cancels a pending cache-size scan and the logout request if either is still running.
        disposables.dispose();
        if (uiHandler != null) {
            // Drops pending polls and nulls the handler so a running refreshFloatWarnTask will not
            // repost itself.
            uiHandler.removeCallbacks(refreshFloatWarnTask);
            uiHandler = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateFloatWarnVisibility();
        // Starts a fresh poll while permission is missing: first run after 800 ms, then every 500
        // ms. Runs fall at 800, 1300, 1800, 2300 and 2800 ms; the fifth sees tickCount 4 and
        // stops.
        if (uiHandler != null && !FloatWindowManager.getInstance().hasPermission(getBaseContext())) {
            // Removing any earlier chain first keeps repeated resumes from running several polls
            // at once.
            uiHandler.removeCallbacks(refreshFloatWarnTask);
            tickCount = 0;
            uiHandler.postDelayed(refreshFloatWarnTask, 800);
        }
    }
    /**
     * The warning is visible exactly when float permission is missing.
     */
    private void updateFloatWarnVisibility() {
        if (FloatWindowManager.getInstance().hasPermission(getBaseContext())) {
            floatWarnLayout.setVisibility(View.GONE);
        } else {
            floatWarnLayout.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void processClick(View v) {
        if (R.id.stvToNotice == v.getId()) {
            NotificationSwitchUtil.openNotificationSetting(this);
        } else if (R.id.fasClearData == v.getId()) {
            showClearCacheDialog();
        } else if (R.id.stvAboutUsFL == v.getId()) {
            AboutUsActivity.launch(this);
        } else if (R.id.stv_check_updata == v.getId()) {
            // The button stays disabled and the progress bar visible until one of the callbacks
            // below re-enables it.
            v.setEnabled(false);
            checkUpdateProgress.setVisibility(View.VISIBLE);
            UpdateManager.getInstance().checkUpdate(0, new LifecycleCallback<Boolean>(AccountSettingActivity.this) {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    // Only a true result shows the toast; null or false just hides the progress
                    // bar.
                    if (aBoolean != null && aBoolean) {
                        checkUpdateProgress.setVisibility(View.GONE);
                        ToastUtils.showWithDuration(getApplicationContext(), AppUtils.getString(R.string.q_rx), 0);
                        v.setEnabled(true);
                    } else {
                        checkUpdateProgress.setVisibility(View.GONE);
                        v.setEnabled(true);
                    }
                }

                @Override
                public void onFailed(int errorCode, String msg) {
                    // On failure the progress bar is hidden, a toast is shown and the button is
                    // usable again.
                    checkUpdateProgress.setVisibility(View.GONE);
                    ToastUtils.showWithDuration(getApplicationContext(), AppUtils.getString(R.string.q_rb), 0);
                    v.setEnabled(true);
                }
            });
        }
    }

    /**
     * Both parameters are ignored; toggling only shows a toast.
     */
    private static void onAutoPlaySwitchChanged(CompoundButton buttonView, boolean isChecked) {
        ToastUtils.show(AppUtils.getString(R.string.q_rc));
    }

    private static void onDarkStyleSwitchChanged(CompoundButton button, boolean isChecked) {
        ToastUtils.show(AppUtils.getString(R.string.q_rc));
    }


    /**
     * With permission already granted, this only hides the warning and leaves the float switch
     * unchanged.
     */
    private void onFloatPermissionClick(View view) {
        if (!FloatWindowManager.getInstance().hasPermission(getBaseContext())) {
            FloatWindowManager.getInstance().requestPermission(this);
        } else {
            // 已开启权限，仅复位警告UI（不在设置页自动开启浮窗）
            floatWarnLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Saves the box's state after the click; turning it off also stops and hides a float window
     * that is showing.
     */
    private void onFloatWindowSwitchChanged(View view) {
        SpUtil.putBoolean("SP_FLOAT_WINDOW_SWITCH", floatPlayCheck.isChecked());
        if (!floatPlayCheck.isChecked() && FloatWindowManager.getInstance().isShowing()) {
            FloatWindowManager.getInstance().stop();
            FloatWindowManager.getInstance().hide();
        }
    }




    /**
     * Disabling also resets the skin, while enabling only sets the flag.
     */
    private static void onSkinSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        SkinUpdateManager.getInstance().setSkinEnabled(isChecked);
        if (!isChecked) {
            SkinUpdateManager.getInstance().resetSkin();
        }
    }

    private void onChooseSkinClick(View view) {
        SkinManagerActivity.Companion.start(this);
    }

    private void loadCacheSize() {
        // Size is computed on SchedulersUtils.io and delivered on the main thread; adding it to
        // disposables lets onDestroy cancel it.
        disposables.add(createCacheSizeObservable()
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long cacheSize) throws Exception {
                        AccountSettingActivity.this.cacheSize=cacheSize;
                        cacheSizeText.setText(FileUtils.formatFileSize(cacheSize));
                    }
                })
        );
    }

    /**
     * Emits a single value and never completes. As a side effect it records the image cache folder
     * in cacheFile for clearCache.
     */
    private Observable<Long> createCacheSizeObservable() {
        return Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> emitter) throws Exception {
                cacheFile = ImageUtils.getImageCacheDir(AccountSettingActivity.this);
                // Total is the image cache folder plus the general cache folder, which are the two
                // folders clearCache deletes first.
                long size=FileUtils.getFileSize(cacheFile)+FileUtils.getFileSize(new File(FileUtils.getCacheFolder()));
                emitter.onNext(size);
            }
        });
    }



    private void showClearCacheDialog() {
        // With nothing counted, a toast is shown and no dialog opens.
        if(cacheSize<=0){
            ToastUtils.show(getString(R.string.q_bj));
            return;
        }
        // The message ends with the size text currently shown, not a freshly computed value.
        final CommonDialog commonDialog = new CommonDialog(this, getString(R.string.q_bp), getString(R.string.q_bv) + cacheSizeText.getText());
        commonDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
               if(commonDialog!=null){
                   commonDialog.dismiss();
               }
            }

            @Override
            public void sure() {
                if(commonDialog!=null){
                    commonDialog.dismiss();
                }
                clearCache();
            }
        });
        commonDialog.show();
        commonDialog.setSureText(AppUtils.getString(R.string.q_xw));
    }

    /**
     * Deletes on a background thread. The external cache has its own try, so its failure does not
     * skip TYDomainProviderSDK.clearCache.
     */
    private void clearCache() {
        RxJavaUtils.execute(new RxAsyncTask<String, Void>("") {
            @Override
            public Void doInThread(String s) {
                try {
                    // Null when the size scan has not set it yet; then only the general and
                    // external cache folders are deleted.
                    if (cacheFile != null) {
                        FileUtils.deleteFile(cacheFile);
                    }
                    FileUtils.deleteFile(new File(FileUtils.getCacheFolder()));
                    try {
                        FileUtils.deleteFile(AccountSettingActivity.this.getExternalCacheDir());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    TYDomainProviderSDK.clearCache();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void doInUIThread(Void voidtype) {
                // If the activity is already finishing or destroyed, the UI is left alone.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // Resets the display to a fixed text and cacheSize to zero, so the next clear tap
                // shows the toast instead of the dialog.
                cacheSizeText.setText("0.00K");
                cacheSize = 0;
                ToastUtils.show(getString(R.string.q_bj));

            }
        });
    }


    private void showLogoutDialog() {
        final CommonDialog commonDialog = new CommonDialog(this, "",  AppUtils.getString(R.string.q_dw));
        commonDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if(commonDialog!=null){
                    commonDialog.dismiss();
                }
            }

            @Override
            public void sure() {
                // logout runs only inside this null check.
                if(commonDialog!=null){
                    commonDialog.dismiss();
                    logout();
                }
            }
        });
        commonDialog.show();
        commonDialog.setSureText(AppUtils.getString(R.string.q_bq));
    }

    /**
     * Both callbacks are empty, so the server reply is ignored; local login state is cleared right
     * after the request is sent.
     */
    void logout() {
        disposables.add(userApi.appLoginOut(new LifecycleCallback<UserInfo>(this) {
            @Override
            public void onSuccess(UserInfo s) {
            }

            @Override
            public void onFailed(int errorCode, String msg) {

            }
        }));
        clearLoginState();
    }

    /**
     * Refreshes the warning, then reposts itself every 500 ms until tickCount reaches 4, giving at
     * most five runs per onResume.
     */
    private Runnable refreshFloatWarnTask = new Runnable() {
        @Override
        public void run() {
            updateFloatWarnVisibility();
            if(uiHandler!=null&&tickCount<4){
                uiHandler.postDelayed(this, 500);
            }
            tickCount++;
        }
    };
}
