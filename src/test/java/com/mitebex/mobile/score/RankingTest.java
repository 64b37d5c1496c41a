package com.mitebex.mobile.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.score.ui.match.score.activity.MatchLibDetailRankActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;

import server.StandInServer;

/** Job G5: "完整排名" of a league's data page opens the club world ranking with the server's rows. */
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
    public void clubRankingShowsTheRankedClubs() {
        server.put("score/data/bank/soccer/worldRank/clubRank", "{\"list\":[{\"ranking\":\"1\",\"name\":\"示例俱乐部甲\",\"points\":\"2000\"},"
                + "{\"ranking\":\"2\",\"name\":\"示例俱乐部乙\",\"points\":\"1950\"}]}");
        FdtyMainActivity main = AppDriver.launchMain(new Intent()).get();
        // what "完整排名" of a club ranking row does (MatchLibRankAdapter)
        ARouter.getInstance().build("/SCORE/MatchLibDetailRankActivity")
                .withInt("type", MatchLibDetailRankActivity.RankType.CLUB).navigation(main);
        Intent next = AppDriver.nextStarted(main, 5_000);
        assertNotNull(next);
        assertEquals(MatchLibDetailRankActivity.class.getName(), next.getComponent().getClassName());

        View page = Robolectric.buildActivity(MatchLibDetailRankActivity.class, next).setup().get().getWindow().getDecorView();
        boolean shown = AppDriver.runUntil(() -> {
            String t = AppDriver.texts(page) + ScoresTabTest.rowTexts(page);
            return t.contains("俱乐部排名") && t.contains("示例俱乐部甲") && t.contains("1950");
        }, 20_000);
        assertTrue(AppDriver.texts(page) + ScoresTabTest.rowTexts(page), shown);
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("score/data/bank/soccer/worldRank/clubRank")
                && r.query != null && r.query.contains("pageNum=1")));
    }
}
