/*
 * Adds six corner-count columns to the base row: seven or fewer, one column each for 8 to 11, and
 * twelve or more.
 */
package com.mitebex.mobile1.baselib.api.data;

/**
 * 角球分布表的一行。页面用 getDeclaredMethod 取值，所以这里也声明 hostGuestType、matchSize 的 getter。
 */
public class TeamDataCorner extends TeamDataBase {
    private String cornerLessOrEqual7;
    private String corner8;
    private String corner9;
    private String corner10;
    private String corner11;
    private String cornerMoreOrEqual12;

    /**
     * Both overrides only delegate to super. getDeclaredMethod finds methods declared on the class
     * itself and not inherited ones, so deleting these overrides makes the name lookup fail for
     * these two columns on corner rows.
     */
    @Override
    public int getHostGuestType() {
        return super.getHostGuestType();
    }

    @Override
    public String getMatchSize() {
        return super.getMatchSize();
    }

    public String getCornerLessOrEqual7() {
        return cornerLessOrEqual7;
    }

    public String getCorner8() {
        return corner8;
    }

    public String getCorner9() {
        return corner9;
    }

    public String getCorner10() {
        return corner10;
    }

    public String getCorner11() {
        return corner11;
    }

    public String getCornerMoreOrEqual12() {
        return cornerMoreOrEqual12;
    }
}
