/*
 * Hosts the live-room chat input area; its only work here is asking its view model to load
 * register activities once data is initialised, with the room params read in initVM and an empty
 * LiveRoomParams used when none are passed.
 */
package com.mitebex.mobile1.main.liveroom.fragment;

import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.launcher.ParamsUtil;
import com.mitebex.mobile1.launcher.entity.LiveRoomParams;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.liveroom.vm.LiveInputVM;

/**
 * 输入聊天框
 */
public class LiveInputFragment extends BaseRefreshFragment {

    private LiveInputVM viewModel;
    private LiveRoomParams roomParams;

    @Override
    protected int getLayoutId() {
        return R.layout.f_4;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected boolean disableDispatchEvent() {
        return false;
    }

    @Override
    protected void initData() {
        // Uses the view model set in initVM, so initVM has to run before this.
        viewModel.loadRegisterActivities();
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(LiveInputVM.class);
        //获取传递过来的参数
        this.roomParams = ParamsUtil.getParams(getArguments(), LiveRoomParams.class);
        if (this.roomParams == null) {
            this.roomParams = new LiveRoomParams();
        }
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
