/*
 * Holds both teams' CS match lists and achievement totals as received, plus two total lists that
 * only setters fill. The received lists and totals are read-only. The total list getters return
 * null until a caller builds and sets those lists.
 */
package com.mitebex.mobile1.match.model.dota;

import java.util.List;

/**
 * CS 双方交锋 / 近期战绩：各自的对局列表与成就合计；total 列表为 VM 组好的“表头行 + 对局行”
 */
public class CsDataBattleRes {

    private List<CsDataBattle> hostBattleList;
    private List<CsDataBattle> awayBattleList;
    private CsDataAchieve hostTotal;
    private CsDataAchieve awayTotal;
    /**
     * Kept apart from hostBattleList, so assembling a display list with a header row never has to
     * modify the received list.
     */
    private List<CsDataBattle> totalHostBattleList;
    private List<CsDataBattle> totalAwayBattleList;

    public List<CsDataBattle> getHostBattleList() {
        return hostBattleList;
    }

    public List<CsDataBattle> getAwayBattleList() {
        return awayBattleList;
    }

    public CsDataAchieve getHostTotal() {
        return hostTotal;
    }

    public CsDataAchieve getAwayTotal() {
        return awayTotal;
    }

    public List<CsDataBattle> getTotalHostBattleList() {
        return totalHostBattleList;
    }

    public void setTotalHostBattleList(List<CsDataBattle> totalHostBattleList) {
        this.totalHostBattleList = totalHostBattleList;
    }

    public List<CsDataBattle> getTotalAwayBattleList() {
        return totalAwayBattleList;
    }

    public void setTotalAwayBattleList(List<CsDataBattle> totalAwayBattleList) {
        this.totalAwayBattleList = totalAwayBattleList;
    }
}
