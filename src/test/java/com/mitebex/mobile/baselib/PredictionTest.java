/*
 * Covers the prediction tab of football match 1001 in three cases: a full prediction, a
 * member-only refusal that leads to MemberActivity, and the row layout of the 记录 list on a shorter
 * screen. Every test opens the page through MatchDetailTest.openDetail and then calls
 * openPredictionTab. That helper finds the tab as the sibling right after the 情报 tab, so it
 * depends on the tab order in the strip. The qualifiers set the screen size that the row-size
 * checks in the last test measure against.
 */
package com.mitebex.mobile.baselib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.detail.activity.FdtyFbActivity;
import com.mitebex.mobile1.user.ui.member.activity.MemberActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;

import server.StandInServer;

/** The AI prediction tab of a football match (its title is a hidden string, so the tab after 情报 is tapped). */
@RunWith(RobolectricTestRunner.class)
public class PredictionTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Waits for 情报, goes up to its tab item and then to that item's container, and clicks the
     * child at the next index. This assumes the prediction tab sits immediately after 情报 in the
     * same container.
     */
    static void openPredictionTab(View page) {
        assertTrue(AppDriver.runUntil(() -> AppDriver.findByText(page, "情报") != null, 20_000));
        View tipsTab = (View) AppDriver.findByText(page, "情报").getParent();
        ViewGroup tabs = (ViewGroup) tipsTab.getParent();
        tabs.getChildAt(tabs.indexOfChild(tipsTab) + 1).performClick();
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void thePredictionTabShowsThePredictedResult() {
        server.put("score/v5/match/match", MatchDetailTest.MATCH);
        // Every value the assertion below reads comes from this payload: scores 2 and 0, corners 6
        // and 3, and the analysis sentence.
        server.put("score/openai/matches/v3/1001", "{\"sportId\":1,\"homeTeamName\":\"红队\",\"awayTeamName\":\"蓝队\",\"homeTeamScore\":2,"
                + "\"awayTeamScore\":0,\"homeTeamCorner\":6,\"awayTeamCorner\":3,\"adHText\":\"-0.5\",\"analysis\":\"主队控球占优，看好主胜\",\"times\":\"-1\"}");
        View page = MatchDetailTest.openDetail(1001, 1, FdtyFbActivity.class);
        openPredictionTab(page);
        assertTrue(AppDriver.texts(page), AppDriver.runUntil(() -> {
            String t = AppDriver.texts(page);
            return t.contains("主队控球占优，看好主胜") && t.contains("2 - 0") && t.contains("6 - 3") && t.contains("2球");
        }, 20_000));
    }

    /** The server keeps the prediction for members (code 133000): the member prompt shows and leads to the member page. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void aNonMemberIsLedToTheMemberPage() {
        server.put("score/v5/match/match", MatchDetailTest.MATCH);
        // The refusal case is code 133000 with message 会员专享 and a null body.
        server.put("score/openai/matches/v3/1001", 133000, "会员专享", "null");
        View page = MatchDetailTest.openDetail(1001, 1, FdtyFbActivity.class);
        openPredictionTab(page);
        assertTrue(AppDriver.texts(page), AppDriver.runUntil(() -> {
            View prompt = AppDriver.findByText(page, "开通会员查看");
            return prompt != null && prompt.isShown();
        }, 20_000));
        // A view's context on this page is the detail activity. It is read before the click so
        // that nextStarted can watch that activity for the intent the prompt starts.
        Activity detail = (Activity) AppDriver.findByText(page, "情报").getContext();
        assertTrue(AppDriver.clickText(page, "开通会员查看"));
        Intent next = AppDriver.nextStarted(detail, 10_000);
        assertNotNull("the member page", next);
        assertEquals(MemberActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The 记录 tab on a phone: each record is a short row of the list, and a decided record's hit/miss icon shows inside it. */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void theRecordTabShowsEachRecordInAShortRow() {
        server.put("score/v5/match/match", MatchDetailTest.MATCH);
        // One decided record (matchStatus 3, adTotalP true) in league 英超; the list is later
        // located by a first row that contains 英超.
        server.put("score/openai/matches/user/record", "{\"list\":[{\"sportId\":1,\"leagueName\":\"英超\",\"matchTime\":\"05-01 20:00\","
                + "\"matchStatus\":3,\"homeTeamName\":\"红队\",\"awayTeamName\":\"蓝队\",\"homeTeamScore\":2,\"awayTeamScore\":0,"
                + "\"adTotalP\":true}],\"totalCount\":1,\"totalPage\":1}");
        View page = MatchDetailTest.openDetail(1001, 1, FdtyFbActivity.class);
        openPredictionTab(page);
        // The call is retried until tapText returns a view for 记录.
        assertTrue(AppDriver.runUntil(() -> AppDriver.tapText(page, "记录") != null, 10_000));
        // A one-element array lets the lambda below pass out the list it finds, because a lambda
        // can only capture effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        // Picks the shown RecyclerView whose first child contains 英超, which skips any other list
        // on the page that is hidden, empty or unrelated.
        assertTrue(AppDriver.texts(page), AppDriver.runUntil(() -> (list[0] = AppDriver.find(page, RecyclerView.class, l -> l.isShown()
                && l.getChildCount() > 0 && AppDriver.findByText(l.getChildAt(0), "英超") != null)) != null, 20_000));
        View row = list[0].getChildAt(0);
        ImageView result = row.findViewById(R.id.iv_pt_result);
        // Maps the icon's drawing rectangle into the row's coordinates, so the bounds check below
        // can compare it against 0 and the row's width and height.
        Rect at = new Rect();
        result.getDrawingRect(at);
        ((ViewGroup) row).offsetDescendantRectToMyCoords(result, at);
        // The row must be under a third of the list's height. For a list 900 px high, a 299 px row
        // passes (897 < 900) and a 300 px row fails.
        assertTrue("row " + row.getHeight() + " px, list " + list[0].getHeight() + " px", row.getHeight() * 3 < list[0].getHeight());
        // The icon must be shown, have a drawable and a non-empty area, and lie wholly inside the
        // row. For example, at.bottom 60 in a row 80 high passes, while 90 fails.
        assertTrue("the result icon " + at + " in the row " + row.getWidth() + "x" + row.getHeight(), result.isShown() && result.getDrawable() != null
                && !at.isEmpty() && at.top >= 0 && at.left >= 0 && at.bottom <= row.getHeight() && at.right <= row.getWidth());
    }
}
