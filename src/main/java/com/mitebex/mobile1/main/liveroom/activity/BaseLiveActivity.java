/*
 * Base screen for live rooms that works out its launch parameters and relaunches itself through
 * LiveLauncher when needed. Parameters come from the intent, then from the notification manager,
 * and otherwise are a fresh empty LiveParams. When the activity is rebuilt from saved state, and
 * BaseActivity.isReStart is not set, it finishes and relaunches with full screen turned off. A new
 * intent that carries params also finishes and relaunches, unless it comes too soon after the last
 * launch. That last launch time is a static shared by every instance.
 */
package com.mitebex.mobile1.main.liveroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitebex.mobile1.cast.engine.ProjectionManger;
import com.mitebex.mobile1.common.base.BaseActivity;
import com.mitebex.mobile1.common.base.BaseRefreshActivity;
import com.mitebex.mobile1.common.manager.NatificationManager;
import com.mitebex.mobile1.launcher.LiveLauncher;
import com.mitebex.mobile1.launcher.ParamsUtil;
import com.mitebex.mobile1.launcher.entity.LiveParams;
import com.mitebex.mobile1.launcher.entity.LiveRoomParams;
import com.mitebex.mobile1.main.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseLiveActivity extends BaseRefreshActivity {

    protected int activityId;
    protected LiveRoomParams liveRoomParams;

    /**
     * Static, so one map is shared by all live activities in the process; the weak references do
     * not keep the providers alive.
     */
    public static Map<Integer, WeakReference<ILiveProvider>> liveProviders = new HashMap<>();

    protected static long lastLaunchTime;

    protected boolean fromNewIntent;
    protected LiveParams liveParams;
    protected long lastStartTime;

    @Override
    protected int getStatusBarColor() {
        return R.color.black;
    }

    @Override
    protected boolean getStatusBarDarkFont() {
        return false;
    }

    @Override
    protected boolean onBeforeCreate(@Nullable Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        activityId = hashCode();
        liveParams = resolveParams(getIntent());
        // Sets a default tab name when the parameters carry none.
        if (TextUtils.isEmpty(liveParams.getTabName())) {
            liveParams.setTabName("聊天");
        }
        // Restored from saved state without the restart flag: this instance closes and a new one
        // starts with the same parameters. Full screen is forced off for that new launch.
        if (savedInstanceState != null && !BaseActivity.isReStart) {
            finish();
            liveParams.setOpenFullScreen(false);
            LiveLauncher.launch(this, liveParams);
            return false;
        }
        // Stamps the launch time that onNewIntent uses to drop relaunches that follow too closely.
        lastLaunchTime = System.currentTimeMillis();
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null & intent.hasExtra("params")) {
            LiveParams params = resolveParams(intent);
            long nowTimeMillis = System.currentTimeMillis();
            // Ignore relaunch requests arriving within 1.3s of the previous launch
            if (!(nowTimeMillis > lastLaunchTime && (nowTimeMillis - lastLaunchTime) < 1300)) {
                // Example: last launch at 10000 ms and intent at 10800 ms gives a gap of 800, so
                // nothing happens. At 11500 ms the gap is 1500, so it relaunches. If the clock
                // reads at or before lastLaunchTime, the guard is false and it relaunches.
                lastLaunchTime = nowTimeMillis;
                fromNewIntent = true;
                // Projection is marked as stopped before this room closes and the new one
                // launches.
                ProjectionManger.getInstance().setProjecting(false);
                finish();
                LiveLauncher.launch(this, params);
            }
        }
    }

    /**
     * Never returns null; the order of fallbacks is the intent, then the notification manager's
     * stored params, then a new empty instance.
     */
    private LiveParams resolveParams(Intent intent) {
        LiveParams params = ParamsUtil.parseParamsAndCheck(intent, LiveParams.class);
        if (params == null) {
            params = NatificationManager.getInstance().getLiveParams();
            if (params == null) {
                params = new LiveParams();
            }
        }
        return params;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshed on every onStart, including when the screen comes back from the background.
        lastStartTime = System.currentTimeMillis();
    }
}
