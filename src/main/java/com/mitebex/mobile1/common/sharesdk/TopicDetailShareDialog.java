/*
 * Extends the base share panel with WeChat friend, Moments and QQ entries placed before copy link
 * and system share. Each entry is shown according to the parameter bean, and a null bean shows all
 * of them. Types 6 to 9 go to the caller's listener instead of the base handling.
 */
package com.mitebex.mobile1.common.sharesdk;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.constant.BaseCommonConstant;

import java.util.List;

/**
 * 话题详情的分享面板：在复制链接、系统分享之外，按参数显示微信好友（6）、朋友圈（7）、QQ（8），
 * 这几项交给调用方处理。
 */
public class TopicDetailShareDialog extends InfoShareDialog {

    public interface OnOtherItemClickLister {
        void onItemClick(int itemId, View itemView);
    }

    private OnOtherItemClickLister otherItemClickListener;

    public TopicDetailShareDialog(AppCompatActivity context, ShareSdkParamBean paramBean, int style) {
        super(context, paramBean, style);
    }

    public void setOtherItemClickListener(OnOtherItemClickLister listener) {
        this.otherItemClickListener = listener;
    }

    @Override
    protected List<InfoShareBean> buildShareItems() {
        List<InfoShareBean> items = super.buildShareItems();
        int index = 0;
        // index keeps the new entries in order at the front; with every option on, the list
        // becomes 6, 7, 8, copy link, system share.
        if (paramBean == null || paramBean.isShowWechat()) {
            items.add(index++, item(6, "微信好友"));
            items.add(index++, item(7, BaseCommonConstant.SHARE_ITEM_TIMELINE));
        }
        if (paramBean == null || paramBean.isShowQq()) {
            items.add(index, item(8, BaseCommonConstant.SHARE_ITEM_QQ));
        }
        // Copy link is removed after the inserts, which leaves e.g. 6, 7, 8, system share.
        if (paramBean != null && !paramBean.isShowLink()) {
            items.removeIf(bean -> bean.getType() == TYPE_COPY_LINK);
        }
        return items;
    }

    @Override
    protected void onShareItemClick(int type, View view) {
        // Returns early even when there is no listener, so these types never reach the base copy
        // or system share.
        if (type >= 6 && type <= 9) {
            if (otherItemClickListener != null) {
                otherItemClickListener.onItemClick(type, view);
            }
            return;
        }
        super.onShareItemClick(type, view);
    }
}
