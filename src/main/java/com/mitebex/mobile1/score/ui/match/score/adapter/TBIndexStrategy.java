/*
 * Supplies an IndexStrategy for a two-value index. It computes a rate from either the current pair
 * or the initial (value0) pair, builds a five-column header with two pairs of value columns, and
 * makes cells for each pair. Current values are colored against the initial ones, while
 * getChPValue leaves cells uncolored and getJiPanDefaultValue uses the default color.
 */
package com.mitebex.mobile1.score.ui.match.score.adapter;

import android.content.Context;

import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.widget.StyleString;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.data.MatchIndex;

import java.util.List;

public class TBIndexStrategy extends IndexStrategy{

	public TBIndexStrategy(Context context) {
		this.context = context;
	}

	@Override
	public String calculateRate(MatchIndex index) {
		String rate = "-";
		try {
			float a = Float.valueOf(index.getValueForType1());
			float b = Float.valueOf(index.getValueForType2());
			// Example: 2.0 and 1.8 give 100 * 3.6 / 3.8 ≈ 94.74. Parse failures keep "-", and so
			// does a zero result.
			float r = 100 * a * b / (a + b);
			if (r != 0) {
				rate = String.format("%.2f", r);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// When both values are zero, r is NaN and String.format prints "NaN", which this check
		// turns back into "-".
		if ("NAN".equalsIgnoreCase(rate)) {
			return "-";
		}
		return rate;
	}

	@Override
	public String calculateRate0(MatchIndex index) {
		String rate = "-";
		try {
			float a = Float.valueOf(index.getValue0ForType1());
			float b = Float.valueOf(index.getValue0ForType2());
			float r = 100 * a * b / (a + b);
			if (r != 0) {
				rate = String.format("%.2f", r);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if ("NAN".equalsIgnoreCase(rate)) {
			return "-";
		}
		return rate;
	}
	
	@Override
	public List<StyleString> getChPValue(MatchIndex index) {
		return add(new StyleString(index.getValue0ForType1()),
				new StyleString(index.getValue0ForType2()));
	}

	@Override
	public List<StyleString> getHeadTitle() {
		return add(new StyleString("公司")
						.width(dp_90)
						.setColor(SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_4a4a4a_e6ffffff))
						.padding(dp_11), new StyleString("主胜"),
				new StyleString("客胜"), new StyleString("主胜"), new StyleString(
						"客胜"));
	}

	@Override
	public List<StyleString> getJiPanDefaultValue(MatchIndex index) {
		return add(new StyleString(index.getValueForType1(),getDefaultColor()), new StyleString(
				index.getValueForType2(),getDefaultColor()));
	}

	@Override
	public List<StyleString> getJiPanValue(MatchIndex index) {
		// getColor receives the initial value first and the current value second.
		return add(new StyleString(index.getValueForType1(),getColor(index.getValue0ForType1(), index.getValueForType1())), new StyleString(
				index.getValueForType2(),getColor(index.getValue0ForType2(), index.getValueForType2())));
	}

}
