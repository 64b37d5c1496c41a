/*
 * Checks the lucky box in a room for a signed-in viewer. setUp signs the user in both on the
 * StandInServer and in LoginManager, and tearDown logs out, so other tests start signed out. The
 * test puts one box group and a claim answer, then opens a room chat through LiveChatTest. It
 * finds the visible box entry and taps the view that takes its taps. That opens a LuckyBoxDialog,
 * and tapping its first box must send the claim and show the success toast.
 */
package com.mitebex.mobile.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.liveroom.fragment.LiveChatFragment;
import com.mitebex.mobile1.main.widget.LuckyBoxDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;

import server.StandInServer;

/** Lucky boxes: a signed-in viewer's room shows the lucky-box entry; a tap shows the box ready to open, a tap on it claims it. */
@RunWith(RobolectricTestRunner.class)
public class LuckyBoxTest {

    /**
     * Recreated for each test and stopped after it.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
        // The server answers user info with the same user that LoginManager is given next, so both
        // sides agree that the viewer is signed in.
        server.put("usercenter/app/user/getUserInfo", LiveChatTest.USER);
        LoginManager.setUserInfo(new Gson().fromJson(LiveChatTest.USER, UserInfo.class));
    }

    @After
    public void stopServer() {
        // Logs out before stopping the server so that no other test inherits the signed-in user.
        LoginManager.logout();
        server.stop();
    }

    @Test
    public void theLuckyBoxEntryOpensABoxToClaim() {
        // The next box has index 3, countdown 0 and the current time, so it is due at once;
        // enableCount is 1.
        server.put("live-product/app/v1/getLuckyBoxGroup", "{\"enableCount\":1,\"next\":{\"index\":3,\"name\":\"铜宝箱\",\"type\":\"1\",\"price\":\"10\","
                + "\"openStatus\":\"2\",\"countdown\":0,\"currentTime\":\"" + System.currentTimeMillis() + "\"}}");
        // The claim answer is a bare JSON string, which the test later expects as the toast text.
        server.put("live-product/app/v1/receiveLuckyBox", "\"领取成功\"");
        LiveChatFragment chat = LiveChatTest.openRoomChat(server);
        View window = chat.getActivity().getWindow().getDecorView();

        View[] entry = new View[1];
        // Only a visible tv_box_open view counts, so a hidden entry keeps the wait going.
        assertTrue("the lucky-box entry", AppDriver.runUntil(() -> (entry[0] = AppDriver.find(window, View.class, v -> v.getId() == R.id.tv_box_open && v.getVisibility() == View.VISIBLE)) != null, 20_000));
        View page = entry[0];
        // Walks up the parents to the first view with a click listener, since the entry text
        // itself may not take taps; null means no ancestor does.
        while (page != null && !page.hasOnClickListeners()) {
            page = (View) page.getParent();
        }
        assertNotNull("the entry's page takes taps", page);
        assertTrue(page.performClick());

        assertTrue("the box dialog", AppDriver.latestDialog() instanceof LuckyBoxDialog);
        View dialog = AppDriver.latestDialog().getWindow().getDecorView();
        RecyclerView boxes = dialog.findViewById(R.id.rv_share_item_info);
        assertTrue("the box ready to open", AppDriver.runUntil(() -> {
            // The dialog's list is measured and laid out by hand at 1080x1920 on each round,
            // because RecyclerView only makes view holders during layout.
            boxes.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            boxes.layout(0, 0, 1080, 1920);
            return boxes.findViewHolderForAdapterPosition(0) != null && AppDriver.texts(boxes).contains("开宝箱");
        }, 10_000));
        // Taps the first box's row view; performClick is true only if a listener ran.
        assertTrue(boxes.findViewHolderForAdapterPosition(0).itemView.performClick());
        // The claim is sent as a form body with id=3, matching next.index, and uid=10086.
        assertTrue("claimed", AppDriver.runUntil(() -> server.requests().stream().anyMatch(r -> r.route.equals("live-product/app/v1/receiveLuckyBox")
                && r.body.contains("id=3") && r.body.contains("uid=10086")), 10_000));
        assertTrue("the claim succeeds", AppDriver.runUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()), 10_000));
    }
}
