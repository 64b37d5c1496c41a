/*
 * Binds TheHornItem entries into rows that show a review status label, the item's content and its
 * creation time. convert maps the numeric type to a colored status word and reformats the
 * timestamp, falling back to the raw date string when it cannot be reformatted.
 */
package com.mitebex.mobile1.main.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.data.live.data.itemdata.TheHornItem;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.utils.TimeUtil;
import com.mitebex.mobile1.main.R;

import java.util.Date;
import java.util.List;

public class TheHornAdapter extends BaseQuickAdapter<TheHornItem, BaseViewHolder> {

    public TheHornAdapter(@Nullable List<TheHornItem> data) {
        super(R.layout.b_h, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TheHornItem item,int pos) {
        // A null item binds nothing and leaves the row's views as they were.
        if(item == null){
            return;
        }
        TextView tv_type = helper.getView(R.id.tv_horn_type);
        TextView tv_title = helper.getView(R.id.tv_horn_title);
        TextView tv_date = helper.getView(R.id.tv_horn_date);
        //申请状态（1.通过，2.拒绝，其他.审核中)
        int type = StringParser.toInt(item.getType());
        // Only 1 and 2 have their own labels; every other value from StringParser.toInt falls to
        // 审核中.
        switch (type){
            case 1:
                tv_type.setText("通过");
                tv_type.setTextColor(ContextCompat.getColor(AppUtils.getContext(), R.color.color_77c48f));
                break;
            case 2:
                tv_type.setText("拒绝");
                tv_type.setTextColor(ContextCompat.getColor(AppUtils.getContext(), R.color.color_e43232));
                break;
            default:
                tv_type.setText("审核中");
                tv_type.setTextColor(ContextCompat.getColor(AppUtils.getContext(), R.color.color_FEAE2B));
                break;
        }
        tv_title.setText(item.getContent());
        String dateStr = item.getCreatedDate();
        // 时间格式化
        final Date date = TimeUtil.parseDate("yyyy-MM-dd HH:mm:ss", dateStr);
        if(date != null){
            final String dateTmp = TimeUtil.formatDate(date, "yyyy/MM/dd HH:mm:ss");
            if(!TextUtils.isEmpty(dateTmp)){
                dateStr = dateTmp;
            }
        }
        tv_date.setText(dateStr);
    }
}
