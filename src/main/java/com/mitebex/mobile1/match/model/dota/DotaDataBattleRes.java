/*
 * Holds both teams' MOBA match lists and achievement totals as received, alongside two display
 * lists with setters. The received data has no setters. totalHostBattleList and
 * totalAwayBattleList stay null until someone assembles and stores them.
 */
package com.mitebex.mobile1.match.model.dota;

import java.util.List;

/**
 * MOBA 双方交锋 / 近期战绩：各自的对局列表与成就合计；total 列表为 VM 组好的“表头行 + 对局行”
 */
public class DotaDataBattleRes {

    private List<DotaDataBattle> hostBattleList;
    private List<DotaDataBattle> awayBattleList;
    private DotaDataAchieve hostTotal;
    private DotaDataAchieve awayTotal;
    /**
     * Separate from hostBattleList, so adding a header row for display leaves the received list
     * untouched.
     */
    private List<DotaDataBattle> totalHostBattleList;
    private List<DotaDataBattle> totalAwayBattleList;

    public List<DotaDataBattle> getHostBattleList() {
        return hostBattleList;
    }

    public List<DotaDataBattle> getAwayBattleList() {
        return awayBattleList;
    }

    public DotaDataAchieve getHostTotal() {
        return hostTotal;
    }

    public DotaDataAchieve getAwayTotal() {
        return awayTotal;
    }

    public List<DotaDataBattle> getTotalHostBattleList() {
        return totalHostBattleList;
    }

    public void setTotalHostBattleList(List<DotaDataBattle> totalHostBattleList) {
        this.totalHostBattleList = totalHostBattleList;
    }

    public List<DotaDataBattle> getTotalAwayBattleList() {
        return totalAwayBattleList;
    }

    public void setTotalAwayBattleList(List<DotaDataBattle> totalAwayBattleList) {
        this.totalAwayBattleList = totalAwayBattleList;
    }
}
