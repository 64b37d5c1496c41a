/*
 * Checks that a super admin can kick a viewer from the room chat. The first chat-user stub gives
 * the signed-in user `superAdmin` true. A viewer message is posted on the same `LiveEventBus` key
 * the app listens to, and the first tap on the sender's name waits until the mute ViewModel holds
 * the admin's own info. Only then does the stub switch to the viewer's info. The second tap must
 * then open the admin dialog. From there the test picks "踢出" and confirms, and expects a
 * `manageChatRoomUser` request with `type=3` and the viewer's id.
 */
package com.mitebex.mobile.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.data.live.ChatMsgBody;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.liveroom.fragment.LiveChatFragment;
import com.mitebex.mobile1.main.liveroom.vm.LiveChatMuteVM;
import com.mitebex.mobile1.main.widget.LiveChatAdminDarkDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import server.StandInServer;

/** A super admin taps a viewer's name in the room chat and kicks the viewer out of the room. */
@RunWith(RobolectricTestRunner.class)
public class ChatModerationTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Same user as `LiveChatTest`, so `openRoomChat` runs for a signed-in uid 10086.
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
        server.put("usercenter/app/user/getUserInfo", LiveChatTest.USER);
        LoginManager.setUserInfo(new Gson().fromJson(LiveChatTest.USER, UserInfo.class));
    }

    @After
    public void stopServer() {
        LoginManager.logout();
        server.stop();
    }

    /** Taps the sender's name in the chat row that shows this text. */
    private static boolean tapSender(RecyclerView list, String text) {
        // The list is measured and laid out at an exact 1080x1920 so its rows exist as children
        // before the search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only a row whose text is `Spanned` is taken, since the sender's name is reached
            // through a span.
            TextView row = AppDriver.find(list.getChildAt(i), TextView.class, t -> t.getText() instanceof Spanned && t.getText().toString().contains(text));
            if (row != null) {
                Spanned s = (Spanned) row.getText();
                // The first `ClickableSpan` is called directly with the row as its view. A row
                // with no spans would throw on `spans[0]`.
                ClickableSpan[] spans = s.getSpans(0, s.length(), ClickableSpan.class);
                spans[0].onClick(row);
                return true;
            }
        }
        // False while no row holds the text yet, so a `runUntil` around this call tries again.
        return false;
    }

    @Test
    public void aSuperAdminKicksAViewerOut() {
        // The first answer describes the signed-in user (10086) as super admin.
        server.put("live-product/app/v1/getChatUserInfo", "{\"userId\":\"10086\",\"nickname\":\"球迷小王\",\"superAdmin\":true}");
        LiveChatFragment chat = LiveChatTest.openRoomChat(server);
        RecyclerView list = chat.getView().findViewById(R.id.recyclerViewChat);

        // a viewer's message comes in from the room's IM chat
        ChatMsgBody body = new ChatMsgBody();
        // Session "c2" is the `chatId` that `openRoomChat` stubs for the room. Sender 20001 is the
        // id the kick request must carry.
        body.setSessionId("c2");
        body.setUserId("20001");
        body.setNickName("捣乱者");
        body.setContent("刷屏刷屏");
        body.setMsgType(0);
        body.setSendSide("ios");
        body.setMsgUid("mu1");
        LiveEventBus.get("KEY_IMReceiveChatMessageObserver", ChatMsgBody.class).post(body);
        // Retried inside `runUntil` until the message row exists; this first tap sets off the role
        // request.
        assertTrue("the viewer's message", AppDriver.runUntil(() -> tapSender(list, "刷屏刷屏"), 10_000));
        // the first tap fetches the admin's own role in this room
        LiveChatMuteVM mute = new ViewModelProvider(chat.requireActivity()).get(LiveChatMuteVM.class);
        // The ViewModel comes from the activity's store. The wait ensures the admin's own role has
        // arrived before the stub below changes.
        assertTrue(AppDriver.runUntil(() -> mute.currentUserInfoLiveData.getValue() != null, 10_000));

        // This must follow the wait above. Otherwise the first request could receive the viewer's
        // info, in which `superAdmin` is false.
        server.put("live-product/app/v1/getChatUserInfo", "{\"nickname\":\"捣乱者\",\"superAdmin\":false}");
        assertTrue(tapSender(list, "刷屏刷屏"));
        assertTrue("the admin menu", AppDriver.runUntil(() -> AppDriver.latestDialog() instanceof LiveChatAdminDarkDialog, 10_000));
        assertTrue(AppDriver.clickText(AppDriver.latestDialog().getWindow().getDecorView(), "踢出"));
        // The confirm dialog is the newest one after the menu's "踢出" click.
        Dialog confirm = AppDriver.latestDialog();
        assertTrue(AppDriver.texts(confirm.getWindow().getDecorView()), AppDriver.texts(confirm.getWindow().getDecorView()).contains("踢出直播间吗？"));
        View sure = confirm.findViewById(R.id.tv_title_publish_sure);
        assertNotNull(sure);
        assertTrue(sure.performClick());
        // `type=3` with the viewer's id 20001 in the body.
        assertTrue("kicked out", AppDriver.runUntil(() -> server.requests().stream().anyMatch(r -> r.route.equals("live-product/app/v1/manageChatRoomUser")
                && r.body.contains("type=3") && r.body.contains("20001")), 10_000));
    }
}
