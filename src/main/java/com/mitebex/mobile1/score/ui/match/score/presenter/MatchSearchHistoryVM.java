/*
 * Keeps a recent search history of up to ten HotSearch entries, stored as one JSON string in
 * SpUtil under a fixed key, and loads a list of hot searches from the server. Reads and writes of
 * the history run on a background thread through RxScheduler. The resulting list is then published
 * on the main thread into historyResult. An empty history is reported as an error result with a
 * fixed message rather than as empty data. getHot fills the separate hotResult field.
 */
package com.mitebex.mobile1.score.ui.match.score.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.baselib.api.data.HotSearch;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.baserx.OnRxMainListener;
import com.mitebex.mobile1.common.baserx.OnRxSubListener;
import com.mitebex.mobile1.common.baserx.RxScheduler;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @className: MatchSearchHistoryVM
 * @description: 获取搜索历史的VM
 */
public class MatchSearchHistoryVM extends BaseViewModel {

    /**
     * Only getHot uses it; the history lives entirely in local storage.
     */
    private MatchHttpApi api = new MatchHttpApi();

    public MatchSearchHistoryVM(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<LiveDataResult<List<HotSearch>>> historyResult = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<HotSearch>>> hotResult = new MutableLiveData<>();

    /**
     * Never returns null. A missing or blank stored value, or JSON that fails to parse, yields an
     * empty mutable list that callers may edit.
     */
    private List<HotSearch> getLocalHistory() {
        List<HotSearch> result = new ArrayList<>();
        String history = SpUtil.getString("KEY_SEARCH_MATCH_HISTORY__", "");

        if (!TextUtils.isEmpty(history)) {
            try {
                List<HotSearch> localList = new Gson().fromJson(history,
                        new TypeToken<List<HotSearch>>(){}.getType());

                if (localList != null) {
                    result.addAll(localList);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Stores an empty string, which getLocalHistory reads as an empty list, and publishes the same
     * error result that getHistory produces for an empty history.
     */
    public void clearHistory() {
        SpUtil.putString("KEY_SEARCH_MATCH_HISTORY__", "");
        LiveDataResult<List<HotSearch>> err = new LiveDataResult<>();
        err.setError(-1, "\u7f51\u7edc\u5f02\u5e38,\u8bf7\u7a0d\u540e\u518d\u8bd5");
        historyResult.setValue(err);
    }
    
    public void saveHistory(HotSearch item) {
        // Entries without a name are ignored, since duplicates are matched by name.
        if (item == null || TextUtils.isEmpty(item.getName())) return;

        RxScheduler.execute(new OnRxSubListener<List<HotSearch>>() {
            @Override
            public List<HotSearch> onSubThread() {
                
                List<HotSearch> localList = getLocalHistory();
                
                try {
                    // Removes every stored entry with the same name, not just the first;
                    // iterator.remove avoids a ConcurrentModificationException.
                    Iterator<HotSearch> iterator = localList.iterator();
                    while (iterator.hasNext()) {
                        HotSearch each = iterator.next();
                        if (each != null && item.getName().equals(each.getName())) {
                            iterator.remove();
                        }
                    }

                    // 把自己插入数据
                    localList.add(0, item);

                    // Keeps the newest ten. For example, eleven entries after the insert become
                    // indices 0 to 9, dropping the oldest at the end.
                    if (localList.size() > 10) {
                        localList = localList.subList(0, 10);
                    }

                    SpUtil.putString("KEY_SEARCH_MATCH_HISTORY__", new Gson().toJson(localList));
                    
                } catch (Exception e) {
                    // If an exception occurs, the list is returned as far as it was changed, and
                    // the stored value may not be updated.
                    e.printStackTrace();
                }

                return localList;
                
            }
        }, new OnRxMainListener<List<HotSearch>>() {
            @Override
            public void onMainThread(@NonNull List<HotSearch> result) {
                
                LiveDataResult<List<HotSearch>> res = new LiveDataResult<>();

                if (result == null || result.isEmpty()) {
                    res.setError(-1, "\u7f51\u7edc\u5f02\u5e38,\u8bf7\u7a0d\u540e\u518d\u8bd5");
                } else {
                    res.setData(result);
                }

                historyResult.setValue(res);
            }
        });
    }


    /**
     * Only reads storage; an empty history reaches observers as an error result.
     */
    public void getHistory() {
        RxScheduler.execute(new OnRxSubListener<List<HotSearch>>() {
            @Override
            public List<HotSearch> onSubThread() {
                return getLocalHistory();
            }
        }, new OnRxMainListener<List<HotSearch>>() {
            @Override
            public void onMainThread(@NonNull List<HotSearch> result) {
                LiveDataResult<List<HotSearch>> res = new LiveDataResult<>();

                if (result == null || result.isEmpty()) {
                    res.setError(-1, "\u7f51\u7edc\u5f02\u5e38,\u8bf7\u7a0d\u540e\u518d\u8bd5");
                } else {
                    res.setData(result);
                }

                historyResult.setValue(res);
            }
        });
    }

    /**
     * Each response string becomes one HotSearch in hotResult; errorCode from the server is not
     * passed on, and -1 is used instead.
     */
    public void getHot() {
        
        api.fetchHotTournaments(new ScopeCallback<List<String>>(this) {

            @Override
            public void onFailed(int errorCode, @NonNull String errorMsg) {
                LiveDataResult<List<HotSearch>> err = new LiveDataResult<>();
                err.setError(-1, TextUtils.isEmpty(errorMsg) ? "\u7f51\u7edc\u5f02\u5e38,\u8bf7\u7a0d\u540e\u518d\u8bd5" : errorMsg);
                hotResult.setValue(err);
            }

            @Override
            public void onSuccess(List<String> list) {
                LiveDataResult<List<HotSearch>> res = new LiveDataResult<>();
                // Passing an empty message makes onFailed use its fixed default text.
                if (list == null) {
                    onFailed(-1, "");
                    return;
                } else if (list.isEmpty()) {
                    // Unlike the history, an empty hot list is published as successful empty data.
                    res.setData(new ArrayList<>());
                } else {
                    List<HotSearch> data = new ArrayList<>();
                    for (String str : list) {
                        // Null or empty strings are skipped, so the published list can be shorter
                        // than the response.
                        if (!TextUtils.isEmpty(str)) {
                            data.add(new HotSearch(str));
                        }
                    }
                    res.setData(data);
                }
                
                hotResult.setValue(res);
            }
            
        });
        
    }
}
