/*
 * An activity laid out as a full-width bottom sheet that lists the related matches of one league
 * and lets the user open a match or toggle whether it is followed. The list arrives as JSON
 * through TempDataHolder, and the league arrives as the "matchInfo" Intent extra. initVM gets the
 * view models, initView sets up the window and the adapter, initData shows the league name, and
 * bindEvent wires the clicks and observers; bindEvent uses adapter and commonMatchVM, so both have
 * to exist before it runs. Follow results come back through CommonMatchVM LiveData and update the
 * matching row. On destroy the list is posted as JSON on the event bus.
 */
package com.mitebex.mobile1.match.ui.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.baselib.data.MatchItem;
import com.mitebex.mobile1.common.base.BaseActivity;
import com.mitebex.mobile1.common.data.bean.MatchInfo;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.JsonUtil;
import com.mitebex.mobile1.common.vm.CommonMatchVM;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.ui.activity.CsDetailESportsActivity;
import com.mitebex.mobile1.match.ui.activity.DotaDetailESportsActivity;
import com.mitebex.mobile1.match.ui.activity.KogDetailESportsActivity;
import com.mitebex.mobile1.match.ui.activity.LolDetailESportsActivity;
import com.mitebex.mobile1.match.ui.adapter.MatchListRcvAdapter;
import com.mitebex.mobile1.match.vm.MatchListVM;
import com.mitebex.mobile1.utils.TempDataHolder;
import com.mitebex.mobile1.utils.ViewUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ESportMatchRelateActivityDialog extends BaseActivity {

    private MatchListVM matchListVM;//赛事信息
    private CommonMatchVM commonMatchVM; //共用的接口
    private MatchListRcvAdapter adapter;//赛事的适配器
    private List<MatchItem> matchItems = new ArrayList<>();//赛事的集合
    private ImageView matchIconView;//赛事的图标
    private TextView leagueNameView;//赛事的名称
    /**
     * Read from the Intent in initView; when it is absent, initData leaves the league name empty.
     */
    private MatchInfo matchInfo;
    private String tournamentLogo;//赛事的logo

    @Override
    protected void bindEvent() {
        //列表数据回调
        adapter.setOnItemClickListener((adapter1, view, position) -> onItemClick(adapter1, view, position));
        //关注回调
        adapter.setOnItemChildClickListener((adapter1, view, position) -> onItemChildClick(adapter1, view, position));

        // Success handler for the follow request: the payload is used as the match id of the row
        // to mark as followed.
        commonMatchVM.pointsResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int code, @Nullable String msg) {
               ToastUtils.show("收藏失败");
            }

            @Override
            public void onSuccess(String data) {
                ToastUtils.show("收藏成功");
                updateFollowState(data, true);
            }
        });

        // Same flow for the unfollow request: on success the row with the returned id is marked as
        // not followed.
        commonMatchVM.sizeResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int code, @Nullable String msg) {
               ToastUtils.show("取消失败");
            }

            @Override
            public void onSuccess(String data) {
                showToastMsgShort("取消成功");
                updateFollowState(data, false);
            }
        });
    }

    /**
     * Scans the adapter's rows for the first one whose match id equals matchId, sets hasFollow to
     * 1 or 0 and stops. If matchId is empty or no row matches, position stays -1 and no follow
     * flag changes. A true value is posted on MATCH_COLLECTION_ADD_CHANGE in every case.
     */
    private void updateFollowState(String matchId, boolean followState) {
        if (adapter == null) {
            return;
        }
        List<MatchItem> itemList = adapter.getData();
        int position = -1;
        for (int i = 0, size = itemList.size(); i < size; i++) {
            MatchItem item = itemList.get(i);
            // The emptiness check runs on each iteration, so an empty id skips every row.
            if (TextUtils.isEmpty(matchId)) {
                continue;
            }
            if (matchId.equals(item.getMatchId())) {
                item.setHasFollow(followState ? 1 : 0);
                position = i;
                break;
            }
        }

        adapter.notifyItemChanged(position);

        LiveEventBus.get("MATCH_COLLECTION_ADD_CHANGE", Boolean.class).post(true);

    }

    @Override
    public int getLayoutId() {
        return R.layout.h_c;
    }

    @Override
    public void initData() {
        if (matchInfo == null) {
            return;
        }
        if (leagueNameView != null) {
            // Concatenating with "" turns a null league name into the text "null" rather than
            // failing.
            leagueNameView.setText("" + matchInfo.getLeagueName());
        }
    }

    @Override
    protected void initVM() {
        matchListVM = getViewModel(MatchListVM.class);
        commonMatchVM = getViewModel(CommonMatchVM.class);
    }

    @Override
    public void initView() {
        // Anchors the window to the bottom at full width, so this activity shows as a bottom
        // sheet.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        matchInfo = getIntent().getParcelableExtra("matchInfo");

        // Replaces the initial empty list with the parsed JSON; the adapter and onDestroy both use
        // this list.
        matchItems = JsonUtil.parseList(TempDataHolder.takeData(), MatchItem.class);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.tx_match_data).setVisibility(View.GONE);
        findViewById(R.id.img_arrow).setVisibility(View.GONE);
        leagueNameView = findViewById(R.id.tx_match_name);
        matchIconView = findViewById(R.id.img_match_icon);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MatchListRcvAdapter(this);
        adapter.setUseTimeHeader(true);
        adapter.addData(matchItems);
        recyclerView.setAdapter(adapter);

       // The logo comes from the first match. When there are no matches or that logo is empty, it
       // falls back to matchInfo's tournament logo.
       if (matchItems!=null&& matchItems.size()>0)
       { tournamentLogo = matchItems.get(0).getTournamentLogo();
       }
        if (TextUtils.isEmpty(tournamentLogo)) {
            tournamentLogo = matchInfo.getTournamentLogo();
        }
        ImgLoadUtil.loadImageWithOiPlaceholder(this, tournamentLogo, matchIconView);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Items are read from the clicked adapter's own data, so position indexes the same list
        // the user sees.
        MatchItem item = (MatchItem) adapter.getData().get(position);
        //分组标题项不可点击
        if (item.getItemType() == 2) return;
        // finish() only schedules destruction, so this activity can still launch the detail screen
        // on the next line.
        finish();
        openMatchDetail(item.getMatchId(), item.getMatchType());
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on the star view are handled. hasFollow 0 sends requestPoints (follow), and
        // any other value sends requestSize (unfollow). The outcome arrives through the observers
        // set up in bindEvent.
        MatchItem item = (MatchItem) adapter.getItem(position);
        int id = view.getId();
        if (id == R.id.hisfrStarIv) {
            if (item.getHasFollow() == 0) {
                commonMatchVM.requestPoints(item.getMatchType(), item.getMatchId());
            } else {
                commonMatchVM.requestSize(item.getMatchType(), item.getMatchId());
            }
        }
    }

    /**
     * 打开比赛详情
     */
    private void openMatchDetail(String matchId, int matchType) {
        if (ViewUtil.isFastClick()) return;

        // Four MatchEnum codes each open their own detail activity with the match id; any other
        // type opens nothing.
        if (matchType == MatchEnum.CS.code) { //CS
            CsDetailESportsActivity.launchMatch(this, matchId);
        } else if (matchType == MatchEnum.DOTA.code) {
            DotaDetailESportsActivity.launchMatch(this, matchId);
        } else if (matchType == MatchEnum.KOG.code) {
            KogDetailESportsActivity.start(this, matchId);
        }  else if (matchType == MatchEnum.LOL.code) {
            LolDetailESportsActivity.start(this, matchId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list is serialized and posted before it is cleared below, because clearing first
        // would post an empty array.
        LiveEventBus.get("KEY_KEY_MATCH_DIALOG_DISMISS",String.class).post(JsonUtil.toJson(matchItems));
        //销毁数据
        matchItems.clear();
        matchItems = null;
    }
}
