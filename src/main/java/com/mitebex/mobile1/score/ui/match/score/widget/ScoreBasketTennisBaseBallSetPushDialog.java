/*
 * Bottom dialog with three push switches (match start, match end, per-period score) for
 * basketball, tennis or baseball, chosen by sport code 2, 5 or 3 at construction. Each sport has
 * its own three preference keys, and all of them default to on. refreshSwitches reads the keys,
 * sets the checkboxes and shows an "n/3" counter. A click toggles one switch, writes its key, and
 * rebuilds the counter from ScoreSettingHelper for that sport.
 */
package com.mitebex.mobile1.score.ui.match.score.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.mitebex.mobile1.baselib.widget.CheckableTextViewCheckbox;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.utils.ScoreSettingHelper;

/**
 *篮球网球棒球推送设置
 */
public class ScoreBasketTennisBaseBallSetPushDialog extends Dialog implements View.OnClickListener {

    /**
     * Shows text such as "2/3". Only its first character gets the highlight colour.
     */
    private TextView tvPushCount;
    private CheckableTextViewCheckbox tvStartMathSwitch;
    private CheckableTextViewCheckbox tvFinishMatchSwitch;
    private CheckableTextViewCheckbox tvSingleScoreSwitch;
    //2:篮球 5:网球 3:棒球
    private int sportType;

    private Context context;
    /**
     * Only refreshSwitches recounts this. After a click, saveSwitchState takes the count from
     * ScoreSettingHelper instead.
     */
    private int checkedCount = 0;

    /**
     * sports should be 2, 5 or 3. Any other value matches none of the branches below, so no
     * heading text and no preference keys are chosen.
     */
    public ScoreBasketTennisBaseBallSetPushDialog(@NonNull Context context,int sports) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.sportType = sports;
    }

    private void initViews() {
        tvPushCount = findViewById(R.id.tv_push_count);
        TextView tvAttPush = findViewById(R.id.tv_att_push);
        // The heading changes with the sport. Otherwise the layout's own text stays.
        if ( sportType == 2){
            tvAttPush.setText("关注篮球比赛推送");
        } else if ( sportType == 5){
            tvAttPush.setText("关注网球比赛推送");
        } else if ( sportType == 3){
            tvAttPush.setText("关注棒球比赛推送");
        }

        tvStartMathSwitch = findViewById(R.id.checktv_startMatchSwitch);
        tvFinishMatchSwitch = findViewById(R.id.checktv_finishMatchSwitch);
        tvSingleScoreSwitch = findViewById(R.id.checktv_singleScore);
        tvStartMathSwitch.setTitle("比赛开始");
        tvStartMathSwitch.setSubTitle("赛前5分钟");
        tvFinishMatchSwitch.setTitle("比赛结束");
        tvSingleScoreSwitch.setTitle("单节比分推送");
        refreshSwitches();
        tvStartMathSwitch.setOnClickListener(this::onClick);
        tvFinishMatchSwitch.setOnClickListener(this::onClick);
        tvSingleScoreSwitch.setOnClickListener(this::onClick);
    }


    private void setPushCountText(String text){
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // The span covers index 0 to 1, so for "2/3" only the "2" is coloured. This relies on text
        // being non-empty and the count being one digit.
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_2f84ff)),0,1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvPushCount.setText(ssb);
    }

    /**
     * Maps the clicked switch's id and the sport to one preference key and writes isopen under it.
     * saveKey stays null when the id or the sport matches none of the branches.
     */
    private void saveSwitchState(CheckableTextViewCheckbox checkable,boolean isopen) {
        String saveKey = null;
        int  resId = checkable.getId();
        if (resId == R.id.checktv_startMatchSwitch) {
            if ( sportType == 2){
                saveKey = "b_attPushStarting_basket";
            } else if ( sportType == 5){
                saveKey = "t_attPushStarting_tenis";
            } else if ( sportType == 3){
                saveKey = "base_t_attPushStarting_Base";
            }
        } else if (resId == R.id.checktv_finishMatchSwitch) {
            if ( sportType == 2){
                saveKey = "b_attPushFinish_basket";
            } else if ( sportType == 5){
                saveKey = "t_attPushFinish_tenis";
            } else if ( sportType == 3){
                saveKey = "base_t_attPushFinish_Base";
            }
        } else if (resId == R.id.checktv_singleScore) {
            if ( sportType == 2){
                saveKey = "BASKETBALL_MATCH_CHAPTER_HINT_basket";
            } else if ( sportType == 5){
                saveKey = "TENNIS_MATCH_PAN_SCORE_tenis";
            } else if ( sportType == 3){
                saveKey = "TENNIS_MATCH_PAN_SCORE_Base";
            }
        }
        SpUtil.putBoolean(saveKey,isopen);
        if ( sportType == 2){
            // The counter comes from ScoreSettingHelper's count for the sport, not from
            // checkedCount, so it shows what that helper reads after this write.
            setPushCountText(ScoreSettingHelper.getBasketballPushCount()+ "/3");
        } else if ( sportType == 5){
            setPushCountText(ScoreSettingHelper.getTennisPushCount()+ "/3");
        } else if ( sportType == 3){
            setPushCountText(ScoreSettingHelper.getBaseballPushCount() + "/3");
        }
    }

    /**
     * Uses the switch views found in initViews, so it only works once onCreate has run. It can be
     * called again to re-sync the switches with storage.
     */
    public void refreshSwitches() {
        String keyStart = null;
        String keyFinish = null;
        String keySingleScore = null;
        if ( sportType == 2){
            keyStart = "b_attPushStarting_basket";
            keyFinish = "b_attPushFinish_basket";
            keySingleScore = "BASKETBALL_MATCH_CHAPTER_HINT_basket";
        } else if ( sportType == 5){
            keyStart = "t_attPushStarting_tenis";
            keyFinish = "t_attPushFinish_tenis";
            keySingleScore = "TENNIS_MATCH_PAN_SCORE_tenis";
        } else if ( sportType == 3){
            keyStart = "base_t_attPushStarting_Base";
            keyFinish = "base_t_attPushFinish_Base";
            keySingleScore = "TENNIS_MATCH_PAN_SCORE_Base";
        }

        //初始化勾选的项
        checkedCount = 0;
        // A key never written counts as on, so a fresh install shows all three checked and "3/3".
        boolean startChecked = SpUtil.getBoolean(keyStart,true);
        tvStartMathSwitch.setChecked(startChecked);
        checkedCount += startChecked ? 1 : 0;
        boolean finishChecked = SpUtil.getBoolean(keyFinish,true);
        tvFinishMatchSwitch.setChecked(finishChecked);
        checkedCount += finishChecked ? 1 : 0;
        boolean singleScoreChecked = SpUtil.getBoolean(keySingleScore,true);
        tvSingleScoreSwitch.setChecked(singleScoreChecked);
        checkedCount += singleScoreChecked ? 1 : 0;
        setPushCountText(String.valueOf(checkedCount) + "/3");
    }

    @Override
    public void onClick(View v) {
        if (v instanceof CheckableTextViewCheckbox) {
             CheckableTextViewCheckbox  tvCheckable = (CheckableTextViewCheckbox) v;
            // The switch is toggled before it is read, so the value saved is the new state.
            tvCheckable.toggle();
            boolean isCheck = tvCheckable.isChecked();
            saveSwitchState((CheckableTextViewCheckbox)v,isCheck);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_score_set_push);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.dialog_bottom);
        initViews();

    }
}
