/*
 * Keeps one shared tennis manager that listens on LiveEventBus channels for status, ball-score,
 * match-score and status-code pushes and applies them to cached match beans. start registers four
 * observers with observeForever, and release removes them, clears the match and cache maps and
 * drops the callbacks. So start must come first for pushes to be handled, and release is what
 * stops them. A push is handled only if its sport id equals getSportId and its match id leads,
 * through a SoftReference, to a bean in the inherited match map. Ball-score pushes are compared
 * with the bean's scores to decide whether to animate and whether to copy the new values onto the
 * bean.
 */
package com.mitebex.mobile1.score.ui.match.manager;

import androidx.lifecycle.Observer;

import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;
import com.mitebex.mobile1.common.im.entity.PsScore;
import com.mitebex.mobile1.common.im.entity.PsScoreTennis;
import com.mitebex.mobile1.common.im.entity.PsStatus;
import com.mitebex.mobile1.common.im.entity.SingleNodeBean;
import com.mitebex.mobile1.common.im.entity.TennisMatchScore;
import com.mitebex.mobile1.common.im.entity.TennisballScore;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.score.component.manager.ScoreAnimationHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class TennisDataManager extends ScoreDataManager {

    private static TennisDataManager instance;

    private boolean isFirst = true;

    private TennisDataManager(){
    }

    @Override
    public int getSportId() {
        // Sport id that every handler compares against; pushes carrying any other id are dropped.
        return 5;
    }

    /**
     * Exposes the latest push stored per match, keyed by a type prefix plus the match id.
     */
    public HashMap<String, Object> getDataMap() {
        return dataMap;
    }

    /**
     * A missing first period counts as zero, so match-score pushes with no period data or a 0:0
     * first period are dropped before handleMatchScore.
     */
    private boolean isZeroPeriod(TennisMatchScore score){
        TennisMatchScore.PeriodBean period1 = score.getPeriod1();
        if (period1 == null){
            return true;
        }
        return period1.getTeam1() == 0 && period1.getTeam2() == 0;
    }

    private Observer<PsStatus> statusObserver = this::onStatus;

    private Observer<TennisballScore> scoreObserver = this::onScoreChanged;

    private Observer<TennisMatchScore> matchScoreObserver = this::onMatchScoreChanged;

    /**
     * Status-code pushes reach handlePushScore only while this boolean preference is true; it
     * defaults to true when it was never set.
     */
    private Observer statusCodeObserver = new Observer<SingleNodeBean>() {
        @Override
        public void onChanged(SingleNodeBean socketStatusCode) {
            boolean isLiveDetail = SpUtil.getBoolean("TENNIS_MATCH_PAN_SCORE_tenis",true);
            if(null == socketStatusCode || !isLiveDetail){
                return;
            }
            handlePushScore(socketStatusCode);
        }
    };

    private void onStatus(PsStatus status){
        if (status == null){
            return;
        }
        handleStatus(status);
    }

    private void onScoreChanged(TennisballScore score){
        if (score == null){
            return;
        }
        handleBallScore(score);
    }

    private void onMatchScoreChanged(TennisMatchScore score){
        if (score == null){
            return;
        }
        if(isZeroPeriod(score)){
            return;
        }
        handleMatchScore(score);
    }

    private void handleMatchScore(TennisMatchScore score){
        if (score == null || getMatchMap() == null){
            return;
        }
        if (score.getSportId() != getSportId()){
            return;
        }
    }

    /**
     * Maps status codes 501 to 507 to the set labels shown, 100 to the match-end label and any
     * other code to an empty string. It then posts team names, scores and match id together with
     * that label on the live-detail channel. A push without a statusCode object posts nothing.
     */
    private void postLiveDetail(SingleNodeBean socketStatusCode){
        // 向直播详情发送当前盘比分
        String dishString;
        SingleNodeBean.SingleNodeStatusCode subdata = socketStatusCode.statusCode;
        if (subdata != null) {
            switch (subdata.code) {
                case 501:
                    dishString = "第一盘";
                    break;
                case 502:
                    dishString = "第二盘";
                    break;
                case 503:
                    dishString = "第三盘";
                    break;
                case 504:
                    dishString = "第四盘";
                    break;
                case 505:
                    dishString = "第五盘";
                    break;
                case 506:
                    dishString = "第六盘";
                    break;
                case 507:
                    dishString = "第七盘";
                    break;
                case 100:
                    dishString = "比赛结束";
                    break;
                default:
                    dishString = "";
                    break;
            }
            // Guest name and score are passed before the host ones here.
            PsScore psScore = new PsScore(subdata.guestTeamName,subdata.hostTeamName, subdata.guestTeamScore,subdata.hostTeamScore,socketStatusCode.matchId);
            PsScoreTennis ps = new PsScoreTennis(psScore, dishString);
            LiveEventBus.get("KEY_LIVE_DETAIL_ORIENTATION_CHANGED_TENNIS", PsScoreTennis.class).post(ps);
        }
    }

    /**
     * Removal must use the same observer field instances that registerObservers passed in, or the
     * channels would keep them.
     */
    private void unregisterObservers() {
        LiveEventBus.get("status_tennisball", PsStatus.class).removeObserver(statusObserver);
        LiveEventBus.get("tennisScore", TennisballScore.class).removeObserver(scoreObserver);
        LiveEventBus.get("matchScoreTennis", TennisMatchScore.class).removeObserver(matchScoreObserver);
        LiveEventBus.get("statusCode", SingleNodeBean.class).removeObserver(statusCodeObserver);
    }

    /**
     * observeForever binds the observers to no lifecycle, so they stay active until release calls
     * unregisterObservers.
     */
    private void registerObservers(){
        LiveEventBus.get("status_tennisball", PsStatus.class).observeForever(statusObserver);
        LiveEventBus.get("tennisScore", TennisballScore.class).observeForever(scoreObserver);
        LiveEventBus.get("matchScoreTennis", TennisMatchScore.class).observeForever(matchScoreObserver);
        LiveEventBus.get("statusCode", SingleNodeBean.class).observeForever(statusCodeObserver);
    }

    /**
     * Lazy singleton built on the first call, with a null check both outside and inside the
     * synchronized block.
     */
    public static TennisDataManager getInstance(){
        if (null == instance){
            synchronized (FootballDataManager.class){
                if (null == instance){
                    instance = new TennisDataManager();
                }
            }
        }
        return instance;
    }

    private HashMap<String, Object> dataMap = new HashMap<>();

    private void handlePushScore(SingleNodeBean socketStatusCode){
        if (socketStatusCode.sportId != getSportId() || getMatchMap() == null){
            return;
        }
        // Stored before the match lookup, so the latest push is kept even when the match is
        // missing from the map or its bean has been collected.
        dataMap.put("PushScore_" + socketStatusCode.matchId, socketStatusCode);
        // Match map values are soft references; a missing entry and a cleared reference both end
        // the handling.
        SoftReference<MatchScheduleListItemBean> matchScheduleListItemBean = (SoftReference) getMatchMap().get(socketStatusCode.matchId);
        if (null == matchScheduleListItemBean){
            return;
        }
        MatchScheduleListItemBean bean = matchScheduleListItemBean.get();
        if (bean == null){
            return;
        }
        // Remind type 0, the default, posts for every match; type 1 posts only for beans with
        // focus 1; any other value posts nothing.
        int type = SpUtil.getInt("TENNIS_MATCH_REMIND_TYPE_tenis",0);
        if (type == 1 && bean.focus == 1) {
            postLiveDetail(socketStatusCode);
        }
        if (type == 0){
            postLiveDetail(socketStatusCode);
        }
    }

    private void handleBallScore(TennisballScore score){
        if (score == null || getMatchMap() == null){
            return;
        }
        if (score.getSportId() != getSportId()){
            return;
        }
        dataMap.put("TennisballScore_" + score.matchId, score);
        SoftReference<MatchScheduleListItemBean> matchScheduleListItemBean = (SoftReference) getMatchMap().get(score.getMatchId());
        if (null == matchScheduleListItemBean){
            return;
        }
        MatchScheduleListItemBean bean = matchScheduleListItemBean.get();
        if (bean == null){
            return;
        }
        // Guards against a map entry whose bean carries a different match id than the push.
        if (bean.matchId != score.getMatchId()){
            return;
        }
        // 结果码：0 无变化，1 主队得分，2 客队得分
        boolean setScorePush = false;

        // For each side, ScoreAnimationHelper folds the game, current-set and team scores into one
        // comparable code, once from the cached bean and once from the push.
        int home = ScoreAnimationHelper.buildScoreCode(bean.hostGameScore,bean.hostCurrentDisk,bean.hostTeamScore);
        int away = ScoreAnimationHelper.buildScoreCode(bean.guestGameScore,bean.guestCurrentDisk,bean.guestTeamScore);
        int socketHome = ScoreAnimationHelper.buildScoreCode(score.getHostGameScore(),score.getHostCurrentDisk(),score.getHostTeamScore());
        int socketAway = ScoreAnimationHelper.buildScoreCode(score.getGuestGameScore(),score.getGuestCurrentDisk(),score.getGuestTeamScore());
        // ints holds the chosen home code, the chosen away code and a result code from
        // calculateScoreChange.
        int[] ints = calculateScoreChange(home,socketHome,away,socketAway);
        int scoreResult = ints[2];
        // When calculateScoreChange reports a change, the animation is skipped for beans with
        // status 3 or status code 100, and also when isScoreBelowLimit rejects the combined total.
        // setScorePush is still set in all these cases, so the bean takes the pushed values.
        if (scoreResult > 0){
            if (bean.status != 3 && bean.statusCode != 100){
                if (animationHelper.isScoreBelowLimit(ints[0] + ints[1], bean.matchId, getSportId(), false)) {
                    PsScore pushScore = new PsScore(ints[1], ints[0], bean.matchId, scoreResult == 1, ints[0] + ints[1]);
                    int type = SpUtil.getInt("TENNIS_MATCH_REMIND_TYPE_tenis",0);
                    if (type == 1){  // 重点关注
                        animationHelper.updateTennisScore(pushScore, bean.focus == 1); // 动画
                    }
                    if (type == 0){
                        animationHelper.updateTennisScore(pushScore, true); // 动画
                    }
                }
            }
            setScorePush = true;
        } else {
            // With no change found, ScoreAnimationHelper.compareScore decides instead. In this
            // branch the bean is updated only when it also passes the status check.
            scoreResult = animationHelper.compareScore(ints[0], ints[1], bean.matchId, getSportId(), false);
            if (scoreResult > 0){
                if (bean.status != 3 && bean.statusCode != 100){
                    PsScore pushScore = new PsScore(ints[1], ints[0], bean.matchId, scoreResult == 1, ints[0] + ints[1]);
                    int type = SpUtil.getInt("TENNIS_MATCH_REMIND_TYPE_tenis",0);
                    // Same rule as the first branch: type 1 animates with the focus flag, type 0
                    // animates with true, and other types only update the bean.
                    if (type == 1){  // 重点关注
                        animationHelper.updateTennisScore(pushScore, bean.focus == 1); // 动画
                    }
                    if (type == 0){
                        animationHelper.updateTennisScore(pushScore, true); // 动画
                    }
                    setScorePush = true;
                }
            }
        }

        // Copies the push onto the cached bean, including the host:guest game score text and the
        // side, then passes it to updateMatch with false.
        if (setScorePush){
            bean.hostTeamScore = score.getHostTeamScore();
            bean.guestTeamScore = score.getGuestTeamScore();
            bean.gameScore = score.getHostGameScore() + ":" + score.getGuestGameScore();
            bean.hostGameScore = score.getHostGameScore();
            bean.guestGameScore = score.getGuestGameScore();
            bean.isScorePush = true;
            bean.guestCurrentDisk = score.getGuestCurrentDisk();
            bean.hostCurrentDisk = score.getHostCurrentDisk();
            bean.side = score.getSide();
            bean.statusCode = score.getStatusCode();
            updateMatch(bean,false);
        }
    }

    private boolean statusChanged = false;

    private void handleStatus(PsStatus status){
        if (status == null || getMatchMap() == null){
            return;
        }
        if (status.getSportId() != getSportId()){
            return;
        }
        SoftReference<MatchScheduleListItemBean> matchScheduleListItemBean = (SoftReference) getMatchMap().get(status.getMatchId());
        if (null == matchScheduleListItemBean){
            return;
        }
        MatchScheduleListItemBean bean = matchScheduleListItemBean.get();
        if (bean == null){
            return;
        }
        if (bean.matchId != status.getMatchId()){
            return;
        }

        // A push is applied only when its time played is not behind the bean's, so an older status
        // that arrives late cannot roll the bean back; equal times still update.
        if (bean.timePlayed <= status.getTimePlayed()){
            bean.timePlayed = status.getTimePlayed();
            bean.statusCode = status.getStatusCode();
            bean.statusLable = status.getStatusDesc();
            bean.status = status.getStatus();
            updateMatch(bean,true);
        }

        if (bean.status != status.getStatus()){
            if (!statusChanged){
                statusChanged = true;
            }
        }

    }

    public void start() {
        registerObservers();
    }

    /**
     * Clears the inherited match and cache maps and nulls the four callbacks; dataMap and
     * animationHelper are left unchanged.
     */
    public void release() {
        unregisterObservers();
        if (getMatchMap() != null){
            getMatchMap().clear();
        }
        if (getCacheMap() != null){
            getCacheMap().clear();
        }
        scoreCallback = null;
        statusCallback = null;
        refreshCallback = null;
        updateCallback = null;
    }

    /**
     * Must be set before ball-score pushes arrive, because handleBallScore calls it without a null
     * check.
     */
    protected ScoreAnimationHelper animationHelper;

    public void setAnimationHelper(ScoreAnimationHelper animationHelper) {
        this.animationHelper = animationHelper;
    }

    /**
     * Returns {home, away, code}. If either side went down, the old values come back with code 0.
     * Otherwise a home rise gives code 1, or else an away rise gives code 2. With no rise, the
     * code is 1 if the new home is above 0, or else 2 if the new away is above 0. Examples: old 10
     * and 5 with new 11 and 5 gives {11, 5, 1}; unchanged 3 and 2 gives {3, 2, 1}; unchanged 0 and
     * 0 gives {0, 0, 0}.
     */
    private int[] calculateScoreChange(int oldHome, int newHome, int oldAway, int newAway){
        int[] result = new int[3];
        int code = 0;
        int changeHome = oldHome;
        int changeAway = oldAway;
        if(newHome >= oldHome && newAway >= oldAway) {
            boolean isHomeScoreChanged = newHome > oldHome; //主队比分改变
            boolean isAwayScoreChanged = newAway > oldAway; //客队比分改变
            if(isHomeScoreChanged) {
                changeHome = newHome;
                changeAway = newAway;
                code = 1;
            } else if(isAwayScoreChanged) {
                changeHome = newHome;
                changeAway = newAway;
                code = 2;
            } else {
                if (newHome > 0){
                    code = 1;
                    changeHome = newHome;
                    changeAway = newAway;
                } else {
                    if (newAway > 0){
                        code = 2;
                        changeHome = newHome;
                        changeAway = newAway;
                    }
                }
            }
        }
        result[0] = changeHome;
        result[1] = changeAway;
        result[2] = code;
        return result;
    }
}
