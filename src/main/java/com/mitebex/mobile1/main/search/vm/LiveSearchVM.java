/*
 * Feeds the search screen two lists: past search keywords and hot searches from the server, each
 * published through its own MutableLiveData. History is kept through SpUtil as a JSON array of
 * strings under one key. getHistory parses it via RxScheduler and wraps each keyword in a
 * LiveSearchPopular. clearHistory empties both the LiveData and the stored value.
 */
package com.mitebex.mobile1.main.search.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitebex.mobile1.baselib.data.live.data.entity.LiveSearchPopular;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.baserx.RxScheduler;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveSearchVM extends BaseViewModel {

    private LiveHttpApi liveHttpApi = new LiveHttpApi();

    /**
     * Keyword history, set only by postHistory and clearHistory.
     */
    public MutableLiveData<LiveDataResult<List<LiveSearchPopular>>> historyData = new MutableLiveData<>();
    /**
     * Hot search list, set only by getHot, with data or an error.
     */
    public MutableLiveData<LiveDataResult<List<LiveSearchPopular>>> hotData = new MutableLiveData<>();

    public LiveSearchVM(@NonNull Application application) {
        super(application);
    }

    private List loadHistory() throws Exception {

        // A missing or empty stored value skips parsing and falls through to an empty list.
        String nJson = SpUtil.getString("key_live_search_history", "");
        if (!TextUtils.isEmpty(nJson)) {
            List<String> keywords = null;
            try {
                // Malformed JSON is caught and logged, which leaves keywords null, so an empty
                // list is returned instead of an exception.
                keywords = new Gson().fromJson(nJson,
                        new TypeToken<List<String>>() {
                        }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (keywords != null && keywords.size() > 0) {
               List<LiveSearchPopular> popularList = new ArrayList<>();
                // Keeps the stored order: ["nba","cba"] becomes two items with content "nba" then
                // "cba".
                for (int i = 0, size = keywords.size(); i < size; i++) {
                    LiveSearchPopular searchPopular = new LiveSearchPopular();
                    searchPopular.setContent(keywords.get(i));
                    popularList.add(searchPopular);
                }
                return popularList;
            }
        }
        return new ArrayList<>();
    }

    private void postHistory(List result) {
        LiveDataResult<List<LiveSearchPopular>> liveDatResult = new LiveDataResult<>();
        liveDatResult.setData(result);
        // LiveData's setValue is only allowed on the main thread, so RxScheduler must deliver this
        // callback there.
        historyData.setValue(liveDatResult);
    }

    public void clearHistory(){
        LiveDataResult<List<LiveSearchPopular>> liveDatResult = new LiveDataResult<>();
        liveDatResult.setData(new ArrayList<LiveSearchPopular>());
        // Observers get the empty list before the stored history string is overwritten with an
        // empty one.
        historyData.setValue(liveDatResult);
        SpUtil.putString("key_live_search_history", "");
    }

    public void getHistory() {
        RxScheduler.execute(() -> loadHistory(), result -> postHistory(result));
    }

    public void getHot() {
        // Success posts the server list as given, with no null check; failure posts the code and
        // message.
        onScopeStart(liveHttpApi.getSearchPopular(new ScopeCallback<List<LiveSearchPopular>>(this) {

            @Override
            public void onFailed(int code, String error) {
                LiveDataResult<List<LiveSearchPopular>> liveDatResult = new LiveDataResult<>();
                liveDatResult.setError(code, error);
                hotData.setValue(liveDatResult);
            }

            @Override
            public void onSuccess(List<LiveSearchPopular> searchPopulars) {
                LiveDataResult<List<LiveSearchPopular>> liveDatResult = new LiveDataResult<>();
                liveDatResult.setData(searchPopulars);
                hotData.setValue(liveDatResult);
            }
        }));
    }

}
