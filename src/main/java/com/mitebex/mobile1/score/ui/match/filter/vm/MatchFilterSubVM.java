/*
 * Loads filter entries, groups them into titled sections, tracks which entry ids are selected and
 * turns the choice into a filter config. requestPrimary and requestSecondary send the same request
 * and differ only in which LiveData receives the result. buildFilterList or buildTournamentList
 * marks each entry from the saved filter ids and from selectionMap while summing match counts into
 * totalCount and selectedCount. The selection methods then keep selectedCount and selectionMap in
 * step, and buildConfig reads selectionMap. Selection state is kept as id-to-boolean entries keyed
 * by each entry's id, not as whole beans.
 */
package com.mitebex.mobile1.score.ui.match.filter.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.baselib.data.match.MatchFilterConfig;
import com.mitebex.mobile1.baselib.utils.TimeUtils;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.score.common.MatchFilterConstants;
import com.mitebex.mobile1.score.data.MatchEventFilterResponse;
import com.mitebex.mobile1.score.data.MatchFilterDataLeagueBean;
import com.mitebex.mobile1.score.data.MatchFilterDataTitleListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class MatchFilterSubVM extends BaseViewModel {

    /**
     * Receives the result or the error of requestSecondary, carrying its isFirst flag as the tag.
     */
    public LiveDataWrap<MatchEventFilterResponse> secondaryLiveData = new LiveDataWrap<>();

    /**
     * Receives the result or the error of requestPrimary, carrying its isFirst flag as the tag.
     */
    public LiveDataWrap<MatchEventFilterResponse> primaryLiveData = new LiveDataWrap<>();

    public HashMap<String, Integer> countMap = new HashMap<>();

    private int sportId;

    private int status;

    private int typeId;

    /**
     * Sum of the match counts of selected entries.
     */
    private int selectedCount; // 已选

    /**
     * Sum of the match counts of every entry added since the last request zeroed it.
     */
    private int totalCount; // 总数

    private String keyword;

    private String date;

    /**
     * Maps an entry id to its last known selection. It survives rebuilds, so applyCachedSelection
     * can reapply earlier choices, and it is the only source buildConfig reads.
     */
    private HashMap<String, Boolean> selectionMap = new HashMap<>();

    private MatchHttpApi httpApi = new MatchHttpApi();

    /**
     * Entry ids from the saved filter, refilled at the start of each build.
     */
    private ArrayList<String> selectedIds = new ArrayList<>();

    /**
     * An empty saved list counts as everything selected, so with no stored filter every entry
     * starts checked.
     */
    private boolean isIdSelected(String id) {
        return selectedIds == null || selectedIds.isEmpty() || selectedIds.contains(id);
    }

    private void loadSelectedIds() {
        selectedIds.clear();
        // Clears before adding, so ids from an earlier build do not linger.
        selectedIds.addAll(MatchFilterConstants.getFilterIds(sportId, status, date, typeId, 1));
    }

    /**
     * A null or empty list adds no section. Each bean gets its selected and cache flags from the
     * saved ids, and applyCachedSelection may then override selected from selectionMap and add the
     * bean's match count to selectedCount.
     */
    private void addTitleSection(String text,
                                 List<MatchFilterDataLeagueBean> beans,
                                 List<MatchFilterDataTitleListBean> list) {
        if (beans == null || beans.isEmpty()) {
            return;
        }
        for (MatchFilterDataLeagueBean bean : beans) {
            addTotalCount(bean.getMatchCount());
            boolean selected = isIdSelected(bean.getId());
            bean.setSelected(selected);
            bean.setCache(selected);
            applyCachedSelection(bean);
        }
        list.add(new MatchFilterDataTitleListBean(text, beans));
    }

    public MatchFilterSubVM(@NonNull Application application) {
        super(application);

    }

    /**
     * 构建请求参数
     *
     * @param sportId 类型
     * @param status  比赛状态
     * @return hashmap
     */
    private HashMap<String, String> buildRequestParams(int sportId,
                                                       int typeId,
                                                       int status,
                                                       String date) {
        HashMap<String, String> params = new HashMap<>();
        // A typeId of zero or less is replaced by the code that MatchFilterConstants.getStatusCode
        // returns for sportId.
        params.put("typeId", (typeId <= 0) ?
                String.valueOf(MatchFilterConstants.getStatusCode(sportId)) : String.valueOf(typeId));
        // A null or empty date is replaced by the current date.
        params.put("date", TextUtils.isEmpty(date) ? TimeUtils.getCurrentDate() : String.valueOf(date));
        // Status 0 is sent as an empty string.
        params.put("status", status == 0 ? "" : String.valueOf(status));
        // userId is the uid string from BaseHttpApi, or an empty string when that is null.
        String uuid = BaseHttpApi.getUidStr();
        params.put("userId", uuid != null ? uuid : "");
        return params;
    }

    /**
     * An id with no stored value is counted and stored; only a repeat of the stored value is
     * skipped. For example, if the map holds true and this call passes false with matchCount 6,
     * selectedCount drops by 6 and the map then holds false.
     */
    public void updateSelection(boolean selected, String id, int matchCount) {
        Boolean cache = selectionMap.get(id);
        if (cache != null && cache == selected) {
            return;
        }
        addSelectedCount(selected ? matchCount : -matchCount);
        cacheSelection(id, selected);
    }

    public void setDate(String date) {
        this.date = date;
    }

    public MatchFilterSubVM setSportId(int sportId) {
        this.sportId = sportId;
        return this;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public MatchFilterSubVM setStatus(int status) {
        this.status = status;
        return this;
    }

    public MatchFilterSubVM setTypeId(int typeId) {
        this.typeId = typeId;
        return this;
    }

    /**
     * Overwrites any earlier value for the id.
     */
    public void cacheSelection(String typeId, boolean selected) {
        selectionMap.put(typeId, selected);
    }

    /**
     * Flips every entry and stores the new state in selectionMap, but leaves the cache flag alone,
     * so restoreSelection still returns to the state set at build time. With totalCount 30 and
     * selectedCount 12, selectedCount ends at 18.
     */
    public void invertSelection(List<MatchFilterDataTitleListBean> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        for (MatchFilterDataTitleListBean vo : data) {
            List<MatchFilterDataLeagueBean> list = vo.getResultList();
            if (list == null || list.isEmpty()) {
                continue;
            }
            for (MatchFilterDataLeagueBean bean : list) {
                bean.setSelected(!bean.isSelected());
                cacheSelection(bean.getId(), bean.isSelected());
            }
        }
        setSelectedCount(getTotalCount() - getSelectedCount());
    }

    public int getUnselectedCount() {
        return getTotalCount() - getSelectedCount();
    }

    public void addTotalCount(int count) {
        this.totalCount += count;
    }

    public void addSelectedCount(int count) {
        this.selectedCount += count;
    }

    /**
     * Selects every entry in its flag and in selectionMap, then sets selectedCount equal to
     * totalCount.
     */
    public void selectAll(List<MatchFilterDataTitleListBean> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        for (MatchFilterDataTitleListBean vo : data) {
            List<MatchFilterDataLeagueBean> list = vo.getResultList();
            if (list == null || list.isEmpty()) {
                continue;
            }
            for (MatchFilterDataLeagueBean bean : list) {
                bean.setSelected(true);
                cacheSelection(bean.getId(), bean.isSelected());
            }
        }
        setSelectedCount(getTotalCount());
    }

    public String getDate() {
        return date;
    }

    public int getSportId() {
        return sportId;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public int getStatus() {
        return status;
    }

    public int getTypeId() {
        return typeId;
    }

    /**
     * Reads sportId, typeId, status and date from the fields and sends them through
     * buildRequestParams.
     */
    public void requestSecondary(boolean isFirst) {
        // The counts are rebuilt from zero because addTitleSection adds to them on every build.
        totalCount = 0;
        selectedCount = 0;
        int sportId = getSportId();
        int typeId = getTypeId();
        int status = getStatus();
        String date = getDate();
        HashMap<String, String> params = buildRequestParams(sportId, typeId, status, date);
        onScopeStart(httpApi.getMatchEventFilter(params, new ScopeCallback<MatchEventFilterResponse>(this) {
            @Override
            public void onSuccess(MatchEventFilterResponse info) {
                secondaryLiveData.setDataWithTag(info, isFirst);
            }

            @Override
            public void onFailed(int code, String msg) {
                secondaryLiveData.setErrorWithTag(code, msg, isFirst);
            }
        }));
    }

    /**
     * Same reset and same request as requestSecondary; only the LiveData that receives the result
     * differs.
     */
    public void requestPrimary(boolean isFirst) {
        totalCount = 0;
        selectedCount = 0;
        int sportId = getSportId();
        int typeId = getTypeId();
        int status = getStatus();
        String date = getDate();
        HashMap<String, String> params = buildRequestParams(sportId, typeId, status, date);
        onScopeStart(httpApi.getMatchEventFilter(params, new ScopeCallback<MatchEventFilterResponse>(this) {
            @Override
            public void onSuccess(MatchEventFilterResponse info) {
                primaryLiveData.setDataWithTag(info, isFirst);
            }

            @Override
            public void onFailed(int code, String msg) {
                primaryLiveData.setErrorWithTag(code, msg, isFirst);
            }
        }));
    }

    /**
     * Order is fixed: the "热" section built from the hot list comes first, then A to Z, then an
     * untitled section from the tournament list. Empty lists add no section. Every entry in every
     * list adds to the running totals.
     */
    public ArrayList<MatchFilterDataTitleListBean> buildFilterList(MatchEventFilterResponse response) {
        loadSelectedIds();
        ArrayList<MatchFilterDataTitleListBean> list = new ArrayList<>();
        addTitleSection("热", response.getHotTournamentList(), list);
        addTitleSection("A", response.getA(), list);
        addTitleSection("B", response.getB(), list);
        addTitleSection("C", response.getC(), list);
        addTitleSection("D", response.getD(), list);
        addTitleSection("E", response.getE(), list);
        addTitleSection("F", response.getF(), list);
        addTitleSection("G", response.getG(), list);
        addTitleSection("H", response.getH(), list);
        addTitleSection("I", response.getI(), list);
        addTitleSection("J", response.getJ(), list);
        addTitleSection("K", response.getK(), list);
        addTitleSection("L", response.getL(), list);
        addTitleSection("M", response.getM(), list);
        addTitleSection("N", response.getN(), list);
        addTitleSection("O", response.getO(), list);
        addTitleSection("P", response.getP(), list);
        addTitleSection("Q", response.getQ(), list);
        addTitleSection("R", response.getR(), list);
        addTitleSection("S", response.getS(), list);
        addTitleSection("T", response.getT(), list);
        addTitleSection("U", response.getU(), list);
        addTitleSection("V", response.getV(), list);
        addTitleSection("W", response.getW(), list);
        addTitleSection("X", response.getX(), list);
        addTitleSection("Y", response.getY(), list);
        addTitleSection("Z", response.getZ(), list);
        addTitleSection("", response.getTournamentList(), list);
        return list;
    }

    /**
     * Builds only the untitled section from the tournament list; it still reloads the saved ids
     * and adds to the totals.
     */
    public ArrayList<MatchFilterDataTitleListBean> buildTournamentList(MatchEventFilterResponse response) {
        loadSelectedIds();
        ArrayList<MatchFilterDataTitleListBean> list = new ArrayList<>();
        addTitleSection("", response.getTournamentList(), list);
        return list;
    }

    /**
     * In this class only addTitleSection sets the cache flag, so this returns every entry to its
     * build-time state and writes that state into selectionMap. selectedCount is recomputed from
     * scratch, for example 5 plus 8 when two entries with those match counts come back selected.
     */
    public void restoreSelection(List<MatchFilterDataTitleListBean> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        int count = 0;
        for (MatchFilterDataTitleListBean titleListBean : data) {
            List<MatchFilterDataLeagueBean> list = titleListBean.getResultList();
            if (list == null || list.isEmpty()) {
                continue;
            }
            for (MatchFilterDataLeagueBean bean : list) {
                bean.setSelected(bean.isCache());
                if (bean.isCache()) {
                    count += bean.getMatchCount();
                }
                cacheSelection(bean.getId(), bean.isSelected());
            }
        }
        setSelectedCount(count);
    }

    /**
     * A stored value overrides the state just set from the saved ids, and a null stored value
     * keeps it. An id not yet stored is recorded with its current state. In both cases a selected
     * bean adds its match count to selectedCount.
     */
    public void applyCachedSelection(MatchFilterDataLeagueBean bean) {
        if (selectionMap.containsKey(bean.getId())) {
            Boolean cache = selectionMap.get(bean.getId());
            bean.setSelected(cache == null ? bean.isSelected() : cache);
            if (bean.isSelected()) {
                addSelectedCount(bean.getMatchCount());
            }
        } else {
            cacheSelection(bean.getId(), bean.isSelected());
            if (bean.isSelected()) {
                addSelectedCount(bean.getMatchCount());
            }
        }
    }

    /**
     * Returns null before any selection has been stored. Otherwise the ids stored as true are
     * gathered into typeIds and passed as the second list after an empty first list, with 1 as the
     * last argument, the same value loadSelectedIds uses.
     */
    public MatchFilterConfig buildConfig() {
        if (selectionMap.isEmpty()) {
            return null;
        }
        Set<String> matchIds = selectionMap.keySet();
        ArrayList<String> typeIds = new ArrayList<>();
        for (String matchId : matchIds) {
            Boolean isSelected = selectionMap.get(matchId);
            if (isSelected == null || !isSelected) {
                continue;
            }
            typeIds.add(matchId);
        }
        return MatchFilterConstants.createConfig(getSportId(), getStatus(), getDate(),
                getTypeId(), getKeyword(), getUnselectedCount() <= 0, new ArrayList<>(), typeIds, 1);
    }


}
