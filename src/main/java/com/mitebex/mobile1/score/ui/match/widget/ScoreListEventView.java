/*
 * Draws a horizontal track with a coloured overlay whose length is the played share of a full
 * match.
 */
package com.mitebex.mobile1.score.ui.match.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.mitebex.mobile1.baselib.data.match.MatchEventBean;

/**
 * 比分列表行里的比赛时间轴：整条为 90 分钟，已进行的部分（matchTime 为已进行的秒数）着色；事件本身还没有字段可画。
 */
public class ScoreListEventView extends View {

    /**
     * 90 minutes is 5400 seconds.
     */
    private static final float FULL_TIME_SECONDS = 90 * 60f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long matchTime;

    public ScoreListEventView(Context context) {
        this(context, null);
    }

    public ScoreListEventView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.parseColor("#E6E9EF"));
        trackPaint.setStrokeWidth(2 * density);
        progressPaint.setColor(Color.parseColor("#2DBE5C"));
        progressPaint.setStrokeWidth(2 * density);
        setMinimumHeight((int) (12 * density));
    }

    /**
     * Stores the time and invalidates the view so the bar is redrawn.
     */
    public void setEventData(long matchTime, MatchEventBean bean) {
        this.matchTime = matchTime;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        float width = getWidth();
        canvas.drawLine(0, y, width, y, trackPaint);
        // The share is clamped to 0..1: 2700 s gives half the width, anything above 5400 gives the
        // full width, and a negative value gives none.
        float progress = Math.max(0f, Math.min(1f, matchTime / FULL_TIME_SECONDS));
        canvas.drawLine(0, y, width * progress, y, progressPaint);
    }
}
