/*
 * Checks live room chat over IM. The test starts the app, then runs the IM service the splash
 * recorded, through ImLogin, until the client connects. It opens a room whose live detail names
 * chat c8801 and waits until that chat room is entered. It then injects another user's message and
 * scans the room's chat list for it. The order matters, because the room can only join its chat
 * once IM is logged in.
 */
package com.mitebex.mobile.common;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile1.baselib.data.live.ChatMsgBody;
import com.mitebex.mobile1.common.im.ThirdImClient;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.liveroom.activity.FdtyStreamActivity;
import com.mitebex.mobile1.main.liveroom.fragment.LiveChatFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import server.StandInServer;

/** IM login at the start (IMMessageService): a live room then joins its chat room, and another user's message in that room shows in its chat. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomImChatTest {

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
    public void anotherUsersMessageShowsInTheRoomsChat() {
        AppDriver.startToMain();
        // Must follow startToMain, since it runs the service that the splash recorded.
        assertTrue("IM logged in", ImLogin.runStartedImService());
        // The IM token must have been requested from this exact route.
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("usercenter/getRongCloud/token")));

        FdtyStreamActivity room = LiveRoomPromptTest.openRoom(server).get();
        // The key c8801 is the chatId from the live detail that openRoom puts.
        assertTrue("joined the room's chat", AppDriver.runUntil(() -> ThirdImClient.enterTimeMap.containsKey("c8801"), 10_000));

        ImLogin.otherUserSays("c8801", "3003", "老球迷", "这球进得漂亮");
        // Looks at every attached LiveChatFragment and searches its adapter data for a ChatMsgBody
        // with both the sent text and the sender's nickname.
        assertTrue("the message in the chat", AppDriver.runUntil(() -> {
            for (Fragment f : room.getSupportFragmentManager().getFragments()) {
                if (f instanceof LiveChatFragment && f.getView() != null) {
                    RecyclerView list = f.getView().findViewById(R.id.recyclerViewChat);
                    for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
                        if (o instanceof ChatMsgBody && "这球进得漂亮".equals(((ChatMsgBody) o).getContent())
                                && "老球迷".equals(((ChatMsgBody) o).getNickName())) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }, 10_000));
    }
}
