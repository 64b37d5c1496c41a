/*
 * Covers the live video for viewers while the anchor is offline. It offers recommended anchors or
 * a default page, a line about the next match, and a periodic slide-in card for that match. Online
 * state and the recommendation list come from the ILiveProvider, which is held by weak reference
 * in BaseLiveActivity.liveProviders under the room's live UUID. Status changes and tab changes
 * arrive on event-bus keys that end with the same UUID. Once the view model delivers the next
 * match, periodicRunnable shows the card again every 15 minutes for as long as the hint is not
 * dismissed and the anchor stays offline. The dismissal is stored through SpUtil under
 * "anchorId_matchId", and pending runs are removed in onDestroyView.
 */
package com.mitebex.mobile1.main.liveroom.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.base.ScreenUtils;
import com.mitebex.mobile1.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.mitebex.mobile1.baselib.data.live.data.entity.NextNoticeMatch;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.utils.SubStringUtil;
import com.mitebex.mobile1.baselib.utils.TimeUtils;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.base.LifecycleHandler;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.launcher.LiveLauncher;
import com.mitebex.mobile1.launcher.ParamsUtil;
import com.mitebex.mobile1.launcher.entity.LiveParams;
import com.mitebex.mobile1.launcher.entity.LiveRoomParams;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.liveroom.activity.BaseLiveActivity;
import com.mitebex.mobile1.main.liveroom.activity.FdtyStreamActivity;
import com.mitebex.mobile1.main.liveroom.activity.ILiveProvider;
import com.mitebex.mobile1.main.ui.adapter.LiveRecommendAnchorAdapter;
import com.mitebex.mobile1.main.vm.LiveOfflineVM;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 观众端，主播下线遮罩
 */
@SuppressWarnings("ALL")
public class LiveOfflineFragment extends BaseRefreshFragment {

    private LiveRoomParams params;

    private ViewGroup offlineLayout;

    private ViewGroup recommendLayout;

    private ViewGroup defaultLayout;

    private RecyclerView recyclerView;

    private LiveRecommendAnchorAdapter adapter;

    private LiveOfflineVM viewModel;

    /**
     * Set only from a successful next-match result and used in the hint key, so it stays null
     * until then.
     */
    private String nextMatchId;

    private TextView notHintText;

    private TextView anchorLeaveText;

    private ViewGroup nextMatchDescLayout;

    private FrameLayout nextMatchFrame;

    private ViewGroup nextLiveParentLayout;

    /**
     * Runs periodicRunnable on the main thread. It is created when the fragment is constructed and
     * is tied to its lifecycle through LifecycleHandler.
     */
    private Handler handler = new LifecycleHandler(this);

    /**
     * Defaults to true when the key was never written, and only dismissHint writes false. For
     * example, anchor "a1" and match "m9" give the key "a1_m9".
     */
    private boolean shouldShowHint() {
        return SpUtil.getBoolean(params.getAnchorId() + "_" + nextMatchId, true);
    }

    /**
     * 获取主播推荐列表
     */
    private List<LiveDetailEntityV4.RecommendAnchorBean> getRecommendAnchors() {
        // Returns null when no provider is registered for the UUID or when the weak reference has
        // been cleared. Callers treat null the same as an empty list.
        WeakReference<ILiveProvider> weakReference = BaseLiveActivity.liveProviders.get(params.getLiveUUID());
        if (weakReference != null && weakReference.get() != null) {
            return weakReference.get().getRecommendAnchors();
        }
        return null;
    }

    /**
     * The same view ids exist in both the description layout and the card frame, so each lookup is
     * scoped to its parent. Team names are cut to 7 characters by SubStringUtil only in the
     * compact line, while the card shows the full names and logos. The match time text is parsed
     * to a long and formatted once, and that result is reused for both views.
     */
    private void bindNextMatch(NextNoticeMatch next) {
        TextView tvNextMatch = nextMatchDescLayout.findViewById(R.id.tv_next_match);
        TextView tvNextTime = nextMatchDescLayout.findViewById(R.id.tv_next_time);
        TextView tvSubscribeNextMatch = nextMatchDescLayout.findViewById(R.id.tv_subscribe_match);

        tvNextMatch.setText("下一场直播 : " + next.getTournamentName());
        String nextTime = TimeUtils.formatTime(StringParser.toLong(next.getMatchTime()));
        tvNextTime.setText(nextTime);
        tvSubscribeNextMatch.setText(SubStringUtil.subString(next.getHostTeamName(), 7)
                + " vs " + SubStringUtil.subString(next.getGuestTeamName(), 7));


        TextView tvNextMatchTips = nextMatchFrame.findViewById(R.id.tv_next_match);
        TextView tvNextTimeTips = nextMatchFrame.findViewById(R.id.tv_next_time);
        TextView tvHostTeamName = nextMatchFrame.findViewById(R.id.tv_next_match_host);
        TextView tvGuestTeamName = nextMatchFrame.findViewById(R.id.tv_next_match_guest);
        ImageView ivHostTeamLogo = nextMatchFrame.findViewById(R.id.iv_next_match_host);
        ImageView ivGuestTeamLogo = nextMatchFrame.findViewById(R.id.iv_next_match_guest);

        tvNextMatchTips.setText("下一场直播 丨 " + next.getTournamentName());
        tvNextTimeTips.setText(nextTime);
        tvHostTeamName.setText(next.getHostTeamName());
        tvGuestTeamName.setText(next.getGuestTeamName());

        ImgLoadUtil.loadImageWithoutPlaceholder(mContext, next.getHostTeamLogo(), ivHostTeamLogo);
        ImgLoadUtil.loadImageWithoutPlaceholder(mContext, next.getGuestTeamLogo(), ivGuestTeamLogo);

    }

    /**
     * 检查主播是否在线
     *
     * @return 在线返回 true；否则返回 false
     */
    private boolean isAnchorOnline() {
        // Returns false when no live provider is found, so the offline overlay shows by default.
        WeakReference<ILiveProvider> weakReference = BaseLiveActivity.liveProviders.get(params.getLiveUUID());
        if (weakReference != null && weakReference.get() != null) {
            return weakReference.get().isLive();
        }
        return false;
    }

    /**
     * 推荐Item 点击响应事件
     */
    private void onRecommendItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the tapped anchor from the adapter's data by position and opens that anchor's live
        // room.
        LiveDetailEntityV4.RecommendAnchorBean bean = (LiveDetailEntityV4.RecommendAnchorBean) adapter.getData().get(position);
        String anchorId = bean.getAnchorId();
        LiveLauncher.launch(getActivity(), new LiveParams(anchorId));
    }

    public static LiveOfflineFragment newInstance(LiveRoomParams params) {
        LiveOfflineFragment fragment = new LiveOfflineFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Online hides the whole overlay. Offline shows it and chooses the recommendation list when it
     * has entries, otherwise the default layout. The host activity is cast to FdtyStreamActivity,
     * so this fragment must live in that activity.
     */
    private void onLiveStatusChanged(boolean online) {
        if (!online) {
            offlineLayout.setVisibility(View.VISIBLE);

            List<LiveDetailEntityV4.RecommendAnchorBean> recommendAnchors = getRecommendAnchors();
            if (recommendAnchors != null && !recommendAnchors.isEmpty()) {
                adapter.setNewData(recommendAnchors);
                recommendLayout.setVisibility(View.VISIBLE);
                defaultLayout.setVisibility(View.GONE);
            } else {
                recommendLayout.setVisibility(View.GONE);
                defaultLayout.setVisibility(View.VISIBLE);
            }

            FdtyStreamActivity streamActivity = (FdtyStreamActivity)getActivity();
            streamActivity.executeFocusAnimation(findViewById(R.id.focus_view));

        } else {
            offlineLayout.setVisibility(View.GONE);

        }
    }

    private void dismissHint() {
        // After this write, shouldShowHint returns false for this anchor and match pair, so the
        // card stops coming back.
        SpUtil.putBoolean(params.getAnchorId() + "_" + nextMatchId, false);
    }

    /**
     * While the hint applies and the anchor is offline, it shows the card above an empty recommend
     * area, with the list hidden. It then plays the slide and schedules itself again after 1000 *
     * 60 * 15 = 900000 ms. Otherwise it hides the card, restores the list or the default layout,
     * and does not schedule again, which ends the cycle.
     */
    private final Runnable periodicRunnable = new Runnable() {
        @Override
        public void run() {
            if (shouldShowHint() && !isAnchorOnline()) {
                nextMatchFrame.setVisibility(View.VISIBLE);
                recommendLayout.setVisibility(View.VISIBLE);
                defaultLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                startHintAnimation();

                handler.postDelayed(this, 1000 * 60 * 15);
            } else {
                nextMatchFrame.setVisibility(View.GONE);
                List<LiveDetailEntityV4.RecommendAnchorBean> recommendAnchors = getRecommendAnchors();
                boolean hasRecommend = recommendAnchors != null && !recommendAnchors.isEmpty();
                recommendLayout.setVisibility(hasRecommend ? View.VISIBLE : View.GONE);
                defaultLayout.setVisibility(hasRecommend ? View.GONE : View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);

            }
        }
    };

    /**
     * The card slides in from one screen width to the left in 500 ms, holds for 5000 ms through a
     * 0-to-0 animator, and slides back out in 500 ms, 6 s in all. The frame stays VISIBLE
     * afterwards but sits off screen.
     */
    private void startHintAnimation() {
        int screenWidth = ScreenUtils.getScreenWidth();
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator inAnimator = ObjectAnimator.ofFloat(nextMatchFrame, "translationX",
                -screenWidth, 0);
        inAnimator.setDuration(500);

        ObjectAnimator midAnimator = ObjectAnimator.ofFloat(nextMatchFrame, "translationX",
                0, 0);
        midAnimator.setDuration(5000);

        ObjectAnimator outAnimator = ObjectAnimator.ofFloat(nextMatchFrame, "translationX",
                0, -screenWidth);
        outAnimator.setDuration(500);
        animatorSet.playSequentially(inAnimator, midAnimator, outAnimator);
        animatorSet.start();
    }

    @Override
    protected void bindEvent() {
        // Each status posted for this room's UUID reruns onLiveStatusChanged, which switches the
        // overlay and the recommendations.
        LiveEventBus.get("KEY__LIVE_STATUS__" + params.getLiveUUID(),
                Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean o) {
                onLiveStatusChanged(o);
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> onRecommendItemClick(adapter, view, position));

        viewModel.nextNoticeMatchLiveData.observe(this, new Observer<LiveDataResult<NextNoticeMatch>>() {
            @Override
            public void onChanged(LiveDataResult<NextNoticeMatch> nextNoticeMatchLiveDataResult) {
                // The match id is stored before the card is bound and the runnable posted, because
                // the hint key built in shouldShowHint needs it.
                if (nextNoticeMatchLiveDataResult.isSuccessed() && nextNoticeMatchLiveDataResult.getData() != null) {
                    NextNoticeMatch next = nextNoticeMatchLiveDataResult.getData();
                    nextMatchId = next.getMatchId();
                    bindNextMatch(next);
                    // 下一场已知（提示的键要用它的 matchId）：开始下一场提示
                    handler.post(periodicRunnable);
                    nextMatchDescLayout.setVisibility(View.VISIBLE);
                    anchorLeaveText.setVisibility(View.GONE);
                } else {
                    //没有下一场比赛时展示主播暂时离开
                    anchorLeaveText.setVisibility(View.VISIBLE);
                    nextMatchDescLayout.setVisibility(View.GONE);
                }
            }
        });

        // As a sticky observer, it also receives the last tab value posted before it subscribed.
        // Any tab other than "聊天" uses INVISIBLE, so the layout keeps its space.
        LiveEventBus.get("KEY_LIVE_TAB_CHANGE_EVENT" +params.getLiveUUID(), String.class).observeSticky(this, new Observer<String>() {
            @Override
            public void onChanged(String str) {
                if ("聊天".equals(str)) {
                    nextLiveParentLayout.setVisibility(View.VISIBLE);
                } else {
                    nextLiveParentLayout.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Hides the card right away, records the dismissal, and removes the pending 15-minute run
        // so it does not reappear.
        notHintText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextMatchFrame.setVisibility(View.GONE);
                dismissHint();
                handler.removeCallbacks(periodicRunnable);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.s_b;
    }

    @Override
    protected void initData() {
        // The current online state is applied at once instead of waiting for the first status
        // event on the bus.
        viewModel.loadNextNoticeMatch(params.getAnchorId());
        onLiveStatusChanged(isAnchorOnline());

    }

    @Override
    public void initVM() {
        viewModel = getViewModel(LiveOfflineVM.class);

        // Missing arguments give empty params, so later reads of the anchor id and UUID do not
        // fail on a null params.
        params = ParamsUtil.getParams(getArguments(), LiveRoomParams.class);
        if (params == null) {
            params = new LiveRoomParams();
        }

    }

    @Override
    protected void initView() {
        offlineLayout = findViewById(R.id.layout_offline);
        // The overlay height is set to the video height from params, so the overlay matches the
        // player area.
        ViewGroup.LayoutParams params1 = offlineLayout.getLayoutParams();
        params1.height = params.getVideoHeight();
        offlineLayout.setLayoutParams(params1);

        nextLiveParentLayout = findViewById(R.id.layout_next_live_parent);
        recommendLayout = findViewById(R.id.layout_recommend_offline);
        defaultLayout = findViewById(R.id.layout_default_offline);
        nextMatchFrame = findView(R.id.frame_next_match);
        notHintText = findView(R.id.tv_not_hint);
        anchorLeaveText = findView(R.id.tv_anchor_leave);
        nextMatchDescLayout = findView(R.id.rl_next_match_desc);

        recyclerView = findViewById(R.id.recyclerView);
        // Shows recommended anchors in a single horizontal row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter starts empty and is filled by onLiveStatusChanged when the anchor goes
        // offline.
        adapter = new LiveRecommendAnchorAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the pending run so periodicRunnable does not touch views after they have been
        // destroyed.
        if (null != handler && null != periodicRunnable) {
            handler.removeCallbacks(periodicRunnable);
        }
    }

    @Override
    protected boolean disableDispatchEvent() {
        return false;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}
