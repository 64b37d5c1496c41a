/*
 * Binds each InfoShareBean to one grid cell. The icon resource becomes the image view's background
 * and the name becomes the text. When showLabel is set and the label is non-empty, the label is
 * added in full-width parentheses; e.g. name QQ and label new give QQ（new）.
 */
package com.mitebex.mobile1.common.sharesdk;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.information.R;

import java.util.List;

/**
 * 分享面板的选项列表（与资讯分享面板同一行布局）：图标加名称，需要时名称后带角标文字。
 */
public class TopicDetialShareAdapter extends BaseQuickAdapter<InfoShareBean, BaseViewHolder> {

    public TopicDetialShareAdapter(@Nullable List<InfoShareBean> data) {
        super(R.layout.c_l, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoShareBean item, int position) {
        if (item == null) {
            return;
        }
        ImageView icon = helper.getView(R.id.iv_info_share_icon);
        TextView name = helper.getView(R.id.tv_info_share_type);
        // A resource id of zero is skipped, so no background is set for that cell.
        if (item.getIconRes() != 0) {
            icon.setBackgroundResource(item.getIconRes());
        }
        String text = item.getName();
        if (item.isShowLabel() && !TextUtils.isEmpty(item.getLabel())) {
            text = text + "（" + item.getLabel() + "）";
        }
        name.setText(text);
    }
}
