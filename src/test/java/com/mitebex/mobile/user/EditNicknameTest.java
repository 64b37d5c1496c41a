/*
 * Tests nickname editing under Robolectric against a local server. The server is started before
 * each test, and after each test the user is signed out and the server is stopped. The test signs
 * in, waits for the me tab and the homepage to show the profile reply, and opens account info.
 * Through confirmWord it reads the confirm word on three other edit pages before it opens the
 * nickname page. It then replaces the prefilled name, saves, and checks the update request, the
 * stored user info and the me tab label that was read at the start.
 */
package com.mitebex.mobile.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.user.ui.account.MineFragment;
import com.mitebex.mobile1.user.ui.account.activity.AccountInfoActivity;
import com.mitebex.mobile1.user.ui.account.activity.AccountSetNameActivity;
import com.mitebex.mobile1.user.ui.account.activity.PersonalHomepageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import server.StandInServer;

/** Editing my nickname from my homepage's edit button; the me tab shows the new name. */
@RunWith(RobolectricTestRunner.class)
public class EditNicknameTest {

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
    public void aNewNicknameIsSavedOnTheServerAndShownOnTheMeTab() throws Exception {
        UserDriver.signIn(server);
        server.put("usercenter/app/user/getHomePagePersonalPersonInfo",
                "{\"userId\":\"10086\",\"nickname\":\"球迷小王\",\"focusCount\":7,\"fansCount\":42}");
        FdtyMainActivity main = AppDriver.startToMain();
        MineFragment me = UserDriver.openMeTab(main);
        TextView name = me.getView().findViewById(R.id.tvUsername);
        assertTrue(AppDriver.runUntil(() -> "球迷小王".contentEquals(name.getText()), 10_000));
        UserDriver.pause();
        assertTrue(name.performClick());
        PersonalHomepageActivity home = Robolectric.buildActivity(PersonalHomepageActivity.class,
                AppDriver.nextStarted(main, 5_000)).setup().get();
        assertTrue(AppDriver.runUntil(() -> "42".contentEquals(((TextView) home.findViewById(R.id.tv_fan_num)).getText()), 10_000));

        assertTrue(home.findViewById(R.id.tv_user_edit).performClick());
        Intent info = AppDriver.nextStarted(home, 5_000);
        assertNotNull(info);
        assertEquals(AccountInfoActivity.class.getName(), info.getComponent().getClassName());
        AccountInfoActivity account = Robolectric.buildActivity(AccountInfoActivity.class, info).setup().get();
        // Each call opens another page from the account screen only to read its button. Rows are
        // still tapped on the same account screen afterwards.
        assertEquals("保存", confirmWord(account, R.id.stvAccountInfo));
        assertEquals("保存", confirmWord(account, R.id.stvAnchorNotice));
        // The password page's button reads 提交, while the other two read 保存.
        assertEquals("提交", confirmWord(account, R.id.stvAccountPass));
        assertTrue(account.findViewById(R.id.stvAccountName).performClick());
        Intent edit = AppDriver.nextStarted(account, 5_000);
        assertNotNull(edit);
        assertEquals(AccountSetNameActivity.class.getName(), edit.getComponent().getClassName());
        AccountSetNameActivity setName = Robolectric.buildActivity(AccountSetNameActivity.class, edit).setup().get();

        assertEquals("保存", ((TextView) setName.findViewById(R.id.btSend)).getText().toString());
        EditText input = setName.findViewById(R.id.cetNickName);
        // The field starts with the signed-in user's current nickname, which is the one from the
        // profile reply.
        assertEquals("球迷小王", input.getText().toString());
        input.setText("看球的老王");
        assertTrue(setName.findViewById(R.id.btSend).performClick());

        // The name page finishes once the save is handled, so the request log and the stored info
        // are checked only after that.
        assertTrue(AppDriver.runUntil(setName::isFinishing, 10_000));
        assertTrue(server.requests().toString().contains("usercenter/app/user/updateUserData"));
        assertEquals("看球的老王", LoginManager.getUserInfo().getNickName());
        // The me tab view captured at the start picks up the new name without the tab being
        // reopened; the check allows up to 5 seconds.
        assertTrue(AppDriver.runUntil(() -> "看球的老王".contentEquals(name.getText()), 5_000));
    }

    /** The word on the confirm button of the page that this row of the account page opens. */
    @SuppressWarnings("unchecked")
    private static String confirmWord(AccountInfoActivity account, int row) throws ClassNotFoundException {
        // The click must be handled, or the assertion fails before any intent is read.
        assertTrue(account.findViewById(row).performClick());
        Intent next = AppDriver.nextStarted(account, 5_000);
        // The page class is loaded by name from the started intent's component, so any activity
        // with a btSend view can be read. If the page has no btSend, findViewById returns null and
        // the read fails.
        Activity page = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        return ((TextView) page.findViewById(R.id.btSend)).getText().toString();
    }
}
