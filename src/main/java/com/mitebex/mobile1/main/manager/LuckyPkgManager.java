package com.mitebex.mobile1.main.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.mitebex.mobile1.baselib.constant.RouterIntent;
import com.mitebex.mobile1.baselib.data.live.data.entity.LuckyPkg;
import com.mitebex.mobile1.baselib.data.live.data.entity.LuckyPkgParams;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.main.vm.LuckyPkgVM;
import com.mitebex.mobile1.main.widget.LuckyPkgView;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间红包：拉取房间的红包列表并倒计时，打开/关闭红包面板（首页、发红包、记录、支付四个视图），
 * 把面板上的操作交给 LuckyPkgVM（抢、发）。
 * 面板事件：0 关闭，1 记录，2 发红包，3 记录返回，4 填好金额去支付，5 支付返回，6 支付，7 去充值，8 开抢。
 */
public class LuckyPkgManager {

    /** 面板上的点击 */
    public interface OnViewClickListener {
        void onEvent(int event);

        void onEventWithParams(int event, LuckyPkgParams params);

        void onViewClick(int event);

        void onPayClick(int event, LuckyPkgParams params);
    }

    /** 红包状态变化，交给红包按钮所在的页面 */
    public interface LuckyPkgListener {
        /** 最近一个红包的剩余毫秒数 */
        void onTimeChanged(long time);

        void onRpCountChanged(int count);

        /** 全屏时打开面板，请求退出全屏 */
        void onRequestExitFullScreen();
    }

    private final Fragment fragment;
    private final LuckyPkgParams roomParams;
    private final LuckyPkgVM viewModel;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LuckyPkg> pkgs = new ArrayList<>();
    private LuckyPkgListener listener;
    private LuckyPkgView panel;
    private boolean opened;
    private boolean fullScreen;
    private boolean released;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            updateTime();
        }
    };

    public LuckyPkgManager(Fragment fragment, LuckyPkgParams roomParams) {
        this.fragment = fragment;
        this.roomParams = roomParams;
        this.viewModel = new ViewModelProvider(fragment).get(LuckyPkgVM.class);
        viewModel.pkgListLiveData.observe(fragment, new Observer<LiveDataResult<List<LuckyPkg>>>() {
            @Override
            public void onChanged(LiveDataResult<List<LuckyPkg>> result) {
                if (result != null && result.isSuccessed()) {
                    onPkgsLoaded(result.getData());
                }
            }
        });
        viewModel.grabResultLiveData.observe(fragment, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> result) {
                if (result == null) {
                    return;
                }
                if (result.isSuccessed()) {
                    showHome();
                    refreshStatus();
                } else if (!TextUtils.isEmpty(result.getErrorMsg())) {
                    ToastUtils.show(result.getErrorMsg());
                }
            }
        });
    }

    public void setListener(LuckyPkgListener listener) {
        this.listener = listener;
    }

    /** 重新拉取房间的红包 */
    public void refreshStatus() {
        viewModel.loadLuckyPkgs(roomParams.getRoomId());
    }

    public boolean isOpened() {
        return opened;
    }

    /** 打开面板（首页） */
    public void open() {
        if (released || fragment.getActivity() == null) {
            return;
        }
        if (fullScreen && listener != null) {
            listener.onRequestExitFullScreen();
        }
        if (panel == null) {
            panel = createPanel();
        }
        opened = true;
        showHome();
        refreshStatus();
    }

    public void close() {
        opened = false;
        if (panel != null) {
            panel.setVisibility(View.GONE);
        }
    }

    public void onOrientationChanged(boolean isFullScreen) {
        fullScreen = isFullScreen;
        if (isFullScreen && opened) {
            close();
        }
    }

    public void release() {
        released = true;
        handler.removeCallbacks(tick);
        close();
        if (panel != null && panel.getParent() instanceof ViewGroup) {
            ((ViewGroup) panel.getParent()).removeView(panel);
        }
        panel = null;
    }

    private LuckyPkgView createPanel() {
        LuckyPkgView view = new LuckyPkgView(fragment.requireContext());
        OnViewClickListener clickListener = new OnViewClickListener() {
            @Override
            public void onEvent(int event) {
                handleEvent(event, null);
            }

            @Override
            public void onEventWithParams(int event, LuckyPkgParams params) {
                handleEvent(event, params);
            }

            @Override
            public void onViewClick(int event) {
                handleEvent(event, null);
            }

            @Override
            public void onPayClick(int event, LuckyPkgParams params) {
                handleEvent(event, params);
            }
        };
        view.getLuckyPkgHomeView().setOnViewClickListener(clickListener);
        view.getLuckyPkgEditView().setOnViewClickListener(clickListener);
        view.getLuckyPkgListView().setOnViewClickListener(clickListener);
        view.getLuckyPkgPayView().setOnViewClickListener(clickListener);
        ViewGroup content = fragment.requireActivity().findViewById(android.R.id.content);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        content.addView(view, lp);
        return view;
    }

    private void handleEvent(int event, LuckyPkgParams params) {
        if (panel == null) {
            return;
        }
        switch (event) {
            case 0:
                close();
                break;
            case 1:
                showOnly(panel.getLuckyPkgListView());
                panel.getLuckyPkgListView().setNewData(new ArrayList<>(pkgs));
                break;
            case 2:
                showOnly(panel.getLuckyPkgEditView());
                panel.getLuckyPkgEditView().show(true);
                break;
            case 3:
                showHome();
                break;
            case 4:
                showOnly(panel.getLuckyPkgPayView());
                panel.getLuckyPkgPayView().setPayInfo(params, viewModel.getBalanceAmount());
                break;
            case 5:
                showOnly(panel.getLuckyPkgEditView());
                panel.getLuckyPkgEditView().show(false);
                break;
            case 6:
                if (params != null) {
                    params.setRoomId(roomParams.getRoomId());
                    params.setChatId(roomParams.getChatId());
                    params.setAnchorId(roomParams.getAnchorId());
                    viewModel.sendLuckyPkg(params);
                }
                break;
            case 7:
                RouterIntent.openWallet(fragment.requireContext());
                break;
            case 8:
                if (params != null) {
                    params.setRoomId(roomParams.getRoomId());
                    viewModel.openLuckyPkg(params);
                }
                break;
            default:
                break;
        }
    }

    private void showHome() {
        if (panel == null) {
            return;
        }
        showOnly(panel.getLuckyPkgHomeView());
        panel.getLuckyPkgHomeView().updateVisibility(!pkgs.isEmpty());
        updateTime();
    }

    private void showOnly(View child) {
        panel.setVisibility(opened ? View.VISIBLE : View.GONE);
        panel.getLuckyPkgHomeView().setVisibility(child == panel.getLuckyPkgHomeView() ? View.VISIBLE : View.GONE);
        panel.getLuckyPkgEditView().setVisibility(child == panel.getLuckyPkgEditView() ? View.VISIBLE : View.GONE);
        panel.getLuckyPkgListView().setVisibility(child == panel.getLuckyPkgListView() ? View.VISIBLE : View.GONE);
        panel.getLuckyPkgPayView().setVisibility(child == panel.getLuckyPkgPayView() ? View.VISIBLE : View.GONE);
    }

    private void onPkgsLoaded(List<LuckyPkg> list) {
        pkgs.clear();
        if (list != null) {
            pkgs.addAll(list);
        }
        if (listener != null) {
            listener.onRpCountChanged(pkgs.size());
        }
        if (panel != null && opened && panel.getLuckyPkgHomeView().getVisibility() == View.VISIBLE) {
            panel.getLuckyPkgHomeView().updateVisibility(!pkgs.isEmpty());
        }
        updateTime();
    }

    /** 每秒更新最近一个红包的倒计时；到点后的红包留在列表里等开抢，直到下次刷新 */
    private void updateTime() {
        handler.removeCallbacks(tick);
        if (released || pkgs.isEmpty()) {
            return;
        }
        LuckyPkg first = pkgs.get(0);
        long timeLeft = Math.max(0, first.getTargetTime() - SystemClock.elapsedRealtime());
        if (listener != null) {
            listener.onTimeChanged(timeLeft);
        }
        if (panel != null && opened) {
            panel.getLuckyPkgHomeView().updateLuckyPkgState(timeLeft, first, 0);
        }
        if (timeLeft > 0) {
            handler.postDelayed(tick, 1000);
        }
    }
}
