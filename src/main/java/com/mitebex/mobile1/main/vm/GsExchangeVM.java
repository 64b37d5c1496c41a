/*
 * Runs an exchange and loads the exchange limit, publishing outcomes on LiveDataWrap fields for
 * the screen. exchangeRate is shared by both paths. A loaded limit sets it from the response, and
 * an exchange that fails with code 6038 may overwrite it with a rate parsed from the error
 * message. Both calls go through onScopeStart with callbacks bound to getOwner().
 */
package com.mitebex.mobile1.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.score.data.ExchangeLimit;

public class GsExchangeVM extends BaseViewModel {
    public GsExchangeVM(@NonNull Application application) {
        super(application);
    }

    private final LiveHttpApi liveHttpApi = new LiveHttpApi();
    public LiveDataWrap<String> exchangeResult = new LiveDataWrap<>();
    public MutableLiveData<String> exchangeRate = new MutableLiveData<>();

    public LiveDataWrap<ExchangeLimit> exchangeLimit = new LiveDataWrap<>();

    public void exchange(String id, String num) {
        onScopeStart(liveHttpApi.exchange(id, num, new LifecycleCallback<Object>(getOwner()) {
            @Override
            public void onSuccess(Object result) {
                exchangeResult.setData("兑换成功");
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                // 从错误信息最后一个":"之后取出当前汇率
                if (errCode == 6038) {
                    // Example: for a message ending in ":12.5 x", start points just past the
                    // colon, then "x" and the space are trimmed from the end, leaving "12.5".
                    // Characters right after the colon are kept as they are. Without a colon, or
                    // with no digit after it, rate stays null and exchangeRate keeps its value.
                    int i = errMsg.lastIndexOf(":");
                    String rate = null;
                    if (i != -1) {
                        i++;
                        int start = i;//开始
                        int end = errMsg.length();//结束

                        while (end > start) {
                            char ch = errMsg.charAt(end - 1);
                            if (Character.isDigit(ch)) {
                                break;
                            }
                            end--;
                        }
                        if (start < end) {
                            rate = errMsg.substring(start, end);
                        }

                    }

                    if (rate != null) {
                        exchangeRate.setValue(rate);
                    }
                }
                // The error is posted for every failure code, after any rate update above.
                exchangeResult.postError(errCode, errMsg);
            }
        }));

    }

    public void loadExchangeLimit() {
        onScopeStart(liveHttpApi.getExchangeLimit(new LifecycleCallback<ExchangeLimit>(getOwner()) {
            @Override
            public void onSuccess(ExchangeLimit result) {
                exchangeRate.setValue(result.getExchangeRate());
                exchangeLimit.setData(result);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                exchangeLimit.setError(errCode, errMsg);
            }
        }));
    }

}
