/*
 * Checks that the Live tab's ad banners route by relateType. The test puts two banners on the
 * server, plus the register-money activity that lets the list show. It waits for the banner
 * RecyclerView to bind both items, then clicks each in turn. AppDriver.nextStarted returns each
 * Intent the main activity started, and the test inspects it for the target class and its extras.
 * The clicks must follow the bind wait, because view holders exist only once a layout pass has
 * run.
 */
package com.mitebex.mobile.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.baselib.web.WebActivity;
import com.mitebex.mobile1.main.home.fragment.AnchorHomeFragment;
import com.mitebex.mobile1.main.liveroom.activity.FdtyStreamActivity;
import com.mitebex.mobile1.launcher.ParamsUtil;
import com.mitebex.mobile1.launcher.entity.LiveParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import server.StandInServer;

/** The Live tab's ad banners route by their kind: an H5 link to the in-app web page, a live link to the room. */
@RunWith(RobolectricTestRunner.class)
public class BannerClickTest {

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
    public void anH5BannerOpensTheWebPageAndALiveBannerTheRoom() {
        // Position 0 is relateType 5 with an http link on this server's port, expected to open
        // WebActivity. Position 1 is relateType 8 whose link is the anchor id 8801, expected to
        // open the live room.
        server.put("live-product/app/v1/getBanners", "["
                + "{\"title\":\"世界杯竞猜\",\"img\":\"\",\"link\":\"http://127.0.0.1:" + server.port() + "/h5/guess\","
                + "\"relateType\":\"5\",\"redirectType\":\"1\",\"transit\":\"0\"},"
                + "{\"title\":\"主播开播\",\"img\":\"\",\"link\":\"8801\",\"relateType\":\"8\",\"transit\":\"0\"}]");
        // the banner list shows on the 全部 tab once the register-money activity has given its cash amount
        server.put("live-product/app/v1/getRegisterMoneyActivities", "{\"show\":false,\"cashAdds\":\"8.8\"}");
        FdtyMainActivity main = AppDriver.startToMain();
        RecyclerView[] ads = new RecyclerView[1];
        assertTrue("ad banners shown", AppDriver.runUntil(() -> {
            Fragment f = AppDriver.visibleFragment(main);
            if (!(f instanceof AnchorHomeFragment)) {
                return false;
            }
            ads[0] = f.getView().findViewById(R.id.rv_advertising);
            // RecyclerView creates and binds child views only during layout, so each poll forces a
            // 1080×1920 pass before counting children. A count of 2 means both banners are bound.
            ads[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            ads[0].layout(0, 0, 1080, 1920);
            return ads[0].getVisibility() == View.VISIBLE && ads[0].getChildCount() == 2;
        }, 15_000));

        // findViewHolderForAdapterPosition depends on the forced layout above; without it the
        // holder would be null.
        assertTrue(ads[0].findViewHolderForAdapterPosition(0).itemView.performClick());
        Intent web = AppDriver.nextStarted(main, 2_000);
        assertNotNull(web);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The URL reaches WebActivity unchanged, and the page title is the banner's own title.
        assertEquals("http://127.0.0.1:" + server.port() + "/h5/guess", web.getStringExtra("KEY_WEB_URL"));
        assertEquals("世界杯竞猜", web.getStringExtra("KEY_WEB_TITLE"));

        assertTrue(ads[0].findViewHolderForAdapterPosition(1).itemView.performClick());
        Intent live = AppDriver.nextStarted(main, 2_000);
        assertNotNull(live);
        assertEquals(FdtyStreamActivity.class.getName(), live.getComponent().getClassName());
        // The room's parameters travel as a serialized LiveParams under ParamsUtil.KEY_PARAMS, and
        // its anchor id is the banner's link.
        assertEquals("8801", ((LiveParams) live.getSerializableExtra(ParamsUtil.KEY_PARAMS)).getAnchorId());
    }
}
