/*
 * Helpers for the main screen: a main-looper Handler for subclasses, a one-call start of the
 * shared refresh timer, retries of two launch reports gated by SpUtil flags, and a full-screen
 * check.
 */
package com.mitebex.mobile.xmsport.ui.main;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.WindowManager;

import com.mitebex.mobile.xmsport.httpapi.MainHttpApi;
import com.mitebex.mobile.xmsport.service.HandlerTimerService;
import com.mitebex.mobile.xmsport.ui.vm.MainVM;
import com.mitebex.mobile1.common.base.BaseActivity;
import com.mitebex.mobile1.common.utils.SpUtil;

/**
 * 主页基类：主线程 Handler、全局比分刷新计时、启动上报与渠道号补报。
 */
public abstract class BaseMainActivity extends BaseActivity {

    protected Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 启动全局比分刷新计时（HandlerTimerService，重复调用只保留一个）。
     */
    protected void startTimer() {
        HandlerTimerService.getInstance(this).start();
    }

    /**
     * 安装渠道号（来自剪贴板口令）上报未成功时补报一次。
     */
    protected void upAgentCode() {
        String channelNum = SpUtil.getString("SP_CHANNEL_NUM_FOR_INSTALL");
        // Sent only when a channel number is stored and the success flag is still false.
        if (!TextUtils.isEmpty(channelNum) && !SpUtil.getBoolean("SP_LAUNCH_POST_CHANNEL_SUCCESS")) {
            new MainHttpApi().postChannelNum(channelNum);
        }
    }

    /**
     * 激活访问日志：成功前每次启动都上报（成功后 MainVM 记下 ACTIVATION_ACCESS_LOG）。
     */
    protected void upAppStart() {
        // Skipped while the activity is finishing or destroyed, before the view model is fetched.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (!SpUtil.getBoolean("ACTIVATION_ACCESS_LOG")) {
            getViewModel(MainVM.class).report(1);
        }
    }

    /**
     * 当前窗口是否全屏（隐藏状态栏）。
     */
    protected boolean isFullScreen() {
        // Tests the FLAG_FULLSCREEN bit of the window's flags.
        return (getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }
}
