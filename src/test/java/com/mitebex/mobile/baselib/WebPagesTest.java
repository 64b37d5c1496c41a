package com.mitebex.mobile.baselib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.web.WebActivity;
import com.mitebex.mobile1.common.api.H5UrlConstant;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.widget.TabSelector;
import com.mitebex.mobile1.user.ui.account.MineFragment;
import com.mitebex.mobile1.user.ui.account.activity.AboutUsActivity;
import com.mitebex.mobile1.user.ui.account.activity.ActiveCenterListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

import server.StandInServer;

/**
 * Data-model H5 tools, the activity centre and the terms and privacy pages: each page opens
 * WebActivity with its H5 address; the page's WebView loads that address with the app's JS bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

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

    /** Opens the WebActivity the intent names and returns its WebView once the URL is loaded. */
    static WebView openWeb(Intent intent) {
        // The intent comes from getNextStartedActivity or nextStarted, either of which can give
        // null when nothing was started. The null check therefore runs before getComponent is
        // called on it.
        assertNotNull("a web page is started", intent);
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        Activity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView[] view = new WebView[1];
        // Polls until the window holds a WebView and its shadow has recorded a loaded URL; the
        // one-element array carries the view out of the lambda.
        assertTrue(AppDriver.runUntil(() -> (view[0] = AppDriver.find(web.getWindow().getDecorView(), WebView.class, w -> true)) != null
                && shadowOf(view[0]).getLastLoadedUrl() != null, 10_000));
        assertNotNull("common JS bridge", shadowOf(view[0]).getJavascriptInterface("publicInterfaceJs"));
        return view[0];
    }

    /** The bundled page that the WebView's file:///android_asset/ address names. */
    private static String bundledPage(WebView view) throws IOException {
        String path = shadowOf(view).getLastLoadedUrl().substring("file:///android_asset/".length());
        try (InputStream in = view.getContext().getAssets().open(path)) {
            // Reads the whole asset and decodes it as UTF-8, so the Chinese headings compare
            // correctly with contains.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void termsAndPrivacyOpenTheirH5Pages() throws IOException {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // tvBtn01 starts the terms page and tvBtn02 starts the privacy page. Each intent is taken
        // from the about activity in turn, right after its click.
        about.findViewById(R.id.tvBtn01).performClick();
        WebView terms = openWeb(shadowOf(about).getNextStartedActivity());
        assertEquals(H5UrlConstant.getUserAgreementUrl(), shadowOf(terms).getLastLoadedUrl());
        assertTrue(bundledPage(terms).contains("<h1>用户协议</h1>"));

        about.findViewById(R.id.tvBtn02).performClick();
        WebView privacy = openWeb(shadowOf(about).getNextStartedActivity());
        assertEquals(H5UrlConstant.getPrivacyPolicyUrl(), shadowOf(privacy).getLastLoadedUrl());
        assertTrue(bundledPage(privacy).contains("<h1>隐私政策</h1>"));
    }

    @Test
    public void anActivityOfTheActivityCentreOpensItsPageWithTheUsersToken() {
        LoginManager.setUserInfo(new Gson().fromJson("{\"uid\":7,\"userName\":\"测试\",\"token\":\"tok7\"}", UserInfo.class));
        // One activity with an empty img and a link. The wait below expects both the adapter and
        // the laid-out list to hold exactly one row.
        server.put("usercenter/app/user/getUserActiveList",
                "[{\"title\":\"周末竞猜\",\"img\":\"\",\"link\":\"https://h5.example/active/1\"}]");
        ActiveCenterListActivity centre = Robolectric.buildActivity(ActiveCenterListActivity.class).setup().get();
        RecyclerView list = AppDriver.find(centre.getWindow().getDecorView(), RecyclerView.class, r -> true);
        assertTrue(AppDriver.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1
                && list.getChildCount() == 1, 10_000));
        // Clicking the single row starts WebActivity. The loaded URL must be the link followed by
        // an appended query that includes client_type=android.
        list.getChildAt(0).performClick();
        WebView page = openWeb(shadowOf(centre).getNextStartedActivity());
        String url = shadowOf(page).getLastLoadedUrl();
        // The ? directly after the link shows that the parameters were added as a fresh query
        // string on it.
        assertTrue(url, url.startsWith("https://h5.example/active/1?"));
        assertTrue(url, url.contains("client_type=android"));
    }

    @Test
    public void aDataModelTileOfTheMeTabOpensItsH5Tool() {
        LoginManager.setUserInfo(new Gson().fromJson("{\"uid\":7,\"userName\":\"测试\",\"token\":\"tok7\"}", UserInfo.class));
        // The main activity is launched from an empty intent, and its tab strip is then clicked by
        // the 我的 label.
        FdtyMainActivity main = AppDriver.launchMain(new Intent()).get();
        TabSelector<?> tabs = main.findViewById(R.id.tab_selector);
        assertTrue(AppDriver.clickText(tabs, "我的"));
        MineFragment[] me = new MineFragment[1];
        // The visible fragment is polled until it is a MineFragment, which is then kept in a
        // one-element array for use outside the lambda.
        assertTrue("me tab shown", AppDriver.runUntil(() -> {
            Fragment f = AppDriver.visibleFragment(main);
            if (f instanceof MineFragment) {
                me[0] = (MineFragment) f;
            }
            return me[0] != null;
        }, 20_000));
        // the tile's word is what the user taps: the tap lands on the tile that holds it
        View tile = AppDriver.tapText(me[0].getView(), "泊松模型");
        assertNotNull(tile);
        // The tap must land on the ll_data_model1 container that holds the word, not on the text
        // view itself.
        assertEquals(R.id.ll_data_model1, tile.getId());
        WebView page = openWeb(AppDriver.nextStarted(main, 5_000));
        // The H5 address must end in the hash route of the poisson data-model page.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("#/pages/dataModel/poisson"));
    }
}
