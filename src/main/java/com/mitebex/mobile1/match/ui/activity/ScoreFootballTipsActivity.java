/*
 * Explains how match alerts are received, switching the title, body text and settings button on
 * the intent's type extra. initView must run before initData and bindEvent, because both use the
 * views it looks up. The settings button is visible only for type 2 and opens this app's
 * notification settings.
 */
package com.mitebex.mobile1.match.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.match.R;

/**
 * 比赛提醒设置说明页。intent 的 type：1 为应用内接收赛事推送的说明，
 * 2 为应用外（系统通知）接收的说明，并提供打开本应用系统通知设置的按钮。
 */
public class ScoreFootballTipsActivity extends SystemBarActivity {

    private CommonTitleBar titleBar;
    private TextView contentView;
    private TextView openSettingsView;
    /**
     * Read once in initData; it defaults to 1 when the extra is missing, and any value other than
     * 2 is handled the same as 1.
     */
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_score_football_tips;
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        // Returns null until initView has run.
        return titleBar;
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        contentView = findViewById(R.id.tv_tips_content);
        openSettingsView = findViewById(R.id.tv_tips_open_settings);
    }

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", 1);
        if (type == 2) {
            titleBar.setCenterTitle("APP外比赛信息设置");
            contentView.setText("应用不在前台时，比赛提醒以系统通知送达。请在系统设置中允许本应用发送通知，"
                    + "并打开横幅、锁屏显示与声音，以免错过进球、开赛、完赛等提醒。");
            openSettingsView.setVisibility(View.VISIBLE);
        } else {
            titleBar.setCenterTitle("APP内比赛信息设置");
            contentView.setText("在应用内浏览时，关注的比赛有进球、开赛、完赛等事件会在页面顶部弹出提醒。"
                    + "可在比赛提醒设置中选择提醒的赛事范围、声音与震动。");
            openSettingsView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindEvent() {
        // Only action 2 from the title bar closes the page; every other action is ignored.
        titleBar.setListener((v, action, extra) -> {
            if (action == 2) {
                finish();
            }
        });
        openSettingsView.setOnClickListener(v -> openNotificationSettings());
    }

    /** 打开本应用的系统通知设置，低版本系统打开应用详情页 */
    private void openNotificationSettings() {
        Intent intent;
        // Android O (API 26) added a per-app notification settings screen keyed by
        // EXTRA_APP_PACKAGE; older versions fall back to the app details screen, addressed by a
        // package: URI built from getPackageName.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
        }
        startActivity(intent);
    }
}
