/*
 * Binds a vertical list of anchor record groups, one row per date, where each row shows the date
 * and a horizontal nested RecyclerView of that date's records. convert adjusts spacing by
 * position, then bindRecordList reuses or creates the nested layout manager and
 * AnchorRecordSubAdapter on the recycled row and swaps in the group's list. Taps on nested items
 * are forwarded to this adapter's child-click listener, so callers register one listener here
 * rather than on every nested adapter.
 */
package com.mitebex.mobile1.information.ui.personal.adapter.anchor;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.anchor.AnchorRecordGroup;
import com.mitebex.mobile1.information.R;

import java.util.ArrayList;
import java.util.List;

public class AnchorRecordNewAdapter extends BaseQuickAdapter<AnchorRecordGroup, BaseViewHolder> {

    private Context context;
    private int firstItemTopMargin;
    private int lastItemBottomPadding;

    public AnchorRecordNewAdapter(Context context, List<AnchorRecordGroup> data) {
        super(R.layout.q_xy, data);

        this.context = context;
        // Both dimensions are resolved once into pixels; the float from getDimension is truncated
        // by the cast.
        firstItemTopMargin = (int) context.getResources().getDimension(R.dimen.dp_20);
        lastItemBottomPadding = (int) context.getResources().getDimension(R.dimen.dp_8);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorRecordGroup item, int position) {
        // 设置线条的 Margin（第一个有顶部边距）
        View lineView = helper.getView(R.id.iv_line);
        if (lineView != null) {
            // The cast requires the line view's parent to be a FrameLayout. Both branches write
            // the margin because rows are recycled: without resetting it to 0, a view first bound
            // at position 0 would keep its top gap when reused further down.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) lineView.getLayoutParams();
            if (position == 0) {
                params.topMargin = firstItemTopMargin;
            } else {
                params.topMargin = 0;
            }
            lineView.setLayoutParams(params);
        }

        // 设置最后一项的 Padding（底部留白）
        if (getItemCount() > 0 && position == getItemCount() - 1) {
            helper.itemView.setPadding(
                    helper.itemView.getPaddingLeft(),
                    helper.itemView.getPaddingTop(),
                    helper.itemView.getPaddingRight(),
                    lastItemBottomPadding
            );
        } else {
            helper.itemView.setPadding(
                    helper.itemView.getPaddingLeft(),
                    helper.itemView.getPaddingTop(),
                    helper.itemView.getPaddingRight(),
                    0
            );
        }

        // 设置日期显示和记录列表
        bindRecordList(helper, item, position);

    }

    private void bindRecordList(BaseViewHolder helper, AnchorRecordGroup item, int position) {
        if (item == null) return;
        helper.setText(R.id.tv_date, item.getDate());
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // The layout manager, nested adapter and click listener are created only the first time a
        // row view is bound; later binds of the recycled view reuse them.
        if (recyclerView.getLayoutManager() == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
        }

        AnchorRecordSubAdapter adapter;

        if (recyclerView.getAdapter() == null) {
            adapter = new AnchorRecordSubAdapter(context, new ArrayList<>());
            recyclerView.setAdapter(adapter);
        } else {
            adapter = (AnchorRecordSubAdapter) recyclerView.getAdapter();
        }

        // 设置点击事件：子列表的点击转发给外层的子项点击监听
        if (adapter.getOnItemClickListener() == null) {
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position1) {
                    // The listener is looked up at click time, so one set on this adapter after
                    // binding still receives the click. The adapter passed on is the nested one,
                    // and position1 is the index within that group's list, not the outer row.
                    if(getOnItemChildClickListener() != null){
                        getOnItemChildClickListener().onItemChildClick(adapter, view, position1);
                    }
                }
            });
        }

        // Replaces the nested data with this group's records so a reused row never shows the
        // previous group's items.
        adapter.setNewData(item.getList());
        adapter.notifyDataSetChanged();
    }
}
