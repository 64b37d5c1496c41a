/*
 * Shows a countdown over an rp image, plays a one-shot open animation near the end of the
 * countdown, and passes taps on an overlay view to a listener. The caller drives it through
 * setTime with the remaining time in milliseconds. When the whole seconds reach 3, it decodes the
 * SVGA asset once, caches the drawable and plays it, hiding the still image until the animation
 * finishes. A separate hint icon hides the rp layout and records that it was dismissed.
 */
package com.mitebex.mobile1.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.vm.LuckyPkgVM;
import com.scorenet.sncomponent.loglib.Logan;
import com.scorenet.sncomponent.svgalib.SVGACallback;
import com.scorenet.sncomponent.svgalib.SVGADrawable;
import com.scorenet.sncomponent.svgalib.SVGAImageView;
import com.scorenet.sncomponent.svgalib.SVGAParser;
import com.scorenet.sncomponent.svgalib.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;

public class LuckyPkgButton extends RelativeLayout {

    private ViewGroup rpLayout;
    private ImageView rpImage;
    private TextView timeText;
    private ImageView hintIcon;
    /**
     * Set when the hint icon is tapped and never cleared in this class; isClicked returns it.
     */
    private boolean hintDismissed;
    private OnViewClickListener clickListener;
    private View filterView;
    private SVGAParser svgaParser;
    private SVGAImageView openSvga;
    /**
     * Cached after the first successful decode, so later plays skip parsing the asset. It stays
     * null if decoding fails, so the next call tries again.
     */
    private SVGADrawable svgaDrawable;
    private Context context;

    public LuckyPkgButton(Context context) {
        this(context, null);
    }

    public LuckyPkgButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here. The views must be inflated before setupListeners runs, because it
     * uses them.
     */
    public LuckyPkgButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        setupListeners();
    }

    private void setupListeners() {
        hintIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hintDismissed = true;
                rpLayout.setVisibility(GONE);
            }
        });

        // Taps on the overlay view are passed on only when a listener is set; otherwise they are
        // ignored.
        filterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
    }

    private void initViews() {
        // The layout is attached to this RelativeLayout itself, so the findViewById calls below
        // search its children.
        LayoutInflater.from(context).inflate(R.layout.k_w, this, true);
        timeText = findViewById(R.id.tv_red_pack_time);
        hintIcon = findViewById(R.id.iv_red_pack_hint);
        rpLayout = findViewById(R.id.rl_rp);
        rpImage = findViewById(R.id.iv_rp);
        filterView = findViewById(R.id.view);
        openSvga = findViewById(R.id.svg_rp_open);
        svgaParser = SVGAParser.Companion.getInstance();
    }

    private void playOpenAnimation() {
        openSvga.setImageDrawable(svgaDrawable);
        openSvga.setVisibility(VISIBLE);
        rpImage.setVisibility(GONE);
        // Stopping first makes a repeated call restart the animation from its beginning instead of
        // continuing one already running.
        openSvga.stopAnimation();
        openSvga.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                // When playback ends, the animation view hides and the still image comes back.
                if (openSvga != null) {
                    openSvga.setVisibility(GONE);
                    rpImage.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onStep(int i, double v) {

            }

            @Override
            public void onPause() {

            }
        });
        openSvga.startAnimation();
    }

    public View getFilterView() {

        return filterView;
    }

    public boolean isClicked() {
        return hintDismissed;
    }

    public void loadOpenAnimation() {
        if (svgaParser == null) {
            return;
        }
        if (svgaDrawable == null) {
            try {
                // Playback starts from the completion callback. onError only logs, which leaves
                // svgaDrawable null.
                svgaParser.decodeFromAssets("svga_rp_open.svga", new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                        svgaDrawable = new SVGADrawable(svgaVideoEntity);
                        playOpenAnimation();
                    }

                    @Override
                    public void onError() {
                        Logan.log("rp open svg play error");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Logan.log("decode rp open svg assets error: " + e.getMessage());
            }
        } else {
            playOpenAnimation();
        }
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        clickListener = listener;
    }

    public void setRpVisibility(int visibility) {
        // Sets the visibility directly without touching hintDismissed, so a layout hidden by the
        // hint icon can be shown again here.
        rpLayout.setVisibility(visibility);
    }

    public void setTime(long time) {
        // Integer division truncates, so 3999 ms and 3000 ms both give 3 and start the open
        // animation. Every call whose value lands on 3 starts it again. Anything under 1000 ms
        // gives 0 and hides the text.
        long s = time / 1000;
        if (s == 3) {
            loadOpenAnimation();
        }
        timeText.setVisibility(s > 0 ? VISIBLE : GONE);
        // The formatted text passes through DefaultV.orEmpty before it is set on the label.
        String timeStr = LuckyPkgVM.formatCountdown(time);
        timeText.setText(DefaultV.orEmpty(timeStr));
    }

    public interface OnViewClickListener {
        void onClick(View view);
    }
}
