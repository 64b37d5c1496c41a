/*
 * Lists mute history entries. Each row shows the ban time reformatted to minute precision and the
 * ban length as a day count followed by the Chinese day character.
 */
package com.mitebex.mobile1.information.ui.community.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.common.utils.TimeUtil;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.ui.community.data.CommunityBlockBean;

import java.util.List;

/**
 * 禁言(屏蔽)历史记录
 *
 */
public class CommunityBlockHistoryAdapter extends BaseQuickAdapter<CommunityBlockBean, BaseViewHolder> {

    public CommunityBlockHistoryAdapter(@Nullable List<CommunityBlockBean> data) {
        super(R.layout.q_bp, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityBlockBean item, int position) {
        // 时间
        TextView tvBlockTime = helper.getView(R.id.tvTime);
        // 天数
        TextView tvBlockDay = helper.getView(R.id.tvDuration);

        // 时间都格式化
        try {
            // Parses with seconds and prints without them. If parsing or formatting throws, the
            // raw server string is shown instead.
            tvBlockTime.setText(TimeUtil.formatDate(TimeUtil.parseDate("yyyy-MM-dd HH:mm:ss", item.getBannedTime()), "yyyy-MM-dd HH:mm"));
        } catch (Exception e) {
            e.printStackTrace();
            tvBlockTime.setText(item.getBannedTime());
        }

        // The day count is joined by string concatenation, with no rounding or formatting.
        tvBlockDay.setText(item.getDayNum() + "天");
    }
}
