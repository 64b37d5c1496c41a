/*
 * Basketball version of BaseMatchLibInfoVM: it turns stat responses into display lists and loads
 * three survey resources for a match. buildSeasonTeamItems labels and collects up to three team
 * stat items. buildBarInfo scales each group of bar values against that group's maximum, so the
 * largest bar in a group gets percent 1. loadData sets pendingRequests to 3 and starts three
 * requests; each callback calls finishRequest before publishing to a LiveData held by the base
 * class, on success or failure alike.
 */
package com.mitebex.mobile1.score.ui.match.score.presenter;

import android.app.Application;
import android.graphics.Point;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.api.BaseMatchLibInfoVM;
import com.mitebex.mobile1.baselib.api.data.MatchLibInfoBarStat;
import com.mitebex.mobile1.baselib.api.data.MatchLibInfoBarStatItem;
import com.mitebex.mobile1.baselib.api.data.MatchLibInfoSeasonTeamStat;
import com.mitebex.mobile1.baselib.api.data.MatchLibInfoSeasonTeamStatItem;
import com.mitebex.mobile1.baselib.api.data.MatchPlanBean;
import com.mitebex.mobile1.baselib.api.data.SoccerSurveyDigital;
import com.mitebex.mobile1.baselib.api.data.SoccerSurveyInfo;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.material.entity.BarInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MatchLibInfoBasketballVM extends BaseMatchLibInfoVM {

    public MatchLibInfoBasketballVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns the win-rate, attack and defend items in that order, skipping any that are null, so
     * the list has 0 to 3 entries. The names are set on the response objects themselves.
     */
    @Override
    public List<MatchLibInfoSeasonTeamStatItem> buildSeasonTeamItems(MatchLibInfoSeasonTeamStat item) {
        List<MatchLibInfoSeasonTeamStatItem> items = new ArrayList<>();
        MatchLibInfoSeasonTeamStatItem aliveRate = item.getWRate();
        if (aliveRate != null) {
            // The win-rate label comes from the constant StringChartEncrypt.sl, while the other
            // two labels are literals.
            aliveRate.setName(StringChartEncrypt.sl);
            items.add(aliveRate);
        }
        MatchLibInfoSeasonTeamStatItem shoot = item.getAttack();
        if (shoot != null) {
            shoot.setName("进攻");
            items.add(shoot);
        }
        MatchLibInfoSeasonTeamStatItem defend = item.getDefend();
        if (defend != null) {
            defend.setName("防守");
            items.add(defend);
        }
        return items;
    }

    /**
     * Builds up to three bar groups (quarter, gap, win) with types 0, 1 and 3. Each value is
     * divided by its group's maximum; for values "10", "20", "5" the maximum is 20 and the
     * percents are 0.5, 1.0 and 0.25.
     */
    @Override
    public List<List<BarInfo>> buildBarInfo(MatchLibInfoBarStat item) {

        List<List<BarInfo>> grandList = new ArrayList<>();
        //赛积分 quarter
        List<BarInfo> quarterBars = new ArrayList<>();
        List<MatchLibInfoBarStatItem> quarterItems = item.getQuarter();
        if (quarterItems != null && !quarterItems.isEmpty()) {
            List<Float> valueList = new ArrayList<>();
            for (int i = 0; i < quarterItems.size(); i++) {
                valueList.add(StringParser.toFloat(quarterItems.get(i).getValue()));
            }
            // Collections.max is safe here because the guard above ensures the list is not empty.
            float maxValue = Collections.max(valueList);
            for (int i = 0; i < quarterItems.size(); i++) {
                MatchLibInfoBarStatItem curStatItem = quarterItems.get(i);
                BarInfo barInfo = new BarInfo();
                barInfo.setContent(curStatItem.getDesc());
                // When the group maximum is 0 or less, no percent is set and BarInfo keeps its
                // default, which also avoids dividing by zero.
                if (maxValue > 0)
                    barInfo.setPercent(StringParser.toFloat(curStatItem.getValue()) / maxValue);
                // The first four bars get one colour pair and later bars another; with six items,
                // indices 4 and 5 use the second pair.
                if (i < 4)
                    barInfo.setContentBGColor(new Point(0xffec6868, 0xffff7d7d));
                else
                    barInfo.setContentBGColor(new Point(0xff6da1ff, 0xff90bdff));
                barInfo.setName(curStatItem.getName());
                barInfo.setType(0);
                quarterBars.add(barInfo);
            }
        }


        //积分差 gap
        List<BarInfo> gapBars = new ArrayList<>();
        List<MatchLibInfoBarStatItem> gapItems = item.getGap();
        if (gapItems != null && !gapItems.isEmpty()) {
            List<Float> valueList = new ArrayList<>();
            for (int i = 0; i < gapItems.size(); i++) {
                valueList.add(StringParser.toFloat(gapItems.get(i).getValue()));
            }
            float maxValue = Collections.max(valueList);
            for (int i = 0; i < gapItems.size(); i++) {
                MatchLibInfoBarStatItem curStatItem = gapItems.get(i);
                BarInfo barInfo = new BarInfo();
                barInfo.setContent(curStatItem.getDesc());
                if (maxValue > 0)
                    barInfo.setPercent(StringParser.toFloat(curStatItem.getValue()) / maxValue);
                // Every gap bar uses the same colour pair, unlike the quarter group, which
                // switches after index 3.
                barInfo.setContentBGColor(new Point(0xffec6868, 0xffff7d7d));
                barInfo.setName(curStatItem.getName());
                barInfo.setType(1);
                gapBars.add(barInfo);
            }
        }


        //胜利两队 win
        List<BarInfo> winBars = new ArrayList<>();
        List<MatchLibInfoBarStatItem> winItems = item.getWin();
        if (winItems != null && !winItems.isEmpty()) {
            List<Float> valueList = new ArrayList<>();
            for (int i = 0; i < winItems.size(); i++) {
                valueList.add(StringParser.toFloat(winItems.get(i).getValue()));
            }
            float maxValue = Collections.max(valueList);
            for (int i = 0; i < winItems.size(); i++) {
                MatchLibInfoBarStatItem curStatItem = winItems.get(i);
                BarInfo barInfo = new BarInfo();
                barInfo.setContent(curStatItem.getDesc());
                if (maxValue > 0)
                    barInfo.setPercent(StringParser.toFloat(curStatItem.getValue()) / maxValue);
                barInfo.setContentBGColor(new Point(0xffec6868, 0xffff7d7d));
                barInfo.setName(curStatItem.getName());
                // The win group is type 3; type 2 is not produced by this method.
                barInfo.setType(3);
                winBars.add(barInfo);
            }
        }

        // Only non-empty groups are added, in the order quarter, gap, win, so a group's position
        // is not fixed; with no gap data, the win group sits at index 1.
        if (!quarterBars.isEmpty())
            grandList.add(quarterBars);
        if (!gapBars.isEmpty())
            grandList.add(gapBars);
        if (!winBars.isEmpty())
            grandList.add(winBars);
        return grandList;
    }

    /**
     * Does nothing when canRequest() is false. The count of 3 matches the three loaders below, and
     * each of their callbacks calls finishRequest once whichever way it ends.
     */
    public void loadData(String matchId) {
        if (!canRequest()) return;
        pendingRequests = 3;
        loadMatchPlans(matchId);
        loadSurveyDigital2(matchId);
        loadSurveyInfo2(matchId);
    }


    /**
     * Unlike the callbacks in MatchLibDetailVM, these never set the success flag or turn a null
     * body into an error; data is passed through as given, and error messages get no default text.
     */
    private void loadMatchPlans(String matchId) {
        onScopeStart(
                httpApi.getBasketballSurveySchedule(matchId, new ScopeCallback<List<MatchPlanBean>>(this) {
                    @Override
                    public void onFailed(int errCode, String message) {
                        // finishRequest runs before the value is published in every callback, so
                        // the pending count is updated by the time observers react.
                        finishRequest();
                        LiveDataResult<List<MatchPlanBean>> result = new LiveDataResult<>();
                        result.setError(errCode, message);
                        matchPlanLiveData.setValue(result);
                    }

                    @Override
                    public void onSuccess(List<MatchPlanBean> data) {
                        finishRequest();
                        LiveDataResult<List<MatchPlanBean>> result = new LiveDataResult<>();
                        result.setData(data);
                        matchPlanLiveData.setValue(result);
                    }
                }));
    }

    /**
     * Publishes the digital survey for the match to surveyDigitalLiveData, using the same
     * finish-then-publish order.
     */
    private void loadSurveyDigital2(String matchId) {
        onScopeStart(
                httpApi.getBasketballSurveyDigital(matchId, new ScopeCallback<SoccerSurveyDigital>(this) {
                    @Override
                    public void onSuccess(SoccerSurveyDigital data) {
                        finishRequest();
                        LiveDataResult<SoccerSurveyDigital> result = new LiveDataResult<>();
                        result.setData(data);
                        surveyDigitalLiveData.setValue(result);
                    }

                    @Override
                    public void onFailed(int errCode, String message) {
                        finishRequest();
                        LiveDataResult<SoccerSurveyDigital> result = new LiveDataResult<>();
                        result.setError(errCode, message);
                        surveyDigitalLiveData.setValue(result);
                    }
                }));
    }

    /**
     * Publishes the survey info for the match to surveyInfoLiveData; this is the third of the
     * three requests counted in loadData.
     */
    private void loadSurveyInfo2(String matchId) {
        onScopeStart(
                httpApi.getBasketballSurveyInfo(matchId, new ScopeCallback<SoccerSurveyInfo>(this) {
                    @Override
                    public void onSuccess(SoccerSurveyInfo data) {
                        finishRequest();
                        LiveDataResult<SoccerSurveyInfo> result = new LiveDataResult<>();
                        result.setData(data);
                        surveyInfoLiveData.setValue(result);
                    }

                    @Override
                    public void onFailed(int errCode, String message) {
                        finishRequest();
                        LiveDataResult<SoccerSurveyInfo> result = new LiveDataResult<>();
                        result.setError(errCode, message);
                        surveyInfoLiveData.setValue(result);
                    }
                }));
    }


}
