/*
 * Bet result dialog that shows the user's winnings and the platform commission rate, then offers
 * up to four gifts in a horizontal list. setResultData must be called before the dialog fills
 * itself. initView binds the adapter to the gifts list, which initData later fills and refreshes.
 * Only one gift is selected at a time, and confirm posts the selected gift on
 * KEY_MAIN_BT_SEND_GIFT before dismissing.
 */
package com.mitebex.mobile1.main.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.data.Gift;
import com.mitebex.mobile1.baselib.data.live.data.entity.BtResultGiftData;
import com.mitebex.mobile1.common.base.BaseDialogFragment;
import com.mitebex.mobile1.common.utils.StringUtils;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.ui.adapter.BtResultGiftRcvAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 下注结果dialog
 */
public class LiveBtResultDialog extends BaseDialogFragment {
    private TextView rewardView;
    private TextView promptView;
    private TextView confirmView;
    private RecyclerView giftRecycler;
    private ImageView closeView;

    private BtResultGiftData resultData;
    private BtResultGiftRcvAdapter giftAdapter;
    /**
     * Backing list shared with the adapter; changes show only after notifyGiftChanged.
     */
    private List<Gift> gifts = new ArrayList<>();
    //选中位置
    private int selectedIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.b_5;
    }

    @Override
    protected void initData() {
        // Without result data, the texts and the gift list stay empty.
        if (resultData == null){
            return;
        }
        rewardView.setText("恭喜您获得了" + StringUtils.formatMoney(
                String.valueOf(resultData.getUserEarnsAllQZ())) + "球钻");
        promptView.setText("已扣除平台"+resultData.getSystemRk()+"%佣金");
        List<Gift> giftList = resultData.getGiftList();
        if (giftList == null || giftList.isEmpty()){
            return;
        }
        // Removes null entries in place from the result's own list, walking backwards so that
        // removals do not shift indices not yet visited.
        for (int i = giftList.size() - 1;i>=0;i--){
            if (giftList.get(i) == null){
                giftList.remove(i);
            }
        }
        // Keeps at most the first four non-null gifts; for example, six entries with one null
        // leave five, of which four are shown.
        if (giftList.size() <= 4){
            gifts.addAll(giftList);
        }else {
            for (int i = 0;i<4;i++){
                gifts.add(giftList.get(i));
            }
        }
        // With no gifts left, nothing is selected and confirm only dismisses.
        if (gifts.isEmpty()){
            return;
        }
        //初始状态处于选中
        gifts.get(0).setSelectState(true);
        // Refreshes the list after the first gift is marked selected, which matches the initial
        // selectedIndex of 0.
        notifyGiftChanged();
    }

    @Override
    protected void initView() {
        setNoTitle(true);
        rewardView = findView(R.id.tv_bt_result_reward);
        promptView = findView(R.id.tv_bt_result_prompt);
        confirmView = findView(R.id.tv_dialog_bt_confirm);
        giftRecycler = findView(R.id.rcv_dialog_gift);
        closeView = findView(R.id.iv_dialog_bt_close);
        setupGiftList();
    }

    @Override
    protected void initListener() {
        closeView.setOnClickListener(this::onCloseClick);
        confirmView.setOnClickListener(this::onConfirmClick);
    }

    public LiveBtResultDialog setResultData(BtResultGiftData resultData) {
        this.resultData = resultData;
        return this;
    }

    private void setupGiftList() {
        giftAdapter = new BtResultGiftRcvAdapter(gifts);
        giftRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView
                .HORIZONTAL,false));
        giftRecycler.setAdapter(giftAdapter);
        giftAdapter.setOnItemClickListener(this::onGiftSelected);
    }

    /**
     * Clears every gift's flag and then marks only the tapped position, so exactly one gift stays
     * selected.
     */
    private void onGiftSelected(BaseQuickAdapter adapter, View view, int position) {
        //取消选中
        for (Gift gift:gifts){
            gift.setSelectState(false);
        }
        selectedIndex = position;
        gifts.get(position).setSelectState(true);
        notifyGiftChanged();
    }

    private void onCloseClick(View target){
        dismissAllowingStateLoss();
    }

    /**
     * Posts the selected gift only when the list is non-empty and the index is in range; the
     * dialog is dismissed either way, allowing state loss.
     */
    private void onConfirmClick(View target){
        if (!gifts.isEmpty() && selectedIndex < gifts.size()){
            Gift gift = gifts.get(selectedIndex);
            LiveEventBus.get("KEY_MAIN_BT_SEND_GIFT", Gift.class)
                    .post(gift);
        }
        dismissAllowingStateLoss();
    }

    private void notifyGiftChanged(){
        if (giftAdapter != null){
            giftAdapter.notifyDataSetChanged();
        }
    }
}
