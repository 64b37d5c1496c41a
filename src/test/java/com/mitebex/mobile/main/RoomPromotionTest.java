/*
 * Drives a live room's chat in Robolectric against a local HTTP server whose routes each test
 * fills with JSON, and checks that a register-gift promotion leads to AnchorRegisterGiftDialog and
 * that claiming a gift posts its activity and prize. Each test puts its banner and gift routes
 * before LiveChatTest.openRoomChat, since opening the room fetches them. startServer signs the
 * viewer in from LiveChatTest.USER and stopServer logs out and stops the server, so neither login
 * nor routes carry into the next test. tappable searches the promotion layout for the view to
 * click, and runUntil conditions wait out asynchronous loading.
 */
package com.mitebex.mobile.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.liveroom.fragment.LiveChatFragment;
import com.mitebex.mobile1.main.widget.AnchorRegisterGiftDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import server.StandInServer;

/** The room's promotion banner of a register-gift activity opens the gift panel; the signed-in viewer claims a gift. */
@RunWith(RobolectricTestRunner.class)
public class RoomPromotionTest {

    /**
     * Created fresh in startServer and stopped in stopServer; tests both program its routes and
     * read back the requests it recorded.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
        // The user-info route and LoginManager get the same LiveChatTest.USER JSON, so what the
        // app fetches about the viewer agrees with the signed-in state set on the next line.
        server.put("usercenter/app/user/getUserInfo", LiveChatTest.USER);
        LoginManager.setUserInfo(new Gson().fromJson(LiveChatTest.USER, UserInfo.class));
    }

    @After
    public void stopServer() {
        // LoginManager is set through a static call, so logging out here keeps the signed-in user
        // from leaking into later tests.
        LoginManager.logout();
        server.stop();
    }

    /** The first view below v that takes taps. */
    private static View tappable(View v) {
        // A hidden view yields null together with its whole subtree, so an invisible banner slot
        // is never picked.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // v wins as soon as it has a click listener, even over clickable children, so the result
        // is the outermost tappable view on the first matching branch.
        if (v.hasOnClickListeners()) {
            return v;
        }
        // The search is depth-first in child order, and only ViewGroups are descended; a visible
        // leaf without a listener yields null.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = tappable(((ViewGroup) v).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    @Test
    public void aSignedInViewerWithAGiftToClaimIsShownTheGiftsOnEntering() {
        // One banner with transit 2, relateType 5 and link reg-1, and one login gift of activity
        // a1 and prize type 1 whose status is 0.
        server.put("live-product/app/v1/getBanners", "[{\"transit\":\"2\",\"relateType\":\"5\",\"link\":\"reg-1\",\"imgUrl\":\"\"}]");
        server.put("live-product/app/v1/getLoginGifts", "[{\"activityId\":\"a1\",\"prizeType\":\"1\",\"status\":0,\"copywriting\":\"互动券\"}]");
        // No tap happens in this test: the dialog must show on its own after entering the room,
        // because the signed-in viewer has a gift with status 0.
        LiveChatTest.openRoomChat(server);
        assertTrue("the register gifts, untapped", AppDriver.runUntil(() -> AppDriver.latestDialog() instanceof AnchorRegisterGiftDialog
                && AppDriver.latestDialog().isShowing(), 20_000));
    }

    @Test
    public void thePromotionBannerOpensTheRegisterGiftsToClaim() {
        server.put("live-product/app/v1/getBanners", "[{\"transit\":\"2\",\"relateType\":\"5\",\"link\":\"reg-1\",\"imgUrl\":\"\"}]");
        server.put("live-product/app/v1/getLoginGifts", "[{\"activityId\":\"a1\",\"prizeType\":\"1\",\"status\":0,\"copywriting\":\"互动券\"}]");
        // registerActivity answers the claim; the last assertion looks for its request.
        server.put("live-product/app/v1/registerActivity", "\"1\"");
        LiveChatFragment chat = LiveChatTest.openRoomChat(server);
        View promotion = chat.getActivity().findViewById(R.id.layout_live_promotion);

        // A one-element array lets the runUntil lambda hand out the view it found, since a lambda
        // cannot assign a local variable.
        View[] banner = new View[1];
        // The close button iv_advertising_del also takes taps and can be what tappable finds
        // first, so the wait goes on until the first tappable view is something else.
        assertTrue("the promotion banner", AppDriver.runUntil(() -> (banner[0] = tappable(promotion)) != null
                && banner[0].getId() != R.id.iv_advertising_del, 20_000));
        // performClick returns true only if a click listener ran.
        assertTrue(banner[0].performClick());
        assertTrue("the register gifts", AppDriver.runUntil(() -> AppDriver.latestDialog() instanceof AnchorRegisterGiftDialog
                && AppDriver.latestDialog().isShowing(), 10_000));

        RecyclerView gifts = AppDriver.latestDialog().findViewById(R.id.rv_register_gift);
        View[] receive = new View[1];
        assertTrue("the gift to claim", AppDriver.runUntil(() -> {
            // The dialog's list is measured and laid out by hand at 1080x1920 on every check, so
            // it binds rows even if nothing else lays it out; the wait ends once row 0 has its
            // rl_receive_tab1 view.
            gifts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            gifts.layout(0, 0, 1080, 1920);
            return gifts.getChildCount() > 0 && (receive[0] = gifts.getChildAt(0).findViewById(R.id.rl_receive_tab1)) != null;
        }, 10_000));
        assertNotNull(receive[0]);
        assertTrue(receive[0].performClick());
        // The claim is matched on the request body, which must carry both activityId=a1 and
        // prizeType=1 from the getLoginGifts answer.
        assertTrue("claimed", AppDriver.runUntil(() -> server.requests().stream().anyMatch(r -> r.route.equals("live-product/app/v1/registerActivity")
                && r.body.contains("activityId=a1") && r.body.contains("prizeType=1")), 10_000));
    }

    @Test
    public void thePromotionBannerOpensTheGiftsWhenTheRoomsFirstLoadHadNone() {
        server.put("live-product/app/v1/getBanners", "[{\"transit\":\"2\",\"relateType\":\"5\",\"link\":\"reg-1\",\"imgUrl\":\"\"}]");
        // The first gift answer is an empty list, so the room's opening load finds nothing to
        // claim.
        server.put("live-product/app/v1/getLoginGifts", "[]");
        LiveChatFragment chat = LiveChatTest.openRoomChat(server);
        View promotion = chat.getActivity().findViewById(R.id.layout_live_promotion);
        View[] banner = new View[1];
        // Besides the banner, the wait needs a recorded getLoginGifts request, so the empty answer
        // has been served before the route changes below.
        assertTrue("the promotion banner", AppDriver.runUntil(() -> (banner[0] = tappable(promotion)) != null
                && banner[0].getId() != R.id.iv_advertising_del
                && server.requests().stream().anyMatch(r -> r.route.equals("live-product/app/v1/getLoginGifts")), 20_000));
        // From here a gift exists; the dialog can only appear after the tap if gifts are fetched
        // again after the first empty load.
        server.put("live-product/app/v1/getLoginGifts", "[{\"activityId\":\"a1\",\"prizeType\":\"1\",\"status\":0,\"copywriting\":\"互动券\"}]");
        assertTrue(banner[0].performClick());
        assertTrue("the register gifts", AppDriver.runUntil(() -> AppDriver.latestDialog() instanceof AnchorRegisterGiftDialog
                && AppDriver.latestDialog().isShowing(), 10_000));
    }
}
