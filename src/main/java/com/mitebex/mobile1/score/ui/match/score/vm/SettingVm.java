/*
 * Sends one sport's push settings to the server and, only after the server accepts them, saves the
 * same map locally through ScoreSettingHelper and posts it on settingLiveData. A failure is posted
 * as an error on that same LiveData, so observers get either the saved map or an error code with a
 * message.
 */
package com.mitebex.mobile1.score.ui.match.score.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.SimpleArrayMap;

import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.baselib.data.SettingData;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.utils.ScoreSettingHelper;

public class SettingVm extends BaseViewModel {
    private MatchHttpApi httpApi = new MatchHttpApi();
    //源数据
    public LiveDataWrap<SimpleArrayMap<String, SettingData>> settingLiveData = new LiveDataWrap<>();

    public SettingVm(@NonNull Application application) {
        super(application);
    }

    /**
     * type is the sport code (1, 2, 3 or 5). Any other value still sends the request and posts the
     * map on success, but no local save runs.
     */
    public void saveSettings(int  type, final SimpleArrayMap<String, SettingData> settings, boolean appLogin) {
        onScopeStart(httpApi.saveMatchPushSettings(type, settings, new ScopeCallback<String>(this) {
            @Override
            public void onFailed(int code, String message) {
                // The fixed save-failed text is used when the server's message is null or empty,
                // so observers always get something to show.
                settingLiveData.setError(code, TextUtils.isEmpty(message) ? "保存失败" : message);
            }

            @Override
            public void onSuccess(String s) {
                //1:足球 2:篮球 5:网球 3:棒球
                if (1 == type){
                    ScoreSettingHelper.saveFootballSettings( settings);
                } else if (2 == type){
                    ScoreSettingHelper.saveBasketballSettings( settings);
                } else if (5 == type){
                    ScoreSettingHelper.saveTennisSettings( settings);
                } else if (3 == type){
                    ScoreSettingHelper.saveBaseballSettings(  settings);
                }
                // This is posted after the local save, so the stored copy is written before
                // observers react.
                settingLiveData.setData(settings);
            }
        }));
    }
}
