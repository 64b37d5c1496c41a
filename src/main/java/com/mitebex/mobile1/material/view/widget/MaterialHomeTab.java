/*
 * Renders a three-tab switcher of text views and tracks which tab is current, reporting changes to
 * an optional listener. Both a user tap (onClick) and a programmatic call (selectTab) run the same
 * state logic. Pressing the current tab again only toggles that tab's selected flag. Pressing
 * another tab selects it, clears the other two, recolors them, and then fires onTabClicked, a
 * deselect event for the previous tab (if any) and a select event for the new one. currentItem
 * starts at -1, meaning no tab yet, and setCurrentItem only overwrites it without touching the
 * views.
 */
package com.mitebex.mobile1.material.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mitebex.mobile1.information.R;

import java.util.ArrayList;
import java.util.List;

public class MaterialHomeTab extends LinearLayout implements View.OnClickListener {

    /**
     * May stay null; every callback site checks it before calling, so the widget works without a
     * listener.
     */
    private OnTabClickListener tabClickListener;


    /**
     * In the switch logic, index 0 maps to footballTab, 1 to basketballTab and 2 to focusTab.
     */
    TextView footballTab, basketballTab, focusTab;

    /**
     * 当前选中的item
     */
    private int currentItem = -1;
    private List<View> tabViews = new ArrayList<>();


    /**
     * The tab at the given index gets white text and the q_rt background, and the other two get
     * grey text and q_rm. An index outside 0 to 2 matches no case and leaves every tab unchanged.
     */
    private void updateTabColors(int tab) {
        switch (tab) {
            case 0:
                footballTab.setTextColor(Color.parseColor("#FFFFFF"));
                basketballTab.setTextColor(Color.parseColor("#505B71"));
                focusTab.setTextColor(Color.parseColor("#505B71"));
                footballTab.setBackgroundResource(R.drawable.q_rt);
                basketballTab.setBackgroundResource(R.drawable.q_rm);
                focusTab.setBackgroundResource(R.drawable.q_rm);
                break;
            case 1:
                footballTab.setTextColor(Color.parseColor("#505B71"));
                basketballTab.setTextColor(Color.parseColor("#FFFFFF"));
                focusTab.setTextColor(Color.parseColor("#505B71"));
                footballTab.setBackgroundResource(R.drawable.q_rm);
                basketballTab.setBackgroundResource(R.drawable.q_rt);
                focusTab.setBackgroundResource(R.drawable.q_rm);

                break;
            case 2:
                footballTab.setTextColor(Color.parseColor("#505B71"));
                basketballTab.setTextColor(Color.parseColor("#505B71"));
                focusTab.setTextColor(Color.parseColor("#FFFFFF"));
                footballTab.setBackgroundResource(R.drawable.q_rm);
                basketballTab.setBackgroundResource(R.drawable.q_rm);
                focusTab.setBackgroundResource(R.drawable.q_rt);

        }


    }

    public MaterialHomeTab(Context context) {
        super(context);
        initView(context);
    }


    public MaterialHomeTab(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MaterialHomeTab(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates with attachToRoot set to true, so the three tabs become children of this layout.
     * The fields must be set here before any selectTab or onClick call, because updateTabColors
     * dereferences them.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.q_r5, this, true);
        footballTab = findViewById(R.id.tv_football);
        basketballTab = findViewById(R.id.tv_basketball);
        focusTab = findViewById(R.id.tv_focus);
        footballTab.setOnClickListener(this);
        basketballTab.setOnClickListener(this);
        focusTab.setOnClickListener(this);


    }

    /**
     * 选择切换 programmatically
     */
    public void selectTab(int index) {
        // Trace: with currentItem at 0, selectTab(2) recolors, selects focusTab and clears the
        // others. It then calls onTabClicked(2), onTabSelectChanged(0, false) and
        // onTabSelectChanged(2, true), and finally sets currentItem to 2. An index outside 0 to 2
        // does nothing.
        switch (index) {
            case 0:
                // For index 0 the colors are applied before the repeat check, so they are
                // reapplied even on a repeat press. Indexes 1 and 2 recolor only when switching.
                this.updateTabColors(0);
                // A repeat press flips only this tab's selected flag and reports it. onTabClicked
                // is not fired, so a second press on football reports (0, false) and a third
                // reports (0, true).
                if (currentItem == 0) {
                    footballTab.setSelected(!footballTab.isSelected());
                    if (tabClickListener != null) {
                        tabClickListener.onTabSelectChanged(0, footballTab.isSelected());
                    }
                } else {
                    footballTab.setSelected(true);
                    basketballTab.setSelected(false);
                    focusTab.setSelected(false);
                    if (tabClickListener != null) {
                        tabClickListener.onTabClicked(0);
                        // -1 means nothing was selected before, so there is no previous tab to
                        // report as deselected.
                        if (currentItem != -1) {
                            tabClickListener.onTabSelectChanged(currentItem, false);
                        }
                        tabClickListener.onTabSelectChanged(0, true);
                    }
                }
                // Assigned after the callbacks, so a listener that calls getCurrentItem during
                // them still sees the previous index.
                currentItem = 0;
                break;
            case 1:
                if (currentItem == 1) {
                    basketballTab.setSelected(!basketballTab.isSelected());
                    if (tabClickListener != null) {
                        tabClickListener.onTabSelectChanged(1, basketballTab.isSelected());
                    }
                } else {
                    this.updateTabColors(1);
                    basketballTab.setSelected(true);
                    footballTab.setSelected(false);
                    focusTab.setSelected(false);
                    if (tabClickListener != null) {
                        tabClickListener.onTabClicked(1);
                        if (currentItem != -1) {
                            tabClickListener.onTabSelectChanged(currentItem, false);
                        }
                        tabClickListener.onTabSelectChanged(1, true);
                    }
                }
                currentItem = 1;
                break;
            case 2:
                if (currentItem == 2) {
                    focusTab.setSelected(!focusTab.isSelected());
                    if (tabClickListener != null) {
                        tabClickListener.onTabSelectChanged(2, focusTab.isSelected());
                    }
                } else {
                    updateTabColors(2);
                    focusTab.setSelected(true);
                    basketballTab.setSelected(false);
                    footballTab.setSelected(false);
                    if (tabClickListener != null) {
                        tabClickListener.onTabClicked(2);
                        if (currentItem != -1) {
                            tabClickListener.onTabSelectChanged(currentItem, false);
                        }
                        tabClickListener.onTabSelectChanged(2, true);

                    }
                }
                currentItem = 2;

                break;
        }


    }

    /**
     * 获取当前选择中的item
     */
    public int getCurrentItem() {
        // Returns -1 until a tab has been pressed or setCurrentItem has been called.
        return currentItem;
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. A click from any view other than the three tabs changes nothing.
        int id = view.getId();
        if (R.id.tv_football == id) {
            this.updateTabColors(0);
            if (currentItem == 0) {
                footballTab.setSelected(!footballTab.isSelected());
                if (tabClickListener != null) {
                    tabClickListener.onTabSelectChanged(0, footballTab.isSelected());
                }
            } else {
                footballTab.setSelected(true);
                basketballTab.setSelected(false);
                focusTab.setSelected(false);
                if (tabClickListener != null) {
                    tabClickListener.onTabClicked(0);
                    if (currentItem != -1) {
                        tabClickListener.onTabSelectChanged(currentItem, false);
                    }
                    tabClickListener.onTabSelectChanged(0, true);
                }
            }
            currentItem = 0;
        } else if (R.id.tv_basketball == id) {
            if (currentItem == 1) {
                basketballTab.setSelected(!basketballTab.isSelected());
                if (tabClickListener != null) {
                    tabClickListener.onTabSelectChanged(1, basketballTab.isSelected());
                }
            } else {
                this.updateTabColors(1);
                basketballTab.setSelected(true);
                footballTab.setSelected(false);
                focusTab.setSelected(false);
                if (tabClickListener != null) {
                    tabClickListener.onTabClicked(1);
                    if (currentItem != -1) {
                        tabClickListener.onTabSelectChanged(currentItem, false);
                    }
                    tabClickListener.onTabSelectChanged(1, true);
                }
            }
            currentItem = 1;
        } else if (R.id.tv_focus == id) {
            if (currentItem == 2) {
                focusTab.setSelected(!focusTab.isSelected());
                if (tabClickListener != null) {
                    tabClickListener.onTabSelectChanged(2, focusTab.isSelected());
                }
            } else {
                updateTabColors(2);
                focusTab.setSelected(true);
                basketballTab.setSelected(false);
                footballTab.setSelected(false);
                if (tabClickListener != null) {
                    tabClickListener.onTabClicked(2);
                    if (currentItem != -1) {
                        tabClickListener.onTabSelectChanged(currentItem, false);
                    }
                    tabClickListener.onTabSelectChanged(2, true);

                }
            }
            currentItem = 2;
        }


    }

    /**
     * 设置当前选择的item
     */
    public void setCurrentItem(int currentItem) {
        // Stores the index only: no selected flags, colors or callbacks change. The next press is
        // still compared against this value, so setting it to 1 makes a tap on basketball count as
        // a repeat press.
        this.currentItem = currentItem;
    }

    /**
     * Has the same effect as setCurrentItem: only the stored index changes.
     */
    public void setLastChildTrue(int currentItem) {
        this.currentItem = currentItem;
    }


    /**
     * May be null. All branches then skip their callbacks.
     */
    public void setTabClickListener(OnTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    /**
     * 点击切换监听器
     */
    public interface OnTabClickListener {
        /**
         * isSelected is the tab view's selected flag after the change has been applied.
         */
        void onTabSelectChanged(int index, boolean isSelected);

        /**
         * 当切换
         */
        void onTabClicked(int index);

    }


}
