/*
 * Runs one combined search for a keyword and splits the response into six LiveData streams, one
 * each for anchors, live rooms, matches, news, community posts and teams, so each section of a
 * results page can observe its own list. search sends the request and, in the same call, moves the
 * keyword to the top of the saved search history through SpUtil. Before they are published,
 * matches are given a yyyy-MM-dd date derived from their match time. The view model also sorts
 * anchor infos by hotness to pick the top id, and reports follow outcomes on followResult.
 */
package com.mitebex.mobile1.main.search.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitebex.mobile1.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.mitebex.mobile1.baselib.data.live.data.anchor.entity.MatchInfo;
import com.mitebex.mobile1.baselib.data.live.data.entity.LiveSearch;
import com.mitebex.mobile1.baselib.data.live.data.entity.LiveSearchAnchor;
import com.mitebex.mobile1.baselib.data.live.data.entity.LiveSearchLive;
import com.mitebex.mobile1.baselib.data.live.data.entity.Teams;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.baserx.RxScheduler;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.common.utils.TimeUtil;
import com.mitebex.mobile1.common.vm.LiveSearchNewsHandler;
import com.mitebex.mobile1.information.data.CommunityPost;
import com.mitebex.mobile1.information.data.InfoNews;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class LiveSearchResultComplexVM extends BaseViewModel {

    private LiveHttpApi api = new LiveHttpApi();
    private String keyword;

    /**
     * On a non-null success each stream gets one LiveDataResult holding its list; on failure each
     * stream gets one holding the same error.
     */
    public MutableLiveData<LiveDataResult<List<LiveSearchAnchor>>> anchorsData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<LiveSearchLive>>> liveRoomsData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<MatchInfo>>> matchesData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<InfoNews>>> newsData = new MutableLiveData<>();

    public MutableLiveData<LiveDataResult<List<CommunityPost>>> postsData = new MutableLiveData<>();

    public MutableLiveData<LiveDataResult<List<Teams>>> teamsData = new MutableLiveData<>();

    LiveDataWrap<String> followResult = new LiveDataWrap<>();

    /**
     * Wraps compareAnchorHot as a raw Comparator so Collections.sort in getTopAnchorId can take
     * it.
     */
    private Comparator anchorHotComparator = (Comparator<AnchorInfo2>) (o1, o2) -> compareAnchorHot(o1,o2);

    /**
     * Handed to the liveSearch request in search, where the anchor and live-room view models pass
     * null instead.
     */
    private LiveSearchNewsHandler newsHandler = new LiveSearchNewsHandler();

    public LiveSearchResultComplexVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Sorts hottest first. Only the sign of the long difference is used, so nothing is narrowed to
     * int. Example: "500" vs "20" gives hotDiff = 480, returns -1, and 500 sorts first.
     */
    private static int compareAnchorHot(AnchorInfo2 o1,AnchorInfo2 o2){
        long hotDiff = StringParser.toLong(o1.getAnchorHot()) - StringParser.toLong(o2.getAnchorHot());
        if(hotDiff > 0){
            return -1;
        }else if(hotDiff < 0){
            return 1;
        }
        return 0;
    }

    public void follow(long anchorId, String accessKey){
        // Same contract as in the anchor view model: only accessKey is sent, success posts an
        // empty string, and an empty errMsg falls back to the default text.
        api.followAnchor(accessKey,new ScopeCallback(this) {
            @Override
            public void onSuccess(Object data) {
                followResult.setData("");
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                followResult.setError(errCode,TextUtils.isEmpty(errMsg) ? "关注失败" : errMsg);
            }
        });
    }

    // 搜索历史保存后无需额外处理
    private static void onHistoryUpdated(List list){

    }
    private  void updateHistoryAsync(){
        // updateSearchHistory is handed to RxScheduler.execute as a task, and the list it returns
        // goes to onHistoryUpdated.
        RxScheduler.execute(() -> {
            return updateSearchHistory();
        },(data) -> onHistoryUpdated(data));
    }

    /**
     * Puts the current keyword first, then the saved keywords in their old order with one earlier
     * copy of the current one removed, and keeps the first 25. For example, saved ["b","a","c"]
     * with keyword "a" gives ["a","b","c"]. A missing or unparsable history leaves just ["a"].
     */
    private List updateSearchHistory() throws Exception{
        List<String> keywords = new ArrayList();
        keywords.add(keyword);
        Gson gson = new Gson();
        String history = SpUtil.getString("key_live_search_history", "");
        if (!TextUtils.isEmpty(history)) {
            List hisKeywords = null;
            try {
                // A parse failure is printed and treated as no history, so the bad value is
                // overwritten by the list saved below.
                hisKeywords = gson.fromJson(history, new SearchHistoryTypeToken(this).getType());
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (hisKeywords != null && hisKeywords.size() > 0) {
                Iterator it = hisKeywords.iterator();
                while (it.hasNext()) {
                    // The loop variable shadows the field, which is why the comparison uses
                    // this.keyword for the current search.
                    String keyword = (String) it.next();
                    if (this.keyword.equals(keyword)) {
                        // Removing by value changes the list under the iterator; breaking straight
                        // away means the iterator is never advanced again, so no
                        // ConcurrentModificationException occurs.
                        hisKeywords.remove(keyword);
                        break;
                    }
                }
                if (hisKeywords.size() > 0){
                    keywords.addAll(hisKeywords);
                }

            }
        }
        // Keeps the newest 25 entries. With 30 entries, the first 25 remain, and the subList view
        // is serialised right away.
        if(keywords.size() > 25) keywords = keywords.subList(0,25);
        SpUtil.putString("key_live_search_history", gson.toJson(keywords));
        return keywords;
    }

    public LiveDataWrap<String> getFollowResult() {
        return followResult;
    }

    /**
     * Sorts the caller's list in place, hottest first, and returns the id of the first entry; the
     * list must hold at least one anchor, and its order stays changed after the call.
     */
    public String getTopAnchorId(List<AnchorInfo2> originDatas){
        Collections.sort(originDatas,anchorHotComparator);
        return originDatas.get(0).getAnchorId();
    }

    public void setKeyword(String keyword){
        this.keyword = keyword;
    }

    public void search(){
        // "1" is the type code for this combined request. A non-null body fills the streams in a
        // fixed order: anchors, live rooms, matches, news, posts and teams.
        onScopeStart(api.liveSearch(keyword, "1",newsHandler,new ScopeCallback<LiveSearch>(this) {
            @Override
            public void onSuccess(LiveSearch liveSearch) {
                if(liveSearch != null){
                    List<LiveSearchAnchor> anchors = liveSearch.getAnchors();
                    LiveDataResult<List<LiveSearchAnchor>> anchorResult = new LiveDataResult<>();
                    anchorResult.setData(anchors);
                    anchorsData.setValue(anchorResult);


                    List<LiveSearchLive> liveRooms = liveSearch.getLiveRooms();
                    LiveDataResult<List<LiveSearchLive>> liveRoomResult = new LiveDataResult<>();
                    liveRoomResult.setData(liveRooms);
                    liveRoomsData.setValue(liveRoomResult);

                    List<MatchInfo> matches = liveSearch.getMatchList();
                    // getMatchList must return a list here, because its size is read without a
                    // null check.
                    int matchCount = matches.size();
                    if(matchCount > 0){

                        //根据MatchTime设置MatchDate
                        for (int i = 0; i < matchCount; i++){
                            MatchInfo match = matches.get(i);

                            // Each match is changed in place, so the list published below already
                            // carries the formatted dates.
                            match.setMatchDate(TimeUtil.formatTime(StringParser.toLong(match.getMatchTime()),"yyyy-MM-dd"));
                        }
                    }
                    LiveDataResult<List<MatchInfo>> matchResult = new LiveDataResult<>();
                    matchResult.setData(matches);
                    matchesData.setValue(matchResult);

                    List<InfoNews> news = liveSearch.getNewsList();
                    LiveDataResult<List<InfoNews>> newsResult = new LiveDataResult<>();
                    newsResult.setData(news);
                    newsData.setValue(newsResult);

                    List<CommunityPost> posts = liveSearch.getPostList();
                    LiveDataResult<List<CommunityPost>> postsResult = new LiveDataResult<>();
                    postsResult.setData(posts);
                    postsData.setValue(postsResult);

                    List<Teams> teams = liveSearch.getTeamList();
                    LiveDataResult<List<Teams>> teamsResult = new LiveDataResult<>();
                    teamsResult.setData(teams);
                    teamsData.setValue(teamsResult);
                }
            }

            // Every section receives the error.
            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<List<LiveSearchAnchor>> anchorResult = new LiveDataResult<>();
                anchorResult.setError(errCode,errMsg);
                anchorsData.setValue(anchorResult);

                LiveDataResult<List<LiveSearchLive>> liveRoomResult = new LiveDataResult<>();
                liveRoomResult.setError(errCode,errMsg);
                liveRoomsData.setValue(liveRoomResult);

                LiveDataResult<List<MatchInfo>> matchResult = new LiveDataResult<>();
                matchResult.setError(errCode,errMsg);
                matchesData.setValue(matchResult);

                LiveDataResult<List<InfoNews>> newsResult = new LiveDataResult<>();
                newsResult.setError(errCode,errMsg);
                newsData.setValue(newsResult);

                LiveDataResult<List<CommunityPost>> postsResult = new LiveDataResult<>();
                postsResult.setError(errCode,errMsg);
                postsData.setValue(postsResult);

                LiveDataResult<List<Teams>> teamsResult = new LiveDataResult<>();
                teamsResult.setError(errCode,errMsg);
                teamsData.setValue(teamsResult);
            }
        }));
        // History is saved as soon as the request starts, before any response, so searches that
        // fail are recorded as well.
        updateHistoryAsync();
    }


    /**
     * Posts unfollow outcomes to followResult with its own default failure text; the viewModel
     * field must be assigned before either callback runs.
     */
    static class UnfollowCallback extends ScopeCallback {

        LiveSearchResultComplexVM viewModel;

        @Override
        public void onFailed(int errCode, String errMsg) {
            this.viewModel.followResult.setError(errCode, TextUtils.isEmpty(errMsg) ? "取消关注失败" : errMsg);
        }

        @Override
        public void onSuccess(Object data) {
            this.viewModel.followResult.setData("");
        }

        protected UnfollowCallback() {
            super(null);
        }
    }

    /**
     * Subclassing TypeToken captures List<String> as the generic type, so Gson parses the saved
     * JSON into a list of strings.
     */
    static class SearchHistoryTypeToken extends TypeToken<List<String>> {

        final LiveSearchResultComplexVM viewModel;

        SearchHistoryTypeToken(LiveSearchResultComplexVM liveSearchResultComplexVM) {
            this.viewModel = liveSearchResultComplexVM;
        }
    }
}
