/*
 * Combined search result holding six lists: anchors, live rooms, matches, teams, news and posts.
 * Any list may be null when that category is absent. Only newsList has a setter, so the news
 * results are the only list a caller can replace.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

import com.mitebex.mobile1.baselib.data.live.data.anchor.entity.MatchInfo;
import com.mitebex.mobile1.information.data.CommunityPost;
import com.mitebex.mobile1.information.data.InfoNews;
import java.util.List;

/**
 * 综合搜索结果
 */
public class LiveSearch {
    private List<LiveSearchAnchor> anchors;
    private List<LiveSearchLive> liveRooms;
    /**
     * This MatchInfo comes from the anchor entity package, not the MatchInfo class defined
     * alongside this one.
     */
    private List<MatchInfo> matchList;
    private List<Teams> teamList;
    private List<InfoNews> newsList;
    private List<CommunityPost> postList;

    public List<LiveSearchAnchor> getAnchors() {
        return anchors;
    }

    public List<LiveSearchLive> getLiveRooms() {
        return liveRooms;
    }

    public List<MatchInfo> getMatchList() {
        return matchList;
    }

    public List<Teams> getTeamList() {
        return teamList;
    }

    public List<InfoNews> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<InfoNews> newsList) {
        this.newsList = newsList;
    }

    public List<CommunityPost> getPostList() {
        return postList;
    }
}
