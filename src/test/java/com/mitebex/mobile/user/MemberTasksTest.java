/*
 * Drives the member centre through Robolectric against a StandInServer started for each test from
 * the stubs data folder, with JSON answers put on task routes before the page asks for them. The
 * first test opens MemberActivity by tapping the me tab's "我的会员" row and builds it from the intent
 * that tap started. The second builds it directly with the ischangeDailyTask extra. Each test
 * polls the task lists' visible text until the server's rows appear, then checks which task group
 * reached the open list.
 */
package com.mitebex.mobile.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.user.ui.account.MineFragment;
import com.mitebex.mobile1.user.ui.member.activity.MemberActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;

import server.StandInServer;

/** The member tasks in the member centre: open tasks by group with their reward, and the done ones. */
@RunWith(RobolectricTestRunner.class)
public class MemberTasksTest {

    /**
     * A new server is started before each test and stopped after it.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        // LoginManager is used statically, so signing out here keeps one test's signed-in state
        // from reaching the next.
        LoginManager.logout();
        server.stop();
    }

    @Test
    public void theFirstTaskGroupIsShownWithRewardAndStateAndTheDoneTasksBelow() {
        UserDriver.signIn(server);
        // The first-task list holds one task with value 20 and status 0, and the daily list holds
        // one with status 1. The checks below expect only the first group in the open list, shown
        // as +20 and 待完成.
        server.put("usercenter/experience/unfinished/task", "{\"firstTaskDetailList\":["
                + "{\"taskId\":1,\"taskName\":\"完善个人资料\",\"value\":20,\"status\":0}],"
                + "\"dailyTaskDetailList\":[{\"taskId\":5,\"taskName\":\"观看直播10分钟\",\"value\":5,\"status\":1}]}");
        // Finished tasks come back as a bare array, not as an object of grouped lists like the
        // route above.
        server.put("usercenter/experience/app/finished/task", "[{\"taskName\":\"每日签到\",\"value\":10}]");
        FdtyMainActivity main = AppDriver.startToMain();
        MineFragment me = UserDriver.openMeTab(main);
        RecyclerView grid = me.getView().findViewById(R.id.user_rv);
        // The me grid fills after sign-in, so the row is polled for up to 10 s before it is
        // tapped.
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(grid).contains("我的会员"), 10_000));
        assertTrue(UserDriver.clickRow(grid, "我的会员"));
        // The tap only records a start intent; the page is built from that intent so it gets the
        // same extras the app sent.
        Intent next = AppDriver.nextStarted(main, 5_000);
        assertNotNull(next);
        MemberActivity member = Robolectric.buildActivity(MemberActivity.class, next).setup().get();

        RecyclerView open = member.findViewById(R.id.undoTaskList);
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(open).contains("完善个人资料"), 10_000));
        String row = AppDriver.texts(open);
        // Passing row as the message makes a failure print the list's whole text.
        assertTrue(row, row.contains("+20") && row.contains("待完成"));
        // The daily task must stay out of the open list while the first group is present.
        assertTrue(row, !row.contains("观看直播10分钟"));
        View done = member.findViewById(R.id.doneTaskList);
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(done).contains("每日签到"), 10_000));
        assertEquals(View.VISIBLE, member.findViewById(R.id.tabSelector).getVisibility());
    }

    @Test
    public void openedToChangeTasksWithoutNewcomerTasksItShowsTheDailyTasks() {
        UserDriver.signIn(server);
        // This answer has no firstTaskDetailList, only daily and weekly groups. With the flag set
        // below, the daily group is expected and the weekly one is not.
        server.put("usercenter/experience/unfinished/task", "{"
                + "\"dailyTaskDetailList\":[{\"taskId\":5,\"taskName\":\"观看直播10分钟\",\"value\":5,\"status\":0}],"
                + "\"weeklyTaskDetailList\":[{\"taskId\":7,\"taskName\":\"每周分享3次\",\"value\":30,\"status\":0}]}");
        // This skips the me tab and starts the page straight from an intent carrying the
        // ischangeDailyTask flag.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberActivity.class)
                .putExtra("ischangeDailyTask", true);
        MemberActivity member = Robolectric.buildActivity(MemberActivity.class, intent).setup().get();

        RecyclerView open = member.findViewById(R.id.undoTaskList);
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(open).contains("观看直播10分钟"), 10_000));
        assertTrue(AppDriver.texts(open), !AppDriver.texts(open).contains("每周分享3次"));
    }
}
