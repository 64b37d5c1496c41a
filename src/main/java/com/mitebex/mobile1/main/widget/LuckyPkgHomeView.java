/*
 * Home panel for LuckyPkg that shows either an empty-state text or a package block with a
 * countdown, plus a list link, a close icon, a tip that opens a guide dialog, and an open area
 * that plays a stamp animation. Taps are forwarded as event codes to a
 * LuckyPkgManager.OnViewClickListener, and the open tap also carries the id of the LuckyPkg last
 * passed to updateLuckyPkgState. The caller drives the display with updateLuckyPkgState, which
 * takes the time left, and with updateVisibility, which switches between the package and empty
 * states. The stamp animation is decoded once from an SVGA asset, cached in stampDrawable and
 * replayed from that cache.
 */
package com.mitebex.mobile1.main.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitebex.mobile1.baselib.data.live.data.entity.LuckyPkg;
import com.mitebex.mobile1.baselib.data.live.data.entity.LuckyPkgParams;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.manager.LuckyPkgManager;
import com.mitebex.mobile1.main.vm.LuckyPkgVM;
import com.scorenet.sncomponent.loglib.Logan;
import com.scorenet.sncomponent.svgalib.SVGACallback;
import com.scorenet.sncomponent.svgalib.SVGADrawable;
import com.scorenet.sncomponent.svgalib.SVGAImageView;
import com.scorenet.sncomponent.svgalib.SVGAParser;
import com.scorenet.sncomponent.svgalib.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;

public class LuckyPkgHomeView extends FrameLayout {

    private ImageView luckyPkgButton;
    private ViewGroup hasLuckyPkgLayout;
    private TextView noLuckyPkgText;
    private TextView timerText;
    private TextView listText;
    private ImageView closeIcon;
    private ViewGroup timerLayout;
    private ViewGroup openClickLayout;
    private TextView openTimeText;
    private TextView tipText;
    private LuckPkgStampAnimView stampAnimView;
    private SVGAImageView stampImageView;
    /**
     * Stays null until the first successful decode; while it is null, loadStampSvga decodes
     * instead of replaying.
     */
    private SVGADrawable stampDrawable;
    /**
     * The package last given to updateLuckyPkgState; the open tap sends its id with code 8.
     */
    private LuckyPkg luckyPkg;
    private SVGAParser svgaParser;

    /**
     * Created on the first tip tap and reused after that.
     */
    private LuckyPkgGuideDialog guideDialog;

    private LuckyPkgManager.OnViewClickListener onViewClickListener;

    public LuckyPkgHomeView(@NonNull Context context) {
        super(context);
        initViews(context);
        bindListeners();
    }

    public LuckyPkgHomeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        bindListeners();
    }

    public LuckyPkgHomeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        bindListeners();
    }

    private void bindListeners() {
        // The button sends code 2, the list link code 1 and the close icon code 0; each tap is
        // dropped while no listener is set.
        luckyPkgButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onViewClickListener != null) {
                    onViewClickListener.onEvent(2);
                }
            }
        });
        listText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onViewClickListener != null) {
                    onViewClickListener.onEvent(1);
                }
            }
        });
        closeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onViewClickListener != null) {
                    onViewClickListener.onEvent(0);
                }
            }
        });
        tipText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap while the dialog is already showing does nothing, so no second dialog
                // stacks on top.
                if (guideDialog == null) {
                    guideDialog = new LuckyPkgGuideDialog(getContext());
                }
                if (guideDialog.isShowing()) {
                    return;
                }
                guideDialog.show();
            }
        });
        openClickLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Code 8 goes out with the current package id, or with null params when no package
                // has been stored yet.
                if (onViewClickListener != null) {
                    if (luckyPkg != null) {
                        LuckyPkgParams params = new LuckyPkgParams();
                        params.setLuckyPkgId(luckyPkg.getId());
                        onViewClickListener.onEventWithParams(8, params);
                    } else {
                        onViewClickListener.onEventWithParams(8, null);
                    }
                }
                // The stamp plays on every tap, even when no listener is set.
                loadStampSvga();
            }
        });
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.y_a, this);
        luckyPkgButton = rootView.findViewById(R.id.bt_lucky_pkg);
        hasLuckyPkgLayout = rootView.findViewById(R.id.layout_has_lucky_pkg);
        noLuckyPkgText = rootView.findViewById(R.id.tv_no_lucky_pkg);
        timerText = rootView.findViewById(R.id.tv_timer);
        listText = rootView.findViewById(R.id.tv_lucky_pkg_list);
        closeIcon = rootView.findViewById(R.id.iv_close);
        timerLayout = rootView.findViewById(R.id.layout_timer);
        openClickLayout = rootView.findViewById(R.id.layout_open_click);
        openTimeText = rootView.findViewById(R.id.tv_open_time);
        tipText = rootView.findViewById(R.id.tv_lucky_pkg_tip);
        stampAnimView = findViewById(R.id.stamp_anim_view);
        stampImageView = findViewById(R.id.svg_stamp);
        // Shared parser instance; loadStampSvga returns early if it is null.
        svgaParser = SVGAParser.Companion.getInstance();

        TextView textView = rootView.findViewById(R.id.tv_next1111);
        textView.setText("下一个" + StringChartEncrypt.hb + "即将来袭");
        noLuckyPkgText.setText("现在还没有" + StringChartEncrypt.hb + "\n来做第一个发" + StringChartEncrypt.hb + "的壕吧！");
        listText.setText("查看" + StringChartEncrypt.hb + "队列 >>");
        tipText.setText("屏蔽领取" + StringChartEncrypt.hb + "弹窗?");
    }

    /**
     * Requires stampDrawable to be set. It stops stampAnimView, then plays the stamp once unless
     * it is already running, in which case the call is ignored rather than restarted; the finish
     * callback sets the view to INVISIBLE, which keeps its space in the layout.
     */
    private void playStampAnim() {

        stampAnimView.stopAnim();
        if (stampImageView.isAnimating()) {
            return;
        }
        stampImageView.setImageDrawable(stampDrawable);
        stampImageView.setVisibility(VISIBLE);
        stampImageView.stopAnimation();
        stampImageView.setCallback(new SVGACallback() {

            @Override
            public void onStep(int v, double v1) {

            }

            @Override
            public void onFinished() {
                if (stampImageView != null) {
                    stampImageView.setVisibility(INVISIBLE);
                }
            }

            @Override
            public void onPause() {

            }
        });
        stampImageView.startAnimation();
    }

    /**
     * The first call decodes the asset and plays it from the completion callback; later calls
     * replay the cached drawable. A failed decode is only logged and leaves stampDrawable null, so
     * the next call tries again.
     */
    public void loadStampSvga() {

        if (svgaParser == null) {
            return;
        }
        if (stampDrawable == null) {
            try {
                svgaParser.decodeFromAssets(
                        "svga_rp_stamp.svga",
                        new SVGAParser.ParseCompletion() {//解析完成的回调

                            @Override
                            public void onComplete(@NotNull SVGAVideoEntity videoItem) {

                                stampDrawable = new SVGADrawable(videoItem);
                                playStampAnim();
                            }

                            @Override
                            public void onError() {
                                Logan.log("rp stamp svg play error");
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
                Logan.log("decode rp stamp svg assets error: " + e.getMessage());
            }
        } else {
            playStampAnim();
        }
    }

    /**
     * Sets the countdown text when formatCountdown returns one, then picks a state from the time
     * left in milliseconds. With type 1 and under 1000 ms the empty state shows. Under 11000 ms
     * the open area replaces the timer and shows whole seconds, e.g. 10999 gives "10秒开" and 1500
     * gives "1秒开". Otherwise the timer shows.
     */
    public void updateLuckyPkgState(long timeLeft, LuckyPkg pkg, int type) {

        String timeString = LuckyPkgVM.formatCountdown(timeLeft);
        if (!TextUtils.isEmpty(timeString)) {
            timerText.setText(timeString);
        }
        // Each call starts from the package state, so an empty state set by an earlier call is
        // undone before the branches below run.
        hasLuckyPkgLayout.setVisibility(VISIBLE);
        noLuckyPkgText.setVisibility(GONE);
        // With any other type, a value under 1000 falls into the next branch, so 500 shows "0秒开".
        if (timeLeft < 1000L && type == 1) {
            hasLuckyPkgLayout.setVisibility(GONE);
            noLuckyPkgText.setVisibility(VISIBLE);
            listText.setVisibility(GONE);
            luckyPkgButton.setSelected(false);
        } else {
            if (timeLeft < 11000) {
                openTimeText.setText(timeLeft / 1000L + "秒开");
                openClickLayout.setVisibility(VISIBLE);
                timerLayout.setVisibility(GONE);
                listText.setVisibility(VISIBLE);
                luckyPkgButton.setSelected(true);
            } else {
                openClickLayout.setVisibility(GONE);
                timerLayout.setVisibility(VISIBLE);
                listText.setVisibility(VISIBLE);
                luckyPkgButton.setSelected(false);
            }
        }
        // Stored after the display update; the open tap reads it.
        luckyPkg = pkg;
    }

    /**
     * Shows this view and switches between the package block with the list link and the empty
     * text; the timer and open areas keep whatever state updateLuckyPkgState last gave them.
     */
    public void updateVisibility(boolean luckyPkgExist) {

        setVisibility(VISIBLE);
        if (luckyPkgExist) {
            hasLuckyPkgLayout.setVisibility(VISIBLE);
            noLuckyPkgText.setVisibility(GONE);
            listText.setVisibility(VISIBLE);
        } else {
            hasLuckyPkgLayout.setVisibility(GONE);
            noLuckyPkgText.setVisibility(VISIBLE);
            listText.setVisibility(GONE);
        }
    }

    public void setOnViewClickListener(LuckyPkgManager.OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setTipVisibility(int visibility) {

        if (tipText != null) {
            tipText.setVisibility(visibility);
        }
    }
}
