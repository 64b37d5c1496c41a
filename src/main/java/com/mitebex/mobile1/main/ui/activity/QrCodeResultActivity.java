/*
 * Shows a screen after a QR scan whose only actions close it: both the rescan button and title bar
 * action 2 finish the activity. initView picks the title bar's status bar mode from the skin
 * manager's night flag, and applySkin sets the navigation bar colour through ImmersionBar.
 */
package com.mitebex.mobile1.main.ui.activity;

import android.view.View;
import android.widget.Button;

import com.github.skin.support.widget.SkinCompatSupportable;
import com.gyf.immersionbar.ImmersionBar;
import com.mitebex.mobile1.common.base.BaseRefreshActivity;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.skin.SkinUpdateManager;

public class QrCodeResultActivity extends BaseRefreshActivity implements SkinCompatSupportable {

    @Override
    public int getLayoutId() {
        return R.layout.x_t;
    }

    @Override
    protected void initView() {
        Button btnRescan = findView(R.id.btn_qr_code_rescan);
        CommonTitleBar titleBar = findView(R.id.tb_qr_code_result);
        // 根据当前皮肤设置状态栏模式
        if (SkinUpdateManager.getInstance().isNightMode()){
            // Night mode uses mode 1 and any other skin uses mode 0; the choice is made once, when
            // the view is built.
            titleBar.setStatusBarMode(1);
        } else {
            titleBar.setStatusBarMode(0);
        }

        btnRescan.setOnClickListener(this::onCloseClick);
        titleBar.setListener((view, action, extra) -> onTitleBarAction(view, action, extra));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void processClick(View v) {
    }

    private void onCloseClick(View v) {
        finish();
    }

    private void onTitleBarAction(View v, int action, String extra) {
        // Only action 2 closes the screen; every other title bar action is ignored.
        if (action == 2) {
            finish();
        }
    }

    @Override
    public void applySkin() {
        ImmersionBar.with(this)
                .navigationBarColor(R.color.black_00)
                .init();
    }
}
