/*
 * Lets the user toggle three tennis push settings. initView loads each saved switch and counts how
 * many are on. The shared change listener then saves each toggle, updates the running count,
 * stores it as an "n/3" string, and posts the count key on the tennis settings bus so other
 * screens can refresh.
 */
package com.mitebex.mobile1.score.ui.match.score.tennis;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.common.event.MatchSettingEvent;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * TennisballSet-推送设置
 */
public class ScoreTennisballSetPsActivity extends SystemBarActivity {

    /**
     * Running number of enabled switches. It is filled in initView and then adjusted by one on
     * each toggle, so it stays in step only if every change goes through onSwitchChecked.
     */
    private int enabledSwitchCount = 0;

    private void onSwitchChecked(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        String type = null;
        if (id == R.id.startMatchSwitch) {
            type = "t_attPushStarting_tenis";
        } else if (id == R.id.midfeildSwitch) {
            type = "t_attPushPeriod_tenis";
        } else if (id == R.id.finishSwitch) {
            type = "t_attPushFinish_tenis";
        }

        if (!TextUtils.isEmpty(type)) {
            SpUtil.putBoolean(type, isChecked);
            // Adds or removes one from the count. For example, all three on gives 3; turning one
            // off gives 2 and saves "2/3".
            enabledSwitchCount += (isChecked ? 1 : -1);
            SpUtil.putString("t_attPushSwitchNum_tenis", enabledSwitchCount + "/3");
            // Posts only the count key with code 5, not the individual switch key.
            LiveEventBus.get("key_setting_event_tennisball")
                    .post(new MatchSettingEvent("t_attPushSwitchNum_tenis", 5));
        }
    }

    @Override
    protected void bindEvent() {
        bindClick(findView(R.id.titlebar_back));
        CompoundButton.OnCheckedChangeListener listener = this::onSwitchChecked;

        ((CompoundButton) findView(R.id.startMatchSwitch)).setOnCheckedChangeListener(listener);
        ((CompoundButton) findView(R.id.midfeildSwitch)).setOnCheckedChangeListener(listener);
        ((CompoundButton) findView(R.id.finishSwitch)).setOnCheckedChangeListener(listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.q_lo;
    }

    @Override
    protected void initImmersionBar() {
        // Sets a transparent status bar with light icons here. onResume then switches to a white
        // bar with dark icons.
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(getNavigationBarColor())
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        TextView tvTitle = (TextView) findView(R.id.titlebar_title);
        tvTitle.setText(getString(R.string.w_0));
        findView(R.id.tv_title_bar_sure).setVisibility(View.GONE);

        // 统计已开启的推送开关数量
        CompoundButton startSwitch = (CompoundButton) findView(R.id.startMatchSwitch);
        // A missing value counts as on, so a first visit starts at 3.
        int isStartOn = SpUtil.getBoolean("t_attPushStarting_tenis", true) ? 1 : 0;
        // setChecked runs before the listener is attached in bindEvent. If that order were
        // reversed, these calls would also add to the count and double it.
        startSwitch.setChecked(isStartOn == 1);
        enabledSwitchCount += isStartOn;

        CompoundButton periodSwitch = (CompoundButton) findView(R.id.midfeildSwitch);
        int isPeriodOn = SpUtil.getBoolean("t_attPushPeriod_tenis", true) ? 1 : 0;
        periodSwitch.setChecked(isPeriodOn == 1);
        enabledSwitchCount += isPeriodOn;

        CompoundButton finishSwitch = (CompoundButton) findView(R.id.finishSwitch);
        int isFinishOn = SpUtil.getBoolean("t_attPushFinish_tenis", true) ? 1 : 0;
        finishSwitch.setChecked(isFinishOn == 1);
        enabledSwitchCount += isFinishOn;
    }

    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.white).navigationBarColor(R.color.white).init();
    }

    @Override
    protected void processClick(View v) {
        if (v.getId() == R.id.titlebar_back) {
            finish();
        }
    }
}
