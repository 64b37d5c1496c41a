/*
 * Builds the football settings screen in code: a sort checkbox, six preference-backed switches,
 * and rows for language, odds company and tracking settings. Sort, language and company choices
 * are written to SpUtil here and then announced through rows.post with the changed key. The odds
 * company list is fetched once through MatchHttpApi, cached in companies and offered in a
 * ScoreFootballSetOddCompanyDialog. The intent can pick which preference key holds the company
 * name and can ask for that dialog to open at start. Pending requests are held in disposables and
 * cleared in onDestroy.
 */
package com.mitebex.mobile1.score.ui.match.score.football;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.score.data.QueryOdsBookBeen;
import com.mitebex.mobile1.score.ui.match.score.SettingRows;
import com.mitebex.mobile1.score.ui.match.score.widget.ScoreFootballSetOddCompanyDialog;
import com.mitebex.mobile1.score.utils.Constants;
import com.player.util.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * 足球比分设置：排序、排名、红黄牌、事件时间轴、角球与黄牌提示、关注推送的开关，语言，指数公司，追踪设置入口。
 * 开关与选择都存 SpUtil 并在 "key_setting_event_football" 上发出 MatchSettingEvent（项目 1）。
 * Intent 的 "oddType" 为指数公司名保存的键（默认 f_odd_company_name_all），"setOdd" 为 true 时进入即打开公司选择。
 */
public class ScoreFootballSetActivity extends SystemBarActivity {

    /**
     * Position i matches stored f_language value i + 1.
     */
    private static final String[] LANGUAGES = {"中文简体", "中文繁体", "English"};

    private final MatchHttpApi httpApi = new MatchHttpApi();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private SettingRows rows;
    private TextView companyText;
    /**
     * Preference key under which the chosen company name is saved; replaced by a non-empty
     * "oddType" extra in getIntentData.
     */
    private String oddType = "f_odd_company_name_all";
    /**
     * Null until the first successful load, then reused so later taps skip the request.
     */
    private List<QueryOdsBookBeen> companies;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        // A missing or empty extra keeps the default key.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("oddType"))) {
            oddType = intent.getStringExtra("oddType");
        }
    }

    @Override
    public View viewBindRootView() {
        rows = new SettingRows(this, "足球设置", "key_setting_event_football", 1);
        rows.section("列表");
        // The same checked value is stored under f_matchSort and passed to setShowLogo before the
        // change is posted.
        rows.checkRow("按时间排序", SpUtil.getBoolean("f_matchSort", true), (buttonView, isChecked) -> {
            SpUtil.putBoolean("f_matchSort", isChecked);
            Constants.ScoreSetConstant.Companion.setShowLogo(isChecked);
            rows.post("f_matchSort");
        });
        rows.switchRow("显示排名", "f_matchRankShow", false);
        rows.switchRow("显示红黄牌", "f_matchRedYellowShow", true);
        rows.switchRow("事件时间轴", "f_Axis", true);
        rows.section("提示");
        rows.switchRow("角球提示", "f_cornerkick_warn", true);
        rows.switchRow("黄牌提示", "f_yellow_card_warn", true);
        rows.switchRow("关注比赛推送", "f_attMatchPush", true);
        rows.section("显示");
        // The listener needs the TextView that clickRow returns, so it is passed as null here and
        // set on the label's parent view once the TextView exists.
        TextView languageText = rows.clickRow("语言", LANGUAGES[languageIndex()], null);
        ((View) languageText.getParent()).setOnClickListener(v -> chooseLanguage(languageText));
        // Starts with the saved company name, or empty when none has been saved.
        companyText = rows.clickRow("指数公司", SpUtil.getString(oddType, ""), v -> loadCompanies());
        rows.clickRow("追踪设置", "", v -> startActivity(new Intent(this, TrackingSettingActivity.class)));
        return rows.root();
    }

    @Override
    protected void initData() {
        // With setOdd true the company picker opens at once; loadCompanies decides between the
        // cached list and a request.
        if (getIntent() != null && getIntent().getBooleanExtra("setOdd", false)) {
            loadCompanies();
        }
    }

    private int languageIndex() {
        int language = SpUtil.getInt("f_language", 1);
        // Maps stored 1..3 to 0..2; anything else, e.g. 0 or 5, shows the first entry.
        return language >= 1 && language <= 3 ? language - 1 : 0;
    }

    private void chooseLanguage(TextView languageText) {
        new AlertDialog.Builder(this)
                .setSingleChoiceItems(LANGUAGES, languageIndex(), (dialog, which) -> {
                    // The stored value is one-based: picking "English" (which = 2) saves 3, and
                    // the same number goes to setSetCount.
                    SpUtil.putInt("f_language", which + 1);
                    Constants.ScoreSetConstant.Companion.setSetCount(which + 1);
                    languageText.setText(LANGUAGES[which]);
                    rows.post("f_language");
                    dialog.dismiss();
                })
                .show();
    }

    /** 取指数公司列表（有缓存用缓存）后打开选择 */
    private void loadCompanies() {
        // A non-empty cache opens the dialog directly; an empty list counts as not cached and
        // triggers a new request.
        if (companies != null && !companies.isEmpty()) {
            showCompanies();
            return;
        }
        // Data can arrive through onSuccess or through the trailing lambda; both store the list
        // and call showCompanies.
        httpApi.loadOdsBooksCached(disposables, new LifecycleCallback<List<QueryOdsBookBeen>>(this) {
            @Override
            public void onSuccess(List<QueryOdsBookBeen> data) {
                companies = data;
                showCompanies();
            }

            @Override
            public void onFailed(int code, String failedMsg) {
                // On failure only the message is shown; companies is left unchanged, so the next
                // tap requests again.
                ToastUtils.show(failedMsg);
            }
        }, data -> {
            companies = data;
            showCompanies();
        });
    }

    private void showCompanies() {
        // Nothing is shown with no data or when the activity is already finishing.
        if (companies == null || companies.isEmpty() || isFinishing()) {
            return;
        }
        int selected = 0;
        String current = SpUtil.getString(oddType, "");
        // Preselects the entry whose name equals the saved one. With no match the index stays 0;
        // with duplicate names the last match wins.
        for (int i = 0; i < companies.size(); i++) {
            if (companies.get(i).getName() != null && companies.get(i).getName().equals(current)) {
                selected = i;
            }
        }
        new ScoreFootballSetOddCompanyDialog(this, companies, (name, index) -> {
            // The name is saved under the oddType key, while "f_odd_company_id" is the key posted
            // as changed.
            SpUtil.putString(oddType, name);
            companyText.setText(name);
            rows.post("f_odd_company_id");
        }, selected).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending subscriptions so no result arrives after the activity is gone.
        disposables.clear();
    }
}
