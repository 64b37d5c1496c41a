/*
 * Picks teams out of a TeamDataTracking according to six filter groups, which are stored as a JSON
 * list in SpUtil under "dataTrcking". getTrackingTeams loads the groups through getSaveData. For
 * each open group it hands the matching streak category to addSelectedTeams, which appends the
 * team lists whose options are selected. On first use getSaveData builds, saves and returns a
 * default list.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.football

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mitebex.mobile1.baselib.api.data.DataTrackingBean
import com.mitebex.mobile1.baselib.api.data.DataTrackingFilterBean
import com.mitebex.mobile1.baselib.api.data.TeamDataTracking
import com.mitebex.mobile1.common.utils.SpUtil

object DataTrackingProvider {
    /**
     * Group index 0..5 maps to win, loss, big, small, adWinB and adLoseB in that order, so the
     * saved list needs at least six groups in this order. A null category is skipped. A team found
     * in several categories is added once for each.
     */
    fun getTrackingTeams(data: TeamDataTracking): ArrayList<TeamDataTracking.TeamDataTrackingV3> {
        val list = ArrayList<TeamDataTracking.TeamDataTrackingV3>()
        val filters = getSaveData()
        if (filters != null) {
            if (filters[0].isOpen) {
                data.win?.let { addSelectedTeams(list, it, filters[0]) }
            }
            if (filters[1].isOpen) {
                data.loss?.let { addSelectedTeams(list, it, filters[1]) }
            }
            if (filters[2].isOpen) {
                data.big?.let { addSelectedTeams(list, it, filters[2]) }
            }
            if (filters[3].isOpen) {
                data.small?.let { addSelectedTeams(list, it, filters[3]) }
            }
            if (filters[4].isOpen) {
                data.adWinB?.let { addSelectedTeams(list, it, filters[4]) }
            }
            if (filters[5].isOpen) {
                data.adLoseB?.let { addSelectedTeams(list, it, filters[5]) }
            }
        }
        return list
    }

    /**
     * Option indices 0, 1 and 2 select teams1, teams2 and teams3. For example, if only option 1 is
     * selected, only teams2 is appended.
     */
    fun addSelectedTeams(
        list: ArrayList<TeamDataTracking.TeamDataTrackingV3>,
        streakTeams: TeamDataTracking.TeamDataTrackingV2,
        dataTrackingBean: DataTrackingBean,
    ) {
        if (dataTrackingBean.filterList?.get(0)?.isSelect == true) {
            list.addAll(streakTeams.teams1)
        }
        if (dataTrackingBean.filterList?.get(1)?.isSelect == true) {
            list.addAll(streakTeams.teams2)
        }
        if (dataTrackingBean.filterList?.get(2)?.isSelect == true) {
            list.addAll(streakTeams.teams3)
        }
    }

    /**
     * Saved JSON takes precedence. The default is built only when nothing non-empty is stored, and
     * it is persisted so that the next call reads it back.
     */
    fun getSaveData(): List<DataTrackingBean>? {
        val str = SpUtil.getString("dataTrcking", null)
        if (!TextUtils.isEmpty(str)) {
            return Gson().fromJson(str, object : TypeToken<List<DataTrackingBean>>() {}.type)
        }
        val list: MutableList<DataTrackingBean> = ArrayList()
        // filterType runs from 1 to 6, which is the same number passed to getFilterTitle.
        for (i in 0..5) {
            val filter = DataTrackingBean()
            filter.filterTitle = getFilterTitle(i + 1)
            filter.filterType = i + 1
            filter.isOpen = true
            // Every default group starts open, with all three range options selected.
            filter.addItem(DataTrackingFilterBean(true, "3-4"))
            filter.addItem(DataTrackingFilterBean(true, "5-6"))
            filter.addItem(DataTrackingFilterBean(true, "7+"))
            list.add(filter)
        }
        saveData(list)
        return list
    }

    /**
     * Any number outside 1..6 falls back to the first title.
     */
    fun getFilterTitle(i: Int): String? {
        return when (i) {
            1 -> "连续胜"
            2 -> "连续负"
            3 -> "连续大"
            4 -> "连续小"
            5 -> "连续赢"
            6 -> "连续输"
            else -> "连续胜"
        }
    }

    /**
     * Overwrites the whole stored list with the JSON of data.
     */
    fun saveData(data: List<DataTrackingBean>) {
        SpUtil.putString("dataTrcking", Gson().toJson(data))
    }
}
