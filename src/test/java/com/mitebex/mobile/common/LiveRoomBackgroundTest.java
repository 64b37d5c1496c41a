package com.mitebex.mobile.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile1.common.manager.levitation.PIPManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.time.Duration;

import server.StandInServer;

/** Job A12: playback notification when the room goes to the background. */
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
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue("notification posted", AppDriver.runUntil(() -> !shadowOf(nm).getAllNotifications().isEmpty(), 5_000));
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(1, n.actions.length);
        assertNotNull(n.contentIntent);
    }
}
