/*
 * Shows a list of CusDataBean entries, starting empty, with each row showing a name, a district, a
 * remove icon and drag support. Clicks on the remove icon are reported through the base adapter's
 * child-click listener. A long press is handed to the OnDragAdapterListener, and onItemMove
 * reorders the data as rows are dragged.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.api.entity.CusDataBean;
import com.mitebex.mobile1.baselib.widget.drag.OnDragAdapterListener;
import com.mitebex.mobile1.baselib.widget.drag.OnItemMoveListener;
import com.mitebex.mobile1.score.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 我的公司
 */

public class MyCompanyAdapter extends BaseQuickAdapter<CusDataBean, BaseViewHolder>  implements OnItemMoveListener {

    private OnDragAdapterListener dragAdapterListener;


    public MyCompanyAdapter() {
        super(R.layout.q_gs, new ArrayList<>());
    }

    @Override
    protected void convert(final BaseViewHolder holder, CusDataBean item,final int position) {
       //给予正常View的数据实体
        holder.setText(R.id.tv_book,item.getCnName());
        holder.setText(R.id.tv_nation,item.getDistrict());

        //点击事件
        holder.setVisible(R.id.iv_remove,!item.isBan());
        holder.addOnClickListener(R.id.iv_remove);
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (dragAdapterListener!=null){
                    // The position passed on is the one captured when this row was last bound.
                    dragAdapterListener.onLongPress(holder,position);
                }
                return true;
            }
        });
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Moving removes and then reinserts, so moving [A,B,C] from 0 to 2 gives [B,C,A]. An
        // out-of-range position throws inside the try and is only printed.
        try {
            List<CusDataBean> list = getData();
            //交换集合对应item的实体对象
            CusDataBean info = list.get(fromPosition);
            list.remove(fromPosition);
            list.add(toPosition, info);
            notifyItemMoved(fromPosition, toPosition);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void setDragAdapterListener(OnDragAdapterListener dragAdapterListener) {
        this.dragAdapterListener = dragAdapterListener;
    }
}
