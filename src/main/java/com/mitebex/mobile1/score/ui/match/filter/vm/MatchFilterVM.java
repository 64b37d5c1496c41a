/*
 * Loads the list of filter configurations for a sport and publishes it to filterLiveData. Callers
 * set sportId, status, typeId and date through the setters. loadFilters maps sportId through
 * resolveSportType and requests configs for the mapped value.
 */
package com.mitebex.mobile1.score.ui.match.filter.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.score.data.FilterConfig;

import java.util.List;

public class MatchFilterVM extends BaseViewModel {

    /**
     * Receives the config list or the error from loadFilters, carrying that call's requestTag.
     */
    public LiveDataWrap<List<FilterConfig>> filterLiveData = new LiveDataWrap<>();


    private MatchHttpApi httpApi = new MatchHttpApi();

    private int sportId;

    private int status;

    private int typeId;

    private String date;

    public MatchFilterVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Maps sportId 2 to 3 and sportId 3 to 6. Any other id, including 0 when it was never set, is
     * returned unchanged.
     */
    private int resolveSportType() {
        int sportId = getSportId();
        if (sportId == 2) {
            return 3;
        }
        if (sportId == 3) {
            return 6;
        }
        return sportId;
    }

    public String getDate() {
        return date;
    }

    public int getSportId() {
        return sportId;
    }

    public int getStatus() {
        return status;
    }

    public int getTypeId() {
        return typeId;
    }


    /**
     * Sends the mapped id, not the stored one: sportId 2 requests configs for 3. requestTag is
     * passed through unchanged to the result or the error.
     */
    public void loadFilters(int requestTag) {
        int sportId = resolveSportType();
        onScopeStart(httpApi.getFilterConfigs(sportId, new ScopeCallback<List<FilterConfig>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                filterLiveData.setErrorWithTag(code, msg, requestTag);
            }

            @Override
            public void onSuccess(List<FilterConfig> info) {
                filterLiveData.setDataWithTag(info, requestTag);
            }
        }));
    }

    public void setDate(String date) {
        this.date = date;
    }

    public MatchFilterVM setSportId(int sportId) {
        this.sportId = sportId;
        return this;
    }

    public MatchFilterVM setStatus(int status) {
        this.status = status;
        return this;
    }

    public MatchFilterVM setTypeId(int typeId) {
        this.typeId = typeId;
        return this;
    }


}
