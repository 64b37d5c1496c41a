/*
 * ViewModel for a match search screen that keeps a local search history, loads hot tournament
 * names and runs a match search whose results are flagged as followed or not and then sorted.
 * History is stored as a JSON list in SpUtil under one key, which getLocalHistory, clearHistory
 * and saveHistory must all share. RxScheduler.execute splits each history operation into an
 * onSubThread step that reads or writes the stored list and an onMainThread step that posts to
 * historyResult. Search results pass through a followed-match lookup in FollowedRepository and
 * then updateScores before reaching hotScores, while tournament names go to hotSearchResult.
 */
package com.mitebex.mobile1.score.ui.home.ui;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.baselib.api.data.HotSearch;
import com.mitebex.mobile1.baselib.api.entity.HotSchedule;
import com.mitebex.mobile1.baselib.dao.DatabaseManager;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.data.live.data.anchor.entity.MatchInfo;
import com.mitebex.mobile1.baselib.data.live.data.entity.LiveSearch;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;
import com.mitebex.mobile1.baselib.data.match.SearchScheduleListItemBean;
import com.mitebex.mobile1.baselib.entity.FollowedEntity;
import com.mitebex.mobile1.baselib.repository.FollowedRepository;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.baserx.OnRxMainListener;
import com.mitebex.mobile1.common.baserx.OnRxSubListener;
import com.mitebex.mobile1.common.baserx.RxScheduler;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.common.utils.TimeUtil;
import com.mitebex.mobile1.score.data.HotMatchScoreBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MatchHotVM extends BaseViewModel {
    /**
     * One API instance is shared by getHot and search.
     */
    private MatchHttpApi matchApi = new MatchHttpApi();
    /**
     * Filled only through HotSchedulesCallback.
     */
    public LiveDataWrap<List<HotSchedule>> hotSchedules = new LiveDataWrap<>();
    /**
     * Receives flagged and sorted search results from updateScores, or the error from search's
     * onFailed.
     */
    public LiveDataWrap<List<HotMatchScoreBean>> hotScores = new LiveDataWrap<>();
    //历史
    public MutableLiveData<LiveDataResult<List<HotSearch>>> historyResult = new MutableLiveData<>();
    //热点赛事
    public MutableLiveData<LiveDataResult<List<HotSearch>>> hotSearchResult = new MutableLiveData<>();


    public MatchHotVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 在子线程同步获取历史记录
     */
    private List<HotSearch> getLocalHistory() {
        // A new mutable list is returned in every case, including no stored value or unparseable
        // JSON, so saveHistory can remove and insert on it without null checks.
        List<HotSearch> list = new ArrayList<>();

        // An empty default means no history has been saved; clearHistory resets the key to this
        // same empty value.
        String history = SpUtil.getString("KEY_SEARCH_MATCH_HISTORY__", "");
        if (!TextUtils.isEmpty(history)) {
            try {
                // The TypeToken keeps the generic element type, so Gson builds HotSearch objects
                // and not generic maps.
                List<HotSearch> array = new Gson().fromJson(history, new TypeToken<List<HotSearch>>() {
                }.getType());
                if (array != null) {
                    list.addAll(array);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Sets focus to 1 on each bean whose match id is a key of find and to 0 otherwise, then sorts
     * the list in place and publishes it. A null find, passed on a database error, leaves every
     * match unfocused.
     */
    private void updateScores(List<HotMatchScoreBean> result, HashMap<Integer, FollowedEntity> find) {
        if (result != null) {
            for (HotMatchScoreBean bean : result) {
                MatchScheduleListItemBean match = bean.match;
                if (match != null) {
                    if (find != null && find.containsKey(match.matchId)) {
                        bean.match.focus = 1;
                    } else {
                        bean.match.focus = 0;
                    }
                }
            }
        }

        if (result != null) {
            // Different days sort by date ascending; on the same day, differing statuses order 2,
            // then 1, then 3; the same day and status fall through to matchTime ascending. For
            // example, two same-day matches with statuses 1 and 2 put the status-2 match first,
            // and two status-1 matches at times 1000 and 900 put 900 first.
            Collections.sort(result, new Comparator<HotMatchScoreBean>() {
                @Override
                public int compare(HotMatchScoreBean o1, HotMatchScoreBean o2) {
                    // A bean without a match compares equal to any other bean.
                    if (o1.getMatch() == null || o2.getMatch() == null) {
                        return 0;
                    }
                    long time1 = o1.match.matchTime;
                    long time2 = o2.match.matchTime;
                    if (o1.getMatchDateLong() == o2.getMatchDateLong()) {
                        // same day: status 2 first, then 1, then 3
                        if (o1.getMatch().getStatus() != o2.getMatch().getStatus()) {
                            if (o1.getMatch().getStatus() == 2) {
                                return -1;
                            }
                            if (o2.getMatch().getStatus() == 2) {
                                return 1;
                            }
                            if (o1.getMatch().getStatus() == 1) {
                                return -1;
                            }
                            if (o2.getMatch().getStatus() == 1) {
                                return 1;
                            }
                            if (o1.getMatch().getStatus() == 3) {
                                return -1;
                            }
                            if (o2.getMatch().getStatus() == 3) {
                                return 1;
                            }
                            // Two differing statuses that are both outside 1 to 3 compare as
                            // equal.
                            return 0;
                        }
                    } else {
                        // On different days the date values replace matchTime, so the final
                        // Long.compare orders by day.
                        time1 = o1.getMatchDateLong();
                        time2 = o2.getMatchDateLong();
                    }
                    return Long.compare(time1, time2);
                }
            });
        }

        hotScores.setData(result);
    }

    /**
     * Writing the empty string makes getLocalHistory return an empty list afterwards. The posted
     * result is an error, the same one getHistory posts for an empty history, so observers see
     * both cases the same way.
     */
    public void clearHistory() {
        SpUtil.putString("KEY_SEARCH_MATCH_HISTORY__", "");
        LiveDataResult<List<HotSearch>> result = new LiveDataResult<>();
        result.setError(-1, "网络异常,请稍后再试");
        historyResult.setValue(result);
    }

    public void getHistory() {
        // Reading the stored history happens in onSubThread, and only the result is handed to
        // onMainThread.
        RxScheduler.execute(new OnRxSubListener<List<HotSearch>>() {
            @Override
            public List<HotSearch> onSubThread() {
                return getLocalHistory();
            }
        }, new OnRxMainListener<List<HotSearch>>() {
            @Override
            public void onMainThread(@NonNull List<HotSearch> response) {
                LiveDataResult<List<HotSearch>> result = new LiveDataResult<>();
                // An empty history is posted as error -1 and not as an empty data list.
                if (response == null || response.isEmpty()) {
                    result.setError(-1, "网络异常,请稍后再试");
                } else {
                    result.setData(response);
                }
                historyResult.setValue(result);
            }
        });

    }

    public void getHot() {
        matchApi.fetchHotTournaments(new ScopeCallback<List<String>>(this) {
            @Override
            public void onFailed(int code, String error) {
                LiveDataResult<List<HotSearch>> liveDataResult = new LiveDataResult<>();
                // An empty error message falls back to the default text, which covers the
                // onFailed(-1, "") call made for a null response.
                liveDataResult.setError(-1, TextUtils.isEmpty(error) ? "网络异常,请稍后再试" : error);
                hotSearchResult.setValue(liveDataResult);
            }

            @Override
            public void onSuccess(List<String> response) {
                LiveDataResult<List<HotSearch>> liveDataResult = new LiveDataResult<>();
                // An empty response is a success with an empty list, while a null response is
                // routed to onFailed.
                if (response != null) {
                    if (response.isEmpty()) {
                        liveDataResult.setData(new ArrayList<HotSearch>());
                    } else {
                        List<HotSearch> hotSearches = new ArrayList<>();
                        for (String tournament : response) {
                            // Empty names are dropped, so the published list can be empty even
                            // when the response was not.
                            if (!TextUtils.isEmpty(tournament)) {
                                hotSearches.add(new HotSearch(tournament));
                            }
                        }
                        liveDataResult.setData(hotSearches);
                    }
                    hotSearchResult.setValue(liveDataResult);
                } else {
                    onFailed(-1, "");
                }
            }
        });
    }

    /**
     * @param key 搜索条件
     */
    public void search(String key) {
        ScopeCallback<LiveSearch> callback = new ScopeCallback<LiveSearch>(this) {
            @Override
            public void onSuccess(LiveSearch response) {
                // A null response publishes nothing, so hotScores keeps its previous value.
                if (response != null) {
                    List<MatchInfo> dataList = response.getMatchList();
                    // getMatchList is used without a null check and must return a list.
                    int size = dataList.size();
                    if (size > 0) {
                        for (int i = 0; i < size; i++) {
                            MatchInfo matchInfo = dataList.get(i);
                            // matchTime is parsed to a long and stored again as a yyyy-MM-dd date
                            // string on the same MatchInfo.
                            matchInfo.setMatchDate(TimeUtil.formatTime(StringParser.toLong(matchInfo.getMatchTime()), "yyyy-MM-dd"));
                        }
                    }
                    List<SearchScheduleListItemBean> searchList = new ArrayList<>();
                    for (MatchInfo dataItem : dataList) {
                        searchList.add(new SearchScheduleListItemBean(dataItem));
                    }

                    // scores is final because the database callbacks capture it; ids follows the
                    // same order as scores and carries each match id for the followed lookup.
                    final List<HotMatchScoreBean> scores = new ArrayList<>();
                    ArrayList<Integer> ids = new ArrayList<>();
                    for (SearchScheduleListItemBean item : searchList) {
                        scores.add(new HotMatchScoreBean(item));
                        ids.add(item.matchId);
                    }
                    // A logged-in user is looked up by uid, and otherwise the device id is used.
                    UserInfo userInfo = LoginManager.getUserInfo();
                    String uid = null, did = null;
                    if (userInfo != null) {
                        uid = BaseHttpApi.getUidStr();
                    } else {
                        did = BaseHttpApi.getDeviceId();
                    }
                    // If a logged-in user's getUidStr is empty, the device-id branch runs with did
                    // still null.
                    if (!TextUtils.isEmpty(uid)) {
                        // Both callbacks end in updateScores, so each non-null search response
                        // publishes hotScores exactly once; on error the list is published with
                        // every focus flag cleared.
                        FollowedRepository.queryByUid(ids, uid, new DatabaseManager.DatabaseCallback<HashMap<Integer, FollowedEntity>>() {
                            @Override
                            public void onSuccess(HashMap<Integer, FollowedEntity> find) {
                                updateScores(scores, find);
                            }

                            @Override
                            public void onError(Exception exception) {
                                updateScores(scores, null);
                            }
                        });
                    } else {
                        FollowedRepository.queryByDeviceId(ids, did, new DatabaseManager.DatabaseCallback<HashMap<Integer, FollowedEntity>>() {
                            @Override
                            public void onSuccess(HashMap<Integer, FollowedEntity> find) {
                                updateScores(scores, find);
                            }

                            @Override
                            public void onError(Exception exception) {
                                updateScores(scores, null);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailed(int code, String error) {
                // The API error code and message are passed on unchanged.
                LiveDataResult<List<HotMatchScoreBean>> result = new LiveDataResult<>();
                result.setError(code, error);
                hotScores.setValue(result);
            }

        };
        // The call returned by searchLive is handed to onScopeStart of BaseViewModel.
        onScopeStart(matchApi.searchLive(key, "4", null, callback));
    }

    /**
     * 保存赛事历史
     */
    public void saveHistory(HotSearch hotSearch) {
        // A null entry or one without a name is ignored, and nothing is posted.
        if (hotSearch == null || TextUtils.isEmpty(hotSearch.getName())) {
            return;
        }
        RxScheduler.execute(new OnRxSubListener<List<HotSearch>>() {
                          @Override
                          public List<HotSearch> onSubThread() {
                              List<HotSearch> localHistory = getLocalHistory();
                              try {
                                  // Every entry with the same name is removed before the new one
                                  // is inserted at the front, so a repeated search moves to the
                                  // top without duplicates. For example, [A, B, C] with B saved
                                  // becomes [B, A, C].
                                  Iterator<HotSearch> iterator = localHistory.iterator();
                                  while (iterator.hasNext()) {
                                      HotSearch next = iterator.next();
                                      if (next != null && hotSearch.getName().equals(next.getName())) {
                                          iterator.remove();
                                      }
                                  }

                                  localHistory.add(0, hotSearch);
                                  // The history keeps the 20 newest entries. subList is a view of
                                  // the list, and that view is what gets saved and returned.
                                  if (localHistory.size() > 20) {
                                      localHistory = localHistory.subList(0, 20);
                                  }
                                  SpUtil.putString("KEY_SEARCH_MATCH_HISTORY__", new Gson().toJson(localHistory));
                              } catch (Exception e) {
                                  // If saving fails, the list is still returned and shown, though
                                  // it may not have been stored.
                                  e.printStackTrace();
                              }
                              return localHistory;
                          }
                      }, new OnRxMainListener<List<HotSearch>>() {
                          @Override
                          public void onMainThread(@NonNull List<HotSearch> response) {
                              LiveDataResult<List<HotSearch>> result = new LiveDataResult<>();
                              // Same posting rule as getHistory, so an empty list arrives as error
                              // -1.
                              if (response == null || response.isEmpty()) {
                                  result.setError(-1, "网络异常,请稍后再试");
                              } else {
                                  result.setData(response);
                              }
                              historyResult.setValue(result);
                          }
                      }
        );

    }

    /**
     * Forwards API results to hotSchedules. The viewModel field has to be assigned before any
     * callback runs, or both methods throw NullPointerException.
     */
    static class HotSchedulesCallback implements ApiCallback<List<HotSchedule>> {
        MatchHotVM viewModel;

        @Override
        public void onSuccess(List<HotSchedule> response) {
            viewModel.hotSchedules.setData(response);
        }

        @Override
        public void onFailed(int code, String error) {
            viewModel.hotSchedules.setError(code,error);
        }
    }

    /**
     * Forwards API results to hotScores as they arrive, without the focus flags or sorting that
     * updateScores applies; viewModel must be set before use.
     */
    static class HotScoresCallback implements ApiCallback<List<HotMatchScoreBean>> {
        MatchHotVM viewModel;

        @Override
        public void onSuccess(List<HotMatchScoreBean> response) {
            viewModel.hotScores.setData(response);
        }

        @Override
        public void onFailed(int code, String error) {
            viewModel.hotScores.setError(code,error);
        }
    }
}
