/*
 * Hot-page response with public list fields: recommendation slots, match-live entries, and hot
 * matches split into football, basketball, tennis and baseball lists. A list absent from the
 * payload stays null, so check it before iterating.
 */
package com.mitebex.mobile1.baselib.data.live.data.response;

import com.mitebex.mobile1.baselib.data.live.data.entity.HotMatchEntity;
import com.mitebex.mobile1.baselib.data.live.data.entity.MatchLiveEntity;
import com.mitebex.mobile1.baselib.data.live.data.entity.RecommendInfo;
import java.util.List;

/** 热门页：推荐位、比赛直播与各球类热门比赛 */
public class HotMatchResponse {
    public List<RecommendInfo> recommendInfoList;
    public List<MatchLiveEntity> matchLiveList;
    public List<HotMatchEntity> footballMatch;
    public List<HotMatchEntity> basketballMatch;
    public List<HotMatchEntity> tennisMatch;
    public List<HotMatchEntity> baseballMatch;
}
