/*
 * Binds each circle's name and icon into a q_xp row. It then gives the row equal left and right
 * margins, derived from a fifth of the screen width less a 54 dp slot. This spaces the items
 * evenly when five sit across the screen.
 */
package com.mitebex.mobile1.circle.ui.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.base.ScreenUtils;
import com.mitebex.mobile1.circle.model.entity.CircleHotItemBean;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.information.R;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.util.List;

/**
 * 社区热门适配器
 *
 */
public class CircleHotAdapter extends BaseQuickAdapter<CircleHotItemBean, BaseViewHolder> {
    /**
     * Read once in the constructor and reused for every row.
     */
    private int screenWidth;

    public CircleHotAdapter(@Nullable List<CircleHotItemBean> data) {
        super(R.layout.q_xp, data);
        screenWidth = ScreenUtils.getScreenWidth();
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleHotItemBean item, int position) {
        TextView nameTv = helper.getView(R.id.name_author);
        nameTv.setText(item.circleName);
        nameTv.getPaint();
        ImgLoadUtil.loadImageWithDefault(mContext, item.icon, helper.getView(R.id.avatar_author));
        // Example with a 1080 px screen and 3 px per dp: 1080 - 42 = 1038, 1038 / 5 = 207.6, 207.6
        // - 162 = 45.6, halved and truncated to 22 px on each side. If a fifth of the width is
        // under 54 dp, the margin comes out negative.
        int widthImg = screenWidth - DisplayUtil.dpToPx(14.0F);
        float fvalue = widthImg * 1.0f / 5 - SmartUtil.dp2px(54.0F);
        int value = (int) (fvalue / 2);
        // Rows whose params are not RecyclerView.LayoutParams keep their margins unchanged.
        if (helper.itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams mlp = (RecyclerView.LayoutParams) helper
                    .itemView.getLayoutParams();
            mlp.rightMargin = value;
            mlp.leftMargin = value;
            helper.itemView.setLayoutParams(mlp);
        }

    }

}
