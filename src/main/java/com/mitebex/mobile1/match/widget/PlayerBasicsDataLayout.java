/*
 * Shows a player's headline statistics in one inflated layout, with a CS block and a second block
 * used for every other game type. All three constructors run initView, which caches the child
 * views and sets up three ring charts once. bindData is then called with the player data and game
 * type to fill the texts, bars and charts. setPieData turns one pair of values into the slice list
 * those charts draw, putting thin gap slices between the parts. Both blocks share the same seven
 * label/value TextView pairs and fill them with different statistics depending on the game type.
 */
package com.mitebex.mobile1.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.utils.DefaultV;
import com.mitebex.mobile1.common.utils.SpannableStringBuilderUtils;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.model.PieInfo;
import com.mitebex.mobile1.match.model.PlayerDetailInfoData;
import com.scorenet.sncomponent.chartlib.view.bean.PieChartBean;
import com.scorenet.sncomponent.chartlib.view.piechart.PieChart;

import java.util.ArrayList;
import java.util.List;

public class PlayerBasicsDataLayout extends FrameLayout {

    private PercentThreeColorLayout percentKda;
    private TextView kdaText;
    private TextView kdaDescText;
    private HistoryPercentLayout percentWinLost;
    private TextView winLostText;
    private TextView adWrText;
    private TextView warRateText;
    private PieChart warRatePie;
    /**
     * Container made visible for every non-CS game type; csgoLayout below is the one made visible
     * for CS.
     */
    private ConstraintLayout dotaLayout;
    private PieChart winPie;
    private TextView mapLabel;
    private TextView roundLabel;
    private TextView killLabel;
    private TextView deathLabel;
    private TextView assistLabel;
    private TextView kastLabel;
    private TextView impactLabel;
    /**
     * These value views pair with the labels above. bindData writes different statistics into them
     * per game type, so their names only match what CS puts in them.
     */
    private TextView mapValueText;
    private TextView roundValueText;
    private TextView killValueText;
    private TextView deathValueText;
    private TextView assistValueText;
    private TextView kastValueText;
    private TextView impactValueText;
    private ConstraintLayout csgoLayout;
    private PieChart headShotPie;
    private HistoryPercentLayout percentKd;
    private TextView kdText;
    private TextView kdDescText;
    private TextView ratingText;
    private TextView adrText;
    private TextView headShotRateText;

    public PlayerBasicsDataLayout(Context context) {
        super(context);
        initView();
    }

    public PlayerBasicsDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PlayerBasicsDataLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflates into this view itself, so every findViewById below searches the inflated
        // children and has to run after this call.
        LayoutInflater.from(getContext()).inflate(R.layout.a_p, this);

        percentKda = findViewById(R.id.percent_kda);
        percentWinLost = findViewById(R.id.percent_win_lost);
        kdaText = findViewById(R.id.tv_kda);
        kdaDescText = findViewById(R.id.tv_kda_desc);
        winLostText = findViewById(R.id.tv_win_lost);
        adWrText = findViewById(R.id.tv_wt);
        warRateText = findViewById(R.id.tv_war_rate);

        warRatePie = findViewById(R.id.pc_chat_warRate);

        dotaLayout = findViewById(R.id.cl_dota);
        winPie = findViewById(R.id.pc_chat_win);

        mapLabel = findViewById(R.id.tv0);
        roundLabel = findViewById(R.id.tv1);
        killLabel = findViewById(R.id.tv2);
        deathLabel = findViewById(R.id.tv3);
        assistLabel = findViewById(R.id.tv4);
        kastLabel = findViewById(R.id.tv5);
        impactLabel = findViewById(R.id.tv6);

        mapValueText = findViewById(R.id.tv_value0);
        roundValueText = findViewById(R.id.tv_value1);
        killValueText = findViewById(R.id.tv_value2);
        deathValueText = findViewById(R.id.tv_value3);
        assistValueText = findViewById(R.id.tv_value4);
        kastValueText = findViewById(R.id.tv_value5);
        impactValueText = findViewById(R.id.tv_value6);

        csgoLayout = findViewById(R.id.cl_csgo);
        headShotPie = findViewById(R.id.pc_chat_headShotRate);
        percentKd = findViewById(R.id.percent_kd);
        kdText = findViewById(R.id.tv_kd);
        kdDescText = findViewById(R.id.tv_kd_desc);
        ratingText = findViewById(R.id.tv_rating);
        adrText = findViewById(R.id.tv_adr);
        headShotRateText = findViewById(R.id.tv_headShotRate);

        // All three rings get the same skin-resolved background colour before initChart applies
        // the shared ring settings.
        warRatePie.setBackColor(SkinCompatResources.getColor(getContext(), R.color.skin_ffffff_252326));
        winPie.setBackColor(SkinCompatResources.getColor(getContext(), R.color.skin_ffffff_252326));
        headShotPie.setBackColor(SkinCompatResources.getColor(getContext(), R.color.skin_ffffff_252326));

        initChart(warRatePie);
        initChart(winPie);
        initChart(headShotPie);

        TextView slText = findViewById(R.id.tv_sl);
        // The same StringChartEncrypt.sl value is also put into the CS map label in bindData.
        slText.setText(StringChartEncrypt.sl);
    }

    /**
     * Applied the same way to all three charts in initView. setShowZeroPart(true) matters because
     * setPieData can emit a zero-sized slice, as in its 1/0 fallback.
     */
    private void initChart(PieChart chart) {
        chart.setLoading(false);
        chart.setDebug(false);
        chart.setShowZeroPart(true);
        chart.setStartAngle(-90); // 从正上方
        chart.setRingWidth((int) AppUtils.getDimension(R.dimen.dp_6));
    }

    /**
     * Builds up to four slices in the order right value, gap, left value, gap. The gaps are left
     * out when the left value is not positive. The method returns without touching the chart when
     * either argument is null.
     */
    private void setPieData(PieChart chart, PieInfo pieInfo) {
        if (chart == null || pieInfo == null) {
            return;
        }

        // The colour rows are RGB triples: the PieInfo colour comes first, followed by alternating
        // bgWhite and bgColor rows, giving six rows for at most four slices.
        int[] bgColor = {246, 247, 249};
        int[] bgWhite = {255, 255, 255};
        int[][] mColors = {pieInfo.getColor(), bgWhite, bgColor, bgWhite, bgColor, bgWhite};

        String leftValue = pieInfo.getLeftValue();
        String rightValue = pieInfo.getRightValue();
        // When both values parse to zero, the pair becomes 1 and 0 so the chart still has a
        // non-zero total. The next check then no longer applies, because left is now 1.
        if (StringParser.toFloat(leftValue) == 0f && StringParser.toFloat(rightValue) == 0f) {
            leftValue = "1";
            rightValue = "0";
        }

        // A zero left side is derived as the complement to 100. For example, a right value of "35"
        // gives a left value of "65.0".
        if (StringParser.toFloat(leftValue) == 0f && StringParser.toFloat(rightValue) != 0f) {
            leftValue = String.valueOf(100f - StringParser.toFloat(rightValue));
        }

        // Each gap slice is 2/360 of the left+right total, which is two degrees of the ring. With
        // 65 and 35 the gap is 100*2/360 ≈ 0.556. In the 1/0 fallback the gap is 1*2/360 ≈ 0.0056.
        List<PieChartBean> dataList = new ArrayList<>();
        // 2度间隔
        float distance = (StringParser.toFloat(leftValue) + StringParser.toFloat(rightValue)) * 2 / 360;
        dataList.add(new PieChartBean(StringParser.toFloat(rightValue), ""));
        if (StringParser.toFloat(leftValue) > 0) {
            dataList.add(new PieChartBean(distance, ""));
        }
        dataList.add(new PieChartBean(StringParser.toFloat(leftValue), ""));
        if (StringParser.toFloat(leftValue) > 0) {
            dataList.add(new PieChartBean(distance, ""));
        }

        chart.setArrColorRgb(mColors);
        chart.setChartData(dataList, null);
    }

    /**
     * A null data object is replaced by an empty PlayerDetailInfoData, so the field reads below
     * never dereference null. The individual fields are passed through DefaultV.orZero before
     * display.
     */
    public void bindData(PlayerDetailInfoData data, int gameType) {
        if (data == null) {
            data = new PlayerDetailInfoData();
        }

        // CS fills csgoLayout and rewrites all seven label texts; any other code fills dotaLayout.
        // This method only makes one container visible and leaves the other container's visibility
        // unchanged.
        if (gameType == MatchEnum.CS.code) {
            csgoLayout.setVisibility(VISIBLE);
            kdText.setText("KD " + DefaultV.orZero(data.kda));
            kdDescText.setText(DefaultV.orZero(data.kpr) + "/" + DefaultV.orZero(data.dpr));
            ratingText.setText(DefaultV.orZero(data.rating));
            adrText.setText(DefaultV.orZero(data.adr));
            headShotRateText.setText(DefaultV.orZero(data.headShotRate) + "%");

            // The head-shot ring is drawn from data.headShotRate, the same field shown as text
            // just above.
            setPieData(headShotPie, new PieInfo("", data.headShotRate, new int[]{56, 183, 173}));
            // The K/D bar gets kpr on the left and dpr on the right with setShowAll(true).
            // invalidate makes it redraw with the new values.
            percentKd.setShowAll(true);
            percentKd.setLeftValue(DefaultV.orZero(data.kpr));
            percentKd.setRightValue(DefaultV.orZero(data.dpr));
            percentKd.setGradientColors(-609491, -609491, -12091688, -12091688);
            percentKd.invalidate();

            // The labels are rewritten on each CS bind because the non-CS branch uses the same
            // label/value views for other statistics.
            mapLabel.setText("地图总数（地图" + StringChartEncrypt.sl + "）");
            mapValueText.setText(SpannableStringBuilderUtils.appendColorText(DefaultV.orZero(data.mapCount), "（" + DefaultV.orZero(data.mapRate) + "%）", R.color.txt_secondary));
            roundLabel.setText("回合总数（场均回合）");
            roundValueText.setText(SpannableStringBuilderUtils.appendColorText(DefaultV.orZero(data.roundCount), "（" + DefaultV.orZero(data.pround) + "）", R.color.txt_secondary));
            killLabel.setText("总击杀数（回合平均）");
            killValueText.setText(SpannableStringBuilderUtils.appendColorText(DefaultV.orZero(data.killCount), "（" + DefaultV.orZero(data.killRound) + "）", R.color.txt_secondary));
            deathLabel.setText("总死亡数（回合平均）");
            deathValueText.setText(SpannableStringBuilderUtils.appendColorText(DefaultV.orZero(data.deathCount), "（" + DefaultV.orZero(data.deathRound) + "）", R.color.txt_secondary));
            assistLabel.setText("总助攻数（回合平均）");
            assistValueText.setText(SpannableStringBuilderUtils.appendColorText(DefaultV.orZero(data.assistsCount), "（" + DefaultV.orZero(data.assistsRound) + "）", R.color.txt_secondary));
            kastLabel.setText("KAST");
            kastValueText.setText(DefaultV.orZero(data.kast) + "%");
            impactLabel.setText("IMPACT");
            impactValueText.setText(DefaultV.orZero(data.impact));
        } else {
            dotaLayout.setVisibility(VISIBLE);
            // kda is turned into a String by concatenating it with an empty string, and then
            // prefixed with "KDA ".
            String kdaS = DefaultV.orZero(data.kda) + "";
            kdaText.setText("KDA " + kdaS);
            kdaDescText.setText(DefaultV.orZero(data.kpr) + "/" + DefaultV.orZero(data.dpr) + "/" + DefaultV.orZero(data.apr));
            winLostText.setText(DefaultV.orZero(data.win) + "胜  " + DefaultV.orZero(data.lose) + "负");

            adWrText.setText(DefaultV.orZero(data.adWR) + "%");
            warRateText.setText(DefaultV.orZero(data.warRate) + "%");

            // The win ring uses adWR and the war-rate ring uses warRate, each with its own colour
            // triple.
            setPieData(winPie, new PieInfo("", data.adWR, new int[]{71, 126, 216}));
            setPieData(warRatePie, new PieInfo("", data.warRate, new int[]{56, 183, 173}));

            // percentKda receives the raw kpr, dpr and apr fields, not the DefaultV.orZero forms
            // used for the text views.
            percentKda.setValues(data.kpr, data.dpr, data.apr);
            percentKda.invalidate();

            // In the win/lose bar, wins go on the left and losses on the right, and only the left
            // part is shown.
            percentWinLost.setOnlyShowLeft(true);
            percentWinLost.setLeftValue(DefaultV.orZero(data.win));
            percentWinLost.setRightValue(DefaultV.orZero(data.lose));
            percentWinLost.setGradientColors(-609491, -609491, -591879, -591879);
            percentWinLost.invalidate();

            // This branch does not rewrite the label views, apart from impactLabel for LOL.
            // mapValueText, roundValueText and killValueText therefore carry kills, deaths and
            // assists, each followed by kpr, dpr or apr in brackets.
            String killS = DefaultV.orZero(data.kills) + "";
            mapValueText.setText(SpannableStringBuilderUtils.appendColorText(killS, "（" + DefaultV.orZero(data.kpr) + "）", R.color.txt_secondary));
            String deathS = DefaultV.orZero(data.death) + "";
            roundValueText.setText(SpannableStringBuilderUtils.appendColorText(deathS, "（" + DefaultV.orZero(data.dpr) + "）", R.color.txt_secondary));
            String assistS = DefaultV.orZero(data.assists) + "";
            killValueText.setText(SpannableStringBuilderUtils.appendColorText(assistS, "（" + DefaultV.orZero(data.apr) + "）", R.color.txt_secondary));

            // deathValueText shows goldPerAvg with goldPerMin in brackets, and assistValueText
            // shows damageAvg with damageMin in brackets.
            deathValueText.setText(SpannableStringBuilderUtils.appendColorText(DefaultV.orZero(data.goldPerAvg), "（" + DefaultV.orZero(data.goldPerMin) + "）", R.color.txt_secondary));
            assistValueText.setText(SpannableStringBuilderUtils.appendColorText(DefaultV.orZero(data.damageAvg), "（" + DefaultV.orZero(data.damageMin) + "）", R.color.txt_secondary));

            // LOL and the other non-CS games write the same kast value. They differ only in
            // impactLabel, which only LOL sets, and in the impact value, which for other games
            // joins soldierAvg/soldierSelfAvg with soldierMin/soldierSelfMin in brackets.
            if (gameType == MatchEnum.LOL.code) {
                kastValueText.setText(SpannableStringBuilderUtils.appendColorText(DefaultV.orZero(data.bearDamageAvg), "（" + DefaultV.orZero(data.bearDamageMin) + "）", R.color.txt_secondary));
                impactLabel.setText("场均补刀（分均）");
                impactValueText.setText(SpannableStringBuilderUtils.appendColorText(DefaultV.orZero(data.soldierAvg), "（" + DefaultV.orZero(data.soldierMin) + "）", R.color.txt_secondary));
            } else {
                kastValueText.setText(SpannableStringBuilderUtils.appendColorText(DefaultV.orZero(data.bearDamageAvg), "（" + DefaultV.orZero(data.bearDamageMin) + "）", R.color.txt_secondary));
                impactValueText.setText(SpannableStringBuilderUtils.appendColorText(DefaultV.orZero(data.soldierAvg) + "/" + DefaultV.orZero(data.soldierSelfAvg), "（" + DefaultV.orZero(data.soldierMin) + "/" + DefaultV.orZero(data.soldierSelfMin) + "）", R.color.txt_secondary));
            }
        }
    }
}
