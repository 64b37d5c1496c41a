/*
 * Builds, once in a static initializer, a map from table type numbers 1 to 10 to the ordered
 * column header strings of that statistics table; getTitles looks up a type and returns its list.
 * Most lists begin with a 赛 column followed by the type-specific headings, and some headings come
 * from StringChartEncrypt fields instead of literals.
 */
package com.mitebex.mobile1.baselib.api;

import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.widget.StyleString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按类型提供的表头参数
 */
public class MatchDataParamsUtils {
    /**
     * Filled only by the static block below; nothing in this class adds or removes entries
     * afterwards.
     */
    private static Map<Integer, List<StyleString>> titlesByType = new HashMap<>();

    /**
     * These TYPE_ fields are not final; the map keys are the values they held when the class was
     * initialized, so getTitles must be called with those numbers.
     */
    public static int TYPE_1 = 1;
    public static int TYPE_2 = 2;
    public static int TYPE_3 = 3;
    public static int TYPE_4 = 4;
    public static int TYPE_5 = 5;
    public static int TYPE_6 = 6;
    public static int TYPE_7 = 7;

    public static int TYPE_8 = 8;
    public static int TYPE_9 = 9;


    public static int TYPE_10 = 10;

    static {
        List<StyleString> type1 = new ArrayList<>();
        type1.add(new StyleString("赛"));
        type1.add(new StyleString("首赔"));
        type1.add(new StyleString("次赔"));
        type1.add(new StyleString("末赔"));
        type1.add(new StyleString("爆冷率"));
        titlesByType.put(TYPE_1, type1);

        //让球
        List<StyleString> type2 = new ArrayList<>();
        type2.add(new StyleString("赛"));
        // These two headings come from StringChartEncrypt fields rather than literals.
        type2.add(new StyleString(StringChartEncrypt.sh_pan));
        type2.add(new StyleString(StringChartEncrypt.x_pan));
        type2.add(new StyleString("主赢"));
        type2.add(new StyleString("主输"));
        type2.add(new StyleString("走"));
        titlesByType.put(TYPE_2, type2);

        //大小
        List<StyleString> type3 = new ArrayList<>();
        type3.add(new StyleString("赛"));
        type3.add(new StyleString("大"));
        type3.add(new StyleString("小"));
        type3.add(new StyleString("≤2"));
        type3.add(new StyleString("≥3"));
        titlesByType.put(TYPE_3, type3);

        //总进球
        List<StyleString> type4 = new ArrayList<>();
        type4.add(new StyleString("赛"));
        // Only this heading and the 总 heading of type 5 pass a second StyleString argument; every
        // other heading uses the one-argument constructor.
        type4.add(new StyleString("场均", 0xFF333333));
        // Ten columns in total: the leading 赛, 场均, one column for each count from 0 to 6, and 7+
        // for the rest.
        type4.add(new StyleString("0球"));
        type4.add(new StyleString("1球"));
        type4.add(new StyleString("2球"));
        type4.add(new StyleString("3球"));
        type4.add(new StyleString("4球"));
        type4.add(new StyleString("5球"));
        type4.add(new StyleString("6球"));
        type4.add(new StyleString("7+"));
        titlesByType.put(TYPE_4, type4);

        List<StyleString> type5 = new ArrayList<>();
        type5.add(new StyleString("赛"));
        type5.add(new StyleString("总", 0xFF333333));
        // Six equal 15-wide ranges, from 0-15 to 76-90, follow the 总 column, giving eight columns.
        type5.add(new StyleString("0-15"));
        type5.add(new StyleString("16-30"));
        type5.add(new StyleString("31-45"));
        type5.add(new StyleString("46-60"));
        type5.add(new StyleString("61-75"));
        type5.add(new StyleString("76-90"));
        titlesByType.put(TYPE_5, type5);

        List<StyleString> type6 = new ArrayList<>();
        type6.add(new StyleString("赛"));
        type6.add(new StyleString("角球"));
        // 场均 appears twice, once after 角球 and once after 罚牌, so titles are not unique and must be
        // matched by index.
        type6.add(new StyleString("场均"));
        type6.add(new StyleString("罚牌"));
        type6.add(new StyleString("场均"));
        titlesByType.put(TYPE_6, type6);

        List<StyleString> type7 = new ArrayList<>();
        type7.add(new StyleString("赛"));
        type7.add(new StyleString(StringChartEncrypt.yp));
        type7.add(new StyleString(StringChartEncrypt.sp));
        type7.add(new StyleString("大"));
        type7.add(new StyleString("小"));
        titlesByType.put(TYPE_7, type7);

        List<StyleString> type8 = new ArrayList<>();
        type8.add(new StyleString("赛"));
        type8.add(new StyleString("-"));
        type8.add(new StyleString("-"));
        type8.add(new StyleString("-"));
        titlesByType.put(TYPE_8, type8);

        List<StyleString> type9 = new ArrayList<>();
        type9.add(new StyleString("赛"));
        // Buckets of width five run from ≤5 to ≥26 and are open at both ends, giving seven columns
        // with 赛.
        type9.add(new StyleString("≤5"));
        type9.add(new StyleString("6-10"));
        type9.add(new StyleString("11-15"));
        type9.add(new StyleString("16-20"));
        type9.add(new StyleString("21-25"));
        type9.add(new StyleString("≥26"));
        titlesByType.put(TYPE_9, type9);

        List<StyleString> type10 = new ArrayList<>();
        // The only list with no leading 赛 column; it starts with 场均, then 1节 through 4节 and 加时,
        // six in all.
        type10.add(new StyleString("场均"));
        type10.add(new StyleString("1节"));
        type10.add(new StyleString("2节"));
        type10.add(new StyleString("3节"));
        type10.add(new StyleString("4节"));
        type10.add(new StyleString("加时"));
        titlesByType.put(TYPE_10, type10);


    }


    public static List<StyleString> getTitles(int type) {
        // Worked case: getTitles(4) returns the ten-entry list; an unmapped type such as 0 or 11
        // makes get return null, which then goes to DefaultV.orEmptyList.
        return DefaultV.orEmptyList(titlesByType.get(type));
    }

}
