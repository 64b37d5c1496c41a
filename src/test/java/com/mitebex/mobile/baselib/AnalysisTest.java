/*
 * Opens a match detail page on a tall screen through MatchDetailTest's helpers, switches to the 分析
 * tab and polls its texts against what the local StandInServer was given. One test fills
 * head-to-head, recent form and standings for a football match and checks that the request carried
 * the match id. One gives a basketball match only the server's own data and expects 暂无数据
 * placeholders. One loads the 半全场 table, makes its reload fail and checks that the head-to-head
 * table survives.
 */
package com.mitebex.mobile.baselib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile1.score.ui.detail.activity.BasketballMatchActivity;
import com.mitebex.mobile1.score.ui.detail.activity.FdtyFbActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;

import server.StandInServer;

/** The analysis tab of a match (head-to-head, recent form, standings). */
@RunWith(RobolectricTestRunner.class)
public class AnalysisTest {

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
    @Config(qualifiers = "w360dp-h3000dp")
    public void theAnalysisTabShowsHeadToHeadRecentFormAndStandings() {
        // MATCH carries match 1001 with sportId 1, the football match every test here opens unless
        // rewritten.
        server.put("score/v5/match/match", MatchDetailTest.MATCH);
        // Head-to-head: 3 wins, 1 draw and 2 losses for the home side, 9 goals, and one earlier
        // match in 往届杯赛.
        server.put("score/v4/team/hostAndGuest", "{\"hostWinNum\":\"3\",\"hostDrawNum\":\"1\",\"hostLoseNum\":\"2\",\"hostScore\":\"9\","
                + "\"guestScore\":\"7\",\"wRateStr\":\"50%\",\"asiaRateStr\":\"40%\",\"dxRateStr\":\"60%\",\"matches\":[{\"matchId\":\"900\","
                + "\"leagueName\":\"往届杯赛\",\"matchTime\":\"1700000000000\",\"hostTeamId\":\"11\",\"hostTeamName\":\"红队\",\"guestTeamId\":\"22\","
                + "\"guestTeamName\":\"蓝队\",\"hostTeamScore\":\"3\",\"guestTeamScore\":\"0\",\"result\":1}]}");
        server.put("score/v4/team/recentRecords", "{\"winNum\":\"1\",\"drawNum\":\"0\",\"loseNum\":\"0\",\"hostScore\":\"2\","
                + "\"guestScore\":\"1\",\"wRateStr\":\"100%\",\"asiaRateStr\":\"100%\",\"dxRateStr\":\"0%\",\"matches\":[{\"matchId\":\"901\","
                + "\"leagueName\":\"近期友谊赛\",\"matchTime\":\"1700000000000\",\"hostTeamId\":\"11\",\"hostTeamName\":\"红队\",\"guestTeamId\":\"33\","
                + "\"guestTeamName\":\"黄队\",\"hostTeamScore\":\"2\",\"guestTeamScore\":\"1\",\"result\":1}]}");
        // Standings of both teams; team 11 is the home side, ranked 3 with 11 wins, 4 draws, 2
        // losses and 37 points.
        server.put("score/v8/queryMatchLeagueRank", "{\"all\":[{\"teamId\":\"11\",\"leagueName\":\"英超\",\"teamRank\":\"3\",\"win\":\"11\","
                + "\"draw\":\"4\",\"lost\":\"2\",\"goal\":\"30\",\"lostGoal\":\"12\",\"point\":\"37\"},{\"teamId\":\"22\",\"leagueName\":\"英超\","
                + "\"teamRank\":\"9\",\"win\":\"6\",\"draw\":\"3\",\"lost\":\"8\",\"goal\":\"20\",\"lostGoal\":\"25\",\"point\":\"21\"}]}");
        // 1001 and 1 agree with the match id and sportId inside MATCH.
        View page = MatchDetailTest.openDetail(1001, 1, FdtyFbActivity.class);
        // The tab strip fills in asynchronously, so the test waits for 分析 to exist before tapping
        // it.
        assertTrue(AppDriver.runUntil(() -> AppDriver.findByText(page, "分析") != null, 20_000));
        MatchDetailTest.openTab(page, "分析");
        // The failure message is the whole page's text, so a failure shows what did appear.
        assertTrue(AppDriver.texts(page), AppDriver.runUntil(() -> {
            String t = AppDriver.texts(page);
            // 进9球 follows from hostScore 9, and 11/4/2 from team 11's win/draw/lost of 11, 4 and
            // 2.
            return t.contains("往届杯赛") && t.contains("进9球") // head-to-head
                    && t.contains("近期友谊赛") // recent form
                    && t.contains("英超3") && t.contains("11/4/2") && t.contains("37"); // standings of the home team
        }, 20_000));
        // The head-to-head request must carry matchId=1001 in its query; a request with no query
        // is skipped.
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("score/v4/team/hostAndGuest")
                && r.query != null && r.query.contains("matchId=1001")));
    }

    /** The stand-in's own answers for head-to-head and recent form (no matches): the basketball analysis says 暂无数据, never a raw exception. */
    @Test
    @Config(qualifiers = "w360dp-h3000dp")
    public void withNoMatchesTheBasketballAnalysisShowsNoRawError() {
        // Rewrites the same match as basketball match 1002, with no analysis routes put, so the
        // server's own data answers them.
        server.put("score/v5/match/match", MatchDetailTest.MATCH.replace("\"sportId\":1", "\"sportId\":2").replace("1001", "1002"));
        View page = MatchDetailTest.openDetail(1002, 2, BasketballMatchActivity.class);
        assertTrue(AppDriver.runUntil(() -> AppDriver.findByText(page, "分析") != null, 20_000));
        MatchDetailTest.openTab(page, "分析");
        // The texts are joined with " | ", so this checks the order: two sections and one more
        // read 暂无数据 before 半全场.
        assertTrue(AppDriver.texts(page), AppDriver.runUntil(() ->
                AppDriver.texts(page).contains("交锋往绩 | 暂无数据 | 近期战绩 | 暂无数据 | 暂无数据 | 半全场"), 20_000));
        // "Cannot invoke" opens the JVM's NullPointerException message, which must not reach the
        // screen.
        assertFalse(AppDriver.texts(page).contains("Cannot invoke"));
    }

    /** A failed reload of 半全场 (its 20场) leaves the head-to-head table as it was. */
    @Test
    @Config(qualifiers = "w360dp-h3000dp")
    public void aFailedHalfFullReloadKeepsTheHeadToHead() {
        server.put("score/v5/match/match", MatchDetailTest.MATCH);
        // Head-to-head with one match in 往届杯赛, the text that must survive the failed reload.
        server.put("score/v4/team/hostAndGuest", "{\"hostWinNum\":\"1\",\"hostDrawNum\":\"0\",\"hostLoseNum\":\"0\",\"hostScore\":\"3\","
                + "\"guestScore\":\"0\",\"wRateStr\":\"100%\",\"asiaRateStr\":\"100%\",\"dxRateStr\":\"100%\",\"matches\":[{\"matchId\":\"900\","
                + "\"leagueName\":\"往届杯赛\",\"matchTime\":\"1700000000000\",\"hostTeamId\":\"11\",\"hostTeamName\":\"红队\",\"guestTeamId\":\"22\","
                + "\"guestTeamName\":\"蓝队\",\"hostTeamScore\":\"3\",\"guestTeamScore\":\"0\",\"result\":1}]}");
        // 半全场 of the last 10: six rows (总, 主, 客 for the whole match and for half time)
        server.put("score/match/soccer/analyze/halfFull", "[{\"hostGuestType\":\"0\",\"matchSize\":10},{\"hostGuestType\":\"1\",\"matchSize\":5},"
                + "{\"hostGuestType\":\"2\",\"matchSize\":5},{\"hostGuestType\":\"0\",\"matchSize\":10},{\"hostGuestType\":\"1\",\"matchSize\":5},"
                + "{\"hostGuestType\":\"2\",\"matchSize\":5}]");
        View page = MatchDetailTest.openDetail(1001, 1, FdtyFbActivity.class);
        assertTrue(AppDriver.runUntil(() -> AppDriver.findByText(page, "分析") != null, 20_000));
        MatchDetailTest.openTab(page, "分析");
        // 主(5) comes from the matchSize 5 rows and shows that the first 半全场 table has loaded.
        assertTrue(AppDriver.texts(page), AppDriver.runUntil(() -> {
            String t = AppDriver.texts(page);
            return t.contains("往届杯赛") && t.contains("主(5)");
        }, 20_000));

        // From here on, the 半全场 route answers 500.
        server.put("score/match/soccer/analyze/halfFull", 500, "服务器错误", "null");
        // Tapping 20场 inside the 半全场 layout sends the reload; the tap must find that view.
        assertNotNull(AppDriver.tapText(page.findViewById(com.mitebex.mobile1.score.R.id.layout_half_full), "20场"));
        // The reload counts as answered once the latest dialog is no longer showing.
        assertTrue("the reload is answered", AppDriver.runUntil(() -> !AppDriver.latestDialog().isShowing(), 10_000));
        // String.valueOf turns a null query into "null", so the contains check cannot throw.
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("score/match/soccer/analyze/halfFull")
                && String.valueOf(r.query).contains("matchSize=20")));
        // After the failed reload, the head-to-head row must still be on the page.
        assertTrue(AppDriver.texts(page), AppDriver.texts(page).contains("往届杯赛"));
    }
}
