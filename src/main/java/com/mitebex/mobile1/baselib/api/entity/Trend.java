/*
 * Read-only handicap and over/under trend for the current team: its name and logo, two summary
 * strings, and win, draw and loss counts for all, host and guest matches in both the asia and dx
 * markets. The eighteen count fields form a 2 x 3 x 3 grid named by market, then venue, then
 * outcome; dxHostLost, for example, is the dx market, host games, lost count. Everything is text,
 * so counts must be parsed before summing, and an unset field reads null.
 */
package com.mitebex.mobile1.baselib.api.entity;

/** 盘路走势：亚盘与大小球的赢走输 */
public class Trend {
    private String currTeamName;
    private String currTeamLogo;
    /**
     * The summary strings are carried apart from the counts; nothing here builds one from the
     * other.
     */
    private String asiaDesc;
    private String dxDesc;
    /**
     * As far as this class goes, asiaAllWin need not equal asiaHostWin plus asiaGuestWin; the
     * three venue rows are independent values.
     */
    private String asiaAllWin;
    private String asiaAllDraw;
    private String asiaAllLost;
    private String asiaHostWin;
    private String asiaHostDraw;
    private String asiaHostLost;
    private String asiaGuestWin;
    private String asiaGuestDraw;
    private String asiaGuestLost;
    /**
     * The dx block follows the same all, host, guest and win, draw, lost order as the asia block
     * above.
     */
    private String dxAllWin;
    private String dxAllDraw;
    private String dxAllLost;
    private String dxHostWin;
    private String dxHostDraw;
    private String dxHostLost;
    private String dxGuestWin;
    private String dxGuestDraw;
    private String dxGuestLost;

    public String getCurrTeamName() {
        return currTeamName;
    }

    public String getCurrTeamLogo() {
        return currTeamLogo;
    }

    public String getAsiaDesc() {
        return asiaDesc;
    }

    public String getDxDesc() {
        return dxDesc;
    }

    public String getAsiaAllWin() {
        return asiaAllWin;
    }

    public String getAsiaAllDraw() {
        return asiaAllDraw;
    }

    public String getAsiaAllLost() {
        return asiaAllLost;
    }

    public String getAsiaHostWin() {
        return asiaHostWin;
    }

    public String getAsiaHostDraw() {
        return asiaHostDraw;
    }

    public String getAsiaHostLost() {
        return asiaHostLost;
    }

    public String getAsiaGuestWin() {
        return asiaGuestWin;
    }

    public String getAsiaGuestDraw() {
        return asiaGuestDraw;
    }

    public String getAsiaGuestLost() {
        return asiaGuestLost;
    }

    public String getDxAllWin() {
        return dxAllWin;
    }

    public String getDxAllDraw() {
        return dxAllDraw;
    }

    public String getDxAllLost() {
        return dxAllLost;
    }

    public String getDxHostWin() {
        return dxHostWin;
    }

    public String getDxHostDraw() {
        return dxHostDraw;
    }

    public String getDxHostLost() {
        return dxHostLost;
    }

    public String getDxGuestWin() {
        return dxGuestWin;
    }

    public String getDxGuestDraw() {
        return dxGuestDraw;
    }

    public String getDxGuestLost() {
        return dxGuestLost;
    }
}
