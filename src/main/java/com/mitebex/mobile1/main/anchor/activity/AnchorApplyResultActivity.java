/*
 * Shows the outcome of the user's anchor application: under review, approved, or rejected with a
 * reason and a remark. initData either shows the approved state at once, when the intent says the
 * user is already an anchor, or asks AnchorApplyResultVM for the result. The observer in bindEvent
 * parses the returned JSON and fills the state views through showResult. When there is no result,
 * it opens the web application form and closes this screen. Pull-to-refresh stays off until the
 * first response arrives, and a LiveEventBus event posted from the web bridge's back() triggers a
 * reload.
 */
package com.mitebex.mobile1.main.anchor.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mitebex.mobile1.baselib.data.live.data.anchor.data.AnchorApplyResult;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.utils.utils.AnchorConstant;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.base.BaseRefreshActivity;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.anchor.vm.AnchorApplyResultVM;
import com.mitebex.mobile1.skin.SkinUpdateManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import rxhttp.wrapper.utils.GsonUtil;

/**
 * 主播申请结果
 */
@Route(path = "/LIVE/AnchorApplyResultActivity")
public class AnchorApplyResultActivity extends BaseRefreshActivity {

    private SmartRefreshLayout refreshLayout;
    private AnchorApplyResultVM viewModel;
    private PlaceholderView placeholderView;
    private CommonTitleBar titleBar;

    private RelativeLayout stateLayout;
    private ImageView stateImage;
    private TextView stateText;
    private TextView messageText;
    private TextView contentMsgText;
    private Button updateButton;

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return this.refreshLayout;
    }

    @Override
    protected void refreshData() {
        this.loadData();
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return this.titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.x_o;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return this.placeholderView;
    }

    @Override
    public void initVM() {
        this.viewModel = getViewModel(AnchorApplyResultVM.class);
    }

    @Override
    protected void initView() {
        this.placeholderView = findViewById(R.id.placeholder);
        this.refreshLayout = findViewById(R.id.smartRefreshLayout);
        initRefreshLayout();
        // Refresh and load-more start disabled; refresh is switched on only after the first
        // success or error, so the user cannot pull while the first load is still showing.
        setRefreshEnabled(false);
        setLoadMoreEnabled(false);
        this.titleBar = findViewById(R.id.commonTitleBar);
        // The q_s7 back icon is set only when no custom skin is active.
        if (!SkinUpdateManager.getInstance().isCustomSkin()) {
            titleBar.setLeftImageResource(ContextCompat.getDrawable(this, R.drawable.q_s7));
        }

        this.stateLayout = (RelativeLayout) findView(R.id.rlState);
        this.stateImage = (ImageView) findView(R.id.ivState);
        this.stateText = (TextView) findView(R.id.tvState);
        this.messageText = (TextView) findView(R.id.tvMsg);
        this.contentMsgText = (TextView) findView(R.id.tv_content_msg);
        this.updateButton = (Button) findView(R.id.btnUpdate);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing intent counts as not being an anchor.
        boolean isAnchor = intent != null && intent.getBooleanExtra("isAnchor", false);

        // 如果当前用户已经是主播则不必再请求，直接展示页面即可
        if (isAnchor) {
            // Type 1 is the approved branch of showResult, which does not read the two empty
            // strings.
            showResult(1, "", "");
        } else {
            showPageLoading();
            this.loadData();
        }
    }

    protected void loadData() {
        // The result arrives later through viewModel.result, which bindEvent observes.
        this.viewModel.requestResult();
    }

    @Override
    protected void bindEvent() {
        this.placeholderView.setPageErrorRetryListener(this::onRetryClick);
        this.titleBar.setListener(this::onTitleBarAction);
        this.updateButton.setOnClickListener(this::onUpdateClick);

        this.viewModel.result.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String result) {
                hidePageLoading();
                // Both are called because the response may answer either the first full-page load
                // or a later pull-to-refresh.
                finishRefresh();

                AnchorApplyResult applyResult;
                if (!TextUtils.isEmpty(result)) {
                    // Empty response text is treated like a missing result and is never handed to
                    // Gson.
                    applyResult = GsonUtil.fromJson(result, AnchorApplyResult.class);
                } else {
                    applyResult = null;
                }

                // With no parsed result, the user is sent to the web form and this screen closes
                // instead of showing an empty state.
                if (applyResult == null) {
                    openWebAuth();
                    finish();
                } else {
                    String status = applyResult.getReason();
                    // The type arrives as a string and is turned into an int to choose the branch
                    // in showResult; an unknown value leaves the state views as they were.
                    int type = StringParser.toInt(applyResult.getType());
                    // An empty reason falls back to a fixed blurry-ID message; a reason X becomes
                    // 失败原因：X.
                    showResult(type,TextUtils.isEmpty(status) ? "失败原因：身份证模糊不清，请重新上传" : "失败原因：" + status,
                            applyResult.getRemark());
                }
                setRefreshEnabled(true);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hidePageLoading();
                finishRefresh();

                // The error page falls back to a generic network message when the server sends
                // none; its retry goes to onRetryClick.
                showPageError(TextUtils.isEmpty(errorMsg) ? "网络出了小差，连接失败~" : errorMsg);
                setRefreshEnabled(true);
            }
        });

        // 监听主播认证状态的变化，以便实时更新主播申请结果
        LiveEventBus.get("KEY_ANCHOR_APPLY_STATE_CHANGE", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean s) {
                        // The posted value is ignored; any post on this key reloads without
                        // showing the full-page loader.
                        loadData();
                    }
                });
    }

    private void onRetryClick(View view) {
        // Shows the full-page loader again before asking once more, unlike event-driven reloads.
        showPageLoading();
        this.loadData();
    }

    private void onTitleBarAction(View view, int action, String actionName) {
        // Only action code 2 closes the screen; other title bar actions are ignored.
        if (action == 2) {
            finish();
        }
    }

    private void onUpdateClick(View view) {
        openWebAuth();
    }

    private void openWebAuth() {
        // AnchorApplyWebActivity copies all of these extras into its web fragment's arguments, and
        // the value 204 goes under KEY_WEB_JS_TYPE.
        ARouter.getInstance().build("/LIVE/AnchorApplyWebActivity")
                .withString("KEY_WEB_URL", BaseHttpApi.getH5url() + AnchorConstant.getPendingAnchorPath())
                .withString("KEY_WEB_TITLE", "认证信息")
                .withInt("KEY_WEB_JS_TYPE", 204)
                .navigation(this);
    }

    private void showResult(int type, String status, String remarks) {
        this.stateLayout.setVisibility(View.VISIBLE);
        // The remark line is cleared on every call, so it shows only in the rejected state.
        this.contentMsgText.setText("");

        // 3 is under review, 1 is approved and 2 is rejected, going by the texts set; only the
        // rejected state shows the update button, which reopens the web form.
        switch (type) {
            case 3:
                this.stateImage.setImageResource(R.drawable.q_yx);
                this.stateText.setText("审核中");
                this.messageText.setText("资料已提交，正在审核中，请留意消息通知");
                this.updateButton.setVisibility(View.INVISIBLE);
                break;
            case 1:
                this.stateImage.setImageResource(R.drawable.h_5o);
                this.stateText.setText("审核成功");
                this.messageText.setVisibility(View.INVISIBLE);
                this.updateButton.setVisibility(View.INVISIBLE);
                break;
            case 2:
                this.stateImage.setImageResource(R.drawable.q_gq);
                this.stateText.setText("审核失败");
                this.messageText.setText(status);
                this.contentMsgText.setText("备注:" + remarks);
                this.updateButton.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void processClick(View view) {

    }
}
