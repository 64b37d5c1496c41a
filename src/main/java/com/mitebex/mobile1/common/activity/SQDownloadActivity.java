/*
 * Shows a download promotion for a VersionSQ release as a static background, a remotely loaded
 * image or an SVGA animation, chosen by showType. launch passes showType and the VersionSQ as
 * extras. getIntentData reads them and finishes if the intent or the VersionSQ is missing.
 * initView binds the four views, and initData picks the display mode. The download button opens
 * the release URL in an external viewer, and the close button finishes. A force flag of 1 hides
 * the close button and blocks back presses, and onResume finishes whenever
 * SQDialogManager.shouldDismiss returns true.
 */
package com.mitebex.mobile1.common.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.common.base.BaseRefreshActivity;
import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.common.data.VersionSQ;
import com.mitebex.mobile1.common.update.SQDialogManager;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.scorenet.sncomponent.loglib.Logan;
import com.scorenet.sncomponent.svgalib.SVGADrawable;
import com.scorenet.sncomponent.svgalib.SVGAImageView;
import com.scorenet.sncomponent.svgalib.SVGAParser;
import com.scorenet.sncomponent.svgalib.SVGAVideoEntity;

import java.net.URL;

import org.jetbrains.annotations.NotNull;

public class SQDownloadActivity extends BaseRefreshActivity {
    private ImageView bgImage;
    private ImageView downloadButton;
    private ImageView closeButton;
    private SVGAImageView svgaImage;
    /**
     * Values follow the launch doc: 0, 1 or 2. Any other value is shown the same way as 0.
     */
    private int showType = 0;
    private VersionSQ versionSq;
    /**
     * Cached copy of the VersionSQ force flag, read by onBackPressed. It stays 0 if getIntentData
     * returns early.
     */
    private int forceFlag;


    @Override
    public int getLayoutId() {
        return R.layout.q_a;
    }

    @Override
    protected void bindEvent() {
        // These buttons are assigned in initView, so initView must run before bindEvent.
        downloadButton.setOnClickListener(v -> SQDownloadActivity.this.onDownloadClick(v));
        closeButton.setOnClickListener(v -> SQDownloadActivity.this.finish());
    }


    private void onDownloadClick(View v) {
        // Nothing happens without a VersionSQ or with an empty URL. After opening a URL the popup
        // stays open.
        if (versionSq != null) {
            if (!TextUtils.isEmpty(versionSq.getDownloadUrl())) {
                openUrl(getContext(), versionSq.getDownloadUrl());
            }
        }
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        showType = intent.getIntExtra("showType", 0);
        versionSq = intent.getParcelableExtra("versionSQ");
        if (versionSq == null) {
            finish();
            return;
        }
        forceFlag = versionSq.getForceFlag();

    }

    @Override
    protected void initData() {
        // versionSq is null only when getIntentData bailed out; the plain background is shown
        // then.
        if (versionSq == null) {
            bgImage.setVisibility(View.VISIBLE);
            return;
        }
        if (versionSq.getForceFlag() == 1) {
            // INVISIBLE hides the close button but keeps its layout space, so a forced popup keeps
            // the same layout.
            closeButton.setVisibility(View.INVISIBLE);
        }

        switch (showType) {
            // Putting default next to case 0 sends unknown types, for example 5, to the static
            // background.
            default:
            case 0:
                bgImage.setVisibility(View.VISIBLE);
                svgaImage.setVisibility(View.INVISIBLE);
                break;
            case 1:
                // Type 1 loads imgPath into bgImage with no placeholder while it downloads.
                ImgLoadUtil.loadImageWithoutPlaceholder(getContext(), versionSq.getImgPath(), bgImage);
                bgImage.setVisibility(View.VISIBLE);
                svgaImage.setVisibility(View.INVISIBLE);
                break;
            case 2:
                loadSvgaImage();
                break;
        }
    }

    private void loadSvgaImage() {
        if (versionSq == null) {
            return;
        }
        bgImage.setVisibility(View.INVISIBLE);
        svgaImage.setVisibility(View.VISIBLE);

        // Both getInstance calls return the same parser, and init receives the application
        // context, not the activity.
        SVGAParser parser = SVGAParser.Companion.getInstance();
        //---------------------设置一些运行时配置--------------
        SVGAParser.Companion.getInstance().init(AppContext.getAppContext());
        try {
            // A malformed imgPath makes new URL throw. The catch below then falls back to the
            // static background.
            parser.parse(new URL(versionSq.getImgPath()), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);

                    // Guards the asynchronous completion against a null view reference.
                    if (SQDownloadActivity.this.svgaImage == null) {
                        return;
                    }

                    SQDownloadActivity.this.svgaImage.setImageDrawable(drawable);//设置给imageView对象
                    SQDownloadActivity.this.svgaImage.startAnimation();//启动svga动画
                }

                @Override
                public void onError() {
                    // A parse error shows the same static fallback as the catch block.
                    SQDownloadActivity.this.bgImage.setVisibility(View.VISIBLE);
                    SQDownloadActivity.this.svgaImage.setVisibility(View.INVISIBLE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            bgImage.setVisibility(View.VISIBLE);
            svgaImage.setVisibility(View.INVISIBLE);
        }

    }

    private void openUrl(Context context, String url) {
        try {
            Intent intent = new Intent();
            // NEW_TASK lets this start from whatever context getContext returns. A failure to
            // start is only logged.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(BaseCommonConstant.ACTION_VIEW);

            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        bgImage = findView(R.id.iv_common_dialog_sq_bg);
        downloadButton = findView(R.id.iv_common_dialog_sq_download);
        closeButton = findView(R.id.iv_common_dialog_sq_close);
        svgaImage = findView(R.id.siv_common_dialog_sq_svg);
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * @param showType 显示类型： 0:静态图01弹窗 ；1:静态图02弹窗 ；2:动画弹窗
     */
    public static void launch(Context context, int showType, VersionSQ versionSQ) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SQDownloadActivity.class);
        intent.putExtra("showType", showType);
        intent.putExtra("versionSQ", versionSQ);
        // NEW_TASK allows launch from a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        Logan.log("start");
    }


    @Override
    public void onBackPressed() {
        // With a forced update the back key does nothing, so only the download path remains.
        if (forceFlag == 1) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Checked each time the popup returns to the foreground, for example after coming back
        // from the browser.
        if (SQDialogManager.shouldDismiss(getContext())) {
            finish();
        }
    }
}
