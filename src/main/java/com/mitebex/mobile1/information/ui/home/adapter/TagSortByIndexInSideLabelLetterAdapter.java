/*
 * Binds each tag bean into one chip of an inner flow list: the label text, an icon loaded with a
 * placeholder, and a checked or unchecked look chosen from isCheck. convert does the full bind and
 * registers the chip root as a child click target, so taps reach the adapter's item-child
 * listener. updateTagViews repeats only the checked styling on a view the caller already holds, so
 * a toggle can be shown without a rebind. Both paths must pick the same background and colour
 * pairs.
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
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.ui.home.bean.IndexLableLetterBean;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.util.List;

/**
 * 带索引的标签列表  内嵌adapter
 */

public class TagSortByIndexInSideLabelLetterAdapter extends BaseQuickAdapter<IndexLableLetterBean, BaseViewHolder> {

    public TagSortByIndexInSideLabelLetterAdapter(@Nullable List<IndexLableLetterBean> data) {
        super(R.layout.q_rd, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexLableLetterBean item, int position) {
        // A null bean leaves the recycled view showing whatever it was last bound to.
        if (item == null){
            return;
        }
        RelativeLayout rootView = helper.getView(R.id.rl_tag_root_view);
        // Margins are set again on every bind because item views are recycled between positions.
        applyItemMargins(rootView);
        TextView titleTv = helper.getView(R.id.tv_title_in_side);
        titleTv.setText(item.getLable());
        //标签图标
        ImageView tagIconIm = helper.getView(R.id.iv_icon_in_side);
        ImgLoadUtil.loadImageWithMipmapPlaceholder(mContext, item.getPicUrl(), tagIconIm);
        helper.addOnClickListener(R.id.rl_tag_root_view);

        // Checked chips use the q_rr background with color_ff6b00 text, and unchecked chips use
        // q_rd with color_4a4a4a text.
        rootView.setBackgroundResource(item.isCheck() ? R.drawable.q_rr : R.drawable.q_rd);
        titleTv.setTextColor(mContext.getResources().getColor(item.isCheck() ? R.color.color_ff6b00 : R.color.color_4a4a4a));
    }

    private void applyItemMargins(RelativeLayout itemView) {
        // The cast holds only while this root layout is the item view the RecyclerView lays out.
        // The params are changed in place, and the right margin is left as it was.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        layoutParams.topMargin = 0;

        layoutParams.bottomMargin = SmartUtil.dp2px(15);
        layoutParams.leftMargin = SmartUtil.dp2px(12);
    }

    /**
     * Uses the caller's context rather than mContext. Views without the expected ids are skipped,
     * but tag must be non-null.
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
