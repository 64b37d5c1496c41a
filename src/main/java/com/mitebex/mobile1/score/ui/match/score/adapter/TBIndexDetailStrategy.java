/*
 * Builds the header and per-row cells of a detail table of index values, choosing the column
 * layout from the string type code. getHeadTitle yields five columns for the listed codes and an
 * empty list otherwise. getValue colors each value by comparing it with the previous row's index
 * and ends with a time cell whose text depends on changeTime. Type "2" shows a computed rate in
 * place of the middle value.
 */
package com.mitebex.mobile1.score.ui.match.score.adapter;

import android.content.Context;

import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.widget.StyleString;
import com.mitebex.mobile1.score.common.utils.IndexDateUtil;
import com.mitebex.mobile1.score.data.MatchIndex;
import com.mitebex.mobile1.score.utils.YPanTransformation;

import java.util.List;

public class TBIndexDetailStrategy extends IndexDetailStrategy {

	public TBIndexDetailStrategy(Context context, String type,
			boolean changeTime, long match_time) {
		this.context = context;
		this.type = type;
		this.changeTime = changeTime;
		this.matchTime = match_time;
	}

	/**
	 * Leaves changeTime and matchTime at whatever the inherited fields hold, so getValue takes the
	 * time branch those values select.
	 */
	public TBIndexDetailStrategy(Context context, String type) {
		this.context = context;
		this.type = type;
	}

	@Override
	public List<StyleString> getHeadTitle() {
		 // Each pair of codes shares one layout: a company column at dp_68, three value columns
		 // and a time column at dp_70. Unlisted codes get an empty list from add().
		 if ("1".equals(type)||"13".equals(type)) {
			return add(new StyleString("公司").width(dp_68), new StyleString("主"),
					new StyleString("盘"), new StyleString("客"), new StyleString(
							"时间").width(dp_70));
		} else if ("2".equals(type)||"12".equals(type)) {
			return add(new StyleString("公司").width(dp_68), new StyleString("胜"),
					new StyleString("负"), new StyleString(StringChartEncrypt.fhl), new StyleString(
							"时间").width(dp_70));
		} else if ("3".equals(type)||"14".equals(type)) {
			return add(new StyleString("公司").width(dp_68), new StyleString("大"),
					new StyleString("盘"), new StyleString("小"), new StyleString(
							"时间").width(dp_70));
		} else if ("9".equals(type)||"26".equals(type)) {
			return add(new StyleString("公司").width(dp_68), new StyleString("大"),
					new StyleString(StringChartEncrypt.p_kou), new StyleString(
							"小"), new StyleString("时间").width(dp_70));
		}
		return add();
	}

	@Override
	public List<StyleString> getValue(MatchIndex index, MatchIndex preIndex) {

		// Only code "2" takes the rate layout; "12" shares its header but goes to the generic
		// layout below.
		if ("2".equals(type)) {
			String rate = "-";
			try {
				float a = Float.valueOf(index.getValueForType1());
				float b = Float.valueOf(index.getValueForType2());
				// Example: a = 1.9 and b = 1.9 give 100 * 3.61 / 3.8 = 95.00. A non-numeric or
				// null value throws inside the try, and a zero or NaN result (both values zero)
				// leaves "-".
				float r = 100 * a * b / (a + b);
				if (r != 0 && !Float.isNaN(r)) {
					rate = String.format("%.2f", r);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Both branches dereference preIndex, so callers must pass a non-null previous index;
			// the cells run value 1, value 2, rate, time.
			if (changeTime) {
				return add(new StyleString(index.getValueForType1(),
						getColor(index.getValueForType1(),
								preIndex.getValueForType1())),
						new StyleString(index.getValueForType2(),
								getColor(index.getValueForType2(),
										preIndex.getValueForType2())),
						new StyleString(rate).setColor(rate_color),
						new StyleString(IndexDateUtil.formatOddTime(matchTime,  // 比赛时间 自定义的起始的时间
								index.getOddTime())).width(dp_70)
								.setColor(getMillisColor(index.getOddType()))
								.setTextSize(alterTimeTxtSize));
			} else {
				return add(new StyleString(index.getValueForType1(),
						getColor(index.getValueForType1(),
								preIndex.getValueForType1())),
						new StyleString(index.getValueForType2(),
								getColor(index.getValueForType2(),
										preIndex.getValueForType2())),
						new StyleString(rate).setColor(rate_color),
						new StyleString(millisTenisBase(index.getOddTime())).width(dp_70)
								.setColor(getMillisColor(index.getOddType()))
								.setTextSize(alterTimeTxtSize));
			}

		}

		// Generic layout: value 1, the middle value o colored by its change from preIndex, value
		// 2, then time.
		int color = getColor(index.getOvalue(), preIndex.getOvalue());

		StyleString o = new StyleString(index.getOvalue());
		// For codes "1" and "121" the shown text becomes YPanTransformation.convert output, while
		// the color was already computed from the raw values.
		if (type.equals("1")|| type.equals("121")) {
			o = new StyleString(YPanTransformation.convert(index.getOvalue()));
		}
		o.setColor(color);
		// formatOddTime formats the odd time relative to matchTime; the else branch formats it
		// alone through millisTenisBase.
		if (changeTime) {
			return add(new StyleString(index.getValueForType1(),
					getColor(index.getValueForType1(),
							preIndex.getValueForType1())), o,
					new StyleString(index.getValueForType2(),
							getColor(index.getValueForType2(),
									preIndex.getValueForType2())),
					new StyleString(IndexDateUtil.formatOddTime(matchTime, // 比赛时间 自定义的起始的时间
							index.getOddTime())).width(dp_70)
							.setColor(getMillisColor(index.getOddType()))
							.setTextSize(alterTimeTxtSize));
		} else {
			return add(new StyleString(index.getValueForType1(),
					getColor(index.getValueForType1(),
							preIndex.getValueForType1())), o,
					new StyleString(index.getValueForType2(),
							getColor(index.getValueForType2(),
									preIndex.getValueForType2())),
					new StyleString(millisTenisBase(index.getOddTime())).width(dp_70)  // 原始时间
							.setColor(getMillisColor(index.getOddType()))
							.setTextSize(alterTimeTxtSize));
		}

	}

}
