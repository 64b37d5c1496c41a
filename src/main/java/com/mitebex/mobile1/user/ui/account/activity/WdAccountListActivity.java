/*
 * Lists the user's withdrawal accounts of one bindType (1 or another value), loaded through
 * AliPayAccountListVM into a RecyclerView. initData shows a loading page and requests the list.
 * The accountsResult observer then shows empty, error or the data. Unbinding runs tap, confirm
 * dialog, request and then local removal, using unbindPosition to carry the row index between
 * steps. Bind-success events from the bind screens make it reload the whole list.
 */
package com.mitebex.mobile1.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.dialog.CommonDialog;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.adapter.WdAccountListAdapter;
import com.mitebex.mobile1.user.data.WdAccount;
import com.mitebex.mobile1.user.data.WdAccountReqBody;
import com.mitebex.mobile1.user.ui.account.activity.vm.AliPayAccountListVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.util.List;

/**
 * 账户列表
 * */
public class WdAccountListActivity extends SystemBarActivity {
    /**
     * 标题栏
     * */
    private CommonTitleBar titleBar;
    /**
     * 占位布局
     * */
    private PlaceholderView placeholderView;
    /**
     * 绑定账户
     * */
    private Button bindButton;
    /**
     * 账户适配器
     * */
    private WdAccountListAdapter accountAdapter;
    /**
     * 提现方式
     * */
    private int bindType=1;
    /**
     * 账户列表相关业务
     * */
    private AliPayAccountListVM aliPayAccountVM;
    /**
     * 解绑位置
     * */
    private int unbindPosition=-1;

    @Override
    public int getLayoutId() {
        return R.layout.q_tj;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void bindEvent() {
        // 点击重试
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the first load: loading page, then a fresh request for the same
                // bindType.
                initData();
            }
        });

        // 标题栏
        titleBar.setListener(this::onTitleBarAction);

        // 绑定
        bindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBindClick();
            }
        });

        // 点击解绑
        accountAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    int viewId = view.getId();
                    WdAccount item = accountAdapter.getItem(position);
                    if (item == null) {
                        return;
                    }
                    if (viewId == R.id.tv_un_band) {
                        // 解绑
                        unbindPosition = position;
                        confirmUnbind(item);
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // 点击查看
        accountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WdAccount wdAccount = accountAdapter.getData().get(position);
                // Opens the detail page for the tapped account, passing the current bindType.
                WdConsumerPurseActivity.start(WdAccountListActivity.this, bindType, wdAccount.getAccount());
            }
        });

        // 加载账号列表
        aliPayAccountVM.accountsResult.observe(this, new Observer<LiveDataResult<List<WdAccount>>>() {
            @Override
            public void onChanged(LiveDataResult<List<WdAccount>> result) {
                // The loading page is hidden first, whatever the outcome. A null result leaves the
                // list unchanged.
                hidePageLoading();
                if (result == null) {
                    return;
                }
                if (result.isSuccessed()) {
                    List<WdAccount> data = result.getData();
                    // A null or empty list shows the empty placeholder. Otherwise setNewData
                    // replaces all rows, so a reload never duplicates entries.
                    if (data == null || data.isEmpty()) {
                        showPageEmpty("");
                    } else {
                        accountAdapter.setNewData(data);
                    }
                } else {
                    showPageError("");
                }
            }
        });

        // 解绑结果
        aliPayAccountVM.unbindResult.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> result) {
                hideDialogLoading();
                if (result == null) {
                    return;
                }
                if (result.isSuccessed()) {
                    ToastUtils.show(AppUtils.getString(R.string.q_fc));
                    // 本地移除
                    accountAdapter.remove(unbindPosition);
                } else {
                    ToastUtils.show(result.getErrorMsg());
                }
            }
        });

        // 支付宝账号绑定成功回调
        LiveEventBus.get("KEY_WD_ACCOUNT_ALI_PAY_BIND_SUCCESS", Intent.class)
                .observe(this, new Observer<Intent>() {
                    // Both bind events reload the full list with the current bindType.
                    @Override
                    public void onChanged(Intent intent) {
                        // 加载所有账号
                        aliPayAccountVM.loadWdAccounts(bindType);
                    }
                });

        // 银行卡绑定结果
        LiveEventBus.get("KEY_WD_ACCOUNT_BANK_BIND_SUCCESS", Intent.class)
                .observe(this, new Observer<Intent>() {
                    @Override
                    public void onChanged(Intent intent) {
                        aliPayAccountVM.loadWdAccounts(bindType);
                    }
                });
    }

    /**
     * 绑定
     * */
    private void onBindClick() {
        // Type 1 goes to AliPayBindActivity and any other value to the bank card binder. The
        // result comes back through the event bus observers.
        if (1 == bindType) {
            // 绑定支付宝账号
            AliPayBindActivity.start(getContext());
        } else {
            // 绑定银行卡
            BindBankCardActivity.start(this, false);
        }
    }

    private void onTitleBarAction(View v, int action, String content) {
        // Only action 2 (back) is handled.
        if (2 == action) {
            finish();
        }
    }

    private void confirmUnbind(WdAccount account) {
        CommonDialog commonDialog = new CommonDialog(this, "", AppUtils.getString(R.string.q_fx));
        commonDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (commonDialog != null) commonDialog.dismiss();
            }

            @Override
            public void sure() {
                // The dialog is dismissed before the request, so a second confirm cannot come from
                // the same dialog.
                if (commonDialog != null) commonDialog.dismiss();
                unbindAccount(account);
            }
        });
        commonDialog.show();
        commonDialog.setSureText(AppUtils.getString(R.string.q_bq));
    }

    public static void start(Context context, int bindType) {
        Intent intent = new Intent(context, WdAccountListActivity.class);
        intent.putExtra("bindType", bindType);
        context.startActivity(intent);
    }


    private void unbindAccount(WdAccount wdAccount) {
        // The request copies the tapped account's identifying fields.
        WdAccountReqBody reqBody = new WdAccountReqBody();
        reqBody.setAccount(wdAccount.getAccount());
        reqBody.setBankName(wdAccount.getBankName());
        reqBody.setBankType(wdAccount.getBankType());
        reqBody.setCode("");
        reqBody.setId(wdAccount.getId());
        reqBody.setIdCard(wdAccount.getIdCard());
        reqBody.setName(wdAccount.getName());
        // Paired with hideDialogLoading in the unbindResult observer.
        showDialogLoading();
        aliPayAccountVM.unbindAccount(reqBody);
    }

    @Override
    protected void initData() {
        // The loading page is cleared in the accountsResult observer.
        showPageLoading();
        // 查询账号列表
        aliPayAccountVM.loadWdAccounts(bindType);
    }


    @Override
    public void initVM() {
        aliPayAccountVM = getViewModel(AliPayAccountListVM.class);
    }


    @Override
    protected void initView() {
        titleBar = findView(R.id.common_title_bar);
        placeholderView = findView(R.id.placeholder);
        bindButton = findView(R.id.btn_bind);
        RecyclerView recyclerView = findView(R.id.recyclerView);
        accountAdapter = new WdAccountListAdapter();
        recyclerView.setAdapter(accountAdapter);
        Intent intent = getIntent();
        if (intent != null) {
            // The field also defaults to 1, so a missing intent or extra gives type 1. The title
            // and button texts below are chosen by the same test.
            bindType = intent.getIntExtra("bindType", 1);
        }
        titleBar.setCenterTitle(AppUtils.getString(1 == bindType ? R.string.q_5y : R.string.q_iz));
        bindButton.setText(AppUtils.getString(1 == bindType ? R.string.q_i7 : R.string.q_i4));
    }

    @Override
    protected void processClick(View view) {

    }
}
