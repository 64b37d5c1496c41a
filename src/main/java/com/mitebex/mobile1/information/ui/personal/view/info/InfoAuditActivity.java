/*
 * Hosts InfoAuditFragment for one user on a screen with a title bar. start passes the user id as
 * an intent extra. initView reads it back, turning null into an empty string, and adds the
 * fragment to fl_container, while bindEvent closes the screen on title-bar action 2. The status
 * and navigation bars are coloured by night or day skin.
 */
package com.mitebex.mobile1.information.ui.personal.view.info;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.mitebex.mobile1.common.base.BaseRefreshActivity;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.skin.SkinUpdateManager;

@Route(path = "/INFORMATION/InfoAuditActivity")
public class InfoAuditActivity extends BaseRefreshActivity {

    private String userId;

    /**
     * The id is put under "userId", the key initView reads.
     */
    public static final void start(Context context, String userId) {
        Intent intent = new Intent(context, InfoAuditActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void bindEvent() {
        //实现标题栏的点击事件
        CommonTitleBar titleBar = findViewById(R.id.commonTitleBar);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action 2 is handled, by finishing the activity; other title-bar actions do
                // nothing.
                if (action == 2) {
                    finish();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.i_w;
    }

    @Override
    protected void initImmersionBar() {
        // Night mode uses light status icons on color_181920 for both bars; day mode uses dark
        // icons on the base status colour with a white navigation bar.
        if (SkinUpdateManager.getInstance().isNightMode()){
            ImmersionBar.with(this)
                    .statusBarDarkFont(false, 0.2f)
                    .statusBarColor(R.color.color_181920)
                    .navigationBarColor(R.color.color_181920)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)
                    .statusBarColor(getStatusBarColor())
                    .navigationBarColor(R.color.white)
                    .init();
        }
    }

    @Override
    protected void initView() {
        userId = getIntent().getStringExtra("userId");
        if (userId == null) {
            userId = "";
        }

        // The fragment receives the normalised id, so it never gets null from here.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, InfoAuditFragment.newInstance(userId)).commit();
    }

    @Override
    protected void initData() {}

    @Override
    protected void processClick(View v) {}
}
