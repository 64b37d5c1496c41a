/*
 * Keeps a recent-search history of MaterialSpecialSearch entries and fetches a hot-search list
 * from the server. The history is stored through SpUtil under one key as a JSON array. getHistory
 * and updateHistory read that array with getLocalHistory on a worker thread via RxScheduler, then
 * publish the result to historyData on the main thread. clearHistory blanks the stored value and
 * publishes an error result. getHot publishes the server's answer to hotData. An empty history is
 * reported to observers as an error result, never as empty data.
 */
package com.mitebex.mobile1.material.model.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.baserx.OnRxMainListener;
import com.mitebex.mobile1.common.baserx.OnRxSubListener;
import com.mitebex.mobile1.common.baserx.RxScheduler;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.material.model.api.MaterialApi;
import com.mitebex.mobile1.material.model.entity.MaterialSpecialSearch;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MaterialSpecialSearchHistoryVM extends BaseViewModel {
    private MaterialApi api = new MaterialApi();

    public MutableLiveData<LiveDataResult<List<MaterialSpecialSearch>>> historyData = new MutableLiveData<>();// 历史记录

    public MutableLiveData<LiveDataResult<List<MaterialSpecialSearch>>> hotData = new MutableLiveData<>();// 热门搜索

    /**
     * The stored value is either a JSON array of at most ten entries written by updateHistory, or
     * an empty string after clearHistory.
     */
    private static final String KEY_SEARCH_MATERIAL_SPECIAL_HISTORY = "KEY_SEARCH_MATERIAL_SPECIAL_HISTORY";// 历史记录

    public MaterialSpecialSearchHistoryVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Never returns null. It yields an empty list when nothing is stored, when the stored string
     * is empty, or when parsing throws. The result is a new ArrayList, so updateHistory can remove
     * and insert in it freely.
     */
    private List<MaterialSpecialSearch> getLocalHistory() {
        List<MaterialSpecialSearch> historyList = new ArrayList<>();

        String json = SpUtil.getString(KEY_SEARCH_MATERIAL_SPECIAL_HISTORY, "");

        if (!TextUtils.isEmpty(json)) {
            try {
                List<MaterialSpecialSearch> list = new Gson().fromJson(json, new TypeToken<List<MaterialSpecialSearch>>() {
                }.getType());
                // fromJson can yield null, for example when the stored text is the JSON literal
                // null, so the copy is skipped in that case.
                if (list != null) {
                    historyList.addAll(list);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return historyList;
    }

    /**
     * 清空历史记录
     */
    public void clearHistory() {
        // An empty string, not a removed key, is what getLocalHistory treats as no history.
        SpUtil.putString(KEY_SEARCH_MATERIAL_SPECIAL_HISTORY, "");
        LiveDataResult<List<MaterialSpecialSearch>> liveDataResult = new LiveDataResult<>();
        // Code -1 with an empty message matches the empty-list branch of updateHistory, so
        // observers get the same signal for cleared and empty history.
        liveDataResult.setError(-1, "");
        historyData.setValue(liveDataResult);
    }

    /**
     * 获取历史记录
     */
    public void getHistory() {
        RxScheduler.execute(new OnRxSubListener<List<MaterialSpecialSearch>>() {
            @Override
            public List<MaterialSpecialSearch> onSubThread() {
                return getLocalHistory();
            }
        }, new OnRxMainListener<List<MaterialSpecialSearch>>() {
            @Override
            public void onMainThread(@NonNull List<MaterialSpecialSearch> list) {
                LiveDataResult<List<MaterialSpecialSearch>> liveDataResult = new LiveDataResult<>();
                // The list is never null here because getLocalHistory never returns null. An empty
                // history is sent through setError with a fixed message instead of as empty data.
                if (list != null && !list.isEmpty()) {
                    liveDataResult.setData(list);
                } else {
                    liveDataResult.setError(-1, "\u7f51\u7edc\u5f02\u5e38,\u8bf7\u7a0d\u540e\u518d\u8bd5");
                }

                historyData.setValue(liveDataResult);
            }
        });
    }

    /**
     * 获取热搜
     */
    public void getHot() {
        onScopeStart(api.getMaterialHotSpecial(new ApiCallback<List<MaterialSpecialSearch>>() {
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<List<MaterialSpecialSearch>> liveDataResult = new LiveDataResult<>();
                // The server's errorCode is kept. Only an empty message is replaced with the fixed
                // text.
                liveDataResult.setError(errorCode, TextUtils.isEmpty(errorMsg) ? "\u7f51\u7edc\u51fa\u5c0f\u5dee\uff0c\u8fde\u63a5\u5931\u8d25\uff5e" : errorMsg);
                hotData.setValue(liveDataResult);
            }

            @Override
            public void onSuccess(List<MaterialSpecialSearch> list) {
                LiveDataResult<List<MaterialSpecialSearch>> liveDataResult = new LiveDataResult<>();
                // An empty list is delivered as data here, unlike the history path. A null list
                // goes to onFailed with -1 and an empty message, which then substitutes the fixed
                // text.
                if (list != null) {
                    liveDataResult.setData(list);
                    hotData.setValue(liveDataResult);
                } else {
                    onFailed(-1, "");
                }
            }
        }));
    }


    /**
     * 新增搜索记录
     */
    public void updateHistory(MaterialSpecialSearch scope) {
        // The nickname is the key used to remove duplicates, so entries without one are never
        // stored.
        if (scope == null || TextUtils.isEmpty(scope.getNickname())) {
            return;
        }
        RxScheduler.execute(new OnRxSubListener<List<MaterialSpecialSearch>>() {
            @Override
            public List<MaterialSpecialSearch> onSubThread() {
                List<MaterialSpecialSearch> historyList = getLocalHistory();

                try {

                    // Removes every earlier entry with the same nickname so that a repeat search
                    // moves to the front instead of appearing twice. For example, history [A, B,
                    // C] and a new search for B gives [B, A, C].
                    for (Iterator<MaterialSpecialSearch> it = historyList.iterator(); it.hasNext(); ) {
                        MaterialSpecialSearch s = it.next();
                        if (s != null && scope.getNickname().equals(s.getNickname())) {
                            it.remove();
                        }
                    }
                    historyList.add(0, scope);

                    // Caps the history at ten entries. With eleven entries after the insert, the
                    // oldest one is dropped before saving.
                    if (historyList.size() > 10) {
                        historyList = historyList.subList(0, 10);
                    }

                    String json = new Gson().toJson(historyList);
                    SpUtil.putString(KEY_SEARCH_MATERIAL_SPECIAL_HISTORY, json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return historyList;
            }
        }, new OnRxMainListener<List<MaterialSpecialSearch>>() {
            @Override
            public void onMainThread(@NonNull List<MaterialSpecialSearch> list) {
                LiveDataResult<List<MaterialSpecialSearch>> liveDataResult = new LiveDataResult<>();
                if (list != null && !list.isEmpty()) {
                    liveDataResult.setData(list);
                } else {
                    liveDataResult.setError(-1, "");
                }
                historyData.setValue(liveDataResult);
            }
        });
    }

}
