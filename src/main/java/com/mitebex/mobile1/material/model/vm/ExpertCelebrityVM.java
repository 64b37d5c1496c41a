/*
 * Pages an expert ranking list through LoadMoreVM and fetches the ranking rule separately into
 * rankRuleData. setParams stores filter values in a map that persists, and every load merges that
 * map into the base paging parameters. load then sends an RxHttp GET to the prophecy index page,
 * runs it on the io scheduler and delivers results on the main thread. Success goes to the scope
 * callback, and errors go to ExpertCelebrityErrorListener.
 */
package com.mitebex.mobile1.material.model.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import capture.utils.SchedulersUtils;

import com.mitebex.mobile1.base.user.bean.AttentionResult;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.presenter.LoadMoreVM;
import com.mitebex.mobile1.information.http.InforMationHttpApi;
import com.mitebex.mobile1.material.model.api.MaterialApi;
import com.mitebex.mobile1.material.model.entity.MaterialRankRule;
import com.mitebex.mobile1.material.model.entity.ProphecyListBean;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import rxhttp.RxHttp;

public class ExpertCelebrityVM extends LoadMoreVM<ProphecyListBean.RankingBean> {

    private InforMationHttpApi inforMationHttpApi;
    private MaterialApi materialApi;
    public MutableLiveData<LiveDataResult<MaterialRankRule>> rankRuleData = new MutableLiveData<>();

    /**
     * Lives for the whole view model: setParams overwrites its four keys and nothing clears them,
     * so later pages keep the last filter.
     */
    private Map<String, String> map = new HashMap<>();


    public ExpertCelebrityVM(@NonNull Application application) {
        super(application);
        inforMationHttpApi = new InforMationHttpApi();
        materialApi = new MaterialApi();
    }

    public void attentionAction(int userId, boolean isAttention, ApiCallback<AttentionResult> callback){
        if(isAttention){
            onScopeStart(inforMationHttpApi.cancelAttentionPost(userId,callback));
        }else {
            onScopeStart(inforMationHttpApi.attentionPost(userId,callback));
        }
    }

    public void getRankRule(String labelId) {
        ApiCallback<MaterialRankRule> callback = new ApiCallback<MaterialRankRule>() {
            @Override
            public void onFailed(int code, String error) {
                LiveDataResult<MaterialRankRule> result = new LiveDataResult<>();
                result.setError(code, error);
                rankRuleData.setValue(result);
            }

            @Override
            public void onSuccess(MaterialRankRule data) {
                LiveDataResult<MaterialRankRule> result = new LiveDataResult<>();
                result.setData(data);
                rankRuleData.setValue(result);
            }
        };

        onScopeStart(materialApi.getMaterialRankRule(labelId, callback));
    }

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        // The filter entries are added after the base paging entries, so any key present in both
        // takes the filter value.
        params.putAll(map);
        onScopeStart(inforMationHttpApi.getApi(RxHttp.get(MaterialApi.URL_PROPHECY_INDEX_PAGE_NEW))
                .addAll(params)
                .asResponse(ProphecyListBean.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(prophecyListBean -> getScopeCallback().onSuccess(prophecyListBean),
                        new ExpertCelebrityErrorListener(this)));
    }

    public void setParams(String rankType, String dateRange) {
        map.put("rankTypeEnum", rankType);
        map.put("dateRange", dateRange);
        map.put("playType", "DEFAULT");
        // labelType is "1" only when rankType is null or empty and "" otherwise; for example
        // setParams(null, "WEEK") sends labelType 1 and an empty-string rankTypeEnum.
        map.put("labelType", TextUtils.isEmpty(rankType) ? "1" : "");
    }

    // Called by the load error listener to report a failed page load
    public static void onLoadFailed(ExpertCelebrityVM vm, ErrorInfo info) {
        // Sends the failure into the same scope callback that load uses for success, so a failed
        // page follows the normal LoadMoreVM failure path.
        vm.getScopeCallback().onFailed(info.getErrorCode(), info.getErrorMsg());
    }
}
