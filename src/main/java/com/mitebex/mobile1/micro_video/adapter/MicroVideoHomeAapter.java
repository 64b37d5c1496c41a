/*
 * Builds two-column grid cards for videos. The constructor computes a column width once from the
 * screen width. convert sizes each thumbnail's height to the video's aspect ratio against that
 * width, falling back to a fixed height when the dimensions are missing. It then loads the cover
 * at that size with a randomly chosen placeholder and fills the title, like count and view count.
 */
package com.mitebex.mobile1.micro_video.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.NumberFormat;
import com.mitebex.mobile1.common.utils.ScreenUtils;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.micro_video.bean.MicroVideo;

import java.util.List;
import java.util.Random;

public class MicroVideoHomeAapter extends BaseQuickAdapter<MicroVideo, BaseViewHolder> {
    private int columnWidth;

    public MicroVideoHomeAapter(@Nullable List<MicroVideo> data, Context context) {
        super(R.layout.q_dg, data);

        // Half the screen width minus dp_6 in pixels; for example, a 1080 px screen with dp_6 = 18
        // px gives 540 - 18 = 522.
        columnWidth = (int)(ScreenUtils.getScreenWidth(context) * 1.0f / 2 -  context.getResources().getDimension(R.dimen.dp_6));
    }

    private final int[] thumbDrawables = {
            R.drawable.c_a,
            R.drawable.c_p,
            R.drawable.c_z,
            R.drawable.c_j,
            R.drawable.c_v,
    };

    /**
     * A new Random is created on each call and picks an index from 0 to 4 uniformly; if anything
     * throws, a fixed baselib drawable is returned instead.
     */
    private int randomDrawable() {
        try {
            return thumbDrawables[new Random().nextInt(thumbDrawables.length)];
        } catch (Exception e) {
            e.printStackTrace();
            return com.mitebex.mobile1.baselib.R.drawable.c_z;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MicroVideo item, int position) {
        ImageView ivThumb = helper.getView(R.id.iv_thumb);
        ViewGroup.LayoutParams layoutParams = ivThumb.getLayoutParams();

        int width = item.getWidth();
        int height = item.getHigh();
        // Both sides must be positive to avoid dividing by zero; for example, 720 by 1280 with a
        // column of 522 gives 1280/720 × 522 = 928 px.
        if (width > 0 && height > 0) {
            float scale = (height *1.0f / width);
            layoutParams.height = (int) (scale * columnWidth);
        } else {
            layoutParams.height = (int)helper.itemView.getResources().getDimension(R.dimen.dp_217);
        }
        // Setting the params back makes the view request a new layout with the new height.
        ivThumb.setLayoutParams(layoutParams);

        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_dianzan_num, NumberFormat.formatCount(StringParser.toInt(item.getLikeCount())));
        helper.setText(R.id.tv_browse_num, NumberFormat.formatCount(StringParser.toInt(item.getPageViews())));

        // The load is resized to the cell's width and height, so the decoded image matches the
        // space it fills.
        ImgLoadUtil.loadImageResizedWithPlaceholder(mContext, item.getCoverPicture(), ivThumb, randomDrawable(), columnWidth, layoutParams.height);
    }
}
