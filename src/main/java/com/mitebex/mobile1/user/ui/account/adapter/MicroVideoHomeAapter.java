/*
 * Binds micro video cells for a two-column grid. Each thumbnail has the fixed width thumbWidth and
 * a height scaled to the video's aspect ratio. Each cell also shows the title and formatted like
 * and view counts. The cover is decoded at exactly the laid-out size, with a randomly chosen
 * placeholder. The imported R is the baselib module's, so this module's resources are referenced
 * by their full name.
 */
package com.mitebex.mobile1.user.ui.account.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.NumberFormat;
import com.mitebex.mobile1.common.utils.ScreenUtils;
import com.mitebex.mobile1.user.entity.MicroVideoList;

import java.util.List;
import java.util.Random;

/*
 我的 - 微视频 适配器
 */
public class MicroVideoHomeAapter extends BaseQuickAdapter<MicroVideoList, BaseViewHolder> {
    /**
     * Set once in the constructor. It is the scaling basis for thumbnail height and the decode
     * width.
     */
    private int thumbWidth;

    private int[] placeholderIds;

    @Override
    protected void convert(BaseViewHolder helper, MicroVideoList item, int pos) {
        ImageView imageView = (ImageView) helper.getView(com.mitebex.mobile1.user.R.id.iv_thumb);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        int width = item.getWidth();
        int high = item.getHigh();
        // Uses the source aspect ratio only when both dimensions are positive, which avoids
        // dividing by zero.
        if (width > 0 && high > 0) {
            //按原图宽高比计算高度
            params.height = (int) ((high * 1f) / width * thumbWidth);
        } else {
            // Fixed fallback height from this module's dp_217 dimension.
            params.height = (int) (helper.itemView.getResources().getDimension(com.mitebex.mobile1.user.R.dimen.dp_217));
        }
        imageView.setLayoutParams(params);
        helper.setText(com.mitebex.mobile1.user.R.id.tv_title, item.getTitle());
        helper.setText(com.mitebex.mobile1.user.R.id.tv_dianzan_num, NumberFormat.formatCount(StringParser.toInt(item.getLikeCount())));
        helper.setText(com.mitebex.mobile1.user.R.id.tv_browse_num, NumberFormat.formatCount(StringParser.toInt(item.getPageViews())));
        // The decode size matches the width and height just applied, so the image is not scaled
        // again at display.
        ImgLoadUtil.loadImageResizedWithPlaceholder(mContext, item.getCoverPicture(), imageView, randomPlaceholderRes(), thumbWidth, params.height);
    }

    /**
     * 随机选择占位图
     */
    private int randomPlaceholderRes() {
        // Picks a random index into placeholderIds. Any exception is caught and falls back to
        // baselib's c_z drawable.
        try {
            Random rd = new Random();
            int number = rd.nextInt(placeholderIds.length);
            return placeholderIds[number];
        } catch (Exception e) {
            e.printStackTrace();
            return R.drawable.c_z;
        }
    }

    /**
     * Two-column width: half the screen minus dp_17, as in CollectionAdapter.
     */
    public MicroVideoHomeAapter(@Nullable List<MicroVideoList> data, Context context) {
        super(com.mitebex.mobile1.user.R.layout.q_dg, data);
        thumbWidth = (int) (ScreenUtils.getScreenWidth(context) * 1 / 2f - context.getResources().getDimension(com.mitebex.mobile1.user.R.dimen.dp_17));
    }
}
