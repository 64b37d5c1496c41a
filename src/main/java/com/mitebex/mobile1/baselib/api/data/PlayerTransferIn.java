/*
 * Serves as both player row and group header. Header rows can be built locally through the setters
 * for UIType, transferType, fee and unit, while the player name, team and time have getters only.
 */
package com.mitebex.mobile1.baselib.api.data;

/**
 * 转会列表的一行。UIType 1 为分组头（页面自己插入，transferType 1 转入、2 转出，带该组总转会费），
 * 其它为一名球员：姓名、对方球队、转会时间、转会费。
 */
public class PlayerTransferIn {
    /**
     * A row never given a value reads 0, which is not 1, so it is treated as a player row.
     */
    private int UIType;
    private int transferType;
    private String playerName;
    private String teamName;
    private String transferTime;
    /**
     * For a header this holds the group total; the amount and the unit are separate fields, so
     * both must be set to show a complete fee.
     */
    private String transferFee;
    private String transferFeeUnit;

    public int getUIType() {
        return UIType;
    }

    public void setUIType(int UIType) {
        this.UIType = UIType;
    }

    public int getTransferType() {
        return transferType;
    }

    public void setTransferType(int transferType) {
        this.transferType = transferType;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTransferTime() {
        return transferTime;
    }

    public String getTransferFee() {
        return transferFee;
    }

    public void setTransferFee(String transferFee) {
        this.transferFee = transferFee;
    }

    public String getTransferFeeUnit() {
        return transferFeeUnit;
    }

    public void setTransferFeeUnit(String transferFeeUnit) {
        this.transferFeeUnit = transferFeeUnit;
    }
}
