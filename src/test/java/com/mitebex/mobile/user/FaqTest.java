/*
 * Drives the signed-out app from the me tab's 常见问题 row to the FAQ page. It checks that the page
 * lists the question groups primed on the server, and that opening a group shows its question and
 * answer. Each test starts a server from stubs/server/data before it runs and stops it afterwards,
 * so a route primed with put lasts for one test only.
 */
package com.mitebex.mobile.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.user.ui.account.MineFragment;
import com.mitebex.mobile1.user.ui.account.activity.UserFeedbackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import server.StandInServer;

/** The FAQ from the me tab's "常见问题", signed out; opening a question shows its answer. */
@RunWith(RobolectricTestRunner.class)
public class FaqTest {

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
    public void theFaqListsTheServersQuestionsAndOpeningOneShowsItsAnswer() {
        // The payload holds two groups, each a problemTitle with an itemData list of title and
        // desc pairs. The assertions below look for these exact strings, so any change here must
        // be made there too.
        server.put("usercenter/app/user/getProblemList", "[{\"problemTitle\":\"账号问题\",\"itemData\":["
                + "{\"title\":\"如何修改昵称？\",\"desc\":\"在个人资料页点击昵称即可修改。\"}]},"
                + "{\"problemTitle\":\"充值问题\",\"itemData\":[{\"title\":\"充值未到账？\",\"desc\":\"请联系客服。\"}]}]");
        FdtyMainActivity main = AppDriver.startToMain();
        MineFragment me = UserDriver.openMeTab(main);
        RecyclerView grid = me.getView().findViewById(R.id.user_rv);
        // The test waits for the row to appear before clicking it, because the grid is filled
        // after the fragment's view exists.
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(grid).contains("常见问题"), 10_000));

        assertTrue(UserDriver.clickRow(grid, "常见问题"));
        Intent next = AppDriver.nextStarted(main, 5_000);
        assertNotNull(next);
        assertEquals(UserFeedbackActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric does not run a started Intent on its own, so the test builds the next
        // activity from that Intent.
        UserFeedbackActivity page = Robolectric.buildActivity(UserFeedbackActivity.class, next).setup().get();

        ExpandableListView questions = page.findViewById(R.id.elv_problem);
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(questions).contains("充值问题"), 10_000));
        assertTrue(AppDriver.texts(questions).contains("账号问题"));

        // findByText returns the inner text view. Climbing parents until reaching a direct child
        // of the list gives the row view that getPositionForView and performItemClick need.
        android.view.View row = AppDriver.findByText(questions, "账号问题");
        while (row.getParent() != questions) {
            row = (android.view.View) row.getParent();
        }
        int position = questions.getPositionForView(row);
        assertTrue(questions.performItemClick(row, position, questions.getItemIdAtPosition(position)));
        // The group's item title and desc are only among the list's texts once the group has been
        // expanded.
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(questions).contains("如何修改昵称？"), 5_000));
        assertTrue(AppDriver.texts(questions).contains("在个人资料页点击昵称即可修改。"));
    }
}
