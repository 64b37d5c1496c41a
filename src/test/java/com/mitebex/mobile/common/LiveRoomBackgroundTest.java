/*
 * Two live room behaviours that go beyond the room screen itself. Both tests open the room through
 * LiveRoomPromptTest.openRoom and advance one second before acting. The first simulates the Home
 * key and checks the notification posted. The second registers a test receiver with the cast SDK,
 * taps the title bar's cast button and picks the receiver from the dialog. Teardown resets the
 * PIPManager singleton so player state does not carry over to another test.
 */
package com.mitebex.mobile.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dueeeke.videocontroller.component.anchor.AnchorTitleView;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile1.common.manager.levitation.PIPManager;
import com.mitebex.mobile1.main.liveroom.activity.FdtyStreamActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.time.Duration;

import server.StandInServer;

/** Playback notification when the room goes to the background; casting the room's stream to a receiver. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomBackgroundTest {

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
    public void theHomeKeyLeavesANotificationForTheRoom() {
        LiveRoomPromptTest.openRoom(server);
        AppDriver.advance(Duration.ofSeconds(1));
        // This broadcast with reason "homekey" is what Android sends when the Home key is pressed,
        // and the room reacts to it.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue("notification posted", AppDriver.runUntil(() -> !shadowOf(nm).getAllNotifications().isEmpty(), 5_000));
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        // The notification must carry exactly one action and a tap intent.
        assertEquals(1, n.actions.length);
        assertNotNull(n.contentIntent);
    }

    /** The title bar's cast button lists the receiver found on the network; the chosen one plays the room's stream. */
    @Test
    public void theCastButtonPlaysTheStreamOnTheChosenReceiver() {
        LelinkServiceInfo tv = new LelinkServiceInfo("客厅电视");
        // Registers the receiver with the cast SDK so its device browse lists it.
        LelinkSourceSDK.getInstance().addReceiverForTest(tv);
        FdtyStreamActivity room = LiveRoomPromptTest.openRoom(server).get();
        AppDriver.advance(Duration.ofSeconds(1));
        // Takes the first AnchorTitleView in the room's view tree; the predicate accepts any.
        AnchorTitleView title = AppDriver.find(room.getWindow().getDecorView(), AnchorTitleView.class, t -> true);
        assertNotNull("the room's title bar", title);
        assertTrue(title.getShareSreenView().performClick());
        assertTrue("the receivers found", AppDriver.runUntil(() -> AppDriver.latestDialog() instanceof AlertDialog
                && AppDriver.texts(AppDriver.latestDialog().getWindow().getDecorView()).contains("客厅电视"), 5_000));
        AlertDialog devices = (AlertDialog) AppDriver.latestDialog();
        // Position 0 is the only receiver registered.
        devices.getListView().performItemClick(null, 0, 0);
        assertTrue(tv.isConnect());
        // The cast plays the hd_flv address from the playAddr JSON that openRoom puts in the live
        // detail.
        assertEquals("http://127.0.0.1/live/8801.flv", tv.getPlayUrl());
        // The button's selected state is what shows an active cast.
        assertTrue("the cast button shows the cast", title.getShareSreenView().isSelected());
    }
}
