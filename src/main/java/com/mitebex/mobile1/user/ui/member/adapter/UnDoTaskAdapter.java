/*
 * Binds daily-task rows: each bean supplies a task name, a reward value prefixed with "+", a
 * status badge and an icon chosen by task id. All binding runs inside a try block, so a failure is
 * printed and the fields after the failing step are left as the recycled row last had them.
 */
package com.mitebex.mobile1.user.ui.member.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.helper.span.TextSpanHelper;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.ui.member.bean.MemberUnDoneTaskBean;

import java.util.List;

public class UnDoTaskAdapter extends BaseQuickAdapter<MemberUnDoneTaskBean.DailyTaskDetailListBean, BaseViewHolder> {
    private Context context;

    public UnDoTaskAdapter(List<MemberUnDoneTaskBean.DailyTaskDetailListBean> data, Context context) {
        super(R.layout.q_7s);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberUnDoneTaskBean.DailyTaskDetailListBean item, int position) {
        try {
            TextView tvNum = helper.getView(R.id.tv_mem_value);
            // The numeric typeface from TextSpanHelper is applied on every bind so the reward
            // digits always use it.
            tvNum.setTypeface(TextSpanHelper.getNumberTypeface());
            helper.setText(R.id.tv_integral_team_name, item.getTaskName());
            TextView tvStatus = helper.getView(R.id.tv_integral_integral);
            //任务奖励值
            try {
                // A null value shows the placeholder reward text instead of "+null"; any exception
                // while reading the value shows the same placeholder.
                if (item.getValue() == null) {
                    helper.setText(R.id.tv_mem_value, "+对应值");
                } else {
                    helper.setText(R.id.tv_mem_value, "+" + item.getValue());
                }
            } catch (Exception e) {
                helper.setText(R.id.tv_mem_value, "+对应值");
            }
            //任务状态：0待完成，其余显示已完成
            tvStatus.setVisibility(View.VISIBLE);
            if (item.getStatus() != null) {
                // Status 0 gets the pending label on a white-text badge; 1 and every other
                // non-null value get the same completed label and gray styling, and a null status
                // hides the badge.
                if (item.getStatus() == 0) {
                    tvStatus.setText("待完成");
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
                    tvStatus.setBackground(mContext.getDrawable(R.drawable.b_i));
                } else if (item.getStatus() == 1) {
                    tvStatus.setText("已完成");
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_9BA7BD));
                    tvStatus.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.b_f));
                } else {
                    tvStatus.setText("已完成");
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_9BA7BD));
                    tvStatus.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.b_f));
                }
            } else {
                tvStatus.setVisibility(View.GONE);
            }
            //任务图标
            switch (item.getTaskId()) {
                case 1:
                case 2:
                case 3:
                case 4:
                    ((ImageView) helper.getView(R.id.iv_team_logo)).setImageResource(R.drawable.h_xc);
                    break;
                case 5:
                case 6:
                case 7:
                    ((ImageView) helper.getView(R.id.iv_team_logo)).setImageResource(R.drawable.h_xx);
                    break;
                case 8:
                case 9:
                case 10:
                case 11:
                    ((ImageView) helper.getView(R.id.iv_team_logo)).setImageResource(R.drawable.h_x5);
                    break;
                case 12:
                    ((ImageView) helper.getView(R.id.iv_team_logo)).setImageResource(R.drawable.h_cz);
                    break;
                case 13:
                case 14:
                case 15:
                    ((ImageView) helper.getView(R.id.iv_team_logo)).setImageResource(R.drawable.h_xd);
                    break;
                case 16:
                case 17:
                case 18:
                    ((ImageView) helper.getView(R.id.iv_team_logo)).setImageResource(R.drawable.h_xb);
                    break;
            }
        } catch (Exception e) {
            // Printing and continuing keeps a malformed task from stopping the list from binding.
            e.printStackTrace();
        }

    }
}
