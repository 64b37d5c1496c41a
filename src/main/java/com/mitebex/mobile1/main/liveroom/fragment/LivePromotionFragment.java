package com.mitebex.mobile1.main.liveroom.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mitebex.mobile1.baselib.data.live.CommonBannerInfo;
import com.mitebex.mobile1.baselib.data.live.data.entity.LiveActivitiesParam;
import com.mitebex.mobile1.common.base.BaseFragment;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.launcher.ParamsUtil;
import com.mitebex.mobile1.launcher.entity.LiveRoomParams;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.manager.LiveRoomAdvertisingManager;
import com.mitebex.mobile1.main.manager.LuckyBoxManager;
import com.mitebex.mobile1.main.vm.AdvertisingVM;
import com.mitebex.mobile1.material.widget.CommonBannerView;

/**
 * 直播间推广位：活动轮播（带关闭按钮），由 LiveRoomAdvertisingManager 加载与处理点击；
 * 随直播间标签切换（KEY_LIVE_TAB_CHANGE_EVENT + 房间标识）告知当前标签，随页面可见性通知活动。
 */
public class LivePromotionFragment extends BaseFragment {

    private LiveRoomParams roomParams;
    private RelativeLayout container;
    private LiveRoomAdvertisingManager advertisingManager;

    public static LivePromotionFragment newInstance(LiveRoomParams params) {
        LivePromotionFragment fragment = new LivePromotionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ParamsUtil.KEY_PARAMS, params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public View viewBindRootView() {
        container = new RelativeLayout(requireContext());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int bannerSize = DisplayUtil.dpToPx(64f);
        CommonBannerView<CommonBannerInfo> bannerView = new CommonBannerView<>(requireContext());
        bannerView.setId(R.id.rvActivities);
        container.addView(bannerView, new RelativeLayout.LayoutParams(bannerSize, bannerSize));
        ImageView closeView = new ImageView(requireContext());
        closeView.setId(R.id.iv_advertising_del);
        closeView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeView.setVisibility(View.GONE);
        int closeSize = DisplayUtil.dpToPx(16f);
        RelativeLayout.LayoutParams closeLp = new RelativeLayout.LayoutParams(closeSize, closeSize);
        closeLp.addRule(RelativeLayout.ALIGN_PARENT_END);
        container.addView(closeView, closeLp);
        return container;
    }

    @Override
    protected void getIntentData() {
        roomParams = ParamsUtil.getParams(getArguments(), LiveRoomParams.class);
        if (roomParams == null) {
            roomParams = new LiveRoomParams();
        }
    }

    @Override
    protected void initView() {
        AdvertisingVM viewModel = new ViewModelProvider(requireActivity()).get(AdvertisingVM.class);
        advertisingManager = new LiveRoomAdvertisingManager(requireActivity(), viewModel, container,
                new LiveActivitiesParam(roomParams.getAnchorId()), new LuckyBoxManager(requireActivity()));
    }

    @Override
    protected void bindEvent() {
        LiveEventBus.get("KEY_LIVE_TAB_CHANGE_EVENT" + roomParams.getLiveUUID(), String.class)
                .observeSticky(this, tab -> advertisingManager.setTab(tab));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (advertisingManager == null) {
            return;
        }
        if (hidden) {
            advertisingManager.onPageHidden(false);
        } else {
            advertisingManager.onPageShown(false);
        }
    }

    @Override
    public void onDestroyView() {
        if (advertisingManager != null) {
            advertisingManager.onDestroy();
            advertisingManager.destroyManagers();
        }
        super.onDestroyView();
    }
}
