/*
 * Sets the user directly through LoginManager before each test, opens room t501 with the
 * TopicRooms helpers and checks the chat in both directions. A message from another user is fed in
 * through ImLogin and must appear in the room's chat adapter. The typed text goes out on the send
 * route, whose answer the test sets, and the recorded request must carry both the text and the
 * room id. The title bar's menu then lists the rooms, and a tap switches to t502.
 */
package com.mitebex.mobile.common;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.common.im.ThirdImClient;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.material.view.ui.fragemnt.TopicChatRoomFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import server.StandInServer;

/** A topic chat room chosen from the room list opens over the main screen, shows what others say in it and sends what the user types; its menu switches to another room. */
@RunWith(RobolectricTestRunner.class)
public class TopicChatRoomTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
        // The user is set straight into LoginManager, so no login screen is involved.
        LoginManager.setUserInfo(new Gson().fromJson(
                "{\"uid\":1001,\"userName\":\"球迷1001\",\"nickName\":\"球迷\",\"token\":\"tk-1001\"}", UserInfo.class));
    }

    @After
    public void stopServer() {
        // Logout clears the user set in the setup step so it does not carry into the next test.
        LoginManager.logout();
        server.stop();
    }

    @Test
    public void theRoomShowsOthersMessagesAndSendsTheUsers() {
        TopicChatRoomFragment room = TopicRooms.openRoomFromList(server, TopicRooms.startToMainWithIm());
        assertTrue(AppDriver.texts(room.getView()).contains(TopicRooms.ROOM_NAME));

        ImLogin.otherUserSays(TopicRooms.ROOM, "3003", "老球迷", "今晚谁赢");
        assertTrue("the other user's message", AppDriver.runUntil(() -> TopicRooms.shown(room, "今晚谁赢") != null, 10_000));

        // The send route's answer must be in place before the tap; its content matches the typed
        // text.
        server.put("news/app/chat/commonFilter/send", "{\"success\":true,\"userId\":\"1001\",\"nickname\":\"球迷\",\"content\":\"主队必胜\"}");
        EditText input = room.getView().findViewById(R.id.et_input);
        assertNotNull(input);
        input.setText("主队必胜");
        assertTrue(room.getView().findViewById(R.id.tv_send).performClick());
        assertTrue("the user's message", AppDriver.runUntil(() -> TopicRooms.shown(room, "主队必胜") != null, 10_000));
        // The body check proves the text and room id t501 reached the server, not only the local
        // list.
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("news/app/chat/commonFilter/send")
                && r.body != null && r.body.contains("主队必胜") && r.body.contains(TopicRooms.ROOM)));

        // the title bar's menu lists the other rooms; picking one switches the room
        ((CommonTitleBar) room.getView().findViewById(R.id.titleBar)).getRightImageButton().performClick();
        RecyclerView more = room.getView().findViewById(R.id.rvRooms);
        assertTrue("the other rooms", AppDriver.runUntilInTime(() -> AppDriver.texts(more).contains("西甲话题"), 5_000));
        // Row 2 is taken to be the t502 room, and the check below confirms it by room id and
        // title.
        more.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The switch counts only once ThirdImClient has entered t502 and the title bar shows that
        // room's name.
        assertTrue("switched to the other room", AppDriver.runUntil(() -> ThirdImClient.enterTimeMap.containsKey("t502")
                && AppDriver.texts(room.getView().findViewById(R.id.titleBar)).contains("西甲话题"), 5_000));
    }
}
