/*
 * Checks the daily check-in for a signed-in user. With the missions route answered by MISSIONS,
 * three seconds of app time after the main screen opens should start MissionActivity carrying the
 * user's current check-in day. The test builds that activity, reads the days from its dialog,
 * leaves through the dialog to MissionDetailsActivity, and checks the streak text there.
 */
package com.mitebex.mobile.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.common.activity.MissionActivity;
import com.mitebex.mobile1.mission.MissionDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.time.Duration;

import server.StandInServer;

/** Three seconds after the main screen a signed-in user gets the check-in; it leads to the mission page. */
@RunWith(RobolectricTestRunner.class)
public class CheckInTest {

    /**
     * Three days with reward type 2, worth 10, 20 and 30, and a user record at day 2 with isShow
     * "1"; the dialog texts and the mission_checkIn extra are checked against these fields.
     */
    private static final String MISSIONS = "{\"taskList\":["
            + "{\"checkIn\":\"1\",\"rewardTypeId\":\"2\",\"rewardAmount\":\"10\"},"
            + "{\"checkIn\":\"2\",\"rewardTypeId\":\"2\",\"rewardAmount\":\"20\"},"
            + "{\"checkIn\":\"3\",\"rewardTypeId\":\"2\",\"rewardAmount\":\"30\"}],"
            + "\"userCheckInVO\":{\"checkIn\":\"2\",\"isShow\":\"1\"}}";

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        InfoDriver.signOut();
        server.stop();
    }

    @Test
    public void theCheckInShowsTheDaysAndLeadsToTheMissionPage() {
        InfoDriver.signIn(server, 1001, "球迷丙");
        server.put("score/app/followed/getMissionData", MISSIONS);
        FdtyMainActivity main = InfoDriver.openMain();

        // The check-in comes after a delay, so the clock is moved 3 seconds before any intent is
        // looked for.
        AppDriver.advance(Duration.ofSeconds(3));
        Intent next = AppDriver.nextStarted(main, 10_000);
        // Other pages may start from the main screen first, so intents are read one at a time
        // until MissionActivity appears; if none is left, next is null and the assertion below
        // fails.
        while (next != null && !MissionActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = AppDriver.nextStarted(main, 5_000);
        }
        assertNotNull("the check-in opens", next);
        // "2" is the checkIn of userCheckInVO in MISSIONS.
        assertEquals("2", next.getStringExtra("mission_checkIn"));

        MissionActivity checkIn = Robolectric.buildActivity(MissionActivity.class, next).setup().get();
        Dialog dialog = AppDriver.latestDialog();
        assertTrue(dialog.isShowing());
        View days = dialog.getWindow().getDecorView();
        String text = AppDriver.texts(days);
        // +10 and +30 are the first and last rewardAmount values in MISSIONS.
        assertTrue(text, text.contains("第一天") && text.contains("+10") && text.contains("+30"));

        assertTrue(days.findViewById(R.id.ll_mission_go_out).performClick());
        Intent details = AppDriver.nextStarted(checkIn, 5_000);
        assertNotNull(details);
        assertEquals(MissionDetailsActivity.class.getName(), details.getComponent().getClassName());
        // One tap on ll_mission_go_out must both start the details page and finish the check-in
        // activity.
        assertTrue("the check-in page closes with its dialog", checkIn.isFinishing());

        MissionDetailsActivity page = Robolectric.buildActivity(MissionDetailsActivity.class, details).setup().get();
        View root = page.getWindow().getDecorView();
        // 已连续2次签到 matches the day-2 record; 未签到 must also be on the details page.
        assertTrue(AppDriver.texts(root), AppDriver.runUntil(() -> AppDriver.texts(root).contains("已连续2次签到"), 10_000));
        assertTrue(AppDriver.texts(root).contains("未签到"));
    }
}
