package com.mitebex.mobile1.score.ui.match.score.adapter;

import android.content.Context;

import com.mitebex.mobile1.common.widget.StyleString;
import com.mitebex.mobile1.score.common.utils.MatchIndexUtil;
import com.mitebex.mobile1.score.data.MatchIndex;

import java.util.ArrayList;
import java.util.List;

/**
 * 欧指的公司表：初盘、即盘各为 胜 平 负。
 */
public class EuropeanIndexAdpater extends YPanAdapter {

    public EuropeanIndexAdpater(Context context, int companyWidth) {
        super(context, companyWidth, 2);
    }

    @Override
    protected List<StyleString> headTexts() {
        List<StyleString> texts = new ArrayList<>();
        texts.add(new StyleString("胜"));
        texts.add(new StyleString("平"));
        texts.add(new StyleString("负"));
        return texts;
    }

    @Override
    protected List<StyleString> chuTexts(MatchIndex index) {
        List<StyleString> texts = new ArrayList<>();
        texts.add(new StyleString(MatchIndexUtil.formatOdds(index.value0ForType1)));
        texts.add(new StyleString(MatchIndexUtil.formatOdds(index.value0ForTypeX)));
        texts.add(new StyleString(MatchIndexUtil.formatOdds(index.value0ForType2)));
        return texts;
    }

    @Override
    protected List<StyleString> jiTexts(MatchIndex index) {
        List<StyleString> texts = new ArrayList<>();
        texts.add(new StyleString(MatchIndexUtil.formatOdds(index.valueForType1), changeColor(index.getHomeOdsChange())));
        texts.add(new StyleString(MatchIndexUtil.formatOdds(index.valueForTypeX), changeColor(index.getDrawOdsChange())));
        texts.add(new StyleString(MatchIndexUtil.formatOdds(index.valueForType2), changeColor(index.getAwayOdsChange())));
        return texts;
    }
}
