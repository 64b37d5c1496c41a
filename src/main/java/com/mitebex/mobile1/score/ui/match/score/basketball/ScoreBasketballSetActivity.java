/*
 * Settings screen for basketball scores. initView shows stored preferences as switch states and
 * labels, and bindEvent wires the controls. Each switch change is saved with SpUtil, mirrored in
 * Constants.ScoreBasketballSet, and broadcast as a MatchSettingEvent on the
 * "key_setting_event_basketball" bus. This screen also listens on that bus to refresh its language
 * and reminder labels after those dialogs change them. The odds-company list is fetched once
 * through MatchHttpApi and kept for later dialogs. The picker's callback updates the shown company
 * name. onResume and onDestroy set the screen's active flag.
 */
package com.mitebex.mobile1.score.ui.match.score.basketball;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.callback.Action2;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.match.ui.activity.ScoreFootballTipsActivity;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.common.event.MatchSettingEvent;
import com.mitebex.mobile1.score.data.QueryOdsBookBeen;
import com.mitebex.mobile1.score.ui.match.score.vm.SettingVm;
import com.mitebex.mobile1.score.ui.match.score.widget.ScoreBasketTennisBaseBallSetPushDialog;
import com.mitebex.mobile1.score.ui.match.score.widget.ScoreBasketballSetIndexDialog;
import com.mitebex.mobile1.score.ui.match.score.widget.ScoreBasketballSetLanguageDialog;
import com.mitebex.mobile1.score.ui.match.score.widget.ScoreBasketballSetMatchRemainDialog;
import com.mitebex.mobile1.score.ui.match.score.widget.ScoreFootballSetOddCompanyDialog;
import com.mitebex.mobile1.score.utils.Constants;
import com.mitebex.mobile1.utils.ScoreSettingHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class ScoreBasketballSetActivity extends SystemBarActivity {

    private CommonTitleBar titleBar;
    private TextView languageText, oddTypeText, oddCompanyText, pushCountText,remainText;
    private LinearLayout hintScopeLayout;
    private ScoreBasketTennisBaseBallSetPushDialog pushDialog;
    private CheckBox pushSwitch, voiceCheckBox, vibrationCheckBox,chapterHintCheckBox;

    /**
     * Handed to every odds-company request and disposed in onDestroy, so pending requests end with
     * the screen.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();
    private MatchHttpApi httpApi = new MatchHttpApi();
    /**
     * Null until the first successful load; once filled, later taps reuse it without another
     * request.
     */
    private List<QueryOdsBookBeen> oddCompanies;
    /**
     * -1 means no company has been matched yet; applyOddCompanies and the picker callback set it.
     */
    private int oddCompanyIndex = -1;
    private SettingVm settingVm;

    @Override
    public int getLayoutId() {
        return R.layout.q_3t;
    }

    @Override
    protected void bindEvent() {
        final ScoreBasketballSetActivity activity = this;
        // Title-bar clicks go to onTitleBarClick, which acts only on action 2.
        titleBar.setListener((v, action, text) -> activity.onTitleBarClick(v, action, text));

        // One listener serves all five switches; onSettingChanged tells them apart by view id.
        final CheckBox.OnCheckedChangeListener changeListener = (compoundButton, b) -> activity.onSettingChanged(compoundButton, b);
        ((CompoundButton) findView(R.id.rankSwitch)).setOnCheckedChangeListener(changeListener);
        pushSwitch.setOnCheckedChangeListener(changeListener);

        // These six rows are the ids that processClick dispatches on.
        bindClick(findView(R.id.ll_Language_switch));
        bindClick(findView(R.id.ll_odd_type));
        bindClick(findView(R.id.linear_ods_company));
        bindClick(findView(R.id.ll_match_push));
        bindClick(findView(R.id.tipsOutApp));
        bindClick(findView(R.id.ll_match_remain_basketball));
        voiceCheckBox.setOnCheckedChangeListener(changeListener);
        vibrationCheckBox.setOnCheckedChangeListener(changeListener);
        chapterHintCheckBox.setOnCheckedChangeListener(changeListener);

        VibratorManager.INSTANCE.attachShock(findView(R.id.rankSwitch), pushSwitch,voiceCheckBox,vibrationCheckBox,chapterHintCheckBox);

        LiveEventBus
                .get("key_setting_event_basketball", MatchSettingEvent.class)
                .observe(this, new Observer<MatchSettingEvent>() {
                    @Override
                    public void onChanged(MatchSettingEvent event) {
                        if (event != null) {
                            String type = event.getKey();
                            // Language changes are reread from storage, defaulting to 1, which
                            // shows "中文简体".
                            if ("b_language_basket".equals(type)) {
                                int languageType = SpUtil.getInt("b_language_basket", 1);
                                languageText.setText(getLanguageName(languageType));
                            }else if("BASKETBALL_MATCH_REMIND_TYPE_basket".equals(type)){
                                // Reminder type 2 ("关闭") hides the hint-scope block, and any other
                                // value shows it.
                                remainText.setText(getRemindTypeName(SpUtil.getInt("BASKETBALL_MATCH_REMIND_TYPE_basket")));
                                hintScopeLayout.setVisibility(  SpUtil.getInt("BASKETBALL_MATCH_REMIND_TYPE_basket") == 2 ? View.GONE : View.VISIBLE);
                            }
                        }
                    }
                });

        // 推送设置的dialog关闭时刷新当前页面推送个数
        pushDialog.setOnDismissListener(dialog -> activity.onPushDialogDismiss(dialog));

        // 到应用内接收赛事推送设置
        final Intent intent = new Intent(getContext(), ScoreFootballTipsActivity.class);
        // Opens the tips screen with type 1 and sportType 2, whereas the out-of-app row opens the
        // same screen with type 2 and no sportType.
        intent.putExtra("type", 1);
        intent.putExtra("sportType",2);
        findView(R.id.tipsInApp).setOnClickListener(v->activity.startIntent(intent, v));
    }

    private void onTitleBarClick(View v, int action, String actionName) {
        if (action == 2) {
            this.finish();
        }
    }

    private void onPushDialogDismiss(DialogInterface dialog) {
        // Shows the stored basketball push count over a maximum of 3, for example "2/3"; it is
        // refreshed each time the push dialog closes.
        pushCountText.setText(ScoreSettingHelper.getBasketballPushCount() + "/3");
    }

    // 开启一个指定intent
    private void startIntent(Intent intent, View v) {
        startActivity(intent);
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return this.titleBar;
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);

        pushDialog = new ScoreBasketTennisBaseBallSetPushDialog(this,2);
        pushSwitch = findView(R.id.notificationPushSwitch);

        ((TextView) findView(R.id.tv_zh_sh)).setText(StringChartEncrypt.zh_sh + "显示");

        pushCountText = findView(R.id.tv_event_push_count);
        languageText = findView(R.id.tv_language);
        // With no stored value, type 1 shows "中文简体".
        languageText.setText(getLanguageName(SpUtil.getInt("b_language_basket", 1)));
        ((CompoundButton) findView(R.id.rankSwitch)).setChecked(SpUtil.getBoolean("b_matchRankShow_basket", false));
        pushSwitch.setChecked(SpUtil.getBoolean("b_attMatchPush_basket", true));

        oddTypeText = findView(R.id.tv_odd_type);
        // The odds type is stored as a string under "f_index_type", defaulting to "1".
        String index_type = SpUtil.getString("f_index_type", "1");
        oddTypeText.setText(getOddTypeName(index_type));

        remainText = findView(R.id.tv_match_remain);
        // The default of 3 has no case in getRemindTypeName, so a fresh install shows "默认".
        int remind =SpUtil.getInt("BASKETBALL_MATCH_REMIND_TYPE_basket", 3);
        remainText.setText(getRemindTypeName(remind));

        voiceCheckBox = findView(R.id.cb_goal_voice);
        vibrationCheckBox =findView(R.id.cb_goal_vibration);
        boolean isVoiceChecked = SpUtil.getBoolean("BASKET_GOAL_VOICE_basket", false);
        boolean isVibrationChecked = SpUtil.getBoolean("BASKET_GOAL_VIBRATION_basket", false);
        voiceCheckBox.setChecked(isVoiceChecked);
        vibrationCheckBox.setChecked(isVibrationChecked);

        //章节提示
        chapterHintCheckBox = findView(R.id.cb_chapter_hint);
        boolean isChapterHintChecked = SpUtil.getBoolean("BASKETBALL_MATCH_CHAPTER_HINT_basket", true);
        chapterHintCheckBox.setChecked(isChapterHintChecked);

        oddCompanyText = findView(R.id.tv_dds_company);
        hintScopeLayout= findView(R.id.ll_hint_scope_container);
        // The initial visibility follows the same rule as the bus observer: type 2 hides the
        // block.
        hintScopeLayout.setVisibility(remind == 2 ? View.GONE : View.VISIBLE);


    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        pushCountText.setText(ScoreSettingHelper.getBasketballPushCount() + "/3");
        this.loadOddCompanies(false);
    }

    @Override
    protected void initVM() {
        settingVm = getViewModel(SettingVm.class);
    }

    private void onSettingChanged(CompoundButton buttonView, boolean isChecked) {
        // Stays empty for any id not listed below, so unknown buttons save and post nothing.
        String eventKey = "";
        if (buttonView.getId() == R.id.rankSwitch) {
            Constants.ScoreBasketballSet.Companion.setShowLogo(isChecked);
            eventKey = "b_matchRankShow_basket";
        } else if (buttonView.getId() == R.id.cb_goal_voice) {
            Constants.ScoreBasketballSet.Companion.setGoalVoice(isChecked);
            eventKey = "BASKET_GOAL_VOICE_basket";
        } else if (buttonView.getId() == R.id.cb_goal_vibration) {
            Constants.ScoreBasketballSet.Companion.setGoalVibration(isChecked);
            eventKey = "BASKET_GOAL_VIBRATION_basket";
        } else if (buttonView.getId() == R.id.notificationPushSwitch) {
            Constants.ScoreBasketballSet.Companion.setMatchPush(isChecked);
            eventKey = "b_attMatchPush_basket";
        }else if (buttonView.getId() == R.id.cb_chapter_hint) {
            Constants.ScoreBasketballSet.Companion.setChapterHint(isChecked);
            eventKey = "BASKETBALL_MATCH_CHAPTER_HINT_basket";
        }

        // For a known switch: show a toast, store the new value under the key, then broadcast the
        // key so listeners reread it.
        if (!TextUtils.isEmpty(eventKey)) {
            ToastUtils.show(R.string.j_f);
            SpUtil.putBoolean(eventKey, isChecked);
            LiveEventBus.get("key_setting_event_basketball").post(new MatchSettingEvent(eventKey,  2));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with onResume setting the flag true, so the flag is true while this screen is
        // resumed and false after it is destroyed.
        Constants.ScoreBasketballSet.Companion.setActive(false);
        disposables.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        Constants.ScoreBasketballSet.Companion.setActive(true);
    }

    @Override
    protected void processClick(View view) {
        if (view.getId() == R.id.ll_Language_switch) {
            new ScoreBasketballSetLanguageDialog(this).show();
        } else if (view.getId() == R.id.ll_odd_type) {
            new ScoreBasketballSetIndexDialog(this).show();

        } else if (view.getId() == R.id.linear_ods_company) {
            // Passing true opens the picker, first loading the list with a loading dialog if it is
            // not cached.
            loadOddCompanies(true);
        } else if (view.getId() == R.id.ll_match_push) {
            pushDialog.show();
        } else if (view.getId() == R.id.tipsOutApp) {

            // Starts the tips screen with type 2 for out-of-app push settings.
            startActivity(new Intent(this, ScoreFootballTipsActivity.class).putExtra("type", 2));
        } else if(view.getId() == R.id.ll_match_remain_basketball){
            new ScoreBasketballSetMatchRemainDialog(this).show();
        }
    }

    public String getLanguageName(int languageType) {
        // Any type other than 1, 2 or 3 also shows "中文简体".
        String languageName = "中文简体";
        switch (languageType) {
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

    public String getRemindTypeName(int remindType) {
        // Types 0, 1, 2 and 4 have labels; anything else, including 3, shows "默认".
        String remindName = "默认";
        switch (remindType) {
            case 0:
                remindName = "全部比赛";
                break;
            case 1:
                remindName = "仅收藏";
                break;
            case 2:
                remindName = "关闭";
                break;
            case 4:
                remindName = "仅热门";
                break;

        }
        return remindName;
    }

    public String getOddTypeName(String index_type) {
        String oddTypeName;
        // Values other than "2" and "3" get the same label as "1".
        switch (index_type) {
            case "1"://让
                oddTypeName = StringChartEncrypt.rang_f + StringChartEncrypt.zh_sh;
                break;
            case "2"://欧洲
                oddTypeName = "欧洲" + StringChartEncrypt.zh_sh;
                break;
            case "3"://总分
                oddTypeName = "总分" + StringChartEncrypt.zh_sh;
                break;
            default:
                oddTypeName = StringChartEncrypt.rang_f + StringChartEncrypt.zh_sh;
                break;
        }
        return oddTypeName;
    }

    public void applyOddCompanies(List<QueryOdsBookBeen> data, boolean showDialog) {
        this.oddCompanies = data;
        // Matches the stored company id (default 31) against the list, and the first matching
        // entry sets the label, the stored name and the index.
        int currentCompanyId = SpUtil.getInt("f_odd_company_id", 31);
        for (int i = 0; i < oddCompanies.size(); i++) {
            if (currentCompanyId == oddCompanies.get(i).getId()) {
                oddCompanyText.setText(oddCompanies.get(i).getName());
                SpUtil.putString("f_odd_company_name_all", oddCompanies.get(i).getName());
                oddCompanyIndex = i;
                break;
            }
        }
        // Fallback when no id matched: a stored id absent from the list selects entry 0.
        if (oddCompanyIndex < 0 && oddCompanies.size() > 0) {
            oddCompanyIndex = 0;
            oddCompanyText.setText(oddCompanies.get(0).getName());
            SpUtil.putString("f_odd_company_name_all", oddCompanies.get(0).getName());
        }
        if (!showDialog) {
            return;
        }
        // The picker opens on the current index, and the loading dialog shown by
        // loadOddCompanies(true) is closed afterwards.
        new ScoreFootballSetOddCompanyDialog(this, oddCompanies, oddCompanyCallback, oddCompanyIndex).show();
        hideDialogLoading();

    }


    public void loadOddCompanies(boolean showDialog) {
        // A cached, non-empty list opens the picker straight away, even when showDialog is false.
        if (oddCompanies != null && oddCompanies.size() > 0) {
            new ScoreFootballSetOddCompanyDialog(this, oddCompanies, oddCompanyCallback, oddCompanyIndex).show();
            return;
        }
        if (showDialog) {
            showDialogLoading();
        }
        final ScoreBasketballSetActivity activity = this;
        // Both the success callback and the trailing data lambda forward the list to
        // applyOddCompanies with the same showDialog flag.
        httpApi.loadOdsBooksCached(disposables, new LifecycleCallback<List<QueryOdsBookBeen>>(this) {
            @Override
            public void onSuccess(List<QueryOdsBookBeen> data) {
                activity.applyOddCompanies(data, showDialog);
            }

            @Override
            public void onFailed(int code, String failedMsg) {
                // Failures are reported only when the user asked for the picker; the silent load
                // in initData shows nothing.
                if (showDialog) {
                    activity.hideDialogLoading();
                    ToastUtils.show(failedMsg);
                }
            }

        }, data -> activity.onOddCompaniesLoaded(showDialog, data));

    }

    /**
     * 赔率公司回调
     */
    Action2<String, Integer> oddCompanyCallback = new Action2<String, Integer>() {
        @Override
        public void call(String companyName, Integer id) {
            oddCompanyText.setText(companyName);
            SpUtil.putString("f_odd_company_name_all", companyName);
            oddCompanyIndex = id;
        }
    };

    /**
     * Forwards the raw list to applyOddCompanies unchanged.
     */
    private void onOddCompaniesLoaded(boolean showDialog, List data) {
        this.applyOddCompanies(data, showDialog);
    }
}
