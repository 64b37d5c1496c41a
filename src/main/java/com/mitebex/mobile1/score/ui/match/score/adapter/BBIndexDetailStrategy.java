/*
 * Builds the column headings and per-row cells of a basketball index detail table, choosing the
 * layout from the type string held in fields of IndexDetailStrategy. getValue returns four
 * StyleStrings per row: two odds cells, then either a rate cell or a handicap cell, then a time
 * cell. Odds and handicap cells are coloured by comparing the row with a first index through the
 * inherited getColor. getHeadTitle returns headings that start with an extra company column, so a
 * header has five entries where a row has four. Only the four-argument constructor sets changeTime
 * and matchTime, which choose and feed the time format.
 */
package com.mitebex.mobile1.score.ui.match.score.adapter;

import android.content.Context;

import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.widget.StyleString;
import com.mitebex.mobile1.score.common.utils.IndexDateUtil;
import com.mitebex.mobile1.score.common.utils.MatchIndexUtil;
import com.mitebex.mobile1.score.data.MatchIndex;
import com.mitebex.mobile1.score.utils.YPanTransformation;

import java.util.List;

/**
 * 篮球指数 详情 策略
 */
public class BBIndexDetailStrategy extends IndexDetailStrategy {

    /**
     * Sets only context and type; changeTime and matchTime are not touched here.
     */
    public BBIndexDetailStrategy(Context context, String type) {
        this.context = context;
        this.type = type;
    }

    public BBIndexDetailStrategy(Context context, String type, boolean changeTime, long matchTime) {
        this.context = context;
        this.type = type;
        this.changeTime = changeTime;
        this.matchTime = matchTime;
    }

    @Override
    public List<StyleString> getValue(MatchIndex index, MatchIndex firstIndex) {

        // Types "2" and "12" produce win, lose, rate and time cells. firstIndex is dereferenced
        // for colours in every branch, so it must be non-null.
        if ("2".equals(type) || "12".equals(type)) {

            // 胜 负 返水率 时间
            String rate = "-";
            // Rate = 100·W·L/(W+L), e.g. odds 1.90 and 1.90 give 100×3.61/3.80 = 95.00. A null or
            // non-numeric odds string throws inside this try, and the catch leaves the rate as
            // "-".
            try {
                float Win = Float.valueOf(index.getValueForType1());
                float Lose = Float.valueOf(index.getValueForType2());

                // 返水率=100*欧赔主场胜标准赔率*欧赔客场负标准赔率/（欧赔主场胜标准赔率+欧赔客场负标准赔率）
                float rateF = 100 * Win * Lose / (Win + Lose);
                // Zero, or NaN when both odds are zero (0/0), keeps the "-" placeholder; any other
                // result is shown with two decimals.
                if (rateF != 0 && !Float.isNaN(rateF)) {
                    rate = String.format("%.2f", rateF);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // With changeTime the time cell comes from IndexDateUtil.formatOddTime relative to
            // matchTime; otherwise it comes from the inherited millisFormatBasketBall, which also
            // takes the row's isFisertJS flag. Both paths fix the cell width at dp_70 and colour
            // it by odd type.
            if (changeTime) {
                return add(
                        // 胜
                        new StyleString(index.getValueForType1(),
                                getColor(index.getValueForType1(), firstIndex.getValueForType1())),
                        // 负
                        new StyleString(index.getValueForType2(),
                                getColor(index.getValueForType2(), firstIndex.getValueForType2())),
                        // 返水率
                        new StyleString(rate).setColor(IndexDetailStrategy.rate_color),
                        // 时间
                        new StyleString(IndexDateUtil.formatOddTime(matchTime, index.getOddTime()))
                                .width(IndexDetailStrategy.dp_70)
                                .setColor(getMillisColor(index.getOddType())));
            }

            return add(
                    // 胜
                    new StyleString(index.getValueForType1(),
                            getColor(index.getValueForType1(), firstIndex.getValueForType1())),
                    // 负
                    new StyleString(index.getValueForType2(),
                            getColor(index.getValueForType2(), firstIndex.getValueForType2())),
                    // 返水率
                    new StyleString(rate).setColor(IndexDetailStrategy.rate_color),
                    // 时间
                    new StyleString(millisFormatBasketBall(index.getOddTime(), matchTime, index.isFisertJS()))
                            .width(IndexDetailStrategy.dp_70)
                            .setColor(getMillisColor(index.getOddType())));
        } else if ("3".equals(type) || "14".equals(type)) {

            // 大 盘 小 时间
            // 盘面值颜色变化
            int panColor = getColor(index.getOvalueNum(), firstIndex.getOvalueNum());
            // For types "3" and "14" the middle cell is the handicap between the over and under
            // values. Its text is the raw getOvalue, but its colour comes from comparing the
            // numeric getOvalueNum of this row with that of the first row.
            StyleString panString = new StyleString(index.getOvalue());
            panString.setColor(panColor);

            // Same choice of time cell as in the rate branch.
            if (changeTime) {
                return add(
                        // 大
                        new StyleString(index.getValueForType1(),
                                getColor(index.getValueForType1(), firstIndex.getValueForType1())),
                        // 盘
                        panString,
                        // 小
                        new StyleString(index.getValueForType2(),
                                getColor(index.getValueForType2(), firstIndex.getValueForType2())),
                        // 时间
                        new StyleString(IndexDateUtil.formatOddTime(matchTime, index.getOddTime()))
                                .width(IndexDetailStrategy.dp_70)
                                .setColor(getMillisColor(index.getOddType())));
            }

            return add(
                    // 大
                    new StyleString(index.getValueForType1(),
                            getColor(index.getValueForType1(), firstIndex.getValueForType1())),
                    // 盘
                    panString,
                    // 小
                    new StyleString(index.getValueForType2(),
                            getColor(index.getValueForType2(), firstIndex.getValueForType2())),
                    // 时间
                    new StyleString(millisFormatBasketBall(index.getOddTime(), matchTime, index.isFisertJS()))
                            .width(IndexDetailStrategy.dp_70)
                            .setColor(getMillisColor(index.getOddType())));
        }

        // 主 盘 客 时间
        // 盘面值颜色变化
        int panColor = getColor(index.getOvalueNum(), firstIndex.getOvalueNum());
        // Any type not matched above, such as "1" or "13", gets home, handicap and away cells.
        StyleString panString = new StyleString(index.getOvalue());
        // When MatchIndexUtil.isTypeOf(type, 1) holds, the handicap text is replaced by
        // YPanTransformation.convert applied to the same getOvalue.
        if (MatchIndexUtil.isTypeOf(type, 1)) {
            // 转换盘口显示
            panString = new StyleString(YPanTransformation.convert(index.getOvalue()));
        }
        // The colour is set after the possible replacement, so the StyleString actually returned
        // carries it and not the discarded one.
        panString.setColor(panColor);

        // Same choice of time cell as in the other branches.
        if (changeTime) {
            return add(
                    // 主
                    new StyleString(index.getValueForType1(),
                            getColor(index.getValueForType1(), firstIndex.getValueForType1())),
                    // 盘
                    panString,
                    // 客
                    new StyleString(index.getValueForType2(),
                            getColor(index.getValueForType2(), firstIndex.getValueForType2())),
                    // 时间
                    new StyleString(IndexDateUtil.formatOddTime(matchTime, index.getOddTime()))
                            .width(IndexDetailStrategy.dp_70)
                            .setColor(getMillisColor(index.getOddType()))
            );
        }

        return add(
                // 主
                new StyleString(index.getValueForType1(),
                        getColor(index.getValueForType1(), firstIndex.getValueForType1())),
                // 盘
                panString,
                // 客
                new StyleString(index.getValueForType2(),
                        getColor(index.getValueForType2(), firstIndex.getValueForType2())),
                // 时间
                new StyleString(millisFormatBasketBall(index.getOddTime(), matchTime, index.isFisertJS()))
                        .width(IndexDetailStrategy.dp_70)
                        .setColor(getMillisColor(index.getOddType())));
    }

    @Override
    public List<StyleString> getHeadTitle() {

        // Types "1" and "13" get home/handicap/away headings, "2" and "12" win/lose/rate, and "3",
        // "14", "9" and "26" over/handicap/under. Each list starts with a dp_68 company column and
        // ends with a dp_70 time column, the same width as the row's time cell.
        if ("1".equals(type) || "13".equals(type)) {
            return add(
                    // 公司
                    new StyleString("公司").width(IndexDetailStrategy.dp_68),
                    // 主
                    new StyleString("主"),
                    // 盘
                    new StyleString("盘"),
                    // 客
                    new StyleString("客"),
                    // 时间
                    new StyleString("时间").width(IndexDetailStrategy.dp_70));
        } else if ("2".equals(type) || "12".equals(type)) {
            return add(
                    // 公司
                    new StyleString("公司").width(IndexDetailStrategy.dp_68),
                    // 胜
                    new StyleString("胜"),
                    // 负
                    new StyleString("负"),
                    // 返水率
                    new StyleString(StringChartEncrypt.fhl),
                    // 时间
                    new StyleString("时间").width(IndexDetailStrategy.dp_70));
        } else if ("3".equals(type) || "14".equals(type)
                || "9".equals(type) || "26".equals(type)) {
            return add(
                    // 公司
                    new StyleString("公司").width(IndexDetailStrategy.dp_68),
                    // 大
                    new StyleString("大"),
                    // 盘
                    new StyleString("盘"),
                    // 小
                    new StyleString("小"),
                    // 时间
                    new StyleString("时间").width(IndexDetailStrategy.dp_70));
        }

        // 默认无标题
        return add();
    }
}
