/*
 * Binds ranking entries into avatar cells laid out side by side. Each cell shows the avatar over a
 * default background, a marker for new material, the combined count text and the nickname. Every
 * bind also computes the cell's right margin, so that five fixed-width cells and the leftover
 * space share the screen width.
 */
package com.mitebex.mobile1.material.view.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.base.ScreenUtils;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.material.model.entity.ProphecyListBean;

import java.util.List;

public class MaterialDetailHotExpertAdapter extends BaseQuickAdapter<ProphecyListBean.RankingBean, BaseViewHolder> {

    public MaterialDetailHotExpertAdapter(@Nullable List<ProphecyListBean.RankingBean> data) {
        super(R.layout.q_iq, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProphecyListBean.RankingBean item, int position) {
        ImageView ivAnchor = (ImageView) helper.itemView.findViewById(R.id.iv_anchor);
        TextView tvRedContinuous = (TextView) helper.itemView.findViewById(R.id.tv_red_continuous);
        TextView tvPercent = (TextView) helper.itemView.findViewById(R.id.tv_percent);
        TextView tvName = (TextView) helper.itemView.findViewById(R.id.tv_name);

        // The placeholder background is set before the image request, so it is visible while the
        // image loads and if the load fails.
        ivAnchor.setBackground(mContext.getResources().getDrawable(R.drawable.q_a));
        ImgLoadUtil.loadImageWithDefault(mContext, item.getHeadImgUrl(), ivAnchor);


        //新料数大于0
        if (item.getNewCount() > 0) {
            tvRedContinuous.setVisibility(View.VISIBLE);
        } else {
            // The marker uses INVISIBLE instead of GONE, so the cell keeps its size whether or not
            // it has new material.
            tvRedContinuous.setVisibility(View.INVISIBLE);
        }
        // sumCount is parsed to a long and winCount is appended as it is, with a string resource
        // between them; for example, "12" and 8 give "12", the separator, then "8".
        String allStr = StringParser.toLong(item.sumCount) + AppUtils.getString( R.string.v_a) + item.winCount;

        tvPercent.setText(allStr);
        // The cell is hidden only when the joined text is empty.
        if (TextUtils.isEmpty(tvPercent.getText())) {
            tvPercent.setVisibility(View.INVISIBLE);
        } else {
            tvPercent.setVisibility(View.VISIBLE);
        }
        tvName.setText(item.getNickname());
        //一屏5个头像，剩余宽度均分为右边距
        float width = (float) (ScreenUtils.getScreenWidth() - (mContext.getResources().getDimension(R.dimen.dp_60) * 5) - (mContext.getResources().getDimension(R.dimen.dp_12))) * 1.0f / (float) (5);
        // The margin is applied only when the parent is a RecyclerView. For example, a 1080px
        // screen with dp_60 = 180px and dp_12 = 36px gives (1080 - 900 - 36) / 5 = 28.8, which the
        // int cast turns into a 28px right margin.
        if (helper.itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            layoutParams.rightMargin = (int) width;
            helper.itemView.setLayoutParams(layoutParams);
        }

    }
}
