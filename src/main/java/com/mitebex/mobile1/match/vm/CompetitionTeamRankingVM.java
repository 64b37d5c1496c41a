/*
 * Loads a tournament's team ranking for one game and publishes either the list or the failure's
 * code and message on rankingList. loadRanking picks the endpoint from the game code, runs the
 * request on the IO scheduler and delivers the result on the main thread. Failures reach the
 * private postRankingError through the static onRankingError bridge, so a handler built outside
 * this class can post on the field.
 */
package com.mitebex.mobile1.match.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.match.constant.MatchHttpConstant;
import com.mitebex.mobile1.match.model.CompetitionTeamRankingBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseListParser;

public class CompetitionTeamRankingVM extends BaseViewModel {

    public LiveDataWrap<List<CompetitionTeamRankingBean>> rankingList = new LiveDataWrap<>();

    public CompetitionTeamRankingVM(@NonNull Application application) {
        super(application);
    }

    private void postRankingError(ErrorInfo info) throws Exception {
        rankingList.setError(info.getErrorCode(), info.getErrorMsg());
    }

    public void loadRanking(long id, int type) {
        // This is the default URL. Any type that is not DOTA, CS or LOL, including an unknown
        // code, gets the KOG endpoint.
        String url = MatchHttpConstant.kogTournamentTeamRankUrl;
        if (type == MatchEnum.DOTA.code) {
            url = MatchHttpConstant.dotaTournamentTeamRankUrl;
        }else if (type == MatchEnum.CS.code) {
            url = MatchHttpConstant.csgoTournamentTeamRankUrl;
        }else if (type == MatchEnum.LOL.code) {
            url = MatchHttpConstant.lolTournamentTeamRankUrl;
        }
        // The id is the only query parameter. The subscription is handed to onScopeStart, and the
        // error handler receives this VM.
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(url)))
                .add("id",id)
                .asParser(new ResponseListParser<CompetitionTeamRankingBean>(){})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> rankingList.setData(result), new CompetitionTeamRankingErrorHandler(this)));
    }

    // Entry point for the error handler: posts the failure on the ranking list.
    public static void onRankingError(CompetitionTeamRankingVM vm, ErrorInfo info) {
        try {
            vm.postRankingError(info);
        } catch (Throwable throwable) {
            // Whatever the poster throws, checked or not, propagates unchanged and is not wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at run time and the original throwable is
        // thrown. The RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
