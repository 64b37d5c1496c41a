/*
 * Full-size overlay that shows a grid of MaterialFilter items and reports through
 * OnDismissListener. A click on the overlay view itself reports no change, while tapping a
 * different item moves the single selection and reports a change. Each constructor runs initView
 * before initListeners, because the item listener attaches to the adapter created in initView.
 * Subclasses shape the grid through getColumnCount and getDefaultData. Both run from initView
 * inside the superclass constructor, before the subclass's own fields are initialised, so
 * overrides must not rely on those fields.
 */
package com.mitebex.mobile1.material.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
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
import com.mitebex.mobile1.common.utils.ScreenUtils;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.material.model.entity.MaterialFilter;
import com.mitebex.mobile1.material.view.ui.adapter.MaterialFilterAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseFilterView extends FrameLayout {
    /**
     * Pixel size of one dp, read from the dp_1 dimension and multiplied into every spacing below.
     */
    protected float dpUnit;
    protected OnDismissListener dismissListener;
    protected RecyclerView subTabRecyclerView;
    protected ViewGroup contentView;
    protected int screenWidth;
    protected MaterialFilterAdapter filterAdapter;
    /**
     * Index of the item treated as selected. It starts at 0 whatever the data holds, so tapping
     * item 0 before any other item does nothing.
     */
    protected int selectedIndex = 0;

    public BaseFilterView(@NonNull Context context) {
        super(context);
        initView(context);
        initListeners();
    }

    protected void initListeners() {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissListener != null) {
                    dismissListener.onDismiss(false);
                }
            }
        });

        // Vibrates, then, if a different item was tapped, clears the previous selection, toggles
        // the tapped item, redraws, stores the new index and notifies. Any exception, such as an
        // out-of-range position, is printed and the click is dropped.
        filterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    VibratorManager.INSTANCE.vibrate();
                    List<MaterialFilter> data = filterAdapter.getData();
                    MaterialFilter selectFilter = data.get(position);
                    if (position != selectedIndex) {
                        // The range check keeps a stale selectedIndex from reading past the end of
                        // a shorter list.
                        if (selectedIndex >= 0 && selectedIndex < data.size()) {
                            MaterialFilter lastFilter = data.get(selectedIndex);
                            if (lastFilter != null) {
                                lastFilter.setSelected(false);
                            }
                        }
                        selectFilter.setSelected(!selectFilter.isSelected());
                        filterAdapter.notifyDataSetChanged();
                        selectedIndex = position;
                        // A new selection is reported through the same onDismiss(true) call a host
                        // uses to detect a change.
                        notifySelectionChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public void hide() {
        setVisibility(GONE);
    }

    protected void initView(Context context) {
        setBackgroundColor(Color.parseColor("#66000000"));
        screenWidth = ScreenUtils.getScreenWidth(context);
        dpUnit = getResources().getDimension(R.dimen.dp_1);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The parent is passed only so the layout params can be built; the view is then added
        // explicitly, and the findViewById below needs it attached first.
        contentView = (ViewGroup) layoutInflater.inflate(R.layout.q_ij, this, false);
        addView(contentView);

        subTabRecyclerView = (RecyclerView) findViewById(R.id.rv_sub_tab);
        // Every use of the column count calls the overridable getter, so one override keeps the
        // layout manager, the spacing formula and the decoration in step.
        subTabRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), getColumnCount()));
        filterAdapter = new MaterialFilterAdapter(R.layout.q_d0);
        subTabRecyclerView.setAdapter(filterAdapter);
        int vspacing = (int) (dpUnit * 12);
        // Horizontal gap shared between columns: the width left after 70dp per item and 32dp extra
        int spacing = (int) ((screenWidth - (70 * getColumnCount() * dpUnit + dpUnit * 32)) / (getColumnCount() - 1));
        // Example: a 1080px screen with a 3px dp and 4 columns leaves 1080 - (840 + 96) = 144px,
        // which gives 48px per gap. The formula divides by the column count minus one, so it needs
        // at least two columns.
        subTabRecyclerView.addItemDecoration(new GridSpaceItemDecoration(getColumnCount(), vspacing, spacing));
        filterAdapter.setNewData(getDefaultData());
    }

    protected int getColumnCount() {
        return 4;
    }

    /**
     * Overridable hook; by default it only forwards the change as onDismiss(true).
     */
    protected void notifySelectionChanged() {
        if (dismissListener != null) {
            dismissListener.onDismiss(true);
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Returns the league id of the first selected item in adapter order, or an empty string when
     * there is no adapter, no data or no selected item.
     */
    public String getCurrentSelect() {
        if (filterAdapter != null) {
            List<MaterialFilter> data = filterAdapter.getData();
            if (data != null) {
                for (MaterialFilter filter : data) {
                    if (filter != null) {
                        if (filter.isSelected()) {
                            return filter.getLeagueId();
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Empty by default, so the base view shows an empty grid unless a subclass supplies items.
     */
    protected List<MaterialFilter> getDefaultData() {
        return new ArrayList<>();
    }

    public void setListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface OnDismissListener {
        void onDismiss(boolean hasChange);
    }

    /**
     * Splits the horizontal spacing so each gap between neighbouring columns equals spacing and
     * the outer edges get none. It also adds the vertical spacing above every row except the
     * first.
     */
    public static class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int verticalSpacing;
        private int spacing;

        public GridSpaceItemDecoration(int spanCount, int vspacing, int spacing) {
            this.spanCount = spanCount;
            this.verticalSpacing = vspacing;
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int column = position % spanCount;
            // With spacing 48 and 4 columns, the left/right offsets are 0/36, 12/24, 24/12 and
            // 36/0. Each inner gap is then 48 (for example 36 + 12), and both outer sides are 0.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Positions below spanCount form the first row, so they get no top offset.
            if (position >= spanCount) {
                outRect.top = verticalSpacing;
            }
        }
    }

    public BaseFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initListeners();
    }

    public BaseFilterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initListeners();
    }

}
