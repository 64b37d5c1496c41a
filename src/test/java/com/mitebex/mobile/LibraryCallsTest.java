/*
 * Drives the app under Robolectric against a local StandInServer that each test starts and stops.
 * One test taps the live tab's apply button while logged out and checks that the next started
 * activity is the login page. The other serves a PNG from a second in-process HTTP server and
 * points the anchor list's roomImg at it. It then polls until the first row shows a bitmap with
 * the same 6:4 shape. The helpers walk from the visible fragment to that row's image and unwrap
 * the top layer of Glide's cross-fade.
 */
package com.mitebex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.main.anchor.adapter.AnchorsAdapter;
import com.mitebex.mobile1.main.home.fragment.AnchorHomeFragment;
import com.mitebex.mobile1.user.ui.login.UserLoginActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.file.Paths;
import java.util.Base64;

import server.StandInServer;

/**
 * Served libraries as the program calls them (the RxJava task chain is under the live tab's group pages, see
 * LiveTabServerDataTest): an ARouter path opens its activity, and Glide puts a fetched cover into the anchor list.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {

    /** A 6 x 4 PNG. */
    private static final byte[] COVER = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAYAAAAECAIAAAAiZtkUAAAAEUlEQVR4nGM4ISeHhhjIFQIArqkYYZdivB4AAAAASUVORK5CYII=");

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void applyingAsAnchorWhileLoggedOutOpensTheLoginPageByItsRoute() {
        // startToMain leaves the live tab as the visible fragment, which is checked before tapping
        // into its view.
        FdtyMainActivity main = AppDriver.startToMain();
        Fragment live = AppDriver.visibleFragment(main);
        assertTrue(live instanceof AnchorHomeFragment);
        live.getView().findViewById(R.id.shApplyAnchor).performClick();
        // Waits up to 5 seconds for the activity the click starts; null means nothing was started.
        Intent next = AppDriver.nextStarted(main, 5_000);
        assertNotNull(next);
        assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theAnchorListShowsTheRoomCoverGlideFetched() throws Exception {
        // Port 0 lets the system pick a free port, read back below to build the cover URL; a
        // backlog of 0 takes the default.
        HttpServer images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the same PNG bytes with their exact length as the response size.
        images.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, COVER.length);
            exchange.getResponseBody().write(COVER);
            exchange.close();
        });
        images.start();
        try {
            String cover = "http://127.0.0.1:" + images.getAddress().getPort() + "/cover.png";
            // The anchor list route gets one anchor whose roomImg points at the image server; it
            // is put before startToMain so the first list fetch already sees it.
            server.put("live-product/app/v1/getAnchorList", "{\"totalPage\":1,\"totalCount\":1,\"list\":["
                    + "{\"anchorId\":\"7001\",\"nickName\":\"主播丙\",\"title\":\"网球公开赛\",\"roomImg\":\"" + cover + "\"}]}");
            FdtyMainActivity main = AppDriver.startToMain();
            // Polled because the list request and Glide's fetch and decode both complete
            // asynchronously.
            assertTrue(AppDriver.runUntilInTime(() -> {
                ImageView iv = coverView(AppDriver.visibleFragment(main));
                // Until the load finishes, the drawable may be a placeholder or null; bitmapOf
                // then gives null and the poll keeps waiting.
                BitmapDrawable shown = iv == null ? null : bitmapOf(iv.getDrawable());
                // The 6x4 cover, decoded to the view's size
                return shown != null && shown.getBitmap().getWidth() * 4 == shown.getBitmap().getHeight() * 6;
            }, 20_000));
        } finally {
            // Stops with no delay, inside finally so the port is freed even when the assertion
            // fails.
            images.stop(0);
        }
    }

    /** The cover of the first anchor in the live tab's "全部" list. */
    private static ImageView coverView(Fragment liveTab) {
        // Null while the fragment or its view is missing; otherwise the list is the RecyclerView
        // whose adapter is an AnchorsAdapter.
        RecyclerView list = liveTab == null || liveTab.getView() == null ? null : AppDriver.find(liveTab.getView(), RecyclerView.class, r -> r.getAdapter() instanceof AnchorsAdapter);
        // Child 0 is the first laid-out row; a list with no children gives null so the caller
        // keeps polling.
        return list == null || list.getChildCount() == 0 ? null : list.getChildAt(0).findViewById(R.id.iv_anchor);
    }

    /** Glide's cross-fade leaves the fetched image as the top layer. */
    private static BitmapDrawable bitmapOf(Drawable d) {
        // The last layer is the top one; an empty LayerDrawable is kept as is and then fails the
        // BitmapDrawable check.
        if (d instanceof LayerDrawable && ((LayerDrawable) d).getNumberOfLayers() > 0) {
            d = ((LayerDrawable) d).getDrawable(((LayerDrawable) d).getNumberOfLayers() - 1);
        }
        // Anything not a BitmapDrawable, null included, gives null.
        return d instanceof BitmapDrawable ? (BitmapDrawable) d : null;
    }
}
