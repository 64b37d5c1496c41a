/*
 * Shows one titled group per outer bean, each with a nested RecyclerView of tags laid out by a
 * wrapping flex manager. Each group's tags are copied into a new list that feeds a new inner
 * adapter. Taps on a tag root go through the inner adapter to dispatchTagClick, which passes the
 * inner bean to the single OnClickTagListener. A hidden "more" view in each group is still
 * registered as a child click target of this outer adapter.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 标签列表
 */

public class TagSortOutSideLabelGroupAdapter extends BaseQuickAdapter<OutSideIndexListLableLetterBean, BaseViewHolder> {

    /**
     * Shared by all groups and read at click time. While it is null, taps are ignored.
     */
    private OnClickTagListener tagClickListener;
    /**
     * Overwritten on each convert call, so it refers to the inner adapter of the group bound most
     * recently.
     */
    private TagSortInSideGroupAdapter inSideAdapter;

    public TagSortOutSideLabelGroupAdapter(@Nullable List<OutSideIndexListLableLetterBean> data) {
        super(R.layout.q_rr, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OutSideIndexListLableLetterBean item, int position) {
        if (item == null){
            return;
        }
        TextView titleTv = helper.getView(R.id.tv_title_out_side);
        // The view is made INVISIBLE, which keeps its space in the layout, yet it is registered as
        // a child click target of this outer adapter.
        helper.getView(R.id.tv_to_tag_more).setVisibility(View.INVISIBLE);
        helper.addOnClickListener(R.id.tv_to_tag_more);
        titleTv.setText(item.getTitle());
        // The inner adapter gets its own copy, so changes made to that list leave the bean's list
        // unchanged.
        final List<IndexLableLetterBean> list = new ArrayList<>();
        list.addAll(item.getList());
        //内嵌标签列表使用流式布局
        RecyclerView rvInside = helper.getView(R.id.rv_inside);

        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
        rvInside.setLayoutManager(layoutManager);
        // A new adapter and layout manager are created per bind, so a recycled row never keeps the
        // previous group's tags.
        inSideAdapter = new TagSortInSideGroupAdapter(list);
        rvInside.setAdapter(inSideAdapter);
        inSideAdapter.setOnItemChildClickListener((adapter, view, position1) -> dispatchTagClick(adapter, view, position1));
    }

    public TagSortInSideGroupAdapter getInSideAdapter() {
        return inSideAdapter;
    }

    /**
     * Only taps whose view id is the tag root are forwarded. The position is within the inner
     * list, and a non-bean or null item is dropped.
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
     * Receives the tapped chip, its index within its group and the bean.
     */
    public interface OnClickTagListener{
        void onTagClick(View view, int position, IndexLableLetterBean tag);
    }

    public void setOnClickTagListener(OnClickTagListener listener){
        this.tagClickListener = listener;
    }
}
