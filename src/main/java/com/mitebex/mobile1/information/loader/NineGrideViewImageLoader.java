package com.mitebex.mobile1.information.loader;

import android.content.Context;
import android.widget.ImageView;

import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.widget.multiview.NineGridView;

/**
 * 资讯列表九宫格图片的加载：带资讯默认占位图。
 */
public class NineGrideViewImageLoader implements NineGridView.ImageLoader {

    @Override
    public void onDisplayImage(Context context, ImageView imageView, String url) {
        ImgLoadUtil.loadImageWithInfoBallPlaceholder(context, url, imageView);
    }
}
