/*
 * Holds the most recent event bean for each match id in a thread-safe map behind a lazily created
 * singleton. putEvent ignores null and replaces any earlier bean for the same match, and getEvent
 * returns null when none was stored.
 */
package com.mitebex.mobile1.score.ui.match.manager;

import com.mitebex.mobile1.baselib.data.match.MatchEventBean;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 功能：比赛事件数据管理
 */
public class MatchEventDataManager {

    private static volatile MatchEventDataManager instance;

    private ConcurrentHashMap<Integer, MatchEventBean> events;

    private MatchEventDataManager(){
        events = new ConcurrentHashMap<>();
    }

    /**
     * Double-checked locking on the volatile field creates the instance only once.
     */
    public static MatchEventDataManager getInstance(){
        if(instance==null){
            synchronized (MatchEventDataManager.class){
                if(instance==null){
                    instance = new MatchEventDataManager();
                }
            }
        }
        return instance;
    }

    public MatchEventBean getEvent(int matchId){
        return events.get(matchId);
    }

    public void putEvent(MatchEventBean bean){
        if(bean==null){
            return;
        }
        events.put(bean.matchId, bean);
    }
}
