/*
 * Backs a material detail screen. Each request method builds an ApiCallback that wraps the
 * response or error in a new LiveDataResult, posts it to one of the public MutableLiveData fields
 * the UI observes, and passes the request to onScopeStart. The detail and buy-list requests read
 * their id from the MaterialDetailParams held here, so callers must fill it through getParams or
 * setParams before calling them. The follow and like actions skip LiveData and hand the caller's
 * own callback straight to the API.
 */
package com.mitebex.mobile1.material.model.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.information.data.MaterialDetailParams;
import com.mitebex.mobile1.information.http.InforMationHttpApi;
import com.mitebex.mobile1.material.model.api.MaterialApi;
import com.mitebex.mobile1.material.model.entity.MaterialAuthorSchemeList;
import com.mitebex.mobile1.material.model.entity.MaterialBuy;
import com.mitebex.mobile1.material.model.entity.MaterialBuyList;
import com.mitebex.mobile1.material.model.entity.MaterialData;
import com.mitebex.mobile1.material.model.entity.MaterialDetail;
import com.mitebex.mobile1.material.model.entity.ProphecyListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailMaterialVM extends BaseViewModel {

    private final MaterialApi httpApi;
    private final InforMationHttpApi infoApi;
    /**
     * Starts as an empty object from the constructor. setParams replaces it, and getParams returns
     * this same instance, so callers can fill it in place.
     */
    private MaterialDetailParams params;

    public MutableLiveData<LiveDataResult<MaterialDetail>> materialData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<MaterialData>>> otherSchemeData = new MutableLiveData<>();

    public MutableLiveData<LiveDataResult<List<ProphecyListBean.RankingBean>>> hotExpertData = new MutableLiveData<>();
    
    public MutableLiveData<LiveDataResult<List<MaterialBuy>>> buyListData = new MutableLiveData<>();
    /**
     * Stays false until a buy-list request succeeds and goes back to false when one fails. It is
     * assigned after setValue, and LiveData notifies observers synchronously inside setValue, so
     * an observer reading this flag during that call still sees the previous value.
     */
    public boolean buyListReq = false;
    public MutableLiveData<LiveDataResult<MaterialDetail>> buyData = new MutableLiveData<>();
    
    public DetailMaterialVM(@NonNull Application application) {
        super(application);
        this.httpApi = new MaterialApi();
        this.infoApi = new InforMationHttpApi();
        params = new MaterialDetailParams();
    }

    /**
     * isAttention describes the current state: true sends the cancel request and false sends the
     * follow request.
     */
    public void attentionAction(int userId, boolean isAttention, ApiCallback callback) {
        if (isAttention) {
            onScopeStart(infoApi.cancelAttentionPost(userId, callback));
        } else {
            onScopeStart(infoApi.attentionPost(userId, callback));
        }
    }

    public void buy(String id) {
        ApiCallback<MaterialDetail> callback = new ApiCallback<MaterialDetail>() {

            @Override
            public void onFailed(int code, String error) {
                LiveDataResult<MaterialDetail> result = new LiveDataResult<>();
                // An empty or null error text is replaced with a fixed network-failure message, so
                // buy observers always get some text to show.
                result.setError(code, TextUtils.isEmpty(error) ? "网络出了小差，连接失败~" : error);
                buyData.setValue(result);
            }

            @Override
            public void onSuccess(MaterialDetail data) {
                LiveDataResult<MaterialDetail> result = new LiveDataResult<>();
                result.setData(data);
                buyData.setValue(result);
            }
        };

        onScopeStart(httpApi.postMaterialBuy(id, callback));
    }

    public void getHotExpert() {
        ApiCallback<List<ProphecyListBean.RankingBean>> callback = new ApiCallback<List<ProphecyListBean.RankingBean>>() {
            @Override
            public void onFailed(int code, String error) {
                LiveDataResult<List<ProphecyListBean.RankingBean>> result = new LiveDataResult<>();
                result.setError(code, TextUtils.isEmpty(error) ? "网络异常" : error);
                hotExpertData.setValue(result);
            }

            @Override
            public void onSuccess(List<ProphecyListBean.RankingBean> data) {
                LiveDataResult<List<ProphecyListBean.RankingBean>> result = new LiveDataResult<>();
                // A null or empty ranking list is reported as an error with code Integer.MIN_VALUE
                // and a fixed no-data message instead of as empty data.
                if (data != null && !data.isEmpty()) {
                    result.setData(data);
                } else {
                    result.setError(Integer.MIN_VALUE, "暂无数据");
                }
                hotExpertData.setValue(result);
            }
        };
        
        // Fixed query for the first page of five entries in a weekly range, with labelType 1 and
        // an empty rankTypeEnum.
        Map<String, String> map = new HashMap<>();
        
        map.put("dateRange", "WEEK");
        map.put("pageNum", "1");
        map.put("pageSize", "5");
        map.put("playType", "DEFAULT");
        map.put("rankTypeEnum", "");
        map.put("labelType", "1");
        onScopeStart(httpApi.getRanks(map, callback));
    }

    public void getMaterialDetail() {
        ApiCallback<MaterialDetail> callback = new ApiCallback<MaterialDetail>() {

            @Override
            public void onFailed(int code, String error) {
                LiveDataResult<MaterialDetail> result = new LiveDataResult<>();
                // Unlike buy, the error text is passed through unchanged and may be empty.
                result.setError(code, error);
                materialData.setValue(result);
            }

            @Override
            public void onSuccess(MaterialDetail data) {
                LiveDataResult<MaterialDetail> result = new LiveDataResult<>();
                result.setData(data);
                materialData.setValue(result);
            }
        };

        onScopeStart(httpApi.getMaterialDetail(params.getId(), callback));
    }

    public void getOtherScheme(String id, String endTime) {
        ApiCallback<MaterialAuthorSchemeList> callback = new ApiCallback<MaterialAuthorSchemeList>() {

            @Override
            public void onFailed(int code, String error) {
                LiveDataResult<List<MaterialData>> result = new LiveDataResult<>();
                result.setError(code, error);
                otherSchemeData.setValue(result);
            }

            @Override
            public void onSuccess(MaterialAuthorSchemeList data) {
                // A null body becomes an empty list posted as data rather than as an error. A
                // non-null body still passes its list field through as is, and that list may be
                // null.
                if (data != null) {
                    List<MaterialData> dataList = data.list;
                    LiveDataResult<List<MaterialData>> result = new LiveDataResult<>();
                    result.setData(dataList);
                    otherSchemeData.setValue(result);
                } else {
                    LiveDataResult<List<MaterialData>> result = new LiveDataResult<>();
                    result.setData(new ArrayList<MaterialData>());
                    otherSchemeData.setValue(result);
                }
            }
        };
        // This local map shadows the params field, and it asks for only the first page of a single
        // item.
        Map<String, String> params=new HashMap<>();
        params.put("pageNum","1");
        params.put("pageSize","1");

        onScopeStart(httpApi.getMaterialAuthorSchemeList(id, endTime, params, callback));
    }

    public MaterialDetailParams getParams() {
        return params;
    }

    public void getPayList() {
        ApiCallback<MaterialBuyList> callback = new ApiCallback<MaterialBuyList>() {

            @Override
            public void onFailed(int code, String error) {
                LiveDataResult<List<MaterialBuy>> result = new LiveDataResult<>();
                result.setError(code, error);
                buyListData.setValue(result);

                buyListReq = false;
            }

            @Override
            public void onSuccess(MaterialBuyList data) {
                if (data != null) {
                    List<MaterialBuy> dataList = data.list;
                    LiveDataResult<List<MaterialBuy>> result = new LiveDataResult<>();
                    result.setData(dataList);
                    buyListData.setValue(result);
                } else {
                    LiveDataResult<List<MaterialBuy>> result = new LiveDataResult<>();
                    result.setData(new ArrayList<MaterialBuy>());
                    buyListData.setValue(result);
                }
                
                buyListReq = true;
            }
        };
        // Requests only the first page of up to 20 buyers, so larger buyer lists are cut at 20.
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "20");

        onScopeStart(httpApi.getMaterialBuyList(params.getId(), map, callback));
    }

    public void like(String id, ApiCallback<String> callback) {
        onScopeStart(httpApi.postMaterialLike(id, callback));
    }

    public void setParams(MaterialDetailParams params) {
        this.params = params;
    }
}
