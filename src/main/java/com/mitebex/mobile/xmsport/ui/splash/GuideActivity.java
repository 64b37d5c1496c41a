/*
 * Shows no guide: on creation it starts FdtyMainActivity with CLEAR_TOP and finishes itself.
 */
package com.mitebex.mobile.xmsport.ui.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;

/**
 * 首次安装引导页：引导结束后进入主页面（hasGuideCheck() 恒为 true，目前不会被打开）
 */
public class GuideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // CLEAR_TOP closes any activities above an existing main activity in the task.
        startActivity(new Intent(this, FdtyMainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }
}
