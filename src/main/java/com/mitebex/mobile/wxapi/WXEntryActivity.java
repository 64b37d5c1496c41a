/*
 * Posts each callback intent, whether it arrives at creation or on reuse, unchanged on the
 * LiveEventBus key the login side observes, then finishes at once.
 */
package com.mitebex.mobile.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 微信回调页（微信按 应用包名.wxapi.WXEntryActivity 找它）：把微信带回的授权结果原样交给登录页
 * （KEY_WECHAT_AUTH_LOGIN_RECEIVE_DATA_，由微信授权对象解析），随即关闭。
 */
public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handOn(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest callback when the activity is reused.
        setIntent(intent);
        handOn(intent);
    }

    private void handOn(Intent intent) {
        LiveEventBus.get("KEY_WECHAT_AUTH_LOGIN_RECEIVE_DATA_", Intent.class).post(intent);
        finish();
    }
}
