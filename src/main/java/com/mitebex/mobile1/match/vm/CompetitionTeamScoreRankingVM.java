/*
 * Loads team score rankings for a sport, where isWorld chooses the world ranking or the T1
 * ranking, together with the list of ranking types for the same choice. Each loader builds a GET
 * request, runs it on the IO scheduler, observes on the main thread and posts the result on its
 * own LiveDataWrap. rankingTypes and worldRankingPage share no state, so the two loads can run in
 * either order. Failures come back through the static bridges, which forward to private posters
 * that set the error code and message on the matching field.
 */
package com.mitebex.mobile1.match.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.data.PageResponse;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.match.constant.MatchHttpConstant;
import com.mitebex.mobile1.match.model.CompetitionTeamWorldRanking;
import com.mitebex.mobile1.match.model.CompetitionTeamWorldRankingType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseListParser;
import rxhttp.wrapper.parse.ResponseParser;

public class CompetitionTeamScoreRankingVM extends BaseViewModel {

    /**
     * rankingTypes is filled only by loadRankingTypes, and worldRankingPage only by
     * loadScoreRanking, whichever value isWorld had.
     */
    public LiveDataWrap<List<CompetitionTeamWorldRankingType>> rankingTypes = new LiveDataWrap<>();
    public LiveDataWrap<PageResponse<CompetitionTeamWorldRanking>> worldRankingPage = new LiveDataWrap<>();


    public CompetitionTeamScoreRankingVM(@NonNull Application application) {
        super(application);
    }

    private void postScoreRankingError(ErrorInfo info) throws Exception {
        worldRankingPage.setError(info.getErrorCode(), info.getErrorMsg());
    }

    private void postRankingTypesError(ErrorInfo info) throws Exception {
        rankingTypes.setError(info.getErrorCode(), info.getErrorMsg());
    }

    public void loadScoreRanking(int sportId, int regionId, int page, int year, boolean isWorld) {
        String url = isWorld ? MatchHttpConstant.worldTeamRankUrl : MatchHttpConstant.t1TeamRankUrl;
        // regionId and year are sent only when they are non-zero, so 0 means no filter. For
        // example, loadScoreRanking(s, 0, 1, 0, true) sends only sportId, page=1, limit=15 and
        // sort=desc. The page size is always 15 and the order is always descending.
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(url)))
                .add("sportId", sportId)
                .add("page", page)
                .add("regionId", regionId, regionId != 0)
                .add("limit", 15)
                .add("year", year, year != 0)
                .add("sort", "desc")
                .asParser(new ResponseParser<PageResponse<CompetitionTeamWorldRanking>>(){})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> worldRankingPage.setData(result), new CompetitionTeamScoreRankingErrorHandler(this)));
    }

    public void loadRankingTypes(int sportId, boolean isWorld) {
        String url = isWorld ? MatchHttpConstant.worldTeamRankTypeUrl : MatchHttpConstant.t1TeamRankTypeUrl;
        // The type list uses a separate error handler class from the score page, and that handler
        // also receives this VM.
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(url)))
                .add("sportId", sportId)
                .asParser(new ResponseListParser<CompetitionTeamWorldRankingType>(){})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> rankingTypes.setData(result), new CompetitionTeamScoreRankingRetryErrorHandler(this)));
    }

    // Entry point for the error handler of the score ranking page.
    public static void onScoreRankingError(CompetitionTeamScoreRankingVM vm, ErrorInfo info) {
        try {
            vm.postScoreRankingError(info);
        } catch (Throwable throwable) {
            // Posting errors escape as they are, through sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    // Entry point for the error handler of the ranking types.
    public static void onRankingTypesError(CompetitionTeamScoreRankingVM vm, ErrorInfo info) {
        try {
            vm.postRankingTypesError(info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast disappears under erasure, so the original throwable is rethrown
        // without any wrapping.
        throw (T) thrown;
    }
}
