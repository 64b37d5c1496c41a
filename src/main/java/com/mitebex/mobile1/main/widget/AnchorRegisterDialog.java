/*
 * This dialog plays an SVGA animation from the app assets and offers a back button and an enter
 * button. It reports taps to a SureOrCancelListener without dismissing itself. onCreate sets the
 * layout and window, then initViews binds the views, prepares the shared parser and starts
 * decoding the animation into giftAnimView.
 */
package com.mitebex.mobile1.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.main.R;
import com.scorenet.sncomponent.svgalib.SVGADrawable;
import com.scorenet.sncomponent.svgalib.SVGAImageView;
import com.scorenet.sncomponent.svgalib.SVGAParser;
import com.scorenet.sncomponent.svgalib.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;

public class AnchorRegisterDialog extends Dialog {
    private View activitiesBack;
    private View inLiveButton;
    private SVGAImageView giftAnimView;

    private SureOrCancelListener listener;
    private SVGAParser parser ;

    public AnchorRegisterDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    private void initViews() {
        activitiesBack = findViewById(R.id.iv_activities_back);
        inLiveButton = findViewById(R.id.tv_in_live);
        giftAnimView = findViewById(R.id.svg_gift_anim);
        activitiesBack.setOnClickListener(this::onCancelClick);
        inLiveButton.setOnClickListener(this::onSureClick);
        parser = SVGAParser.Companion.getInstance();
        // The parser is initialised with the application context before loadAnimation decodes with
        // it.
        SVGAParser.Companion.getInstance().init(AppContext.getAppContext());
        loadAnimation();
    }

    private void onCancelClick(View v) {
        if (listener != null) {
            listener.cancel();
        }
    }

    private void onSureClick(View v) {
        if (listener != null) {
            listener.sure();
        }
    }

    private void loadAnimation() {
        // Without a parser nothing is decoded and the animation view stays empty.
        if(null==parser){
            return;
        }
        try {
            parser.decodeFromAssets("svga_activities_icon.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    // The drawable is still built when the view is missing, but it is then
                    // dropped.
                    if(giftAnimView == null)return;
                    giftAnimView.setImageDrawable(drawable);
                    giftAnimView.startAnimation();
                }

                @Override
                public void onError() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setSureOrCancelListener(SureOrCancelListener listener) {
        this.listener = listener;
    }

    public interface SureOrCancelListener {
        void sure();

        void cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_r);
        try {
            // Touches outside do not close this dialog, so the user leaves through the buttons or
            // the back key.
            setCanceledOnTouchOutside(false);
            Window window = getWindow();
            // If getWindow returns null, the resulting exception is caught below and initViews
            // never runs, so the buttons stay unwired.
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
