/*
 * Opens esports data pages the way the app routes to them, through RouterIntent.openGameDetail or
 * an ARouter path from the main activity that MatchDriver launches. Each test takes the started
 * intent with AppDriver.nextStarted and builds the target activity from it in Robolectric. Each
 * test puts the JSON its page reads on a local server first, then checks shown texts and the
 * recorded request queries and bodies. The tests cover the league page and its points table, the
 * world team ranking with its TI and region tabs, a ranking row opening the data page of its id,
 * saving a league again after a failed save, and sorting the team table by KDA.
 */
package com.mitebex.mobile.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.baselib.constant.RouterIntent;
import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.ui.activity.CompetitionTeamScoreRankingActivity;
import com.mitebex.mobile1.match.ui.activity.GameDataDetailActivity;
import com.mitebex.mobile1.match.ui.fragment.CompetitionTeamRankingFragment;
import com.mitebex.mobile1.match.ui.fragment.DataRankingFragment;
import com.mitebex.mobile1.match.ui.fragment.MatchIntegralFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;

import server.StandInServer;

/** League data and the world team ranking, opened the way their routes are opened. */
@RunWith(RobolectricTestRunner.class)
public class ESportsDataTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // No user is signed in for these pages, so stopServer has no logout.
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void leagueDataShowsTheLeagueAndItsPointsTable() {
        // Tournament 31, whose start and end dates the header shows joined by " - ".
        server.put("esport-score/data/api/v1/game/tournament/data/info",
                "{\"id\":\"31\",\"cnName\":\"全球总决赛\",\"startTime\":\"2026-10-01\",\"endTime\":\"2026-11-02\",\"pricePool\":\"200万\",\"cityName\":\"首尔\"}");
        // One stage of two teams, so the table holds a stage title, a column-title row and two
        // team rows.
        server.put("esport-score/data/api/v1/stat/tournament/stage",
                "[{\"stageName\":\"A组\",\"list\":[{\"rank\":1,\"teamName\":\"红队\",\"winCount\":3,\"loseCount\":0,\"totalScore\":9},"
                        + "{\"rank\":2,\"teamName\":\"蓝队\",\"winCount\":1,\"loseCount\":2,\"totalScore\":3}]}]");
        FdtyMainActivity from = MatchDriver.launchMain();
        // openGameDetail only starts an intent from the main activity; nextStarted hands it back,
        // null if none came within 5_000.
        RouterIntent.openGameDetail(from, 31L, MatchEnum.LOL.code, false, null);
        Intent intent = AppDriver.nextStarted(from, 5_000);
        assertNotNull(intent);
        assertEquals(GameDataDetailActivity.class.getName(), intent.getComponent().getClassName());

        GameDataDetailActivity page = Robolectric.buildActivity(GameDataDetailActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(root).contains("A组") && AppDriver.texts(root).contains("全球总决赛"), 10_000));
        // the points table: stage title, column titles, then one row per team (the last one scrolled to)
        RecyclerView table = page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MatchIntegralFragment).findFirst().get().getView().findViewById(R.id.rcv_view);
        // 4 = 1 stage title + 1 column-title row + 2 teams.
        assertEquals(4, table.getAdapter().getItemCount());
        assertTrue(AppDriver.texts(table), AppDriver.texts(table).contains("小分"));
        // Position 3 is the last item, 蓝队, scrolled to so its row exists before its text is read.
        table.scrollToPosition(3);
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(table).contains("蓝队"), 5_000));
        String shown = AppDriver.texts(root);
        assertTrue(shown, shown.contains("全球总决赛") && shown.contains("首尔") && shown.contains("2026-10-01 - 2026-11-02"));
        for (String tab : new String[]{"赛况", "比赛", "战队", "数据榜"}) {
            assertTrue(shown, shown.contains(tab));
        }
        String requests = server.requests().toString();
        // All recorded requests as one string; the info request must carry id=31 and the LOL sport
        // code in its query.
        assertTrue(requests, requests.contains("game/tournament/data/info?id=31&sportId=" + MatchEnum.LOL.code));
    }

    @Test
    public void worldRankingListsTheTeamsOfTheChosenScore() {
        // The t1 routes feed the first tab and the world routes the other tab, each with one
        // option and one team.
        server.put("esport-score/data/api/v1/team/t1/rank/type", "[{\"id\":2026,\"value\":\"2026赛季\"}]");
        server.put("esport-score/data/api/v1/team/t1/rank",
                "{\"pageNum\":1,\"totalPage\":1,\"list\":[{\"teamId\":501,\"rank\":1,\"teamName\":\"雪狼\",\"score\":\"1880\"}]}");
        server.put("esport-score/data/api/v1/team/world/rank/type", "[{\"id\":3,\"value\":\"欧洲\"}]");
        server.put("esport-score/data/api/v1/team/world/rank",
                "{\"pageNum\":1,\"totalPage\":1,\"list\":[{\"teamId\":502,\"rank\":1,\"teamName\":\"北极星\",\"score\":\"960\"}]}");
        FdtyMainActivity from = MatchDriver.launchMain();
        ARouter.getInstance().build("/E_MATCH/CompetitionTeamScoreRankingActivity").navigation(from);
        Intent intent = AppDriver.nextStarted(from, 5_000);
        assertNotNull(intent);
        assertEquals(CompetitionTeamScoreRankingActivity.class.getName(), intent.getComponent().getClassName());

        CompetitionTeamScoreRankingActivity page = Robolectric.buildActivity(CompetitionTeamScoreRankingActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        // DOTA2 comes first: its TI score, then the world score on the other tab
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(root).contains("雪狼"), 10_000));
        assertTrue(AppDriver.texts(root), AppDriver.texts(root).contains("TI积分") && AppDriver.texts(root).contains("2026赛季"));

        View world = page.findViewById(R.id.tv_world);
        // The world tab is clicked only once it is shown.
        assertTrue(AppDriver.runUntil(() -> world.isShown(), 5_000));
        world.performClick();
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(root).contains("北极星"), 10_000));
        assertTrue(AppDriver.texts(root), AppDriver.texts(root).contains("欧洲"));
        String requests = server.requests().toString();
        // The world request uses DOTA's code, page 1 and regionId 3, the id of the only region
        // option, 欧洲.
        assertTrue(requests, requests.contains("team/world/rank?sportId=" + MatchEnum.DOTA.code + "&page=1&regionId=3"));
    }

    @Test
    public void worldRankingRowOpensTheDataPageOfItsId() {
        server.put("esport-score/data/api/v1/team/t1/rank/type", "[{\"id\":2026,\"value\":\"2026赛季\"}]");
        server.put("esport-score/data/api/v1/team/t1/rank",
                "{\"pageNum\":1,\"totalPage\":1,\"list\":[{\"teamId\":501,\"rank\":1,\"teamName\":\"雪狼\",\"score\":\"1880\"}]}");
        FdtyMainActivity from = MatchDriver.launchMain();
        ARouter.getInstance().build("/E_MATCH/CompetitionTeamScoreRankingActivity").navigation(from);
        CompetitionTeamScoreRankingActivity page = Robolectric.buildActivity(CompetitionTeamScoreRankingActivity.class,
                AppDriver.nextStarted(from, 5_000)).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(root).contains("雪狼"), 10_000));

        View row = AppDriver.findByText(root, "雪狼");
        // Climbs from the name text to the RecyclerView's direct child, the item view, which then
        // gets the click.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // the row navigates without a context: ARouter starts the page from the application, in a new task
        Intent[] next = new Intent[1];
        // The intent is read from the application's shadow, not the activity's, since that is
        // where the row's navigation lands.
        assertTrue(AppDriver.runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5_000));
        assertEquals(GameDataDetailActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue((next[0].getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // The new page's answers are put before its activity is built below, so its first load
        // gets them.
        server.put("esport-score/data/api/v1/game/tournament/data/info", "{\"id\":\"501\",\"cnName\":\"雪狼杯\"}");
        server.put("esport-score/data/api/v1/stat/tournament/stage",
                "[{\"stageName\":\"冰原组\",\"list\":[{\"rank\":1,\"teamName\":\"冰原队\",\"winCount\":1,\"loseCount\":0,\"totalScore\":3}]}]");
        View data = Robolectric.buildActivity(GameDataDetailActivity.class, next[0]).setup().get().getWindow().getDecorView();
        // id=501 is the row's teamId, sent to the data page with DOTA's sport code.
        assertTrue(AppDriver.runUntil(() -> server.requests().toString()
                .contains("game/tournament/data/info?id=501&sportId=" + MatchEnum.DOTA.code), 10_000));
        // the page shows both answers before the test ends
        assertTrue(AppDriver.texts(data), AppDriver.runUntil(() -> AppDriver.texts(data).contains("雪狼杯")
                && AppDriver.texts(data).contains("冰原组"), 10_000));
    }

    @Test
    public void followTappedAgainAfterAFailedSaveSavesTheLeagueOnce() {
        server.put("esport-score/data/api/v1/game/tournament/data/info", "{\"id\":\"31\",\"cnName\":\"全球总决赛\"}");
        // The first save gets an error answer, status 500 with 服务繁忙, after which the page toasts
        // 操作失败.
        server.put("score/v10/followTournament/set", 500, "服务繁忙", "\"\"");
        FdtyMainActivity from = MatchDriver.launchMain();
        RouterIntent.openGameDetail(from, 31L, MatchEnum.LOL.code, false, null);
        GameDataDetailActivity page = Robolectric.buildActivity(GameDataDetailActivity.class,
                AppDriver.nextStarted(from, 5_000)).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(root).contains("全球总决赛"), 10_000));

        page.findViewById(R.id.ll_add).performClick();
        assertTrue(AppDriver.runUntil(() -> "操作失败".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // The route now succeeds, so the second tap can save and the page shows 已添加.
        server.put("score/v10/followTournament/set", "\"\"");
        page.findViewById(R.id.ll_add).performClick();
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(root).contains("已添加"), 10_000));

        List<StandInServer.Request> saves = server.requests().stream()
                .filter(r -> r.route.equals("score/v10/followTournament/set")).collect(Collectors.toList());
        // Exactly two saves: the failed one and the one that succeeded.
        assertEquals(2, saves.size());
        // the league goes out once, not once more for the failed tap
        String body = saves.get(1).body;
        // split with limit -1 keeps trailing empty pieces, so pieces minus one counts the matches
        // of "tournamentId":31, and \b keeps 310 from matching; a body with the id once splits
        // into 2 pieces, giving 1.
        assertEquals(body, 1, body.split("\"tournamentId\":31\\b", -1).length - 1);
    }

    @Test
    public void teamRankingSortedByKdaPutsTheHigherKdaFirstEvenWhenClose() {
        server.put("esport-score/data/api/v1/game/tournament/data/info", "{\"id\":\"31\",\"cnName\":\"全球总决赛\"}");
        // 甲队 has 10 matches and KDA 3.452, 乙队 5 and 3.456: ordering by matches and by KDA are
        // opposite, and the KDAs differ only in the third decimal.
        server.put("esport-score/data/api/v1/lol/tournament/team/rank",
                "[{\"teamName\":\"甲队\",\"matchCount\":10,\"kda\":3.452},{\"teamName\":\"乙队\",\"matchCount\":5,\"kda\":3.456}]");
        FdtyMainActivity from = MatchDriver.launchMain();
        RouterIntent.openGameDetail(from, 31L, MatchEnum.LOL.code, false, null);
        GameDataDetailActivity page = Robolectric.buildActivity(GameDataDetailActivity.class, AppDriver.nextStarted(from, 5_000)).setup().get();
        View root = page.getWindow().getDecorView();
        // tapText returns non-null only if it found the 数据榜 text to tap.
        assertNotNull(AppDriver.tapText(root, "数据榜"));
        DataRankingFragment data = (DataRankingFragment) page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DataRankingFragment).findFirst().get();
        // The team table is a child fragment of DataRankingFragment, so it is looked up in its
        // child fragment manager.
        View table = data.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CompetitionTeamRankingFragment).findFirst().get().getView();
        // first by matches played, most first
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(table).contains("乙队"), 10_000));
        // Comparing where the names occur in the joined texts compares their order on screen.
        assertTrue(AppDriver.texts(table), AppDriver.texts(table).indexOf("甲队") < AppDriver.texts(table).indexOf("乙队"));

        // the KDA column, highest first: 3.456 before 3.452
        assertNotNull(AppDriver.tapText(table, "KDA"));
        // After the KDA header is tapped, the order must flip within 5_000.
        assertTrue(AppDriver.texts(table), AppDriver.runUntil(
                () -> AppDriver.texts(table).indexOf("乙队") < AppDriver.texts(table).indexOf("甲队"), 5_000));
    }
}
