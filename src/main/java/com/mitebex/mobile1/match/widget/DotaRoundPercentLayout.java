/*
 * Draws four rings in equal columns, each split between the host and away shares of one statistic
 * read from a PieInfo. The title and the raw left : right values sit below each ring, and the team
 * names sit on the top line. The setters only store values and invalidate; all sizes are computed
 * in onDraw from the current view size and text size. Colors come from setCamps, which maps each
 * side's camp to one of two colors, and DOTA has its own camp-1 color.
 */
package com.mitebex.mobile1.match.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.match.model.PieInfo;

/**
 * MOBA 一局的四项统计（如经济、经验、推塔、兵营），每项一个环形图：
 * 主队占比一色、客队一色（颜色按双方阵营），环下为标题与双方数值；上方为双方队名。
 */
public class DotaRoundPercentLayout extends View {

    private static final int CAMP_1_DOTA = 0xFF36B556;
    private static final int CAMP_1_OTHER = 0xFF387FD2;
    private static final int CAMP_2 = 0xFFF64D4D;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Slots 0 to 3 are filled by setPieChart0 to setPieChart3. A null slot is drawn as a plain
     * grey ring with no values.
     */
    private final PieInfo[] pies = new PieInfo[4];
    private String[] titles = new String[4];
    private String hostName = "";
    private String awayName = "";
    private int hostColor = CAMP_1_OTHER;
    private int awayColor = CAMP_2;

    public DotaRoundPercentLayout(Context context) {
        this(context, null);
    }

    public DotaRoundPercentLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(24f);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTitle(String[] titles) {
        this.titles = titles == null ? new String[4] : titles;
        invalidate();
    }

    public void setTeamNames(String hostName, String awayName) {
        this.hostName = hostName == null ? "" : hostName;
        this.awayName = awayName == null ? "" : awayName;
        invalidate();
    }

    /** 阵营 1（天辉 / 蓝方）与阵营 2（夜魇 / 红方）各用一色 */
    public void setCamps(int matchType, int hostCamp, int awayCamp) {
        int camp1 = matchType == MatchEnum.DOTA.code ? CAMP_1_DOTA : CAMP_1_OTHER;
        // Any host camp other than 2 gets the camp-1 color, and any away camp other than 1 gets
        // CAMP_2. For example, camps 1 and 2 in a DOTA match give CAMP_1_DOTA and CAMP_2.
        hostColor = hostCamp == 2 ? CAMP_2 : camp1;
        awayColor = awayCamp == 1 ? camp1 : CAMP_2;
        invalidate();
    }

    public void setPieChart0(PieInfo info) {
        setPie(0, info);
    }

    public void setPieChart1(PieInfo info) {
        setPie(1, info);
    }

    public void setPieChart2(PieInfo info) {
        setPie(2, info);
    }

    public void setPieChart3(PieInfo info) {
        setPie(3, info);
    }

    private void setPie(int index, PieInfo info) {
        pies[index] = info;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float textSize = textPaint.getTextSize();
        // The names need left and right alignment, but the ring labels below expect centered grey
        // text, so the paint is reset afterwards.
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(hostColor);
        canvas.drawText(hostName, 0, textSize, textPaint);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setColor(awayColor);
        canvas.drawText(awayName, width, textSize, textPaint);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.GRAY);

        float cell = width / 4f;
        float top = textSize * 2;
        // Example: width 800, height 300 and text size 24 give cell 200, top 48 and free height
        // 300 − 48 − 72 = 180. That makes the diameter 180 × 0.7 = 126 and the stroke 15.75.
        float diameter = Math.min(cell, getHeight() - top - textSize * 3) * 0.7f;
        if (diameter <= 0) {
            return;
        }
        float stroke = diameter / 8f;
        ringPaint.setStrokeWidth(stroke);
        for (int i = 0; i < 4; i++) {
            float centerX = cell * i + cell / 2f;
            rect.set(centerX - diameter / 2f, top, centerX + diameter / 2f, top + diameter);
            PieInfo pie = pies[i];
            // Negative or missing values count as 0, so neither side can take a negative share.
            float host = pie == null ? 0f : Math.max(0f, StringParser.toFloat(pie.getLeftValue()));
            float away = pie == null ? 0f : Math.max(0f, StringParser.toFloat(pie.getRightValue()));
            float total = host + away;
            if (total <= 0f) {
                ringPaint.setColor(Color.LTGRAY);
                canvas.drawArc(rect, 0, 360, false, ringPaint);
            } else {
                // Example: host 30 and away 10 give a 270° host arc starting at 12 o'clock (−90°),
                // followed clockwise by a 90° away arc.
                float hostSweep = 360f * host / total;
                ringPaint.setColor(hostColor);
                canvas.drawArc(rect, -90, hostSweep, false, ringPaint);
                ringPaint.setColor(awayColor);
                canvas.drawArc(rect, -90 + hostSweep, 360f - hostSweep, false, ringPaint);
            }
            // A missing title, or a titles array shorter than four, prints an empty string. The
            // value line is drawn only when the slot has a PieInfo.
            float textTop = top + diameter + textSize * 1.5f;
            canvas.drawText(titles.length > i && titles[i] != null ? titles[i] : "", centerX, textTop, textPaint);
            if (pie != null) {
                canvas.drawText(pie.getLeftValue() + " : " + pie.getRightValue(), centerX, textTop + textSize * 1.2f, textPaint);
            }
        }
    }
}
