/*
 * Binds report catalog items to rows of item_report_type and picks each row's background from the
 * item's status flag. Selection lives in the items themselves, so convert and clearSelection share
 * state only through the adapter's data list.
 */
package com.mitebex.mobile1.user.ui.report;

import android.os.Build;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.CatalogListBean;

import java.util.List;

public class ReportTypeAdapter extends BaseQuickAdapter<CatalogListBean.CatalogListItemBean, BaseViewHolder> {

    public ReportTypeAdapter() {
        super(R.layout.item_report_type);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void convert(BaseViewHolder helper, CatalogListBean.CatalogListItemBean item, int position) {
        LinearLayout llContent = helper.getView(R.id.llContent);
        TextView tvReportType = helper.getView(R.id.tvReportType);

        // A true status marks the row as selected and picks the selected background; false picks
        // the normal one.
        if(item.isStatus()){
            llContent.setBackgroundResource(R.drawable.bg_report_type_selected);
            tvReportType.setTextColor(AppUtils.getColor(R.color.skin_B6BFCE_66FFFFFF));
        }else{
            llContent.setBackgroundResource(R.drawable.bg_report_type_normal);
            tvReportType.setTextColor(AppUtils.getColor(R.color.skin_B6BFCE_66FFFFFF));
        }
        tvReportType.setText(item.getCatalogName());
    }

    /**
     * Clears the flag on every item in place, then redraws all rows so each shows the normal
     * background; an empty list still triggers the redraw.
     */
    public void clearSelection(){
        List<CatalogListBean.CatalogListItemBean> data = getData();
        for (int i = 0;i<data.size();i++){
            data.get(i).setStatus(false);
        }
        notifyDataSetChanged();
    }
}
