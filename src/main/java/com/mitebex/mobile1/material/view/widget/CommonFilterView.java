/*
 * Builds a dimmed overlay with two three-column choice grids, one for play type and one for pay
 * type, plus a two-tab sort selector and a confirm button. Tapping a grid item only moves a
 * pending index and the items' selected flags. The confirm button copies the pending indices and
 * the current tab into the committed fields and tells the listener with true, while a tap on the
 * overlay itself reports false without committing. resetSelection hides the view and rolls the
 * grids and tab back to the committed state, and getCurrentSelect turns the committed state into a
 * SelectorFilter. initView must run before initListeners, since the listeners attach to the
 * adapters and button it creates.
 */
package com.mitebex.mobile1.material.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.utils.ScreenUtils;
import com.mitebex.mobile1.common.widget.TabAdapter;
import com.mitebex.mobile1.common.widget.TabSelector;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.material.model.entity.MaterialFilter;
import com.mitebex.mobile1.material.model.entity.SelectorFilter;
import com.mitebex.mobile1.material.view.ui.adapter.MaterialFilterAdapter;
import com.mitebex.mobile1.material.view.ui.adapter.MaterialSimpleAdapter;
import com.mitebex.mobile1.material.widget.GridSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CommonFilterView extends FrameLayout {


    /**
     * Screen width in pixels and the pixel size of one dp, both read in initView and used to work
     * out the grid side margin.
     */
    protected int screenWidth;
    protected float dp1Px;
    private TabSelector<String> tabSelector;
    private RecyclerView playRecyclerView;
    private MaterialFilterAdapter playAdapter;
    private RecyclerView payRecyclerView;
    private MaterialFilterAdapter payAdapter;
    private Button confirmButton;
    private ViewGroup contentView;
    /**
     * Receives dismiss events; while it is null, taps on the overlay do nothing and the confirm
     * button does not commit.
     */
    protected OnDismissListener listener;

    /**
     * Chooses the basketball labels in getPlayFilters; after construction it changes only through
     * setBasket.
     */
    private boolean basket = false;

    public CommonFilterView(@NonNull Context context) {
        super(context);
        // initView has to come first because initListeners dereferences confirmButton and both
        // adapters, which initView assigns.
        initView(context);
        initListeners();
    }

    public CommonFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initListeners();
    }

    public CommonFilterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initListeners();
    }

    /**
     * Reads the committed indices, not the pending ones, so an unconfirmed pick is ignored. Each
     * index is looked up in its adapter and that item's leagueId is used, with a null item giving
     * an empty string. Sort order is sent one-based, so tab 0 gives orderBy 1 and tab 1 gives 2.
     */
    public SelectorFilter getCurrentSelect() {
        SelectorFilter filter = new SelectorFilter();
        MaterialFilter item = playAdapter.getItem(selectedPlayIndex);
        filter.setPlayType(item != null ? item.getLeagueId() : "");
        MaterialFilter item1 = payAdapter.getItem(selectedPayIndex);
        filter.setPayType(item1 != null ? item1.getLeagueId() : "");
        filter.setOrderBy(orderIndex + 1);
        return filter;
    }

    public interface OnDismissListener {
        void onDismiss(boolean isConfirm);
    }

    protected void initListeners() {
        // A tap that reaches the overlay itself dismisses without committing, so pending picks
        // remain until resetSelection restores them.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDismiss(false);
                }
            }
        });
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorManager.INSTANCE.vibrate();
                // Committing happens only inside this check, so without a listener the button
                // vibrates but keeps the old committed state.
                if (listener != null) {
                    selectedPlayIndex = pendingPlayIndex;
                    selectedPayIndex = pendingPayIndex;
                    orderIndex = tabSelector.getCurrentSelected();
                    listener.onDismiss(true);
                }
            }
        });
        playAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    VibratorManager.INSTANCE.vibrate();
                    List<MaterialFilter> data = playAdapter.getData();
                    MaterialFilter item = data.get(position);
                    // Tapping the item that is already pending does nothing, so a grid keeps its
                    // marked item and cannot be cleared by a second tap. Otherwise the old pending
                    // item is unmarked if its index is in range, the tapped item is toggled, and
                    // its position becomes pending. Example: pending 0, tap 2: item 0 is
                    // unselected, item 2 is selected, and pending becomes 2.
                    if (position != pendingPlayIndex) {
                        if (pendingPlayIndex >= 0 && pendingPlayIndex < data.size()) {
                            MaterialFilter filter = data.get(pendingPlayIndex);
                            if (filter != null) {
                                filter.setSelected(false);
                            }
                        }
                        item.setSelected(!item.isSelected());
                        playAdapter.notifyDataSetChanged();
                        pendingPlayIndex = position;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        payAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    VibratorManager.INSTANCE.vibrate();
                    List<MaterialFilter> data = payAdapter.getData();
                    MaterialFilter item = data.get(position);
                    // Same rule as the play grid, applied to the pay grid and pendingPayIndex.
                    if (position != pendingPayIndex) {
                        if (pendingPayIndex >= 0 && pendingPayIndex < data.size()) {
                            MaterialFilter filter = data.get(pendingPayIndex);
                            if (filter != null) {
                                filter.setSelected(false);
                            }
                        }
                        item.setSelected(!item.isSelected());
                        payAdapter.notifyDataSetChanged();
                        pendingPayIndex = position;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Hides the overlay. For each grid whose pending index differs from the committed one, it
     * resets pending to committed and rewrites every item's selected flag so that only the
     * committed index is marked, then refreshes the whole grid. Grids with no unconfirmed change
     * are left untouched, and the sort tab is always put back to orderIndex.
     */
    public void resetSelection() {
        setVisibility(GONE);
        if (playAdapter != null && selectedPlayIndex != pendingPlayIndex) {
            pendingPlayIndex = selectedPlayIndex;
            List<MaterialFilter> data = playAdapter.getData();
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    MaterialFilter filter = data.get(i);
                    if (filter != null) {
                        filter.setSelected(selectedPlayIndex == i);
                    }
                }
                playAdapter.notifyDataSetChanged();
            }
        }
        if (payAdapter != null && selectedPayIndex != pendingPayIndex) {
            pendingPayIndex = selectedPayIndex;
            List<MaterialFilter> data = payAdapter.getData();
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    MaterialFilter filter = data.get(i);
                    if (filter != null) {
                        filter.setSelected(selectedPayIndex == i);
                    }
                }
                payAdapter.notifyDataSetChanged();
            }
        }
        if (tabSelector != null) {
            tabSelector.setSelectItemNoAction(orderIndex);
        }

    }

    protected void initView(Context context) {
        // A semi-transparent black fill behind the content dims whatever lies under the overlay.
        setBackgroundColor(Color.parseColor("#66000000"));
        screenWidth = ScreenUtils.getScreenWidth(context);
        dp1Px = getResources().getDimension(R.dimen.dp_1);
        // The layout is inflated with attachToRoot false and then added, so its XML layout params
        // apply under this FrameLayout, and the findViewById calls below search a tree that now
        // includes it.
        contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.q_ip, this, false);
        addView(contentView);
        tabSelector = findViewById(R.id.layout_selector);
        playRecyclerView = findViewById(R.id.play_recycleView);
        confirmButton = findViewById(R.id.bt_kt);
        payRecyclerView = findViewById(R.id.pay_recycleView);

        TextView tvPlay = findViewById(R.id.tv_play);
        tvPlay.setText(StringChartEncrypt.play);

        // The columns get a 12 dp gap, and the side margin splits whatever width is left after 264
        // + 16 + 55 dp of fixed content. Example: a 1080 px screen with 1 dp = 3 px has a fixed
        // width of 1005 px, so the side margin is (1080 - 1005) / 2 = 37 after truncation.
        int spacing = (int) (12 * dp1Px); // 列间距
        // 屏幕宽度减去固定内容宽度后，左右两侧平分
        int sideMargin = (int) ((screenWidth - (264 * dp1Px + 16 * dp1Px + dp1Px * 55)) / 2);


        playRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        playAdapter = new MaterialFilterAdapter(R.layout.q_ds);
        playRecyclerView.setAdapter(playAdapter);
        playRecyclerView.addItemDecoration(new GridSpaceItemDecoration(3, spacing, sideMargin));
        // The play list starts with the non-basket labels because basket is still false here; the
        // pending and committed indices are 0, which matches the first item that getPlayFilters
        // marks selected.
        playAdapter.setNewData(getPlayFilters(false, basket));


        payRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        payAdapter = new MaterialFilterAdapter(R.layout.q_ds);
        payRecyclerView.setAdapter(payAdapter);
        payRecyclerView.addItemDecoration(new GridSpaceItemDecoration(3, spacing, sideMargin));
        payAdapter.setNewData(getPayData());

        TabAdapter<String> sortTabAdapter = new MaterialSimpleAdapter();
        List<String> sortTitles = new ArrayList<>();
        // These two titles are tabs 0 and 1, and the selected tab's index becomes orderIndex on
        // confirm.
        sortTitles.add("按" + StringChartEncrypt.sl);
        sortTitles.add(AppUtils.getString(R.string.o_x));
        sortTabAdapter.setData(sortTitles);
        tabSelector.setAdapter(sortTabAdapter);
        tabSelector.setSelectItem(0);
    }


    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Replaces the play list with a fresh one whose committed entry is selected. The committed
     * play index keeps its value and an unconfirmed play pick is dropped.
     */
    public void setBasket(boolean basket) {
        this.basket = basket;
        List<MaterialFilter> data = getPlayFilters(false, basket);
        pendingPlayIndex = selectedPlayIndex;
        for (int i = 0; i < data.size(); i++) {
            // The fresh list comes with item 0 marked, so this loop rewrites every flag. With
            // selectedPlayIndex 3, item 0 is cleared and item 3 is marked. Matching by position
            // works because every call returns the same six entries in the same order.
            data.get(i).setSelected(i == selectedPlayIndex);
        }
        playAdapter.setNewData(data);
    }

    /**
     * Builds five pay choices with ids "", "0", "1", "2", "3". The first is marked selected and
     * last-selected, so the grid opens on it, matching a committed index of 0.
     */
    private static List<MaterialFilter> getPayData() {
        List<MaterialFilter> data = new ArrayList<>();
        MaterialFilter item1 = new MaterialFilter(AppUtils.getString(R.string.o_o));
        item1.setSelected(true);
        item1.setLastSelected(true);
        item1.setLeagueId("");
        MaterialFilter item2 = new MaterialFilter(AppUtils.getString(R.string.o_y));
        item2.setLeagueId("0");
        MaterialFilter item3 = new MaterialFilter(AppUtils.getString(R.string.v_y));
        item3.setLeagueId("1");
        MaterialFilter item4 = new MaterialFilter(AppUtils.getString(R.string.o_h));
        item4.setLeagueId("2");
        MaterialFilter item5 = new MaterialFilter(AppUtils.getString(R.string.o_g));
        item5.setLeagueId("3");

        data.add(item1);
        data.add(item2);
        data.add(item3);
        data.add(item4);
        data.add(item5);
        return data;
    }

    /**
     * Builds six new play entries on every call. isLottery changes only the first label and
     * isBasketData only the fourth and fifth. The ids stay "", "5", "2", "1", "3", "4" in that
     * order, so the list position that the indices track differs from the id that getCurrentSelect
     * reports; for example, position 3 reports "1".
     */
    public static List<MaterialFilter> getPlayFilters(boolean isLottery, boolean isBasketData) {
        List<MaterialFilter> data = new ArrayList<>();
        MaterialFilter item1 = new MaterialFilter(isLottery ? StringChartEncrypt.info_all_play_type : AppUtils.getString(R.string.o_o));
        item1.setSelected(true);
        item1.setLastSelected(true);
        item1.setLeagueId("");
        MaterialFilter item2 = new MaterialFilter(StringChartEncrypt.getJCai());
        item2.setLeagueId("5");
        MaterialFilter item3 = new MaterialFilter(StringChartEncrypt.o_z);
        item3.setLeagueId("2");
        MaterialFilter item4 = new MaterialFilter(isBasketData ? StringChartEncrypt.rang_f : StringChartEncrypt.rang_q);
        item4.setLeagueId("1");
        MaterialFilter item5 = new MaterialFilter(isBasketData ? "总分" : StringChartEncrypt.da_x);
        item5.setLeagueId("3");
        MaterialFilter item6 = new MaterialFilter(StringChartEncrypt.chuan_2_1);
        item6.setLeagueId("4");
        data.add(item1);
        data.add(item2);
        data.add(item3);
        data.add(item4);
        data.add(item5);
        data.add(item6);
        return data;
    }

    public void setListener(OnDismissListener listener) {
        this.listener = listener;
    }

    // 记录用户最新选择（未提交时的选择）
    private int pendingPlayIndex;  // 玩法
    private int pendingPayIndex;   // 付费类型

    // 记录用户最后一次确认的选择
    private int selectedPlayIndex = 0;  // 玩法
    private int selectedPayIndex = 0;  // 付费类型
    /**
     * Kept zero-based like the tab index; getCurrentSelect adds one when building the filter.
     */
    private int orderIndex = 0;   // 排序


}
