/*
 * A bottom-sheet style activity that lists the matches of one league for one sport, lets the user
 * follow or unfollow each match, and can jump to the league's detail page. initView reads the
 * league fields from the intent, takes the match list as JSON from TempDataHolder and builds the
 * adapter that fits sportType. bindEvent wires the follow and unfollow results: each success goes
 * through postCollectEvent, which broadcasts the change, updates the sport's ScoreDataManager and
 * sets the focus flag on every matching row. Tapping a row closes this screen and its related
 * pages after a short delay. onDestroy posts the list back as JSON before clearing it.
 */
package com.mitebex.mobile1.score.ui.match.dialog;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitebex.mobile1.base.utils.launcher.ActivityLauncher;
import com.mitebex.mobile1.base.utils.launcher.entity.MatchLibDetailParams;
import com.mitebex.mobile1.baselib.data.match.FollowedResultBean;
import com.mitebex.mobile1.baselib.utils.ActivityHelper;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.base.BaseActivity;
import com.mitebex.mobile1.common.base.LifecycleHandler;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.JsonUtil;
import com.mitebex.mobile1.common.widget.DialogInterface;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.common.event.MatchCollectEvent;
import com.mitebex.mobile1.score.data.MatchScheduleScoreBean;
import com.mitebex.mobile1.score.ui.detail.vm.MatchDetailVM;
import com.mitebex.mobile1.score.ui.match.manager.BaseballDataManager;
import com.mitebex.mobile1.score.ui.match.manager.BasketballDataManager;
import com.mitebex.mobile1.score.ui.match.manager.FootballDataManager;
import com.mitebex.mobile1.score.ui.match.manager.ScoreDataManager;
import com.mitebex.mobile1.score.ui.match.manager.TennisDataManager;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchEventListResponse;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.baseball.ScoreBaseballAdapter;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.basketball.ScoreBasketballAdapter;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.football.ScoreFootballAdapter;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.tennis.ScoreTennisballAdapter;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.FollowedVM;
import com.mitebex.mobile1.utils.TempDataHolder;
import com.mitebex.mobile1.widget.DividerItemDecoration;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class MatchRelateActivityDialog extends BaseActivity {
    /**
     * Static, so it is shared by every instance of this screen; each child click overwrites it
     * with the row under the tap.
     */
    static MatchScheduleScoreBean clickedMatch;
    /**
     * The rows on screen, filled once in initView; the adapter is built with this list, and
     * emitMatchPositions scans it by index to find the rows to update.
     */
    private List<MultiItemEntity> items = new ArrayList<>();
    private String leagueId;
    private String leagueLogo;
    private String leagueName;
    private int seasonId;
    /**
     * Chooses both the adapter and the data manager: 1 is football, 2 basketball, 3 baseball and 5
     * tennis; any other value leaves adapter null.
     */
    private int sportType;
    private TextView matchNameView;
    private TextView matchDataView;
    private ImageView matchIcon;

    protected FollowedVM followedVM;
    private MatchDetailVM detailVM;
    private BaseMultiItemQuickAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Holds the position-lookup subscriptions made in postCollectEvent; they are disposed in
     * onDestroy.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Runs the delayed close posted by the row-click callback; onDestroy clears its queue.
     */
    protected LifecycleHandler handler = new LifecycleHandler(this);

    /**
     * Refreshes only the visible rows with the "preload" payload when it can, so off-screen rows
     * are not rebound.
     */
    private void refreshVisibleItems() {
        if (layoutManager != null) {
            int firstItemVisible = layoutManager.findFirstVisibleItemPosition();
            int lastItemVisible = layoutManager.findLastVisibleItemPosition();
            // For example, with rows 3 to 8 visible, 6 rows from position 3 are notified; if one
            // row or none is visible (both positions are -1 on an empty list), or the last visible
            // row is 0, the whole list is refreshed instead.
            if (firstItemVisible != lastItemVisible && lastItemVisible != 0) {
                adapter.notifyItemRangeChanged(firstItemVisible, lastItemVisible - firstItemVisible + 1, "preload");
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Uses adapter, matchDataView and both view models, so it must run after initVM and initView
     * have set them.
     */
    @Override
    protected void bindEvent() {
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        // Sport types above 2 (baseball and tennis) hide the league-data link and its arrow, so
        // only football and basketball can open the league page from here.
        if (sportType > 2) {
            matchDataView.setVisibility(View.INVISIBLE);
            findView(R.id.img_arrow).setVisibility(View.INVISIBLE);
        } else {
            matchDataView.setOnClickListener(view -> {
                // Opens the league detail page on tab 1 for this league and season, with the
                // season id passed as a string.
                MatchLibDetailParams params = new MatchLibDetailParams(sportType, leagueId, String.valueOf(seasonId));
                params.setTabIndex(1);
                ActivityLauncher.startMatchLibDetail(this, params);
                // Resets the matching sport's last refresh time to 0 before this screen finishes.
                if (sportType == 1) FootballDataManager.getInstance().setLastRefreshTime(0L);
                else if (sportType == 2) BasketballDataManager.getInstance().setLastRefreshTime(0L);
                else if (sportType == 5) TennisDataManager.getInstance().setLastRefreshTime(0L);
                else if (sportType == 3) BaseballDataManager.getInstance().setLastRefreshTime(0L);
                finish();
            });
        }
        // Follow results: a failure shows a toast and posts an event with focus 0, and a success
        // posts focus 1 for the followed match.
        followedVM.followedResult.observe(this, new LiveDataObserver<FollowedResultBean>() {
            @Override
            public void onError(int code, @Nullable String msg) {
                showToastMsgShort("关注失败");
                postCollectEvent(new MatchCollectEvent(code, 0, sportType));
            }

            @Override
            public void onSuccess(FollowedResultBean bean) {
                // a not-yet-started match more than five minutes away gets the reminder hint
                if (bean.matchStatus == 1 && bean.machtTime - System.currentTimeMillis() > 300000L) {
                    // Only sport types 1 and 2 show the message from a string resource; every
                    // other case shows the fixed success text.
                    if (bean.sportType == 1 || bean.sportType == 2) {
                        ToastUtils.show(getString(R.string.p_b));
                    } else {
                        ToastUtils.show("关注成功");
                    }
                } else {
                    ToastUtils.show("关注成功");
                }
                postCollectEvent(new MatchCollectEvent(bean.matchId, 1, sportType));
            }
        });

        // Unfollow results carry the match id on success and post a focus-0 event; both branches
        // hide the loading dialog.
        followedVM.followStatus.observe(this, new LiveDataObserver<Integer>() {
            @Override
            public void onError(int errorCode, @Nullable String errorMessage) {
                hideDialogLoading();
                showToastMsgShort("取消失败");
            }

            @Override
            public void onSuccess(Integer matchId) {
                hideDialogLoading();
                showToastMsgShort("取消成功");
                postCollectEvent(new MatchCollectEvent(matchId, 0, sportType));
            }
        });


        // A new event list only triggers a repaint of the rows already on screen, and only when
        // the adapter has rows.
        detailVM.eventListData.observe(this, new LiveDataObserver<MatchEventListResponse>() {
            @Override
            public void onError(int code, @Nullable String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(MatchEventListResponse data) {
                if (adapter != null && adapter.getData().size() > 0) {
                    refreshVisibleItems();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_c;
    }

    @Override
    protected void initVM() {
        // Both view models come from getViewModel, and FollowedVM is told its owner before any
        // follow call can be made.
        detailVM = getViewModel(MatchDetailVM.class);
        followedVM = getViewModel(FollowedVM.class);
        followedVM.setOwner(this);
    }

    @Override
    public void initView() {
        // Anchors the activity window to the bottom of the screen at full width, so it looks like
        // a sheet.
        Window win = this.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);
        Intent intent = getIntent();
        leagueId = intent.getStringExtra("leagueId");
        leagueLogo = intent.getStringExtra("leagueLogo");
        leagueName = intent.getStringExtra("leagueName");
        seasonId = intent.getIntExtra("seasonId", 0);
        sportType = intent.getIntExtra("sportType", 0);
        // takeData supplies the match list as JSON; it is parsed into rows and appended to items.
        String data = TempDataHolder.takeData();
        List<MatchScheduleScoreBean> matchItems = JsonUtil.parseList(data, MatchScheduleScoreBean.class);
        items.addAll(matchItems);

        matchNameView = findViewById(R.id.tx_match_name);
        matchIcon = findViewById(R.id.img_match_icon);
        matchNameView.setText(leagueName);
        ImgLoadUtil.loadImageWithMipmapPlaceholder(this, leagueLogo, matchIcon);


        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        matchDataView = findViewById(R.id.tx_match_data);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(createItemDecoration());
        recyclerView.setLayoutManager(layoutManager);
        // Each sport gets its own adapter type, marked as shown in a dialog; sport types outside
        // 1, 2, 3 and 5 leave adapter null, and the next line needs one.
        if (sportType == 1) {
            adapter = new ScoreFootballAdapter(0, items, getContext());
            ((ScoreFootballAdapter) adapter).setShowInDialog(true);
        } else if (sportType == 2) {
            adapter = new ScoreBasketballAdapter(0, items);
            ((ScoreBasketballAdapter) adapter).setShowInDialog(true);
        } else if (sportType == 5) {
            adapter = new ScoreTennisballAdapter(0, items);
            ((ScoreTennisballAdapter) adapter).setShowInDialog(true);
        } else if (sportType == 3) {
            adapter = new ScoreBaseballAdapter(0, items);
            ((ScoreBaseballAdapter) adapter).setShowInDialog(true);
        }
        // A row click closes this activity and its related pages after 500 ms through the
        // lifecycle handler, not at once.
        adapter.setCustomDialogInterface(new DialogInterface() {

            private void finishActivity() {
                MatchRelateActivityDialog.this.finish();
                ActivityHelper.finishRelatedPages();
            }

            @Override
            public void onItemClick(Object object, int which) {
                handler.postDelayed(() -> finishActivity(), 500L);
            }
        });

        recyclerView.setAdapter(adapter);
    }

    /**
     * Posts the JSON of items on the dismiss bus key before the list is cleared and nulled, so
     * listeners get the full list; later calls that read items would fail after this.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LiveEventBus.get("KEY_KEY_MATCH_DIALOG_DISMISS", String.class).post(JsonUtil.toJson(items));
        items.clear();
        items = null;
        // The handler's queue is cleared before the field is nulled, so a pending delayed close
        // does not run on a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * Adds 4 dp transparent gaps above the first row, below the last row and between rows.
     */
    private RecyclerView.ItemDecoration createItemDecoration() {
        return (new DividerItemDecoration(AppUtils.getColor(R.color.transparent), DisplayUtil.dipToPx(4F), 0, 0, 0)).setShowFirstDivider(true).setShowLastDivider(true).setShowInnerDivider(true);
    }

    /**
     * The event goes out on the bus and into ScoreDataManager first; the on-screen rows are then
     * updated one by one as their positions are emitted.
     */
    private void postCollectEvent(MatchCollectEvent event) {
        LiveEventBus.get("KEY_MatchCollectEvent").post(event);
        ScoreDataManager.getInstance(sportType).updateFocus(event.getMatchId(), event.getFocus());
        // Both the scan and the update run on the main thread, the same thread that touches the
        // adapter.
        disposables.add(findMatchPositions(event.getMatchId()).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(position -> {
            this.updateItemFocus(event, position);
        }));
    }

    /**
     * Any child click stores its row in clickedMatch, but only the star icon acts on it.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        clickedMatch = (MatchScheduleScoreBean) adapter.getItem(position);
        if (view.getId() == R.id.hisfrStarIv) {
            if (LoginManager.getUserInfo() == null) {
                // A user who is not logged in goes to the login screen, with request code 3003
                // when the match is not followed and 3004 when it is.
                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(this, clickedMatch.getMatch().focus == 0 ? 3003 : 3004);
            } else if (clickedMatch.getMatch().focus == 0) {
                followedVM.followMatch(clickedMatch.getMatch().matchId, sportType, String.valueOf(clickedMatch.getMatch().leagueId), clickedMatch.getMatch().getMatchTime(), clickedMatch.getMatch().getStatus());
            } else {
                followedVM.unfollowMatch(clickedMatch.getMatch().matchId, sportType);
            }

        }
    }

    /**
     * Changes the row only when the item at that position exists and still has the event's match
     * id, so a stale or out-of-range position leaves the list untouched.
     */
    private void updateItemFocus(MatchCollectEvent event, Integer position) throws Exception {
        MatchScheduleScoreBean msc = (MatchScheduleScoreBean) adapter.getItem(position);
        if (msc != null && msc.getMatch().getMatchId() == event.getMatchId()) {
            msc.getMatch().focus = event.getFocus();
            adapter.notifyItemChanged(position);
        }

    }


    /**
     * Emits each index whose match id matches, then -1; for example, match 42 at rows 2 and 7
     * gives 2, 7 and -1, and each value reaches updateItemFocus.
     */
    private void emitMatchPositions(int matchId, ObservableEmitter emitter) throws Exception {
        for (int i = 0; i < this.items.size(); ++i) {
            if (((MatchScheduleScoreBean) this.items.get(i)).getMatch().matchId == matchId) {
                emitter.onNext(i);
            }
        }

        emitter.onNext(-1);
    }

    /**
     * Wraps the scan in an Observable, so it runs when postCollectEvent subscribes.
     */
    private Observable<Integer> findMatchPositions(int matchId) {
        return Observable.create((e) -> {
            this.emitMatchPositions(matchId, e);
        });
    }
}
