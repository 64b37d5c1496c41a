/*
 * Checks the league sheet reached from a football match's header. Tapping the league name 英超
 * starts MatchRelateActivityDialog for league 36, which lists the league's other matches, lets a
 * signed-in user star one, and opens a tapped match. openLeagueSheet is the shared setup for all
 * three tests. It serves the match and league-list routes, opens match 1001, clicks the league
 * name and builds the sheet from the intent the detail page started. stopServer also logs out,
 * because one test signs a user in through LoginManager.
 */
package com.mitebex.mobile.baselib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.score.ui.detail.activity.FdtyFbActivity;
import com.mitebex.mobile1.score.ui.match.dialog.MatchRelateActivityDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;

import server.StandInServer;

/** The league name in a match's header lists the league's other matches in a bottom sheet, where a star follows one. */
@RunWith(RobolectricTestRunner.class)
public class RelatedMatchesTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        LoginManager.logout();
        server.stop();
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void theLeagueNameOpensTheLeaguesOtherMatches() {
        openLeagueSheet();
        // The league list must be requested with the league id as a named query parameter.
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("score/v2/app/getLeagueList")
                && r.query != null && r.query.contains("leagueId=36")));
    }

    /** A signed-in user taps the star of a match in the sheet; the server refuses the follow. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void aRefusedFollowFromTheSheetSaysSo() {
        // Signs in a minimal user that carries only uid and token before the sheet opens, so the
        // star tap runs as a signed-in user.
        LoginManager.setUserInfo(new Gson().fromJson("{\"uid\":10086,\"token\":\"t1\"}", UserInfo.class));
        // The follow route answers with error code 500 and message 关注数已达上限. The test expects the
        // toast 关注失败 rather than the server's message.
        server.put("score/app/followed/addFollowed4User", 500, "关注数已达上限", "null");
        View list = openLeagueSheet();
        // Clicks the first shown star found in the sheet, whichever row it belongs to.
        assertTrue(AppDriver.find(list, View.class, v -> v.getId() == R.id.hisfrStarIv && v.isShown()).performClick());
        assertTrue(AppDriver.runUntil(() -> "关注失败".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // The follow request must carry the league id as a key=value pair in its body.
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("score/app/followed/addFollowed4User")
                && r.body.contains("leagueId=36")));
    }

    /** A tap on another match in the sheet opens that match's page and closes the sheet. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void aTapOnAMatchInTheSheetOpensIt() {
        View list = openLeagueSheet();
        // The activity is read before the tap, because the sheet itself is what starts the next
        // page and nextStarted watches it.
        Activity sheet = (Activity) AppDriver.findByText(list, "绿队").getContext();
        assertNotNull(AppDriver.tapText(list, "绿队"));
        Intent match = AppDriver.nextStarted(sheet, 10_000);
        assertNotNull("the tapped match's page", match);
        // 1005 is the 绿队 match in the going list, and it is read here from the plain "matchId"
        // extra rather than a RouterIntent key.
        assertEquals(1005, match.getIntExtra("matchId", 0));
        // After starting the match page, the sheet must be finishing within the limit.
        assertTrue(AppDriver.runUntilInTime(sheet::isFinishing, 10_000));
    }

    /** The match page of 1001, a tap on its league name: the sheet listing the league's other matches. */
    private View openLeagueSheet() {
        server.put("score/v5/match/match", MatchDetailTest.MATCH);
        // going holds 1001 (the open match) and 1005, and uncoming holds 1006. The check below
        // requires 绿队 and 白队 but no 红队, so the open match must be left out of the list.
        server.put("score/v2/app/getLeagueList", "{\"going\":[{\"matchId\":1001,\"sportType\":1,\"leagueId\":36,\"leagueName\":\"英超\","
                + "\"hostTeamName\":\"红队\",\"guestTeamName\":\"蓝队\",\"status\":2},{\"matchId\":1005,\"sportType\":1,\"leagueId\":36,"
                + "\"leagueName\":\"英超\",\"hostTeamName\":\"绿队\",\"guestTeamName\":\"紫队\",\"status\":2}],\"uncoming\":[{\"matchId\":1006,"
                + "\"sportType\":1,\"leagueId\":36,\"leagueName\":\"英超\",\"hostTeamName\":\"白队\",\"guestTeamName\":\"黑队\",\"status\":1}]}");
        View page = MatchDetailTest.openDetail(1001, 1, FdtyFbActivity.class);
        assertTrue(AppDriver.runUntil(() -> AppDriver.findByText(page, "英超") != null, 20_000));
        Activity detail = (Activity) AppDriver.findByText(page, "英超").getContext();
        // The league name's context is read before the click because that activity is the one that
        // starts the sheet.
        assertTrue(AppDriver.clickText(page, "英超"));

        Intent sheet = AppDriver.nextStarted(detail, 20_000);
        assertNotNull("the related matches sheet", sheet);
        assertEquals(MatchRelateActivityDialog.class.getName(), sheet.getComponent().getClassName());
        // The league id arrives as the string "36", the same form as leagueId in MATCH.
        assertEquals("36", sheet.getStringExtra("leagueId"));
        View list = Robolectric.buildActivity(MatchRelateActivityDialog.class, sheet).setup().get().getWindow().getDecorView();
        assertTrue(AppDriver.texts(list), AppDriver.runUntil(() -> {
            String t = AppDriver.texts(list);
            return t.contains("英超") && t.contains("绿队") && t.contains("白队") && !t.contains("红队");
        }, 20_000));
        return list;
    }
}
