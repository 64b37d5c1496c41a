/*
 * Exercises a signed-in user in anchor 1002's room: sending chat and horn messages, sending gifts,
 * top-up prompts, and incoming gift messages. Setup serves and loads `USER`. `openRoomChat` stubs
 * the room details, builds `FdtyStreamActivity` and returns its `LiveChatFragment`; other test
 * classes reuse it and `USER`. Each test stubs its own routes before the room opens, then drives
 * the chat bar or gift panel dialogs, found as the newest dialog. Checks cover both the recorded
 * requests and the texts on screen. Chat rows are matched through the adapter's data by `shown`,
 * which does not depend on layout.
 */
package com.mitebex.mobile.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.data.live.ChatMsgBody;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.launcher.ParamsUtil;
import com.mitebex.mobile1.launcher.entity.LiveParams;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.liveroom.activity.FdtyStreamActivity;
import com.mitebex.mobile1.main.liveroom.fragment.LiveChatFragment;
import com.mitebex.mobile1.main.liveroom.vm.LiveChatVM;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

import server.StandInServer;

/** Chat, gifts and horns for a signed-in user in an anchor's room: a chat message typed and sent shows in the room's chat list; a gift sent leaves the balance the server reports. */
@RunWith(RobolectricTestRunner.class)
public class LiveChatTest {

    /**
     * Package-visible so other tests sign in the same user. Its uid 10086 is the id in the
     * `usercenter/app/user/info/10086` stubs below.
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

    /**
     * Searches the adapter's data, so it finds a message even before its row is laid out. It
     * returns the first `ChatMsgBody` whose content equals the text, or null. The adapter must be
     * a `BaseQuickAdapter`, or the cast throws.
     */
    private static ChatMsgBody shown(RecyclerView list, String text) {
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            if (o instanceof ChatMsgBody && text.equals(((ChatMsgBody) o).getContent())) {
                return (ChatMsgBody) o;
            }
        }
        return null;
    }

    /** The chat tab of anchor 1002's room, opened as a card of the live tab opens it. */
    static LiveChatFragment openRoomChat(StandInServer server) {
        // `chatId` "c2" is the session that incoming messages and sent bodies are matched against
        // in these tests.
        server.put("live-product/app/v1/getLiveDetail", "{\"anchorId\":\"1002\",\"roomId\":\"r2\",\"chatId\":\"c2\",\"matchId\":\"0\",\"sportId\":\"2\",\"leagueId\":\"0\","
                + "\"hotCount\":\"10\",\"anchorDetail\":{\"userId\":\"u2\",\"roomId\":\"r2\",\"nickname\":\"测试主播乙\",\"fans\":\"8\",\"fansType\":\"0\"}}");
        // Only the anchor id is set.
        LiveParams params = new LiveParams();
        params.setAnchorId("1002");
        Intent room = new Intent(RuntimeEnvironment.getApplication(), FdtyStreamActivity.class).putExtra(ParamsUtil.KEY_PARAMS, params);
        FdtyStreamActivity stream = Robolectric.buildActivity(FdtyStreamActivity.class, room).setup().get();
        LiveChatFragment[] chat = new LiveChatFragment[1];
        // Keeps the last `LiveChatFragment` that has a view; one without a view is not ready to
        // search or click.
        assertTrue("the chat tab", AppDriver.runUntil(() -> {
            for (Fragment f : stream.getSupportFragmentManager().getFragments()) {
                if (f instanceof LiveChatFragment && f.getView() != null) {
                    chat[0] = (LiveChatFragment) f;
                }
            }
            return chat[0] != null;
        }, 20_000));
        return chat[0];
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void aSentMessageShowsInTheRoomsChat() {
        // Success reply echoing the text that is typed below.
        server.put("news/app/chat/commonFilter/send", "{\"success\":true,\"userId\":\"10086\",\"nickname\":\"球迷小王\",\"content\":\"主播加油\"}");
        View chatView = openRoomChat(server).getView();

        // tap the chat bar: the input opens; type and press 发送
        assertTrue(chatView.findViewById(R.id.et_chat_input).performClick());
        // Tapping the chat bar opens a dialog, not an inline input, so the newest dialog holds the
        // field.
        Dialog input = AppDriver.latestDialog();
        assertNotNull("the chat input", input);
        View inputView = input.getWindow().getDecorView();
        // The first `EditText` in the dialog.
        EditText et = AppDriver.find(inputView, EditText.class, e -> true);
        et.setText("主播加油");
        assertTrue(AppDriver.clickText(inputView, "发送"));

        RecyclerView list = chatView.findViewById(R.id.recyclerViewChat);
        assertTrue("the sent text in the chat, marked sent", AppDriver.runUntil(() -> {
            ChatMsgBody body = shown(list, "主播加油");
            // Message type 0 with status 1 counts as marked sent.
            return body != null && body.getMsgType() == 0 && body.getStatus() == 1;
        }, 20_000));
        // The body must hold both the text and the room's chat id "c2".
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("news/app/chat/commonFilter/send")
                && r.body != null && r.body.contains("主播加油") && r.body.contains("c2")));
        // on a 360x760 phone the list holds several rows: the sent one shows in it, with the input line and 红包 on screen
        View screen = chatView.getRootView();
        View[] row = new View[1];
        assertTrue("the sent row on screen", AppDriver.runUntil(() -> {
            row[0] = AppDriver.find(list, TextView.class, t -> t.getText().toString().contains("主播加油"));
            return row[0] != null && row[0].getHeight() > 0 && RoomPagesTest.inside(row[0], list) && RoomPagesTest.inside(list, screen);
        }, 5_000));
        // Climbs from the matched `TextView` to the list's direct child, so the height checked
        // below is the whole row's.
        while (row[0].getParent() != list) {
            row[0] = (View) row[0].getParent();
        }
        // At least four rows' height: for example, with a 100 px row the list needs 400 px or
        // more.
        assertTrue("room for several rows: " + list.getHeight() + " px", list.getHeight() >= 4 * row[0].getHeight());
        assertTrue("the input line on screen", RoomPagesTest.inside(chatView.findViewById(R.id.rl_chat_content), screen));
        assertTrue("红包 on screen", RoomPagesTest.inside(chatView.findViewById(R.id.layoutRp), screen));
    }

    /** A ticket gift chosen in the room's gift panel is sent; the panel shows the balance the server reports. */
    @Test
    public void aSentGiftShowsTheBalanceTheServerReports() {
        // `integralAmount` 100 is expected on the panel as "球票 100".
        server.put("usercenter/app/user/info/10086", "{\"uid\":10086,\"nickName\":\"球迷小王\",\"integralAmount\":100,\"balance\":\"0\"}");
        // A ticket gift (type 1) costing 10, shown as "鲜花\n10球票".
        server.put("live-product/app/v1/getGifts", "[{\"id\":\"g7\",\"name\":\"鲜花\",\"type\":1,\"integral\":\"10\",\"price\":\"0\",\"giftMark\":\"2\"}]");
        // A leftAmount of 77 differs from the 90 that 100 − 10 would give, so "球票 77" can only
        // come from the server's reply.
        server.put("live-product/app/v1/sendGift", "{\"leftAmount\":\"77\",\"giftType\":1}");
        View chatView = openRoomChat(server).getView();

        assertTrue(chatView.findViewById(R.id.layoutGift).performClick());
        Dialog gifts = AppDriver.latestDialog();
        assertNotNull("the gift panel", gifts);
        View panel = gifts.getWindow().getDecorView();
        assertTrue("the user's tickets and the gifts", AppDriver.runUntil(() -> {
            String texts = AppDriver.texts(panel);
            return texts.contains("球票 100") && texts.contains("鲜花\n10球票");
        }, 20_000));
        // the room and the panel each ask for the user's balance: both answers land before the gift goes
        assertTrue(AppDriver.runUntil(() -> server.requests().stream()
                .filter(r -> r.route.equals("usercenter/app/user/info/10086")).count() >= 2, 20_000));
        // The condition never holds, so this only lets up to 500 ms of pending work run; the
        // result is ignored.
        AppDriver.runUntil(() -> false, 500);
        assertTrue(AppDriver.clickText(panel, "鲜花\n10球票"));
        assertTrue(AppDriver.clickText(panel, "赠送"));

        assertTrue("the balance the server reports", AppDriver.runUntil(() ->
                AppDriver.texts(panel).contains("球票 77"), 20_000));
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("live-product/app/v1/sendGift")
                && r.body != null && r.body.contains("articleId=g7")));
    }

    /** A ticket gift dearer than the user's tickets asks to top up, on buttons that say 取消 and 确定; 确定 opens the wallet. */
    @Test
    public void aTicketGiftBeyondTheTicketsAsksToTopUp() {
        // 5 tickets against a gift costing 10, so sending must stop at the top-up prompt.
        server.put("usercenter/app/user/info/10086", "{\"uid\":10086,\"nickName\":\"球迷小王\",\"integralAmount\":5,\"balance\":\"0\"}");
        server.put("live-product/app/v1/getGifts", "[{\"id\":\"g7\",\"name\":\"鲜花\",\"type\":1,\"integral\":\"10\",\"price\":\"0\",\"giftMark\":\"2\"}]");
        LiveChatFragment chat = openRoomChat(server);
        assertTrue(chat.getView().findViewById(R.id.layoutGift).performClick());
        View panel = AppDriver.latestDialog().getWindow().getDecorView();
        assertTrue(AppDriver.texts(panel), AppDriver.runUntil(() -> AppDriver.texts(panel).contains("球票 5"), 20_000));
        assertTrue(AppDriver.clickText(panel, "鲜花\n10球票"));
        assertTrue(AppDriver.clickText(panel, "赠送"));

        View topUp = AppDriver.latestDialog().getWindow().getDecorView();
        String texts = AppDriver.texts(topUp);
        assertTrue(texts, texts.contains("球票余额不足,请前往充值") && texts.contains("取消"));
        // The tap must find a view with the text "确定"; the wallet check follows.
        assertNotNull(AppDriver.tapText(topUp, "确定"));
        // Waits up to 5,000 ms for an activity started from the room.
        Intent wallet = AppDriver.nextStarted(chat.getActivity(), 5_000);
        assertTrue("the wallet", wallet != null && wallet.getComponent().getClassName().endsWith(".WalletActivity"));
    }

    /** A user holding horns picks 喇叭 in the chat input and sends a site-wide horn message. */
    @Test
    public void aHornIsSentWithTheUsersHorn() {
        // One horn, h1, with a count of 2, which the input shows as "喇叭 x2".
        server.put("live-product/app/v1/requestHornInfo", "[{\"articleId\":\"h1\",\"count\":\"2\",\"hornType\":\"1\"}]");
        server.put("live-product/app/v1/sendHornMsg", "[{\"articleId\":\"h1\",\"count\":\"1\",\"hornType\":\"1\"}]");
        LiveChatFragment chat = openRoomChat(server);
        View chatView = chat.getView();
        // Fragment-scoped ViewModel, the one holding the chat's horn list.
        LiveChatVM chatVM = new ViewModelProvider(chat).get(LiveChatVM.class);
        // The horns must have loaded before the input opens, or it would have no count to show.
        assertTrue("the user's horns", AppDriver.runUntil(() -> chatVM.hornList.getValue() != null, 10_000));

        assertTrue(chatView.findViewById(R.id.et_chat_input).performClick());
        View inputView = AppDriver.latestDialog().getWindow().getDecorView();
        assertTrue(AppDriver.clickText(inputView, "喇叭"));
        assertTrue(AppDriver.texts(inputView), AppDriver.texts(inputView).contains("喇叭 x2"));
        AppDriver.find(inputView, EditText.class, e -> true).setText("今晚全场看球");
        assertTrue(AppDriver.clickText(inputView, "发送"));
        // The body is URL-encoded, so it is decoded as UTF-8 before the Chinese text is matched.
        // The plain "h1" matches either way.
        assertTrue("the horn sent", AppDriver.runUntil(() -> server.requests().stream().anyMatch(r -> r.route.equals("live-product/app/v1/sendHornMsg")
                && r.body.contains("h1") && URLDecoder.decode(r.body, StandardCharsets.UTF_8).contains("今晚全场看球")), 10_000));
        // The horn is only confirmed by this toast text.
        assertTrue(AppDriver.runUntil(() -> "已发喇叭待审核，审核通过后，全局广播！\n请知悉！".equals(ShadowToast.getTextOfLatestToast()), 10_000));
    }

    /** A diamond gift dearer than the user's diamonds asks to top up (recharge is on by the start's default pay switch); 确定 opens the wallet. */
    @Test
    public void aGiftBeyondTheBalanceLeadsToTheWallet() {
        // A balance of "0.05" is expected on the panel as "球钻 5 ", against a diamond gift priced
        // 1000.
        server.put("usercenter/app/user/info/10086", "{\"uid\":10086,\"nickName\":\"球迷小王\",\"integralAmount\":0,\"balance\":\"0.05\"}");
        server.put("live-product/app/v1/getGifts", "[{\"id\":\"g8\",\"name\":\"跑车\",\"type\":2,\"integral\":\"0\",\"price\":\"1000\",\"giftMark\":\"2\"}]");
        // The main start runs first so its pay-switch request has been made before the room opens.
        AppDriver.startToMain();
        assertTrue("the start asks for the pay switch", AppDriver.runUntil(() -> server.requests().stream()
                .anyMatch(r -> r.route.equals("usercenter/app/pay/switch/info")), 10_000));
        LiveChatFragment chat = openRoomChat(server);
        assertTrue(chat.getView().findViewById(R.id.layoutGift).performClick());
        View panel = AppDriver.latestDialog().getWindow().getDecorView();
        // The label is built with `StringParser.divide` on 1000 and 100 with a last argument of 2,
        // so it follows that helper's formatting.
        String label = "跑车\n" + StringParser.divide("1000", "100", 2) + "球钻";
        assertTrue("the diamond gift and the user's 5 diamonds: " + AppDriver.texts(panel), AppDriver.runUntil(() ->
                AppDriver.findByText(panel, label) != null && AppDriver.texts(panel).contains("球钻 5 "), 20_000));
        assertTrue(AppDriver.clickText(panel, label));
        assertTrue(AppDriver.clickText(panel, "赠送"));

        View topUp = AppDriver.latestDialog().getWindow().getDecorView();
        assertTrue(AppDriver.texts(topUp), AppDriver.texts(topUp).contains("立即充值") && AppDriver.texts(topUp).contains("球钻余额不足,请前往充值"));
        assertTrue(AppDriver.clickText(topUp, "确定"));
        Intent wallet = AppDriver.nextStarted(chat.getActivity(), 5_000);
        assertNotNull("the wallet", wallet);
        assertTrue(wallet.getComponent().getClassName().endsWith(".WalletActivity"));
        // A prompted top-up must not send the gift.
        assertTrue(server.requests().stream().noneMatch(r -> r.route.equals("live-product/app/v1/sendGift")));
    }

    /** Another user's gift message shows in the room's chat, also for a gift not in the loaded gift list. */
    @Test
    public void aGiftMessageForAGiftNotInTheListShowsInTheChat() {
        RecyclerView list = openRoomChat(server).getView().findViewById(R.id.recyclerViewChat);
        ChatMsgBody gift = new ChatMsgBody();
        gift.setSessionId("c2");
        // Type 8 with content "g99", an id absent from the gift list, and a session "c2" matching
        // the room.
        gift.setMsgType(8);
        gift.setContent("g99");
        gift.setUserId("3003");
        gift.setNickName("老球迷");
        gift.setSendSide("android");
        LiveEventBus.get("KEY_IMReceiveChatMessageObserver", ChatMsgBody.class).post(gift);
        // Found by content through the adapter data, which does not depend on how the row renders
        // an unknown gift.
        assertTrue("the gift message in the chat", AppDriver.runUntil(() -> shown(list, "g99") != null, 10_000));
    }
}
