/*
 * Opens the match library detail screen through ARouter, passing a MatchLibDetailParams under the
 * key params; a null activity or null params skips the launch.
 */
package com.mitebex.mobile1.base.utils.launcher;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitebex.mobile1.base.utils.launcher.entity.MatchLibDetailParams;

public class ActivityLauncher {

    /**
     * 启动  MatchLibDetailActivity
     */
    public static void startMatchLibDetail(Activity from, MatchLibDetailParams params){
        if(from==null || params==null){
            return;
        }

        // The path string must match the route registered for the target activity.
        ARouter.getInstance()
                .build("/SCORE/MatchLibDetailActivity")
                .withSerializable("params", params)
                .navigation(from);
    }
}
