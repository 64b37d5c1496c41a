/*
 * Binds anchor entries to rows showing avatar, nickname and description. The action label reads
 * "回放" when the adapter's type is "3" and "进入" otherwise.
 */
package com.mitebex.mobile1.main.anchor.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.main.R;

import java.util.List;

public class AnchorSelectAdapter extends BaseQuickAdapter<AnchorInfo2, BaseViewHolder> {
    /**
     * Read on every bind to choose the action label.
     */
    protected String type;

    public AnchorSelectAdapter(@Nullable List<AnchorInfo2> data, String type) {
        super(R.layout.s_7, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorInfo2 item, int position) {
        if (item == null) {
            return;
        }
        // The string is compared by value. A null type gets "进入".
        if ("3".equals(type)) {
            helper.setText(R.id.tv_enter, "回放");
        } else {
            helper.setText(R.id.tv_enter, "进入");
        }
        //主播头像url
        ImgLoadUtil.loadAvatar(mContext, item.getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor));
        helper.setText(R.id.tv_name, item.getNickname());
        // An empty or null description shows the "暂无公告" notice instead.
        helper.setText(R.id.tv_desc, TextUtils.isEmpty(item.getSystemDesc()) ? "暂无公告" : item.getSystemDesc());
    }

    /**
     * This does not refresh the list. Rows already on screen keep their old label until they are
     * bound again.
     */
    public void setType(String type) {
        this.type = type;
    }
}
