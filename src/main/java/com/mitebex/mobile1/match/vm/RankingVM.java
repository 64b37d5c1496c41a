/*
 * Loads three per-tournament rankings (player, hero and map), each into its own LiveDataWrap. Each
 * load picks an endpoint, sends a GET with the tournament id as "id", parses the body as a list
 * and publishes it on the main thread. Failures go to one handler object per ranking, which calls
 * the matching static notify method; that method runs the private failure method and sets an error
 * on the same holder. The three loads share no state.
 */
package com.mitebex.mobile1.match.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.data.HeroRankingBean;
import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.match.constant.MatchHttpConstant;
import com.mitebex.mobile1.match.model.CompetitionPlayerRankingBean;
import com.mitebex.mobile1.match.model.MapRankingBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseListParser;

public class RankingVM extends BaseViewModel {

    public LiveDataWrap<List<CompetitionPlayerRankingBean>> playerRankingData = new LiveDataWrap<>();

    public RankingVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 选手排名
     */
    public void loadPlayerRanking(long tournamentId, int scoreGameType) {
        // DOTA, CS and LOL each have their own player endpoint; any other game type, unknown codes
        // included, falls through to the kog endpoint.
        String url;
        if (scoreGameType == MatchEnum.DOTA.code) {
            url = MatchHttpConstant.dotaTournamentPlayerRankUrl;
        } else if (scoreGameType == MatchEnum.CS.code) {
            url = MatchHttpConstant.csgoTournamentPlayerRankUrl;
        } else if (scoreGameType == MatchEnum.LOL.code) {
            url = MatchHttpConstant.lolTournamentPlayerRankUrl;
        } else {
            url = MatchHttpConstant.kogTournamentPlayerRankUrl;
        }

        // The empty braces create an anonymous subclass, so the parser can read the element type
        // from its generic superclass at runtime despite erasure.
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(url)))
                .add("id", tournamentId)
                .asParser(new ResponseListParser<CompetitionPlayerRankingBean>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())      //回调在主线程
                .subscribe(this::onPlayerRankingLoaded, new PlayerRankingErrorHandler(RankingVM.this)));
    }

    private void onPlayerRankingLoaded(List<CompetitionPlayerRankingBean> competitionPlayerRankingBeans) throws Exception {
        playerRankingData.setData(competitionPlayerRankingBeans);
    }

    private void onPlayerRankingFailed(ErrorInfo error) throws Exception {
        playerRankingData.setError(error.getErrorCode(), error.getErrorMsg());
    }


    /**
     * Declared mid-class, but initialized along with the other field initializers before the
     * constructor body runs.
     */
    public LiveDataWrap<List<HeroRankingBean>> heroRankingData = new LiveDataWrap<>();
    /**
     * 英雄排名
     */
    public void loadHeroRanking(long tournamentId, int scoreGameType) {
        // Unlike player ranking there is no CS branch, so CS and any unknown code use
        // kogTournamentHeroRankUrl.
        String url;
        if (scoreGameType == MatchEnum.DOTA.code) {
            url = MatchHttpConstant.dotaTournamentHeroRankUrl;
        } else if (scoreGameType == MatchEnum.LOL.code) {
            url = MatchHttpConstant.lolTournamentHeroRankUrl;
        } else {
            url = MatchHttpConstant.kogTournamentHeroRankUrl;
        }
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(url)))
                .add("id", tournamentId)
                .asParser(new ResponseListParser<HeroRankingBean>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())      //回调在主线程
                .subscribe(this::onHeroRankingLoaded, new RankingErrorHandler(RankingVM.this)));
    }

    private void onHeroRankingLoaded(List<HeroRankingBean> heroRankingBeans) throws Exception {
        heroRankingData.setData(heroRankingBeans);
    }

    private void onHeroRankingFailed(ErrorInfo error) throws Exception {
        heroRankingData.setError(error.getErrorCode(), error.getErrorMsg());
    }



    public LiveDataWrap<List<MapRankingBean>> mapRankingData = new LiveDataWrap<>();
    /**
     * 地图排名
     */
    public void loadMapRanking(long tournamentId) {

        // Always uses csgoTournamentMapRankUrl; no game type is taken.
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.csgoTournamentMapRankUrl)))
                .add("id", tournamentId)
                .asParser(new ResponseListParser<MapRankingBean>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())      //回调在主线程
                .subscribe(this::onMapRankingLoaded, new MapRankingErrorHandler(RankingVM.this)));
    }

    private void onMapRankingLoaded(List<MapRankingBean> mapRankingBeans) throws Exception {
        mapRankingData.setData(mapRankingBeans);
    }

    private void onMapRankingFailed(ErrorInfo error) throws Exception {
        mapRankingData.setError(error.getErrorCode(), error.getErrorMsg());
    }

    /**
     * Static bridges for the handler classes; each rethrows any throwable from the private method
     * unwrapped, through sneakyThrow.
     */
    public static void notifyMapRankingError(RankingVM vm, ErrorInfo error) {
        try {
            vm.onMapRankingFailed(error);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void notifyHeroRankingError(RankingVM vm, ErrorInfo error) {
        try {
            vm.onHeroRankingFailed(error);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void notifyPlayerRankingError(RankingVM vm, ErrorInfo error) {
        try {
            vm.onPlayerRankingFailed(error);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // 不包装，原样抛出受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // An unchecked cast to the inferred T; callers see RuntimeException, so no throws clause
        // is needed, and the method never returns normally.
        throw (T) thrown;
    }

}
