/*
 * This is a player overlay that shows one clickable ad text in one of nine screen positions. It
 * plugs into the video player as a control component, but every player callback here is empty, so
 * only setAd changes what it shows. For a missing or hidden ad, setAd hides the text. Otherwise it
 * sets the position, text, colors and a click handler, and the handler opens the ad link in either
 * the system browser or the in-app web page.
 */
package com.mitebex.mobile1.main.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.mitebex.mobile1.baselib.data.live.data.entity.LiveAd;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.web.WebActivity;
import com.mitebex.mobile1.main.R;

public class AnchorAdView extends FrameLayout implements IControlComponent {
    private TextView contentText;
    private ControlWrapper controlWrapper;

    /**
     * The constructors do not chain. Each one repeats the same three steps: make the view visible,
     * inflate x_7 into itself and look up tv_content, which setAd needs.
     */
    public AnchorAdView(@NonNull Context context) {
        super(context);
        setVisibility(View.VISIBLE);// 默认显示
        // 创建布局
        LayoutInflater.from(getContext()).inflate(R.layout.x_7, this, true);
        contentText = findViewById(R.id.tv_content);
    }

    public AnchorAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.VISIBLE);// 默认显示
        // 创建布局
        LayoutInflater.from(getContext()).inflate(R.layout.x_7, this, true);
        contentText = findViewById(R.id.tv_content);
    }

    public AnchorAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(View.VISIBLE);// 默认显示
        // 创建布局
        LayoutInflater.from(getContext()).inflate(R.layout.x_7, this, true);
        contentText = findViewById(R.id.tv_content);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void adjustView(int orientation, int space) {

    }

    @Override
    public void hide(Animation animation) {

    }

    @Override
    public void show(Animation animation) {

    }

    @Override
    public void onPlayStateChanged(int playState) {

    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setAd(LiveAd ad) {
        if (null != ad && !ad.isHidden()) {
            contentText.setVisibility(View.VISIBLE);
            // The cast assumes tv_content sits directly inside a FrameLayout, so its params are
            // FrameLayout params. Any other parent type would throw ClassCastException here.
            FrameLayout.LayoutParams lp = (LayoutParams) contentText.getLayoutParams();
            // -1 is the fallback passed to StringParser. It matches no case in toGravity, so the
            // text lands at left-bottom.
            lp.gravity = toGravity(StringParser.toInt(ad.getPosition(), -1));
            contentText.setLayoutParams(lp);
            contentText.setText(ad.getContent());
            // These are the fallback colors in ARGB: -1 is opaque white for the text, and
            // 0x33ffffff is a mostly transparent white for the background.
            contentText.setTextColor(StringParser.parseColor(ad.getFtColor(), -1));
            contentText.setBackgroundColor(StringParser.parseColor(ad.getBgColor(), 0x33ffffff));
            // url and useSysBrowser are captured now, so each setAd call replaces the click target
            // with the newest ad's values.
            final String url = ad.getUrl();
            // Only browse type "2" opens the system browser. Any other value, null included, opens
            // the in-app WebActivity.
            boolean useSysBrowser = "2".equals(ad.getBrowseType());
            contentText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty or null url makes the click do nothing.
                    if (!TextUtils.isEmpty(url)) {
                        if (useSysBrowser) {
                            AppUtils.openBrowser(url);
                        } else {
                            WebActivity.start(getContext(), url, "", true, false, WebActivity.RIGHT_CLOSE);
                        }
                    }
                }
            });
        } else {
            // GONE means the text takes no space in the overlay.
            contentText.setVisibility(View.GONE);
        }
    }

    /**
     * 1:左上，2:中上，3:右上，4:左中，5:中中，6:右中，7:左下，8:中下，9:右下
     *
     * @param position 1~9
     * @return int
     */
    private int toGravity(int position) {
        if (position == 1) {
            return Gravity.LEFT | Gravity.TOP;
        } else if (position == 2) {
            return Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        } else if (position == 3) {
            return Gravity.RIGHT | Gravity.TOP;
        } else if (position == 4) {
            return Gravity.LEFT | Gravity.CENTER_VERTICAL;
        } else if (position == 5) {
            // Gravity.CENTER already covers both axes, so position 5 needs no OR.
            return Gravity.CENTER;
        } else if (position == 6) {
            return Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        } else if (position == 7) {
            return Gravity.LEFT | Gravity.BOTTOM;
        } else if (position == 8) {
            return Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        } else if (position == 9) {
            return Gravity.RIGHT | Gravity.BOTTOM;
        }
        // Any value outside 1 to 9, such as 0 or 12, gets the same left-bottom gravity as position
        // 7.
        return Gravity.LEFT | Gravity.BOTTOM;
    }
}
