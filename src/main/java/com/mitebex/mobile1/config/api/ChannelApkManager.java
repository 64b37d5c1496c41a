/*
 * Decides, per channel and app version, whether to prompt for the full APK and whether hidden
 * menus are unlocked. initialize stores the activity and target class, then, unless the channel is
 * F0 or menus are already marked visible, asks MenuConfigApi for the toast flag; a "1" reply
 * records the switch, may post SwitchOpenEvent and may schedule FullApkDialogActivity.
 * launchTargetDelayed persists menu visibility, then finishes the open activities and starts the
 * target, and it needs initialize first because only that creates the handler.
 */
package com.mitebex.mobile1.config.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.ActivityHelper;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.activity.FullApkDialogActivity;
import com.mitebex.mobile1.common.callback.OnUICallback;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.common.utils.TimeUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.ref.WeakReference;

public class ChannelApkManager {

    /**
     * buildPrefKey appends channel code, version name and a suffix, e.g. channel A1, version 2.0
     * and suffix day give menu_config_dialog_A1_2.0_day.
     */
    private static final String KEY_ANCHOR_DIALOG_ISSECOND = "menu_config_dialog_";


    private String buildPrefKey(String suffix) {
        return  KEY_ANCHOR_DIALOG_ISSECOND + AppUtils.getChannelCode() + "_" + AppUtils.getVersionName() + "_" + suffix;
    }

    private boolean isSecondShown() {
        return SpUtil.getBoolean(buildPrefKey("isSecond"), false);
    }

    /**
     * Unlike the dialog keys this one is not scoped by channel or version, so once set it stays
     * set across upgrades.
     */
    private static final String KEY_MENU_IS_VISIBLE = "menu_config_dialog_menu_is_visible";

    private boolean isMenuVisibleSaved() {
        return SpUtil.getBoolean(KEY_MENU_IS_VISIBLE, false);
    }

    private String getSavedDay() {
        return SpUtil.getString(buildPrefKey("day"), "");
    }

    private static ChannelApkManager instance;

    private Class<? extends Activity> targetActivity;
    private WeakReference<Activity> activityRef;
    /**
     * Read from KEY_MENU_IS_VISIBLE in initialize; markMenuVisible writes the preference but not
     * this field, so it only changes on the next initialize.
     */
    private boolean menuVisible;
    private Handler handler;

    /**
     * Set only after a "1" toast reply, so isChannelApkAvailable stays false on failure or any
     * other reply.
     */
    private boolean configFetched;

    private ChannelApkManager() {
    }

    public static ChannelApkManager getInstance() {
        if (instance == null) {
            synchronized (ChannelApkManager.class) {
                if (instance == null) {
                    instance = new ChannelApkManager();
                }
            }
        }
        return instance;
    }

    private void startTargetActivity(Class<? extends Activity> target) {
        if (target == null) {
            return;
        }
        try {
            Intent intent = new Intent(AppUtils.getContext(), target);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppUtils.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void markMenuVisible() {
        SpUtil.putBoolean(KEY_MENU_IS_VISIBLE, true);
    }

    private void markSecondShown() {
        SpUtil.putBoolean(buildPrefKey("isSecond"), true);
    }

    private void saveSwitchOpenShow(boolean open) {
        SpUtil.putBoolean("switch_open_show"+AppUtils.getChannelCode(), open);
    }

    private String getTodayDate() {
        // Day, month and year are zero-padded and ordered most significant first, so a later day
        // always parses to a larger integer.
        return TimeUtil.formatTime(System.currentTimeMillis(), "yyyyMMdd");
    }

    private void showFullApkDialogDelayed() {
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The activity is held weakly, so it may be gone when the one-second delay
                    // ends; then nothing is shown.
                    if(activityRef!=null && activityRef.get()!=null){
                        FullApkDialogActivity.launch(activityRef.get());
                    }
                }
            }, 1000);
        }
    }

    /**
     * Only reads the saved day; saveCurrentDay is what moves it forward, so this stays true on a
     * new day until that is called.
     */
    private boolean shouldShowDailyDialog() {
        if (menuVisible || !MenuConfigHelper.getInstance().hasLoadedSuccessfully()) {
            return false;
        }
        String today = getTodayDate();
        String savedDay = getSavedDay();
        // 如果保存的日期比今日更小，说明是新的一天
        return StringParser.toInt(today) > StringParser.toInt(savedDay);
    }

    public void initialize(Activity activity, Class<? extends Activity> targetClass) {
        menuVisible = isMenuVisibleSaved();
        targetActivity = targetClass;
        activityRef = new WeakReference<>(activity);
        handler = new Handler();
        // F0 and already-unlocked menus skip the request, leaving configFetched false.
        if (!"F0".equals(AppUtils.getChannelCode()) && !menuVisible) {
            MenuConfigApi apiService = new MenuConfigApi();
            apiService.fetchToastConfig(new OnUICallback<String>() {
                @Override
                public void onUISuccess(String response) {
                    if ("1".equals(response)) {
                        if (shouldShowDailyDialog()) {
                            if (!isSecondShown()) {
                                // 第一次弹框，不展示弹窗，只存储标志，让下次打开弹框
                            } else {
                                showFullApkDialogDelayed();
                            }
                            // Marked after the check, so the first qualifying day only arms the
                            // flag and later qualifying days show the dialog.
                            markSecondShown();
                        }
                        configFetched = true;
                        // Reads the switch saved by an earlier reply before
                        // saveSwitchOpenShow(true) below, so the event fires only when the switch
                        // was already on.
                        if(isSwitchOpen()){
                            LiveEventBus.get("KEY_SwitchOpenEvent").post(new SwitchOpenEvent());
                        }
                        saveSwitchOpenShow(true);
                    } else{
                        saveSwitchOpenShow(false);


                    }
                }

                @Override
                public void onUIFailed(int code, String msg) {
                }
            });
        }
    }

    public boolean isMenuVisible() {
        return menuVisible;
    }

    public boolean isSwitchOpen() {
        return SpUtil.getBoolean("switch_open_show"+AppUtils.getChannelCode(), false);
    }

    public void saveCurrentDay() {
        SpUtil.putString(buildPrefKey("day"), getTodayDate());
    }

    /**
     * Menu visibility is persisted at once, before the 500 ms delay, so it holds even if the
     * delayed launch never runs.
     */
    public void launchTargetDelayed() {
        if (handler != null) {
            ChannelApkManager.getInstance().markMenuVisible();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ActivityHelper.finishAllActivities();
                    ChannelApkManager.getInstance().startTargetActivity(targetActivity);
                }
            }, 500L);
        }
    }

    public boolean isChannelApkAvailable() {
        return !"F0".equals(AppUtils.getChannelCode()) && !menuVisible && configFetched;
    }
}
