package com.mitebex.mobile1.score.ui.match.score.adapter;

import android.content.Context;

import com.mitebex.mobile1.common.widget.StyleString;
import com.mitebex.mobile1.score.common.utils.IndexDateUtil;
import com.mitebex.mobile1.score.common.utils.MatchIndexUtil;
import com.mitebex.mobile1.score.data.MatchIndex;
import com.mitebex.mobile1.score.utils.YPanTransformation;

import java.util.List;

/**
 * 足球指数 详情 策略：欧指（2/12）为 胜 平 负 时间，让球（1/13）为 主 盘 客 时间，
 * 大小球（3/14）与角球（9/26）为 大 盘 小 时间。每格与下一条（更早的）变化比较着色。
 */
public class FBIndexDetailStrategy extends IndexDetailStrategy {

    public FBIndexDetailStrategy(Context context, String type, boolean changeTime, long matchTime) {
        this.context = context;
        this.type = type;
        this.changeTime = changeTime;
        this.matchTime = matchTime;
    }

    @Override
    public List<StyleString> getHeadTitle() {
        if (MatchIndexUtil.isTypeOf(type, 2)) {
            return add(new StyleString("公司").width(dp_68), new StyleString("胜"),
                    new StyleString("平"), new StyleString("负"), new StyleString("时间").width(dp_70));
        } else if (MatchIndexUtil.isTypeOf(type, 3) || MatchIndexUtil.isTypeOf(type, 9)) {
            return add(new StyleString("公司").width(dp_68), new StyleString("大"),
                    new StyleString("盘"), new StyleString("小"), new StyleString("时间").width(dp_70));
        }
        return add(new StyleString("公司").width(dp_68), new StyleString("主"),
                new StyleString("盘"), new StyleString("客"), new StyleString("时间").width(dp_70));
    }

    @Override
    public List<StyleString> getValue(MatchIndex index, MatchIndex preIndex) {
        StyleString time = new StyleString(changeTime
                ? IndexDateUtil.formatOddTime(matchTime, index.getOddTime())
                : millisFormat(index.getOddTime(), matchTime))
                .width(dp_70)
                .setColor(getMillisColor(index.getOddType()))
                .setTextSize(alterTimeTxtSize);
        StyleString home = new StyleString(index.getValueForType1(),
                getColor(index.getValueForType1(), preIndex.getValueForType1()));
        StyleString away = new StyleString(index.getValueForType2(),
                getColor(index.getValueForType2(), preIndex.getValueForType2()));
        if (MatchIndexUtil.isTypeOf(type, 2)) {
            StyleString draw = new StyleString(index.getValueForTypeX(),
                    getColor(index.getValueForTypeX(), preIndex.getValueForTypeX()));
            return add(home, draw, away, time);
        }
        String line = MatchIndexUtil.isTypeOf(type, 1) ? YPanTransformation.convert(index.getOvalue())
                : MatchIndexUtil.formatGoalLine(index.getOvalue());
        StyleString pan = new StyleString(line).setColor(getColor(index.getOvalue(), preIndex.getOvalue()));
        return add(home, pan, away, time);
    }
}
