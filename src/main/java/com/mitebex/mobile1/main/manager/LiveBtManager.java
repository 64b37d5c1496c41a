package com.mitebex.mobile1.main.manager;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.mitebex.mobile1.baselib.data.live.data.entity.BtBalance;
import com.mitebex.mobile1.baselib.data.live.data.entity.BtInfo;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.launcher.entity.LiveRoomParams;
import com.mitebex.mobile1.main.liveroom.vm.LiveBtVM;
import com.mitebex.mobile1.main.liveroom.vm.PCLiveVM;
import com.mitebex.mobile1.main.ui.dialog.LiveBtDialog;
import com.player.util.ToastUtils;

import java.util.List;

/**
 * 直播间竞猜条：进房后查本房间的竞猜，有则在标题栏显示主/客两边的赔率，点哪边就弹出对应一边的投注框（side 1 主队，2 客队）。
 */
public class LiveBtManager {

    private FragmentActivity activity;
    private LiveBtVM btVM;
    private LiveRoomParams roomParams;
    private LinearLayout titleLayout;
    private Observer<LiveDataResult<List<BtInfo>>> infoObserver;
    private Observer<LiveDataResult<BtBalance>> betObserver;

    public void init(FragmentActivity activity, PCLiveVM liveVM, LiveRoomParams roomParams,
                     LinearLayout titleLayout, FrameLayout btLayout) {
        this.activity = activity;
        this.roomParams = roomParams;
        this.titleLayout = titleLayout;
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
        if (result == null || !result.isSuccessed() || result.getData() == null || result.getData().isEmpty()) {
            titleLayout.setVisibility(View.GONE);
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
