/*
 * Backs the splash screen with four pieces of logic. The first is a countdown that publishes the
 * remaining seconds through timerData. The second is a background pick of the current launch
 * image, published through imageData. The third is release-only proxy and emulator checks. The
 * fourth is a set of channel-aware switches. The countdown runs on a Handler with a Runnable that
 * reschedules itself each second until time reaches 0. loadImage parses the cached launch-image
 * list off the main thread and delivers the chosen entry on the UI thread.
 */
package com.mitebex.mobile.xmsport.ui.vm;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitebex.mobile.xmsport.httpapi.SplashHttpApi;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.DebugUtils;
import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.common.utils.ImageUtils;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.common.utils.TimeUtil;
import com.mitebex.mobile1.common.utils.device.EmulatorCheckUtil;
import com.mitebex.mobile1.config.api.MenuConfigHelper;
import com.mitebex.mobile1.config.welcome.WelcomeConfig;
import com.mitebex.mobile1.information.ui.home.bean.LaunchImg;
import com.mitebex.mobile1.rxjava.RxJavaUtils;
import com.mitebex.mobile1.rxjava.task.RxAsyncTask;
import com.scorenet.sncomponent.loglib.Logan;

import java.io.File;
import java.util.List;

public class SplashVM extends BaseViewModel {

    /**
     * When the channel code equals this value, enableShowGuide and hasChannelConfig return true
     * without consulting WelcomeConfig or MenuConfigHelper.
     */
    private static final String VIP_CHANNEL = "F0";

    public LiveDataWrap<Long> timerData = new LiveDataWrap<>();

    public LiveDataWrap<LaunchImg> imageData = new LiveDataWrap<>();

    /**
     * Remaining seconds. Starting from 4, the runnable publishes 3 right away, then 2, 1 and 0 at
     * one-second steps. It then sets isTimerFinish and stops.
     */
    private long time = 4;

    private boolean isTimerStart = false;

    private boolean isTimerFinish;

    /**
     * A Handler built with no Looper argument binds to the constructing thread's Looper, so the
     * runnable and timerData updates run on that thread.
     */
    private final Handler handler = new Handler();

    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Once isTimerFinish is true it is never cleared, so any later run of the runnable
            // does nothing.
            if (!isTimerFinish) {
                time--;
                if (time <= 0) {
                    time = 0;
                    isTimerFinish = true;
                }
                timerData.setData(time);
                if (!isTimerFinish) {
                    // The runnable reposts itself only while unfinished; the run that reaches 0
                    // publishes 0 and schedules nothing more.
                    handler.postDelayed(this, 1000);
                }
            }
        }
    };


    private String channel;

    public SplashVM(@NonNull Application application) {
        super(application);
        // The channel code is read once here and reused by the switch methods below.
        channel = AppUtils.getChannelCode();
        Logan.log("0xSplash/channel", "channel=" + DefaultV.orEmpty(channel));
    }

    public void startTimer() {
        isTimerStart = true;
        // The runnable is posted with no delay, so the first decrement happens at once. Each call
        // starts its own self-reposting chain, so calling twice before stopTimer makes the count
        // drop twice per second.
        handler.post(runnable);
    }

    public void stopTimer() {
        try {
            // Only pending posts are removed; time is not reset, so a later startTimer continues
            // from the remaining value.
            handler.removeCallbacks(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isTimerStart() {
        return isTimerStart;
    }

    public boolean isFinishTimer() {
        return isTimerFinish;
    }

    /**
     * 加载闪屏图片
     */
    public void loadImage() {
        // doInThread scans the cached list and returns the first entry whose status is 1, whose
        // start and end bounds hold the current time inclusively, and whose file type is usable.
        RxJavaUtils.execute(new RxAsyncTask<String, LaunchImg>("") {

            @Override
            public LaunchImg doInThread(String param) {
                try {
                    String json = SpUtil.getString("SP_LAUNCH_IMG_LIST");
                    Gson gson = new Gson();
                    List<LaunchImg> list = gson.fromJson(json, new TypeToken<List<LaunchImg>>() {
                    }.getType());
                    long nowTime = System.currentTimeMillis();
                    for (LaunchImg launchImg : list) {
                        long startTime = TimeUtil.parseToMillis(BaseCommonConstant.DATE_TIME_FORMAT, launchImg.getStartDate());
                        long endTime = TimeUtil.parseToMillis(BaseCommonConstant.DATE_TIME_FORMAT, launchImg.getEndDate());
                        if (launchImg.getStatus() == 1) {
                            if (nowTime >= startTime && nowTime <= endTime) {
                                // File type 1 qualifies only if its local file exists, and it is
                                // decoded to a bitmap sized by the screen width and height. File
                                // type 2 is returned as is with no bitmap. Other types are
                                // skipped.
                                if (launchImg.getFileType() == 1) {
                                    if (new File(launchImg.getLocalPath()).exists()) {
                                        Bitmap bitmap = ImageUtils.decodeBitmap(launchImg.getLocalPath(), DisplayUtil.getScreenWidth(AppUtils.getContext()), DisplayUtil.getScreenHeight(AppUtils.getContext()));
                                        launchImg.setBitmap(bitmap);
                                        return launchImg;
                                    }
                                } else if (launchImg.getFileType() == 2) {
                                    return launchImg;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached when no entry qualifies or any step above throws, so the UI receives an
                // empty LaunchImg rather than nothing.
                return new LaunchImg();
            }

            @Override
            public void doInUIThread(LaunchImg data) {
                if (imageData != null && data != null) {
                    imageData.setData(data);
                }
            }
        });
    }

    /**
     * 是否设置了代理
     */
    public boolean isWifiProxy(Context context) {
        // Outside release builds this always reports no proxy.
        if (DebugUtils.isRelease()) {
            final String proxyAddress = System.getProperty(BaseCommonConstant.PROXY_HOST_PROPERTY);
            String portStr = System.getProperty(BaseCommonConstant.PROXY_PORT_PROPERTY);
            // The port falls back to BaseCommonConstant.NO_PROXY_PORT when the property is absent. A
            // non-numeric value makes parseInt throw.
            final int proxyPort = Integer.parseInt((portStr != null ? portStr : BaseCommonConstant.NO_PROXY_PORT));
            // A proxy counts only when the host property is non-empty and the parsed port is not
            // -1.
            return (!TextUtils.isEmpty(proxyAddress)) && (proxyPort != -1);
        } else {
            return false;
        }
    }

    /**
     * 是否可疑设备，检测结果会缓存
     */
    public boolean isSuspectDevice(Context context) {
        if (DebugUtils.isRelease()) {
            // Cached values: -1 means not yet checked, 1 means suspect, 0 means not suspect. Only
            // the first release-build call runs EmulatorCheckUtil; later calls read the cache.
            int is = SpUtil.getInt("is_suspect_device", -1);
            if (is == -1) {
                boolean isSuspect = EmulatorCheckUtil.isEmulator(context, info -> {
                    System.out.println("emulatorInfo:" + info);
                });
                int b = isSuspect ? 1 : 0;
                SpUtil.putInt("is_suspect_device", b);
                if (b == 0) {
                    return false;
                } else {
                    return true;
                }
            } else if (is == 1) {
                return true;
            }
        }
        // Reached for non-release builds and for a cached 0, so both report a non-suspect device.
        return false;
    }

    /**
     * 是否有启动图配置
     */
    public boolean hasImageConfig() {
        // Only the key's presence is checked. loadImage can still yield an empty LaunchImg if the
        // stored list is unusable or has no current entry.
        return SpUtil.contains("SP_LAUNCH_IMG_LIST");
    }

    /**
     * 是否允许显示引导图
     */
    public boolean enableShowGuide() {
        boolean enable;
        if (VIP_CHANNEL.equals(channel)) {
            enable = true;
        } else {
            enable = WelcomeConfig.isWelcomeEnabled();
        }
        Logan.log("0xSplash/channel", "menuConfig enableShowGuide=" + enable);
        return enable;
    }

    /**
     * 获取权限开关
     *
     * @return 权限开关
     */
    public boolean getPermissionSwitch() {
        // Returns SplashHttpApi's cached value; no request is made here.
        return SplashHttpApi.getPermissionSwitchCache();
    }

    /**
     * 是否已有菜单配置
     */
    public boolean hasChannelConfig() {
        boolean has;
        if (VIP_CHANNEL.equals(channel)) {
            has = true;
        } else {
            // Non-matching channels depend on whether MenuConfigHelper has loaded successfully;
            // the result is logged either way.
            has = MenuConfigHelper.getInstance().hasLoadedSuccessfully();
        }
        Logan.log("0xSplash/channel", "MenuConfigHelper hasChannelConfig=" + has);
        return has;
    }

}
