/*
 * Supplies the basketball index list with its heading row and with the cells for the opening and
 * live odds of a MatchIndex, plus a return-rate string for each. Both rate methods apply one
 * formula: calculateRate0 uses the opening values and calculateRate uses the live ones. Live cells
 * are either coloured by comparing live odds with opening odds through the inherited getColor, or
 * given the plain default colour.
 */
package com.mitebex.mobile1.score.ui.match.score.adapter;

import android.content.Context;

import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.widget.StyleString;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.data.MatchIndex;

import java.util.List;

/**
 * 篮球指数 策略
 */
public class BBIndexStrategy extends IndexStrategy {

    public BBIndexStrategy(Context context) {
        this.context = context;
    }

    /**
     * 初盘 计算返水率
     */
    @Override
    public String calculateRate0(MatchIndex index) {
        String rate;
        try {
            // Opening odds are parsed as floats; a null or non-numeric string throws and is caught
            // below, which gives "-".
            float Win = Float.valueOf(index.getValue0ForType1());
            float Lose = Float.valueOf(index.getValue0ForType2());

            // 返水率=100*欧赔主场胜标准赔率*欧赔客场负标准赔率/（欧赔主场胜标准赔率+欧赔客场负标准赔率）
            float rateF = 100 * Win * Lose / (Win + Lose);
            // A zero result shows "-"; otherwise two decimals, e.g. 1.90 and 1.90 give
            // 100×3.61/3.80 = 95.00.
            if (rateF != 0) {
                rate = String.format("%.2f", rateF);
            } else {
                rate = "-";
            }
        } catch (Exception e) {
            rate = "-";
            e.printStackTrace();
        }

        // When both odds are 0 the division is 0/0. String.format prints NaN as "NaN", which this
        // case-insensitive check turns into "-".
        if ("NAN".equalsIgnoreCase(rate)) {
            return "-";
        }
        return rate;
    }

    /**
     * 实时 计算返水率
     */
    @Override
    public String calculateRate(MatchIndex index) {
        String rate;
        try {
            // Same rules as calculateRate0, applied to the live odds.
            float Win = Float.valueOf(index.getValueForType1());
            float Lose = Float.valueOf(index.getValueForType2());

            // 返水率=100*欧赔主场胜标准赔率*欧赔客场负标准赔率/（欧赔主场胜标准赔率+欧赔客场负标准赔率）
            float rateF = 100 * Win * Lose / (Win + Lose);
            if (rateF != 0) {
                rate = String.format("%.2f", rateF);
            } else {
                rate = "-";
            }
        } catch (Exception e) {
            rate = "-";
            e.printStackTrace();
        }

        if ("NAN".equalsIgnoreCase(rate)) {
            return "-";
        }

        return rate;
    }

    /**
     * 初盘
     */
    @Override
    public List<StyleString> getChPValue(MatchIndex index) {

        // 胜负
        return add(
                new StyleString(index.getValue0ForType1()),
                new StyleString(index.getValue0ForType2()));
    }

    /**
     * 即盘默认
     */
    @Override
    public List<StyleString> getJiPanDefaultValue(MatchIndex index) {

        // 胜负
        return add(
                new StyleString(index.getValueForType1(),
                        getDefaultColor()),
                new StyleString(index.getValueForType2(),
                        getDefaultColor()));
    }

    /**
     * 即盘
     */
    @Override
    public List<StyleString> getJiPanValue(MatchIndex index) {

        // 胜负
        return add(
                new StyleString(index.getValueForType1(),
                        getColor(index.getValue0ForType1(), index.getValueForType1())),
                new StyleString(index.getValueForType2(),
                        getColor(index.getValue0ForType2(), index.getValueForType2())));
    }

    /**
     * Five headings: a company column at dp_90 with a skin-aware colour and dp_11 text, then two
     * home-win/away-win pairs. Each pair lines up with the two-cell lists that the opening and
     * live value methods return.
     */
    @Override
    public List<StyleString> getHeadTitle() {

        // 公司
        // 主胜
        // 客胜
        // 主胜
        // 客胜
        return add(
                new StyleString("公司")
                        .width(IndexStrategy.dp_90)
                        .setColor(SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_4a4a4a_e6ffffff)).setTextSize(IndexStrategy.dp_11),
                new StyleString("主胜"),
                new StyleString("客胜"),
                new StyleString("主胜"),
                new StyleString("客胜"));
    }
}
