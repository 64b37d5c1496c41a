/*
 * Keeps an in-memory countdown for live basketball matches and rebroadcasts each match clock on
 * every polling tick. After start(), pushed statuses become the cached entries, keyed by
 * getMatchKey. Schedule rows and updateStatus only adjust or drop entries that already exist.
 * refreshStatuses counts running clocks down and posts only entries whose clock or status code
 * changed, to the list channel and to the selected match's own channel.
 */
package com.mitebex.mobile1.score.ui.match.manager

import androidx.lifecycle.Observer
import com.mitebex.mobile1.baselib.data.match.ConstantStatusCode
import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean
import com.mitebex.mobile1.common.im.entity.PsStatus
import com.mitebex.mobile1.utils.PollingCall
import com.mitebex.mobile1.utils.PollingTimeHelper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scorenet.sncomponent.loglib.Logan

object BasketballTimeManager {

    /**
     * PollingTimeHelper calls this once start() has registered it. Its interval is also the amount
     * subtracted from every running clock on each tick.
     */
    private val pollingCall = object : PollingCall {
        override fun onPoll(time: Long) {
            refreshStatuses()
        }
    }

    /**
     * Keyed by getMatchKey(matchId). Only onStatusPushed inserts entries; every other path updates
     * or removes them.
     */
    private val statusMap = mutableMapOf<String, PsStatus>()
    /**
     * -1 means no match is selected, so refreshStatuses posts only to the list channel.
     */
    private var selectedMatchId: Int? = -1

    private val statusObserver = Observer<PsStatus> { status ->
        onStatusPushed(status)
    }

    /**
     * Records which match gets the extra per-match post and returns the channel key to observe,
     * e.g. 42 gives "Countdown_42".
     */
    fun selectMatchKey(matchId: Int?): String {
        this.selectedMatchId = matchId
        return getMatchKey(matchId)
    }

    fun getMatchKey(matchId: Int?) = "Countdown_$matchId"

    fun getStatus(key: String): PsStatus? {
        return statusMap[key]
    }

    /**
     * A going match may refresh its existing entry and a finished match drops it; any other status
     * code leaves the cache unchanged.
     */
    fun onScheduleUpdate(bean: MatchScheduleListItemBean) {
        if (isGoMatch(bean)) {
            updateFromList(bean)
        }
        else if (isAlreadyMatch(bean)) {
            removeStatus(bean.matchId)
        }
    }

    /**
     * Must run before anything is cached, since pushed statuses are the only source of new
     * entries.
     */
    fun start() {
        PollingTimeHelper.INSTANCE.register(pollingCall)
        LiveEventBus.get("status_basketball", PsStatus::class.java)
                .observeForever(statusObserver)
    }

    private fun refreshStatuses() {
        Logan.log("BasketballTimeManager time ===>>>   optData ")
        // A running clock (timeRunning == 1) loses one interval per tick and stops at 0, e.g. 3
        // with an interval of 5 becomes 0 rather than -2.
        for ((key, status) in statusMap) {
            if (1 == status.timeRunning) {
                var newTime = status.timePlayed - pollingCall.interval
                if (newTime < 0) newTime = 0
                status.timePlayed = newTime
            }
            // Comparing with the values saved at the last post stops unchanged entries from being
            // re-sent on every tick. The saved values are updated before the cached instance is
            // posted.
            if (status.oldTimePlayed != status.timePlayed || status.oldStatusCode != status.statusCode) {
                Logan.log("BasketballTimeManager time ===>>>   发送数据 ${status.matchId} ${status.timePlayed} ${status.oldTimePlayed} ${status.timeRunning}")
                status.oldTimePlayed = status.timePlayed
                status.oldStatusCode = status.statusCode
                LiveEventBus.get("KEY_REFRESH_BASKETBALL_LIST_TIME", PsStatus::class.java)
                        .post(status)

                // This skips only the per-match post; the list post above has already gone out.
                if (selectedMatchId == -1) {
                    continue;
                }

                if (key == getMatchKey(selectedMatchId)) {
                    LiveEventBus.get(getMatchKey(selectedMatchId), PsStatus::class.java)
                            .post(status)
                }
            }
            else {
                Logan.log("BasketballTimeManager time ===>>>   发送数据 节省 ==>>  ${status.matchId} ${status.timePlayed} ${status.oldTimePlayed}  ${status.timeRunning}")
            }
        }
    }

    /**
     * Codes that are not going evict the match. Otherwise an existing entry takes the new values,
     * and a match with no entry is ignored.
     */
    fun updateStatus(matchId: Int, timePlayed: Long, matchStatus: Int, statusCode: Int, timestamp: Long) {
        if (!isGoMatch(statusCode)) {
            removeStatus(matchId)
            return
        }
        getStatus(getMatchKey(matchId))?.apply {
            this.status = matchStatus
            this.timePlayed = timePlayed
            this.statusCode = statusCode
            this.updateTimestamp = timestamp
        }
    }

    /**
     * 把列表拉取的比赛数据同步到本地缓存
     */
    private fun updateFromList(bean: MatchScheduleListItemBean) {
        // A cached entry newer than the row keeps its values: cached 200 against row 150 is
        // skipped, while equal timestamps overwrite.
        val status = statusMap[getMatchKey(bean.matchId)]
        status?.let {
            if (isUpdatable(bean, it)) {
                if (logMatchId == bean.matchId) {
                    Logan.log("BasketballTimeManager time ===>>>  " +
                            "从列表拉数据 matchId: " + bean.matchId + "   " + bean.updateTimestamp + "   " + bean.timePlayed + "\n" +
                            " 旧数据 剩余秒数 " + statusMap[getMatchKey(bean.matchId)]?.timePlayed + "  "
                            + statusMap[getMatchKey(bean.matchId)]?.updateTimestamp)
                }

                status.apply {
                    this.timePlayed = bean.timePlayed
                    this.status = bean.status
                    this.statusCode = bean.statusCode
                    this.updateTimestamp = bean.updateTimestamp
                }
            }
        }
    }

    private fun removeStatus(matchId: Int?) = statusMap.remove(getMatchKey(matchId))

    private fun isGoMatch(bean: MatchScheduleListItemBean): Boolean {
        return ConstantStatusCode.isGoing(bean.statusCode)
    }

    private fun isGoMatch(statusCode: Int): Boolean {
        return ConstantStatusCode.isGoing(statusCode)
    }

    private fun isAlreadyMatch(bean: MatchScheduleListItemBean): Boolean {
        return ConstantStatusCode.isFinished(bean.statusCode)
    }

    private fun isUpdatable(bean: MatchScheduleListItemBean, status: PsStatus?): Boolean {
        return status != null && status.updateTimestamp <= bean.updateTimestamp
    }

    private var logMatchId = 0

    /**
     * The seconds have no zero padding, e.g. 125 becomes "2:5".
     */
    private fun formatTime(second: Long): String {
        val minute = second / 60
        val sec = second % 60
        return "$minute:$sec"
    }

    private fun onStatusPushed(status: PsStatus?) {
        if (logMatchId == status?.matchId) {
            Logan.log("BasketballTimeManager time ===>>>   " +
                    "推送来的数据 matchId: " + status?.matchId + "  " + status?.updateTimestamp + "  " + status?.timeRemaining + "   messageId: " + status?.messageId + "  " + status?.timeRunning + "\n" +
                    " 旧数据 剩余秒数 " + statusMap[getMatchKey(status?.matchId)]?.timePlayed + "-->" + formatTime(statusMap[getMatchKey(status?.matchId)]?.timePlayed?:0) + "  " + statusMap[getMatchKey(status?.matchId)]?.updateTimestamp)
        }

        // timeRemaining is copied into timePlayed because that is the field refreshStatuses counts
        // down and compares. The pushed object then replaces the cached one.
        if (status != null && shouldReplace(statusMap[getMatchKey(status.matchId)], status)) {
            status.timePlayed = status.timeRemaining
            statusMap[getMatchKey(status.matchId)] = status
        }
    }

    /**
     * 只有已经开始的比赛才更新
     * 时间戳旧的不处理
     */
    private fun shouldReplace(old: PsStatus?, new: PsStatus): Boolean {
        // Equal timestamps count as newer, so a repeat push with the same timestamp still replaces
        // the entry.
        if (!isGoMatch(new.statusCode)) return false
        return old == null ||
                (old.updateTimestamp <= new.updateTimestamp && isGoMatch(new.statusCode))
    }

}
