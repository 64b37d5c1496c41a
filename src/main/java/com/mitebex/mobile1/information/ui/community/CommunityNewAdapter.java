package com.mitebex.mobile1.information.ui.community;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.ui.community.data.CommunityImageVideoItem;

import java.util.ArrayList;

/**
 * 发帖页的媒体格子：图片（1001）、视频封面（1002）带删除键，末尾可有一个添加按钮（1003）。
 */
public class CommunityNewAdapter extends BaseMultiItemQuickAdapter<CommunityImageVideoItem, BaseViewHolder> {

    public CommunityNewAdapter() {
        super(new ArrayList<>());
        addItemType(1001, R.layout.t_o);
        addItemType(1002, R.layout.t_o);
        addItemType(1003, R.layout.s_v);
    }

    /** 在末尾加一个添加按钮 */
    public void addAddButton() {
        addData(new CommunityImageVideoItem(0L, "", 0L, 0L, 1003));
    }

    /** 最后一格是否是添加按钮 */
    public boolean hasAddButton() {
        if (getItemCount() > 0) {
            CommunityImageVideoItem last = getItem(getItemCount() - 1);
            return last != null && last.type == 1003;
        }
        return false;
    }

    /** 去掉添加按钮 */
    public void removeAddButton() {
        for (int i = 0; i < getItemCount(); i++) {
            CommunityImageVideoItem item = getItem(i);
            if (item != null && item.type == 1003) {
                remove(i);
                break;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityImageVideoItem item, int position) {
        switch (item.getItemType()) {
            case 1001:
                helper.addOnClickListener(R.id.image_del);
                ImgLoadUtil.loadImageWithMipmapDefault(mContext, item.filePath, (ImageView) helper.getView(R.id.image));
                break;
            case 1002:
                helper.addOnClickListener(R.id.image_del);
                ImgLoadUtil.loadImageWithMipmapDefault(mContext,
                        item.faceFile != null ? item.faceFile.getAbsolutePath() : item.filePath,
                        (ImageView) helper.getView(R.id.image));
                break;
            case 1003:
                helper.addOnClickListener(R.id.image_add);
                break;
            default:
                break;
        }
    }
}
