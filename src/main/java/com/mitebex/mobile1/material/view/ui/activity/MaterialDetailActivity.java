/*
 * Shows one paid content item and handles buying it. initVM copies the id from the intent into the
 * view model's params. initData shows the page loader and asks for the detail, and the observers
 * set in bindEvent take each reply. A successful detail goes through bindDetail, which stores it
 * for showPayDialog and shows either the body text or the buy button. Buying runs button click,
 * balance request, showPayDialog, viewModel.buy and then the buyData observer, which closes the
 * dialog and either reloads the detail or shows the server's message.
 */
package com.mitebex.mobile1.material.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.information.data.MaterialDetailParams;
import com.mitebex.mobile1.material.model.entity.EventMtlBuyBean;
import com.mitebex.mobile1.material.model.entity.MaterialDetail;
import com.mitebex.mobile1.material.model.vm.DetailMaterialVM;
import com.mitebex.mobile1.material.view.ui.dialog.MaterialToastDialog;
import com.mitebex.mobile1.material.view.widget.MaterialDetailPayDialog;
import com.mitebex.mobile1.material.view.widget.MaterialPaySuccessToast;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.utils.StringUtils;
import com.mitebex.mobile1.user.data.Amount;
import com.mitebex.mobile1.user.data.UserHttpApi;
import android.widget.Toast;
import com.player.util.ToastUtils;

import java.io.Serializable;

/**
 * 方案详情：标题、作者、发布时间与浏览数；能看正文时显示正文，否则显示价格与"购买"按钮。
 * 购买：先向服务端取账户球钻余额，在支付弹窗里显示价格与余额，确认后由服务端扣款；成功后刷新并发 KEY_MATERIAL_BUY_SUCCESS，
 * 服务端拒绝时弹出它给的原因。
 * 参数为 extra "params"（MaterialDetailParams，方案 id）。
 */
@Route(path = "/INFORMATION/MaterialDetailActivity")
public class MaterialDetailActivity extends SystemBarActivity {

    private DetailMaterialVM viewModel;
    private PlaceholderView placeholderView;
    private TextView titleView;
    private TextView infoView;
    private TextView contentView;
    private TextView buyButton;
    /**
     * The last detail that loaded; null until the first success, and showPayDialog does nothing
     * while it is null.
     */
    private MaterialDetail detail;
    /**
     * The most recent pay dialog. It is replaced on every balance reply, and the buyData observer
     * dismisses whichever one is current.
     */
    private MaterialDetailPayDialog payDialog;

    public static void start(Context context, MaterialDetailParams params) {
        Intent intent = new Intent(context, MaterialDetailActivity.class);
        // initVM reads this back with getSerializableExtra under the same "params" key, so both
        // must change together.
        intent.putExtra("params", params);
        context.startActivity(intent);
    }

    /**
     * Returns 0 because no layout resource is used; every view comes from viewBindRootView.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View viewBindRootView() {
        // A back row on top, then a scroll area that takes all remaining height (height 0, weight
        // 1). It holds the title, the info line, the body and the buy button, which starts hidden.
        int pad = DisplayUtil.dpToPx(16f);
        FrameLayout root = new FrameLayout(this);
        root.setFitsSystemWindows(true);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView back = new TextView(this);
        back.setText("返回");
        back.setPadding(pad, pad / 2, pad, pad / 2);
        back.setOnClickListener(v -> finish());
        page.addView(back);
        ScrollView scroll = new ScrollView(this);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, 0, pad, pad);
        titleView = new TextView(this);
        titleView.setTextSize(18);
        content.addView(titleView);
        infoView = new TextView(this);
        infoView.setTextSize(12);
        infoView.setPadding(0, pad / 2, 0, pad);
        content.addView(infoView);
        contentView = new TextView(this);
        contentView.setTextSize(15);
        content.addView(contentView);
        buyButton = new TextView(this);
        buyButton.setGravity(Gravity.CENTER);
        buyButton.setPadding(pad, pad / 2, pad, pad / 2);
        buyButton.setVisibility(View.GONE);
        content.addView(buyButton);
        scroll.addView(content);
        page.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(page);
        placeholderView = new PlaceholderView(this);
        // Added last and at full size, so within the FrameLayout the placeholder draws over the
        // whole page while loading or on error.
        root.addView(placeholderView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(DetailMaterialVM.class);
        // A missing extra, or one of another type, leaves the view model's id untouched, and the
        // detail request then goes out with that value.
        Serializable params = getIntent().getSerializableExtra("params");
        if (params instanceof MaterialDetailParams) {
            viewModel.getParams().setId(((MaterialDetailParams) params).getId());
        }
    }

    @Override
    protected void initData() {
        // Also used as the error retry action, so every retry shows the loader again before asking
        // again.
        showPageLoading();
        viewModel.getMaterialDetail();
    }

    @Override
    protected void bindEvent() {
        placeholderView.setPageErrorRetryListener(v -> initData());
        viewModel.materialData.observe(this, result -> {
            hidePageLoading();
            // A null result carries no message, so the error page gets null; a successful reply
            // with no data is also treated as an error.
            if (result == null || !result.isSuccessed() || result.getData() == null) {
                showPageError(result == null ? null : result.getErrorMsg());
                return;
            }
            bindDetail(result.getData());
        });
        viewModel.buyData.observe(this, result -> {
            // The loader and pay dialog close on every reply, including null, so the screen is
            // never left blocked.
            hideDialogLoading();
            if (payDialog != null) {
                payDialog.dismiss();
            }
            if (result != null && result.isSuccessed()) {
                MaterialPaySuccessToast.show(this, Toast.LENGTH_SHORT);
                EventMtlBuyBean event = new EventMtlBuyBean();
                event.setProId(viewModel.getParams().getId());
                // Listeners on this key receive the id of the item just bought.
                LiveEventBus.get("KEY_MATERIAL_BUY_SUCCESS", EventMtlBuyBean.class).post(event);
                // Reloading runs bindDetail again, so the body and buy button follow the server's
                // state after the purchase.
                viewModel.getMaterialDetail();
            } else if (result != null) {
                MaterialToastDialog refused = new MaterialToastDialog(this, result.getErrorMsg());
                refused.setSureOrCancelListener(new MaterialToastDialog.SureOrCancelListener() {
                    @Override
                    public void sure() {
                        refused.dismiss();
                    }

                    @Override
                    public void cancel() {
                        refused.dismiss();
                    }
                });
                refused.show();
            }
        });
        buyButton.setOnClickListener(v -> {
            // The login check comes before the balance request, so a logged-out user never reaches
            // the server call.
            if (!LoginManager.isLoggedIn()) {
                ToastUtils.show("请先登录");
                return;
            }
            showDialogLoading();
            new UserHttpApi().getCurAmount(new ApiCallback<Amount>() {
                @Override
                public void onSuccess(Amount amount) {
                    hideDialogLoading();
                    // A null balance object is shown as 0 instead of stopping the purchase.
                    showPayDialog(amount == null ? 0 : amount.getBalance());
                }

                @Override
                public void onFailed(int code, String msg) {
                    // On failure only the message is shown, and no pay dialog opens.
                    hideDialogLoading();
                    ToastUtils.show(msg);
                }
            });
        });
    }

    /**
     * balance 为服务端给的账户余额，与「我的」页一样原样显示。
     */
    private void showPayDialog(double balance) {
        // The balance reply comes back asynchronously, so by then the activity may be finishing,
        // or no detail may have loaded; both cases skip the dialog.
        if (isFinishing() || detail == null) {
            return;
        }
        // A null price is shown as empty text.
        String price = detail.getPrice() == null ? "" : detail.getPrice();
        payDialog = new MaterialDetailPayDialog(this);
        // The price fills the first and third slots with "0" between them, and the formatted
        // balance goes last; for example, price "10" and balance 25.0 give ("10", "0", "10",
        // formatMoney(25.0)).
        payDialog.setPayInfo(price, "0", price, StringUtils.formatMoney(balance));
        payDialog.setSureOrCancelListener(new MaterialDetailPayDialog.SureOrCancelListener() {
            @Override
            public void sure() {
                // sure() leaves the dialog open under the loader; the buyData observer closes it
                // when the reply arrives.
                showDialogLoading();
                // Buys with the id set in initVM, not with an id taken from the loaded detail.
                viewModel.buy(viewModel.getParams().getId());
            }

            @Override
            public void cancel() {
                payDialog.dismiss();
            }
        });
        payDialog.show();
    }

    private void bindDetail(MaterialDetail detail) {
        // Kept so that showPayDialog can read the price later.
        this.detail = detail;
        titleView.setText(detail.getTitle());
        String author = detail.getAuthorVo() == null ? "" : detail.getAuthorVo().getNickname();
        // A missing author drops both the name and its gap. For example, nickname "X", a null date
        // and 12 views give "X    浏览 12".
        infoView.setText((TextUtils.isEmpty(author) ? "" : author + "  ")
                + (detail.getCreatedDate() == null ? "" : detail.getCreatedDate()) + "  浏览 " + detail.getViews());
        // isCanView alone decides the layout: either the body with no button, or a notice line
        // plus a buy button labelled with the price. Price "10" gives "购买（10）", and a null price
        // gives "购买（）".
        if (detail.isCanView()) {
            contentView.setText(detail.getContent());
            buyButton.setVisibility(View.GONE);
        } else {
            contentView.setText("购买后可查看方案内容");
            buyButton.setText("购买（" + (detail.getPrice() == null ? "" : detail.getPrice()) + "）");
            buyButton.setVisibility(View.VISIBLE);
        }
    }
}
