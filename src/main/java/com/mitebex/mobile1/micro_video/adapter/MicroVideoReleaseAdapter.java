/*
 * Binds a grid of released videos, showing each video's like count, a cover thumbnail whose height
 * depends on the video's orientation, a random placeholder and a deleted marker. Landscape videos
 * get a short fixed-height thumbnail plus a blurred copy of the cover in a separate image view.
 * All other videos let the thumbnail fill the cell's height.
 */
package com.mitebex.mobile1.micro_video.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.NumberFormat;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.micro_video.bean.MicroVideo;

import java.util.List;
import java.util.Random;

public class MicroVideoReleaseAdapter extends BaseQuickAdapter<MicroVideo, BaseViewHolder> {

    public MicroVideoReleaseAdapter(@Nullable List<MicroVideo> data) {
        super(R.layout.q_dq, data);
    }

    private final int[] thumbDrawables = {
            R.drawable.c_a,
            R.drawable.c_p,
            R.drawable.c_z,
            R.drawable.c_j,
            R.drawable.c_v,
    };

    /**
     * Picks one of the five placeholders at random with a new Random; if anything throws, it falls
     * back to a fixed baselib drawable.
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
        helper.setText(R.id.tv_dianzan_num, NumberFormat.formatCount(StringParser.toInt(item.getLikeCount())));
        ImageView ivThumb = helper.getView(R.id.iv_thumb);
        ViewGroup.LayoutParams layoutParams = ivThumb.getLayoutParams();

        // The comparison is strict, so a square video counts as portrait; for example, 1280 by 720
        // is landscape and 720 by 720 is not.
        boolean isLandscape = item.getWidth() > item.getHigh();

        if (isLandscape) {
            layoutParams.height =(int) helper.itemView.getResources().getDimension(R.dimen.dp_82);
        } else {
            // MATCH_PARENT makes the thumbnail take the full height the cell gives it.
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        ivThumb.setLayoutParams(layoutParams);

        String coverPicture = item.getCoverPicture();
        ImgLoadUtil.loadImageWithPlaceholder(mContext, coverPicture, ivThumb, randomDrawable());

        helper.setGone(R.id.iv_danmage, item.isDeleted());  // 显示贴片删除标志

        // The same cover URL is loaded a second time here, blurred with a value of 20, for
        // landscape rows only.
        if (isLandscape) {
            ImageView ivBlur = helper.getView(R.id.iv_blur);
            ImgLoadUtil.loadBlurredImage(mContext, coverPicture, ivBlur, 20);
        }
    }
}
