/*
 * One summary row of the same-odds history, all values as strings; isSameLeague is a string flag
 * rather than a boolean.
 */
package com.mitebex.mobile1.score.data;

/**
 * 同赔历史统计的一行：全部或同联赛（isSameLeague 为 "1"）的胜平负场数与比例。
 */
public class IndexHistoryTotal {

    private String isSameLeague;
    private String win;
    private String draw;
    private String lose;
    /**
     * Rates arrive as strings in whatever format the server sends; nothing here parses them.
     */
    private String wRate;
    private String drawRate;
    private String loseRate;

    public String getIsSameLeague() {
        return isSameLeague;
    }

    public String getWin() {
        return win;
    }

    public String getDraw() {
        return draw;
    }

    public String getLose() {
        return lose;
    }

    public String getWRate() {
        return wRate;
    }

    public String getDrawRate() {
        return drawRate;
    }

    public String getLoseRate() {
        return loseRate;
    }
}
