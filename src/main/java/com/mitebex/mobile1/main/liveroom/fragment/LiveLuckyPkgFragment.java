/*
 * Puts the lucky package button over the video, drives it through a LuckyPkgManager and shows
 * claim results in a LuckyPkgResultDialog. initVM supplies the room params. initView builds the
 * button, the dialog and the manager and asks for the first status. bindEvent then wires the
 * button and six LiveEventBus channels, each suffixed with the room's live UUID so separate rooms
 * stay apart. The manager reports back through the listener field, which updates the button's
 * countdown and red dot. While the package is open, a touch-down outside every registered detail
 * view closes it.
 */
package com.mitebex.mobile1.main.liveroom.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.mitebex.mobile1.baselib.data.Gift;
import com.mitebex.mobile1.baselib.data.live.data.entity.LuckyPkgParams;
import com.mitebex.mobile1.baselib.data.live.data.entity.LuckyPkgResult;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.launcher.ParamsUtil;
import com.mitebex.mobile1.launcher.entity.LiveRoomParams;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.manager.LuckyPkgManager;
import com.mitebex.mobile1.main.vm.LiveLuckyPkgVM;
import com.mitebex.mobile1.main.widget.LuckyPkgButton;
import com.mitebex.mobile1.main.widget.LuckyPkgResultDialog;
import com.mitebex.mobile1.main.widget.ScreenChangeMangerContainer;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播中的红包
 */
public class LiveLuckyPkgFragment extends BaseRefreshFragment {

    private LuckyPkgManager luckyPkgManager;
    private ScreenChangeMangerContainer container;
    private LuckyPkgButton luckyPkgButton;
    private LuckyPkgResultDialog resultDialog;
    private LiveLuckyPkgVM viewModel;
    private LiveRoomParams roomParams;
    /**
     * Views whose area must not close an opened package. They are held weakly, and entries whose
     * view has been collected are skipped.
     */
    protected List<WeakReference<View>> detailViews = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.s_c;
    }

    /**
     * Uses luckyPkgButton and roomParams, so initView and initVM must already have run.
     */
    @Override
    protected void bindEvent() {
        //红包点击事件
        luckyPkgButton.setOnViewClickListener(new LuckyPkgButton.OnViewClickListener() {
            @Override
            public void onClick(View view) {
                // Opens only when not already open, so repeated taps do nothing extra.
                if (luckyPkgManager != null && !luckyPkgManager.isOpened()) {
                    luckyPkgManager.open();
                }
            }
        });

        //监听横竖屏幕切换
        LiveEventBus.get("KEY_LIVE_PLAYER_ORIENTATION_CHANGE__" + this.roomParams.getLiveUUID(), Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isFullScreen) {
                // One orientation flag goes to the container, the manager and the dialog; the
                // dialog turns compact in full screen.
                if (container != null) {
                    container.setFullScreen(isFullScreen);
                }

                if (luckyPkgManager != null) {
                    luckyPkgManager.onOrientationChanged(isFullScreen);
                }

                if (resultDialog != null) {
                    resultDialog.setCompact(isFullScreen);
                }
            }
        });

        //赠送礼物之后，刷新红包状态
        LiveEventBus.get("KEY_LIVE_SEND_LUCKY_PKG_" + this.roomParams.getLiveUUID(), Gift.class).observe(this, new Observer<Gift>() {
            @Override
            public void onChanged(Gift gift) {
                // After a gift is sent, the manager re-queries the package status.
                if (luckyPkgManager != null) {
                    luckyPkgManager.refreshStatus();
                }
            }
        });

        //点击红包事件
        LiveEventBus.get("KEY_ON_LUCKY_PACKAGE_CLICK_EVENT__" + this.roomParams.getLiveUUID(), Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean clicked) {
                // The same open-once rule applies when the click arrives over the bus instead of
                // from the button.
                if (luckyPkgManager != null && !luckyPkgManager.isOpened()) {
                    luckyPkgManager.open();
                }
            }
        });

        //外部点击事件
        LiveEventBus.get("KEY_LIVE_TOUCH_ACTION_DOWN_" + this.roomParams.getLiveUUID(), MotionEvent.class).observe(this, new Observer<MotionEvent>() {
            @Override
            public void onChanged(MotionEvent motionEvent) {
                // Only ACTION_DOWN counts; a null event or any other action is ignored.
                if (motionEvent == null || motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
                    return;
                }

                //红包被打开
                if (luckyPkgManager != null && luckyPkgManager.isOpened()) {
                    //点击详情页，跳过！
                    for (WeakReference<View> detailView : detailViews) {
                        // Empty references and collected views are skipped.
                        if (detailView == null || detailView.get() == null) {
                            continue;
                        }
                        final View view = detailView.get();
                        //当前视图的位置
                        int[] location = new int[]{0, 0};
                        view.getLocationInWindow(location);
                        //坐标转换
                        int left = location[0];
                        // The view's window position plus its size gives its bounds. For example,
                        // a view at (100, 200) sized 300 × 400 spans x 100–400 and y 200–600, so a
                        // touch at (250, 300) falls inside and returns without closing.
                        int top = location[1];
                        int down = top + view.getHeight();
                        int right = left + view.getWidth();
                        // The comparisons are strict, so a touch exactly on an edge counts as
                        // outside.
                        if (motionEvent.getX() > left
                                && motionEvent.getX() < right
                                && motionEvent.getY() > top
                                && motionEvent.getY() < down) {
                            return;
                        }
                    }
                    // Reached only when no registered detail view contains the touch.
                    luckyPkgManager.close();
                }
            }
        });

        //某一个View加入到弹层里面
        LiveEventBus.get("KEY_LIVE_DETAIL_FILTER_VIEW_" + this.roomParams.getLiveUUID(), View.class).observeSticky(this, new Observer<View>() {
            // observeSticky also delivers the last view posted before this observer was
            // registered, so views announced early are still included.
            @Override
            public void onChanged(View view) {
                addDetailView(view);
            }
        });

        //领取红包结果
        LiveEventBus.get("KEY_LIVE_RECEIVER_LUCKY_PKG__" + this.roomParams.getLiveUUID(), LuckyPkgResult.class).observe(this, new Observer<LuckyPkgResult>() {
            @Override
            public void onChanged(LuckyPkgResult luckyPkgResult) {
                // Shows the received state and the getQz value only when both the dialog and the
                // result exist.
                if (resultDialog != null && luckyPkgResult != null) {
                    resultDialog.showResult(luckyPkgResult.isReceiver(), luckyPkgResult.getQz());
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The button itself is registered, so tapping it while the package is open never closes
        // it.
        addDetailView(luckyPkgButton);
    }

    @Override
    public void initVM() {
        this.viewModel = getViewModel(LiveLuckyPkgVM.class);
        //获取传递过来的参数
        this.roomParams = ParamsUtil.getParams(getArguments(), LiveRoomParams.class);
        if (this.roomParams == null) {
            this.roomParams = new LiveRoomParams();
        }
    }

    @Override
    protected void initView() {
        container = (ScreenChangeMangerContainer) findView(R.id.layout_parent);
        luckyPkgButton = new LuckyPkgButton(getContext());
        container.addContent(luckyPkgButton);
        //设置高度
        ViewGroup.LayoutParams layoutParams = luckyPkgButton.getLayoutParams();
        // The button's height is set to the room's video height; this relies on addContent having
        // given the button layout params.
        layoutParams.height = this.roomParams.getVideoHeight();
        luckyPkgButton.setLayoutParams(layoutParams);

        //创建一个Dialog
        resultDialog = new LuckyPkgResultDialog(getActivity());

        LuckyPkgParams luckyPkgParams = new LuckyPkgParams();
        luckyPkgParams.setRoomId(this.roomParams.getRoomId());
        luckyPkgParams.setChatId(this.roomParams.getChatId());
        luckyPkgParams.setAnchorId(this.roomParams.getAnchorId());
        // The manager gets this fragment and the room, chat and anchor ids. The listener is set
        // before refreshStatus so any update it reports reaches the button.
        luckyPkgManager = new LuckyPkgManager(this, luckyPkgParams);
        luckyPkgManager.setListener(listener);

        //刷新红包状态
        luckyPkgManager.refreshStatus();
    }

    @Override
    protected boolean disableDispatchEvent() {
        return false;
    }

    /**
     * Initialised when the fragment object is created, before initView hands it to the manager.
     */
    private LuckyPkgManager.LuckyPkgListener listener = new LuckyPkgManager.LuckyPkgListener() {
        @Override
        public void onTimeChanged(long time) {
            if (luckyPkgButton != null) {
                luckyPkgButton.setTime(time);
            }
        }

        @Override
        public void onRpCountChanged(int count) {
            // Once the button reports it was clicked, count changes no longer touch the red dot;
            // otherwise any count above zero shows it, and zero or less hides it.
            if (luckyPkgButton.isClicked()) {
                return;
            }

            if (count > 0) {
                luckyPkgButton.setRpVisibility(View.VISIBLE);
            } else {
                luckyPkgButton.setRpVisibility(View.GONE);
            }
        }

        @Override
        public void onRequestExitFullScreen() {
            // Asks the player to leave full screen by posting 0 on this room's exit channel.
            LiveEventBus.get("KEY_LIVE_EXIT_FULL_SCREEN_x" + roomParams.getLiveUUID(), Integer.class).post(0);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The manager is released and the dialog dismissed together with the view.
        if (luckyPkgManager != null) {
            luckyPkgManager.release();
        }
        if (resultDialog != null) {
            resultDialog.dismiss();
        }
    }

    private void addDetailView(View view) {
        // Ignores null views and any view already registered, compared by identity, so each view
        // appears at most once.
        if (detailViews == null || view == null) {
            return;
        }

        for (WeakReference<View> detailView : detailViews) {
            if (detailView != null && detailView.get() == view) {
                return;
            }
        }
        detailViews.add(new WeakReference<>(view));
    }
}
