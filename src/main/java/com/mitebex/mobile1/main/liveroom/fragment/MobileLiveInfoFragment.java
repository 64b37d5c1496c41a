/*
 * Shows a live room's anchor header: the name, avatar and heat count, plus a notice line that can
 * be tapped. initVM reads LiveRoomParams from the arguments, falling back to an empty instance.
 * initView binds the views. initData fills the header from those params, then asks the view model
 * for the notice and starts its timer for the room record. bindEvent observes the notice and heat
 * results and updates the text views. initVM must run before initData and bindEvent, because both
 * use viewModel and roomParams; the timer is stopped again in onDestroyView.
 */
package com.mitebex.mobile1.main.liveroom.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mitebex.mobile1.baselib.utils.ViewUtils;
import com.mitebex.mobile1.baselib.data.live.NoticeBean;
import com.mitebex.mobile1.baselib.data.live.data.entity.AnchorHotNum;
import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.baselib.utils.SubStringUtil;
import com.mitebex.mobile1.baselib.web.WebActivity;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.launcher.ParamsUtil;
import com.mitebex.mobile1.launcher.entity.LiveRoomParams;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.liveroom.vm.MobileLiveInfoVM;

public class MobileLiveInfoFragment extends BaseRefreshFragment {
    private ImageView photoView;
    private ViewGroup containerView;
    private TextView hotView;
    private TextView nameView;
    private TextView noticeView;
    private MobileLiveInfoVM viewModel;
    private LiveRoomParams roomParams;

    /**
     * Stores params as a Serializable under "params" in the arguments bundle, which initVM later
     * hands to ParamsUtil.getParams.
     */
    public static MobileLiveInfoFragment newInstance(LiveRoomParams params) {
        MobileLiveInfoFragment fragment = new MobileLiveInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void bindEvent() {
        // Only a successful result with non-empty text changes the view; any other result leaves
        // the previous text and click listener in place.
        viewModel.noticeResult.observe(this, new Observer<LiveDataResult<NoticeBean>>() {
            @Override
            public void onChanged(LiveDataResult<NoticeBean> result) {
                if (result.isSuccessed()) {
                    final NoticeBean bean = result.getData();
                    String str = DefaultV.orEmpty(bean.getValue());
                    if (!TextUtils.isEmpty(str)) {
                        final String url = bean.getRedirectUrl();
                        noticeView.setText(str);
                        noticeView.setOnClickListener(new View.OnClickListener() {
                            // Throttle state belongs to this listener only. The starting value of
                            // 0 lets the first click through, since the current time is far above
                            // 1000 ms. After that, a click 400 ms after an accepted one is
                            // ignored.
                            private long lastClickTime = 0;

                            @Override
                            public void onClick(View v) {
                                if (System.currentTimeMillis() - lastClickTime >= 1000) {
                                    lastClickTime = System.currentTimeMillis();
                                    // With an empty redirect URL, a click still resets the
                                    // throttle but opens nothing.
                                    if (!TextUtils.isEmpty(url)) {
                                        WebActivity.start(getContext(), url, "", true, WebActivity.RIGHT_CLOSE);
                                    }
                                }
                            }
                        });
                        // A TextView only scrolls a marquee ellipsize while it is selected, so
                        // this starts the scroll if the layout uses one.
                        noticeView.setSelected(true);
                    }
                }
            }
        });
        // Each successful result overwrites the heat value that initData took from roomParams;
        // failures keep whatever is already shown.
        viewModel.hotNumResult.observe(this, new Observer<LiveDataResult<AnchorHotNum>>() {
            @Override
            public void onChanged(LiveDataResult<AnchorHotNum> result) {
                if (result.isSuccessed()) {
                    AnchorHotNum num = result.getData();
                    hotView.setText(num.getAnchorHot());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.s_0;
    }

    @Override
    protected void initData() {
        // The anchor name is passed through SubStringUtil.truncate with a limit of 7.
        nameView.setText(SubStringUtil.truncate(roomParams.getAnchorName(), 7));
        hotView.setText(roomParams.getAnchorHot());
        ImgLoadUtil.loadImageWithDefault(mContext, roomParams.getAnchorHeadUrl(), photoView);
        // Both requests start here, after the views are filled; the timer started on the next line
        // is stopped in onDestroyView.
        viewModel.getLiveNotice();
        viewModel.startTimer(roomParams.getRoomRecordId());
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MobileLiveInfoVM.class);
        roomParams = ParamsUtil.getParams(getArguments(), LiveRoomParams.class);
        // An empty LiveRoomParams keeps initData from dereferencing null when the arguments hold
        // no params.
        if (roomParams == null) {
            roomParams = new LiveRoomParams();
        }
    }

    @Override
    protected void initView() {
        nameView = findViewById(R.id.tv_name);
        hotView = findViewById(R.id.tv_hot);
        noticeView = findViewById(R.id.tv_notice);
        photoView = findViewById(R.id.iv_photo);
        containerView = findViewById(R.id.layout_container);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // Only the top padding is replaced, with the status bar height, so the content sits below
        // the status bar; the other three paddings are kept.
        containerView.setPadding(containerView.getPaddingLeft(),
                ViewUtils.getStatusBarHeight(),
                containerView.getPaddingRight(),
                containerView.getPaddingBottom());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with startTimer in initData, so the timer does not outlive the view whose text it
        // updates.
        viewModel.stopTimer();
    }

    @Override
    protected boolean disableDispatchEvent() {
        return false;
    }
}
