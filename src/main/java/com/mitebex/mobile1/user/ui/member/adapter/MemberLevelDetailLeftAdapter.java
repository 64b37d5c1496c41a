/*
 * Binds a two-type list of level-detail row labels: type 1 rows use a title layout and show a
 * heading, and type 2 rows use a content layout and show an item name. Each bind sets the row
 * height to 42.5dp and its divider to 0.5dp, converted to pixels through DpUtil.
 */
package com.mitebex.mobile1.user.ui.member.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.ui.member.bean.MemberLevelDetailBean;
import com.mitebex.mobile1.utils.DpUtil;

import java.util.List;

public class MemberLevelDetailLeftAdapter extends BaseMultiItemQuickAdapter<MemberLevelDetailBean, BaseViewHolder> {
    public MemberLevelDetailLeftAdapter(List<MemberLevelDetailBean> lstData) {
        super(lstData);
        // The values 1 and 2 must match what getItemType() returns for the beans; convert binds
        // only these two types.
        addItemType(1, R.layout.q_7d);
        addItemType(2, R.layout.q_75);
    }

    @Override
    protected void convert(BaseViewHolder holder, MemberLevelDetailBean item, int position) {
        if (item == null) {
            return;
        }
        // Any exception from view lookup or layout changes is printed, so one bad row does not
        // stop the list from binding.
        try {
            //标题项
            if (item.getItemType() == 1) {
                View layoutContainer = (RelativeLayout) holder.getView(R.id.layout_container_title);
                holder.getView(R.id.device_title_line).getLayoutParams().height = DpUtil.dp2px(0.5f);
                ViewGroup.LayoutParams layoutParams = layoutContainer.getLayoutParams();
                // Both row types get the same 42.5dp container height, so title and content rows
                // have equal heights.
                layoutParams.height = DpUtil.dp2px(42.5f);
                layoutContainer.setLayoutParams(layoutParams);
                //标题
                holder.setText(R.id.tv_title, item.getName());
            } else if (item.getItemType() == 2) {
                //内容项
                View layoutContainer = (RelativeLayout) holder.getView(R.id.layout_container_neirong);
                ViewGroup.LayoutParams layoutParams = layoutContainer.getLayoutParams();
                layoutParams.height = DpUtil.dp2px(42.5f);
                layoutContainer.setLayoutParams(layoutParams);
                holder.getView(R.id.device_line_content).getLayoutParams().height = DpUtil.dp2px(0.5f);
                //名称
                holder.setText(R.id.tv_name, item.getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
