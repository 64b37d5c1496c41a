/*
 * Robolectric tests of publishing a tip, reached from the tips tab's 发布 through the match picker.
 * openMatchPicker signs the user in, follows the intent the main screen starts and waits until the
 * picker's MaterialMatchSelectVM holds the user's expert data. Each test first sets
 * getPersonalInfo's isProphecyAuthor answer, which decides where iv_publish leads. follow then
 * builds each started activity from the recorded intent, since Robolectric does not launch
 * activities by itself. The expert test ends by reading the publish request the server recorded.
 */
package com.mitebex.mobile.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.material.model.vm.MaterialMatchSelectVM;
import com.mitebex.mobile1.material.view.ui.activity.MaterialAuthActivity;
import com.mitebex.mobile1.material.view.ui.activity.MaterialMatchSelectActivity;
import com.mitebex.mobile1.material.view.ui.activity.MaterialPublishActivityNew;
import com.mitebex.mobile1.material.view.ui.activity.PubSuccessActivity;
import com.mitebex.mobile1.material.view.ui.adapter.MaterialMatchSelectAdapter;
import com.mitebex.mobile1.material.view.ui.home.MaterialHomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.time.Duration;

import server.StandInServer;

/** Publishing a tip from the tips tab; a user who is no expert yet is sent to certification. */
@RunWith(RobolectricTestRunner.class)
public class PublishTipTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
        // One match, 9001 (红队 against 蓝队) with an empty ods list, is the row the expert test
        // selects.
        server.put("news/app/material/getSelectMatchList3", "{\"totalPage\":1,\"list\":[{\"matchId\":\"9001\",\"sportType\":1,"
                + "\"matchTime\":1765000000000,\"leagueName\":\"示例联赛\",\"hostTeamName\":\"红队\",\"guestTeamName\":\"蓝队\","
                + "\"hostTeamRank\":\"3\",\"guestTeamRank\":\"7\",\"ods\":[]}]}");
    }

    @After
    public void stopServer() {
        // Undoes the sign-in made in openMatchPicker so later tests start signed out.
        LoginManager.logout();
        server.stop();
    }

    /** Signed in, main screen → 有料 → 发布: the match picker. */
    private MaterialMatchSelectActivity openMatchPicker() {
        FdtyMainActivity main = AppDriver.startToMain();
        LoginManager.setUserInfo(new Gson().fromJson("{\"uid\":7001,\"nickName\":\"测试用户\",\"token\":\"t1\"}", UserInfo.class));
        // openTipsTab returns once the tips home shows the text 发布, so the click below finds it.
        MaterialHomeFragment home = TipsMain.openTipsTab(main, "发布");
        assertTrue(AppDriver.clickText(home.getView(), "发布"));
        // nextStarted gives the intent main started within 10 seconds, or null. The test checks
        // its target and then builds the picker from that intent itself.
        Intent next = AppDriver.nextStarted(main, 10_000);
        assertNotNull(next);
        assertEquals(MaterialMatchSelectActivity.class.getName(), next.getComponent().getClassName());
        MaterialMatchSelectActivity picker = Robolectric.buildActivity(MaterialMatchSelectActivity.class, next).setup().get();
        // the user's expert state is known before 发布 is tapped
        MaterialMatchSelectVM vm = new ViewModelProvider(picker).get(MaterialMatchSelectVM.class);
        // Waits until materialUserData holds a value. After this, an iv_publish tap acts on a
        // loaded expert state rather than racing the request.
        assertTrue(AppDriver.runUntil(() -> vm.materialUserData.getValue() != null, 10_000));
        return picker;
    }

    /**
     * Shared step: the next intent from the given activity must target the given class. That
     * activity is then built and set up from the same intent, extras included.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = AppDriver.nextStarted(from, 10_000);
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void aUserWhoIsNoExpertIsSentToCertification() {
        // isProphecyAuthor 0 marks the user as not an expert, so publishing is expected to lead to
        // certification.
        server.put("news/app/personal/getPersonalInfo", "{\"isProphecyAuthor\":0}");
        MaterialMatchSelectActivity picker = openMatchPicker();
        // Tapping iv_publish with a non-expert state starts MaterialAuthActivity, whose page must
        // show 专家认证.
        picker.findViewById(R.id.iv_publish).performClick();
        MaterialAuthActivity auth = follow(picker, MaterialAuthActivity.class);
        assertTrue(AppDriver.texts(auth.getWindow().getDecorView()).contains("专家认证"));
    }

    @Test
    public void anExpertPublishesATipOnAPickedMatch() {
        // isProphecyAuthor 1 lets iv_publish switch the picker into publish mode instead of
        // leaving for certification.
        server.put("news/app/personal/getPersonalInfo", "{\"isProphecyAuthor\":1}");
        // The match info carries the same match 9001, league and teams. These feed the form header
        // checked later.
        server.put("news/app/material/getMaterialPublishMatchInfo", "{\"playType\":\"1\",\"ods\":[{}],\"match\":{\"matchId\":\"9001\","
                + "\"sportType\":\"1\",\"leagueId\":\"11\",\"leagueName\":\"示例联赛\",\"hostTeamName\":\"红队\",\"guestTeamName\":\"蓝队\","
                + "\"matchTime\":\"1765000000000\",\"status\":\"1\"}}");
        // The rule answer offers two 球钻 prices, 18 and 28. Both show in the price row, and 18 is
        // tapped later.
        server.put("news/app/material/getMaterialPublishRule", "{\"qzLimit\":\"100\",\"qpLimit\":\"50\",\"qzList\":[{\"price\":\"18\"},{\"price\":\"28\"}]}");
        // The publish route answers with the JSON string "3201". A success answer is enough to
        // move on to PubSuccessActivity.
        server.put("news/app/material/postMaterialPublish", "\"3201\"");
        MaterialMatchSelectActivity picker = openMatchPicker();
        View page = picker.getWindow().getDecorView();
        // Waits for the picker's list to show the match before entering publish mode.
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(page).contains("红队"), 10_000));

        // publish mode: pick the match, then 发布有料 1场
        picker.findViewById(R.id.iv_publish).performClick();
        AppDriver.advance(Duration.ofMillis(100)); // the rows are laid out again in publish mode
        // Picks the list whose adapter is MaterialMatchSelectAdapter. The isShown filter skips any
        // hidden list with the same adapter.
        RecyclerView list = TipsMain.viewsOf(page, RecyclerView.class).stream()
                .filter(r -> r.getAdapter() instanceof MaterialMatchSelectAdapter && r.isShown()).findFirst().get();
        // Selects the first row. The bottom button then counts one chosen match, as 发布有料 1场.
        list.getChildAt(0).findViewById(R.id.iv_selected).performClick();
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(page).contains("发布有料 1场"), 10_000));
        assertTrue(TipsMain.tapText(page, "发布有料 1场"));

        // Tapping 发布有料 1场 starts the publish form for the chosen match.
        MaterialPublishActivityNew publish = follow(picker, MaterialPublishActivityNew.class);
        View form = publish.getWindow().getDecorView();
        // The form's header joins league and teams with two spaces and "vs". It appears once the
        // match-info answer is in.
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(form).contains("示例联赛  红队 vs 蓝队"), 10_000));
        // The first EditText in layout order is the title field. Its text must appear in the
        // published body.
        EditText title = TipsMain.viewsOf(form, EditText.class).get(0);
        title.setText("红队主场不败");
        // the 球钻 price the user taps goes out with the tip
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(form).contains("球钻 | 不中返 | 球票 | 18 | 28"), 10_000));
        // each mode's tip says what it does: 球钻 is a paid view, 不中返 refunds on a miss
        TextView tip = publish.findViewById(R.id.tv_tip);
        // The default mode's hint says tips are paid views. The failing message shows the actual
        // hint text.
        assertTrue(tip.getText().toString(), tip.getText().toString().contains("球钻查看"));
        // Switching to 不中返 must change the same tv_tip view to the refund wording.
        assertTrue(TipsMain.tapText(form, "不中返"));
        assertTrue(tip.getText().toString(), tip.getText().toString().contains("不中可退还球钻"));
        // Returns to 球钻 before choosing a price. The published body is checked for payType "2"
        // with this mode chosen last.
        assertTrue(TipsMain.tapText(form, "球钻"));
        AppDriver.advance(Duration.ofMillis(100)); // the cleared price rows are laid out again
        // Taps the first 球钻 price, 18, which must go out as the string "18".
        assertTrue(TipsMain.tapText(form, "18"));
        assertTrue(AppDriver.clickText(form, "发布"));
        // A successful publish leads to PubSuccessActivity, started from the form.
        PubSuccessActivity done = follow(publish, PubSuccessActivity.class);
        assertNotNull(done);
        // The recorded publish body must carry the typed title, match 9001, the price and the pay
        // type, each as a JSON string value.
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("news/app/material/postMaterialPublish")
                && r.body.contains("红队主场不败") && r.body.contains("\"matchId\":\"9001\"")
                && r.body.contains("\"price\":\"18\"") && r.body.contains("\"payType\":\"2\"")));
    }
}
