/*
 * Abstract base for building the styled text cells (StyleString) of an odds index detail table.
 * Subclasses supply the header titles and the value cells for one index entry compared with its
 * company item. Shared state is the context, matchTime, type and changeTime flag. Helpers choose
 * colours for an odds movement or a change type, and format millisecond strings as "MM-dd HH:mm".
 */
package com.mitebex.mobile1.score.ui.match.score.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.common.widget.StyleString;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.data.MatchIndex;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public abstract class IndexDetailStrategy {

	protected Context context;
	public long matchTime;
	protected String type;
	protected boolean changeTime;

	public abstract List<StyleString> getHeadTitle();
	public abstract List<StyleString> getValue(MatchIndex companyItem, MatchIndex index);

	/**
	 * True only when the odd time is strictly after matchTime; equal times count as not started. A
	 * non-numeric or null oddTime throws here because nothing catches it.
	 */
	public boolean isMatchStart(MatchIndex index) {
		String oddTime = index.getOddTime();
		if (new Date(Long.valueOf(oddTime)).getTime() > matchTime) {
			return true;
		}
		return false;
	}

	public void setChangeTime(boolean changeTime) {
		this.changeTime = changeTime;
	}

	/**
	 * Null or empty input gives a new mutable list. Otherwise the list is a fixed-size view over
	 * the array, so callers cannot add to or remove from it.
	 */
	protected List<StyleString> add(StyleString...styleStrings) {
		if (styleStrings == null || styleStrings.length == 0) {
			return new ArrayList<>();
		}
		return Arrays.asList(styleStrings);
	}

	protected static int dp_68;
	protected static int dp_70;

	static {
		dp_68 = (int) AppUtils.getDimension(R.dimen.dp_68);
		dp_70 = (int) AppUtils.getDimension(R.dimen.dp_90);
	}


	protected static int rate_color = 0xff959db0;
	protected static int alterTimeTxtSize = DisplayUtil.spToPx(13.0F);

	/**
	 * Compares old odds (left) with new odds (right). A fall uses color_ff6060 and a rise uses
	 * color_fff16a854. Equal values, a Float.MIN_VALUE marker or unparsable text all give the skin
	 * default. Example: "1.90" then "1.85" means old > new, so the result is color_ff6060.
	 */
	protected int getColor(String left,String right) {
		try {
			float oldOdd = Float.valueOf(left);
			float nowOdd = Float.valueOf(right);
			if (oldOdd == Float.MIN_VALUE || nowOdd == Float.MIN_VALUE) {
				return SkinCompatResources.getColor(context, R.color.skin_505B71_CCFFFFFF);
			} else if (oldOdd > nowOdd) {
				return context.getResources().getColor(R.color.color_ff6060);
			} else if (oldOdd < nowOdd) {
				return context.getResources().getColor(R.color.color_fff16a854);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return SkinCompatResources.getColor(context, R.color.skin_505B71_CCFFFFFF);
	}

	/**
	 * Only a change type of "2" gets the 0xff3888ff highlight; null, empty or any other value gets
	 * the same grey as rate_color.
	 */
	protected int getMillisColor(String changeType) {
		if (!TextUtils.isEmpty(changeType) && "2".equals(changeType)) {
			return 0xff3888ff;
		}
		return 0xff959db0;
	}

	// 原始数据为毫秒的字符串，将其转化为string
	protected String millisFormat(String t, long matchTime) {
		// A non-numeric string is printed and gives "".
		try {
			Date date = new Date(Long.valueOf(t));
			Date matchDate = new Date(matchTime);
			SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
			return format.format(date);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	// 原始数据为毫秒的字符串，将其转化为string
	protected String millisFormatBasketBall(String t, long matchTime, boolean started) {
		try {
			// When started is true, it returns before parsing, so t is never read and may be
			// invalid.
			if (started) {
				return "比赛开始";
			}
			Date date = new Date(Long.valueOf(t));
			SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
			return format.format(date);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Same "MM-dd HH:mm" formatting with no match-time inputs; it returns "" on bad input.
	 */
	protected String millisTenisBase(String t) {
		try {
			Date date = new Date(Long.valueOf(t));
			SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
			return format.format(date);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}
