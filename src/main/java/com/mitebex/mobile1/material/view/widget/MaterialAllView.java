/*
 * A filter panel that adds a grid of sub-filters under the base view's top-level tabs, showing the
 * list from subFilterGroup chosen by selectedIndex. Each item carries two flags: selected is the
 * pending choice changed by taps and the all/reverse buttons, and lastSelected is the committed
 * choice. Confirm copies selected into lastSelected for the top tabs and all four groups, while
 * hide copies lastSelected back into selected, so unconfirmed edits are dropped. setSubFilter
 * carries both flags over to a new group by league id, and getCurrentSelect/getCurrentSelects read
 * only committed flags.
 */
package com.mitebex.mobile1.material.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.material.model.entity.MaterialFilter;
import com.mitebex.mobile1.material.model.entity.MaterialFilterGroup;
import com.mitebex.mobile1.material.view.ui.adapter.MaterialFilterAdapter;

import java.util.ArrayList;
import java.util.List;

public class MaterialAllView extends BaseFilterView {
    /**
     * Stays null until setSubFilter gets a non-null group; while null, the grid is never filled,
     * getGroupByIndex returns an empty list and hasSubFilter is false.
     */
    protected MaterialFilterGroup subFilterGroup;
    /**
     * Adapter of the sub-filter grid, created in initView; each path below that touches it after
     * setup reads its current data.
     */
    protected MaterialFilterAdapter filterAdapter2;
    private View filterContainer;
    private RecyclerView subTabList;
    private Button confirmButton;
    private TextView allButton;
    private TextView reverseButton;
    private TextView numberText;

    public MaterialAllView(@NonNull Context context) {
        super(context);
    }

    public MaterialAllView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialAllView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getColumnCount() {
        // Used both for the grid's span count and for the number of gaps in the spacing
        // calculation, so a subclass changing it changes both.
        return 4;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        filterAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap flips only the pending flag; nothing is committed until confirm, and any
                // exception from the lookup is printed and ignored.
                try {
                    VibratorManager.INSTANCE.vibrate();
                    List<MaterialFilter> dataList = filterAdapter2.getData();
                    MaterialFilter item = dataList.get(position);
                    item.setSelected(!item.isSelected());
                    filterAdapter2.notifyDataSetChanged();
                    setSelectCount(dataList);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commits the top tabs and every group, not only the visible one, so flags
                // restored or copied into hidden groups are committed too.
                List<MaterialFilter> dataList = filterAdapter.getData();
                saveSelection(dataList);
                if (subFilterGroup != null) {
                    saveSelection(subFilterGroup.getAll());
                    saveSelection(subFilterGroup.getJc());
                    saveSelection(subFilterGroup.getHot());
                    saveSelection(subFilterGroup.getFive());
                }
                // Calls BaseFilterView's version explicitly, because this class's override only
                // re-renders the grid.
                MaterialAllView.super.notifySelectionChanged();
            }
        });
        VibratorManager.INSTANCE.attachShock(confirmButton);
        allButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorManager.INSTANCE.vibrate();
                selectAll();
                // The highlight marks the last bulk action (all or reverse), not whether every
                // item is actually selected.
                settingBtnColor(true);
            }
        });
        reverseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorManager.INSTANCE.vibrate();
                invertSelection();
                settingBtnColor(false);
            }
        });
    }

    @Override
    public void hide() {
        // An already hidden panel has nothing pending, so the rollback is skipped.
        if (getVisibility() == GONE)
            return;
        List<MaterialFilter> dataList = filterAdapter.getData();
        if (dataList != null && !dataList.isEmpty()) {
            for (MaterialFilter item : dataList) {
                if (item == null)
                    continue;
                // Reverts each top tab to its committed flag and points selectedIndex at the
                // committed tab; with several committed tabs the last wins, and with none
                // selectedIndex keeps its old value.
                item.setSelected(item.isLastSelected());
                if (item.isLastSelected()) {
                    selectedIndex = dataList.indexOf(item);
                }
            }
            filterAdapter.notifyDataSetChanged();
        }

        if (subFilterGroup != null) {
            restoreSelection(subFilterGroup.getAll());
            restoreSelection(subFilterGroup.getFive());
            restoreSelection(subFilterGroup.getHot());
            restoreSelection(subFilterGroup.getJc());
        }
        // Re-renders the grid for the restored index after every group has been rolled back.
        applyFilterData();
        super.hide();
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        // Inflated without attaching, then appended to contentView; it stays GONE until
        // applyFilterData finds a non-empty group.
        filterContainer = LayoutInflater.from(context).inflate(R.layout.view_material_sub_filter, contentView, false);
        filterContainer.setVisibility(View.GONE);
        contentView.addView(filterContainer);

        subTabList = (RecyclerView) filterContainer.findViewById(R.id.rv_sub_tab2);
        confirmButton = (Button) filterContainer.findViewById(R.id.bt_kt);
        allButton = (TextView) filterContainer.findViewById(R.id.tv_all);
        reverseButton = (TextView) filterContainer.findViewById(R.id.tv_reverse);
        numberText = (TextView) filterContainer.findViewById(R.id.tv_num);

        subTabList.setLayoutManager(new GridLayoutManager(getContext(), getColumnCount()));

        filterAdapter2 = new MaterialFilterAdapter(R.layout.item_material_sub_filter);
        subTabList.setAdapter(filterAdapter2);


        // horizontal gap between columns: the width left after margins and items, spread over the gaps
        float v1 = 12 * dpUnit;
        float v2 = 32 * dpUnit;
        float v3 = 280 * dpUnit;
        float v4 = screenWidth;
        // Example: screenWidth 1080 and dpUnit 3 give (1080 − (840 + 96)) / 3 = 48 pixels per gap;
        // the int cast truncates any fraction.
        int space = (int) ((v4 - (v3 + v2)) / (getColumnCount() - 1));
        subTabList.addItemDecoration(new GridSpaceItemDecoration(getColumnCount(), (int) v1, space));
    }

    @Override
    protected void notifySelectionChanged() {
        // Any call to this view's own notifySelectionChanged only refreshes the grid from the
        // current tab.
        applyFilterData();
    }


    public boolean isFilterVisible() {
        return getVisibility() == View.VISIBLE;
    }

    public void setSubFilter(MaterialFilterGroup subFilter) {
        if (subFilter == null)
            return;
        // Flags are copied before the field is replaced, so choices made on the old group survive
        // on items with the same league id; on the first call the old group is null and the new
        // group's own flags are kept.
        copySelections(subFilterGroup, subFilter);
        subFilterGroup = subFilter;
        applyFilterData();
    }


    @Override
    public String getCurrentSelect() {
        if (filterAdapter != null) {
            List<MaterialFilter> dataList = filterAdapter.getData();
            if (dataList != null) {
                for (MaterialFilter item : dataList) {
                    if (item != null && item.isLastSelected()) {
                        return item.getLeagueId();
                    }
                }
            }
        }
        return "";
    }

    public String getCurrentSelects() {
        List<String> leagues = new ArrayList<>();
        // Reads committed flags of the group at selectedIndex, which changes here only inside
        // hide.
        List<MaterialFilter> filterGroupByIndex = getGroupByIndex(selectedIndex);
        if (filterGroupByIndex != null && !filterGroupByIndex.isEmpty()) {
            for (MaterialFilter item : filterGroupByIndex) {
                if (item != null && item.isLastSelected()) {
                    leagues.add(item.getLeagueId());
                }
            }
            // When every item of group 0 is committed, the result is "", the same as when nothing
            // is committed.
            if (leagues.size() == filterGroupByIndex.size() && selectedIndex == 0) {
                return "";
            }
            String result = "";
            // Joins non-empty ids with commas; for example, committed ids "a", "" and "b" give
            // "a,b".
            for (String league : leagues) {
                if (!TextUtils.isEmpty(league)) {
                    if (TextUtils.isEmpty(result)) {
                        result += league;
                    } else {
                        result += ("," + league);
                    }
                }
            }
            return result;
        }
        return "";
    }

    @Override
    protected List<MaterialFilter> getDefaultData() {
        // The tab order here must match getGroupByIndex: position 0 uses getAll, 1 getJc, 2 getHot
        // and 3 getFive, and only the first tab starts selected and committed.
        List<MaterialFilter> list = new ArrayList<>();
        MaterialFilter filter = new MaterialFilter(AppUtils.getString(R.string.material_filter_all));
        filter.setSelected(true);
        filter.setLastSelected(true);
        filter.setLeagueId("");
        MaterialFilter jc = new MaterialFilter(StringChartEncrypt.getJCai());
        jc.setLeagueId("6");
        MaterialFilter hot = new MaterialFilter(AppUtils.getString(R.string.material_filter_hot));
        hot.setLeagueId("9");
        MaterialFilter five = new MaterialFilter(AppUtils.getString(R.string.material_filter_five));
        five.setLeagueId("2");

        list.add(filter);
        list.add(jc);
        list.add(hot);
        list.add(five);
        return list;
    }


    protected List<MaterialFilter> getGroupByIndex(int index) {
        if (subFilterGroup == null) {
            return new ArrayList<>();
        }
        // Any index outside 0–3 gives a new empty list, which hides the grid container.
        if (index == 0) {
            return subFilterGroup.getAll();
        } else if (index == 1) {
            return subFilterGroup.getJc();
        } else if (index == 2) {
            return subFilterGroup.getHot();
        } else if (index == 3) {
            return subFilterGroup.getFive();
        } else {
            return new ArrayList<>();
        }
    }

    private void settingBtnColor(boolean isTrue) {
        allButton.setTextColor(getResources().getColor(isTrue ? R.color.color_theme_color : R.color.skin_101217_FFFFFF));
        reverseButton.setTextColor(getResources().getColor(isTrue ? R.color.skin_101217_FFFFFF : R.color.color_theme_color));
    }

    private void applyFilterData() {
        // A no-op before setSubFilter or before initView has created the adapter.
        if (subFilterGroup == null || filterAdapter2 == null)
            return;
        List<MaterialFilter> subFilters = getGroupByIndex(selectedIndex);
        filterAdapter2.setNewData(subFilters);
        if (filterContainer != null) {
            if (subFilters == null || subFilters.isEmpty()) {
                filterContainer.setVisibility(View.GONE);
            } else {
                filterContainer.setVisibility(View.VISIBLE);
            }
        }
        // Updates the count text and the confirm button for the list now shown, including an empty
        // one (count 0).
        setSelectCount(subFilters);
    }

    /**
     * Acts only on the list currently shown in the grid, not on the other groups.
     */
    private void selectAll() {
        if (filterAdapter2 == null)
            return;
        List<MaterialFilter> dataList = filterAdapter2.getData();
        if (dataList == null) return;
        {
            for (MaterialFilter item : dataList) {
                if (item == null)
                    continue;
                item.setSelected(true);
            }
            filterAdapter2.notifyDataSetChanged();
            setSelectCount(dataList);
        }
    }

    private void setSelectCount(List<MaterialFilter> items) {
        int count = countSelected(items);
        if (confirmButton != null) {
            // Confirm is disabled when the shown list has nothing selected, so an empty pick
            // cannot be committed.
            confirmButton.setEnabled((count != 0));
        }
        if (numberText != null)
            numberText.setText("已选中" + count + "项有料赛事");
    }

    private void invertSelection() {
        if (filterAdapter2 == null)
            return;
        List<MaterialFilter> dataList = filterAdapter2.getData();
        if (dataList != null) {
            for (MaterialFilter item : dataList) {
                if (item == null)
                    continue;
                item.setSelected(!item.isSelected());
            }
        }
        // Runs even when the data list is null; setSelectCount counts a null list as zero.
        filterAdapter2.notifyDataSetChanged();
        setSelectCount(dataList);
    }

    private void copySelections(MaterialFilterGroup previous, MaterialFilterGroup target) {
        if (previous == null || target == null)
            return;
        copySelectionState(previous.getAll(), target.getAll());
        copySelectionState(previous.getFive(), target.getFive());
        copySelectionState(previous.getHot(), target.getHot());
        copySelectionState(previous.getJc(), target.getJc());
    }

    /**
     * Target items are matched by league id; items with no match, or with an empty id, keep their
     * own flags.
     */
    private void copySelectionState(List<MaterialFilter> source, List<MaterialFilter> target) {
        if (target == null || source == null)
            return;
        for (MaterialFilter item : target) {
            if (item == null)
                continue;
            MaterialFilter previous = findByLeagueId(source, item.getLeagueId());
            if (previous != null) {
                item.setLastSelected(previous.isLastSelected());
                item.setSelected(previous.isSelected());
            }
        }
    }

    /**
     * Commit step used by confirm; restoreSelection below is its inverse, used by hide.
     */
    private void saveSelection(List<MaterialFilter> items) {
        if (items == null || items.isEmpty())
            return;
        for (MaterialFilter item : items) {
            if (item == null)
                continue;
            item.setLastSelected(item.isSelected());
        }
    }

    private void restoreSelection(List<MaterialFilter> items) {
        if (items == null || items.isEmpty())
            return;
        for (MaterialFilter item : items) {
            if (item == null)
                continue;
            item.setSelected(item.isLastSelected());
        }
    }

    private int countSelected(List<MaterialFilter> items) {
        int count = 0;
        if (items != null && !items.isEmpty()) {
            for (MaterialFilter item : items) {
                if (item == null)
                    continue;
                if (item.isSelected())
                    count++;
            }
        }
        return count;
    }

    private MaterialFilter findByLeagueId(List<MaterialFilter> source, String leagueId) {
        // An empty id never matches, so entries such as the default first tab are never copied
        // across.
        if (source == null || TextUtils.isEmpty(leagueId))
            return null;
        for (MaterialFilter item : source) {
            if (item == null)
                continue;
            if (leagueId.equals(item.getLeagueId())) {
                return item;
            }
        }
        return null;
    }

    /**
     * True once setSubFilter has received a non-null group.
     */
    public boolean hasSubFilter() {
        return subFilterGroup != null;
    }
}
