/*
 * Builds the selectable list for the country filter screen and turns the user's choice into a
 * filter config. requestCountries fetches data and posts it to countryLiveData. A
 * MatchEventFilterResponse passed to buildFilterList is grouped into lettered sections, and each
 * entry is marked from the saved filter ids and from beanCache. selectAll, invertSelection,
 * updateSelection and restoreSelection change selections and keep selectedCount in step, and
 * buildConfig reads beanCache to produce the result. totalCount and selectedCount hold sums of
 * match counts, not numbers of entries, and only requestCountries zeroes totalCount.
 */
package com.mitebex.mobile1.score.ui.match.filter.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.baselib.data.match.MatchFilterConfig;
import com.mitebex.mobile1.baselib.utils.TimeUtils;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.score.common.MatchFilterConstants;
import com.mitebex.mobile1.score.data.MatchCountryResponse;
import com.mitebex.mobile1.score.data.MatchEventFilterResponse;
import com.mitebex.mobile1.score.data.MatchFilterDataLeagueBean;
import com.mitebex.mobile1.score.data.MatchFilterDataTitleListBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class MatchFilterCountryVM extends BaseViewModel {

    /**
     * Receives the response or the error from requestCountries, carrying that call's isFirst flag
     * as its tag.
     */
    public LiveDataWrap<MatchCountryResponse> countryLiveData = new LiveDataWrap<>();

    private int sportId;

    private int status;

    private int typeId;

    /**
     * Sum of the match counts of selected entries, kept in step by addTitleSection, the selection
     * methods and updateSelection.
     */
    private int selectedCount; // 已选

    /**
     * Sum of the match counts of every entry added by addTitleSection since requestCountries last
     * zeroed it.
     */
    private int totalCount; // 总数

    private String keyword;

    private String date;

    /**
     * Maps a category id to the last bean stored for it. It outlives each rebuild of the list, so
     * applyCachedSelection can reapply earlier choices, and buildConfig reads the final selection
     * from it.
     */
    private HashMap<String, MatchFilterDataLeagueBean> beanCache = new HashMap<>();

    private MatchHttpApi httpApi = new MatchHttpApi();

    /**
     * Category ids from the saved filter, refilled by loadSelectedIds at the start of each build.
     */
    private ArrayList<String> selectedIds = new ArrayList<>();


    /**
     * An empty saved list counts as everything selected, so with no stored filter every entry
     * starts checked.
     */
    private boolean isIdSelected(String id) {
        return selectedIds == null || selectedIds.isEmpty() || selectedIds.contains(id);
    }

    /**
     * Clears first so that ids from an earlier build do not linger.
     */
    private void loadSelectedIds() {
        selectedIds.clear();
        selectedIds.addAll(MatchFilterConstants.getFilterIds(sportId, status, date, typeId, 3));
    }

    /**
     * A null or empty bean list adds no section, so letters with no entries are skipped. Each bean
     * first gets its selected and cache flags from the saved ids; applyCachedSelection may then
     * override selected from beanCache and add the bean's match count to selectedCount.
     */
    private void addTitleSection(String title,
                                 List<MatchFilterDataLeagueBean> beans,
                                 List<MatchFilterDataTitleListBean> list) {
        if (beans == null || beans.isEmpty()) {
            return;
        }
        for (MatchFilterDataLeagueBean bean : beans) {
            addTotalCount(bean.getMatchCount());
            boolean selected = isIdSelected(bean.getCategoryId());
            bean.setSelected(selected);
            bean.setCache(selected);
            applyCachedSelection(bean);
        }
        list.add(new MatchFilterDataTitleListBean(title, beans));
    }


    /**
     * 构建请求参数
     *
     * @param date 时间
     * @return hashmap
     */
    private HashMap<String, String> buildRequestParams(String date) {
        // Odds company id from preferences, falling back to 31 when none is stored.
        int bookId = SpUtil.getInt("f_odd_company_id", 31);
        HashMap<String, String> params = new HashMap<>();
        // A null or empty date is replaced by the current date.
        params.put("date", TextUtils.isEmpty(date) ? TimeUtils.getCurrentDate() : String.valueOf(date));
        params.put("bookId", String.valueOf(bookId));
        // sportType is sent as 1 whatever sportId holds.
        params.put("sportType", String.valueOf(1));
        // Status 0 is sent as an empty string; any other value is sent as its number.
        params.put("status", this.status == 0 ? "" : String.valueOf(this.status));
        return params;
    }

    public MatchFilterCountryVM setSportId(int sportId) {
        this.sportId = sportId;
        return this;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public MatchFilterCountryVM setStatus(int status) {
        this.status = status;
        return this;
    }

    public MatchFilterCountryVM setTypeId(int typeId) {
        this.typeId = typeId;
        return this;
    }

    /**
     * Replaces any bean already stored under this id.
     */
    public void cacheBean(String id, MatchFilterDataLeagueBean leagueBean) {
        beanCache.put(id, leagueBean);
    }

    /**
     * Flips every entry, copies the new state into its cache flag and stores it in beanCache.
     * selectedCount becomes the remainder: with totalCount 40 and selectedCount 15 it ends at 25.
     * This assumes data is the whole list that totalCount was summed from.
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
                bean.setCache(bean.isSelected());
                cacheBean(bean.getCategoryId(), bean);
            }
        }
        setSelectedCount(getTotalCount() - getSelectedCount());
    }

    /**
     * Match count left unselected; buildConfig treats zero or less as everything selected.
     */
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
     * Sets the selected flag, the cache flag and the beanCache entry for every entry, then sets
     * selectedCount equal to totalCount.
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
                bean.setCache(bean.isSelected());
                cacheBean(bean.getCategoryId(), bean);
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
     * Builds parameters from the date field; the result or the error reaches countryLiveData
     * carrying isFirst as its tag.
     */
    public void requestCountries(boolean isFirst) {
        // The total and selected count are rebuilt from zero because addTitleSection adds to them on
        // every build.
        totalCount = 0;
        selectedCount = 0;
        String date = getDate();
        HashMap<String, String> params = buildRequestParams(date);
        onScopeStart(httpApi.getCountryLeft(params, new ScopeCallback<MatchCountryResponse>(this) {
            @Override
            public void onSuccess(MatchCountryResponse info) {
                countryLiveData.setDataWithTag(info, isFirst);
            }

            @Override
            public void onFailed(int code, String msg) {
                countryLiveData.setErrorWithTag(code, msg, isFirst);
            }
        }));
    }

    /**
     * Reloads the saved ids, then adds sections A to Z in that order; the result holds only
     * letters that have entries. Each call adds to totalCount and selectedCount on top of earlier
     * builds, because only requestCountries zeroes them.
     */
    public ArrayList<MatchFilterDataTitleListBean> buildFilterList(MatchEventFilterResponse info) {
        loadSelectedIds();
        ArrayList<MatchFilterDataTitleListBean> data = new ArrayList<>();

        addTitleSection("A", info.getA(), data);
        addTitleSection("B", info.getB(), data);
        addTitleSection("C", info.getC(), data);
        addTitleSection("D", info.getD(), data);
        addTitleSection("E", info.getE(), data);
        addTitleSection("F", info.getF(), data);
        addTitleSection("G", info.getG(), data);
        addTitleSection("H", info.getH(), data);
        addTitleSection("I", info.getI(), data);
        addTitleSection("J", info.getJ(), data);
        addTitleSection("K", info.getK(), data);
        addTitleSection("L", info.getL(), data);
        addTitleSection("M", info.getM(), data);
        addTitleSection("N", info.getN(), data);
        addTitleSection("O", info.getO(), data);
        addTitleSection("P", info.getP(), data);
        addTitleSection("Q", info.getQ(), data);
        addTitleSection("R", info.getR(), data);
        addTitleSection("S", info.getS(), data);
        addTitleSection("T", info.getT(), data);
        addTitleSection("U", info.getU(), data);
        addTitleSection("V", info.getV(), data);
        addTitleSection("W", info.getW(), data);
        addTitleSection("X", info.getX(), data);
        addTitleSection("Y", info.getY(), data);
        addTitleSection("Z", info.getZ(), data);
        return data;
    }

    /**
     * Resets each entry's selected flag to its cache flag and recomputes selectedCount from
     * scratch. For example, if the entries left selected have 3 and 7 matches, selectedCount
     * becomes 10. Each bean is also written back to beanCache.
     */
    public void restoreSelection(List<MatchFilterDataTitleListBean> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        int restoredCount = 0;
        for (MatchFilterDataTitleListBean titleListBean : data) {
            List<MatchFilterDataLeagueBean> list = titleListBean.getResultList();
            if (list == null || list.isEmpty()) {
                continue;
            }
            for (MatchFilterDataLeagueBean bean : list) {
                bean.setSelected(bean.isCache());
                cacheBean(bean.getCategoryId(), bean);
                if (bean.isSelected()) {
                    restoredCount += bean.getMatchCount();
                }
            }
        }
        setSelectedCount(restoredCount);
    }

    /**
     * If the category id is already cached, the cached bean's cache flag overrides the state just
     * set from the saved ids, and a null stored value keeps the current state. Otherwise the bean
     * itself is cached. In both cases a selected bean adds its match count to selectedCount.
     */
    public void applyCachedSelection(MatchFilterDataLeagueBean bean) {
        if (beanCache.containsKey(bean.getCategoryId())) {
            MatchFilterDataLeagueBean cache = beanCache.get(bean.getCategoryId());
            bean.setSelected(cache == null ? bean.isSelected() : cache.isCache());
            if (bean.isSelected()) {
                addSelectedCount(bean.getMatchCount());
            }
        } else {
            cacheBean(bean.getCategoryId(), bean);
            if (bean.isSelected()) {
                addSelectedCount(bean.getMatchCount());
            }
        }
    }

    /**
     * Returns null when nothing has been cached yet. Otherwise it gathers the category ids and
     * match ids of cached beans whose selected flag is set, and passes true for the all-selected
     * argument when no match count is left unselected.
     */
    public MatchFilterConfig buildConfig() {
        if (beanCache.isEmpty()) {
            return null;
        }
        Collection<MatchFilterDataLeagueBean> leagueBeans = beanCache.values();
        ArrayList<String> typeIds = new ArrayList<>();
        ArrayList<String> matchIds = new ArrayList<>();
        for (MatchFilterDataLeagueBean bean : leagueBeans) {
            if (bean == null || !bean.isSelected()) {
                continue;
            }
            typeIds.add(bean.getCategoryId());
            matchIds.addAll(bean.getMatchIds());
        }
        return MatchFilterConstants.createConfig(
                getSportId(),
                getStatus(),
                getDate(),
                getTypeId(),
                getKeyword(),
                getUnselectedCount() <= 0,
                typeIds,
                matchIds,
                3
        );
    }

    /**
     * Applies one toggle to the cached bean for the id. Unknown ids, and values equal to the
     * current cache flag, are ignored, so a repeated event is not counted twice. For example, with
     * the cache flag false, selected true and matchCount 4, selectedCount rises by 4 and the flag
     * becomes true. Only the cache flag changes here; the selected flag that buildConfig reads is
     * left as it is.
     */
    public void updateSelection(boolean selected, String id, int matchCount) {
        MatchFilterDataLeagueBean cacheBean = beanCache.get(id);
        if (cacheBean == null || cacheBean.isCache() == selected) {
            return;
        }
        addSelectedCount(selected ? matchCount : -matchCount);
        cacheBean.setCache(selected);
        cacheBean(id, cacheBean);
    }


    public MatchFilterCountryVM(@NonNull Application application) {
        super(application);
    }

    public void setDate(String date) {
        this.date = date;
    }
}
