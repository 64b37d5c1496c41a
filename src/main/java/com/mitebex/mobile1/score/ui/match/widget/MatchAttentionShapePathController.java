/*
 * Builds a closed Path around the origin from four cubic Bezier segments that approximates a
 * circle of the given radius, with four scale factors that stretch some of the anchor and control
 * points. buildPath first recomputes every point for the radius, then chains the segments top,
 * right, bottom, left and back to top, which is clockwise in screen coordinates where y grows
 * downward. The point fields only carry values from computeControlPoints to buildPath within one
 * call.
 */
package com.mitebex.mobile1.score.ui.match.widget;

import android.graphics.Path;
import android.graphics.PointF;

public class MatchAttentionShapePathController {
   private final float xScaleTop;
   private final float xScaleBottom;
   private final float yScaleRight;
   private final float yScaleLeft;

   private PointF topLeftControl;
   private PointF top;
   private PointF topRightControl;
   private PointF rightTopControl;
   private PointF right;
   private PointF rightBottomControl;
   private PointF bottomLeftControl;
   private PointF bottom;
   private PointF bottomRightControl;
   private PointF leftTopControl;
   private PointF left;
   private PointF leftBottomControl;

   /**
    * xScaleBottom moves the left and right anchors, xScaleTop the x of the two lower side
    * controls, yScaleLeft the top anchor, and yScaleRight the y of the two bottom controls; all
    * 1.0 gives a plain circle.
    */
   public MatchAttentionShapePathController(float xScaleTop, float xScaleBottom, float yScaleRight, float yScaleLeft) {
      this.xScaleTop = xScaleTop;
      this.xScaleBottom = xScaleBottom;
      this.yScaleRight = yScaleRight;
      this.yScaleLeft = yScaleLeft;
   }

   // 0.55191505 is the control point factor that approximates a circle with cubic Bezier curves
   private void computeControlPoints(int radius) {
      // For radius 100 the offset is about 55.19, so with unit scales the top anchor is (0, -100)
      // and its right control is (55.19, -100).
      float size = (float)radius;
      float offset = size * 0.55191505F;
      float negOffset = -offset;
      float negSize = -radius;
      this.topLeftControl = new PointF(negOffset, negSize);
      this.top = new PointF(0.0F, this.yScaleLeft * negSize);
      this.topRightControl = new PointF(offset, negSize);
      this.rightTopControl = new PointF(size, negOffset);
      this.right = new PointF(this.xScaleBottom * size, 0.0F);
      this.rightBottomControl = new PointF(this.xScaleTop * size, offset);
      this.bottomLeftControl = new PointF(negOffset, this.yScaleRight * size);
      this.bottom = new PointF(0.0F, size);
      this.bottomRightControl = new PointF(offset, size * this.yScaleRight);
      this.leftTopControl = new PointF(negSize, negOffset);
      // With xScaleBottom 1.2 and radius 100, the left and right anchors sit at -120 and 120,
      // widening the shape sideways.
      this.left = new PointF(this.xScaleBottom * negSize, 0.0F);
      this.leftBottomControl = new PointF(negSize * this.xScaleTop, offset);
   }

   /**
    * Each call builds a new Path, so callers can keep earlier paths for other radii.
    */
   public Path buildPath(int radius) {
      this.computeControlPoints(radius);
      Path path = new Path();
      path.moveTo(this.top.x, this.top.y);
      path.cubicTo(this.topRightControl.x, this.topRightControl.y, this.rightTopControl.x, this.rightTopControl.y, this.right.x, this.right.y);
      path.cubicTo(this.rightBottomControl.x, this.rightBottomControl.y, this.bottomRightControl.x, this.bottomRightControl.y, this.bottom.x, this.bottom.y);
      path.cubicTo(this.bottomLeftControl.x, this.bottomLeftControl.y, this.leftBottomControl.x, this.leftBottomControl.y, this.left.x, this.left.y);
      path.cubicTo(this.leftTopControl.x, this.leftTopControl.y, this.topLeftControl.x, this.topLeftControl.y, this.top.x, this.top.y);
      return path;
   }
}
