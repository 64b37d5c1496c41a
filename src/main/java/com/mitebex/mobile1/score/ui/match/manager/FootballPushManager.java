/*
 * Keeps a per-match snapshot of live score, red-card and corner counts in three caches keyed by
 * match id, shared through one lazily created instance. addTask seeds all three from a schedule
 * list item. The put, get and remove methods let push handling update, read and drop entries for a
 * single match. A foreground listener registered at construction sets the public needInit flag
 * back to true, so callers can tell they should reseed after the app returns from the background.
 */
package com.mitebex.mobile1.score.ui.match.manager;

import android.util.Log;

import com.github.skin.support.annotation.Nullable;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;
import com.mitebex.mobile1.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;
import com.mitebex.mobile1.common.im.entity.EventBean;
import com.mitebex.mobile1.common.im.entity.PsScore;
import com.mitebex.mobile1.common.manager.FrontBackManager;

/**
 * 功能：推送比分、红牌及角球数据缓存管理
 */
public class FootballPushManager {

    /**
     * Holds the latest score per match id; the constructor passes 300 to each of the three caches.
     */
    private FIFOCache<Integer, PsScore> scoreCache;

    private FIFOCache<Integer, EventBean> redCardCache;

    private FIFOCache<Integer, EventBean> cornerCache;

    /**
     * Starts true and is set to true again by the foreground callback; nothing in this class
     * clears it, so callers read and reset it themselves.
     */
    public boolean needInit = true;

    //静态内部类
    private static final class Holder {
        /**
         * The holder class is loaded only on the first getInstance call, so the instance and its
         * listener registration are created once and lazily, without explicit locking.
         */
        static final FootballPushManager instance = new FootballPushManager();
    }

    public static FootballPushManager getInstance(){
        return Holder.instance;
    }

    private FootballPushManager(){
        this.scoreCache = new FIFOCache<>(300);
        this.redCardCache = new FIFOCache<>(300);
        this.cornerCache = new FIFOCache<>(300);

        // Stays registered for the singleton's lifetime; onBack does nothing.
        FrontBackManager.getInstance().registerListener(new FrontBackManager.OnFrontBackListener() {
            @Override
            public void onFront() {
                Log.i("test_push", "app切回前台，重新初始化推送数据");
                needInit = true;
            }

            @Override
            public void onBack() {

            }
        });

    }

    /**
     * 仅在初始化比分且比赛进行中时，缓存比分及红牌、角球数据
     */
    public void addTask(MatchScheduleListItemBean data, boolean initScore){
        // Only seeding calls (initScore true) for matches that are currently playing are cached;
        // any other call returns without touching the caches.
        if(!initScore){
            return;
        }
        if(!data.isPlaying()){
            return;
        }
        try {
            PsScore score = new PsScore();
            score.matchId = data.matchId;
            score.setHostTeamNormalTimeScore(data.hostTeamScore);
            score.setGuestTeamNormalTimeScore(data.guestTeamScore);
            score.hostTeamName = data.hostTeamName;
            score.enHostTeamName = data.enHostTeamName;
            score.guestTeamName = data.guestTeamName;
            score.enGuestTeamName = data.enGuestTeamName;
            score.matchTime = data.matchTime;
            score.tcHostTeamName = data.getTcHostTeamName();
            score.tcGuestTeamName = data.getTcGuestTeamName();
            score.sportId = data.sportType;
            // The total is the sum of the two normal-time scores; for example, host 2 and guest 1
            // give 3.
            score.setTotalScore(score.hostTeamNormalTimeScore+score.guestTeamNormalTimeScore);
            scoreCache.put(score.matchId, score);

            MatchScheduleTodayStatsResponseItemBean penalty = data.penalty;
            // Without penalty statistics only the score is cached, and any red-card and corner
            // entries for that match stay as they were.
            if(penalty!=null){
                EventBean red = new EventBean();
                red.matchId = data.matchId;
                red.homeNum = penalty.hostRed;
                red.awayNum = penalty.guestRed;
                red.homeTeamName = data.hostTeamName;
                red.enHomeTeamName = data.enHostTeamName;
                red.awayTeamName = data.guestTeamName;
                red.enAwayTeamName = data.enGuestTeamName;
                red.matchTime = data.matchTime;
                red.tcHostTeamName = data.getTcHostTeamName();
                red.tcAwayTeamName = data.getTcGuestTeamName();
                red.totalNum = red.homeNum+red.awayNum;
                redCardCache.put(red.matchId, red);

                EventBean corner = new EventBean();
                corner.matchId = data.matchId;
                corner.totalNum = penalty.hostCorner+penalty.guestCorner;
                corner.homeNum = penalty.hostCorner;
                corner.awayNum = penalty.guestCorner;
                corner.homeTeamName = data.hostTeamName;
                corner.enHomeTeamName = data.enHostTeamName;
                corner.awayTeamName = data.guestTeamName;
                corner.enAwayTeamName = data.enGuestTeamName;
                corner.matchTime = data.matchTime;
                corner.tcHostTeamName = data.getTcHostTeamName();
                corner.tcAwayTeamName = data.getTcGuestTeamName();
                cornerCache.put(corner.matchId, corner);
            }
        } catch (Exception e) {
            // Errors are logged and swallowed. If one is thrown after the score put, the score
            // stays cached while the red-card or corner entry may not be written.
            Log.e("test_push", "addTask: ", e);
        }
    }

    @Nullable
    public EventBean getCornerEvent(int matchId){
        return cornerCache.get(matchId);
    }

    @Nullable
    public PsScore getPushScore(int matchId){
        return scoreCache.get(matchId);
    }

    public void putCornerEvent(EventBean data){
        cornerCache.put(data.matchId, data);
    }

    public void putPushScore(PsScore data){
        try {
            scoreCache.put(data.matchId, data);
        } catch (Exception e) {
            Log.e("test_push", "putPushScore: ", e);
        }
    }

    /**
     * Drops the match from all three caches in one call.
     */
    public void removeMatch(int matchId){
        try {
            scoreCache.remove(matchId);
            redCardCache.remove(matchId);
            cornerCache.remove(matchId);
        } catch (Exception e) {
            Log.e("test_push", "remove: ", e);
        }
    }

    public void removeCornerEvent(int matchId){
        try {
            cornerCache.remove(matchId);
        } catch (Exception e) {
            Log.e("test_push", "remove: ", e);
        }
    }

}
