/*
 * Follows the path from the 我的 tab to the signed-in user's homepage, its 头条 tab, and the
 * certification page. Two profile routes disagree on purpose: the homepage info says isEditor 1
 * with two articles, and the news side's personal info says isEditor 0. The test checks that the
 * articles tab shows bt_kt and hides iv_publish. Tapping bt_kt opens SpecialAuthActivity, which
 * shows the unverified status. Each page is built by hand from the intent the previous one
 * started, and teardown signs out because the user is kept in a static.
 */
package com.mitebex.mobile.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.information.ui.auth.SpecialAuthActivity;
import com.mitebex.mobile1.information.ui.personal.view.info.InfoZonePublishFragment;
import com.mitebex.mobile1.user.ui.account.activity.PersonalHomepageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import server.StandInServer;

/**
 * On my homepage's 头条 tab, the news side's check finds me no certified author, so the tab
 * offers the author certification, which shows my status from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialAuthTest {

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
    public void theArticlesTabOffersTheCertificationToAnUncertifiedAuthor() {
        InfoDriver.signIn(server, 1001, "球迷丙");
        // articleCount 2 is what turns into the tab label "头条(2)" that the test waits for.
        server.put("usercenter/app/user/getHomePagePersonalPersonInfo",
                "{\"userId\":\"1001\",\"nickname\":\"球迷丙\",\"isEditor\":1,\"articleCount\":2}");
        // isEditor 0 on the news route is the value the articles tab acts on, even though the
        // homepage reply says 1.
        server.put("news/app/personal/getPersonalInfo", "{\"userId\":\"1001\",\"nickname\":\"球迷丙\",\"isEditor\":0}");
        FdtyMainActivity main = InfoDriver.openMain();

        assertTrue(InfoDriver.tap(main.findViewById(R.id.tab_selector), "我的"));
        // The visible fragment, its view, and tvUsername are each checked for null because the 我的
        // fragment may not exist yet or may not have its view yet; the wait is up to 20 s.
        assertTrue(AppDriver.runUntil(() -> AppDriver.visibleFragment(main) != null
                && AppDriver.visibleFragment(main).getView() != null
                && AppDriver.visibleFragment(main).getView().findViewById(R.id.tvUsername) != null, 20_000));
        TextView name = AppDriver.visibleFragment(main).getView().findViewById(R.id.tvUsername);
        // The nickname comes from the getUserInfo reply that signIn put, so it shows the refreshed
        // user has loaded.
        assertTrue(AppDriver.runUntil(() -> "球迷丙".contentEquals(name.getText()), 10_000));
        // A condition that is never true just lets the main looper run for about 600 ms; the false
        // result is ignored.
        AppDriver.runUntil(() -> false, 600);
        assertTrue(name.performClick());
        Intent next = AppDriver.nextStarted(main, 5_000);
        assertNotNull(next);
        assertEquals(PersonalHomepageActivity.class.getName(), next.getComponent().getClassName());
        PersonalHomepageActivity home = Robolectric.buildActivity(PersonalHomepageActivity.class, next).setup().get();

        View tabs = home.findViewById(R.id.x_tab_layout_attention);
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(tabs).contains("头条(2)"), 10_000));
        assertTrue(InfoDriver.tap(tabs, "头条(2)"));
        // Takes the first InfoZonePublishFragment among the homepage's fragments; it is null if
        // the 头条 tap made none, and the assert below catches that.
        Fragment articles = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InfoZonePublishFragment).findFirst().orElse(null);
        assertNotNull(articles);
        View auth = articles.getView().findViewById(R.id.bt_kt);
        // bt_kt becomes visible only after the news check answers, so the test polls instead of
        // asserting at once.
        assertTrue("the certification is offered", AppDriver.runUntil(() -> auth.getVisibility() == View.VISIBLE, 10_000));
        assertEquals(View.GONE, articles.getView().findViewById(R.id.iv_publish).getVisibility());

        assertTrue(auth.performClick());
        Intent started = AppDriver.nextStarted(home, 5_000);
        assertNotNull(started);
        assertEquals(SpecialAuthActivity.class.getName(), started.getComponent().getClassName());
        SpecialAuthActivity page = Robolectric.buildActivity(SpecialAuthActivity.class, started).setup().get();
        View root = page.getWindow().getDecorView();
        // Reads every text in the window, because the status line can sit anywhere in the page.
        assertTrue(AppDriver.texts(root), AppDriver.runUntil(() -> AppDriver.texts(root).contains("当前状态：未认证"), 10_000));
    }
}
