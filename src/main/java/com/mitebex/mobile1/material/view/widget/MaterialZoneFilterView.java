/*
 * A FrameLayout that inflates a filter panel holding a three-column grid of MaterialFilter items,
 * filled from CommonFilterView.getPlayFilters(true, false). Every constructor runs initViews and
 * then bindItemClick, and that order is required because the click binding uses the adapter that
 * initViews creates. Tapping an item other than the current one clears the old item's flag, flips
 * the tapped one, and stores its index and leagueId. It then tells the OnDismissListener with
 * true. getCurrentSelect turns the stored leagueId into an int.
 */
package com.mitebex.mobile1.material.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.utils.ScreenUtils;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.material.model.entity.MaterialFilter;
import com.mitebex.mobile1.material.view.ui.adapter.MaterialFilterAdapter;
import com.mitebex.mobile1.material.widget.GridSpaceItemDecoration;

import java.util.List;

public class MaterialZoneFilterView extends FrameLayout {

    protected ViewGroup contentView;
    protected int screenWidth;
    protected float density;
    protected RecyclerView recyclerView;
    protected MaterialFilterAdapter adapter;
    /**
     * Starts at 0, so a tap on position 0 before any other tap returns early and never notifies
     * the listener.
     */
    protected int selectedIndex = 0;

    protected OnDismissListener dismissListener;
    /**
     * Stays null until a tap changes the selection; getCurrentSelect parses whatever is stored
     * here.
     */
    protected String leagueId;

    public MaterialZoneFilterView(@NonNull Context context) {
        super(context);
        initViews(context);
        bindItemClick();
    }

    /**
     * Needs the adapter built by initViews, so it must run after it.
     */
    protected void bindItemClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any exception here, such as a position beyond the data list, is printed and the
                // tap is otherwise ignored.
                try {
                    List<MaterialFilter> dataList = MaterialZoneFilterView.this.adapter.getData();
                    MaterialFilter filter = dataList.get(position);
                    int lastSelected = selectedIndex;

                    // A repeat tap on the selected item does nothing, so the listener fires only
                    // on a real change.
                    if (position == lastSelected) {
                        return;
                    }
                    // The old index is bounds-checked, so an index outside the current data list
                    // is skipped rather than cleared.
                    if (lastSelected >= 0 && lastSelected < dataList.size()) {
                        MaterialFilter item = dataList.get(selectedIndex);
                        if (item != null) {
                            item.setSelected(false);
                        }
                    }
                    // Flips the flag rather than setting it to true.
                    filter.setSelected(!filter.isSelected());
                    // A full refresh redraws both the cleared row and the newly flagged row.
                    MaterialZoneFilterView.this.adapter.notifyDataSetChanged();
                    selectedIndex = position;
                    leagueId = filter.getLeagueId();

                    // Every call from this click path passes true.
                    if (dismissListener != null) {
                        dismissListener.onDismiss(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public MaterialZoneFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        bindItemClick();
    }

    public MaterialZoneFilterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        bindItemClick();
    }

    protected void initViews(Context context) {
        this.screenWidth = ScreenUtils.getScreenWidth(context);
        float dp1 = getResources().getDimension(R.dimen.dp_1);
        this.density = dp1;

        // Inflated without attaching so that the explicit addView below is the single point where
        // it joins this layout.
        ViewGroup inflate = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.view_material_zone_filter, this, false);
        contentView = inflate;
        addView(inflate);

        // Searches this view's own hierarchy, which only holds the list after the addView above.
        recyclerView = findViewById(R.id.rv_sub_tab);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MaterialFilterAdapter(R.layout.item_material_filter);
        recyclerView.setAdapter(adapter);

        // Centres a 360 dp block (336 dp of content plus 24 dp) by splitting what is left of the
        // screen width. For example, with dp1 = 3 px and a 1200 px screen, (1200 - 1080) / 2 = 60
        // px per side. A screen narrower than 360 dp gives a negative value.
        int padding = (int) ((screenWidth - (336 * dp1 + dp1 * 24)) / 2);
        // Three columns with a 20 dp gap, plus the side padding computed above.
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(3, (int) (20 * dp1), padding));

        List<MaterialFilter> zone = CommonFilterView.getPlayFilters(true, false);
        adapter.setNewData(zone);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public int getCurrentSelect() {
        return StringParser.toInt(leagueId);
    }

    public void setListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public interface OnDismissListener {
        void onDismiss(boolean isSelectChange);
    }
}
