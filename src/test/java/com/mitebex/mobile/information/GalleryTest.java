/*
 * Checks that tapping a picture in a post opens the gallery at that picture, and that turning the
 * pages walks through the post's pictures. A banner click of relate type 9 opens topic 88, whose
 * reply route serves a post with three picture URLs and no replies. The test taps the second
 * picture and builds the gallery activity from the recorded intent. It then checks the index label
 * before and after turning to the last page, the photo view on that page, and the hidden share
 * button. Only the server is torn down, because this test signs no one in.
 */
package com.mitebex.mobile.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.common.utils.BannerClickManager;
import com.mitebex.mobile1.information.ui.community.view.TopicDetailActivity;
import com.mitebex.mobile1.information.ui.detail.InformationGalleryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import server.StandInServer;

/** A picture in a post opens the gallery at that picture, and the pages turn through the post's pictures. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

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
    public void aPictureInAPostOpensTheGalleryAtThatPicture() {
        FdtyMainActivity main = InfoDriver.openMain();
        // An empty son page (totalCount 0, empty list) leaves the post row as the only content
        // row.
        server.put("news/app/post/reply", "{\"parent\":{\"id\":\"88\",\"nickname\":\"摄影师\",\"content\":\"赛场三张图\",\"reviewStatus\":\"2\","
                + "\"postImgLists\":[\"http://127.0.0.1:9/p1.jpg\",\"http://127.0.0.1:9/p2.jpg\",\"http://127.0.0.1:9/p3.jpg\"]},"
                + "\"son\":{\"pageNum\":1,\"totalPage\":1,\"totalCount\":0,\"list\":[]}}");
        // Relate type "9" with id "88" opens topic 88; the other arguments are left empty.
        BannerClickManager.dispatchClick(main, "9", "", "88", "", "", "");
        // Robolectric records the started intent without launching it, so each page is built by
        // hand from that intent.
        Intent topicIntent = AppDriver.nextStarted(main, 5_000);
        assertNotNull(topicIntent);
        TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class, topicIntent).setup().get();
        RecyclerView list = topic.findViewById(R.id.recyclerView);
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(list).contains("赛场三张图"), 10_000));

        // Child 0 of the list is the post row, which holds the picture grid.
        RecyclerView pictures = list.getChildAt(0).findViewById(R.id.recycle_imgs);
        // Waits for three cells, one per entry in postImgLists.
        assertTrue(AppDriver.runUntil(() -> pictures.getChildCount() == 3, 5_000));
        // Cell 1 is the second picture, so the gallery should open on page index 1.
        assertTrue(pictures.getChildAt(1).performClick());
        Intent next = AppDriver.nextStarted(topic, 5_000);
        assertNotNull("the gallery opens", next);
        assertEquals(InformationGalleryActivity.class.getName(), next.getComponent().getClassName());

        InformationGalleryActivity gallery = Robolectric.buildActivity(InformationGalleryActivity.class, next).setup().get();
        TextView index = gallery.findViewById(R.id.tv_gallery_index);
        // The label is page index plus one over the picture count: index 1 of 3 shows "2/3".
        assertEquals("2/3", index.getText().toString());
        ViewPager pager = gallery.findViewById(R.id.vp_gallery);
        // Item 2 is the third page, so the label should become "3/3".
        pager.setCurrentItem(2);
        assertTrue(AppDriver.runUntil(() -> "3/3".contentEquals(index.getText()), 2_000));

        // Takes the pager's last child as the page now shown; it must contain a photoView.
        View page = pager.getChildAt(pager.getChildCount() - 1);
        assertNotNull(page.findViewById(R.id.photoView));
        assertEquals(View.GONE, gallery.findViewById(R.id.iv_gallery_share).getVisibility());
    }
}
