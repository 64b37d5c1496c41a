/*
 * Lets the user view and change tennis score settings. initView reads each saved value through
 * SpUtil to set the checkboxes and labels. bindEvent then attaches a single change listener to all
 * five checkboxes, wires the click rows, and subscribes to the "key_setting_event_tennisball" bus
 * so the language and match-remind labels refresh when events with those keys arrive. The change
 * listener saves each toggle, posts it on that same bus, and for four of the switches also mirrors
 * it into Constants.ScoreTennisballSet. onResume and onDestroy keep a page-visible flag in that
 * Constants object.
 */
package com.mitebex.mobile1.score.ui.match.score.tennis;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.match.ui.activity.ScoreFootballTipsActivity;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.common.event.MatchSettingEvent;
import com.mitebex.mobile1.score.ui.match.score.vm.SettingVm;
import com.mitebex.mobile1.score.ui.match.score.widget.ScoreBasketTennisBaseBallSetPushDialog;
import com.mitebex.mobile1.score.ui.match.score.widget.ScoreTennisBallSetLanguageDialog;
import com.mitebex.mobile1.score.ui.match.score.widget.ScoreTennisBaseBallSetMatchRemainDialog;
import com.mitebex.mobile1.score.utils.Constants;
import com.mitebex.mobile1.utils.ScoreSettingHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

public class ScoreTennisballSetActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;
    private SettingVm settingVm;
    private CheckBox notificationPushSwitch;
    private ScoreBasketTennisBaseBallSetPushDialog pushDialog;
    private CheckBox matchSortCheckBox, goalVoiceCheckBox, goalVibrationCheckBox, panScoreCheckBox;
    private TextView eventPushCountText, languageText, matchRemainText;
    private LinearLayout scopeContainer;

    /**
     * Only action value 2 closes the screen; every other title-bar action is ignored.
     */
    private void onTitleBarAction(View view, int action, String text) {
        if (action == 2) {
            finish();
        }
    }

    /**
     * Re-reads the push count after the push dialog closes, so changes made in the dialog show up.
     * It uses the same "n/3" format as initData.
     */
    private void onPushDialogDismissed(DialogInterface dialog) {
        eventPushCountText.setText(ScoreSettingHelper.getTennisPushCount() + "/3");
    }

    private void openTipsInApp(View view) {
        startActivity(new Intent(getContext(), ScoreFootballTipsActivity.class)
                .putExtra("type", 1));
    }

    /**
     * Maps the switch's view id to its storage key. An unknown id leaves type empty, so nothing is
     * saved or posted. The pan-score switch is only saved and posted; it sets no Constants flag.
     */
    private void onSettingSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        String type = "";
        if (id == R.id.notificationPushSwitch) {
            Constants.ScoreTennisballSet.Companion.setAttMatchPush(isChecked);
            type = "t_attMatchPush_tenis";
        } else if (id == R.id.tv_match_sort) {
            Constants.ScoreTennisballSet.Companion.setEnabled(isChecked);
            type = "t_matchSort_tenis";
        } else if (id == R.id.cb_goal_voice_tennis) {
            Constants.ScoreTennisballSet.Companion.setScoreVoice(isChecked);
            type = "t_scoreVoice_tenis";
        } else if (id == R.id.cb_goal_vibration_tennis) {
            Constants.ScoreTennisballSet.Companion.setScoreVibration(isChecked);
            type = "t_scoreVibration_tenis";
        } else if(id == R.id.cb_pan_score_tennis){
            type = "TENNIS_MATCH_PAN_SCORE_tenis";
        }

        // Shows a toast, saves the new state under the key, and broadcasts the key with code 5.
        // This screen's own observer only reacts to the language and remind keys, so these switch
        // events do not change its labels.
        if (!TextUtils.isEmpty(type)) {
            ToastUtils.show(R.string.j_f);
            SpUtil.putBoolean(type, isChecked);
            LiveEventBus.get("key_setting_event_tennisball").post(new MatchSettingEvent(type, 5));
        }
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener(this::onTitleBarAction);
        CompoundButton.OnCheckedChangeListener listener = this::onSettingSwitchChanged;
        notificationPushSwitch.setOnCheckedChangeListener(listener);
        matchSortCheckBox.setOnCheckedChangeListener(listener);
        goalVoiceCheckBox.setOnCheckedChangeListener(listener);
        goalVibrationCheckBox.setOnCheckedChangeListener(listener);
        panScoreCheckBox.setOnCheckedChangeListener(listener);
        // These four rows go to processClick through bindClick. tipsInApp gets its own listener
        // below.
        bindClick(findView(R.id.ll_Language_switch));
        bindClick(findView(R.id.ll_match_push));
        bindClick(findView(R.id.tipsOutApp));
        bindClick(findView(R.id.ll_match_remain_tennis));
        // Observing with this activity as owner ties the subscription to its lifecycle.
        LiveEventBus.get("key_setting_event_tennisball", MatchSettingEvent.class).observe(this, new Observer<MatchSettingEvent>() {
            @Override
            public void onChanged(MatchSettingEvent event) {
                if (event == null) return;

                String type = event.getKey();
                if ("t_language_tenis".equals(type)) {
                    languageText.setText(getLanguageName(SpUtil.getInt("t_language_tenis", 1)));
                } else if ("TENNIS_MATCH_REMIND_TYPE_tenis".equals(type)) {
                    // For remind type 2, the scope row is hidden, matching the rule used in
                    // initView. Here the value is read without an explicit default, unlike the
                    // default of 0 in initView.
                    matchRemainText.setText(getRemindTypeLabel(SpUtil.getInt("TENNIS_MATCH_REMIND_TYPE_tenis")));
                    scopeContainer.setVisibility(SpUtil.getInt("TENNIS_MATCH_REMIND_TYPE_tenis")==2 ? View.GONE : View.VISIBLE);
                }
            }
        });

        pushDialog.setOnDismissListener(this::onPushDialogDismissed);

        findView(R.id.tipsInApp).setOnClickListener(this::openTipsInApp);
        
        // Attaches VibratorManager's shock behaviour to all five checkboxes.
        VibratorManager.INSTANCE.attachShock(
                matchSortCheckBox, 
                goalVoiceCheckBox,
                goalVibrationCheckBox,
                panScoreCheckBox,
                notificationPushSwitch
        );
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return this.titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.q_ll;
    }

    @Override
    protected void initData() {
        eventPushCountText.setText(ScoreSettingHelper.getTennisPushCount() + "/3");
    }

    @Override
    protected void initVM() {
        settingVm = getViewModel(SettingVm.class);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        notificationPushSwitch = (CheckBox) findView(R.id.notificationPushSwitch);
        // The dialog is created once and reused, so the dismiss listener set in bindEvent stays
        // attached across showings.
        pushDialog = new ScoreBasketTennisBaseBallSetPushDialog(this, 5);
        
        // Initialize views
        matchSortCheckBox = (CheckBox) findView(R.id.tv_match_sort);
        // The initial setChecked calls here expect the change listener not to be attached yet.
        // Otherwise, loading the screen would toast, save and post events for every switch.
        matchSortCheckBox.setChecked(SpUtil.getBoolean("t_matchSort_tenis", false));
        eventPushCountText = (TextView) findView(R.id.tv_event_push_count);
        
        languageText = (TextView) findView(R.id.tv_language);
        languageText.setText(getLanguageName(SpUtil.getInt("t_language_tenis", 1)));
        
        notificationPushSwitch.setChecked(SpUtil.getBoolean("t_attMatchPush_tenis", true));
        matchRemainText = (TextView) findView(R.id.tv_match_remain_tennis);
        // Defaults to 0 when nothing is saved. The value drives both the label and whether the
        // scope container is shown.
        int matchRemainType = SpUtil.getInt("TENNIS_MATCH_REMIND_TYPE_tenis", 0);
        matchRemainText.setText(getRemindTypeLabel(matchRemainType));
        
        goalVoiceCheckBox = (CheckBox) findView(R.id.cb_goal_voice_tennis);
        goalVoiceCheckBox.setChecked(SpUtil.getBoolean("t_scoreVoice_tenis", false));
        goalVibrationCheckBox = (CheckBox) findView(R.id.cb_goal_vibration_tennis);
        goalVibrationCheckBox.setChecked(SpUtil.getBoolean("t_scoreVibration_tenis", false));
        panScoreCheckBox = (CheckBox) findView(R.id.cb_pan_score_tennis);
        panScoreCheckBox.setChecked(SpUtil.getBoolean("TENNIS_MATCH_PAN_SCORE_tenis", true));


        scopeContainer = (LinearLayout) findView(R.id.ll_scope_container);
        scopeContainer.setVisibility(matchRemainType == 2 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is cleared only on destroy, so it stays true while the activity is paused in
        // the background.
        Constants.ScoreTennisballSet.Companion.setSettingPageVisible(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Constants.ScoreTennisballSet.Companion.setSettingPageVisible(true);
    }

    @Override
    protected void processClick(View v) {
        if (v.getId() == R.id.ll_Language_switch) {
            new ScoreTennisBallSetLanguageDialog(this).show();
        } else if (v.getId() == R.id.ll_match_push){
            pushDialog.show();
        }else if(v.getId() == R.id.tipsOutApp){
            // Opens the tips screen with type 2; the in-app tips row uses type 1.
            startActivity(new Intent(this, ScoreFootballTipsActivity.class)
                    .putExtra("type", 2));
        }else if (v.getId() == R.id.ll_match_remain_tennis){
            new ScoreTennisBaseBallSetMatchRemainDialog(this, 2).show();
        }
    }

    /**
     * Codes 1 to 3 map to a label. Any other code keeps the initial value, which is the same as
     * code 1; for example, 7 gives "中文简体".
     */
    public String getLanguageName(int language) {
        String languageName = "中文简体";
        switch (language) {
            case 1:
                languageName = "中文简体";
                break;
            case 2:
                languageName = "中文繁体";
                break;
            case 3:
                languageName = "English";
                break;
        }
        return languageName;
    }

    /**
     * 获取比赛提醒的标签名字
     */
    public String getRemindTypeLabel(int remindType) {
        // The fallback matches case 1 rather than case 0. For example, remindType 5 gives "仅收藏",
        // while the missing-value default of 0 used in initView gives "全部比赛".
        String name = "仅收藏";
        switch (remindType) {
            case 0:
                name = "全部比赛";
                break;
            case 1:
                name = "仅收藏";
                break;
            case 2:
                name = "关闭";
                break;
        }
        return name;
    }

}
