/*
 * Drives the path from an H5 page to the data library under Robolectric. A WebActivity is launched
 * on a local URL, and its WebView is found by a depth-first walk of the view tree. The JavaScript
 * interface registered as "publicInterfaceJs" is then called directly with sport "2". Each Intent
 * the code starts is captured and built into the next activity, so control passes from WebActivity
 * to MatchLibActivity to MatchLibDetailActivity. The followTournament reply put first is what the
 * library page must list, and what the tapped league's params must carry.
 */
package com.mitebex.mobile.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile1.base.utils.launcher.entity.MatchLibDetailParams;
import com.mitebex.mobile1.baselib.web.WebActivity;
import com.mitebex.mobile1.baselib.web.interact.CommonJsInterface;
import com.mitebex.mobile1.score.ui.match.score.activity.MatchLibActivity;
import com.mitebex.mobile1.score.ui.match.score.activity.MatchLibDetailActivity;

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

/** The data library from an H5 page: the page's goMatchDataBase opens the data library of one sport; a league opens its page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class MatchLibFromWebTest {

    /**
     * A new server is started for each test from stubs/server/data and stopped after it, so the
     * routes put here and the recorded requests belong to this test.
     */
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
    public void anH5PageOpensTheBasketballLibraryAndALeagueOpensItsPage() {
        // One group for sportId 2 holding two leagues; tournamentId 1 (NBA) is what the detail
        // params must later carry as the league id "1".
        server.put("score/v10/followTournament/all", "[{\"id\":5,\"sportId\":2,\"cnName\":\"篮球热门联赛\",\"list\":["
                + "{\"tournamentId\":1,\"cnAlias\":\"NBA\",\"seasonId\":\"2025\",\"sportType\":2},"
                + "{\"tournamentId\":3,\"cnAlias\":\"CBA\",\"seasonId\":\"2025\",\"sportType\":2}]}]");

        // start() only records the Intent on the shadow application; the next line takes that
        // Intent and builds the activity from it, so the URL, title and flags reach the page as
        // start() packed them.
        WebActivity.start(RuntimeEnvironment.getApplication(), "http://127.0.0.1/h5/data", "数据", true, WebActivity.RIGHT_CLOSE);
        WebActivity page = Robolectric.buildActivity(WebActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // A one-element array lets the lambda below store the WebView it finds, since a lambda can
        // only capture effectively final locals.
        WebView[] web = new WebView[1];
        // The tree is searched again and again for up to 5 s, because the WebView need not exist
        // yet when setup returns.
        assertTrue(AppDriver.runUntil(() -> (web[0] = webView(page.getWindow().getDecorView())) != null, 5_000));
        // Robolectric's WebView shadow keeps the objects passed to addJavascriptInterface, so the
        // bridge can be called as the page's script would call it, without running any JavaScript.
        CommonJsInterface bridge = (CommonJsInterface) shadowOf(web[0]).getJavascriptInterface("publicInterfaceJs");
        // The sport id goes in as the string "2", and the assertions below expect it to arrive in
        // the library Intent as the int extra 2.
        bridge.goMatchDataBase("2");

        Intent lib = AppDriver.nextStarted(page, 5_000);
        assertNotNull(lib);
        assertEquals(MatchLibActivity.class.getName(), lib.getComponent().getClassName());
        assertEquals(2, lib.getIntExtra("sportType", 0));

        // The activity is built from the captured Intent, so the extras just checked are the ones
        // the page reads.
        MatchLibActivity libPage = Robolectric.buildActivity(MatchLibActivity.class, lib).setup().get();
        View root = libPage.getWindow().getDecorView();
        assertTrue(AppDriver.texts(root), ScoresTabTest.shows(root, "资料库", "篮球热门联赛", "NBA", "CBA"));
        // The library page must have asked for the same sport id it received in its Intent.
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("score/v10/followTournament/all")
                && r.query != null && r.query.contains("sportId=2")));

        assertTrue(ScoresTabTest.tap(root, "NBA"));
        Intent detail = AppDriver.nextStarted(libPage, 5_000);
        assertNotNull(detail);
        assertEquals(MatchLibDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The league's tournamentId 1 from the reply comes back in the params as the string league
        // id "1".
        MatchLibDetailParams params = (MatchLibDetailParams) detail.getSerializableExtra("params");
        assertEquals("1", params.getLeagueId());
        assertEquals(2, params.getSportType());
    }

    /**
     * Depth-first search that returns the first WebView in child order, or null when the subtree
     * holds none. A view that is neither a WebView nor a ViewGroup ends its branch.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
