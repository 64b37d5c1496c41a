/*
 * Live-room message for a battle that adds start and end times, a result and two identifiers to
 * the common message fields. Every added field is a String that is stored and returned unchanged,
 * so the times are not parsed here.
 */
package com.mitebex.mobile1.common.data;

public class CompeteFightMsgBody extends CommonMsgBody {
    private String endTime;
    private String startTime;
    //结果
    private String result;
    /**
     * battleId and battleNo are kept separately, and nothing here derives one from the other.
     */
    private String battleId;
    private String battleNo;

    public String getBattleId() {
        return battleId;
    }

    public String getBattleNo() {
        return battleNo;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getResult() {
        return result;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setBattleId(String battleId) {
        this.battleId = battleId;
    }

    public void setBattleNo(String battleNo) {
        this.battleNo = battleNo;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
