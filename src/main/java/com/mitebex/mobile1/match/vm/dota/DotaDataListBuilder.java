/*
 * Prepends a header row, marked with ListItemType.typeItem, to the battle and match lists used by
 * the history and recent pages. Battle lists get a header only when they have entries, while match
 * lists always get one.
 */
package com.mitebex.mobile1.match.vm.dota;

import com.mitebex.mobile1.match.constant.ListItemType;
import com.mitebex.mobile1.match.model.dota.DotaDataBattle;
import com.mitebex.mobile1.match.model.dota.DotaDataBattleRes;
import com.mitebex.mobile1.match.model.dota.DotaDataMatch;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史交锋 / 近期战绩两页共用的列表整理：在对局、比赛前插入表头行（itemType 为 ListItemType.typeItem）
 */
final class DotaDataListBuilder {

    private DotaDataListBuilder() {
    }

    static DotaDataBattleRes withBattleHeaders(DotaDataBattleRes res) {
        // A null response becomes a new empty object, so observers never receive null; its total
        // lists are not filled.
        if (res == null) {
            return new DotaDataBattleRes();
        }
        // Overwrites the total lists on the same object and returns that object, now mutated.
        res.setTotalHostBattleList(withHeader(res.getHostBattleList()));
        res.setTotalAwayBattleList(withHeader(res.getAwayBattleList()));
        return res;
    }

    static List<DotaDataMatch> withMatchHeader(List<DotaDataMatch> list) {
        List<DotaDataMatch> result = new ArrayList<>();
        DotaDataMatch header = new DotaDataMatch();
        header.setItemType(ListItemType.typeItem);
        result.add(header);
        if (list != null) {
            result.addAll(list);
        }
        return result;
    }

    private static List<DotaDataBattle> withHeader(List<DotaDataBattle> battles) {
        List<DotaDataBattle> result = new ArrayList<>();
        // Example: three battles give four rows, while no battles give an empty list with no
        // header.
        if (battles == null || battles.isEmpty()) {
            return result;
        }
        DotaDataBattle header = new DotaDataBattle();
        header.setItemType(ListItemType.typeItem);
        result.add(header);
        result.addAll(battles);
        return result;
    }
}
