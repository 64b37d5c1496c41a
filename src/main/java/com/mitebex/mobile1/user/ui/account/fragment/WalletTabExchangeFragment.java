/*
 * Shows a grid of preset exchange amounts and an amount input, and reports withdrawal info and
 * results through a WalletVM shared with the host activity. Picking a preset copies its amount
 * into the input. The fill-all button copies the integer part of the host WalletActivity's count
 * text into the input. initData requests withdrawal info, and a successful withdrawal reloads it
 * and broadcasts a wallet-count event. Nothing in this class starts the withdrawal itself: callers
 * read the typed amount through getInputMoney.
 */
package com.mitebex.mobile1.user.ui.account.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.web.WebActivity;
import com.mitebex.mobile1.common.base.BaseFragment;
import com.mitebex.mobile1.common.utils.StringUtils;
import com.mitebex.mobile1.manager.CallbackWithStatus;
import com.mitebex.mobile1.manager.ChannelInfoManager;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.adapter.WalletMoneyExchangeTabAdapter;
import com.mitebex.mobile1.user.data.WalletMoneyList;
import com.mitebex.mobile1.user.ui.account.activity.OnlineServiceActivity;
import com.mitebex.mobile1.user.ui.account.activity.WalletActivity;
import com.mitebex.mobile1.user.ui.account.activity.vm.WalletVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class WalletTabExchangeFragment extends BaseFragment {

    private WalletVM viewModel;
    private TextView tipView;
    private RecyclerView moneyListView;
    private EditText moneyInput;
    private WalletMoneyExchangeTabAdapter moneyAdapter;

    /**
     * Builds a fresh list of six fixed amounts with only the first marked selected. initView calls
     * it once for the adapter and once more to seed the input with that first amount.
     */
    private List<WalletMoneyList> createMoneyList() {
        List<WalletMoneyList> moneyList = new ArrayList<>();
        moneyList.add(new WalletMoneyList("100", true));
        moneyList.add(new WalletMoneyList("200", false));
        moneyList.add(new WalletMoneyList("300", false));
        moneyList.add(new WalletMoneyList("400", false));
        moneyList.add(new WalletMoneyList("500", false));
        moneyList.add(new WalletMoneyList("600", false));
        return moneyList;
    }

    /**
     * Casting the parsed double to int drops any fraction, so a count text of "123.9" fills "123".
     * When the fragment is not hosted by a WalletActivity, the click does nothing.
     */
    private void fillAllInput(View view) {
        if (getActivity() instanceof WalletActivity) {
            WalletActivity activity = (WalletActivity) getActivity();
            moneyInput.setText((int) StringParser.toDouble(activity.getCountText()) + "");
            // Moves the cursor to the end of the new text so further typing appends.
            moneyInput.setSelection(moneyInput.getText().toString().length());
        }
    }


    /**
     * Keeps exactly one item selected by walking the adapter's list. Only the clicked item's
     * amount is written to the input; the rest are just deselected.
     */
    private void onMoneyItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<WalletMoneyList> datas = adapter.getData();
        for (int i = 0; i < datas.size(); i++) {
            if (i == position) {
                datas.get(i).setSelect(true);
                moneyInput.setText(datas.get(i).getMoney());
            } else {
                datas.get(i).setSelect(false);
            }
        }
        // A full refresh is used because the previously selected row may be anywhere in the grid.
        adapter.notifyDataSetChanged();
    }

    /**
     * Asks ChannelInfoManager for a channel URL. A non-empty URL with newVersion 1 opens it in
     * WebActivity; any other success result, or an error, falls back to OnlineServiceActivity.
     */
    private void onServiceClick(View view) {
        ChannelInfoManager.INSTANCE.loadChannelInfo(new CallbackWithStatus() {
            @Override
            public void onSuccess(@Nullable String bean, @Nullable Integer newVersion) {
                if (!StringUtils.isEmpty(bean) && newVersion == 1) {
                    WebActivity.start(getContext(), bean, AppUtils.getString(R.string.q_rz), true, false, 1);
                } else {
                    OnlineServiceActivity.Companion.start(getActivity());
                }
            }

            @Override
            public void onError(@Nullable Integer code, @Nullable String msg) {
                OnlineServiceActivity.Companion.start(getActivity());
            }
        });

    }

    public static WalletTabExchangeFragment newInstance() {
        WalletTabExchangeFragment fragment = new WalletTabExchangeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q_47;
    }

    @Override
    protected void initView() {
        moneyListView = findViewById(R.id.rv_wallet_money_list);
        moneyInput = findViewById(R.id.cetInputMoney);
        ImageView ivKefu = findViewById(R.id.ivKefu);
        tipView = findViewById(R.id.tvExchangeTip);
        findViewById(R.id.tvAllInput).setOnClickListener(this::fillAllInput);
        moneyAdapter = new WalletMoneyExchangeTabAdapter(createMoneyList());
        // Three columns, so the six preset amounts fill two rows.
        moneyListView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        moneyListView.setAdapter(moneyAdapter);
        moneyAdapter.setOnItemClickListener(this::onMoneyItemClick);
        moneyInput.setText(createMoneyList().get(0).getMoney());
        ivKefu.setOnClickListener(this::onServiceClick);
    }

    @Override
    protected void initVM() {
        super.initVM();
        // Scoped to the activity, so this fragment and its sibling wallet tabs observe the same
        // WalletVM instance.
        viewModel = getViewModelWithActivity(WalletVM.class);
    }

    @Override
    protected void initData() {
        viewModel.loadWdInfo();
    }

    @Override
    protected void bindEvent() {
        viewModel.withdrawInfoResult.observe(this, tWdInfoBeanLiveDataResult -> {
            if (tWdInfoBeanLiveDataResult.isSuccessed()) {
                try {
                    // Shows used count over total allowance, where the total is drawTimesMonth
                    // plus adWNum. For example, 2 used and 3 extra gives "2/5".
                    String time = tWdInfoBeanLiveDataResult.getData().drawTimesMonth + "/" + StringParser.add(tWdInfoBeanLiveDataResult.getData().drawTimesMonth, tWdInfoBeanLiveDataResult.getData().adWNum + "");
                    // Both quotas are divided by 100 with scale 0. For example, 15000 and 50000
                    // give "150/500". The pair is inserted into an HTML-formatted string resource.
                    String money = StringParser.divide(tWdInfoBeanLiveDataResult.getData().drawQuotaMonth, "100", 0) + "/" + StringParser.divide(tWdInfoBeanLiveDataResult.getData().adWAmount, "100", 0);
                    tipView.setText(Html.fromHtml(String.format(getResources().getString(R.string.q_wg), time, money)));
                } catch (Exception e) {

                }

            } else {
                ToastUtils.show(tWdInfoBeanLiveDataResult.getErrorMsg());
            }
        });

        viewModel.withdrawResult.observe(this, booleanLiveDataResult -> {
            if (booleanLiveDataResult.isSuccessed()) {
                // The payload is empty because only the event matters. WalletTabFragment observes
                // this key and reloads the current amount.
                LiveEventBus.get("KEY_WALLET_COUNT", String.class).post("");
                ToastUtils.show(booleanLiveDataResult.getData());
                moneyInput.setText("");
                // Reloads withdrawal info so the count and quota tip reflect the withdrawal just
                // made.
                viewModel.loadWdInfo();
            } else {
                // Shows a fixed fallback message when the server sent no error text.
                ToastUtils.show(TextUtils.isEmpty(booleanLiveDataResult.getErrorMsg()) ? "兑换失败" : booleanLiveDataResult.getErrorMsg());
            }
        });
    }

    /**
     * Returns "0" when called before initView has bound the input. Otherwise it returns the raw
     * text, which may be empty or non-numeric.
     */
    public String getInputMoney() {
        if (moneyInput == null) {
            return "0";
        }
        return moneyInput.getText().toString();
    }
}
