/*
 * Builds a bottom bet bar in code with Cancel and Confirm. It reads its BtingRequest back from
 * JSON in the arguments and sends it through GsVM.submitBet. Results come back on messageLiveData:
 * a success toasts the returned data and posts the close event, and a failure toasts the error and
 * leaves the bar open. Cancel, or Confirm with no request, only posts the close event.
 */
package com.mitebex.mobile1.main.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mitebex.mobile1.baselib.data.live.data.entity.BtingRequest;
import com.mitebex.mobile1.common.base.BaseFragment;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.main.vm.GsVM;
import com.player.util.ToastUtils;

/**
 * 直播间竞猜下单条：点盘口后从底部出现，"确认"提交这一注，"取消"或下单成功后发 KEY_GS_BT_CLOSE 由直播间移除本页。
 */
public class GsBtFragment extends BaseFragment {

    /**
     * Argument key for the JSON-encoded request, written in newInstance and read in getIntentData.
     */
    private static final String KEY_REQUEST = "request";

    private GsVM viewModel;
    private BtingRequest request;

    public static GsBtFragment newInstance(BtingRequest request) {
        GsBtFragment fragment = new GsBtFragment();
        Bundle bundle = new Bundle();
        // BtingRequest 不是 Serializable，以 JSON 传递
        bundle.putString(KEY_REQUEST, new Gson().toJson(request));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public View viewBindRootView() {
        int pad = DisplayUtil.dpToPx(12f);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        // A clickable root consumes taps on the bar's empty area, so they do not reach the views
        // underneath.
        root.setClickable(true);
        TextView cancel = new TextView(requireContext());
        cancel.setText("取消");
        cancel.setPadding(pad, 0, pad, 0);
        cancel.setOnClickListener(v -> close());
        TextView confirm = new TextView(requireContext());
        confirm.setText("确认");
        confirm.setPadding(pad, 0, pad, 0);
        confirm.setOnClickListener(v -> submit());
        root.addView(cancel);
        // A zero-width spacer with weight 1 pushes Confirm to the far end and leaves Cancel at the
        // start.
        root.addView(new View(requireContext()), new LinearLayout.LayoutParams(0, 1, 1f));
        root.addView(confirm);
        return root;
    }

    @Override
    protected void getIntentData() {
        String json = getArguments() == null ? null : getArguments().getString(KEY_REQUEST);
        // The request stays null when the arguments or the key are missing, and submit then only
        // closes the bar.
        request = json == null ? null : new Gson().fromJson(json, BtingRequest.class);
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(GsVM.class);
        viewModel.setOwner(getViewLifecycleOwner());
    }

    @Override
    protected void bindEvent() {
        // Observed with the view lifecycle owner, so the observer is removed when this view is
        // destroyed. Null results are skipped.
        viewModel.messageLiveData.observe(getViewLifecycleOwner(), result -> {
            if (result == null) {
                return;
            }
            if (result.isSuccessed()) {
                // On success the result's data is used directly as the toast text.
                ToastUtils.show(result.getData());
                close();
            } else {
                ToastUtils.show(result.getErrorMsg());
            }
        });
    }

    private void submit() {
        if (request == null) {
            close();
            return;
        }
        // The outcome arrives later through messageLiveData in bindEvent.
        viewModel.submitBet(request);
    }

    private void close() {
        // Posts true on the event bus instead of removing this fragment, so the channel name must
        // match the receiver's.
        LiveEventBus.get("KEY_GS_BT_CLOSE", Boolean.class).post(true);
    }
}
