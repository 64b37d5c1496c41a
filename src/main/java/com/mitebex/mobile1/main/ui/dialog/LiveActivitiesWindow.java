/*
 * Shows a dialog that plays an animated icon decoded from a bundled SVGA asset. It offers two
 * actions: a back button that dismisses the dialog and an enter button that hands off to a
 * caller-supplied listener. initData fetches the parser, initialises it with the application
 * context and starts decoding the asset. The decoded animation is then attached to the image view
 * that initView found, and playback starts.
 */
package com.mitebex.mobile1.main.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitebex.mobile1.common.base.BaseDialogFragment;
import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.main.R;
import com.scorenet.sncomponent.svgalib.SVGADrawable;
import com.scorenet.sncomponent.svgalib.SVGAImageView;
import com.scorenet.sncomponent.svgalib.SVGAParser;
import com.scorenet.sncomponent.svgalib.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;

public class LiveActivitiesWindow extends BaseDialogFragment {
    /**
     * Set through setEnterAnchorListener; while it is null, tapping enter does nothing.
     */
    private OnEnterAnchorListener enterAnchorListener;
    private SVGAImageView svgaImageView;
    private SVGAParser svgaParser;

    @Override
    protected int getLayoutId() {
        return R.layout.y_z;
    }

    @Override
    protected void initData() {
        svgaParser = SVGAParser.Companion.getInstance();
        // Initialises the parser singleton with the application context before any decode is
        // requested below.
        SVGAParser.Companion.getInstance().init(AppContext.getAppContext());
        loadActivitiesIcon();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        TextView enterView = findView(R.id.tv_in_live);
        ImageView backView = findView(R.id.iv_activities_back);
        svgaImageView = findView(R.id.svg_gift_anim);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        enterView.setOnClickListener(this::onEnterClick);
    }

    /**
     * Forwards the tap to the listener, if one is set; the dialog itself stays open.
     */
    private void onEnterClick(View target) {
        if (enterAnchorListener != null){
            enterAnchorListener.onEnterAnchor();
        }
    }

    private void loadActivitiesIcon(){
        // Skips loading entirely when initData has not assigned a parser.
        if (svgaParser == null){
            return;
        }
        try {
            svgaParser.decodeFromAssets("svga_activities_icon.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    // The drawable is attached and started only when initView has already found
                    // the image view; otherwise the decoded result is dropped.
                    if (svgaImageView == null){
                        return;
                    }
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.startAnimation();
                }

                @Override
                public void onError() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnEnterAnchorListener {
        void onEnterAnchor();
    }

    public void setEnterAnchorListener(OnEnterAnchorListener enterAnchorListener) {
        this.enterAnchorListener = enterAnchorListener;
    }
}
