/*
 * Drives the in-app web page under Robolectric. Before each test a local server starts from the
 * data folder, WebActivity is launched through its own start helper, and the activity is built
 * from the intent that helper fired, so the page is set up as the app would start it. The tests
 * then reach the page's JavaScript bridge, registered on the WebView as publicInterfaceJs, and
 * check what it launches: a live room, the system share chooser, or the page closing. Setup must
 * find the WebView before any test runs, and the server is stopped after each test.
 */
package com.mitebex.mobile.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile1.baselib.web.WebActivity;
import com.mitebex.mobile1.baselib.web.interact.CommonJsInterface;
import com.mitebex.mobile1.launcher.ParamsUtil;
import com.mitebex.mobile1.launcher.entity.LiveParams;
import com.mitebex.mobile1.main.liveroom.activity.FdtyStreamActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Paths;

import server.StandInServer;

/** The in-app web page with its JS bridge, and sharing from a page through the system share. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    private StandInServer server;
    private WebActivity page;
    private WebView webView;

    @Before
    public void openPage() throws Exception {
        // The server is started before the page is opened, so any request the page makes during
        // setup reaches it.
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
        WebActivity.start(RuntimeEnvironment.getApplication(), "http://127.0.0.1/h5/event", "活动", true, WebActivity.RIGHT_CLOSE);
        // WebActivity.start only fires an intent; Robolectric records it rather than launching it,
        // so the test takes it here and builds the activity from it.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        page = Robolectric.buildActivity(WebActivity.class, started).setup().get();
        // The WebView may not be in the view tree right after setup, so the lookup is retried for
        // up to 5,000 ms before the field is read; the predicate accepts the first WebView found.
        AppDriver.runUntil(() -> AppDriver.find(page.getWindow().getDecorView(), WebView.class, w -> true) != null, 5_000);
        webView = AppDriver.find(page.getWindow().getDecorView(), WebView.class, w -> true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void thePageLoadsItsUrlUnderItsTitleAndItsBridgeOpensALiveRoom() {
        assertNotNull(webView);
        assertEquals("http://127.0.0.1/h5/event", shadowOf(webView).getLastLoadedUrl());
        String bar = AppDriver.texts(page.getWindow().getDecorView());
        assertTrue(bar, bar.contains("活动") && bar.contains("关闭"));

        // The bridge is fetched by the name it was registered under; any other name returns null
        // and fails the next assertion.
        CommonJsInterface bridge = (CommonJsInterface) shadowOf(webView).getJavascriptInterface("publicInterfaceJs");
        assertNotNull("bridge injected", bridge);
        bridge.goLiveDetailPage("8801");
        Intent live = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(live);
        assertEquals(FdtyStreamActivity.class.getName(), live.getComponent().getClassName());
        // The anchor id travels inside a LiveParams serialized under ParamsUtil.KEY_PARAMS, not as
        // a plain string extra.
        assertEquals("8801", ((LiveParams) live.getSerializableExtra(ParamsUtil.KEY_PARAMS)).getAnchorId());

        bridge.finishPage();
        assertTrue(page.isFinishing());
    }

    @Test
    public void thePageSharesItsTextThroughTheSystemShare() {
        CommonJsInterface bridge = (CommonJsInterface) shadowOf(webView).getJavascriptInterface("publicInterfaceJs");
        bridge.goToShare("来看世界杯直播 http://127.0.0.1/s/1");
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT, so the SEND action and the text
        // are checked on that inner intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("来看世界杯直播 http://127.0.0.1/s/1", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** A rotation recreates the page: the restored web page finds its container again. */
    @Test
    public void thePageComesBackAfterARotation() {
        // A second activity is built from the first page's intent and recreated, so the rotation
        // runs on a fresh instance and the page from setup is left as it is.
        ActivityController<WebActivity> turned = Robolectric.buildActivity(WebActivity.class, page.getIntent()).setup();
        turned.recreate();
        assertTrue(AppDriver.runUntil(() -> AppDriver.find(turned.get().getWindow().getDecorView(), WebView.class, w -> true) != null, 5_000));
    }

    @Test
    public void aStoreLinkThatNoInstalledAppOpensLeavesThePageOpen() {
        // With activity checking on, Robolectric resolves the market link against installed apps,
        // and none handles it; the client must still claim the URL by returning true, and the page
        // must not finish.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "market://details?id=com.example.app"));
        assertFalse(page.isFinishing());
    }
}
