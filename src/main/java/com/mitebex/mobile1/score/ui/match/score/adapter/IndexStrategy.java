/*
 * Base for strategies that turn a MatchIndex into lists of styled cells and rate strings for an
 * index table. Subclasses implement the abstract methods. They wrap cells with add and use
 * getColor to tint a value by how it changed from an older one.
 */
package com.mitebex.mobile1.score.ui.match.score.adapter;

import android.content.Context;

import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.widget.StyleString;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.data.MatchIndex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class IndexStrategy {

    /**
     * Read once when the class loads; the cast truncates the pixel size.
     */
    public static int dp_90 = (int) AppUtils.getDimension(R.dimen.dp_90);
    public static int dp_11 = (int) AppUtils.getDimension(R.dimen.dp_11);
    public static int dark_color = 0xff333333;
    protected Context context;

    /**
     * Null or empty input gives a new ArrayList. Otherwise Arrays.asList returns a fixed-size view
     * of the array, so callers cannot add or remove cells.
     */
    protected List<StyleString> add(StyleString... styleString) {
        if (styleString == null || styleString.length == 0) {
            return new ArrayList<>();
        }
        return Arrays.asList(styleString);
    }

    public abstract List<StyleString> getHeadTitle();

    //获取indexs数据
    public abstract List<StyleString> getJiPanValue(MatchIndex match);

    //获取indexs初盘数据
    public abstract List<StyleString> getJiPanDefaultValue(MatchIndex match);

    public abstract List<StyleString> getChPValue(MatchIndex match);

    public abstract String calculateRate(MatchIndex match);

    public abstract String calculateRate0(MatchIndex match);

    protected int getColor(String oldData, String newData) {
        try {
            // "-" and "" both become "", which Float.valueOf rejects. A missing value, null or
            // other non-numeric text, or an unset context, all land in the catch and give the
            // default colour. E.g. "1.80" to "2.00" picks the rise colour.
            oldData = "".equals(oldData) || "-".equals(oldData) ? "" : oldData;
            newData = "".equals(newData) || "-".equals(newData) ? "" : newData;
            float oldVal = Float.valueOf(oldData);
            float newVal = Float.valueOf(newData);
            if (newVal > oldVal) {
                return context.getResources().getColor(R.color.color_ff6060);
            } else if (newVal < oldVal) {
                return context.getResources().getColor(R.color.color_fff16a854);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getDefaultColor();
    }

    protected int getDefaultColor() {
        return SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_4a4a4a_e6ffffff);
    }

}
