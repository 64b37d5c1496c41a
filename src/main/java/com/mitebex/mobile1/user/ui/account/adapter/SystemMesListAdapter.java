/*
 * Binds typed messages to rows with an icon picked by message type, a time label and the content
 * text. The time label works as a group heading: it is shown only when it differs from the
 * previous row's label. Consecutive messages sharing the same relative time text therefore appear
 * under a single label.
 */
package com.mitebex.mobile1.user.ui.account.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.utils.ViewUtils;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.MesTypeListBeen;

import java.util.List;

public class SystemMesListAdapter extends BaseQuickAdapter<MesTypeListBeen, BaseViewHolder> {

    public SystemMesListAdapter(@Nullable List<MesTypeListBeen> data) {
        super(R.layout.item_system_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MesTypeListBeen item, int position) {
        // Types 9, 10 and 11 share the notice icon. Types 1 and 12 use the default icon, the same
        // as any unlisted type. Type 6 uses the user icon.
        switch (item.getType()) {
            case 1:
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_default);
                break;
            case 2:
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_like);
                break;
            case 3:
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_type_three);
                break;
            case 4:
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_comment);
                break;
            case 5:
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_type_five);
                break;
            case 9:
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_notice);
                break;
            case 10:
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_notice);
                break;
            case 11:
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_notice);
                break;
            case 12:
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_default);
                break;
            case 6:
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_user);
                break;
            default:
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_default);
                break;
        }
        // 与上一条时间文本相同时隐藏时间
        if(position ==0 || TextUtils.isEmpty(item.getDifferText()) || !item.getDifferText().equals(mData.get(position-1).getDifferText()))
        {
            // Reached when the row is first, its label is empty, or its label differs from the one
            // before. Position 0 is tested first, so mData.get is never called with -1. For labels
            // Today, Today, Yesterday, rows 0 and 2 show the label and row 1 hides it.
            TextView textView = helper.getView(R.id.tvMsgTime);
            textView.setText(item.getDifferText());
            ViewUtils.setVisibility(textView, View.VISIBLE);
        }else {
            // GONE collapses the space. Because views are recycled, the other branch must set
            // VISIBLE again.
            ViewUtils.setVisibility((TextView) helper.getView(R.id.tvMsgTime), View.GONE);
        }
        helper.setText(R.id.tvMsgContent, item.getContent());
    }
}
