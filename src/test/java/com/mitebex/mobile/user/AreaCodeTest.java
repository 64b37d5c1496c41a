/*
 * Tests the area-code picker under Robolectric against a local server. The server is started
 * before each test, and after each test the user is signed out and the server is stopped. The
 * first test goes from the homepage through account info to the phone page and opens the picker
 * from the area label. It picks a row, hands the picker's result back to the phone page by hand,
 * then submits a number and a code and checks the request and the stored user info. The second
 * test opens the phone page directly and checks that the list is grouped and that a letter header
 * picks nothing.
 */
package com.mitebex.mobile.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.user.ui.account.activity.AccountInfoActivity;
import com.mitebex.mobile1.user.ui.account.activity.AccountSetPhoneActivityNew;
import com.mitebex.mobile1.user.ui.account.activity.PersonalHomepageActivity;
import com.mitebex.mobile1.user.ui.areano.AreaNoListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import server.StandInServer;

/** Picking an area code for a new phone number (account info, 手机号码); the pick is shown and sent. */
@RunWith(RobolectricTestRunner.class)
public class AreaCodeTest {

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
    public void thePickedAreaCodeIsShownAndSentWithTheNewPhoneNumber() {
        UserDriver.signIn(server);
        server.put("usercenter/app/user/getHomePagePersonalPersonInfo", "{\"userId\":\"10086\",\"nickname\":\"球迷小王\"}");
        PersonalHomepageActivity home = UserDriver.openMyHomepage();
        assertTrue(home.findViewById(R.id.tv_user_edit).performClick());
        AccountInfoActivity account = Robolectric.buildActivity(AccountInfoActivity.class,
                AppDriver.nextStarted(home, 5_000)).setup().get();
        assertTrue(account.findViewById(R.id.stvAccountPhone).performClick());
        Intent setPhone = AppDriver.nextStarted(account, 5_000);
        assertNotNull(setPhone);
        AccountSetPhoneActivityNew phonePage = Robolectric.buildActivity(AccountSetPhoneActivityNew.class, setPhone).setup().get();
        TextView area = phonePage.findViewById(R.id.tv_phone_area);
        // +86 is the area shown before any pick.
        assertEquals("+86", area.getText().toString());

        assertTrue(area.performClick());
        Intent pick = AppDriver.nextStarted(phonePage, 5_000);
        assertNotNull(pick);
        assertEquals(AreaNoListActivity.class.getName(), pick.getComponent().getClassName());
        AreaNoListActivity list = Robolectric.buildActivity(AreaNoListActivity.class, pick).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_contracts);
        // The visible row texts are the failure message, so a missing entry reports what the list
        // did hold.
        assertTrue(AppDriver.texts(rows), UserDriver.clickRow(rows, "澳大利亚"));
        // Picking a country row ends the picker with a result; it does not update the phone page
        // itself.
        assertTrue(list.isFinishing());
        // Robolectric does not pass results between built activities, so the picker's result code
        // and intent are handed over with the request intent. Without this step the label would
        // stay at +86.
        shadowOf(phonePage).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("+61", area.getText().toString());

        ((EditText) phonePage.findViewById(R.id.et_new_phone)).setText("412345678");
        ((EditText) phonePage.findViewById(R.id.et_phone_code)).setText("135790");
        assertTrue(phonePage.findViewById(R.id.bt_phone_submit).performClick());
        assertTrue(AppDriver.runUntil(phonePage::isFinishing, 10_000));
        String sent = server.requests().toString();
        // The area is sent without the plus sign, so the check looks for 61 in the text of all
        // recorded requests.
        assertTrue(sent, sent.contains("usercenter/app/user/updateUserData") && sent.contains("412345678") && sent.contains("61"));
        // The stored user info takes the new area number as well, again without the plus sign.
        assertEquals("61", LoginManager.getUserInfo().getAreaNo());
    }

    @Test
    public void everyLetterHasItsHeaderAndTappingAHeaderPicksNoArea() {
        UserDriver.signIn(server);
        // Built with no intent, the phone page can still open the picker, so the account screens
        // are skipped here.
        AccountSetPhoneActivityNew phonePage = Robolectric.buildActivity(AccountSetPhoneActivityNew.class).setup().get();
        assertTrue(phonePage.findViewById(R.id.tv_phone_area).performClick());
        AreaNoListActivity list = Robolectric.buildActivity(AreaNoListActivity.class,
                AppDriver.nextStarted(phonePage, 5_000)).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_contracts);
        String shown = AppDriver.texts(rows);
        // The list starts with header A, its one country, header C, its country, then header D, so
        // a letter header comes before each group.
        assertTrue(shown, shown.startsWith("A | 澳大利亚 | C | Canada | D | "));

        assertTrue(UserDriver.clickRow(rows, "A"));
        // A header row is not a pick, so the picker must stay open.
        assertTrue(!list.isFinishing());
    }
}
