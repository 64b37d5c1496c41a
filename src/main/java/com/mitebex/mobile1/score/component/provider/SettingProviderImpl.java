/*
 * Applies the push-related match settings for one sport type. When that sport's push flag in
 * SpUtil is on, or was never stored, the setting list is fetched from the server and routed by
 * dispatchSettings. Otherwise the settings map that ScoreSettingHelper already holds is copied
 * into a list and written back through the same setter. Only sport types 1, 2, 5 and 3 reach a
 * setter.
 */
package com.mitebex.mobile1.score.component.provider;

import android.content.Context;

import androidx.collection.SimpleArrayMap;

import capture.utils.SchedulersUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.baselib.data.SettingData;
import com.mitebex.mobile1.baselib.provider.ISettingProvider;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.utils.ScoreSettingHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

/**
 * 业务通过IProvider来请求其他模块暴露出来的数据
 */
@Route(path = "/MATCH/setting")
public class SettingProviderImpl implements ISettingProvider {

    MatchHttpApi matchApi = new MatchHttpApi();

    @Override
    public void init(Context context) {
    }

    /**
     * Maps a sport type to its ScoreSettingHelper setter: 1 football, 2 basketball, 5 tennis, 3
     * baseball. Any other value is ignored, so a server reply for an unknown type changes nothing.
     */
    private static void dispatchSettings(int sportType, List<SettingData> data) throws Exception {
        if (sportType == 1) {
            ScoreSettingHelper.setFootballSettings(data);
        } else if (sportType == 2) {
            ScoreSettingHelper.setBasketballSettings(data);
        } else if (sportType == 5) {
            ScoreSettingHelper.setTennisSettings(data);
        } else if (sportType == 3) {
            ScoreSettingHelper.setBaseballSettings(data);
        }
    }

    @Override
    public void applySetting(int sportType) {
        // Picks the SpUtil key of the push flag for the sport type. Unknown types get an empty
        // key.
        String mkey;
        if (sportType == 1) {
            mkey = "f_attMatchPush";
        } else if (sportType == 2) {
            mkey = "b_attMatchPush_basket";
        } else if (sportType == 5) {
            mkey = "t_attMatchPush_tenis";
        } else if (sportType == 3) {
            mkey = "base_t_attMatchPush_Base";
        } else {
            mkey = "";
        }
        // 推送开关打开时从服务器拉取设置，否则使用本地保存的设置
        if (SpUtil.getBoolean(mkey, true)) {
            matchApi.getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + MatchHttpApi.matchPushSetListUrl)).add("sportId", sportType)
                    .add("userId", LoginManager.isLoggedIn() ? LoginManager.getUid2() : AppUtils.getDeviceId()).asResponseList(SettingData.class)
                    .subscribeOn(SchedulersUtils.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(list -> dispatchSettings(sportType, list), new SettingsErrorHandler());
        } else {
            // Rebuilds a list from the stored map in index order and passes it back to the setter.
            // For example, sportType 2 with the flag off and a basketball map of three entries
            // yields a three-item list given to setBasketballSettings. Unknown types skip all
            // branches.
            List<SettingData> data = new ArrayList<>();
            SimpleArrayMap<String, SettingData> result;
            int size;
            if (sportType == 1) {
                result = ScoreSettingHelper.getFootballSettings();
                size = result.size();
                for (int i = 0; i < size; i++) {
                    data.add(result.get(result.keyAt(i)));
                }
                ScoreSettingHelper.setFootballSettings(data);
            } else if (sportType == 2) {
                result = ScoreSettingHelper.getBasketballSettings();
                size = result.size();
                for (int i = 0; i < size; i++) {
                    data.add(result.get(result.keyAt(i)));
                }
                ScoreSettingHelper.setBasketballSettings(data);
            } else if (sportType == 5) {
                result = ScoreSettingHelper.getTennisSettings();
                size = result.size();
                for (int i = 0; i < size; i++) {
                    data.add(result.get(result.keyAt(i)));
                }
                ScoreSettingHelper.setTennisSettings(data);
            } else if (sportType == 3) {
                result = ScoreSettingHelper.getBaseballSettings();
                size = result.size();
                for (int i = 0; i < size; i++) {
                    data.add(result.get(result.keyAt(i)));
                }
                ScoreSettingHelper.setBaseballSettings(data);
            }
        }
    }

    public static void onSettingsError(ErrorInfo e) {

    }
}
