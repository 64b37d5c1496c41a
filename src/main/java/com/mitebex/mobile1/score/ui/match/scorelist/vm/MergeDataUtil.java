/*
 * Copies extra match data from separately fetched responses onto match rows that are already
 * built. Each public merge method walks one container shape: an adapter list, a hot list, the
 * sectioned today response, or the related-matches response. For each row it looks up the row's
 * match id in the response's dataList and hands any hit to a per-bean merger that writes fields
 * onto the shared MatchScheduleListItemBean. Period/penalty, extends, static info and ods are
 * independent passes touching different fields, so callers may run them in any order. The one
 * overlap is anchorImg, which both the extends and static-info mergers write, so whichever runs
 * last wins. All methods mutate their arguments in place and return nothing.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.vm;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitebex.mobile1.baselib.dao.DatabaseManager;
import com.mitebex.mobile1.baselib.data.match.MatchOdsBean;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.mitebex.mobile1.baselib.data.response.MatchRelateResponse;
import com.mitebex.mobile1.baselib.data.response.MatchScheduleTodayResponse;
import com.mitebex.mobile1.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;
import com.mitebex.mobile1.baselib.entity.MatchExtendsEntity;
import com.mitebex.mobile1.baselib.entity.MatchPeriodAndStatsEntity;
import com.mitebex.mobile1.baselib.entity.MatchStaticInfoEntity;
import com.mitebex.mobile1.common.utils.JsonUtil;
import com.mitebex.mobile1.score.data.HotMatchScoreBean;
import com.mitebex.mobile1.score.data.MatchScheduleScoreBean;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchListExtendsResponse;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchListOdsResponse;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchListStaticInfoResponse;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchPeriodAndStatsBean;

import java.util.List;

/**
 * Stateless helper: every method is static, and all results land in the caller's beans rather than
 * being returned.
 */
public class MergeDataUtil {

    /**
     * Walks an adapter list that mixes item types and updates only the MatchScheduleScoreBean rows
     * that wrap a match. A null list, response or dataList makes the whole call a no-op.
     */
    public static void mergePeriodAndStatsIntoList(List<MultiItemEntity> list, MatchListPeriodAndStatsResponse matchListPeriodAndStatsResponse) {
        if (list == null || matchListPeriodAndStatsResponse == null || matchListPeriodAndStatsResponse.dataList == null) {
            return;
        }
        for (MultiItemEntity item : list) {
            if (item == null || !(item instanceof MatchScheduleScoreBean)) {
                continue;
            }
            MatchScheduleScoreBean scheduleNewBean = (MatchScheduleScoreBean) item;
            if (scheduleNewBean.getMatch() != null) {
                // The match id is the key into dataList. An id with no entry returns null and
                // leaves that row untouched, so a partial response updates only the matches it
                // contains.
                MatchPeriodAndStatsBean statsBean = matchListPeriodAndStatsResponse.dataList.get(scheduleNewBean.getMatch().getMatchId());
                if (statsBean != null) {
                    mergePeriodAndStatsBean(statsBean, scheduleNewBean.getMatch());
                }
            }
        }
    }

    /**
     * Applies period/penalty data to each of the five sections of the today response: going,
     * uncoming, finished, unknown and top. A null section or a null matches list in one section is
     * skipped without affecting the others.
     */
    public static void mergePeriodAndStatsIntoTodayResponse(MatchScheduleTodayResponse matchScheduleTodayResponse, MatchListPeriodAndStatsResponse matchListPeriodAndStatsResponse) {
        if (matchScheduleTodayResponse == null || matchListPeriodAndStatsResponse == null || matchListPeriodAndStatsResponse.dataList == null) {
            return;
        }

        // Each section repeats the same lookup-and-merge loop. The beans are updated in place, so
        // after this call the response itself carries the merged values.
        if (matchScheduleTodayResponse != null && matchScheduleTodayResponse.going != null) {
            if (matchScheduleTodayResponse.going.matches != null) {
                for (MatchScheduleListItemBean bean : matchScheduleTodayResponse.going.matches) {
                    MatchPeriodAndStatsBean statsBean = matchListPeriodAndStatsResponse.dataList.get(bean.matchId);
                    if (statsBean != null) {
                        mergePeriodAndStatsBean(statsBean, bean);
                    }
                }
            }
        }

        if (matchScheduleTodayResponse != null && matchScheduleTodayResponse.uncoming != null) {
            if (matchScheduleTodayResponse.uncoming.matches != null) {
                for (MatchScheduleListItemBean bean : matchScheduleTodayResponse.uncoming.matches) {
                    MatchPeriodAndStatsBean statsBean = matchListPeriodAndStatsResponse.dataList.get(bean.matchId);
                    if (statsBean != null) {
                        mergePeriodAndStatsBean(statsBean, bean);
                    }
                }
            }
        }

        if (matchScheduleTodayResponse != null && matchScheduleTodayResponse.finished != null) {
            if (matchScheduleTodayResponse.finished.matches != null) {
                for (MatchScheduleListItemBean bean : matchScheduleTodayResponse.finished.matches) {
                    MatchPeriodAndStatsBean statsBean = matchListPeriodAndStatsResponse.dataList.get(bean.matchId);
                    if (statsBean != null) {
                        mergePeriodAndStatsBean(statsBean, bean);
                    }
                }
            }
        }

        if (matchScheduleTodayResponse != null && matchScheduleTodayResponse.unknown != null) {
            if (matchScheduleTodayResponse.unknown.matches != null) {
                for (MatchScheduleListItemBean bean : matchScheduleTodayResponse.unknown.matches) {
                    MatchPeriodAndStatsBean statsBean = matchListPeriodAndStatsResponse.dataList.get(bean.matchId);
                    if (statsBean != null) {
                        mergePeriodAndStatsBean(statsBean, bean);
                    }
                }
            }
        }

        if (matchScheduleTodayResponse != null && matchScheduleTodayResponse.top != null) {
            if (matchScheduleTodayResponse.top.matches != null) {
                for (MatchScheduleListItemBean bean : matchScheduleTodayResponse.top.matches) {
                    MatchPeriodAndStatsBean statsBean = matchListPeriodAndStatsResponse.dataList.get(bean.matchId);
                    if (statsBean != null) {
                        mergePeriodAndStatsBean(statsBean, bean);
                    }
                }
            }
        }

    }

    /**
     * Same walk as mergePeriodAndStatsIntoList but over the hot list, whose HotMatchScoreBean rows
     * expose their match through getMatch().
     */
    public static void mergePeriodAndStatsIntoHotList(List<HotMatchScoreBean> list, MatchListPeriodAndStatsResponse matchListPeriodAndStatsResponse) {
        if (list == null || matchListPeriodAndStatsResponse == null || matchListPeriodAndStatsResponse.dataList == null) {
            return;
        }
        // Iterating as MultiItemEntity works because HotMatchScoreBean is one. The instanceof
        // check still skips null entries.
        for (MultiItemEntity item : list) {
            if (item == null || !(item instanceof HotMatchScoreBean)) {
                continue;
            }
            HotMatchScoreBean bean = (HotMatchScoreBean) item;
            if (bean.getMatch() == null) {
                continue;
            }
            MatchPeriodAndStatsBean statsBean = matchListPeriodAndStatsResponse.dataList.get(bean.getMatch().getMatchId());
            if (statsBean != null) {
                mergePeriodAndStatsBean(statsBean, bean.getMatch());
            }
        }
    }

    /**
     * The related-matches response keeps going and uncoming as plain lists of beans rather than
     * section objects, so the loops iterate them directly. No other sections are visited.
     */
    public static void mergePeriodAndStatsIntoRelateResponse(MatchRelateResponse relateResponse, MatchListPeriodAndStatsResponse matchListPeriodAndStatsResponse) {
        if (relateResponse == null || matchListPeriodAndStatsResponse == null || matchListPeriodAndStatsResponse.dataList == null) {
            return;
        }

        if (relateResponse != null && relateResponse.going != null) {
            for (MatchScheduleListItemBean bean : relateResponse.going) {
                MatchPeriodAndStatsBean statsBean = matchListPeriodAndStatsResponse.dataList.get(bean.matchId);
                if (statsBean != null) {
                    mergePeriodAndStatsBean(statsBean, bean);
                }
            }
        }

        if (relateResponse != null && relateResponse.uncoming != null) {
            for (MatchScheduleListItemBean bean : relateResponse.uncoming) {
                MatchPeriodAndStatsBean statsBean = matchListPeriodAndStatsResponse.dataList.get(bean.matchId);
                if (statsBean != null) {
                    mergePeriodAndStatsBean(statsBean, bean);
                }
            }
        }


    }

    /**
     * Copies only non-null values, so a missing period or penalty never erases what the row
     * already had. Example: period present and penalty null means bean.period is replaced and
     * bean.penalty keeps its previous value.
     */
    private static void mergePeriodAndStatsBean(MatchPeriodAndStatsBean statsBean, MatchScheduleListItemBean scheduleBaseBean) {
        if (statsBean == null || scheduleBaseBean == null) {
            return;
        }
        if (statsBean.period != null) {
            scheduleBaseBean.period = statsBean.period;
        }
        if (statsBean.penalty != null) {
            scheduleBaseBean.penalty = statsBean.penalty;
        }
    }


    /**
     * Merges per-match extends data (anchor, news, tips, hot, live, video flags) into the
     * MatchScheduleScoreBean rows of an adapter list, keyed by match id.
     */
    public static void mergeExtendsIntoList(List<MultiItemEntity> list, MatchListExtendsResponse extendsResponse) {
        if (list == null || extendsResponse == null || extendsResponse.dataList == null) {
            return;
        }
        for (MultiItemEntity multiItemEntity : list) {
            if (multiItemEntity == null || !(multiItemEntity instanceof MatchScheduleScoreBean)) {
                continue;
            }
            MatchScheduleScoreBean scheduleNewBean = (MatchScheduleScoreBean) multiItemEntity;
            if (scheduleNewBean.getMatch() == null) {
                continue;
            }
            MatchExtendsEntity extendsEntity = extendsResponse.dataList.get(scheduleNewBean.getMatch().getMatchId());
            if (extendsEntity != null) {
                mergeExtendsEntity(extendsEntity, scheduleNewBean.getMatch());
            }
        }
    }

    /**
     * Public, so it can be called directly with a single entity. Unlike the period and ods
     * mergers, it overwrites every field it touches unconditionally, including with false, zero or
     * null.
     */
    public static void mergeExtendsEntity(MatchExtendsEntity extendsEntity, MatchScheduleListItemBean scheduleBaseBean) {
        if (extendsEntity != null && scheduleBaseBean != null) {
            // Guards against applying an entity filed under the wrong key. If the ids differ, the
            // bean is left completely unchanged.
            if (extendsEntity.matchId != scheduleBaseBean.matchId) {
                return;
            }
            scheduleBaseBean.hasAnchor = extendsEntity.hasAnchor;

            scheduleBaseBean.anchorId = extendsEntity.anchorId;
            scheduleBaseBean.anchorImg = extendsEntity.anchorImg;
            scheduleBaseBean.hasNews = extendsEntity.hasNews;
            scheduleBaseBean.hasTips = extendsEntity.hasTips;
            scheduleBaseBean.hasHot = extendsEntity.hasHot;
            scheduleBaseBean.hasLive = extendsEntity.hasLive;
            scheduleBaseBean.hasVid = extendsEntity.hasVid;
            scheduleBaseBean.jcRound = extendsEntity.jcRound;
            // Hot value goes through the setter rather than a direct field write, unlike the other
            // fields in this block.
            scheduleBaseBean.setHotValue(extendsEntity.hotValue);
        }
    }

    /**
     * Merges cached static info (league, season, team names, logos, ranks, animation URL) into the
     * MatchScheduleScoreBean rows of an adapter list, keyed by match id.
     */
    public static void mergeStaticInfoIntoList(List<MultiItemEntity> list, MatchListStaticInfoResponse matchListStaticInfoResponse) {
        if (list == null || matchListStaticInfoResponse == null || matchListStaticInfoResponse.dataList == null) {
            return;
        }
        for (MultiItemEntity multiItemEntity : list) {
            if (multiItemEntity == null || !(multiItemEntity instanceof MatchScheduleScoreBean)) {
                continue;
            }
            MatchScheduleScoreBean scheduleNewBean = (MatchScheduleScoreBean) multiItemEntity;
            if (scheduleNewBean.getMatch() == null) {
                continue;
            }
            MatchStaticInfoEntity staticInfoEntity = matchListStaticInfoResponse.dataList.get(scheduleNewBean.getMatch().getMatchId());
            if (staticInfoEntity != null) {
                mergeStaticInfoEntity(staticInfoEntity, scheduleNewBean.getMatch());
            }
        }
    }

    /**
     * Mixes two policies. Some fields are always overwritten (English/traditional names, level,
     * groupId, ranks, anchorImg, animUrl). Others are written only when the cached value is
     * non-empty, or for seasonId only when positive. Example: cached seasonId 0 and an empty
     * leagueLogo leave the bean's existing seasonId and logo in place.
     */
    public static void mergeStaticInfoEntity(MatchStaticInfoEntity staticInfoEntity, MatchScheduleListItemBean scheduleBaseBean) {

        if (staticInfoEntity != null && scheduleBaseBean != null) {
            // Same id guard as mergeExtendsEntity: a mismatched entity changes nothing.
            if (staticInfoEntity.matchId != scheduleBaseBean.matchId) {
                return;
            }
            //************************ 联赛信息
            scheduleBaseBean.setEnLeagueName(staticInfoEntity.getEnLeagueName());
            //如果缓存文件里面有值则使用该值，否则使用头部的值
            if (!TextUtils.isEmpty(staticInfoEntity.getLeagueName())) {
                // Goes through setAllLeagueName rather than a single field, so whatever that
                // setter derives is refreshed together.
                scheduleBaseBean.setAllLeagueName(staticInfoEntity.getLeagueName());
            }
            // Overwritten even when empty, unlike leagueName just above.
            scheduleBaseBean.tcLeagueName = staticInfoEntity.getTcLeagueName();
            //如果缓存文件里面有值则使用该值，否则使用头部的值
            if (!TextUtils.isEmpty(staticInfoEntity.leagueLevelColor)) {
                scheduleBaseBean.leagueLevelColor = staticInfoEntity.leagueLevelColor;

            }
            //如果缓存文件里面有值则使用该值，否则使用头部的值
            if (!TextUtils.isEmpty(staticInfoEntity.leagueLogo)) {
                scheduleBaseBean.leagueLogo = staticInfoEntity.leagueLogo;
            }
            //level 一定以缓存文件里面为准.
            scheduleBaseBean.level = staticInfoEntity.level;

            // Zero or a negative value counts as "no season" and keeps the bean's current
            // seasonId.
            if (staticInfoEntity.seasonId > 0) {
                scheduleBaseBean.seasonId = staticInfoEntity.seasonId;
            }
            // groupId has no such guard: a zero from the cache replaces the existing value.
            scheduleBaseBean.groupId = staticInfoEntity.groupId;
            if (!TextUtils.isEmpty(staticInfoEntity.fontColor)) {
                scheduleBaseBean.fontColor = staticInfoEntity.fontColor;
            }
            //**************** 球队信息***************************
            //设置新的英文主队名称
            scheduleBaseBean.enHostTeamName = staticInfoEntity.enHostTeamName;

            //设置新的繁体主队名称
            scheduleBaseBean.tcHostTeamName = staticInfoEntity.tcHostTeamName;
            //如果缓存文件里面有值则使用该值，否则保留原值
            if (!TextUtils.isEmpty(staticInfoEntity.hostTeamLogo)) {
                scheduleBaseBean.hostTeamLogo = staticInfoEntity.hostTeamLogo;
            }
            //设置新的英文客队名称

            scheduleBaseBean.enGuestTeamName = staticInfoEntity.enGuestTeamName;
            //设置新的繁体客队名称
            scheduleBaseBean.tcGuestTeamName = staticInfoEntity.tcGuestTeamName;
            //如果缓存文件里面有值则使用该值，否则保留原值
            if (!TextUtils.isEmpty(staticInfoEntity.guestTeamLogo)) {
                scheduleBaseBean.guestTeamLogo = staticInfoEntity.guestTeamLogo;
            }
            // Ranks are copied as-is, so a missing rank in the cache clears the bean's rank.
            scheduleBaseBean.hostTeamRank = staticInfoEntity.hostTeamRank;
            scheduleBaseBean.guestTeamRank = staticInfoEntity.guestTeamRank;
            //***************** 动画信息 *********************
            scheduleBaseBean.anchorImg = staticInfoEntity.anchorImg;
            // The source field is aniUrl while the target is animUrl. The names differ on purpose
            // of the two types and must not be "aligned" without changing both beans.
            scheduleBaseBean.animUrl = staticInfoEntity.aniUrl;
            // Runs last, after leagueLevelColor, level and fontColor have been merged, so it works
            // from the updated values.
            scheduleBaseBean.initLegelColor();
            
        }
    }

    /**
     * Attaches odds data to the MatchScheduleScoreBean rows of an adapter list, keyed by match id.
     */
    public static void mergeOdsIntoList(List<MultiItemEntity> list, MatchListOdsResponse odsResponse) {
        if (list == null || odsResponse == null || odsResponse.dataList == null) {
            return;
        }
        for (MultiItemEntity multiItemEntity : list) {
            if (multiItemEntity == null || !(multiItemEntity instanceof MatchScheduleScoreBean)) {
                continue;
            }
            MatchScheduleScoreBean scheduleNewBean = (MatchScheduleScoreBean) multiItemEntity;
            if (scheduleNewBean.getMatch() == null) {
                continue;
            }
            if (odsResponse.dataList == null) {
                continue;
            }
            // An id with no entry leaves the row's existing odds object untouched.
            MatchOdsBean odsBean = odsResponse.dataList.get(scheduleNewBean.getMatch().getMatchId());
            if (odsBean != null) {
                mergeOdsBean(odsBean, scheduleNewBean.getMatch());
            }
        }
    }

    /**
     * Hot-list counterpart of mergeOdsIntoList, with the same lookup and skip rules.
     */
    public static void mergeOdsIntoHotList(List<HotMatchScoreBean> list, MatchListOdsResponse odsResponse) {
        if (list == null || odsResponse == null || odsResponse.dataList == null) {
            return;
        }
        for (MultiItemEntity multiItemEntity : list) {
            if (multiItemEntity == null || !(multiItemEntity instanceof HotMatchScoreBean)) {
                continue;
            }
            HotMatchScoreBean scheduleNewBean = (HotMatchScoreBean) multiItemEntity;
            if (scheduleNewBean.getMatch() == null) {
                continue;
            }
            if (odsResponse.dataList == null) {
                continue;
            }
            MatchOdsBean odsBean = odsResponse.dataList.get(scheduleNewBean.getMatch().getMatchId());
            if (odsBean != null) {
                mergeOdsBean(odsBean, scheduleNewBean.getMatch());
            }

        }
    }

    /**
     * Unlike the period version, this only requires the two arguments to be non-null up front. The
     * dataList null case is handled per bean inside the loops, which makes a null dataList a
     * silent no-op. Only the going, uncoming, finished and unknown sections are walked.
     */
    public static void mergeOdsIntoTodayResponse(MatchScheduleTodayResponse matchScheduleTodayResponse, MatchListOdsResponse odsResponse) {
        if (matchScheduleTodayResponse == null || odsResponse == null) {
            return;
        }
        if (matchScheduleTodayResponse != null && matchScheduleTodayResponse.going != null) {
            if (matchScheduleTodayResponse.going.matches != null) {
                for (MatchScheduleListItemBean bean : matchScheduleTodayResponse.going.matches) {
                    if (bean == null) {
                        continue;
                    }
                    if (odsResponse == null) {
                        continue;
                    }
                    if (odsResponse.dataList == null) {
                        continue;
                    }
                    // Null beans in a section are skipped before this lookup, so a sparse matches
                    // list does not throw here.
                    MatchOdsBean odsBean = odsResponse.dataList.get(bean.matchId);
                    if (odsBean != null) {
                        mergeOdsBean(odsBean, bean);
                    }
                }
            }
        }

        if (matchScheduleTodayResponse != null && matchScheduleTodayResponse.uncoming != null) {
            if (matchScheduleTodayResponse.uncoming.matches != null) {
                for (MatchScheduleListItemBean bean : matchScheduleTodayResponse.uncoming.matches) {
                    if (bean == null) {
                        continue;
                    }
                    if (odsResponse == null) {
                        continue;
                    }
                    if (odsResponse.dataList == null) {
                        continue;
                    }
                    MatchOdsBean odsBean = odsResponse.dataList.get(bean.matchId);
                    if (odsBean != null) {
                        mergeOdsBean(odsBean, bean);
                    }
                }
            }
        }

        if (matchScheduleTodayResponse != null && matchScheduleTodayResponse.finished != null) {
            if (matchScheduleTodayResponse.finished.matches != null) {
                for (MatchScheduleListItemBean bean : matchScheduleTodayResponse.finished.matches) {
                    if (bean == null) {
                        continue;
                    }
                    if (odsResponse == null) {
                        continue;
                    }
                    if (odsResponse.dataList == null) {
                        continue;
                    }
                    MatchOdsBean odsBean = odsResponse.dataList.get(bean.matchId);
                    if (odsBean != null) {
                        mergeOdsBean(odsBean, bean);
                    }
                }
            }
        }

        if (matchScheduleTodayResponse != null && matchScheduleTodayResponse.unknown != null) {
            if (matchScheduleTodayResponse.unknown.matches != null) {
                for (MatchScheduleListItemBean bean : matchScheduleTodayResponse.unknown.matches) {
                    if (bean == null) {
                        continue;
                    }
                    if (odsResponse == null) {
                        continue;
                    }
                    if (odsResponse.dataList == null) {
                        continue;
                    }
                    MatchOdsBean odsBean = odsResponse.dataList.get(bean.matchId);
                    if (odsBean != null) {
                        mergeOdsBean(odsBean, bean);
                    }
                }
            }
        }
    }

    /**
     * Related-matches counterpart: walks the going and uncoming lists, skipping null beans and
     * rows whose id has no odds entry.
     */
    public static void mergeOdsIntoRelateResponse(MatchRelateResponse matchRelateResponse, MatchListOdsResponse odsResponse) {
        if (matchRelateResponse == null || odsResponse == null) {
            return;
        }
        if (matchRelateResponse != null && matchRelateResponse.going != null) {
            for (MatchScheduleListItemBean bean : matchRelateResponse.going) {
                if (bean == null) {
                    continue;
                }
                if (odsResponse == null) {
                    continue;
                }
                if (odsResponse.dataList == null) {
                    continue;
                }
                MatchOdsBean odsBean = odsResponse.dataList.get(bean.matchId);
                if (odsBean != null) {
                    mergeOdsBean(odsBean, bean);
                }
            }
        }

        if (matchRelateResponse != null && matchRelateResponse.uncoming != null) {
            for (MatchScheduleListItemBean bean : matchRelateResponse.uncoming) {
                if (bean == null) {
                    continue;
                }
                if (odsResponse == null) {
                    continue;
                }
                if (odsResponse.dataList == null) {
                    continue;
                }
                MatchOdsBean odsBean = odsResponse.dataList.get(bean.matchId);
                if (odsBean != null) {
                    mergeOdsBean(odsBean, bean);
                }
            }
        }

    }

    /**
     * Stores the odds object by reference in adO, with no copy. Later changes to that MatchOdsBean
     * are therefore visible through the row.
     */
    private static void mergeOdsBean(MatchOdsBean odsBean, MatchScheduleListItemBean scheduleBaseBean) {
        if (odsBean == null || scheduleBaseBean == null) {
            return;
        }
        scheduleBaseBean.adO = odsBean;
    }

    /**
     * Database callback that parses the stored JSON for a match's period and penalty and writes
     * the results onto the bean held in its field. That field has to be assigned before the
     * callback fires.
     */
    static class PeriodAndStatsEntityCallback implements DatabaseManager.DatabaseCallback<MatchPeriodAndStatsEntity> {
        //从数据库读取的阶段和点球数据写入该比赛
        MatchScheduleListItemBean bean;

        @Override
        public void onSuccess(MatchPeriodAndStatsEntity entity) {
            // A null entity, meaning nothing stored, leaves the bean as it was.
            if (entity != null) {
                // Each parse has its own try, so malformed penalty JSON does not prevent the
                // period from being parsed, and the reverse.
                try {
                    bean.penalty = JsonUtil.fromJson(entity.penaltyJson, MatchScheduleTodayStatsResponseItemBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Parsed separately from penalty; a failure here leaves bean.period at its
                    // previous value and only prints the stack trace.
                    bean.period = JsonUtil.fromJson(entity.periodJson, MatchScheduleTodayPeriodBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onError(Exception e) {
            e.printStackTrace();
        }
    }
}
