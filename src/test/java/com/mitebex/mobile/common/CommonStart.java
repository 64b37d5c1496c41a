package com.mitebex.mobile.common;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile.xmsport.ui.splash.SplashActivity;

/** The way a user gets to the main screen: splash, agreement accepted, hand-off to the main screen. */
final class CommonStart {

    private CommonStart() {
    }

    static FdtyMainActivity mainScreen() {
        SplashActivity splash = AppDriver.launchSplash().get();
        Dialog agreement = AppDriver.latestDialog();
        assertTrue(AppDriver.clickText(agreement.getWindow().getDecorView(), "同意"));
        Intent next = AppDriver.nextStarted(splash, 20_000);
        assertNotNull("splash hands off", next);
        return AppDriver.launchMain(next).get();
    }
}
