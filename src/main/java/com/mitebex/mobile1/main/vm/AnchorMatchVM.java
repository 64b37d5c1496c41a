/*
 * Builds a fresh Anchor for one match request and publishes it through resultLiveData once the
 * match list call finishes. startMatching replaces the anchor, then fetchMatchList asks for the
 * list of the current matchId, so setMatchId should run first. Success with items attaches the
 * list; success with no items, an exception while attaching, or failure still post the anchor, so
 * observers get one result for each finished request.
 */
package com.mitebex.mobile1.main.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mitebex.mobile1.anchor.AnchorInfo;
import com.mitebex.mobile1.baselib.data.live.data.entity.Anchor;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;

import java.util.List;

public class AnchorMatchVM extends BaseViewModel {

    private LiveHttpApi liveHttpApi = new LiveHttpApi();
    public MutableLiveData<LiveDataResult<Anchor>> resultLiveData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<Anchor>> matchLiveData = new MutableLiveData<>();
    private String matchId;
    private Anchor anchor;

    public AnchorMatchVM(@NonNull Application application) {
        super(application);
    }

    private void fetchMatchList() {
        liveHttpApi.getMatchLiveList(matchId, new ScopeCallback<List<AnchorInfo>>(this) {
            @Override
            public void onSuccess(List<AnchorInfo> data) {
                try {
                    if (data != null && !data.isEmpty()) {
                        anchor.setMatchLiveList(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                postResult();
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                postResult();
            }
        });
    }

    /**
     * Posts with setValue and always wraps the current anchor, which carries no match list when
     * the request failed or returned nothing.
     */
    private void postResult() {
        LiveDataResult<Anchor> result = new LiveDataResult<>();
        result.setData(anchor);
        resultLiveData.setValue(result);
    }

    /**
     * Copies each non-empty live field onto its display field in place, e.g. liveTitle "Night
     * Show" sets title to "Night Show", while an empty liveTitle leaves title as it was; null
     * entries are skipped and a null or empty list does nothing.
     */
    public void fixData(List<AnchorInfo> data) {
        if(data == null || data.isEmpty()){
            return;
        }
        for (AnchorInfo anchor : data) {
            if(anchor == null){
                continue;
            }
            if (!TextUtils.isEmpty(anchor.liveImage)) {
                anchor.setRoomImg(anchor.liveImage);
            }
            if (!TextUtils.isEmpty(anchor.liveHeadImage)) {
                anchor.setHeadImageUrl(anchor.liveHeadImage);
            }
            if (!TextUtils.isEmpty(anchor.liveTitle)) {
                anchor.setTitle(anchor.liveTitle);
            }
            if (!TextUtils.isEmpty(anchor.nickname)) {
                anchor.setNickName(anchor.nickname);
            }
        }
    }

    public void startMatching(){
        // A new Anchor per call means a list from an earlier match never carries over into this
        // result.
        anchor = new Anchor();
        fetchMatchList();
    }

    public void setMatchId(String id){
        this.matchId = id;
    }
}
