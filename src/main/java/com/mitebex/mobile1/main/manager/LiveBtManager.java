package com.mitebex.mobile1.main.manager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.mitebex.mobile1.base.constant.LiveConstant;
import com.mitebex.mobile1.baselib.data.live.data.entity.BtBalance;
import com.mitebex.mobile1.baselib.data.live.data.entity.BtInfo;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.launcher.entity.LiveRoomParams;
import com.mitebex.mobile1.main.liveroom.vm.LiveBtVM;
import com.mitebex.mobile1.main.liveroom.vm.PCLiveVM;
import com.mitebex.mobile1.main.ui.dialog.LiveBtDialog;
import com.mitebex.mobile1.main.ui.fragment.LiveGsFragment;
import com.player.util.ToastUtils;

import java.util.List;

/**
 * 直播间竞猜条：进房后查本房间的竞猜，有则在标题栏显示主/客两边的赔率，点哪边就弹出对应一边的投注框（side 1 主队，2 客队）。
 * 房间有比赛时标题栏另有竞猜入口，点开/收起竞猜区 btLayout 里的 LiveGsFragment（本场玩法与竞猜记录）。
 */
public class LiveBtManager {

    private FragmentActivity activity;
    private LiveBtVM btVM;
    private LiveRoomParams roomParams;
    private LinearLayout titleLayout;
    private FrameLayout btLayout;
    /**
     * 竞猜入口，房间没有比赛时为 null。
     */
    private TextView gsEntry;
    private Observer<LiveDataResult<List<BtInfo>>> infoObserver;
    private Observer<LiveDataResult<BtBalance>> betObserver;

    public void init(FragmentActivity activity, PCLiveVM liveVM, LiveRoomParams roomParams,
                     LinearLayout titleLayout, FrameLayout btLayout) {
        this.activity = activity;
        this.roomParams = roomParams;
        this.titleLayout = titleLayout;
        this.btLayout = btLayout;
        String matchId = roomParams.getMatchId();
        if (btLayout != null && !TextUtils.isEmpty(matchId) && !"0".equals(matchId)) {
            gsEntry = new TextView(activity);
            gsEntry.setText(LiveConstant.jcLabel);
            gsEntry.setGravity(Gravity.CENTER);
            gsEntry.setOnClickListener(v -> toggleGsPage(matchId));
        }
        btVM = new ViewModelProvider(activity).get(LiveBtVM.class);
        infoObserver = this::onBtInfo;
        btVM.btInfoLiveData.observe(activity, infoObserver);
        betObserver = result -> {
            if (result.isSuccessed()) {
                ToastUtils.show("投注成功");
                btVM.loadBalance();
            } else {
                ToastUtils.show(result.getErrorMsg());
            }
        };
        btVM.betResultLiveData.observe(activity, betObserver);
        btVM.loadBtInfo(roomParams.getRoomId(), roomParams.getAnchorId());
    }

    private void onBtInfo(LiveDataResult<List<BtInfo>> result) {
        if (titleLayout == null) {
            return;
        }
        titleLayout.removeAllViews();
        if (gsEntry != null) {
            titleLayout.addView(gsEntry);
        }
        if (result == null || !result.isSuccessed() || result.getData() == null || result.getData().isEmpty()) {
            titleLayout.setVisibility(gsEntry != null ? View.VISIBLE : View.GONE);
            return;
        }
        BtInfo info = result.getData().get(0);
        titleLayout.addView(sideView(info.getHostTeamName() + " " + info.getLeftOds(), info, 1));
        titleLayout.addView(sideView(info.getGuestTeamName() + " " + info.getRightOds(), info, 2));
        titleLayout.setVisibility(View.VISIBLE);
    }

    private TextView sideView(String text, BtInfo info, int side) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        view.setOnClickListener(v -> new LiveBtDialog()
                .configure(btVM, info, side)
                .setCommitListener((btCoin, chosenSide, clicked) ->
                        btVM.placeBet(roomParams.getRoomId(), chosenSide, btCoin))
                .showDialog(activity.getSupportFragmentManager()));
        return view;
    }

    /**
     * 竞猜区没有竞猜页就放入本场的 LiveGsFragment，已有就收起。
     */
    private void toggleGsPage(String matchId) {
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment page = fm.findFragmentByTag("Live_Gs");
        if (page != null) {
            fm.beginTransaction().remove(page).commit();
            return;
        }
        LiveGsFragment gsFragment = new LiveGsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("match_id", matchId);
        gsFragment.setArguments(bundle);
        fm.beginTransaction().add(btLayout.getId(), gsFragment, "Live_Gs").commit();
    }

    public void release() {
        if (btVM != null) {
            btVM.btInfoLiveData.removeObserver(infoObserver);
            btVM.betResultLiveData.removeObserver(betObserver);
        }
        if (titleLayout != null) {
            titleLayout.removeAllViews();
            titleLayout.setVisibility(View.GONE);
        }
        activity = null;
    }
}
