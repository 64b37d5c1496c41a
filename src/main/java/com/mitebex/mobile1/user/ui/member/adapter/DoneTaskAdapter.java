/*
 * Binds each MemberDoneTaskBean to user_item_done_task, showing the task name and its reward
 * prefixed with "+"; the caller supplies the list.
 */
package com.mitebex.mobile1.user.ui.member.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.ui.member.bean.MemberDoneTaskBean;

import java.util.List;

/**
 * 会员任务页中已完成的任务（最多三条）
 */
public class DoneTaskAdapter extends BaseQuickAdapter<MemberDoneTaskBean, BaseViewHolder> {

    public DoneTaskAdapter(List<MemberDoneTaskBean> data, Context context) {
        super(R.layout.user_item_done_task, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberDoneTaskBean item, int position) {
        helper.setText(R.id.tv_task_name, item.getTaskName());
        // A null reward shows empty text instead of "+null"; a value of 20 shows "+20".
        helper.setText(R.id.tv_task_value, item.getValue() == null ? "" : "+" + item.getValue());
    }
}
