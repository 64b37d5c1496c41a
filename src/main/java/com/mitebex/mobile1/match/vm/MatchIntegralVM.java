/*
 * Fetches a tournament's standings per stage and flattens them on the io scheduler into one list
 * of stage-title, column-header and team rows. The list, or an error, is published through
 * integralList on the main thread.
 */
package com.mitebex.mobile1.match.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.match.constant.MatchHttpConstant;
import com.mitebex.mobile1.match.model.MatchIntegral;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseListParser;

/**
 * 赛事积分榜：按阶段取各队积分，展开成列表行（阶段标题、列标题、战队行）
 */
public class MatchIntegralVM extends BaseViewModel {

    /**
     * Holds the flattened rows produced by toRows, not the raw stages.
     */
    public LiveDataWrap<List<MatchIntegral>> integralList = new LiveDataWrap<>();

    public MatchIntegralVM(@NonNull Application application) {
        super(application);
    }

    public void loadIntegral(int sportId, String tournamentId) {
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.statTournamentStageUrl)))
                .add("sportId", sportId)
                .add("tournamentId", tournamentId)
                .asParser(new ResponseListParser<MatchIntegral>() {})
                .map(MatchIntegralVM::toRows)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rows -> integralList.setData(rows), new MatchIntegralListErrorHandler(this)));
    }

    /** 每个阶段：阶段标题（有名称时）、列标题，再接该阶段的战队行；没有战队的阶段不显示 */
    private static List<MatchIntegral> toRows(List<MatchIntegral> stages) {
        // Example: a stage named Group A with three teams, Group B with no teams, and an unnamed
        // stage with two teams give eight rows: title A, header A, three team rows, a header, two
        // team rows. Group B is dropped.
        List<MatchIntegral> rows = new ArrayList<>();
        if (stages == null) {
            return rows;
        }
        for (MatchIntegral stage : stages) {
            if (stage == null || stage.getList() == null || stage.getList().isEmpty()) {
                continue;
            }
            if (stage.getShowStageName() != null && !stage.getShowStageName().isEmpty()) {
                rows.add(new MatchIntegral(0, stage.getShowStageName()));
            }
            // The column-header row is added even when the stage has no name, so an unnamed stage
            // still gets headers. The row carries the same name value, which may be null or empty.
            rows.add(new MatchIntegral(1, stage.getShowStageName()));
            rows.addAll(stage.getList());
        }
        return rows;
    }

    // Entry point for the error handlers of the integral request.
    public static void onIntegralListError(MatchIntegralVM vm, ErrorInfo info) {
        // A failure shows up as an error state of integralList, so observers read either rows or
        // an error code and message from the same LiveData.
        vm.integralList.setError(info.getErrorCode(), info.getErrorMsg());
    }
}
