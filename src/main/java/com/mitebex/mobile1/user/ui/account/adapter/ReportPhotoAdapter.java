/*
 * Shows report photos in which a bean with no uri is drawn as the add-photo slot, and beans with a
 * uri load the picked image. Every row except the last carries a delete button. An optional list
 * of picker items, set together with the beans through setPhotoData, is trimmed by index alongside
 * the adapter data on delete. Rows from index 5 onward are hidden.
 */
package com.mitebex.mobile1.user.ui.account.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.utils.ViewUtils;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.ReportPhotoBean;
import com.zhihu.matisse.internal.entity.Item;

import java.util.List;

public class ReportPhotoAdapter extends BaseQuickAdapter<ReportPhotoBean, BaseViewHolder> {

    /**
     * Picker items lined up by index with the adapter's beans. It may be null, in which case a
     * delete only touches the adapter data.
     */
    List<Item> photoItems;

    public ReportPhotoAdapter() {
        super(R.layout.item_report_photo);
    }


    @Override
    protected void convert(BaseViewHolder helper, ReportPhotoBean bean, int pos) {
        ImageView imageView = helper.getView(R.id.ivReportType);
        if(bean.getReportPhotoUri() == null){
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(R.mipmap.ic_add_photo);
        }else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImgLoadUtil.loadUriImage(mContext, bean.getReportPhotoUri(), imageView, R.mipmap.ic_add_photo);
        }

        // Only the last row lacks a delete button. With three beans, positions 0 and 1 can be
        // deleted and position 2 cannot.
        if(pos < (getItemCount() -1)){
            helper.setVisible(R.id.frameDelete, true);
            helper.getView(R.id.frameDelete).setEnabled(true);
            helper.getView(R.id.frameDelete).setOnClickListener(v -> {
                // The size check skips the picker list when it is too short. For example, deleting
                // position 3 while it holds two items removes only the bean.
                if (photoItems != null && photoItems.size() > pos) {
                    photoItems.remove(pos);
                }
                remove(pos);
                // Rebinds whichever row is now last, so it picks up the no-delete state from the
                // rule above.
                notifyItemChanged(mData.size() -1);
            });
        }else {
            helper.setVisible(R.id.frameDelete, false);
            helper.getView(R.id.frameDelete).setEnabled(false);
        }
        // Positions 0 to 4 are shown and later rows are set GONE, so at most five rows are
        // visible.
        if(pos < 5){
            ViewUtils.setVisibility(helper.itemView, View.VISIBLE);
        }else {
            ViewUtils.setVisibility(helper.itemView, View.GONE);
        }
    }

    /**
     * Replaces the beans and the picker list in one call. The caller must pass lists whose indexes
     * correspond, because deletes remove the same index from both.
     */
    public void setPhotoData(@Nullable List<ReportPhotoBean> data, List<Item> photoItems) {
        super.setNewData(data);
        this.photoItems = photoItems;
    }
}
