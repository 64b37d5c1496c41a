/*
 * Checks the follow prompt shown to a signed-in viewer, and supplies openRoom, which the other
 * live room tests reuse. openRoom puts a fixed live detail on the server and launches through
 * LiveLauncher. It then builds the recorded activity and lets two seconds of queued work run. The
 * two tests sign in, advance the clock past the ten-second delay and find AttentionLiveDialog
 * through shown. One taps follow and looks for a new follow request; the other closes the prompt
 * and watches the LiveEventBus key for true then false.
 */
package com.mitebex.mobile.common;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.common.dialog.AttentionLiveDialog;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.launcher.LiveLauncher;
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
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** A signed-in viewer who doesn't follow the anchor is asked to follow after ten seconds in the room. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomPromptTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        // LoginManager is used through static calls, so teardown logs out to keep the signed-in
        // user out of later tests.
        LoginManager.logout();
        server.stop();
    }

    /**
     * Returns the prompt only while it is added to the room's fragment manager, otherwise null.
     */
    private static AttentionLiveDialog shown(FdtyStreamActivity room) {
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof AttentionLiveDialog && f.isAdded()) {
                return (AttentionLiveDialog) f;
            }
        }
        return null;
    }

    /** The room as LiveLauncher opens it, with the stand-in holding the anchor's live detail. */
    static ActivityController<FdtyStreamActivity> openRoom(StandInServer server) {
        // Other tests depend on these values: anchor 8801, chat c8801, the nickname 小鹿主播, and the
        // hd_flv address. playAddr is itself a JSON string inside the JSON, hence the doubled
        // escapes.
        server.put("live-product/app/v1/getLiveDetail", "{\"anchorId\":\"8801\",\"roomId\":\"r8801\",\"chatId\":\"c8801\",\"matchId\":\"0\",\"sportId\":\"1\","
                + "\"liveTitle\":\"英超直播\",\"hotCount\":\"1200\",\"playAddr\":\"{\\\"hd_flv\\\":\\\"http://127.0.0.1/live/8801.flv\\\"}\","
                + "\"anchorDetail\":{\"userId\":\"2001\",\"roomId\":\"r8801\",\"nickname\":\"小鹿主播\",\"headImageUrl\":\"\","
                + "\"fans\":\"35\",\"fansType\":\"0\"}}");
        LiveLauncher.launch(RuntimeEnvironment.getApplication(), new LiveParams("8801"));
        // LiveLauncher only records the Intent under Robolectric, so the room is built from it
        // here.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup() takes the activity through create, start, resume and visible.
        ActivityController<FdtyStreamActivity> room = Robolectric.buildActivity(FdtyStreamActivity.class, intent).setup();
        assertNotNull(room.get());
        // Lets the live detail request and its callbacks finish before the caller acts.
        AppDriver.runUntil(() -> false, 2_000);
        return room;
    }

    @Test
    public void theFollowPromptAppearsAfterTenSeconds() {
        LoginManager.setUserInfo(new Gson().fromJson(
                "{\"uid\":1001,\"userName\":\"球迷1001\",\"nickName\":\"球迷\",\"token\":\"tk-1001\"}", UserInfo.class));
        FdtyStreamActivity room = openRoom(server).get();
        // 11 s moves the virtual clock past the ten-second prompt delay.
        AppDriver.advance(Duration.ofSeconds(11));
        assertTrue("follow prompt", AppDriver.runUntil(() -> shown(room) != null, 5_000));
        String text = AppDriver.texts(shown(room).getDialog().getWindow().getDecorView());
        assertTrue(text, text.contains("小鹿主播"));
        // Requests already sent are counted, so the later skip considers only requests made after
        // the click.
        int before = server.requests().size();
        assertTrue(shown(room).getView().findViewById(com.mitebex.mobile.R.id.rl_attention_anchor).performClick());
        // The follow request is matched loosely, by "follow" or "attention" anywhere in its route.
        assertTrue("follow sent", AppDriver.runUntil(() -> server.requests().stream().skip(before)
                .anyMatch(r -> r.route.toLowerCase().contains("follow") || r.route.toLowerCase().contains("attention")), 5_000));
    }

    @Test
    public void closingTheFollowPromptIsReported() {
        LoginManager.setUserInfo(new Gson().fromJson(
                "{\"uid\":1001,\"userName\":\"球迷1001\",\"nickName\":\"球迷\",\"token\":\"tk-1001\"}", UserInfo.class));
        List<Boolean> posted = new ArrayList<>();
        Observer<Boolean> observer = posted::add;
        // observeForever has no lifecycle, so the observer is removed in finally even if an
        // assertion fails.
        LiveEventBus.get("KEY_ATTENTION_DIALOG_SHOW", Boolean.class).observeForever(observer);
        try {
            FdtyStreamActivity room = openRoom(server).get();
            AppDriver.advance(Duration.ofSeconds(11));
            assertTrue("follow prompt", AppDriver.runUntil(() -> shown(room) != null, 5_000));
            // Showing the prompt posts true on the event key.
            assertTrue(posted.toString(), AppDriver.runUntil(() -> posted.contains(true), 2_000));
            // Tapping the background view closes the prompt.
            assertTrue(shown(room).getView().findViewById(com.mitebex.mobile.R.id.view_bg).performClick());
            // Closing must post false on the same key.
            assertTrue("closing reported: " + posted, AppDriver.runUntil(() -> posted.contains(false), 5_000));
        } finally {
            LiveEventBus.get("KEY_ATTENTION_DIALOG_SHOW", Boolean.class).removeObserver(observer);
        }
    }
}
