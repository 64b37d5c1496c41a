/*
 * Keeps a filter selection over the list returned by getAsiaRate for one sport, date type and
 * date, and turns it into a filter config. The value 5 is passed to both getFilterIds and
 * createConfig. sportId, dateType and date must be set before loadData, buildAsiaTitles or
 * buildConfig, since all of them read these values. loadData zeroes both counts and posts the
 * fetched odds. buildAsiaTitles then builds one section, restarting selectedCount at zero and
 * adding each item's size to totalCount and, when the item is selected, to selectedCount. Choices
 * are kept in selectionMap across reloads, while toggle, select-all and per-item updates keep
 * selectedCount matched to the items that buildConfig reads.
 */
package com.mitebex.mobile1.score.ui.match.filter.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.baselib.data.match.MatchFilterConfig;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.score.common.MatchFilterConstants;
import com.mitebex.mobile1.score.data.FilterOdsAllBean;
import com.mitebex.mobile1.score.data.FilterOdsBean;
import com.mitebex.mobile1.score.data.MatchFilterOdsTitleListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MatchOdsRqFilterVM extends BaseViewModel {

    /**
     * Both counts are sums of item sizes, and getUnselectedCount is their difference.
     */
    private int selectedCount;// 选中数量
    private int totalCount;// 全部数量
    /**
     * Stays -1 in this class and is passed as is to getFilterIds and createConfig.
     */
    private int dataType = -1;
    public LiveDataWrap<FilterOdsAllBean> liveData;// 过滤数据
    private String date;// 日期
    private int sportId;
    private int dateType;
    private String rateSeparator = StringChartEncrypt.p_kou;// 盘口分割符
    private final MatchHttpApi matchApi;
    /**
     * Filled by loadSelectedKeys; when empty, every item starts selected.
     */
    private final ArrayList<String> selectedKeys;// 用户已设置过滤
    /**
     * Maps a select key to its last known state and is never cleared, so user choices outlive a
     * refresh.
     */
    private final HashMap<String, Boolean> selectionMap;// 筛选选中记录

    public MatchOdsRqFilterVM(@NonNull Application application) {
        super(application);
        matchApi = new MatchHttpApi();
        selectedKeys = new ArrayList<>();
        selectionMap = new HashMap<>();
        liveData = new LiveDataWrap<>();
    }

    /**
     * With no saved keys, every item counts as selected by default.
     */
    private boolean isSelectedKey(String selectKey) {
        if (selectedKeys == null || selectedKeys.isEmpty())
            return true;
        return selectedKeys.contains(selectKey);
    }

    /**
     * 加载用户"让球"设置过滤项
     */
    private void loadSelectedKeys() {
        // Replaces the contents of selectedKeys. The trailing 5 is the same value
        // buildConfig passes to createConfig.
        selectedKeys.clear();
        selectedKeys.addAll(MatchFilterConstants.getFilterIds(sportId, dateType, date, dataType, 5));
    }

    /**
     * 构建"让球"盘口分组数据
     */
    private void buildSection(String title, List<FilterOdsBean> rate, List<MatchFilterOdsTitleListBean> titles) {
        // selectedCount restarts at zero here even when the list is empty, while totalCount is
        // zeroed only by loadData.
        setSelectedCount(0);
        if (rate == null || rate.isEmpty()) {
            return;
        }
        for (FilterOdsBean value : rate) {
            addToTotal(value.getSize());
            // With the empty title from buildAsiaTitles, an oValue of -0.5 gives the key "_-0.5".
            // buildConfig saves these keys as filter ids.
            value.setSelectKey(title + "_" + value.getoValue());
            value.setSelected(isSelectedKey(value.getSelectKey()));
            // Runs after the saved-key default, so a state already in selectionMap takes
            // precedence.
            applySelection(title, value);
        }
        titles.add(new MatchFilterOdsTitleListBean(title, rate));
    }


    /**
     * 记录单项选中状态
     */
    public void putSelection(String selectKey, boolean isSelected) {
        selectionMap.put(selectKey, isSelected);
    }

    /**
     * 全选/反选切换
     */
    public void toggleSelection(List<MatchFilterOdsTitleListBean> rate) {
        if (rate == null || rate.isEmpty()) {
            return;
        }
        // Unselected sizes before the flip equal selected sizes after it: a total of 12 with 5
        // selected gives 7. This is right only if rate lists every item that went into totalCount.
        int oldSelectedCount = getTotalCount() - getSelectedCount();// 修改之前是选中数还是未选中数
        for (MatchFilterOdsTitleListBean bean : rate) {
            List<FilterOdsBean> resultList = bean.getResultList();
            if (resultList == null || resultList.isEmpty())
                continue;
            for (FilterOdsBean item : resultList) {
                item.setSelected(!item.isSelected());
                // Each inverted state is recorded per key so it survives a rebuild.
                putSelection(item.getSelectKey(), item.isSelected());
            }
        }
        setSelectedCount(oldSelectedCount);

    }

    // ==================== 计数工具 ====================

    /**
     * 未选中数量 = 全部 - 已选中
     */
    public int getUnselectedCount() {
        return getTotalCount() - getSelectedCount();
    }

    /**
     * 累加全部数量
     */
    public void addToTotal(int size) {
        totalCount += size;
    }

    /**
     * 累加选中数量
     */
    public void addToSelected(int size) {
        selectedCount += size;
    }

    /**
     * 全选所有项
     */
    public void selectAll(List<MatchFilterOdsTitleListBean> rate) {
        if (rate == null || rate.isEmpty()) {
            return;
        }
        for (MatchFilterOdsTitleListBean bean : rate) {
            List<FilterOdsBean> resultList = bean.getResultList();
            if (resultList == null || resultList.isEmpty())
                continue;
            for (FilterOdsBean value : resultList) {
                value.setSelected(true);
                putSelection(value.getSelectKey(), value.isSelected());
            }
        }
        // Sets the count straight to the total instead of summing, so getUnselectedCount is then
        // 0.
        setSelectedCount(getTotalCount());
    }

    // ==================== 网络请求 ====================

    /**
     * 加载让球赔率数据
     */
    public void loadData(boolean isRefresh) {
        // buildSection only adds to totalCount, so it is zeroed together with selectedCount in
        // the callbacks.
        onScopeStart(matchApi.fetchFilteredOds(getDate(), getDateType(), getSportId(), new ScopeCallback<FilterOdsAllBean>(this) {
            @Override
            public void onSuccess(FilterOdsAllBean model) {
                // The counts are cleared before the data is posted, so the following build starts
                // from zero.
                totalCount = 0;
                setSelectedCount(0);// 重置选中数量
                liveData.setDataWithTag(model, isRefresh);
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failed non-refresh load keeps the total and selected counts. The error is
                // posted without the refresh tag.
                if (isRefresh) {
                    totalCount = 0;
                    setSelectedCount(0);// 刷新时选中数量重置
                }
                liveData.setError(code, msg);
            }
        }));
    }

    /**
     * 构建让球盘口数据列表（含分组标题与选中状态）
     */
    public ArrayList<MatchFilterOdsTitleListBean> buildAsiaTitles(FilterOdsAllBean data) {
        // Saved keys are read again on each build. data must not be null, since getAsiaRate is
        // called on it.
        loadSelectedKeys();
        ArrayList<MatchFilterOdsTitleListBean> titles = new ArrayList<>();
        buildSection("", data.getAsiaRate(), titles);
        return titles;
    }

    // ==================== 选中状态管理 ====================

    /**
     * 应用单个项的选中状态，并同步更新 selectedCount
     */
    public void applySelection(String title, FilterOdsBean bean) {
        // An existing entry overrides the saved-key default, and a null entry leaves the default
        // in place.
        if (selectionMap.containsKey(bean.getSelectKey())) {
            Boolean isSelect = selectionMap.get(bean.getSelectKey());
            bean.setSelected(isSelect == null ? bean.isSelected() : isSelect);
            if (bean.isSelected()) {
                addToSelected(bean.getSize());
            }
        } else {
            // The first time a key is seen, its default is recorded so updateSelection has a
            // baseline.
            putSelection(bean.getSelectKey(), bean.isSelected());
            if (bean.isSelected()) {
                addToSelected(bean.getSize());
            }
        }
    }

    /**
     * 根据选中的项生成筛选配置
     */
    public MatchFilterConfig buildConfig(List<MatchFilterOdsTitleListBean> rate) {
        // Returns null when there is no list, not an empty config.
        if (rate == null || rate.isEmpty()) {
            return null;
        }
        ArrayList<String> matchIds = new ArrayList<>();
        ArrayList<String> filterIds = new ArrayList<>();
        for (MatchFilterOdsTitleListBean bean : rate) {
            List<FilterOdsBean> resultList = bean.getResultList();
            if (resultList == null || resultList.isEmpty())
                continue;
            for (FilterOdsBean ods : resultList) {
                if (ods.isSelected()) {
                    filterIds.add(ods.getSelectKey());
                    // Match ids are appended for each selected item in the order met. filterIds
                    // collects the select keys that loadSelectedKeys reads back on a later build.
                    matchIds.addAll(ods.toMatchIds());
                }
            }
        }
        // The flag passed is true only when no size remains unselected, for instance right after
        // selectAll.
        return MatchFilterConstants.createConfig(getSportId(), getDateType(), getDate(),
                dataType, getRateSeparator(), getUnselectedCount() <= 0, filterIds,
                matchIds, 5);
    }

    /**
     * 更新选中状态
     */
    public void updateSelection(boolean isSelected, String selectKey, int size) {
        // selectedCount changes only on a real change of state. Deselecting a size 3 item recorded
        // as selected subtracts 3, and repeating the call does nothing. An unrecorded key is moved
        // by the full size up or down.
        Boolean originalSelect = selectionMap.get(selectKey);
        if (originalSelect == null) {
            addToSelected(isSelected ? size : -size);
            putSelection(selectKey, isSelected);
        } else if (originalSelect.booleanValue() != isSelected) {
            addToSelected(isSelected ? size : -size);
            putSelection(selectKey, isSelected);
        }
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getSportId() {
        return sportId;
    }

    /**
     * Returns this so it can chain with setDateType.
     */
    public MatchOdsRqFilterVM setSportId(int sportId) {
        this.sportId = sportId;
        return this;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getRateSeparator() {
        return rateSeparator;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public int getDateType() {
        return dateType;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public MatchOdsRqFilterVM setDateType(int dateType) {
        this.dateType = dateType;
        return this;
    }

}
