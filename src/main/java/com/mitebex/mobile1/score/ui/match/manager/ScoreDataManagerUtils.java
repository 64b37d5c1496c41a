/*
 * Turns a schedule response into one flat list of adapter items for a score list. Each section's
 * matches become MatchScheduleScoreBean rows, and a MatchTimeBean date header can go before them
 * whenever the month-day of consecutive matches changes. The three build methods work
 * synchronously and share isNewDate and createDateHeader. loadScheduleData first looks up stored
 * extension records for its matches and hands its list to a callback. buildAllDataList joins the
 * sections in the order going, uncoming, finished, unknown, then marks followed matches.
 */
package com.mitebex.mobile1.score.ui.match.manager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitebex.mobile1.baselib.dao.DatabaseManager;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;
import com.mitebex.mobile1.baselib.data.response.MatchScheduleTodayResponse;
import com.mitebex.mobile1.baselib.data.response.MathScheduleTodayResponseItem;
import com.mitebex.mobile1.baselib.entity.MatchExtendsEntity;
import com.mitebex.mobile1.baselib.repository.FollowedRepository;
import com.mitebex.mobile1.baselib.repository.MatchExtendsRepository;
import com.mitebex.mobile1.baselib.utils.TimeUtils;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.score.data.MatchScheduleScoreBean;
import com.mitebex.mobile1.score.data.MatchTimeBean;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.MergeDataUtil;
import com.scorenet.sncomponent.loglib.Logan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ScoreDataManagerUtils {


    /**
     * Month-and-day pattern in the device locale; header grouping compares only these strings, so
     * the year and the time of day play no part and two matches on the same month and day count as
     * one date.
     */
    static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM月dd日", Locale.getDefault());
    static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy_MM_dd HH:mm:ss");

    /**
     * A null subModel reports an empty list at once; otherwise the list is delivered only after
     * MatchExtendsRepository answers, and on a query error the callback receives the exception
     * instead of any list.
     */
    public static void loadScheduleData(final MathScheduleTodayResponseItem subModel, final boolean isLive, final DatabaseManager.DatabaseCallback<List<MultiItemEntity>> callback){
        final List allDataList = new ArrayList<>();
        // Raw map keyed by match id, filled in onSuccess and read by getData so stored extension
        // data can be merged into each match before its row is built.
        final HashMap extendsEntityMap = new HashMap<>();
        if (subModel == null) {
            callback.onSuccess(allDataList);
            return;
        }
        MatchExtendsRepository.queryByMatchIds(subModel.getMatchIds(), new DatabaseManager.DatabaseCallback<HashMap<Integer, MatchExtendsEntity>>() {
            @Override
            public void onSuccess(HashMap<Integer, MatchExtendsEntity> data) {
                // A null or empty result is not treated as an error: getData still runs, and rows
                // are built without any merging.
                if (null != data && !data.isEmpty()){
                    for (MatchExtendsEntity extendsEntity:data.values()) {
                        try {
                            extendsEntityMap.put(extendsEntity.getMatchId(),extendsEntity);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
                getData();
            }
            @Override
            public void onError(Exception exception) {
                callback.onError(exception);
            }

            private void getData() {
                    // A null match list or a zero count skips the loop, so the callback receives
                    // an empty list.
                    if (subModel != null && subModel.getMatches() != null && subModel.getCount() != 0) {
                        String lastDateStr = null;
                        for (MatchScheduleListItemBean bean : subModel.getMatches()) {
                            String date = monthDayFormat.format(Long.valueOf(bean.matchTime));
                            String today = monthDayFormat.format(Long.valueOf(System.currentTimeMillis()));
                            // Same rule as isNewDate: the first match gets a header only if it is
                            // not on today's date, and every later change of month-day starts a
                            // new header. lastDateStr advances even when isLive is false, so
                            // headers are simply left out rather than shifted onto other matches.
                            if (lastDateStr == null) {
                                if (!date.equals(today)) {
                                    lastDateStr = date;
                                    MatchTimeBean timeBean = new MatchTimeBean(date + "    " + TimeUtils.formatMatchTime(bean.matchTime), bean.matchTime, bean.status);
                                    if (isLive) {
                                        allDataList.add(timeBean);
                                    }
                                }
                            } else {
                                if (!lastDateStr.equals(date)) {
                                    lastDateStr = date;
                                    MatchTimeBean timeBean = new MatchTimeBean(date + "    " + TimeUtils.formatMatchTime(bean.matchTime), bean.matchTime, bean.status);
                                    if (isLive) {
                                        allDataList.add(timeBean);
                                    }
                                }
                            }
                            // The cast is needed because the map is raw; matches without a stored
                            // record keep the values they already have.
                            MatchExtendsEntity entity = (MatchExtendsEntity) extendsEntityMap.get(bean.matchId);
                            if (entity != null){
                                MergeDataUtil.mergeExtendsEntity(entity,bean);
                            }
                            MatchScheduleScoreBean beanScore = new MatchScheduleScoreBean(bean, 1, 3);
                            allDataList.add(beanScore);
                        }
                    }
                callback.onSuccess(allDataList);
            }
        });
    }

    /**
     * Rows for matches in progress; unlike the other two builders this one needs only a non-null
     * match list, not a non-zero count.
     */
    public static List<MultiItemEntity> buildGoingDataList(MathScheduleTodayResponseItem subModel, boolean isLive) {
        List<MultiItemEntity> allDataList = new ArrayList<>();
        if(subModel != null && subModel.getMatches() != null){
            String lastDateStr = null;
            // Read once before the loop and passed, together with the device id, to the follow
            // lookup for every row; a followed match gets focus set to 1 on its match object.
            String token = BaseHttpApi.getUidStr();
            for(MatchScheduleListItemBean bean : subModel.getMatches()){
                String date = monthDayFormat.format(Long.valueOf(bean.matchTime));
                if (isNewDate(bean, lastDateStr, date)) {
                    lastDateStr = date;
                    MatchTimeBean timeBean = createDateHeader(bean, date);
                    if(isLive){
                        allDataList.add(timeBean);
                    }
                }
                MatchScheduleScoreBean beanScore = new MatchScheduleScoreBean(bean,1,2);
                allDataList.add(beanScore);

                // 标记关注
                if(FollowedRepository.isFollowed(String.valueOf(beanScore.match.matchId), "2", token, BaseHttpApi.getDeviceId())){ beanScore.match.setFocus(1);}
            }
        }
        return allDataList;
    }

    /**
     * A null model, a null match list or a zero count gives an empty list; otherwise every match
     * yields one row, with a header before it only when isLive is true.
     */
    public static List<MultiItemEntity> buildUncomingDataList(MathScheduleTodayResponseItem subModel, boolean isLive) {
        List<MultiItemEntity> allDataList = new ArrayList<>();
        if(subModel != null && subModel.getMatches() != null && subModel.getCount() != 0){
            String lastDateStr = null;
            for(MatchScheduleListItemBean bean : subModel.getMatches()){
                String date = monthDayFormat.format(Long.valueOf(bean.matchTime));
                if (isNewDate(bean, lastDateStr, date)) {
                    lastDateStr = date;
                    MatchTimeBean timeBean = createDateHeader(bean, date);
                    if(isLive){
                        allDataList.add(timeBean);
                    }
                }
                MatchScheduleScoreBean beanScore = new MatchScheduleScoreBean(bean,2,1);
                allDataList.add(beanScore);
            }
        }
        return allDataList;
    }

    public static List<MultiItemEntity> buildUnknownDataList(MathScheduleTodayResponseItem subModel, boolean isLive) {
        List<MultiItemEntity> allDataList = new ArrayList<>();
        if(subModel != null && subModel.getMatches() != null && subModel.getCount() != 0){
            String lastDateStr = null;
            for(MatchScheduleListItemBean bean : subModel.getMatches()){
                String date = monthDayFormat.format(Long.valueOf(bean.matchTime));
                if (isNewDate(bean, lastDateStr, date)) {
                    lastDateStr = date;
                    MatchTimeBean timeBean = createDateHeader(bean, date);
                    if(isLive){
                        allDataList.add(timeBean);
                    }
                }
                MatchScheduleScoreBean beanScore = new MatchScheduleScoreBean(bean,1,4);
                allDataList.add(beanScore);
            }
        }
        return allDataList;
    }

    /**
     * Decides whether a header goes before this match. With lastDateStr null and the match on
     * today's month-day the result is false, so a run of today's matches opens without a header. A
     * later match whose month-day differs from lastDateStr returns true. Today is recomputed from
     * the system clock on each call.
     */
    static boolean isNewDate(MatchScheduleListItemBean bean, String lastDateStr, String date) {
        String today = monthDayFormat.format(Long.valueOf(System.currentTimeMillis()));
        boolean isNewDate = false;
        if (lastDateStr == null) {
            if (!date.equals(today)) {
                isNewDate = true;
            }
        } else {
            if (!lastDateStr.equals(date)) {
                isNewDate = true;
            }
        }
        return isNewDate;
    }

    /**
     * The header text is the month-day string, four spaces, then TimeUtils.formatMatchTime of the
     * same match time; the match time and status are also stored on the header.
     */
    static MatchTimeBean createDateHeader(MatchScheduleListItemBean bean, String date) {
        String dateStr = TimeUtils.formatMatchTime(bean.matchTime);
        return new MatchTimeBean(date + "    " + dateStr, bean.matchTime, bean.status);
    }

    /**
     * data must be non-null because each section is read from it directly. Every builder is called
     * with isLive false, so the merged list holds only score rows and no date headers.
     */
    public static List<MultiItemEntity> buildAllDataList(MatchScheduleTodayResponse data) {
        final List resultList = new ArrayList<>();
        List<MultiItemEntity> goingDataList = buildGoingDataList(data.going, false);
        if (goingDataList != null) {
            resultList.addAll(goingDataList);
        }
        Logan.log("scorelist--> buildGoingDataList");

        List<MultiItemEntity> uncomingDataList = buildUncomingDataList(data.uncoming, false);
        if (uncomingDataList != null) {
            resultList.addAll(uncomingDataList);
        }
        Logan.log("scorelist--> buildUncomingDataList");

        // Finished rows are appended from inside the callback, so they join resultList only when
        // loadScheduleData reports success, at the point where that callback runs; an error adds
        // nothing.
        loadScheduleData(data.finished, false, new DatabaseManager.DatabaseCallback<List<MultiItemEntity>>() {
            @Override
            public void onSuccess(List<MultiItemEntity> multiItemEntities) {
                if (null != multiItemEntities && !multiItemEntities.isEmpty()){
                    resultList.addAll(multiItemEntities);
                }
            }

            @Override
            public void onError(Exception error) {

            }
        });
        Logan.log("scorelist--> buildFinishedDataList");

        List<MultiItemEntity> unknownDataList = buildUnknownDataList(data.unknown, false);
        if (unknownDataList != null) {
            resultList.addAll(unknownDataList);
        }

        Logan.log("scorelist--> getBasketAllDataList");

        // Follow marking here passes an empty device id and checks only MatchScheduleScoreBean
        // items. Going rows may already carry focus from their own builder.
        String token = BaseHttpApi.getUidStr();
        for (MultiItemEntity multiItemEntity : (List<MultiItemEntity>)resultList) {
            if (multiItemEntity instanceof MatchScheduleScoreBean ){
                MatchScheduleScoreBean matchScheduleScoreBean = (MatchScheduleScoreBean)multiItemEntity;
                if(FollowedRepository.isFollowed(String.valueOf(matchScheduleScoreBean.match.matchId), "2", token, "")){ matchScheduleScoreBean.match.setFocus(1);}
            }
        }

        Logan.log("scorelist--> tempMap");
        return resultList;
    }


}
