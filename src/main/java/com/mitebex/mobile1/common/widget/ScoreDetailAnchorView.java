/*
 * Hosts an STCircleImageView inset from its edges, and strokes a ring around it when
 * setLiving(true) was the last call; the ring is drawn in dispatchDraw, after the children.
 */
package com.mitebex.mobile1.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.mitebex.mobile1.common.utils.ImgLoadUtil;

/**
 * 比赛详情里主播的圆形头像；正在直播时外圈画一道红色的环。
 */
public class ScoreDetailAnchorView extends FrameLayout {

    private final STCircleImageView avatar;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final int ringWidth;

    private boolean living;

    public ScoreDetailAnchorView(Context context) {
        this(context, null);
    }

    public ScoreDetailAnchorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // 1.5 dp truncated to whole pixels, e.g. 4 px at density 3.
        ringWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, getResources().getDisplayMetrics());
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setColor(Color.parseColor("#FF4343"));
        avatar = new STCircleImageView(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // A margin of two ring widths on each side leaves a gap of one ring width between the
        // stroke and the avatar; e.g. a 48 px view with 4 px rings gives a 32 px avatar.
        int inset = ringWidth * 2;
        params.setMargins(inset, inset, inset, inset);
        addView(avatar, params);
    }

    /**
     * 主播头像地址。
     */
    public void setAnchor(String headImageUrl) {
        ImgLoadUtil.loadAvatar(getContext(), headImageUrl, avatar);
    }

    public void setLiving(boolean living) {
        this.living = living;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after the children puts the ring on top of the avatar.
        super.dispatchDraw(canvas);
        if (living) {
            // Subtracting half the stroke keeps the ring inside the bounds; for 48 px and width 4
            // the radius is 22, so the stroke covers 20 to 24 px from the centre.
            float radius = Math.min(getWidth(), getHeight()) / 2f - ringWidth / 2f;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, ringPaint);
        }
    }
}
