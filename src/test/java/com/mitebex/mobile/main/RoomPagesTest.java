package com.mitebex.mobile.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Layout;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile1.anchor.AnchorInfo;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.launcher.ParamsUtil;
import com.mitebex.mobile1.launcher.entity.LiveParams;
import com.mitebex.mobile1.baselib.web.interact.CommonJsInterface;
import com.mitebex.mobile1.main.liveroom.activity.FdtyStreamActivity;
import com.mitebex.mobile1.main.liveroom.activity.LiveVideoActivity;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.mitebex.mobile1.main.liveroom.fragment.LiveAboutVideoFragment;
import com.mitebex.mobile1.main.liveroom.fragment.LiveOfflineFragment;
import com.mitebex.mobile1.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.mitebex.mobile1.main.liveroom.fragment.LivePrivateChatFragment;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.material.model.entity.MaterialData;
import com.mitebex.mobile1.material.view.ui.home.MaterialMatchNewFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;
import java.util.function.Predicate;

import server.StandInServer;

/** The room's "私聊", "有料" and "相关视频" tabs and its offline screen; a replay asked for by a page's JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class RoomPagesTest {

    private static final String DETAIL = "{\"anchorId\":\"1002\",\"roomId\":\"r2\",\"chatId\":\"c2\",\"matchId\":\"m5\",\"sportId\":\"1\",\"leagueId\":\"0\","
            + "\"hotCount\":\"10\",\"anchorDetail\":{\"userId\":\"u2\",\"roomId\":\"r2\",\"nickname\":\"测试主播乙\",\"fans\":\"8\",\"fansType\":\"0\"}}";

    private StandInServer server;
    /** The room of the last private chat page. */
    private FdtyStreamActivity room;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
        server.put("live-product/app/v1/getLiveDetail", DETAIL);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Anchor 1002's room as a live card opens it, once this tab is there; the tab is then selected. */
    private FdtyStreamActivity openRoomAt(String tab) {
        LiveParams params = new LiveParams("1002");
        Intent room = new Intent(RuntimeEnvironment.getApplication(), FdtyStreamActivity.class).putExtra(ParamsUtil.KEY_PARAMS, params);
        FdtyStreamActivity stream = Robolectric.buildActivity(FdtyStreamActivity.class, room).setup().get();
        assertTrue("room tab " + tab, AppDriver.runUntil(() ->
                AppDriver.findByText(stream.getWindow().getDecorView(), tab) != null, 20_000));
        assertTrue(((View) AppDriver.findByText(stream.getWindow().getDecorView(), tab).getParent()).performClick());
        return stream;
    }

    /** The first fragment of this class in the room with a view. */
    private static <T extends Fragment> T page(FdtyStreamActivity stream, Class<T> type) {
        Object[] found = new Object[1];
        assertTrue(type.getSimpleName(), AppDriver.runUntil(() -> {
            for (Fragment f : stream.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                    return true;
                }
            }
            return false;
        }, 20_000));
        return type.cast(found[0]);
    }

    /** The views of these ids in v lie left to right side by side, each with some width, in one row. */
    private static boolean oneRow(View v, int... ids) {
        int[] last = null;
        for (int id : ids) {
            View c = v.findViewById(id);
            int[] at = new int[2];
            c.getLocationInWindow(at);
            if (c.getWidth() <= 0 || last != null && (at[0] < last[0] || at[1] >= last[2] || at[1] + c.getHeight() <= last[1])) {
                return false;
            }
            last = new int[] {at[0] + c.getWidth(), at[1], at[1] + c.getHeight()};
        }
        return true;
    }

    /** The whole text of t is laid out in its view: some width, no ellipsis, every line within its width and height. */
    private static boolean inFull(TextView t) {
        Layout l = t.getLayout();
        if (l == null || t.getWidth() <= 0 || l.getHeight() > t.getHeight() - t.getTotalPaddingTop() - t.getTotalPaddingBottom()) {
            return false;
        }
        for (int i = 0; i < l.getLineCount(); i++) {
            if (l.getEllipsisCount(i) > 0 || l.getLineRight(i) > t.getWidth() - t.getTotalPaddingLeft() - t.getTotalPaddingRight()) {
                return false;
            }
        }
        return true;
    }

    /** c lies within the bounds of within on the screen. */
    static boolean inside(View c, View within) {
        int[] at = new int[2];
        int[] box = new int[2];
        c.getLocationInWindow(at);
        within.getLocationInWindow(box);
        return at[0] >= box[0] && at[1] >= box[1] && at[0] + c.getWidth() <= box[0] + within.getWidth() && at[1] + c.getHeight() <= box[1] + within.getHeight();
    }

    /** The room's back image over the video is shown and shares no pixel with t, laid slide px aside (a banner's slide). */
    private static boolean clearOfBack(View t, float slide) {
        View back = t.getRootView().findViewById(R.id.ivLeftImage);
        int[] b = new int[2];
        int[] at = new int[2];
        back.getLocationInWindow(b);
        t.getLocationInWindow(at);
        float x = at[0] - slide;
        return back.isShown() && (x >= b[0] + back.getWidth() || x + t.getWidth() <= b[0] || at[1] >= b[1] + back.getHeight() || at[1] + t.getHeight() <= b[1]);
    }

    private static boolean listHolds(View v, Predicate<Object> item) {
        return AppDriver.find(v, RecyclerView.class, rv -> rv.getAdapter() instanceof BaseQuickAdapter
                && ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().stream().anyMatch(item)) != null;
    }

    /** The private chat page of the second room opened once the server switched private chat on with this link. */
    private WebView privateChatPage(String link) {
        server.put("live-product/app/v1/getPrivateChatSwitch", "{\"isOpen\":true,\"privateLink\":\"" + link + "\"}");
        // a room stores the server's switch as it opens; the rooms opened after it show the tab
        openRoomAt("聊天");
        assertTrue(AppDriver.runUntil(() -> SpUtil.getBoolean("show_private_chat", false), 10_000));
        FdtyStreamActivity stream = openRoomAt("私聊");
        room = stream;
        LivePrivateChatFragment chat = page(stream, LivePrivateChatFragment.class);
        WebView[] web = new WebView[1];
        assertTrue("the private chat page", AppDriver.runUntil(() -> {
            web[0] = AppDriver.find(chat.getView(), WebView.class, w -> true);
            return web[0] != null && link.equals(shadowOf(web[0]).getLastLoadedUrl());
        }, 20_000));
        return web[0];
    }

    /** With private chat switched on by the server, the next room's "私聊" tab loads the link the server gave. */
    @Test
    public void thePrivateChatTabLoadsTheServersLink() {
        assertNotNull(privateChatPage("http://127.0.0.1/private-chat.html"));
    }

    /** A web page of the app asks through its JS bridge for a past broadcast: the replay page plays the record's address. */
    @Test
    public void aPageAsksForAReplayAndTheReplayPlays() {
        WebView web = privateChatPage("http://127.0.0.1/private-chat.html");
        CommonJsInterface js = (CommonJsInterface) shadowOf(web).getJavascriptInterface("publicInterfaceJs");
        assertNotNull("the page's JS bridge", js);
        js.goPlaybackPage("1002", "u2", "rec9", "{\"m3u8\":\"http://127.0.0.1/rec9.m3u8\"}");
        Intent next = AppDriver.nextStarted(room, 5_000);
        assertNotNull("the replay page", next);
        assertEquals(LiveVideoActivity.class.getName(), next.getComponent().getClassName());
        LiveVideoActivity replay = Robolectric.buildActivity(LiveVideoActivity.class, next).setup().get();
        DKVideoView[] player = new DKVideoView[1];
        assertTrue("the replay player", AppDriver.runUntil(() -> (player[0] = AppDriver.find(replay.getWindow().getDecorView(), DKVideoView.class, p -> true)) != null, 5_000));
        assertEquals("http://127.0.0.1/rec9.m3u8", player[0].getmUrl());
    }

    /** An anchor who is not live: the room shows the offline screen with the rooms the server recommends; one opens its room; the next match banner shows only for a next match not dismissed with 不再提示. */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void anOfflineRoomRecommendsOtherRooms() {
        server.put("live-product/app/v1/getLiveDetail", "{\"anchorId\":\"1002\",\"roomId\":\"r2\",\"chatId\":\"c2\",\"matchId\":\"0\",\"sportId\":\"1\","
                + "\"hotCount\":\"10\",\"anchorDetail\":{\"userId\":\"u2\",\"roomId\":\"r2\",\"nickname\":\"测试主播乙\"},"
                + "\"noPlayRecommendList\":[{\"anchorId\":\"1004\",\"nickname\":\"在播主播丁\",\"anchorHot\":\"99\"}]}");
        server.put("live-product/app/v1/getNextNoticeMatch", "null");
        FdtyStreamActivity stream = openRoomAt("聊天");
        LiveOfflineFragment offline = page(stream, LiveOfflineFragment.class);
        assertTrue("the offline screen with a recommended room", AppDriver.runUntil(() ->
                offline.getView().findViewById(com.mitebex.mobile1.main.R.id.layout_offline).getVisibility() == View.VISIBLE
                        && listHolds(offline.getView(), o -> o instanceof LiveDetailEntityV4.RecommendAnchorBean
                        && "在播主播丁".equals(((LiveDetailEntityV4.RecommendAnchorBean) o).getNickname())), 20_000));
        TextView away = offline.getView().findViewById(com.mitebex.mobile1.main.R.id.tv_anchor_leave);
        assertTrue("no next match: the anchor is away", AppDriver.runUntil(() ->
                away.getVisibility() == View.VISIBLE && "主播暂时离开".contentEquals(away.getText()), 10_000));
        assertTrue("the back image beside 主播暂时离开", clearOfBack(away, 0));
        assertFalse("no next match: no banner", offline.getView().findViewById(com.mitebex.mobile1.main.R.id.frame_next_match).isShown());
        // the offline screen stands where the video plays; the tab pages keep their room
        assertTrue("the offline screen over the video", inside(offline.getView().findViewById(com.mitebex.mobile1.main.R.id.layout_offline),
                stream.findViewById(com.mitebex.mobile1.main.R.id.ll_live_video_container)));
        assertTrue("the tab pages", stream.findViewById(com.mitebex.mobile1.main.R.id.viewPager).getHeight() > 0);
        RecyclerView list = offline.getView().findViewById(com.mitebex.mobile1.main.R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, null, 0);
        Intent next = shadowOf(stream).getNextStartedActivity();
        assertNotNull("the recommended room opened", next);
        assertEquals("1004", ((LiveParams) next.getSerializableExtra(ParamsUtil.KEY_PARAMS)).getAnchorId());
        // with a next match the banner shows on a 320 dp screen, every text in full and 不再提示 on screen (a character
        // measures 1 px here: names of 100 characters stand for real ones, and a cup name that with the time leaves the
        // teams less than their width, as a 10-character one does at 320 dp); after 不再提示 a later visit keeps it hidden for that match
        String cup = "英格兰足球超级联赛杯".repeat(28);
        String host = "主队甲" + "足球俱乐部".repeat(20);
        server.put("live-product/app/v1/getNextNoticeMatch", "{\"matchId\":\"m9\",\"matchTime\":\"1893456000000\",\"tournamentName\":\"" + cup + "\","
                + "\"hostTeamName\":\"" + host + "\",\"guestTeamName\":\"客队乙" + "足球俱乐部".repeat(20) + "\"}");
        RuntimeEnvironment.setQualifiers("+w320dp");
        View banner = page(openRoomAt("聊天"), LiveOfflineFragment.class).getView().findViewById(com.mitebex.mobile1.main.R.id.frame_next_match);
        assertTrue("the next match banner", AppDriver.runUntil(() -> banner.isShown() && AppDriver.findByText(banner, host) != null, 10_000));
        View line = ((View) banner.getParent()).findViewById(R.id.rl_next_match_desc);
        View notHint = banner.findViewById(R.id.tv_not_hint);
        TextView teams = line.findViewById(R.id.tv_subscribe_match);
        assertTrue("the banner's texts in full, the line's match and time in one row and its teams on one line", AppDriver.runUntil(() -> inFull(banner.findViewById(R.id.tv_next_match))
                && inFull(banner.findViewById(R.id.tv_next_time)) && inFull(banner.findViewById(R.id.tv_next_match_host))
                && inFull(banner.findViewById(R.id.tv_next_match_guest)) && inFull((TextView) notHint)
                && oneRow(line, R.id.tv_next_match, R.id.tv_next_time) && inFull(teams) && teams.getLayout().getLineCount() == 1, 5_000));
        assertTrue("the back image beside the banner's 下一场", clearOfBack(banner.findViewById(R.id.tv_next_match), banner.getTranslationX()));
        assertTrue("the back image beside the line's 下一场", clearOfBack(line.findViewById(R.id.tv_next_match), 0));
        int[] at = new int[2];
        notHint.getLocationInWindow(at);
        assertTrue("不再提示 on screen", at[0] - banner.getTranslationX() + notHint.getWidth() <= banner.getRootView().getWidth());
        assertTrue(notHint.performClick());
        View again = page(openRoomAt("聊天"), LiveOfflineFragment.class).getView();
        assertTrue("the next match again", AppDriver.runUntil(() -> AppDriver.findByText(again, "下一场直播 : " + cup) != null, 10_000));
        assertFalse("不再提示 keeps the banner hidden", again.findViewById(com.mitebex.mobile1.main.R.id.frame_next_match).isShown());
    }

    /** An anchor who is live and has no next match: nothing of the offline screen stands over the stream; the opening message goes into its view. */
    @Test
    public void aLiveRoomShowsNoOfflineScreen() {
        server.put("live-product/app/v1/getLiveDetail", DETAIL.replace("\"hotCount\"", "\"playAddr\":\"{\\\"origin_flv\\\":\\\"http://127.0.0.1/live.flv\\\"}\","
                + "\"openingMessage\":\"欢迎来到直播间\",\"openingMessageStatus\":\"1\",\"hotCount\""));
        server.put("live-product/app/v1/getNextNoticeMatch", "null");
        FdtyStreamActivity stream = openRoomAt("聊天");
        TextView opening = stream.findViewById(com.mitebex.mobile1.main.R.id.tx_focus_view);
        assertTrue("the opening message", AppDriver.runUntil(() -> "欢迎来到直播间".contentEquals(opening.getText()), 5_000));
        LiveOfflineFragment offline = page(stream, LiveOfflineFragment.class);
        TextView away = offline.getView().findViewById(com.mitebex.mobile1.main.R.id.tv_anchor_leave);
        assertTrue("no next match", AppDriver.runUntil(() -> away.getVisibility() == View.VISIBLE, 10_000));
        assertFalse("主播暂时离开 over the stream", away.isShown());
        assertFalse("不再提示 over the stream", offline.getView().findViewById(com.mitebex.mobile1.main.R.id.tv_not_hint).isShown());
    }

    /** The "有料" tab lists the anchor's tips for the streamed match. */
    @Test
    public void theTipsTabListsTheAnchorsTipsForTheMatch() {
        server.put("news/app/material/getAnchorMatchMaterial", "{\"totalPage\":1,\"totalCount\":1,\"list\":[{\"id\":\"t1\",\"title\":\"主队不败\",\"userId\":\"u2\","
                + "\"price\":\"0\",\"payType\":\"0\",\"sportId\":\"1\",\"authorVo\":{\"userId\":\"u2\",\"nickname\":\"测试主播乙\"}}]}");
        FdtyStreamActivity stream = openRoomAt("有料");
        MaterialMatchNewFragment tips = page(stream, MaterialMatchNewFragment.class);
        assertTrue("the anchor's tips", AppDriver.runUntil(() -> listHolds(tips.getView(),
                o -> o instanceof MaterialData && "主队不败".equals(((MaterialData) o).getTitle())), 20_000));
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("news/app/material/getAnchorMatchMaterial")
                && r.query != null && r.query.contains("matchId=m5") && r.query.contains("anchorUserId=u2")));
    }

    /** After a start whose channel is not under risk control, the "相关视频" tab lists related rooms; one opens its room. */
    @Test
    public void theRelatedTabListsOtherRoomsAndOpensOne() {
        server.put("news/app/info/getEchatUrl2", "{\"riskFlag\":false}");
        server.put("live-product/app/v1/getAboutVideos", "[{\"anchorId\":\"1003\",\"nickname\":\"测试主播丙\",\"liveTitle\":\"同场解说\",\"isGreenLive\":0,\"anchorHot\":\"5\"}]");
        AppDriver.startToMain();
        assertTrue("risk flag from the start", AppDriver.runUntil(() -> !SpUtil.getBoolean("riskFlag", true), 20_000));
        FdtyStreamActivity stream = openRoomAt("相关视频");
        LiveAboutVideoFragment related = page(stream, LiveAboutVideoFragment.class);
        assertTrue("the related room", AppDriver.runUntil(() -> listHolds(related.getView(),
                o -> o instanceof AnchorInfo && "测试主播丙".equals(((AnchorInfo) o).getNickName())), 20_000));
        RecyclerView list = (RecyclerView) related.getView().findViewById(com.mitebex.mobile1.main.R.id.rv_live_about_video);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, null, 0);
        Intent next = shadowOf(stream).getNextStartedActivity();
        assertNotNull("the related room opened", next);
        LiveParams params = (LiveParams) next.getSerializableExtra(ParamsUtil.KEY_PARAMS);
        assertEquals("1003", params.getAnchorId());
        assertEquals("相关视频", params.getTabName());
    }
}
