/*
 * Shows a download popup whose artwork depends on a display mode and a VersionSQ record, and opens
 * the record's download URL in another app when the download image is tapped. Callers pass the
 * mode and record through setVersionInfo. initView looks up the four views and removes the title,
 * initListener wires the download and close taps, and initData uses the views found by initView to
 * choose what to show. It can show a loaded static image, an SVGA animation decoded from assets,
 * or just the layout's background.
 */
package com.mitebex.mobile1.common.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.common.base.BaseDialogFragment;
import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.common.data.VersionSQ;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.scorenet.sncomponent.svgalib.SVGADrawable;
import com.scorenet.sncomponent.svgalib.SVGAImageView;
import com.scorenet.sncomponent.svgalib.SVGAParser;
import com.scorenet.sncomponent.svgalib.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;

public class DownloadShuoQiuDialog extends BaseDialogFragment {


    /**
     * Mode 1 loads a static image and mode 2 plays an SVGA animation. Any other value, including
     * the default 0, shows only the background image view.
     */
    private int showMode = 0;

    private VersionSQ versionInfo;

    private ImageView bgImage;
    private ImageView downloadButton;
    private ImageView closeButton;

    private SVGAImageView svgaImage;

    /**
     * Stores the two values that initData reads to choose the artwork and that onDownloadClick
     * reads for the link.
     */
    public void setVersionInfo(int showMode, VersionSQ versionInfo) {
        this.showMode = showMode;
        this.versionInfo = versionInfo;
    }

    /**
     * With no record or an empty URL the tap does nothing.
     */
    private void onDownloadClick(View view) {
        // 如果下载链接可用，那么默认直接渲染下载跳转
        if (versionInfo!=null && !TextUtils.isEmpty(versionInfo.getDownloadUrl())){
            openDownloadUrl(getContext(),versionInfo.getDownloadUrl());
        }
    }

    private void onCloseClick(View view){
        dismissAllowingStateLoss();
    }

    @Override
    protected void initListener() {
        downloadButton.setOnClickListener(this::onDownloadClick);
        closeButton.setOnClickListener(this::onCloseClick);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_download_shuoqiu;
    }

    @Override
    protected void initData() {

        // Without a record only the background view is made visible, and the animation view keeps
        // whatever visibility it already had.
        if (versionInfo == null){
            bgImage.setVisibility(View.VISIBLE);
            return;
        }


        switch (showMode){
            case 1:
                // 渲染图片
                ImgLoadUtil.loadImageWithoutPlaceholder(getContext(), versionInfo.getImgPath(), bgImage);
                // Here the image path is handed to the image loader, while mode 2 passes the same
                // field to the parser as an asset name.
                bgImage.setVisibility(View.VISIBLE);
                svgaImage.setVisibility(View.INVISIBLE);
                break;
            case 2:
                showSvgaImage();
                break;
            default:
                bgImage.setVisibility(View.VISIBLE);
                svgaImage.setVisibility(View.INVISIBLE);
                break;

        }




    }


    /**
     * The views swap before decoding starts, so the background stays hidden unless the parser
     * reports an error.
     */
    private void showSvgaImage(){
        // 现在我们开始加载 svga 的格式
        if (versionInfo == null){return;}
        bgImage.setVisibility(View.INVISIBLE);
        svgaImage.setVisibility(View.VISIBLE);
        SVGAParser.Companion companion = SVGAParser.Companion;
        SVGAParser parser = companion.getInstance();
        // The shared parser instance is initialised with the application context on every call,
        // before decoding.
        companion.getInstance().init(AppContext.getAppContext());
        try {
            parser.decodeFromAssets(versionInfo.getImgPath(), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    // If the animation view reference is null, nothing is drawn.
                    if (svgaImage==null){
                        return;
                    }
                    svgaImage.setImageDrawable(drawable);
                    svgaImage.startAnimation();
                }

                @Override
                public void onError() {
                    // On a decode error it falls back to the background view, into which this mode
                    // never loaded an image.
                    bgImage.setVisibility(View.VISIBLE);
                    svgaImage.setVisibility(View.INVISIBLE);

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    @Override
    protected void initView() {

        setNoTitle(true);

        bgImage = findView(R.id.iv_common_dialog_sq_bg);
        downloadButton = findView(R.id.iv_common_dialog_sq_download);
        closeButton = findView(R.id.iv_common_dialog_sq_close);
        svgaImage = findView(R.id.siv_common_dialog_sq_svg);

    }


    /**
     * The URL goes in a view intent with the new-task flag, which lets it start from a context
     * that is not an activity. Any exception, such as no app handling the URL, is caught and only
     * printed.
     */
    private void openDownloadUrl(Context context,String url){
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(BaseCommonConstant.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }

    }


}
