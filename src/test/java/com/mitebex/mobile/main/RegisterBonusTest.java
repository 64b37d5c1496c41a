/*
 * Robolectric test that follows the live tab's register-bonus image to RegisterInfoWebActivity,
 * then calls that page's JavaScript bridge directly. The server is started and LiveChatTest.USER
 * is logged in before the test; both are undone after it. The web view must load the server's
 * cashAdds link with chanel, the user id and the first hot anchor's id appended. For that reason
 * the click only comes once the hot anchors are shown. The bridge then opens that anchor's room
 * and copies a trimmed link to the clipboard.
 */
package com.mitebex.mobile.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.web.provider.RegisterActivitiesJsProvider;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.launcher.ParamsUtil;
import com.mitebex.mobile1.launcher.entity.LiveParams;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.home.fragment.AnchorHomeFragment;
import com.mitebex.mobile1.main.liveroom.activity.FdtyStreamActivity;
import com.mitebex.mobile1.main.ui.activity.RegisterInfoWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import server.StandInServer;

/** The "全部" tab's register-bonus image opens the bonus activity page the server names, for this user; the page's bridge opens the hot anchor's room (the first of the "全部" page) and copies links. */
@RunWith(RobolectricTestRunner.class)
public class RegisterBonusTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
        server.put("usercenter/app/user/getUserInfo", LiveChatTest.USER);
        // Logs in the same user the server answers for, so the bonus URL carries its id.
        LoginManager.setUserInfo(new Gson().fromJson(LiveChatTest.USER, UserInfo.class));
    }

    @After
    public void stopServer() {
        LoginManager.logout();
        // Logout comes first, so no logged-in user outlives the test.
        server.stop();
    }

    @Test
    public void theRegisterImageOpensTheBonusPage() {
        // The link already has a query, so the app's parameters are expected to follow an
        // ampersand.
        String page = "http://127.0.0.1/register-bonus.html?from=live";
        // show true makes the image visible; cashAdds is the page the click opens.
        server.put("live-product/app/v1/getRegisterMoneyActivities", "{\"show\":true,\"leastMoney\":\"10\",\"cashAdds\":\"" + page + "\"}");
        FdtyMainActivity main = AppDriver.startToMain();
        AnchorHomeFragment home = LiveTabTest.liveTab(main);
        View register = home.getView().findViewById(R.id.iv_register);
        assertTrue("the register image", AppDriver.runUntil(() -> register.getVisibility() == View.VISIBLE, 10_000));
        // 热播主播：“全部”页的热门主播到了，第一位（stand-in 的 1001）由它告知直播页
        assertTrue("the hot anchors", AppDriver.runUntil(() -> AppDriver.texts(home.getView()).contains("测试主播甲"), 10_000));
        assertTrue(register.performClick());
        // Reads the intent the main activity started instead of launching it.
        Intent next = AppDriver.nextStarted(main, 5_000);
        assertNotNull("the bonus page", next);
        assertEquals(RegisterInfoWebActivity.class.getName(), next.getComponent().getClassName());

        RegisterInfoWebActivity bonus = Robolectric.buildActivity(RegisterInfoWebActivity.class, next).setup().get();
        // startsWith allows more parameters after anchorId. With this page, the expected prefix is
        // ...?from=live&chanel=1&userId=10086&anchorId=1001.
        assertTrue("the bonus page for this user", AppDriver.runUntil(() -> {
            WebView web = AppDriver.find(bonus.getWindow().getDecorView(), WebView.class, w -> true);
            String url = web == null ? null : shadowOf(web).getLastLoadedUrl();
            return url != null && url.startsWith(page + "&chanel=1&userId=10086&anchorId=1001");
        }, 10_000));

        // 页面的 JS 接口：进直播间、复制链接
        WebView web = AppDriver.find(bonus.getWindow().getDecorView(), WebView.class, w -> true);
        // The bridge object is registered on the web view as android_Js; the cast lets the test
        // call it as page script would.
        RegisterActivitiesJsProvider js = (RegisterActivitiesJsProvider) shadowOf(web).getJavascriptInterface("android_Js");
        assertNotNull("the page's bridge", js);
        // The argument is an empty JSON object, yet the room must be anchor 1001's, so the id
        // comes from the page's state.
        js.toLiveDetailsActivityOnLive("{}");
        // Takes the room intent the bonus activity started, without opening the room.
        Intent room = shadowOf(bonus).getNextStartedActivity();
        assertEquals(FdtyStreamActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("1001", ParamsUtil.getParams(room.getExtras(), LiveParams.class).getAnchorId());
        // The spaces passed around the link must be trimmed before it is copied.
        js.toShareString("  http://127.0.0.1/invite?c=7 ");
        ClipboardManager clip = (ClipboardManager) bonus.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1/invite?c=7", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
