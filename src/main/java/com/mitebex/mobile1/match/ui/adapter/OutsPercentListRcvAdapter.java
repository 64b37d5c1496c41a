/*
 * Shows rows of two-sided percentages with a PercentLayout bar between them. setBarValues derives
 * four bar segment values from a total weight and two side weights, stores them in fields, and
 * every row applies them when it binds. Rows bound before setBarValues keep their old segment
 * values until they are bound again.
 */
package com.mitebex.mobile1.match.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.utils.ArithUtil;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.model.OptionPercent;
import com.mitebex.mobile1.match.util.MatchUtil;
import com.mitebex.mobile1.match.widget.PercentLayout;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class OutsPercentListRcvAdapter extends BaseQuickAdapter<OptionPercent, BaseViewHolder> {
    private boolean useRatio;
    private int firstLeftValue;
    private int secondLeftValue;
    private int firstRightValue;
    private int secondRightValue;

    public OutsPercentListRcvAdapter(List<OptionPercent> list) {
        super(R.layout.a_c, list);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, OptionPercent item, int position) {
        // Every row gets the same stored segment values, and only the percentages differ per item.
        helper.setText(R.id.tv_percent_center, item.getName());

        PercentLayout layoutPercent = helper.getView(R.id.layout_percent);
        layoutPercent.setLeftValues(firstLeftValue, secondLeftValue);
        layoutPercent.setRightValues(firstRightValue, secondRightValue);
        layoutPercent.setPercent(item.getPercentA(), item.getPercentB());

        float percentA = StringParser.toFloat(item.getPercentA());
        float percentB = StringParser.toFloat(item.getPercentB());
        String percentAStr = "0%";
        String percentBStr = "0%";
        // In ratio mode each side is shown as its share of A plus B. For example, A 30 and B 10
        // give a total of 40, so the shares are 0.75 and 0.25, shown as about 75% and 25%. A zero
        // total would make the division meaningless, so both sides show "0%". Outside ratio mode
        // the item's strings are shown unchanged.
        if (this.useRatio) {
            float total = percentA + percentB;
            if (total == 0.0f) {
                percentAStr = "0%";
                percentBStr = "0%";
            } else {
                percentAStr = ArithUtil.multiply(ArithUtil.divide(percentA, total, 2), 100, 0) + "%";
                percentBStr = ArithUtil.multiply(ArithUtil.divide(percentB, total, 2), 100, 0) + "%";
            }
        } else {
            percentAStr = item.getPercentA();
            percentBStr = item.getPercentB();
        }
        helper.setText(R.id.tv_percent_left, percentAStr);
        helper.setText(R.id.tv_percent_right, percentBStr);
    }

    /**
     * The western weight sets the left pair and the home weight sets the right pair, both through
     * MatchUtil against totalWeight. The values are only stored here.
     */
    public void setBarValues(int totalWeight, int western, int home) {
        this.firstLeftValue = MatchUtil.getFirstValue(totalWeight, western);
        this.secondLeftValue = MatchUtil.getSecondValue(totalWeight, western);
        this.firstRightValue = MatchUtil.getFirstValue(totalWeight, home);
        this.secondRightValue = MatchUtil.getSecondValue(totalWeight, home);
    }
}
