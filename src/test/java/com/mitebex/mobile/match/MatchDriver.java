package com.mitebex.mobile.match;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.common.utils.SpUtil;

/** The main screen, once the app's first-run start work (route tables) is done. */
final class MatchDriver {

    private MatchDriver() {
    }

    static FdtyMainActivity launchMain() {
        FdtyMainActivity main = AppDriver.launchMain(new Intent()).get();
        assertTrue("routes registered", AppDriver.runUntil(() -> SpUtil.getBoolean("SP_APP_AROUTER_INIT"), 10_000));
        return main;
    }
}
