/*
 * Base for a horizontal RecyclerView row: subclasses give the item, header and footer layouts and
 * a bindItem, and the constructor wires them to an inner BaseQuickAdapter whose convert calls back
 * into bindItem. The constructor either reuses the adapter already attached to the RecyclerView,
 * swapping only its data, or builds the layout manager, adapter, header and footer from scratch.
 * Context, adapter and listener are shared with subclasses through protected fields.
 */
package com.mitebex.mobile1.main.ui.adapter.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.base.ScreenUtils;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.util.List;

public abstract class HorizentalRecycleViewGroupHelper<T> {
    protected RecyclerView recyclerView;
    protected Context context;
    protected HorizentalRecycleViewGroupHelper<T>.AnchorGroupAdapter adapter;
    protected OnAnchorItemClickListener<T> listener;
    /**
     * Number of items meant to fit across the screen width; used only by the default bindItem.
     */
    private final int itemCountToScreen = 5;

    public abstract int getItemLayoutId();

    public abstract int getHeaderLayoutId();

    public abstract int getFooterLayoutId();

    public abstract void onHeaderCreated(View headerView);

    public abstract void onFooterCreated(View footerView);

    public HorizentalRecycleViewGroupHelper(RecyclerView recyclerView, List<T> datas, OnAnchorItemClickListener<T> l) {
        this.recyclerView = recyclerView;
        this.context = recyclerView.getContext();
        this.listener = l;
        // An existing adapter is taken to be an AnchorGroupAdapter; being an inner class, it keeps
        // binding through the helper instance that created it, so that helper's bindItem and
        // listener stay in use.
        if (recyclerView.getAdapter() != null) {
            this.adapter = (AnchorGroupAdapter) recyclerView.getAdapter();
            adapter.setNewData(datas);
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            adapter = new AnchorGroupAdapter(getItemLayoutId(), datas);
            // A layout id of 0 skips inflation; the hook runs before the view is added so
            // subclasses can attach listeners first.
            if (getHeaderLayoutId() != 0) {
                View headerView = LayoutInflater.from(context).inflate(getHeaderLayoutId(), recyclerView, false);
                onHeaderCreated(headerView);
                if (headerView != null) {
                    adapter.addHeaderView(headerView);
                }
            }
            if (getFooterLayoutId() != 0) {
                // Clears any footers, then adds the new one at the end (index -1) with horizontal
                // orientation.
                adapter.removeAllFooterView();
                View footerView = LayoutInflater.from(context).inflate(getFooterLayoutId(), recyclerView, false);
                onFooterCreated(footerView);
                if (footerView != null) {
                    adapter.addFooterView(footerView, -1, LinearLayout.HORIZONTAL);
                }
            }
            recyclerView.setAdapter(adapter);
        }
    }


    public void  bindItem(BaseViewHolder helper, T data, int position) {
        // Side margins so that the item content sits centred in a fifth of the usable width
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int horizentalPadding = DisplayUtil.dipToPx(24.0F);
        // E.g. a 1080 px screen at 3x density: 24 dp is 72 px, so (1080 - 72) / 5 = 201.6; minus
        // 54 dp (162 px) leaves 39.6, giving 19 px per side. Both subclasses shown override
        // bindItem without calling this.
        float itemContentWidth = (screenWidth - horizentalPadding) * 1.0f / itemCountToScreen;
        float margin = itemContentWidth - SmartUtil.dp2px(54.0F);
        int itemMargin = (int) (margin / 2);

        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        layoutParams.rightMargin = itemMargin;
        layoutParams.leftMargin = itemMargin;
        helper.itemView.setLayoutParams(layoutParams);

    }

    public class AnchorGroupAdapter extends BaseQuickAdapter<T, BaseViewHolder> {


        public AnchorGroupAdapter(int layoutResId, @Nullable List<T> datas) {
            super(layoutResId, datas);
        }

        @Override
        protected void convert(BaseViewHolder helper, T data, int position) {
            HorizentalRecycleViewGroupHelper.this.bindItem(helper, data, position);
        }

    }
}
