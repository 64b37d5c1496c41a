/*
 * RecyclerView adapter in which each MissionAuthorBean row hosts a TableList driven by its own
 * MissionAuthorAdapter. convert builds the header text from the item's name and progress, then
 * passes the author flag and the bean to that inner adapter. The activity given through
 * setActivity is handed on so the header button can start screens; set it before rows are bound.
 */
package com.mitebex.mobile1.mission;

import android.app.Activity;
import android.text.SpannableStringBuilder;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.base.utils.TextTinter;
import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.common.data.bean.MissionAuthorBean;
import com.mitebex.mobile1.common.widget.TableList;

import java.util.List;

public class MissionAuthorRecyclerAdapter extends BaseQuickAdapter<MissionAuthorBean, BaseViewHolder> {
    private Activity activity;

    public MissionAuthorRecyclerAdapter(@Nullable List<MissionAuthorBean> data) {
        super(R.layout.p_a, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MissionAuthorBean item, int position) {
        TableList tableList = (TableList) helper.itemView.findViewById(R.id.table_author);
        // A fresh inner adapter is created on each bind, so no table state carries over when a row
        // view is recycled.
        MissionAuthorAdapter adapter = new MissionAuthorAdapter(activity);
        adapter.setAuthor(item.getAuthor());
        tableList.setAdapter(adapter);
        int current = item.getValue();
        int sum = item.getTotalNumberOfGoals();
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // current count is drawn in the highlight color
        stringBuilder.append(item.getName()).append(" (").append(TextTinter.tint(String.valueOf(current), -7088));
        // The "/total" part appears only while progress has not passed the goal: name "Write",
        // value 3 and total 5 gives "Write (3/5)", while value 6 and total 5 gives "Write (6)".
        if (current <= sum) stringBuilder.append("/").append(String.valueOf(sum));
        stringBuilder.append(")");
        adapter.setHeaderTitle(stringBuilder);
        // Called last because its notifyDataSetChanged redraws the table with the header title and
        // author flag already in place.
        adapter.setAuthorBean(item);
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
