/*
 * Common base for match pushes, holding the match id and a push timestamp. toString uses the
 * runtime subclass name, so a PsScore logs as, for example, PsScore{matchId=7, updateTimestamp=0}.
 */
package com.mitebex.mobile1.common.im.entity;

/**
 * 比赛推送消息的公共部分：比赛 id 与推送时间戳（毫秒）。
 */
public class PsBean {

    public int matchId;

    public long updateTimestamp;

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public long getUpdateTimestamp() {
        return updateTimestamp;
    }

    @Override
    public String toString() {
        // getClass returns the actual subclass, so subclasses get a labelled log line without
        // overriding this method.
        return getClass().getSimpleName() + "{matchId=" + matchId + ", updateTimestamp=" + updateTimestamp + "}";
    }
}
