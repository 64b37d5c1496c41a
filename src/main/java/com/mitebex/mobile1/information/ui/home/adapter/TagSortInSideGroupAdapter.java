/*
 * Binds tag chips in the same way as the index-sorted inner adapter: label, icon with placeholder,
 * checked styling from isCheck, and the chip root as a child click target. updateTagViews restyles
 * a held view after a toggle without a rebind. This adapter also keeps its own reference to the
 * list it was given and reports that list's size as its item count. The screen width is read once,
 * when the adapter is constructed.
 */
package com.mitebex.mobile1.information.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.ScreenUtils;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.ui.home.bean.IndexLableLetterBean;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.util.List;

/**
 * 标签列表  内嵌adapter
 */

public class TagSortInSideGroupAdapter extends BaseQuickAdapter<IndexLableLetterBean, BaseViewHolder> {
    /**
     * Same reference as the constructor argument; the item count is read from it.
     */
    List<IndexLableLetterBean> items;

    /**
     * Screen width, taken from the application context at construction time.
     */
    int screenWidth ;
    public TagSortInSideGroupAdapter(@Nullable List<IndexLableLetterBean> data) {
        super(R.layout.q_rd, data);
        this.items = data;
        screenWidth = ScreenUtils.getScreenWidth(AppContext.getAppContext());
    }

    @Override
    public int getItemCount() {
        // Returns the size of items directly instead of the base adapter's count, so items must be
        // non-null.
        return items.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexLableLetterBean item, int position) {
        if (item == null){
            // A null bean skips binding and leaves the recycled view unchanged.
            return;
        }
        RelativeLayout rootView = helper.getView(R.id.rl_tag_root_view);
        // Runs on every bind, since recycled views may carry other params.
        applyItemMargins(rootView);
        TextView titleTv = helper.getView(R.id.tv_title_in_side);
        titleTv.setText(item.getLable());
        //标签图标
        ImageView tagIconIm = helper.getView(R.id.iv_icon_in_side);
        ImgLoadUtil.loadImageWithMipmapPlaceholder(mContext, item.getPicUrl(), tagIconIm);
        helper.addOnClickListener(R.id.rl_tag_root_view);

        // Checked chips get q_rr with color_ff6b00 text, and unchecked chips get q_rd with
        // color_4a4a4a text, matching updateTagViews.
        rootView.setBackgroundResource(item.isCheck() ? R.drawable.q_rr : R.drawable.q_rd);
        titleTv.setTextColor(mContext.getResources().getColor(item.isCheck() ? R.color.color_ff6b00 : R.color.color_4a4a4a));
    }

    private void applyItemMargins(RelativeLayout itemView) {
        // The cast requires the chip root to be the item view held by the RecyclerView. Top is set
        // to 0, bottom to 15dp and left to 12dp, and right is left unchanged.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView
                .getLayoutParams();
        layoutParams.topMargin = 0;

        layoutParams.bottomMargin = SmartUtil.dp2px(15);
        layoutParams.leftMargin = SmartUtil.dp2px(12f);


    }

    /**
     * Callers pass an already bound item view. Missing child views are ignored, but tag must not
     * be null.
     */
    public void updateTagViews(AppCompatActivity context, View view, IndexLableLetterBean tag) {
        RelativeLayout rootLayout = view.findViewById(R.id.rl_tag_root_view);
        if (rootLayout != null){
            rootLayout.setBackgroundResource(tag.isCheck() ? R.drawable.q_rr : R.drawable.q_rd);
        }
        //标签标题
        TextView titleTv = view.findViewById(R.id.tv_title_in_side);
        if (titleTv != null){
            titleTv.setTextColor(context.getResources().getColor(tag.isCheck() ? R.color.color_ff6b00 : R.color.color_4a4a4a));
        }

    }
}
