/*
 * Binds one anchor record inside a date group's horizontal list: the opening time as hours and
 * minutes, the title, a cover image with a placeholder, formatted view and barrage counts, and the
 * total duration. The two private helpers turn raw string fields into display text and fall back
 * to fixed strings instead of failing.
 */
package com.mitebex.mobile1.information.ui.personal.adapter.anchor;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.anchor.AnchorRecordBean;
import com.mitebex.mobile1.baselib.utils.DateUtil;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.NumberFormat;
import com.mitebex.mobile1.information.R;

import java.util.List;

public class AnchorRecordSubAdapter extends BaseQuickAdapter<AnchorRecordBean, BaseViewHolder> {

    private Context context;

    public AnchorRecordSubAdapter(Context context, List<AnchorRecordBean> data) {
        super(R.layout.q_d4, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorRecordBean item, int position) {
        if (item == null) return;

        helper.setText(R.id.tv_time, formatOpenTime(item.getOpenDate()));
        helper.setText(R.id.tv_title, item.getLiveTitle());

        // 设置封面图
        ImageView ivThumb = helper.getView(R.id.iv_thumb);

        ImgLoadUtil.loadImageWithPlaceholder(context, item.getRecordImg(),ivThumb, R.mipmap.liebiao_bg);

        // 设置观看数、弹幕、时长
        helper.setText(R.id.tv_browser, NumberFormat.formatCount(StringParser.toInt(item.getBrowseNum())));
        helper.setText(R.id.tv_danmu, NumberFormat.formatCount(StringParser.toInt(item.getBarrageCount())));
        helper.setText(R.id.tv_duration, formatDuration(item.getTotalTime()));
    }

    private String formatOpenTime(String openDate) {
        // Empty input, a parse result of 0 and an empty formatted string all fall back to "00:00".
        // Only the clock part of the opening time is kept, so an input whose time part is 21:07:45
        // becomes "21:07".
        if (TextUtils.isEmpty(openDate)) {
            return "00:00";
        }

        // 解析 yyyy-MM-dd HH:mm:ss 格式，只取时分
        String pattern = "yyyy-MM-dd HH:mm:ss";
        long timeMillis = DateUtil.parseToMillis(openDate, pattern);
        if (timeMillis == 0) {
            return "00:00";
        }

        // 格式化为 HH:mm
        String formatResult = DateUtil.formatDate(timeMillis, "HH:mm");
        if(TextUtils.isEmpty(formatResult)){
            return "00:00";
        }else {
            return formatResult;
        }
    }

    private String formatDuration(String totalTime) {
        // totalTime is read as milliseconds. Example: 3725000 gives 1 hour, (3725000 - 3600000) /
        // 60000 = 2 minutes and (125000 - 120000) / 1000 = 5 seconds, shown as "01:02:05".
        long millis = StringParser.toLong(totalTime);

        long hours = millis / (1000 * 60 * 60);
        long minutes = (millis - hours * 1000 * 60 * 60) / (1000 * 60);
        long seconds = (millis - hours * 1000 * 60 * 60 - minutes * 1000 * 60) / 1000;

        StringBuilder duration = new StringBuilder();

        // 小时
        duration.append(hours < 10 ? "0" : "").append(hours).append(":");

        // 分钟
        duration.append(minutes < 10 ? "0" : "").append(minutes).append(":");

        // 秒
        duration.append(seconds < 10 ? "0" : "").append(seconds);

        return duration.toString();
    }
}
