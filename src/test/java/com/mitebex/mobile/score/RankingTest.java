/*
 * Covers the league data pages and the club world ranking. The first test opens a league page
 * through ActivityLauncher, as a data-tab league row would, then goes from a ranked team to its
 * page and from "完整排名" to MatchLibDetailRankActivity. The paging tests open that ranking directly
 * with the CLUB type and drive load-more on its SmartRefreshLayout, changing the server's reply
 * between pages. Others check the error page when the region list fails, the order of value rows
 * whose units differ, and how a reused standings row is rebound. Each route is put before the page
 * that asks for it is built.
 */
package com.mitebex.mobile.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.base.utils.launcher.ActivityLauncher;
import com.mitebex.mobile1.base.utils.launcher.entity.MatchLibDetailParams;
import com.mitebex.mobile1.score.ui.match.score.activity.FootRankingActivity;
import com.mitebex.mobile1.score.ui.match.score.activity.MatchLibDetailActivity;
import com.mitebex.mobile1.score.ui.match.score.activity.MatchLibDetailRankActivity;
import com.mitebex.mobile1.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;

import server.StandInServer;

/** A league's ranking rows open their team, and "完整排名" opens the club world ranking with the server's rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class RankingTest {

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
    public void leagueRankingRowsOpenTheTeamAndFullRankingOpensTheClubRanking() {
        // The league page is given a season list and a season extend reply, plus value, FIFA and
        // club ranking rows for the tabs tapped below.
        server.put("score/v4/league/seasons", "{\"seasons\":[{\"seasonId\":\"2025\",\"seasonName\":\"2025/26赛季\"}]}");
        server.put("score/data/bank/soccer/season/extend", "{\"isCountry\":0}");
        server.put("score/data/bank/soccer/info/valueRank", "[{\"rank\":1,\"teamId\":\"11\",\"teamName\":\"示例身价队\","
                + "\"playerNum\":25,\"totalValue\":\"800\",\"totalValueUnit\":\"M\",\"avgValue\":\"32\",\"avgValueUnit\":\"M\"}]");
        server.put("score/data/bank/soccer/info/fifaRank", "[{\"rank\":1,\"teamId\":\"12\",\"teamName\":\"示例积分队\","
                + "\"point\":2000,\"prePoint\":1990,\"rankChange\":1}]");
        server.put("score/data/bank/soccer/worldRank/clubRank", "{\"list\":[{\"ranking\":\"1\",\"name\":\"示例俱乐部甲\",\"points\":\"2000\"},"
                + "{\"ranking\":\"2\",\"name\":\"示例俱乐部乙\",\"points\":\"1950\"}]}");
        FdtyMainActivity main = AppDriver.launchMain(new Intent()).get();
        // what a league row of the data tab does
        ActivityLauncher.startMatchLibDetail(main, new MatchLibDetailParams(1, "36", "2025"));
        // The league Intent is taken from main and built into a live activity; the team and
        // ranking Intents are later read off this activity, not off main.
        MatchLibDetailActivity league = Robolectric.buildActivity(MatchLibDetailActivity.class, AppDriver.nextStarted(main, 5_000)).setup().get();
        View page = league.getWindow().getDecorView();
        // Waits up to 20 s for the tab label to appear before tapping it.
        assertTrue(AppDriver.runUntil(() -> AppDriver.findByText(page, "资料") != null, 20_000));
        assertNotNull(AppDriver.tapText(page, "资料"));

        // a tap on a ranked team's name lands on its row, which opens the team
        assertTrue(AppDriver.texts(page), AppDriver.runUntil(() -> AppDriver.findByText(page, "示例身价队") != null, 20_000));
        // tapText returns the view that took the tap; its id must be the row's ll_body, so the tap
        // on the name reached the whole row.
        View row = AppDriver.tapText(page, "示例身价队");
        assertEquals(R.id.ll_body, row.getId());
        Intent team = AppDriver.nextStarted(league, 5_000);
        assertNotNull("the team opens", team);
        assertEquals(MatchLibTeamDetailActivity.class.getName(), team.getComponent().getClassName());

        // the club ranking tab ends with "完整排名", which opens the club world ranking
        assertNotNull(AppDriver.tapText(page, "世界俱乐部排名"));
        assertTrue(AppDriver.texts(page), AppDriver.runUntil(() -> {
            View more = AppDriver.findByText(page, "完整排名");
            return more != null && more.isShown();
        }, 20_000));
        // The tapped view must be tv_detail, the view that opens the full ranking.
        assertEquals(R.id.tv_detail, AppDriver.tapText(page, "完整排名").getId());
        Intent next = AppDriver.nextStarted(league, 5_000);
        assertNotNull(next);
        assertEquals(MatchLibDetailRankActivity.class.getName(), next.getComponent().getClassName());

        View ranking = Robolectric.buildActivity(MatchLibDetailRankActivity.class, next).setup().get().getWindow().getDecorView();
        // Both the plain texts and rowTexts are searched, and the texts must hold the page title,
        // the first club's name and "1950", the second club's points.
        boolean shown = AppDriver.runUntil(() -> {
            String t = AppDriver.texts(ranking) + ScoresTabTest.rowTexts(ranking);
            return t.contains("俱乐部排名") && t.contains("示例俱乐部甲") && t.contains("1950");
        }, 20_000);
        assertTrue(AppDriver.texts(ranking) + ScoresTabTest.rowTexts(ranking), shown);
        // The first club ranking request must ask for pageNum=1.
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("score/data/bank/soccer/worldRank/clubRank")
                && r.query != null && r.query.contains("pageNum=1")));
    }

    /** A club ranking page of 20 rows whose names start with prefix. */
    private static String clubPage(String prefix) {
        StringBuilder rows = new StringBuilder();
        // Names run from prefix1 to prefix20 and points from 2999 down to 2980, so the last row of
        // a page can be recognised by prefix + "20".
        for (int i = 1; i <= 20; i++) {
            // A comma goes before every row but the first, which keeps the JSON array valid.
            rows.append(i > 1 ? "," : "").append("{\"ranking\":\"").append(i).append("\",\"name\":\"").append(prefix).append(i)
                    .append("\",\"points\":\"").append(3000 - i).append("\"}");
        }
        return "{\"list\":[" + rows + "]}";
    }

    /**
     * Opens the ranking directly with the CLUB type and returns only once page one's last row,
     * 第一页俱乐部20, is shown, so each caller starts with exactly one loaded page.
     */
    private static MatchLibDetailRankActivity openClubRanking() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MatchLibDetailRankActivity.class)
                .putExtra("type", MatchLibDetailRankActivity.RankType.CLUB);
        MatchLibDetailRankActivity ranking = Robolectric.buildActivity(MatchLibDetailRankActivity.class, open).setup().get();
        View page = ranking.getWindow().getDecorView();
        assertTrue(AppDriver.texts(page), AppDriver.runUntil(() -> ScoresTabTest.rowTexts(page).contains("第一页俱乐部20"), 20_000));
        return ranking;
    }

    /**
     * Counts clubRank requests whose query holds exactly pageNum=<pageNum>. The '&' added on both
     * sides keeps "pageNum=2" from matching "pageNum=20": "pageNum=2&x=1" becomes
     * "&pageNum=2&x=1&" and matches, while "pageNum=20" becomes "&pageNum=20&" and does not.
     */
    private static long clubRankAsked(StandInServer server, String pageNum) {
        return server.requests().stream().filter(r -> r.route.equals("score/data/bank/soccer/worldRank/clubRank")
                && r.query != null && ("&" + r.query + "&").contains("&pageNum=" + pageNum + "&")).count();
    }

    @Test
    public void aFailedLoadMoreOfTheClubRankingAsksForTheSamePageAgain() {
        server.put("score/data/bank/soccer/worldRank/clubRank", clubPage("第一页俱乐部"));
        MatchLibDetailRankActivity ranking = openClubRanking();
        SmartRefreshLayout refresh = AppDriver.find(ranking.getWindow().getDecorView(), SmartRefreshLayout.class, v -> true);

        // From here the route answers 500 with the message 服务器繁忙 and the body "null", so the
        // load-more for page 2 fails.
        server.put("score/data/bank/soccer/worldRank/clubRank", 500, "服务器繁忙", "null");
        refresh.autoLoadMore();
        // Exactly one request for page 2 must have gone out before the retry.
        assertTrue(AppDriver.runUntilInTime(() -> clubRankAsked(server, "2") == 1, 20_000));
        // The result is not asserted; this only waits for the layout to leave its loading state
        // before the next autoLoadMore.
        AppDriver.runUntilInTime(() -> refresh.getState() == RefreshState.None, 5_000);

        server.put("score/data/bank/soccer/worldRank/clubRank", clubPage("第二页俱乐部"));
        refresh.autoLoadMore();
        // the page that failed is asked for again, not the one after it
        AppDriver.runUntilInTime(() -> clubRankAsked(server, "2") + clubRankAsked(server, "3") == 2, 20_000);
        // Two requests for page 2 and none for page 3 mean the page number did not move on after
        // the failure.
        assertEquals(2, clubRankAsked(server, "2"));
        assertEquals(0, clubRankAsked(server, "3"));
    }

    @Test
    public void theNextPageOfTheClubRankingComesBelowTheFirst() {
        server.put("score/data/bank/soccer/worldRank/clubRank", clubPage("第一页俱乐部"));
        MatchLibDetailRankActivity ranking = openClubRanking();
        View page = ranking.getWindow().getDecorView();

        server.put("score/data/bank/soccer/worldRank/clubRank", clubPage("第二页俱乐部"));
        AppDriver.find(page, SmartRefreshLayout.class, v -> true).autoLoadMore();
        assertTrue(AppDriver.runUntilInTime(() -> ScoresTabTest.rowTexts(page).contains("第二页俱乐部20"), 20_000));
        RecyclerView list = AppDriver.find(page, RecyclerView.class, v -> true);
        // Two pages of 20 rows make 40 items, so page two was added after page one instead of
        // replacing it.
        assertEquals(40, list.getAdapter().getItemCount());
        // Because of the space after it, this text cannot be matched by 第一页俱乐部10 to 第一页俱乐部19,
        // whose names also begin with 第一页俱乐部1.
        assertTrue(ScoresTabTest.rowTexts(page).contains("第一页俱乐部1 "));
    }

    @Test
    public void theClubRankingSaysSoWhenItsRegionsCannotBeHad() {
        // Only the region select route fails here; the ranking page is then opened with no list
        // reply put.
        server.put("score/data/bank/soccer/worldRank/clubRank/select", 500, "服务器繁忙", "null");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MatchLibDetailRankActivity.class)
                .putExtra("type", MatchLibDetailRankActivity.RankType.CLUB);
        View page = Robolectric.buildActivity(MatchLibDetailRankActivity.class, open).setup().get().getWindow().getDecorView();
        // the page leaves its loading state for the error page, whose retry loads again
        assertTrue(AppDriver.texts(page), AppDriver.runUntil(() -> {
            View retry = AppDriver.findByText(page, "重新加载");
            return retry != null && retry.isShown();
        }, 20_000));
    }

    @Test
    public void valueRankingCountsThousandsOfEurosAsMillionsWhenSorting() {
        server.put("score/v4/league/seasons", "{\"seasons\":[{\"seasonId\":\"2025\",\"seasonName\":\"2025/26赛季\"}]}");
        server.put("score/data/bank/soccer/season/extend", "{\"isCountry\":0}");
        // Mixed units: 0.5 m€ against 900 k€, which is 0.9 m€. The rank fields put 半百万队 first, so
        // an order that simply followed rank would show it on top and fail the check below.
        server.put("score/data/bank/soccer/info/valueRank", "[{\"rank\":1,\"teamId\":\"11\",\"teamName\":\"半百万队\","
                + "\"playerNum\":25,\"totalValue\":\"0.5\",\"totalValueUnit\":\"m€\",\"avgValue\":\"20\",\"avgValueUnit\":\"k€\"},"
                + "{\"rank\":2,\"teamId\":\"12\",\"teamName\":\"九十万队\","
                + "\"playerNum\":25,\"totalValue\":\"900\",\"totalValueUnit\":\"k€\",\"avgValue\":\"36\",\"avgValueUnit\":\"k€\"}]");
        FdtyMainActivity main = AppDriver.launchMain(new Intent()).get();
        ActivityLauncher.startMatchLibDetail(main, new MatchLibDetailParams(1, "36", "2025"));
        MatchLibDetailActivity league = Robolectric.buildActivity(MatchLibDetailActivity.class, AppDriver.nextStarted(main, 5_000)).setup().get();
        View page = league.getWindow().getDecorView();
        assertTrue(AppDriver.runUntil(() -> AppDriver.findByText(page, "资料") != null, 20_000));
        assertNotNull(AppDriver.tapText(page, "资料"));
        assertTrue(AppDriver.texts(page), AppDriver.runUntil(() -> AppDriver.findByText(page, "半百万队") != null, 20_000));

        // the list opens sorted by total value, highest first: 900 k€ is 0.9 m€, above 0.5 m€
        assertTrue(AppDriver.top(AppDriver.findByText(page, "九十万队")) < AppDriver.top(AppDriver.findByText(page, "半百万队")));
    }

    @Test
    public void aTopThreeStandingsRowReboundFromRowFourDropsTheBlueFlag() {
        // Six standings rows; the fourth, 积分队4, is shown with a ColorDrawable flag background, as
        // the check below requires.
        server.put("score/web/index/soccer/integralRank", "{\"list\":[{\"stat\":[{\"rank\":1,\"teamId\":\"21\",\"teamName\":\"积分队1\"},{\"rank\":2,\"teamId\":\"22\",\"teamName\":\"积分队2\"},{\"rank\":3,\"teamId\":\"23\",\"teamName\":\"积分队3\"},{\"rank\":4,\"teamId\":\"24\",\"teamName\":\"积分队4\"},{\"rank\":5,\"teamId\":\"25\",\"teamName\":\"积分队5\"},{\"rank\":6,\"teamId\":\"26\",\"teamName\":\"积分队6\"}]}]}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FootRankingActivity.class).putExtra("sport_type", "football");
        View page = Robolectric.buildActivity(FootRankingActivity.class, open).setup().get().getWindow().getDecorView();
        assertTrue(AppDriver.texts(page), AppDriver.runUntil(() -> AppDriver.findByText(page, "积分队4") != null, 20_000));
        // Picks the recyclerView that is shown, not just any view with that id.
        RecyclerView list = AppDriver.find(page, RecyclerView.class, r -> r.getId() == R.id.recyclerView && r.isShown());
        // Adapter position 3 is the fourth row, 积分队4.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(3);
        assertTrue(row.itemView.findViewById(R.id.rank_flag).getBackground() instanceof ColorDrawable);

        // the recycled row of the fourth team now shows the first one
        list.getAdapter().onBindViewHolder(row, 0);
        // The name shows the rebind happened; the flag check then requires that a background set
        // for row 4 does not survive binding a top-three row into the same holder.
        assertEquals("积分队1", ((TextView) row.itemView.findViewById(R.id.tv_integral_team_name)).getText().toString());
        assertFalse(row.itemView.findViewById(R.id.rank_flag).getBackground() instanceof ColorDrawable);
    }
}
