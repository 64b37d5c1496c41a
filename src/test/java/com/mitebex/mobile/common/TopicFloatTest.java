/*
 * Opens room t501 over the main screen and presses back. It then waits until the fragment tagged
 * topic_chat_room is gone and a shown view under the content root carries the room name. Tapping
 * that view must reopen the room and hide the view.
 */
package com.mitebex.mobile.common;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Paths;

import server.StandInServer;

/** Leaving a topic chat room with back leaves its bubble on the main screen; tapping the bubble opens the room again. */
@RunWith(RobolectricTestRunner.class)
public class TopicFloatTest {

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
    public void theBubbleOfALeftRoomReopensIt() {
        ActivityController<FdtyMainActivity> main = TopicRooms.startToMainWithIm();
        TopicRooms.openRoomFromList(server, main);

        // Back is pressed on the main activity, which holds the room fragment.
        main.get().onBackPressed();
        View content = main.get().findViewById(android.R.id.content);
        View[] bubble = new View[1];
        // Searching from android.R.id.content limits the lookup to the activity's own views, for
        // up to 5 000 ms.
        assertTrue("the room closed and its bubble shown", AppDriver.runUntil(() ->
                main.get().getSupportFragmentManager().findFragmentByTag("topic_chat_room") == null
                        && (bubble[0] = AppDriver.findByText(content, TopicRooms.ROOM_NAME)) != null && bubble[0].isShown(), 5_000));

        assertTrue(bubble[0].performClick());
        assertNotNull(TopicRooms.openRoom(main.get()));
        // The same view found before the tap must no longer be shown.
        assertTrue("the bubble gone", !bubble[0].isShown());
    }
}
