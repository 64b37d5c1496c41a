/*
 * Binds each ChatTxtColor.ColorList item to a row holding a coloured label circle and a selection
 * marker, both filled with the item's colour value. The label comes from the nobility name when
 * showNobility is set, otherwise from the item's group key. The marker is shown only for items
 * whose isClick is true.
 */
package com.mitebex.mobile1.baselib.base.adapter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.baselib.data.match.ChatTxtColor;
import com.mitebex.mobile1.baselib.widget.CircleTextView;

import java.util.List;

/**
 * 聊天文本颜色、贵族特效颜色的弹出Adapter
 */
public class LiveChatColorAdapter extends BaseQuickAdapter<ChatTxtColor.ColorList, BaseViewHolder> {

    /**
     * Chooses the label source in convert; changing it only affects rows bound afterwards, since
     * the setter does not refresh the list.
     */
    private boolean showNobility = false;


    public LiveChatColorAdapter(@Nullable List<ChatTxtColor.ColorList> data) {
        super(R.layout.q_j, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatTxtColor.ColorList item, int i) {
        // Default label, kept whenever no case below replaces it.
        String   contentStr = mContext.getString(R.string.d_f);
        if (showNobility) {
            String nobility = item.getNobility();
            // A null or empty nobility name falls back to the default label.
            if (!TextUtils.isEmpty(nobility)) {
                contentStr = nobility;
            }
            helper.setText(R.id.tv_chat_txt_color, contentStr);
        } else {
            // Group keys 2 and 3 each pick their own label; any other key keeps the default.
            switch (item.getGroupKey()) {
                case 2:
                    contentStr = mContext.getString(R.string.d_0);
                    break;
                case 3:
                    contentStr = mContext.getString(R.string.d_w);
                    break;
            }
            helper.setText(R.id.tv_chat_txt_color, contentStr);
        }
        CircleTextView textViewColor = helper.getView(R.id.tv_chat_txt_color);
        textViewColor.setCircleBackGroundColor(item.getValue());
        textViewColor.setWidthRadius(true);

        CircleTextView textViewSelect = helper.getView(R.id.tv_chat_txt_select);
        textViewSelect.setCircleBackGroundColor(item.getValue());
        // Converts 2.5 dp to pixels with the system density and adds 0.5; for example, density 3
        // gives 8.0.
        textViewSelect.setRadius(Resources.getSystem().getDisplayMetrics().density * 2.5f + 0.5f);

        // INVISIBLE keeps the marker's space, so selected and unselected rows keep the same
        // layout.
        if (item.isClick()) {
            textViewSelect.setVisibility(View.VISIBLE);
        } else {
            textViewSelect.setVisibility(View.INVISIBLE);
        }
    }

    public void setShowNobility(boolean showNobility) {
        this.showNobility = showNobility;
    }
}
