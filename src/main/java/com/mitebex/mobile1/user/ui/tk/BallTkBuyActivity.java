/*
 * Shows the details of one order and lets the user resume payment or cancel it. initData reads the
 * order id and a paying flag from the Intent, then asks BallTkBuyVM for the order, for the
 * paying-order check when the flag is set, and for the contact config. bindEvent observes the view
 * model's LiveData and routes each result to showOrderDetail, to the cancel outcome or to a cached
 * config value. The last loaded order is kept in order; the pay button and the cancel confirmation
 * both read it and do nothing while it is null. Leaving through back or the title bar posts on
 * KEY_WALLET_COUNT so that listeners can refresh.
 */
package com.mitebex.mobile1.user.ui.tk;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.github.skin.support.content.res.SkinCompatResources;
import com.google.gson.Gson;
import com.mitebex.mobile1.base.utils.TextTinter;
import com.mitebex.mobile1.baselib.data.ConfigData;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.web.WebActivity;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshActivity;
import com.mitebex.mobile1.common.dialog.CommonDialog;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.thirdparty.paysdk.AliPayBean;
import com.mitebex.mobile1.common.thirdparty.paysdk.PayBean;
import com.mitebex.mobile1.common.thirdparty.paysdk.PayListener;
import com.mitebex.mobile1.common.thirdparty.paysdk.PayProvider;
import com.mitebex.mobile1.common.thirdparty.paysdk.WechatPayBean;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.common.utils.StringUtils;
import com.mitebex.mobile1.common.utils.TimeUtil;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.manager.CallbackWithStatus;
import com.mitebex.mobile1.manager.ChannelInfoManager;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.BallTkStatus;
import com.mitebex.mobile1.user.data.OrderCloseEntity;
import com.mitebex.mobile1.user.data.OrderEntity;
import com.mitebex.mobile1.user.data.OrderPayParamsEntity;
import com.mitebex.mobile1.user.data.UserHttpApi;
import com.mitebex.mobile1.user.data.WalletRecordDetail;
import com.mitebex.mobile1.user.ui.account.activity.OnlineServiceActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * @Description:充值订单状态界面
 */
public class BallTkBuyActivity extends BaseRefreshActivity {

    private CommonTitleBar titleBar;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;

    /**
     * Package-visible so that ContractQqSpan can call queryContractQq through it; it is assigned
     * in initVM.
     */
    BallTkBuyVM viewModel;

    private ImageView logoImage;
    private TextView typeNameText;
    private TextView changeAmountText;
    private TextView payStatusText;
    private TextView payMethodText;
    private TextView createTimeText;
    private TextView orderNumText;
    private LinearLayout orderActionLayout;
    private TextView cancelOrderText;
    private TextView payOrderText;
    private TextView walletQqText;

    /**
     * Order id taken from the launching Intent and used for the first load, for pull-to-refresh
     * and for retry, while cancel and the post-payment queries use the id inside the loaded order.
     */
    private String payOrderId;
    private String defaultQqText = "点击获取客服QQ";
    /**
     * Last order passed to showOrderDetail; it stays null until the first successful query.
     */
    private OrderEntity order = null;
    /**
     * When true, initData also calls queryPayingOrder once at startup.
     */
    private boolean isPayingOrder = false;
    private UserHttpApi userApi = new UserHttpApi();

    /**
     * The two extras must use the same keys that initData reads; isPayingOrder falls back to false
     * if it is absent.
     */
    public static void start(Context context, String payOrderId, boolean isPayingOrder) {
        Intent intent = new Intent(context, BallTkBuyActivity.class);
        intent.putExtra("payOrderId", payOrderId);
        intent.putExtra("isPayingOrder", isPayingOrder);
        context.startActivity(intent);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void refreshData() {
        // Pull-to-refresh reruns only the order query; the orderLive observer ends the refresh on
        // both success and error.
        viewModel.queryOrder(payOrderId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.q_zt;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(BallTkBuyVM.class);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null){
            payOrderId = intent.getStringExtra("payOrderId");
            isPayingOrder = intent.getBooleanExtra("isPayingOrder",false);

            // The page loader is hidden again by the orderLive observer, whichever way the query
            // ends.
            showPageLoading();
            viewModel.queryOrder(payOrderId);
            if (isPayingOrder){
                viewModel.queryPayingOrder(payOrderId);
            }
        }
        // Runs even when there is no Intent; its result only reaches SpUtil through
        // contractQqLive.
        viewModel.queryContractQq();
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        placeholderView = findViewById(R.id.placeholder);

        setupTitleBar();
        setRefreshEnabled(true);
        setLoadMoreEnabled(false);

        logoImage = findViewById(R.id.ivTkLogo);
        typeNameText = findViewById(R.id.tvTypeName);
        changeAmountText = findViewById(R.id.tvChangeAmount);
        payStatusText = findViewById(R.id.tvPayStatus);
        payMethodText = findViewById(R.id.tvPayMethod);
        createTimeText = findViewById(R.id.tvCreateTime);
        orderNumText = findViewById(R.id.tvOrderNum);
        orderActionLayout = findViewById(R.id.llOrderAction);
        cancelOrderText = findViewById(R.id.tvCancelOrder);
        payOrderText = findViewById(R.id.tvPayOrder);
        walletQqText = findViewById(R.id.tv_wallet_qq);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        // The drawable gets explicit square bounds of dp_14 per side before it goes into a span,
        // because a drawable without bounds has no size to draw.
        Drawable drawable = ContextCompat.getDrawable(this,R.drawable.e_gp);
        int padding = (int) getResources().getDimension(R.dimen.dp_14);
        drawable.setBounds(0, 0, padding, padding);
        spannableStringBuilder.append(TextTinter.imageSpan(" ", drawable));

        spannableStringBuilder.append("充值有问题，请联系");

        String linkText = "在线客服";
        final int themeColor = SkinCompatResources.getColor(getContext(), R.color.color_theme_color);
        SpannableString blueSpan = TextTinter.tint(linkText, themeColor);
        // The span covers the whole link text, so a tap anywhere on it opens customer service.
        blueSpan.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // 点击跳转在线客服
                        openCustomerService();
                    }
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Replaces the default link look with the theme colour and no underline.
                        super.updateDrawState(ds);
                        if (ds != null) {
                            ds.setColor(themeColor);
                            ds.setUnderlineText(false);
                        }
                    }
                }, 0, blueSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(blueSpan);
        walletQqText.setText(spannableStringBuilder);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        walletQqText.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    protected void bindEvent() {

        titleBar.setListener(this::handleTitleBarAction);

        cancelOrderText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorManager.INSTANCE.vibrate();
                showCancelOrderDialog();
            }
        });

        payOrderText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorManager.INSTANCE.vibrate();
                // Does nothing until an order with a non-null result has loaded.
                if (order != null){
                    OrderEntity.ResultBean resultBean = order.getResult();
                    if (resultBean != null){
                        startPay(resultBean);
                    }
                }
            }
        });

        // Retry repeats the first load with the full-page loader, unlike pull-to-refresh.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageLoading();
                viewModel.queryOrder(payOrderId);
            }
        });

        viewModel.walletRecordLive.observe(this, new LiveDataObserver<WalletRecordDetail>() {
            @Override
            public void onSuccess(WalletRecordDetail walletRecordDetail) {

            }

            @Override
            public void onError(int code, String errMsg) {

            }
        });

        viewModel.orderLive.observe(this, new LiveDataObserver<OrderEntity>() {
            @Override
            public void onSuccess(OrderEntity orderEntity) {
                hidePageLoading();
                finishRefresh();
                // A successful call with a null body shows the empty page rather than the error
                // page.
                if (orderEntity != null){
                    showOrderDetail(orderEntity);
                }else{
                    showPageEmpty("");
                }
            }

            @Override
            public void onError(int code, String errMsg) {
                hidePageLoading();
                finishRefresh();
                showPageError("");
            }
        });

        viewModel.closeOrderLive.observe(this, new LiveDataObserver<OrderCloseEntity>() {
            @Override
            public void onSuccess(OrderCloseEntity orderPayParamsEntity) {
                // Hides the loader that the cancel confirmation showed before calling closeOrder;
                // the error path hides it too.
                hideDialogLoading();
                if (orderPayParamsEntity != null){
                    // Only a retCode of exactly SUCCESS counts as cancelled; any other code shows
                    // the server's retMsg, or a default failure text if that is empty.
                    if ("SUCCESS".equals(orderPayParamsEntity.getRetCode())){
                        showCancelSuccess();
                    }else{
                        String tip = "取消失败";
                        if (!TextUtils.isEmpty(orderPayParamsEntity.getRetMsg())){
                            tip = orderPayParamsEntity.getRetMsg();
                        }
                        ToastUtils.show(tip);
                    }
                }else{
                    ToastUtils.show("取消失败");
                }
            }

            @Override
            public void onError(int code, String errMsg) {
                hideDialogLoading();
                ToastUtils.show(errMsg);
            }
        });

        viewModel.payingOrderLive.observe(this, new LiveDataObserver<OrderCloseEntity>() {
            @Override
            public void onSuccess(OrderCloseEntity orderPayParamsEntity) {

            }

            @Override
            public void onError(int code, String errMsg) {

            }
        });

        viewModel.contractQqLive.observe(this, new LiveDataObserver<List<ConfigData>>() {

            @Override
            public void onSuccess(List<ConfigData> configDataList) {
                // The view model never emits an empty list, so get(0) is reached only when there
                // is at least one element; the first entry's value is cached under
                // WALLET_CONNECT_QQ.
                if (configDataList != null && configDataList.get(0) != null && !TextUtils.isEmpty(configDataList.get(0).value)) {
                    SpUtil.putString("WALLET_CONNECT_QQ", configDataList.get(0).value);
                }
            }

            @Override
            public void onError(int code, String errMsg) {

            }
        });

    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * 打开在线客服
     */
    private void openCustomerService(){
        // A non-empty channel string is opened in WebActivity with R.string.q_rz as its title; an
        // empty string or a load error falls back to OnlineServiceActivity.
        ChannelInfoManager.INSTANCE.loadChannelInfo(new CallbackWithStatus() {
            @Override
            public void onSuccess(@Nullable String s, @Nullable Integer integer) {
                if (!StringUtils.isEmpty(s)) {
                    WebActivity.start(getContext(), s, AppUtils.getString(R.string.q_rz), true, false, 1);
                } else {
                    OnlineServiceActivity.Companion.start(getContext());// 在线服务
                }
            }

            @Override
            public void onError(@Nullable Integer integer, @Nullable String s) {
                OnlineServiceActivity.Companion.start(getContext());// 在线服务
            }
        });
    }
    /**
     * 获取订单的支付渠道名称
     */
    private String getPayChannelName(String channelId){
        // Maps the two supported channel ids to the WeChat Pay and Alipay display names; any other
        // id, including null, gives an empty string.
        String channelName = "";
        if ("WX_APP".equals(channelId)){
            channelName = "微信支付";
        }else if ("ALIPAY_MOBILE".equals(channelId)){
            channelName = "支付宝支付";
        }
        return channelName;
    }

    /**
     * Only action 2 is handled, and it does what onBackPressed does: it posts on KEY_WALLET_COUNT,
     * sets RESULT_OK and finishes. Other actions are ignored.
     */
    private void handleTitleBarAction(View view, int action, String extra) {
        switch (action) {
            case 2:
                LiveEventBus.get("KEY_WALLET_COUNT", String.class).post("");
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK and posts an empty string on KEY_WALLET_COUNT, whatever
        // happened to the order.
        LiveEventBus.get("KEY_WALLET_COUNT", String.class).post("");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Builds a PayBean for the order's channel and hands it to PayProvider. For WX_APP, param1
     * must be non-empty JSON, and its payParams are copied field by field into a WechatPayBean.
     * For ALIPAY_MOBILE, param1 is passed unchanged as the order info. Any other channel, an empty
     * WeChat param1, or JSON without payParams leaves payBean null, and a toast is shown instead
     * of paying.
     */
    private void startPay(OrderEntity.ResultBean resultBean){
        PayBean payBean = null;
        // payType 1 or 3 chooses the provider through PayProvider.get; it stays 0 only on the path
        // that returns early.
        int payType = 0;
        String channelId = resultBean.getChannelId();
        if ("WX_APP".equals(channelId) && !TextUtils.isEmpty(resultBean.getParam1())) {
            String result = resultBean.getParam1();
            Gson gson = new Gson();
            OrderPayParamsEntity entity = gson.fromJson(result, OrderPayParamsEntity.class);
            if (entity != null && entity.getPayParams() != null) {
                OrderPayParamsEntity.PayParamsBean payParamsBean = entity.getPayParams();
                WechatPayBean wechartPayBean = new WechatPayBean();
                wechartPayBean.setSign(payParamsBean.getSign());
                wechartPayBean.setAppId(payParamsBean.getAppId());
                wechartPayBean.setTimeStamp(payParamsBean.getTimeStamp());
                wechartPayBean.setPartnerId(payParamsBean.getPartnerId());
                wechartPayBean.setPackageValue(payParamsBean.getPackageValue());
                wechartPayBean.setNonceStr(payParamsBean.getNonceStr());
                wechartPayBean.setPrepayId(payParamsBean.getPrepayId());
                payBean = wechartPayBean;
                payType = 1;// 微信
            }
        }else if ("ALIPAY_MOBILE".equals(channelId)){
            payType = 3;// 支付宝
            AliPayBean aliPayBean = new AliPayBean();
            aliPayBean.setOrderInfo(resultBean.getParam1());
            payBean = aliPayBean;
        }
        if (payBean == null) {
            showToastMsgShort("支付渠道出错,请联系客服~");
            return;
        }

        // Any pay error opens the confirm dialog instead of showing a message; success goes to the
        // activity's own onPaySuccess.
        PayProvider.get(payType).pay(this, payBean, new PayListener() {
            @Override
            public void onPayError(int payWay, int code, String msg) {
                showPayConfirmDialog();
            }

            @Override
            public void onPaySuccess(int payWay) {
                BallTkBuyActivity.this.onPaySuccess();
            }
        });
    }

    /**
     * Confirming cancels with the payOrderId held in the loaded order, not with the Intent field;
     * if no order has loaded, confirming only closes the dialog.
     */
    private void showCancelOrderDialog(){
        CommonDialog commonDialog = new CommonDialog(this, "", "是否确定取消订单？");
        commonDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
            }

            @Override
            public void sure(){
                if (commonDialog != null) {
                    commonDialog.dismiss();

                }
                //取消订单
                if (order != null){
                    OrderEntity.ResultBean resultBean = order.getResult();
                    if (resultBean != null){
                        String payOrderId = resultBean.getPayOrderId();
                        // The closeOrderLive observer hides this loader on both success and error.
                        showDialogLoading();
                        viewModel.closeOrder(payOrderId);
                    }
                }

            }
        });
        commonDialog.show();
        commonDialog.setSureText("确定");
    }

    /**
     * Updates the screen locally without querying again, so a later refresh shows whatever status
     * the server returns.
     */
    private void showCancelSuccess(){
        payStatusText.setText("交易关闭");
        orderActionLayout.setVisibility(View.GONE);

        ToastUtils.show("取消成功");
    }


    /**
     * Shown after any payment error; confirming finishes the activity without querying the order
     * again.
     */
    private void showPayConfirmDialog(){
        CommonDialog commonDialog = new CommonDialog(this, "确认支付", "如果已支付成功，请点击“已完成支付”");
        commonDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
            }

            @Override
            public void sure(){
                if (commonDialog != null) {
                    commonDialog.dismiss();

                }
                finish();
            }
        });
        commonDialog.show();
        commonDialog.setSureText("已完成支付");
    }


    /**
     * Marks the order paid on screen, hides the buttons and notifies KEY_WALLET_COUNT listeners.
     * It then queries the paying order and reloads the order, and the reloaded order reaches
     * orderLive and rewrites the status text.
     */
    private void onPaySuccess(){
        payStatusText.setText("交易成功");
        orderActionLayout.setVisibility(View.GONE);
        LiveEventBus.get("KEY_WALLET_COUNT", String.class).post("");//回传告诉钱包界面可以刷新了
        if (order != null){
            OrderEntity.ResultBean resultBean = order.getResult();
            if (resultBean != null){
                String payOrderId = resultBean.getPayOrderId();
                viewModel.queryPayingOrder(payOrderId);
                viewModel.queryOrder(payOrderId);
            }
        }
    }

    @Override
    protected void processClick(View view) {

    }

    /**
     * @Description:显示订单详情
     */
    private void showOrderDetail(OrderEntity entity){
        // Caching the entity here is what enables the pay and cancel actions.
        order = entity;
        BallTkStatus ballTkStatus;
        OrderEntity.ResultBean resultBean = entity.getResult();
        if (resultBean != null){
            // When there is no logo URL, the h_bf drawable is taken from the skin resources.
            if (!TextUtils.isEmpty(resultBean.getQpLogo())){
                ImgLoadUtil.loadImageWithPlaceholder(mContext, resultBean.getQpLogo(),logoImage,R.drawable.h_bf);
            }else {
                SkinCompatResources.getInstance();
                logoImage.setImageDrawable(SkinCompatResources.getDrawable(getContext(), R.drawable.h_bf));
            }
            typeNameText.setText(resultBean.getBody());
            String amountStr = resultBean.getAmount();
            // The amount is divided by 100 for display. For example, "1250" parses to 1250.0,
            // divides to 12.5 and becomes "12.5" before formatMoney, then gets a '+' because 1250
            // > 0; values that are not above zero get a '-' instead.
            double amount = StringParser.toDouble(amountStr);
            String formatAmount = String.valueOf(amount/100);
            formatAmount = StringUtils.formatMoney(formatAmount);
            if (amount > 0){
                formatAmount = "+"+formatAmount;
            }else{
                formatAmount = "-"+formatAmount;
            }

            changeAmountText.setText(formatAmount);
            // The status string is parsed to an int and mapped through BallTkStatus.getStatus, and
            // the result's text fills the status line.
            ballTkStatus = BallTkStatus.getStatus(StringParser.toInt(resultBean.getStatus()));
            payStatusText.setText(ballTkStatus.getText());
            String channelId = resultBean.getChannelId();
            payMethodText.setText(getPayChannelName(channelId));
            // createTime is parsed as a long and formatted with a fixed date-time pattern.
            String createTime = TimeUtil.formatTime(StringParser.toLong(resultBean.getCreateTime()), "yyyy-MM-dd HH:mm:ss");
            createTimeText.setText(createTime);
            orderNumText.setText(resultBean.getPayOrderId());

            //根据状态来更新按钮情况
            if ("WX_APP".equals(channelId)){//微信，只有0的时候可继续支付
                if (ballTkStatus.getStatus() == 0){
                    orderActionLayout.setVisibility(View.VISIBLE);
                }else {
                    orderActionLayout.setVisibility(View.GONE);
                }
            }else if ("ALIPAY_MOBILE".equals(channelId)){//支付宝，只有1的时候可继续支付
                if (1 == ballTkStatus.getStatus()){
                    orderActionLayout.setVisibility(View.VISIBLE);
                }else {
                    orderActionLayout.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
