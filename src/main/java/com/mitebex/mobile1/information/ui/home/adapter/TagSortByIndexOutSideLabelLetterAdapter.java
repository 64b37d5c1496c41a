/*
 * Shows one titled group per outer bean, and each group holds its own nested RecyclerView of tags.
 * That inner list uses a wrapping flex layout and is fed by a new inner adapter. Taps on an inner
 * tag root pass through the inner adapter's child click listener to dispatchTagClick. That method
 * looks up the inner bean and hands it to the single OnClickTagListener set on this adapter. The
 * listener is read at click time, so it may be set before or after binding.
 */
package com.mitebex.mobile1.information.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.ui.home.bean.IndexLableLetterBean;
import com.mitebex.mobile1.information.ui.home.bean.OutSideIndexListLableLetterBean;

import java.util.List;

public class TagSortByIndexOutSideLabelLetterAdapter extends BaseQuickAdapter<OutSideIndexListLableLetterBean, BaseViewHolder> {

    /**
     * One listener is shared by every group. While it is null, tag taps are dropped.
     */
    private OnClickTagListener tagClickListener;
    /**
     * Refers only to the inner adapter made by the most recent convert call, so with several
     * groups it is whichever group was bound last.
     */
    private TagSortByIndexInSideLabelLetterAdapter inSideAdapter;

    public TagSortByIndexOutSideLabelLetterAdapter(@Nullable List<OutSideIndexListLableLetterBean> data) {
        super(R.layout.q_rr, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OutSideIndexListLableLetterBean item, int position) {
        if (item == null){
            return;
        }
        // INVISIBLE hides the separator but keeps its space in the row layout, unlike GONE.
        helper.getView(R.id.view_info_tag_line).setVisibility(View.INVISIBLE);
        TextView titleTv = helper.getView(R.id.tv_title_out_side);
        titleTv.setText(item.getTitle());
        final List<IndexLableLetterBean> list = item.getList();
        // With a null list only the title is bound and the inner list is cleared; no inner
        // adapter or click forwarding is set up.
        if (list == null) {
            ((RecyclerView) helper.getView(R.id.rv_inside)).setAdapter(null);
            return;
        }
        //内嵌标签列表使用流式布局
        RecyclerView rvInside = helper.getView(R.id.rv_inside);
        // A new manager and adapter are created on every bind, so a recycled row shows this
        // group's tags rather than the previous group's.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
        rvInside.setLayoutManager(layoutManager);
        inSideAdapter = new TagSortByIndexInSideLabelLetterAdapter(list);
        rvInside.setAdapter(inSideAdapter);
        // The lambda's position1 is the tag's index inside this group's list.
        inSideAdapter.setOnItemChildClickListener((adapter, view, position1) -> dispatchTagClick(adapter, view, position1));
    }

    public TagSortByIndexInSideLabelLetterAdapter getInSideAdapter() {
        return inSideAdapter;
    }

    /**
     * position is the index within the inner list, not the group's position. Only taps on the tag
     * root are forwarded, and a null item fails the instanceof test.
     */
    private void dispatchTagClick(BaseQuickAdapter adapter, View view, int position) {
        int viewId = view.getId();
        if (viewId == R.id.rl_tag_root_view){
            Object object =  adapter.getItem(position);
            if (object instanceof IndexLableLetterBean && tagClickListener != null){
                tagClickListener.onTagClick(view,position, (IndexLableLetterBean) object);
            }
        }
    }

    /**
     * Receives the tapped chip view, its index inside its group and the tag bean.
     */
    public interface OnClickTagListener{
        void onTagClick(View view, int position, IndexLableLetterBean tag);
    }

    public void setOnClickTagListener(OnClickTagListener listener){
        this.tagClickListener = listener;
    }
}
