/*
 * Binds each MemberDoneTaskBean to a history row with task name, "+"-prefixed reward and
 * completion time, from a list the caller supplies.
 */
package com.mitebex.mobile1.user.ui.member.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.ui.member.bean.MemberDoneTaskBean;

import java.util.List;

/**
 * 已完成任务的历史记录：任务名、奖励、完成时间
 */
public class DoneTaskHistoryAdapter extends BaseQuickAdapter<MemberDoneTaskBean, BaseViewHolder> {

    public DoneTaskHistoryAdapter(List<MemberDoneTaskBean> data, Context context) {
        super(R.layout.user_item_done_task_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberDoneTaskBean item, int position) {
        helper.setText(R.id.tv_task_name, item.getTaskName());
        // A null reward becomes empty text; 15 is shown as "+15".
        helper.setText(R.id.tv_task_value, item.getValue() == null ? "" : "+" + item.getValue());
        // The completion time is shown exactly as received, with no formatting or null
        // substitution.
        helper.setText(R.id.tv_task_time, item.getCreatedDate());
    }
}
