/*
 * Checks that pausing an open live room moves its player into the floating small window. The
 * overlay permission is granted first, then the room is paused. A short run of queued work
 * follows, and PIPManager and SuspensionWindow are checked. Teardown resets PIPManager, as its
 * state is held in a singleton.
 */
package com.mitebex.mobile.common;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile1.common.manager.levitation.PIPManager;
import com.mitebex.mobile1.common.manager.levitation.suspension.SuspensionWindow;
import com.mitebex.mobile1.main.liveroom.activity.FdtyStreamActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.nio.file.Paths;
import java.time.Duration;

import server.StandInServer;

/** Leaving the room hands its player to the small window (own class: own JVM, so the app's singletons start fresh). */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomFloatTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        PIPManager.getInstance().reset();
        server.stop();
    }

    @Test
    public void leavingTheRoomHandsItsPlayerToTheSmallWindow() {
        // Grants the draw-over-other-apps permission that a floating window needs.
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<FdtyStreamActivity> room = LiveRoomPromptTest.openRoom(server);
        AppDriver.advance(Duration.ofSeconds(1));
        // Pausing alone, without destroying the room, is enough to hand the player over.
        room.pause();
        // Runs 200 ms of queued work; the condition is never true.
        AppDriver.runUntil(() -> false, 200);
        assertTrue("player in the small window", PIPManager.getInstance().isFloating());
        assertNotNull(PIPManager.getInstance().getFloatingPlayer());
        assertTrue(SuspensionWindow.getInstance().isShowing());
    }
}
