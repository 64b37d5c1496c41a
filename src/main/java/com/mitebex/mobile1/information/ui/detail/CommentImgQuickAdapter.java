/*
 * Shows image URLs as a grid inside a RecyclerView, with the column count taken from the number of
 * images. updateImages is the entry point: it picks the span count unless spanFixed is set, swaps
 * the spacing decoration, installs a new GridLayoutManager and picks the item layout for that
 * span. Only after that does it hand over the data, so rows bind with the matching layout. convert
 * loads each cell's URL into its ImageView through ImgLoadUtil.
 */
package com.mitebex.mobile1.information.ui.detail;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.base.recycler.decorate.GridItemSpaceDecoration;
import com.mitebex.mobile1.baselib.utils.ViewUtils;
import com.mitebex.mobile1.common.glide.progress.OnImageListener;
import com.mitebex.mobile1.common.utils.CommondUtil;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.information.R;

import java.util.ArrayList;
import java.util.List;

public class CommentImgQuickAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    /**
     * calcSpanCount never returns more than spanThree, so spanFour is reached only when
     * setLayoutForSpan is called with 4 from outside.
     */
    private final int spanOne = 1;
    private final int spanTwo = 2;
    private final int spanThree = 3;
    private final int spanFour = 4;
    private int spanCount = spanOne;
    private boolean spanFixed = false;


    private int spaceDp = 5;//图片间距

    /**
     * @param data 数据
     */
    public CommentImgQuickAdapter(@Nullable List<String> data) {
        super(data);
    }

    public void updateImages(RecyclerView imgRecycle, List<String> imgList) {
        if (CommondUtil.isEmpty(imgList)) return;
        if (!spanFixed) {
            spanCount = calcSpanCount(imgList.size());
        }
        // Only the decoration at index 0 is removed before the new one is added, so repeated calls
        // replace the spacing instead of stacking it.
        if (imgRecycle.getItemDecorationCount() > 0)
            imgRecycle.removeItemDecorationAt(0);
        imgRecycle.addItemDecoration(new GridItemSpaceDecoration(spanCount, ViewUtils.dp2px(spaceDp), ViewUtils.dp2px(spaceDp), 0));
        imgRecycle.setLayoutManager(new GridLayoutManager(imgRecycle.getContext(), spanCount));
        setLayoutForSpan(spanCount);
        setNewData(imgList);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, String item, int position) {
        ImageView imgView = (ImageView) holder.getView(R.id.item_comment_img);
        loadImage(imgView, position);
    }


    public void loadImage(final ImageView imageView, int pos) {
        ImgLoadUtil.loadImageWithListener(getItem(pos), imageView, new OnImageListener() {
            @Override
            public void onFail(@org.jetbrains.annotations.Nullable String url) {

            }

            @Override
            public void onSuccess(@org.jetbrains.annotations.Nullable Bitmap bitmap) {

            }
        });
    }

    /**
     * Maps image count to columns: 1 gives 1, 2 gives 2, and 3 or more (for example 7) gives 3; 0
     * or below gives 1.
     */
    private int calcSpanCount(int size) {
        return size <= spanOne ? spanOne : size <= spanTwo ? spanTwo : spanThree;
    }

    /**
     * Spans 1, 2 and 4 each get their own item layout; 3 and any other value fall through to q_bd.
     */
    public void setLayoutForSpan(int spanSize) {
        if (spanSize == spanOne) {
            mLayoutResId = R.layout.q_bi;
        } else if (spanSize == spanTwo) {
            mLayoutResId = R.layout.q_br;
        } else if (spanFour == spanSize) {
            mLayoutResId = R.layout.q_bv;
        } else {
            mLayoutResId = R.layout.q_bd;
        }
    }

    public CommentImgQuickAdapter() {
        super(new ArrayList<>());
    }


}
