/*
 * Per-sport holder that turns schedule responses and live pushes into list rows.
 * handleTodaySchedule stores the response and indexes each kept match by id through soft
 * references. getMatchList builds rows for a list type from that response and caches them. After
 * start, status and score pushes for this sport look up the match by id and change it in place.
 * Each change then reaches the key_notifyItemChanged bus and the optional callbacks through
 * updateMatch, and score rises also go to the sport's onScored.
 */
package com.mitebex.mobile1.score.ui.match.manager;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mitebex.mobile1.baselib.api.data.NotifyItemChangedEvent;
import com.mitebex.mobile1.baselib.dao.DatabaseManager;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;
import com.mitebex.mobile1.baselib.data.response.MatchScheduleTodayResponse;
import com.mitebex.mobile1.baselib.data.response.MathScheduleTodayResponseItem;
import com.mitebex.mobile1.common.im.entity.PsScore;
import com.mitebex.mobile1.common.im.entity.PsStatus;
import com.mitebex.mobile1.score.component.manager.ScoreAnimationHelper;
import com.mitebex.mobile1.score.data.MatchScheduleScoreBean;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.RefreshType;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 一个项目（足球、篮球、网球、棒球）比分列表的数据：最近一次赛程应答、按比赛 id 的比赛缓存（软引用，
 * 推送据此改比分与状态）、推送缓存，以及由应答建出的各页签列表。getInstance(sportType) 取对应项目的实例。
 */
public abstract class ScoreDataManager {

    /** 比赛的一处变化（比分、状态、列表刷新）；设置了才回调 */
    public interface MatchCallback {
        /**
         * Receives the changed match, or null when a whole new response was taken.
         */
        void onMatchChanged(MatchScheduleListItemBean match);
    }

    /**
     * The score callback fires for score pushes and the status callback for status pushes. The
     * refresh callback fires after each accepted response, and the update callback after every
     * single-match change. Any of them may be null.
     */
    protected MatchCallback scoreCallback;
    protected MatchCallback statusCallback;
    protected MatchCallback refreshCallback;
    protected MatchCallback updateCallback;

    /** 当前打开的比赛详情的比赛 id（0 为没有） */
    public int matchId;

    /**
     * Under memory pressure the soft references can be cleared; findMatch then returns null and
     * pushes for that id are ignored. A later response containing the same id replaces its entry.
     */
    private final HashMap<Integer, SoftReference<MatchScheduleListItemBean>> matchMap = new HashMap<>();
    /** 按列表类型缓存最近一次建出的列表 */
    private final HashMap<Integer, List<MultiItemEntity>> cacheMap = new HashMap<>();
    /** 最近一次推送，键为 "PushScore_" + 比赛 id */
    private final HashMap<String, Object> pushCache = new HashMap<>();

    /**
     * Null until the first response; until then every list builder returns an empty list.
     */
    private MatchScheduleTodayResponse todayResponse;
    /**
     * Milliseconds from System.currentTimeMillis, taken when the last response was accepted.
     */
    private long lastRefreshTime;
    private boolean attentionChanged;
    private boolean collectionLoaded;

    /** 项目编号：1 足球、2 篮球、3 棒球、5 网球 */
    public abstract int getSportId();

    /**
     * Sport ids 2, 3 and 5 map to their own managers; 1, 0 and any unknown id fall back to
     * football.
     */
    public static ScoreDataManager getInstance(int sportType) {
        switch (sportType) {
            case 2:
                return BasketballDataManager.getInstance();
            case 3:
                return BaseballDataManager.getInstance();
            case 5:
                return TennisDataManager.getInstance();
            default:
                return FootballDataManager.getInstance();
        }
    }

    // ---------------- 赛程应答 ----------------

    /** 收下一次赛程应答：只留本项目的比赛，记下它、把其中的比赛放进比赛缓存，记录刷新时间 */
    public synchronized void handleTodaySchedule(MatchScheduleTodayResponse response, RefreshType refreshType) {
        // A null response is ignored completely: the previous response, index and refresh time
        // stay.
        if (response == null) {
            return;
        }
        // Each group, top included, is indexed, so a push can reach a match whatever section it is
        // in. Entries from earlier responses are not removed.
        todayResponse = response;
        putMatches(response.top);
        putMatches(response.going);
        putMatches(response.uncoming);
        putMatches(response.finished);
        putMatches(response.unknown);
        // The time and the callback come only after every group is filtered and indexed. The
        // callback gets null because no single match changed.
        lastRefreshTime = System.currentTimeMillis();
        if (refreshCallback != null) {
            refreshCallback.onMatchChanged(null);
        }
    }

    /**
     * Filters one group in place, then indexes what remains.
     */
    private void putMatches(MathScheduleTodayResponseItem item) {
        if (item == null || item.matches == null) {
            return;
        }
        int before = item.matches.size();
        // A match tagged with another sport is removed, while sportType 0 or below counts as
        // untagged and stays. Example: in the basketball manager (2), sportType 1 is dropped and 0
        // is kept.
        item.matches.removeIf(match -> match.sportType > 0 && match.sportType != getSportId());
        // The count is rewritten only when something was removed, so an untouched group keeps the
        // count it arrived with.
        if (item.matches.size() != before) {
            item.setCount(item.matches.size());
        }
        for (MatchScheduleListItemBean match : item.matches) {
            matchMap.put(match.matchId, new SoftReference<>(match));
        }
    }

    /**
     * 某个列表类型的行：1 未开赛、2 进行中、3 完场、其他（0 全部、5 热门）为全部；hot 时各行用热门样式。
     */
    public synchronized List<MultiItemEntity> getMatchList(int listType, boolean hot) {
        List<MultiItemEntity> list;
        // Every list type yields a fresh empty list before the first response.
        if (todayResponse == null) {
            list = new ArrayList<>();
        } else if (listType == 1) {
            list = getFirstStatusMatchList();
        } else if (listType == 2) {
            list = getSecondStatusMatchList();
        } else if (listType == 3) {
            // Finished rows are added to this same list object by the database callback. The list
            // is cached and returned at once; rows appear in it when onSuccess runs, and an error
            // leaves it empty.
            list = new ArrayList<>();
            final List<MultiItemEntity> finished = list;
            loadMatchListFromDb(new DatabaseManager.DatabaseCallback<List<MultiItemEntity>>() {
                @Override
                public void onSuccess(List<MultiItemEntity> data) {
                    finished.addAll(data);
                }

                @Override
                public void onError(Exception error) {
                }
            });
        } else {
            // Any type other than 1, 2 or 3, for example 0 or 5, builds the all-matches list.
            list = ScoreDataManagerUtils.buildAllDataList(todayResponse);
        }
        // Only MatchScheduleScoreBean rows get the hot flag; rows of other types are left
        // unchanged.
        for (MultiItemEntity item : list) {
            if (item instanceof MatchScheduleScoreBean) {
                ((MatchScheduleScoreBean) item).isHotItem = hot;
            }
        }
        // Replaces the list cached earlier for this type.
        cacheMap.put(listType, list);
        return list;
    }

    /** 未开赛页签的行（带日期行） */
    public synchronized List<MultiItemEntity> getFirstStatusMatchList() {
        return todayResponse == null ? new ArrayList<>() : ScoreDataManagerUtils.buildUncomingDataList(todayResponse.uncoming, true);
    }

    /** 进行中页签的行 */
    public synchronized List<MultiItemEntity> getSecondStatusMatchList() {
        return todayResponse == null ? new ArrayList<>() : ScoreDataManagerUtils.buildGoingDataList(todayResponse.going, false);
    }

    /** 完场页签的行：合并本地库里的扩展信息后回调 */
    public void loadMatchListFromDb(DatabaseManager.DatabaseCallback<List<MultiItemEntity>> callback) {
        // Reads the field once into a local because this method is not synchronized and the field
        // can be replaced meanwhile.
        MatchScheduleTodayResponse response = todayResponse;
        if (response == null || response.finished == null) {
            // With no response or no finished group, the callback still fires, synchronously, with
            // an empty list.
            callback.onSuccess(new ArrayList<>());
            return;
        }
        ScoreDataManagerUtils.loadScheduleData(response.finished, true, callback);
    }

    /** 比赛在列表里的行：未开赛、进行中、完场、其他各用其行类型 */
    public static MatchScheduleScoreBean toScoreBean(MatchScheduleListItemBean match) {
        // Status 1 builds with (2, 1), statuses 2 and 3 with 1 and the status itself, and any
        // other status, such as 0, with (1, 4).
        switch (match.status) {
            case 1:
                return new MatchScheduleScoreBean(match, 2, 1);
            case 2:
                return new MatchScheduleScoreBean(match, 1, 2);
            case 3:
                return new MatchScheduleScoreBean(match, 1, 3);
            default:
                return new MatchScheduleScoreBean(match, 1, 4);
        }
    }

    // ---------------- 比赛缓存与推送 ----------------

    public HashMap<Integer, SoftReference<MatchScheduleListItemBean>> getMatchMap() {
        // Returns the field itself, so changes a caller makes affect this manager's index.
        return matchMap;
    }

    public HashMap<Integer, List<MultiItemEntity>> getCacheMap() {
        return cacheMap;
    }

    /** 推送缓存："PushScore_" + 比赛 id → 最近一次推送 */
    public HashMap<String, Object> getDataMap() {
        return pushCache;
    }

    /** 缓存里的比赛（已被回收或不在列表里时为 null） */
    protected MatchScheduleListItemBean findMatch(int id) {
        // Null when the id was never indexed or its soft reference has been cleared.
        SoftReference<MatchScheduleListItemBean> reference = matchMap.get(id);
        return reference == null ? null : reference.get();
    }

    /** 一场比赛变了：通知列表（key_notifyItemChanged）与回调 */
    protected void updateMatch(MatchScheduleListItemBean bean, boolean statusChanged) {
        // Stamped before broadcasting, so receivers see the time of this change.
        bean.updateTimestamp = System.currentTimeMillis();
        LiveEventBus.get("key_notifyItemChanged", NotifyItemChangedEvent.class)
                .post(new NotifyItemChangedEvent(bean.matchId, getSportId(), statusChanged, bean));
        // The update callback is told after the status or score one, whichever kind of change this
        // was.
        MatchCallback callback = statusChanged ? statusCallback : scoreCallback;
        if (callback != null) {
            callback.onMatchChanged(bean);
        }
        if (updateCallback != null) {
            updateCallback.onMatchChanged(bean);
        }
    }

    // ---------------- 推送（IM：status_<项目>、score_<项目>） ----------------

    protected ScoreAnimationHelper animationHelper;

    /**
     * Fields, so stop removes the same instances start registered.
     */
    private final Observer<PsStatus> pushStatusObserver = this::onPushStatus;
    private final Observer<PsScore> pushScoreObserver = this::onPushScore;

    public void setAnimationHelper(ScoreAnimationHelper animationHelper) {
        this.animationHelper = animationHelper;
    }

    /** 推送频道里的项目名 */
    private String pushName() {
        // Channel name per sport id; 1 and any unknown id use football.
        switch (getSportId()) {
            case 2:
                return "basketball";
            case 3:
                return "baseball";
            case 5:
                return "tennisball";
            default:
                return "football";
        }
    }

    /** 开始收本项目的状态与比分推送 */
    public void start() {
        // Not tied to any lifecycle; these observers stay until stop runs.
        LiveEventBus.get("status_" + pushName(), PsStatus.class).observeForever(pushStatusObserver);
        LiveEventBus.get("score_" + pushName(), PsScore.class).observeForever(pushScoreObserver);
    }

    public void stop() {
        LiveEventBus.get("status_" + pushName(), PsStatus.class).removeObserver(pushStatusObserver);
        LiveEventBus.get("score_" + pushName(), PsScore.class).removeObserver(pushScoreObserver);
    }

    /** 状态推送：比已有的旧（已进行时间更少且状态未变）时丢弃 */
    private void onPushStatus(PsStatus status) {
        // Pushes for another sport, or for a match not in the index, are ignored.
        if (status == null || status.getSportId() != getSportId()) {
            return;
        }
        MatchScheduleListItemBean bean = findMatch(status.getMatchId());
        if (bean == null) {
            return;
        }
        // Example: a cached status 2 at 40 is not replaced by a status 2 push at 35. A push with a
        // different status, or with an equal or higher time, is taken.
        if (bean.status == status.getStatus() && bean.timePlayed > status.getTimePlayed()) {
            return;
        }
        bean.status = status.getStatus();
        bean.statusCode = status.getStatusCode();
        bean.timePlayed = status.getTimePlayed();
        // A null description keeps the old label.
        if (status.getStatusDesc() != null) {
            bean.statusLable = status.getStatusDesc();
        }
        updateMatch(bean, true);
    }

    /** 比分推送：记入推送缓存，写到比赛上；有一方得分时交给 onScored 提示 */
    private void onPushScore(PsScore score) {
        if (score == null || score.sportId != getSportId()) {
            return;
        }
        // Stored before the lookup, so the latest score is kept even for a match that is not
        // indexed.
        pushCache.put("PushScore_" + score.matchId, score);
        MatchScheduleListItemBean bean = findMatch(score.matchId);
        if (bean == null) {
            return;
        }
        // Compared with the old values before they are overwritten, so an equal or lower score
        // counts as no goal. Example: 1-0 to 2-0 sets only hostScored.
        boolean hostScored = score.hostTeamScore > bean.hostTeamScore;
        boolean guestScored = score.guestTeamScore > bean.guestTeamScore;
        bean.hostTeamScore = score.hostTeamScore;
        bean.guestTeamScore = score.guestTeamScore;
        bean.isScorePush = true;
        // No alert for a match with status 3 or when there is no helper; the match is still
        // updated below.
        if ((hostScored || guestScored) && bean.status != 3 && animationHelper != null) {
            // Team names and logos are copied from the cached match only when the push has no host
            // name.
            if (score.hostTeamName == null) {
                score.hostTeamName = bean.hostTeamName;
                score.guestTeamName = bean.guestTeamName;
                score.tcHostTeamName = bean.tcHostTeamName;
                score.tcGuestTeamName = bean.tcGuestTeamName;
                score.enHostTeamName = bean.enHostTeamName;
                score.enGuestTeamName = bean.enGuestTeamName;
                score.hostTeamLogo = bean.hostTeamLogo;
                score.guestTeamLogo = bean.guestTeamLogo;
            }
            // When both sides rise in one push, this is still true.
            score.hostScored = hostScored;
            onScored(bean, score);
        }
        // Runs for every push that found its match, with or without a goal.
        updateMatch(bean, false);
    }

    /** 一方得分后的提示（声音、震动、卡片），各项目自定 */
    protected void onScored(MatchScheduleListItemBean bean, PsScore score) {
    }

    /** 关注变化写到缓存里的比赛 */
    public void updateFocus(int id, int focus) {
        // An id that is not in the index is ignored.
        MatchScheduleListItemBean match = findMatch(id);
        if (match != null) {
            match.setFocus(focus);
        }
    }

    // ---------------- 状态 ----------------

    /** 最近一次收下赛程应答的时间；置 0 表示下次需要刷新 */
    public long getLastRefreshTime() {
        return lastRefreshTime;
    }

    public void setLastRefreshTime(long lastRefreshTime) {
        this.lastRefreshTime = lastRefreshTime;
    }

    public void setAttentionChanged(boolean attentionChanged) {
        this.attentionChanged = attentionChanged;
    }

    public void setCollectionLoaded(boolean collectionLoaded) {
        this.collectionLoaded = collectionLoaded;
    }
}
