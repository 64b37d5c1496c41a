/*
 * Builds the baseball settings screen from SettingRows: five switches, each given a preference key
 * and a default, under push and hint sections, plus three rows that open dialogs for reminder
 * scope, match sort and language. Those three rows show labels read back from SpUtil in
 * updateLabels. It runs once when the view is built and again whenever a MatchSettingEvent arrives
 * on the baseball setting channel, so a dialog that saves a new value also refreshes the label.
 */
package com.mitebex.mobile1.score.ui.match.score.baseball;

import android.view.View;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.score.common.event.MatchSettingEvent;
import com.mitebex.mobile1.score.ui.match.score.SettingRows;
import com.mitebex.mobile1.score.ui.match.score.widget.ScoreBaseballSetLanguageDialog;
import com.mitebex.mobile1.score.ui.match.score.widget.ScoreBaseballSetMatchSortDialog;
import com.mitebex.mobile1.score.ui.match.score.widget.ScoreTennisBaseBallSetMatchRemainDialog;

/**
 * 棒球比分设置：关注推送、开赛与完场推送、得分声音与震动的开关，排序、语言与提示范围的选择。
 * 都存 SpUtil 并在 "key_setting_event_baseball" 上发出 MatchSettingEvent（项目 3）；选择框改完后这里的值跟着更新。
 */
public class ScoreBaseballSetActivity extends SystemBarActivity {

    /**
     * Position i matches the stored language value i + 1, so updateLabels subtracts one before
     * indexing.
     */
    private static final String[] LANGUAGES = {"中文简体", "中文繁体", "English"};
    /**
     * Indexed directly by the stored reminder type, 0 to 2.
     */
    private static final String[] REMINDS = {"全部比赛", "仅收藏", "关闭"};

    private TextView sortText;
    private TextView languageText;
    private TextView remindText;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View viewBindRootView() {
        SettingRows rows = new SettingRows(this, "棒球设置", "key_setting_event_baseball", 3);
        rows.section("推送");
        rows.switchRow("关注比赛推送", "base_t_attMatchPush_Base", true);
        rows.switchRow("开赛提醒", "base_t_attPushStarting_Base", true);
        rows.switchRow("完场提醒", "base_t_attPushFinish_Base", true);
        rows.section("提示");
        rows.switchRow("得分声音", "base_t_scoreVoice_Base", false);
        rows.switchRow("得分震动", "base_t_scoreVibration_Base", false);
        // clickRow returns the value TextView, which is kept so updateLabels can rewrite it. It
        // starts empty and gets its text at the end of this method.
        remindText = rows.clickRow("提示范围", "", v -> new ScoreTennisBaseBallSetMatchRemainDialog(this, 3).show());
        rows.section("显示");
        sortText = rows.clickRow("比赛排序", "", v -> new ScoreBaseballSetMatchSortDialog(this).show());
        languageText = rows.clickRow("语言", "", v -> new ScoreBaseballSetLanguageDialog(this).show());
        // Must come after all three click rows exist, otherwise the label fields are still null.
        updateLabels();
        return rows.root();
    }

    @Override
    protected void observeEvent() {
        // Bound to the activity lifecycle; any event on this channel re-reads all three labels
        // from SpUtil.
        LiveEventBus.get("key_setting_event_baseball", MatchSettingEvent.class).observe(this, event -> updateLabels());
    }

    private void updateLabels() {
        sortText.setText(SpUtil.getBoolean("base_t_matchSort_Base", false) ? "按时间" : "按联赛");
        int language = SpUtil.getInt("base_t_language_Base", 1);
        // Out-of-range values fall back to index 0: stored 3 gives "English", while stored 0 or 7
        // gives "中文简体".
        languageText.setText(LANGUAGES[language >= 1 && language <= 3 ? language - 1 : 0]);
        int remind = SpUtil.getInt("BASEBALL_MATCH_REMIND_TYPE_Base", 0);
        // Stored 2 gives "关闭"; a value outside 0..2, such as -1, falls back to "全部比赛".
        remindText.setText(REMINDS[remind >= 0 && remind <= 2 ? remind : 0]);
    }
}
