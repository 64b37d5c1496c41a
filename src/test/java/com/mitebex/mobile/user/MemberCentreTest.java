/*
 * Signs in, primes the level and privilege routes, and opens 我的会员 from the me tab grid. It checks
 * that the member page shows the current experience, the points still needed, and level 1's rights
 * but not level 2's. It then primes the privilege description, opens the level table from 更多, and
 * checks that the level column and the value column sit side by side, each level's value on its
 * own row.
 */
package com.mitebex.mobile.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.user.ui.account.MineFragment;
import com.mitebex.mobile1.user.ui.member.activity.MemberActivity;
import com.mitebex.mobile1.user.ui.member.activity.MemberLevelDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import server.StandInServer;

/** The member centre from the me tab's "我的会员": level, progress and the level's rights. */
@RunWith(RobolectricTestRunner.class)
public class MemberCentreTest {

    /**
     * Level 1 at 150 points lies between its 100 minimum and level 2's 300, leaving remainValue
     * 150. privilegeDetails lists each level's rights, and only level 1's V1徽章 and 2次 should show;
     * level 2's 5次 should not.
     */
    private static final String PRIVILEGES = "{\"currentLevel\":1,\"currentLevelValue\":150,\"currentLevelMinValue\":100,"
            + "\"nextLevelMinValue\":300,\"remainValue\":150,\"privilegeDetails\":["
            + "{\"level\":0,\"levelMinValue\":0,\"privilegeNameToValues\":[{\"privilegeName\":\"专属标识\",\"value\":\"无\"}]},"
            + "{\"level\":1,\"levelMinValue\":100,\"privilegeNameToValues\":[{\"privilegeName\":\"专属标识\",\"value\":\"V1徽章\"},"
            + "{\"privilegeName\":\"每日抽奖\",\"value\":\"2次\"}]},"
            + "{\"level\":2,\"levelMinValue\":300,\"privilegeNameToValues\":[{\"privilegeName\":\"每日抽奖\",\"value\":\"5次\"}]}]}";

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        LoginManager.logout();
        server.stop();
    }

    @Test
    public void memberCentreShowsTheLevelTheProgressToTheNextAndTheRightsOfTheLevel() {
        UserDriver.signIn(server);
        server.put("usercenter/experience/level", "{\"currentLevel\":1,\"currentLevelValue\":150}");
        server.put("usercenter/experience/privilege", PRIVILEGES);
        FdtyMainActivity main = AppDriver.startToMain();
        MineFragment me = UserDriver.openMeTab(main);
        RecyclerView grid = me.getView().findViewById(R.id.user_rv);
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(grid).contains("我的会员"), 10_000));

        assertTrue(UserDriver.clickRow(grid, "我的会员"));
        Intent next = AppDriver.nextStarted(main, 5_000);
        assertNotNull(next);
        assertEquals(MemberActivity.class.getName(), next.getComponent().getClassName());
        MemberActivity member = Robolectric.buildActivity(MemberActivity.class, next).setup().get();

        // The test waits for both the privileges and the experience text, since they come from
        // separate routes.
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(member.getWindow().getDecorView()).contains("每日抽奖")
                && "150".contentEquals(((TextView) member.findViewById(R.id.currentExperienceText)).getText()), 10_000));
        String shown = AppDriver.texts(member.getWindow().getDecorView());
        assertTrue(shown, shown.contains("V1徽章") && shown.contains("2次"));
        assertTrue(shown, !shown.contains("5次"));
        assertTrue(shown, shown.contains("当前等级"));
        // The 150 in the message matches remainValue, which is 300 minus 150.
        assertTrue(shown, shown.contains("加油! 还有150分升为更高级会员"));
        assertEquals("150", ((TextView) member.findViewById(R.id.currentExperienceText)).getText().toString());

        // 更多: the level table, the level column beside the privileges' columns
        StringBuilder values = new StringBuilder();
        // Builds ten entries, 1次 to 10次. For example, i=1 gives {"value":"1次"}, and each later
        // entry is prefixed with a comma.
        for (int i = 1; i <= 10; i++) {
            values.append(i > 1 ? "," : "").append("{\"value\":\"").append(i).append("次\"}");
        }
        server.put("usercenter/experience/privilege/description", "[{\"privilegeName\":\"每日抽奖\",\"levelToValueList\":[" + values + "]}]");
        assertTrue(member.findViewById(R.id.moreText).performClick());
        MemberLevelDetailActivity table = Robolectric.buildActivity(MemberLevelDetailActivity.class,
                AppDriver.nextStarted(member, 5_000)).setup().get();
        RecyclerView levels = table.findViewById(R.id.leftList);
        RecyclerView columns = table.findViewById(R.id.rightList);
        // Both lists must fill: Lv9 in the level column and 10次 in the value column.
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(levels).contains("Lv9") && AppDriver.texts(columns).contains("10次"), 10_000));
        // The two lists share a top, and the left list ends at or before the right list begins, so
        // they stand side by side.
        assertTrue(levels.getTop() == columns.getTop() && levels.getRight() <= columns.getLeft());
        // the privilege's values stand in a column, Lv9's value beside Lv9
        View lv9 = (View) AppDriver.findByText(levels, "Lv9").getParent();
        View ten = AppDriver.findByText(columns, "10次");
        int[] left = new int[2];
        int[] right = new int[2];
        lv9.getLocationOnScreen(left);
        ten.getLocationOnScreen(right);
        // The width check ensures 10次 is actually laid out, so the position comparison below is
        // meaningful.
        assertTrue("10次 is " + ten.getWidth() + " px wide", ten.getWidth() > 0);
        // The tenth value, 10次, must share a screen y with the Lv9 row.
        assertEquals("Lv9's row and its value", left[1], right[1]);
    }
}
