/*
 * Draws a knockout bracket as a tree built from a flat node list. setPromotionData groups the
 * nodes by parent id, sorts each sibling list and walks the tree in preorder from the root, so
 * nodes land in per-round lists in tree order. onDraw places each round's nodes in a column,
 * records each box's edges by id, then joins every child to its parent with elbow lines. Nodes not
 * reachable from the root are never drawn.
 */
package com.mitebex.mobile1.score.ui.match.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitebex.mobile1.baselib.api.data.FootballPromotionEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 足球淘汰赛对阵图：每轮一列（轮次最大的在最左），每个节点一个方框，子节点连线到上级节点（parentId 为 0 的是根）。
 * 尺寸由 setChartSize 指定。
 */
public class PromotionChartFootballView extends View {

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private int chartWidth;
    private int chartHeight;
    /**
     * Number of columns; 0 or less draws nothing.
     */
    private int rounds;
    private FootballPromotionEntity rootNode;
    /** 按轮次分组、按树的先序排好的节点 */
    private final Map<Integer, List<FootballPromotionEntity>> roundNodes = new HashMap<>();
    /**
     * Child lists keyed by parent id.
     */
    private final Map<Integer, List<FootballPromotionEntity>> children = new HashMap<>();

    public PromotionChartFootballView(@NonNull Context context) {
        this(context, null);
    }

    public PromotionChartFootballView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        boxPaint.setColor(Color.parseColor("#FFBFC7D5"));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(density);
        linePaint.setColor(Color.parseColor("#FF9BA7BD"));
    }

    public void setChartSize(int width, int height) {
        chartWidth = width;
        chartHeight = height;
        requestLayout();
    }

    /**
     * 用节点建树：同一上级下按 id 排列。没有根节点（parentId 为 0）时不画。
     */
    public void setPromotionData(List<FootballPromotionEntity> list, int roundCount) {
        // All tree state is reset on every call, so stale nodes never survive a rebind.
        rounds = roundCount;
        rootNode = null;
        roundNodes.clear();
        children.clear();
        if (list != null) {
            for (FootballPromotionEntity entity : list) {
                // Only the first node with parentId 0 becomes the root; later ones are not stored
                // anywhere and are not drawn.
                if (entity.getParentId() == 0) {
                    if (rootNode == null) {
                        rootNode = entity;
                    }
                } else {
                    List<FootballPromotionEntity> siblings = children.get(entity.getParentId());
                    if (siblings == null) {
                        siblings = new ArrayList<>();
                        children.put(entity.getParentId(), siblings);
                    }
                    siblings.add(entity);
                }
            }
            for (List<FootballPromotionEntity> siblings : children.values()) {
                // The lists are sorted in place by the entity's compareTo, which sets the order of
                // the preorder walk and so the vertical order of siblings.
                Collections.sort(siblings);
            }
            if (rootNode != null) {
                // Only nodes reachable from the root get collected; orphans stay in children but
                // have no box.
                collect(rootNode);
            }
        }
        invalidate();
    }

    /**
     * This is a preorder walk. The contains check uses equals and is skipped for the first node of
     * a round, so a node already listed in its round is neither re-added nor descended into again.
     */
    private void collect(FootballPromotionEntity node) {
        List<FootballPromotionEntity> nodes = roundNodes.get(node.getRoundOrder());
        if (nodes == null) {
            nodes = new ArrayList<>();
            roundNodes.put(node.getRoundOrder(), nodes);
        } else if (nodes.contains(node)) {
            return;
        }
        nodes.add(node);
        List<FootballPromotionEntity> kids = children.get(node.getId());
        if (kids != null) {
            for (FootballPromotionEntity kid : kids) {
                collect(kid);
            }
        }
    }

    /**
     * 对阵树的根（决赛）；数据里没有根时为 null。
     */
    public FootballPromotionEntity getRootNode() {
        return rootNode;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (chartWidth > 0 && chartHeight > 0) {
            setMeasuredDimension(chartWidth, chartHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rootNode == null || rounds <= 0) {
            return;
        }
        // Only the left and top padding are subtracted from the drawing area.
        float columnWidth = (float) (getWidth() - getPaddingLeft()) / rounds;
        float boxWidth = columnWidth * 0.8f;
        float height = getHeight() - getPaddingTop();
        Map<Integer, float[]> centers = new HashMap<>();
        for (Map.Entry<Integer, List<FootballPromotionEntity>> entry : roundNodes.entrySet()) {
            // Column index is rounds minus roundOrder. With rounds 3, roundOrder 3 is column 0 and
            // roundOrder 1 is column 2.
            int column = rounds - entry.getKey();
            List<FootballPromotionEntity> nodes = entry.getValue();
            // Boxes are sized per round: 80% of the slot, capped at 60 dp.
            float slot = height / nodes.size();
            float boxHeight = Math.min(slot * 0.8f, 60 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < nodes.size(); i++) {
                float left = getPaddingLeft() + column * columnWidth;
                float centerY = getPaddingTop() + slot * (i + 0.5f);
                rect.set(left, centerY - boxHeight / 2, left + boxWidth, centerY + boxHeight / 2);
                canvas.drawRoundRect(rect, 4, 4, boxPaint);
                // Each box's left edge, right edge and centre y are stored by node id for the
                // connector pass.
                centers.put(nodes.get(i).getId(), new float[]{left, left + boxWidth, centerY});
            }
        }
        // Connectors run after every box is placed, so all centres exist. A pair is skipped when
        // the parent or child has no box.
        for (Map.Entry<Integer, List<FootballPromotionEntity>> entry : children.entrySet()) {
            float[] parent = centers.get(entry.getKey());
            if (parent == null) {
                continue;
            }
            for (FootballPromotionEntity kid : entry.getValue()) {
                float[] child = centers.get(kid.getId());
                if (child == null) {
                    continue;
                }
                // The elbow runs from the child's right edge to the midpoint of the gap, then
                // vertically, then into the parent's left edge.
                float midX = (child[1] + parent[0]) / 2;
                canvas.drawLine(child[1], child[2], midX, child[2], linePaint);
                canvas.drawLine(midX, child[2], midX, parent[2], linePaint);
                canvas.drawLine(midX, parent[2], parent[0], parent[2], linePaint);
            }
        }
    }
}
