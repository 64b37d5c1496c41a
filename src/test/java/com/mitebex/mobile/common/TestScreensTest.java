/*
 * Opens four standalone screens directly with Robolectric, with no server or main screen, and
 * checks that each responds. The QR result page finishes on rescan, and the navigation screen
 * finishes from its toolbar's back arrow. Both test player screens must hold an .mp4 address, and
 * the second must already be playing once setup is done.
 */
package com.mitebex.mobile.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.dueeeke.videoplayer.player.DKVideoView;
import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.test.TestPlayerActivity;
import com.mitebex.mobile1.baselib.base.activity.BaseNavJavaActivity;
import com.mitebex.mobile1.information.ui.home.view.DKVedioTestActivity;
import com.mitebex.mobile1.main.ui.activity.QrCodeResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The QR result page, the bare navigation screen and the developer test player screens: they open and work. */
@RunWith(RobolectricTestRunner.class)
public class TestScreensTest {

    @Test
    public void theQrResultPageClosesOnRescan() {
        QrCodeResultActivity page = Robolectric.buildActivity(QrCodeResultActivity.class).setup().get();
        assertTrue(page.findViewById(R.id.btn_qr_code_rescan).performClick());
        assertTrue(page.isFinishing());
    }

    @Test
    public void theNavigationScreenClosesOnItsBackArrow() {
        BaseNavJavaActivity page = Robolectric.buildActivity(BaseNavJavaActivity.class).setup().get();
        Toolbar toolbar = page.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getNavigationIcon());
        // The back arrow is an ImageButton inside the toolbar; the always-true filter takes the
        // first one found.
        assertTrue(AppDriver.find(toolbar, ImageButton.class, b -> true).performClick());
        assertTrue(page.isFinishing());
    }

    @Test
    public void theTestPlayersTakeTheirVideos() {
        TestPlayerActivity vod = Robolectric.buildActivity(TestPlayerActivity.class).setup().get();
        DKVideoView player = vod.findViewById(R.id.player);
        assertNotNull(player);
        // Only the .mp4 ending of the player's address is checked.
        assertTrue(player.getmUrl().endsWith(".mp4"));

        DKVedioTestActivity dk = Robolectric.buildActivity(DKVedioTestActivity.class).setup().get();
        DKVideoView video = dk.findViewById(R.id.videoplayer);
        assertTrue(video.getmUrl().endsWith(".mp4"));
        // setup runs the activity through resume, after which this player must report
        // STATE_PLAYING.
        assertEquals(DKVideoView.STATE_PLAYING, video.getCurrentPlayState());
    }
}
