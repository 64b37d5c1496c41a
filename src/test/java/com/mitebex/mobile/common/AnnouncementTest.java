/*
 * Drives the Live tab's announcement flow end to end under Robolectric. Each test gets a fresh
 * local server from startServer, which stopServer shuts down. The test puts the unread-count and
 * notification-list routes, starts the app to its main screen and waits for the bell. It then
 * pages through the dialog and checks the read report sent to the server. shownDialog is polled
 * through AppDriver.runUntil because the dialog appears and goes away asynchronously.
 */
package com.mitebex.mobile.common;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.main.home.fragment.AnchorHomeFragment;
import com.mitebex.mobile1.main.ui.dialog.NotificationDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import server.StandInServer;

/** The Live tab's bell shows the operations announcements one by one and reports them read. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Searches the manager the Live fragment itself sits in, not its child manager. Only an added
     * dialog counts, so this returns null once the dialog is dismissed, which the closing check
     * relies on.
     */
    private static NotificationDialog shownDialog(Fragment host) {
        for (Fragment f : host.getParentFragmentManager().getFragments()) {
            if (f instanceof NotificationDialog && f.isAdded()) {
                return (NotificationDialog) f;
            }
        }
        return null;
    }

    @Test
    public void theBellShowsEachAnnouncementAndReportsThemRead() {
        // Two notifications. The first carries HTML tags in its content, which the first-page
        // check expects rendered as the plain text 充值送礼.
        server.put("live-product/app/v1/getUnreadCount", "{\"unreadCount\":2}");
        server.put("live-product/app/v1/getNotifications", "{\"list\":["
                + "{\"id\":\"n1\",\"title\":\"春节活动\",\"content\":\"<b>充值</b>送礼\"},"
                + "{\"id\":\"n2\",\"title\":\"维护通知\",\"content\":\"凌晨维护一小时\"}]}");
        FdtyMainActivity main = AppDriver.startToMain();
        // A one-element array lets the lambda hand back the fragment it found, since captured
        // locals must be effectively final.
        Fragment[] live = new Fragment[1];
        assertTrue(AppDriver.runUntil(() -> (live[0] = AppDriver.visibleFragment(main)) instanceof AnchorHomeFragment
                && live[0].getView().findViewById(R.id.notification_button).getVisibility() == View.VISIBLE, 15_000));

        assertTrue(live[0].getView().findViewById(R.id.notification_button).performClick());
        NotificationDialog[] dialog = new NotificationDialog[1];
        assertTrue(AppDriver.runUntil(() -> (dialog[0] = shownDialog(live[0])) != null && dialog[0].getView() != null, 10_000));
        View view = dialog[0].getView();
        String first = AppDriver.texts(view);
        // The first page must show the "next" label because a second notification follows.
        assertTrue(first, first.contains("春节活动") && first.contains("充值送礼") && first.contains("下一条"));

        assertTrue(AppDriver.clickText(view, "下一条"));
        String second = AppDriver.texts(view);
        // On the last page the "next" label gives way to the dismiss label.
        assertTrue(second, second.contains("维护通知") && second.contains("我知道了"));

        assertTrue(AppDriver.clickText(view, "我知道了"));
        // A single markNotificationsRead request body must name both n1 and n2, so the ids are
        // reported together rather than one per page.
        assertTrue("read ids sent", AppDriver.runUntil(() -> server.requests().stream()
                .anyMatch(r -> r.route.endsWith("app/v1/markNotificationsRead")
                        && r.body.contains("n1") && r.body.contains("n2")), 10_000));
        assertTrue("dialog closed", AppDriver.runUntil(() -> shownDialog(live[0]) == null, 5_000));
    }
}
