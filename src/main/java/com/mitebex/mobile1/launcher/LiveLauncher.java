/*
 * Starts the live room activity with a LiveParams stored under ParamsUtil.KEY_PARAMS. launch uses
 * any Context, and startForResult goes through a Fragment. Both share buildIntent, which also
 * applies the params' optional launch flags.
 */
package com.mitebex.mobile1.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.mitebex.mobile1.launcher.entity.LiveParams;
import com.mitebex.mobile1.main.liveroom.activity.FdtyStreamActivity;

/**
 * 打开直播间：参数以 "params" 放进 Intent，由 BaseLiveActivity 读取。
 */
public class LiveLauncher {

    /** 直播间里的"直播"标签名 */
    public static final String TAB_LIVE = "直播";

    public static void launch(Context context, LiveParams params) {
        // Null arguments are ignored silently; nothing is started.
        if (context == null || params == null) {
            return;
        }
        Intent intent = buildIntent(context, params);
        if (!(context instanceof Activity)) {
            // Android requires a new task when starting an activity from a non-Activity context
            // such as the application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 以 params.requestCode 打开直播间，结果回到 fragment.onActivityResult。
     */
    public static void startForResult(Fragment fragment, LiveParams params) {
        // A fragment not attached to a host has no context, so nothing is started.
        if (fragment == null || params == null || fragment.getContext() == null) {
            return;
        }
        fragment.startActivityForResult(buildIntent(fragment.getContext(), params), params.getRequestCode());
    }

    private static Intent buildIntent(Context context, LiveParams params) {
        Intent intent = new Intent(context, FdtyStreamActivity.class);
        intent.putExtra(ParamsUtil.KEY_PARAMS, params);
        // A flag of 0 means no extra launch flags.
        if (params.getFlag() != 0) {
            intent.addFlags(params.getFlag());
        }
        return intent;
    }
}
