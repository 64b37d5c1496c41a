/*
 * Shows an expert's published picks below two rows of tabs: a sport row, and a play-type row whose
 * labels depend on the chosen sport. Tapping an unselected tab updates sportTypeIndex or playType,
 * rebuilds both rows, and posts the sport index on an event key tied to this fragment instance.
 * The list itself is a child MaterialPublishListFragment built for the expert's user id, and it is
 * added only when its container is still empty.
 */
package com.mitebex.mobile1.material.view.ui.fragemnt;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mitebex.mobile1.common.base.BaseFragment;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.MaterialParams;
import com.mitebex.mobile1.information.data.PersonalInfo;
import com.mitebex.mobile1.material.model.entity.MaterialConfigUtil;
import com.mitebex.mobile1.material.view.ui.home.MaterialPublishListFragment;

/**
 * 专家主页的“发布”页：上方选择运动（足球/篮球）与玩法，下方是该专家发布的料列表
 * （子页 MaterialPublishListFragment 通过 getPlayType / getSportTypeIndex 读取筛选条件）。
 */
@Route(path = "/INFORMATION/MaterialPublishFragment")
public class MaterialPublishFragment extends BaseFragment {

    /**
     * The array order defines sportTypeIndex: 0 is football and 1 is basketball.
     */
    private static final String[] SPORTS = {"足球", "篮球"};

    private PersonalInfo personalInfo;
    private LinearLayout sportTabs;
    private LinearLayout playTypeTabs;
    /**
     * 运动下标，从 0 开始：0 足球，1 篮球。
     */
    private int sportTypeIndex = 0;
    /**
     * 玩法，0 为全部，1～3 为各玩法。
     */
    private int playType = 0;

    /**
     * Stores the expert as a Serializable argument under "personalInfo", which initVM reads back.
     */
    public static MaterialPublishFragment newInstance(PersonalInfo personalInfo) {
        MaterialPublishFragment fragment = new MaterialPublishFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("personalInfo", personalInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    public int getPlayType() {
        return playType;
    }

    public int getSportTypeIndex() {
        return sportTypeIndex;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material_publish;
    }

    @Override
    public void initVM() {
        // The instanceof check covers both a missing key and a value of another type. In either
        // case a blank PersonalInfo is used, so personalInfo is never null afterwards.
        if (getArguments() != null && getArguments().getSerializable("personalInfo") instanceof PersonalInfo) {
            personalInfo = (PersonalInfo) getArguments().getSerializable("personalInfo");
        }
        if (personalInfo == null) {
            personalInfo = new PersonalInfo();
        }
    }

    @Override
    protected void initView() {
        sportTabs = findView(R.id.ll_sport_tabs);
        playTypeTabs = findView(R.id.ll_play_type_tabs);
        refreshTabs();
        // After the fragment is recreated, the child list may already be restored in the
        // container, and checking first keeps a second list from being added.
        if (getChildFragmentManager().findFragmentById(R.id.fl_publish_list) == null) {
            MaterialParams params = new MaterialParams();
            params.setUserId(personalInfo.getId());
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_publish_list, MaterialPublishListFragment.newInstance(params))
                    .commit();
        }
    }

    private void refreshTabs() {
        sportTabs.removeAllViews();
        for (int i = 0; i < SPORTS.length; i++) {
            final int index = i;
            // Each lambda captures its own copy of the index, because the loop variable is not
            // effectively final.
            sportTabs.addView(createTab(SPORTS[i], i == sportTypeIndex, () -> {
                sportTypeIndex = index;
                // Play-type labels differ per sport, so switching sport resets the selection to
                // the "all" tab.
                playType = 0;
                onFilterChanged();
            }));
        }
        playTypeTabs.removeAllViews();
        // There are always four play-type tabs, 0 to 3, and tab 0 reads "全部" for both sports.
        for (int type = 0; type <= 3; type++) {
            final int value = type;
            String name;
            if (type == 0) {
                name = "全部";
            } else if (sportTypeIndex == 1) {
                name = MaterialConfigUtil.getBasketballPlayTypeStr(String.valueOf(type));
            } else {
                name = MaterialConfigUtil.getPlayTypeStr(String.valueOf(type));
            }
            playTypeTabs.addView(createTab(name, type == playType, () -> {
                playType = value;
                onFilterChanged();
            }));
        }
    }

    /**
     * 重画选中状态，并通知子页按新的条件重新加载。
     */
    private void onFilterChanged() {
        refreshTabs();
        // The posted value is the sport index even when only the play type changed, so a receiver
        // must call getPlayType itself. The hashCode suffix keeps two instances of this page from
        // receiving each other's events.
        LiveEventBus.get("KEY_MATERIAL_ZONE_MATCH_TAB_SWITCH" + hashCode(), Integer.class).post(sportTypeIndex);
    }

    private TextView createTab(String text, boolean selected, Runnable onClick) {
        TextView tab = new TextView(getContext());
        tab.setText(text);
        tab.setGravity(Gravity.CENTER);
        // Converts 8dp to pixels. At density 2 this gives 16, so the padding is 32px horizontal
        // and 16px vertical.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        tab.setPadding(padding * 2, padding, padding * 2, padding);
        tab.setSelected(selected);
        tab.setTextColor(selected ? Color.parseColor("#FE9100") : Color.GRAY);
        tab.setOnClickListener(v -> {
            // Tapping the tab that is already selected does nothing, so no reload is posted.
            if (!v.isSelected()) {
                onClick.run();
            }
        });
        return tab;
    }
}
