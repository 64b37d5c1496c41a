/*
 * Supplies two pieces of user analysis. One request posts a space-analysis bean to analysisData.
 * The other tallies a user's recent results into three counts and posts them to trendData as one
 * tinted line of text. The trend path never posts an error, because on failure or empty input it
 * still posts the line with all counts at 0. Analysis failures are always reported with code -1.
 */
package com.mitebex.mobile1.material.model.vm;

import android.app.Application;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mitebex.mobile1.base.utils.TextTinter;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.material.model.api.MaterialApi;
import com.mitebex.mobile1.material.model.entity.MaterialTrend;
import com.mitebex.mobile1.material.model.entity.SpaceAnalysisBean;

import java.util.List;

public class MaterialAnaVM extends BaseViewModel {


    public MutableLiveData<LiveDataResult<SpaceAnalysisBean>> analysisData = new MutableLiveData<>();

    public MutableLiveData<LiveDataResult<SpannableStringBuilder>> trendData = new MutableLiveData<>();

    private MaterialApi api;

    public MaterialAnaVM(@NonNull Application application) {
        super(application);
        api = new MaterialApi();
    }

    /**
     * Turns a positive count into its digits and zero or less into "". setMatchchReuslt then shows
     * "" as "0", so a zero count still appears as "0".
     */
    private String toResult(int count) {
        return count > 0 ? ("" + count) : "";
    }

    public void getAnalysisData(String startTime, String endTime) {
        ApiCallback<SpaceAnalysisBean> callback = new ApiCallback<SpaceAnalysisBean>() {
            @Override
            public void onFailed(int code, String error) {
                LiveDataResult<SpaceAnalysisBean> result = new LiveDataResult<>();
                result.setError(-1, error);
                analysisData.setValue(result);
            }

            @Override
            public void onSuccess(SpaceAnalysisBean data) {
                if (data != null) {
                    LiveDataResult<SpaceAnalysisBean> result = new LiveDataResult<>();
                    result.setData(data);
                    analysisData.setValue(result);
                } else {
                    // A null analysis body goes through the failure path with code -1 and an empty
                    // message.
                    onFailed(-1, "");
                }
            }
        };

        onScopeStart(api.spaceAnalysis(startTime, endTime, callback));
    }

    public void getRecentResult(String userId) {
        ApiCallback<List<MaterialTrend>> callback = new ApiCallback<List<MaterialTrend>>() {
            @Override
            public void onFailed(int code, String error) {
                LiveDataResult<SpannableStringBuilder> result = new LiveDataResult<>();
                // A failed trend request is posted as data, not as an error, with all three counts
                // shown as 0.
                result.setData(setMatchchReuslt("", "", ""));
                trendData.setValue(result);
            }

            @Override
            public void onSuccess(List<MaterialTrend> data) {
                if (data != null && !data.isEmpty()) {
                    int shengCount = 0;
                    int shuCount = 0;
                    int pingCount = 0;
                    for (MaterialTrend trend : data) {
                        if (trend != null) {
                            // The value is parsed with -1 as the fallback passed to
                            // StringParser.toInt. Codes 1 and 2 count toward the 赢 figure, 3, 4
                            // and 7 toward 输, and 5 toward 走; any other code, and any null entry,
                            // is skipped.
                            int result = StringParser.toInt(trend.getProphecyResult(), -1);
                            switch (result) {
                                case 1:
                                case 2:
                                    shengCount++;
                                    break;
                                case 3:
                                case 4:
                                case 7:
                                    shuCount++;
                                    break;
                                case 5:
                                    pingCount++;
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    LiveDataResult<SpannableStringBuilder> result = new LiveDataResult<>();
                    // Arguments follow the method's order, which puts 走 between 赢 and 输. Example:
                    // results "1", "3", "5", "2" give 2, 1 and 1, displayed as 2赢   1走   1输.
                    result.setData(setMatchchReuslt(toResult(shengCount), toResult(pingCount), toResult(shuCount)));
                    trendData.setValue(result);
                } else {
                    onFailed(-1, "");
                }
            }
        };

        onScopeStart(api.getMaterialTrend(userId, callback));
    }

    /**
     * Builds three tinted segments, 赢 then 走 then 输, separated by three spaces, each in its own
     * fixed color and with "0" shown in place of an empty or null count.
     */
    public SpannableStringBuilder setMatchchReuslt(String shengCount, String pingCount, String shuCount) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(TextTinter.tint((TextUtils.isEmpty(shengCount) ? "0" : shengCount) + "赢", Color.parseColor("#e82d2d")));
        builder.append("   ");
        builder.append(TextTinter.tint((TextUtils.isEmpty(pingCount) ? "0" : pingCount) + "走", Color.parseColor("#b6bccb")));
        builder.append("   ");
        builder.append(TextTinter.tint((TextUtils.isEmpty(shuCount) ? "0" : shuCount) + "输", Color.parseColor("#43d06b")));
        return builder;
    }
}
