/*
 * Base activity for the eSports screens that adds soft keyboard handling, day/night status bar
 * colours and extra setup hooks on top of SystemBarActivity. doBeforeSetcontentView runs init and
 * initPreView. initViewData records the start time, runs the parent setup chain and then
 * initAfterView, and bindEvent is sealed to forward to the subclass bindListeners. The keyboard is
 * hidden on touch-down when SoftInputUtils.shouldHideSoftInput agrees, on unconsumed touches and
 * on pause, and it is released on destroy together with the loading indicators.
 */
package com.mitebex.mobile1.match.base;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.skin.SkinUpdateManager;
import com.mitebex.mobile1.utils.SoftInputUtils;

/**
 * describe:eSports基础BaseActivity
 */
public abstract class BaseESportsActivity extends SystemBarActivity {
    protected long startTime;
    protected boolean initialized = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the test runs once per gesture; subclasses can turn it
        // off by overriding isTouchHideSoftInput.
        if (isTouchHideSoftInput() && ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (SoftInputUtils.shouldHideSoftInput(this, ev)) {
                SoftInputUtils.hideSoftInput(this);
            }
        }
        // An exception thrown while dispatching is printed, and the event is reported as
        // unconsumed instead of crashing the activity.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void doAfterSetcontentView() {
        super.doAfterSetcontentView();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected final void bindEvent() {
        bindListeners();
    }

    @Override
    protected final void doBeforeSetcontentView() {
        super.doBeforeSetcontentView();
        init();
        initPreView();
    }

    @Override
    protected void initImmersionBar() {
        // Night mode uses light status text on dark color_181920 bars; day mode uses dark text on
        // white bars.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .statusBarColor(R.color.color_181920)
                    .navigationBarColor(R.color.color_181920)
                    .keyboardEnable(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.white)
                    .navigationBarColor(R.color.white)
                    .keyboardEnable(true)
                    .init();
        }
    }

    @Override
    public void initViewData() {
        // Taken before the parent setup chain, so the time measured from startTime includes that
        // setup.
        startTime = System.currentTimeMillis();
        // 基类已依次调用 getIntentData、initView、initVM、bindEvent（即 bindListeners）、observeEvent、initData
        super.initViewData();
        initAfterView();
    }


    @Override
    protected void onDestroy() {
        // Guarded so that a failure here still lets the loaders be hidden and super.onDestroy run.
        try {
            SoftInputUtils.releaseSoftInput(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        hidePageLoading();
        hideDialogLoading();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        SoftInputUtils.hideSoftInput(this);
        super.onPause();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        SoftInputUtils.hideSoftInput(this);
        return super.onTouchEvent(event);
    }

    @Override
    public void showPageError(String errorMessage) {
        // Without a placeholder view, the error message is not shown anywhere.
        if (getPlaceholderView() != null) {
            getPlaceholderView().showError(errorMessage);
        }
    }

    private void init() {

    }

    protected void initAfterView() {

    }

    protected abstract void bindListeners();

    @Override
    protected boolean isTouchHideSoftInput() {
        return true;
    }

    protected BaseESportsActivity getSelf() {
        return this;
    }

    protected void initPreView() {

    }

    @Override
    protected abstract void observeEvent();

    @Override
    protected void getIntentData() {

    }
}
