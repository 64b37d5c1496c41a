/*
 * Lets the user set esports match alerts: the mute, vibrate and push switches, per-game push and
 * notification counts for Dota 2, LoL, CS:GO and KoG, the remaining-match scope, the event push
 * count and a vertical or horizontal layout label. initData fills every row from
 * MatchNoticeManager, and the switches write back to it when clicked. Each game has two dialogs
 * that live as long as the page, one built with false and one with true, and each row is refreshed
 * from its dialog's summary when that dialog closes. The scope and event push dialogs are rebuilt
 * on every tap. The layout label follows a LiveEventBus key.
 */
package com.mitebex.mobile1.match.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.config.match.MatchESportConfig;
import com.mitebex.mobile1.manager.MatchNoticeManager;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.base.BaseESportsActivity;
import com.mitebex.mobile1.match.widget.ScoreESportSetPushDialog;
import com.mitebex.mobile1.match.widget.ScoreESportSetTypeSettingDialog;
import com.mitebex.mobile1.match.widget.ScoreEsportPushDialog;
import com.mitebex.mobile1.match.widget.ScoreEsportSetMatchRemainDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

/**
 * Games switched off in MatchESportConfig have their rows hidden once, in initView, and stay
 * hidden for the life of the page.
 */
public class MatchNoticeConfigESportsActivity extends BaseESportsActivity {
    private RelativeLayout dota2Layout; // dota2 布局
    private RelativeLayout lolLayout; // lol 布局
    private RelativeLayout csgoLayout; // csgo 布局
    private RelativeLayout kogLayout; // kog 布局
    private TextView languageText; // 切换横竖版显示内容
    private TextView dota2CountText; // dota2 推送次数
    private TextView lolCountText; // lol 推送次数
    private TextView csgoCountText; // csgo 推送次数
    private TextView kogCountText; // kog 推送次数
    private TextView dota2NotifText; // dota2 通知设置
    private TextView lolNotifText; // lol 通知设置
    private TextView csgoNotifText; // csgo 通知设置
    private TextView kogNotifText; // kog 通知设置
    private TextView notifScopeText; // 比赛通知剩余场次限制
    private TextView eventPushCountText; // 赛事推送次数
    private CommonTitleBar titleBar; // 顶部导航栏
    private CheckBox muteCheckBox; // 静音 checkbox
    private CheckBox vibrateCheckBox; // 震动 checkbox
    private CheckBox pushCheckBox; // 推送 checkbox

    private ScoreESportSetPushDialog dota2PushDialog;
    private ScoreESportSetPushDialog lolPushDialog;
    private ScoreESportSetPushDialog csgoPushDialog;
    private ScoreESportSetPushDialog kogPushDialog;

    private ScoreESportSetPushDialog dota2PushDialogNotif;
    private ScoreESportSetPushDialog lolPushDialogNotif;
    private ScoreESportSetPushDialog csgoPushDialogNotif;
    private ScoreESportSetPushDialog kogPushDialogNotif;

    private ScoreEsportSetMatchRemainDialog scopeDialog;

    private ScoreEsportPushDialog pushDialog;

    /**
     * Only action 2 closes the page; every other action code is ignored.
     */
    private void onTitleBarAction(View v, int action, String extra) {
        if (action == 2) {
            finish();
        }
    }

    /**
     * 准备数据
     */
    @Override
    protected void initData() {
        // setChecked here does not write back to the manager, because the switches are wired with
        // click listeners rather than checked-change listeners, and programmatic setChecked fires
        // no click.
        muteCheckBox.setChecked(MatchNoticeManager.isMuteEnabled());
        vibrateCheckBox.setChecked(MatchNoticeManager.isVibrateEnabled());
        pushCheckBox.setChecked(MatchNoticeManager.isPushEnabled());
        // Each row shows the stored count followed by a fixed total that differs per game and per
        // dialog kind, e.g. a push count of 3 for Dota 2 shows "3/4" and a notification count of 3
        // shows "3/5".
        dota2CountText.setText(MatchNoticeManager.getDota2Config(false).getPushCount() + "/4");
        lolCountText.setText(MatchNoticeManager.getLolConfig(false).getPushCount() + "/6");
        csgoCountText.setText(MatchNoticeManager.getCsgoConfig(false).getPushCount() + "/4");
        kogCountText.setText(MatchNoticeManager.getKogConfig(false).getPushCount() + "/6");
        dota2NotifText.setText(MatchNoticeManager.getDota2Config(true).getNotifCount() + "/5");
        lolNotifText.setText(MatchNoticeManager.getLolConfig(true).getNotifCount() + "/7");
        csgoNotifText.setText(MatchNoticeManager.getCsgoConfig(true).getNotifCount() + "/5");
        kogNotifText.setText(MatchNoticeManager.getKogConfig(true).getNotifCount() + "/7");
        eventPushCountText.setText(MatchNoticeManager.getEventPushCount() + "/2");
        notifScopeText.setText(MatchNoticeManager.formatRemainScope(MatchNoticeManager.getRemainScope()));
        languageText.setText(MatchNoticeManager.isVerticalLayout() ? "专业竖版" : "传统横版");
    }

    /**
     * 初始化viewModel
     */
    @Override
    protected void initVM() {
    }

    /**
     * 初始化事件的观察者
     */
    @Override
    protected void observeEvent() {
        // The observer is bound to this activity's lifecycle, so LiveEventBus drops it when the
        // page is destroyed; true selects the vertical label and false the horizontal one.
        LiveEventBus.get("KEY_change_esport_Typesetting", Boolean.class).observe(this, this::onLayoutModeChanged);
    }

    /**
     * 启动页面
     */
    public static void launch(Activity context) {
        // A null context is ignored silently, with no exception.
        if (context == null) return;
        Intent intent = new Intent(context, MatchNoticeConfigESportsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.j_c;
    }

    /**
     * 初始化title
     */
    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initView() {
        // This must run before initData and bindListeners: both use these views, and bindListeners
        // also uses the eight dialogs, which stay null until this method builds them.
        titleBar = findView(R.id.commtitleBar);
        dota2CountText = findView(R.id.tv_match_dota2);
        lolCountText = findView(R.id.tv_match_lol);
        csgoCountText = findView(R.id.tv_match_csgo);
        kogCountText = findView(R.id.tv_match_kog);
        languageText = findView(R.id.tv_language);
        dota2Layout = findView(R.id.rl_dota2);
        lolLayout = findView(R.id.rl_lol);
        csgoLayout = findView(R.id.rl_csgo);
        kogLayout = findView(R.id.rl_kog);
        notifScopeText = findView(R.id.tv_notif_scope);
        dota2NotifText = findView(R.id.tv_dota2_notif);
        lolNotifText = findView(R.id.tv_lol_notif);
        csgoNotifText = findView(R.id.tv_csgo_notif);
        kogNotifText = findView(R.id.tv_kog_notif);
        eventPushCountText = findView(R.id.tv_event_push_count);
        muteCheckBox = findView(R.id.rb_match_mute);
        vibrateCheckBox = findView(R.id.rb_match_vibrate);
        pushCheckBox = findView(R.id.rb_match_push);

        // The third argument picks the mode. The four false dialogs feed the push-count rows and
        // the four true dialogs, built next, feed the notification rows.
        dota2PushDialog = new ScoreESportSetPushDialog(getContext(), MatchEnum.DOTA.code,false);
        lolPushDialog = new ScoreESportSetPushDialog(getContext(), MatchEnum.LOL.code,false);
        csgoPushDialog = new ScoreESportSetPushDialog(getContext(), MatchEnum.CS.code,false);
        kogPushDialog = new ScoreESportSetPushDialog(getContext(), MatchEnum.KOG.code,false);

        dota2PushDialogNotif = new ScoreESportSetPushDialog(getContext(),  MatchEnum.DOTA.code,true);
        lolPushDialogNotif = new ScoreESportSetPushDialog(getContext(), MatchEnum.LOL.code,true);
        csgoPushDialogNotif = new ScoreESportSetPushDialog(getContext(),  MatchEnum.CS.code,true);
        kogPushDialogNotif = new ScoreESportSetPushDialog(getContext(), MatchEnum.KOG.code,true);

        //根据配置更新赛事项
        updateGameVisibility();
    }

    /**
     * For each disabled game, both its RelativeLayout row and the matching rl_match_* view are
     * hidden.
     */
    private void updateGameVisibility() {
        //隐藏未开启的赛事项
        if(!MatchESportConfig.isDotaEnabled()){
            dota2Layout.setVisibility(View.GONE);
            findView(R.id.rl_match_dota2).setVisibility(View.GONE);
        }
        if(!MatchESportConfig.isLolEnabled()){
            lolLayout.setVisibility(View.GONE);
            findView(R.id.rl_match_lol).setVisibility(View.GONE);
        }
        if(!MatchESportConfig.isCsEnabled()){
            csgoLayout.setVisibility(View.GONE);
            findView(R.id.rl_match_csgo).setVisibility(View.GONE);
        }
        if(!MatchESportConfig.isKogEnabled()){
            kogLayout.setVisibility(View.GONE);
            findView(R.id.rl_match_kog).setVisibility(View.GONE);
        }
    }

    /**
     * 事件监听
     */
    @Override
    protected void bindListeners() {
        // Nothing here is unregistered. The eight per-game dialogs get their dismiss listeners
        // once because they are reused, while the scope and event push dialogs get theirs each
        // time they are built.
        titleBar.setListener(this::onTitleBarAction);
        // A CheckBox toggles itself before its click listener runs, so the handlers read the new
        // checked state.
        muteCheckBox.setOnClickListener(this::onMuteCheckedChanged);
        vibrateCheckBox.setOnClickListener(this::onVibrateCheckedChanged);
        pushCheckBox.setOnClickListener(this::onPushCheckedChanged);

        dota2PushDialog.setOnDismissListener(this::onDota2PushDialogDismiss);
        csgoPushDialog.setOnDismissListener(this::onCsgoPushDialogDismiss);
        lolPushDialog.setOnDismissListener(this::onLolPushDialogDismiss);
        kogPushDialog.setOnDismissListener(this::onKogPushDialogDismiss);

        dota2PushDialogNotif.setOnDismissListener(this::onDota2NotifDialogDismiss);
        lolPushDialogNotif.setOnDismissListener(this::onLolNotifDialogDismiss);
        csgoPushDialogNotif.setOnDismissListener(this::onCsgoNotifDialogDismiss);
        kogPushDialogNotif.setOnDismissListener(this::onKogNotifDialogDismiss);

        findViewById(R.id.ll_Language_switch).setOnClickListener(this::openLanguageSwitch);
        findViewById(R.id.ll_match_dota2).setOnClickListener(this::showDota2PushDialog);
        findViewById(R.id.ll_match_lol).setOnClickListener(this::showLolPushDialog);
        findViewById(R.id.ll_match_csgo).setOnClickListener(this::showCsgoPushDialog);
        findViewById(R.id.ll_match_kog).setOnClickListener(this::showKogPushDialog);

        findViewById(R.id.ll_dota2_notif).setOnClickListener(this::showDota2NotifDialog);
        findViewById(R.id.ll_lol_notif).setOnClickListener(this::showLolNotifDialog);
        findViewById(R.id.ll_csgo_notif).setOnClickListener(this::showCsgoNotifDialog);
        findViewById(R.id.ll_kog_notif).setOnClickListener(this::showKogNotifDialog);
        findViewById(R.id.ll_notif_scope).setOnClickListener(this::openNotifScopeDialog);
        findViewById(R.id.ll_match_push).setOnClickListener(this::openPushDialog);
        findViewById(R.id.tipsInApp).setOnClickListener(this::openFootballTipsInApp);
        findViewById(R.id.tipsOutApp).setOnClickListener(this::openFootballTipsOutApp);
        findViewById(R.id.ll_tips_match_info).setOnClickListener(this::openMatchTips);

        /**
         * 震动
         */
        VibratorManager.INSTANCE.attachShock(muteCheckBox, vibrateCheckBox, pushCheckBox);
    }

    /**
     * A new dialog replaces the field on each tap, so onPushDialogDismiss always reads the dialog
     * opened most recently.
     */
    private void openPushDialog(View view) {
        pushDialog = new ScoreEsportPushDialog(this);
        pushDialog.setOnDismissListener(this::onPushDialogDismiss);
        pushDialog.show();
    }

    /**
     * The in-app and out-of-app handlers open the same ScoreFootballTipsActivity and differ only
     * in the "type" extra, 1 here and 2 below.
     */
    private void openFootballTipsInApp(View view) {
        startActivity(new Intent(mContext, ScoreFootballTipsActivity.class).putExtra("type", 1));
    }

    private void openFootballTipsOutApp(View view) {
        startActivity(new Intent(mContext, ScoreFootballTipsActivity.class).putExtra("type", 2));
    }

    /**
     * 比赛信息
     */
    private void openMatchTips(View v) {
        startActivity(new Intent(mContext, MatchTipsActivity.class));
    }

    private void onMuteCheckedChanged(View view) {
        MatchNoticeManager.setMuteEnabled(muteCheckBox.isChecked());
    }

    private void onVibrateCheckedChanged(View view) {
        MatchNoticeManager.setVibrateEnabled(vibrateCheckBox.isChecked());
    }

    private void onPushCheckedChanged(View view) {
        MatchNoticeManager.setPushEnabled(pushCheckBox.isChecked());
    }

    /**
     * No listener is attached, so the label is not refreshed here; it changes only through
     * onLayoutModeChanged when the typesetting event is posted.
     */
    private void openLanguageSwitch(View view) {
        ScoreESportSetTypeSettingDialog dialog = new ScoreESportSetTypeSettingDialog(mContext);
        dialog.show();
    }

    private void showDota2PushDialog(View view) {
        dota2PushDialog.show();
    }

    private void showLolPushDialog(View view) {
        lolPushDialog.show();
    }

    private void showCsgoPushDialog(View view) {
        csgoPushDialog.show();
    }

    private void showKogPushDialog(View view) {
        kogPushDialog.show();
    }

    /**
     * Built anew on each tap; the dialog hands its chosen text to updateNotifScope, which shows it
     * as given, whereas initData formats the stored value through formatRemainScope.
     */
    private void openNotifScopeDialog(View view) {
        scopeDialog = new ScoreEsportSetMatchRemainDialog(this);
        scopeDialog.setListener(this::updateNotifScope);
        scopeDialog.show();
    }

    private void showDota2NotifDialog(View view) {
        dota2PushDialogNotif.show();
    }

    private void showLolNotifDialog(View view) {
        lolPushDialogNotif.show();
    }

    private void showCsgoNotifDialog(View view) {
        csgoPushDialogNotif.show();
    }

    private void showKogNotifDialog(View view) {
        kogPushDialogNotif.show();
    }

    private void updateNotifScope(String scope) {
        notifScopeText.setText(scope);
    }

    /**
     * The text comes from the dialog's summary, not from the manager, so after the first dismissal
     * the row shows whatever format getSummaryText returns rather than the "n/4" form built in
     * initData.
     */
    private void onDota2PushDialogDismiss(DialogInterface dialog) {
        dota2CountText.setText(dota2PushDialog.getSummaryText());
    }

    private void onLolPushDialogDismiss(DialogInterface dialog) {
        lolCountText.setText(lolPushDialog.getSummaryText());
    }

    private void onCsgoPushDialogDismiss(DialogInterface dialog) {
        csgoCountText.setText(csgoPushDialog.getSummaryText());
    }

    private void onKogPushDialogDismiss(DialogInterface dialog) {
        kogCountText.setText(kogPushDialog.getSummaryText());
    }

    /**
     * 通知
     */
    private void onDota2NotifDialogDismiss(DialogInterface dialog) {
        // Mirrors the push-count handlers, but updates the notification rows from the dialogs
        // built with true.
        dota2NotifText.setText(dota2PushDialogNotif.getSummaryText());
    }

    private void onLolNotifDialogDismiss(DialogInterface dialog) {
        lolNotifText.setText(lolPushDialogNotif.getSummaryText());
    }

    private void onCsgoNotifDialogDismiss(DialogInterface dialog) {
        csgoNotifText.setText(csgoPushDialogNotif.getSummaryText());
    }

    private void onKogNotifDialogDismiss(DialogInterface dialog) {
        kogNotifText.setText(kogPushDialogNotif.getSummaryText());
    }

    /**
     * The Boolean is unboxed here, so the posted value must be non-null.
     */
    private void onLayoutModeChanged(Boolean mode) {
        if (mode) {
            languageText.setText("专业竖版");
        } else {
            languageText.setText("传统横版");
        }
    }

    /**
     * Both the row text and the success toast come on every dismissal of the event push dialog.
     */
    private void onPushDialogDismiss(DialogInterface di) {
        eventPushCountText.setText(pushDialog.getSummaryText());
        ToastUtils.show("设置成功");
    }
}
