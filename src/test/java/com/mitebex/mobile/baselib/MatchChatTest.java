/*
 * Checks that text typed into a football match's chat tab is posted to the chat send route
 * together with the match id. startServer signs a user in by parsing USER into UserInfo and
 * handing it to LoginManager. It also serves the same JSON from the user-info route, so the local
 * user and the server's user info agree. stopServer logs out before stopping the server, so the
 * next test starts signed out. The test opens the detail page, taps the input field, fills the
 * dialog that opens and presses 发送.
 */
package com.mitebex.mobile.baselib;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.score.ui.detail.activity.FdtyFbActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;

import server.StandInServer;

/** The chat tab of a football match; a signed-in user's message goes to the match's chat room. */
@RunWith(RobolectricTestRunner.class)
public class MatchChatTest {

    /**
     * One JSON user is reused for both the server reply and the local login; its uid 10086 matches
     * the userId in the send route's reply.
     */
    static final String USER = "{\"uid\":10086,\"nickName\":\"球迷小王\",\"mobile\":\"13812345678\",\"areaNo\":\"86\",\"token\":\"tok-1\"}";

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
        server.put("usercenter/app/user/getUserInfo", USER);
        LoginManager.setUserInfo(new Gson().fromJson(USER, UserInfo.class));
    }

    @After
    public void stopServer() {
        LoginManager.logout();
        server.stop();
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void aMessageSentInTheChatTabGoesToTheMatchRoom() {
        server.put("score/v5/match/match", MatchDetailTest.MATCH);
        server.put("news/app/chat/commonFilter/send", "{\"success\":true,\"userId\":\"10086\",\"nickname\":\"球迷小王\",\"content\":\"红队必胜\"}");
        View page = MatchDetailTest.openDetail(1001, 1, FdtyFbActivity.class);
        assertTrue(AppDriver.runUntil(() -> AppDriver.findByText(page, "聊天") != null, 20_000));
        MatchDetailTest.openTab(page, "聊天");
        assertTrue(AppDriver.runUntil(() -> page.findViewById(R.id.et_chat_input) != null
                && page.findViewById(R.id.et_chat_input).isShown(), 20_000));

        // The test expects the tap on the page's field to open a dialog that holds the real
        // EditText, so the click must come before the text is typed into that dialog.
        assertTrue(page.findViewById(R.id.et_chat_input).performClick());
        Dialog input = AppDriver.latestDialog();
        assertNotNull("the chat input", input);
        View inputView = input.getWindow().getDecorView();
        AppDriver.find(inputView, EditText.class, e -> true).setText("红队必胜");
        assertTrue(AppDriver.clickText(inputView, "发送"));

        // The request log is polled, and the check passes only when a single send body carries
        // both the message and the match id 1001.
        assertTrue(AppDriver.runUntil(() -> server.requests().stream().anyMatch(r -> r.route.equals("news/app/chat/commonFilter/send")
                && r.body != null && r.body.contains("红队必胜") && r.body.contains("1001")), 20_000));
    }
}
