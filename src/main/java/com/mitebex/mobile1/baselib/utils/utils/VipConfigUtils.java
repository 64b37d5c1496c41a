/*
 * Maps noble levels 1 to 5 to names and drawable icons through two parallel arrays indexed by
 * level minus one; any other level gives an empty name or a sentinel icon value.
 */
package com.mitebex.mobile1.baselib.utils.utils;

import com.mitebex.mobile1.baselib.R;

/**
 * 贵族等级（1 骑士、2 子爵、3 侯爵、4 公爵、5 皇帝）的名称与图标。
 */
public class VipConfigUtils {

    private static final String[] NAMES = {"骑士", "子爵", "侯爵", "公爵", "皇帝"};
    /**
     * Must keep the same length and order as NAMES, since both arrays are indexed by level - 1 and
     * the range check uses only NAMES.length.
     */
    private static final int[] ICONS = {R.drawable.ic_noble_1, R.drawable.ic_noble_2, R.drawable.ic_noble_3,
            R.drawable.ic_noble_4, R.drawable.ic_noble_5};

    /** 有效的贵族等级原样返回，否则为 0 */
    public static int getVipLevel(int level) {
        return level >= 1 && level <= NAMES.length ? level : 0;
    }

    /** 贵族名称，无效等级为 "" */
    public static String getNobleName(int level) {
        return getVipLevel(level) != 0 ? NAMES[level - 1] : "";
    }

    /** 贵族小图标，无效等级为 0 */
    public static int getNobleIconRes(int level) {
        return getVipLevel(level) != 0 ? ICONS[level - 1] : 0;
    }

    /** 贵族小图标，无效等级为 -1 */
    public static int getVipIconRes(int level) {
        // Same lookup as getNobleIconRes except that an invalid level gives -1 instead of 0, so
        // callers must test for the value that matches the method they call.
        return getVipLevel(level) != 0 ? ICONS[level - 1] : -1;
    }
}
