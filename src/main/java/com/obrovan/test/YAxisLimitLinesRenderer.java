/*
 * Draws a vertical value axis for a chart: it derives the value range from the visible content
 * area, measures labels, draws horizontal grid lines, places labels and axis lines at the right or
 * left content edge according to the axis position, and draws horizontal limit lines with optional
 * labels. Values are turned into pixels by transformer, and content edges come from
 * viewPortHandler. Point objects are taken from pools and recycled within the same call, and
 * paints and paths are reused across draws and reset after each use.
 */
package com.obrovan.test;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.List;

public class YAxisLimitLinesRenderer extends AxisRenderer2 {

    /**
     * Path reused for every limit line and reset after each one, so drawing allocates no new
     * paths.
     */
    protected Path linePath = new Path();

    public YAxisLimitLinesRenderer(BaseFragment2 viewPortHandler, IndicatorStyle xAxis,
                         ValueTransformer trans, com.github.mikephil.charting.charts.a chart) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    public void computeAxisRange(float min, float max, boolean inverted) {
        // Only when the content area is over 10 pixels wide and the Y scale is not at its minimum
        // is the range taken from the pixels at the left-bottom and left-top corners; otherwise
        // the given min and max are used unchanged.
        if (viewPortHandler.getRectWidth() > 10 && !viewPortHandler.isYAtMinScale()) {
            PointD p1 = transformer.pixelsToValue(viewPortHandler.getDisplayLeft(), viewPortHandler.getRectBottom());
            PointD p2 = transformer.pixelsToValue(viewPortHandler.getDisplayLeft(), viewPortHandler.getTopEdge());
            // On an inverted axis the top pixel holds the smaller value, so the two corners swap
            // roles.
            if (inverted) {
                min = (float) p2.y;
                max = (float) p1.y;
            } else {
                min = (float) p1.y;
                max = (float) p2.y;
            }
            // The points go back to their pool and must not be read after this.
            PointD.recycle(p1);
            PointD.recycle(p2);
        }
        computeAxisValues(min, max);
    }

    @Override
    protected void computeLabelSize(){
        // Labels are measured with the same typeface and size used to draw them.
        labelPaint.setTypeface(axis.getTypeface());
        labelPaint.setTextSize(axis.getTextSize());
        String longest = axis.getLongestLabel();
        PooledPointF labelSize = ChartUtils.calcTextSize(labelPaint, longest);
        // The cast truncates before rounding: text 40 px wide with a label offset of 5 gives 40 +
        // 17.5 = 57.5, stored as 57.
        float labelWidth = (int)(labelSize.x + axis.getLabelOffset() * 3.5f);
        float labelHeight = labelSize.y;
        // The rotated size for axis.getRadius() feeds the second pair of stored values in the same
        // way as the plain size feeds the first pair.
        PooledPointF labelRadiusSize = ChartUtils.rotatedSize(labelSize.x, labelSize.y, axis.getRadius());
        axis.minWidth = Math.round(labelWidth);
        axis.maxWidth = Math.round(labelHeight);
        axis.strokeWidth = (int)(labelRadiusSize.x + axis.getLabelOffset() * 3.5f);
        axis.strokeAlpha = Math.round(labelRadiusSize.y);
        PooledPointF.recycle(labelRadiusSize);
    }

    @Override
    protected void drawGridLine(Canvas c, float x, float y, Path gridLinePath) {
        // The line runs across the whole content width at y, and the x argument is not used;
        // resetting the shared path afterwards keeps the next grid line from redrawing this one.
        gridLinePath.moveTo(viewPortHandler.getRectRight(), y);
        gridLinePath.lineTo(viewPortHandler.getDisplayLeft(), y);
        c.drawPath(gridLinePath, gridPaint);
        gridLinePath.reset();
    }

    @Override
    protected void drawLabels(Canvas c, float fixedPosition, PooledPoint anchor) {

        final float radius = axis.getRadius();
        final boolean isInverted = axis.isInverted();
        // Holds (x, y) pairs with only y filled; for example 3 entries give 6 floats with values
        // at indices 1, 3 and 5, and x stays 0.
        float[] positions = new float[axis.entryCount * 2];
        for (int i = 0; i < positions.length; i += 2) {
            if (isInverted) {
                positions[i + 1] = axis.inversePositions[i / 2];
            } else {
                positions[i + 1] = axis.positions[i / 2];
            }
        }
        // Converts the values in place, so after this call every y entry is a pixel position.
        transformer.pointValuesToPixel(positions);
        for (int i = 0; i < positions.length; i += 2) {
            float y = positions[i + 1];
            // Labels whose pixel y falls outside the visible vertical range are skipped.
            if (viewPortHandler.isVerticallyWithin(y)) {
                // The label text is formatted from the axis.positions entry with the same index as
                // the pixel.
                String label = axis.getValueFormatter().getFormattedValue(axis.positions[i / 2], axis);
                drawLabel(c, label, fixedPosition, y, anchor, radius);
            }
        }
    }

    @Override
    public RectF getGridClipBounds() {
        clipBounds.set(viewPortHandler.getRect());
        clipBounds.inset(0, -baseAxis.getYOffset());
        return clipBounds;
    }

    @Override
    public void renderAxisLabels(Canvas c){
        if (!axis.isEnabled() || !axis.isDrawLabels()) {
            return;
        }
        float xoffset = axis.getLabelOffset();
        labelPaint.setTypeface(axis.getTypeface());
        labelPaint.setTextSize(axis.getTextSize());
        labelPaint.setColor(axis.getTextColor());
        // Pooled anchor passed to drawLabel; its y is 0.5 in every branch, and only x changes with
        // the side being drawn.
        PooledPoint pointF = PooledPoint.obtain(0f, 0f);
        // TOP draws just outside the right edge, TOP_INSIDE just inside it, BOTTOM just outside
        // the left edge and BOTTOM_INSIDE just inside it, each offset by the label offset.
        if (axis.getPosition() == IndicatorStyle.Position.TOP) {
            pointF.x = 0f;
            pointF.y = 0.5f;
            drawLabels(c, viewPortHandler.getRectRight() + xoffset, pointF);
        } else if (axis.getPosition() == IndicatorStyle.Position.TOP_INSIDE) {
            pointF.x = 1f;
            pointF.y = 0.5f;
            drawLabels(c, viewPortHandler.getRectRight() - xoffset, pointF);
        } else if (axis.getPosition() == IndicatorStyle.Position.BOTTOM) {
            pointF.x = 1f;
            pointF.y = 0.5f;
            drawLabels(c, viewPortHandler.getDisplayLeft() - xoffset, pointF);
        } else if (axis.getPosition() == IndicatorStyle.Position.BOTTOM_INSIDE) {
            pointF.x = 0f;
            pointF.y = 0.5f;
            drawLabels(c, viewPortHandler.getDisplayLeft() + xoffset, pointF);
        } else {
            pointF.x = 0f;
            pointF.y = 0.5f;
            drawLabels(c, viewPortHandler.getRectRight() + xoffset, pointF);
            pointF.x = 1f;
            pointF.y = 0.5f;
            drawLabels(c, viewPortHandler.getDisplayLeft() - xoffset, pointF);
        }
        PooledPoint.recycle(pointF);

    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!axis.isDrawAxisLine() || !axis.isEnabled()) {
            return;
        }
        axisLinePaint.setColor(axis.getLineColor());
        axisLinePaint.setStrokeWidth(axis.getLineWidth());
        // TOP, TOP_INSIDE and BOTH_SIDED draw the line on the right content edge; the bottom
        // variants and BOTH_SIDED draw it on the left, so BOTH_SIDED gets two lines.
        if (axis.getPosition() == IndicatorStyle.Position.TOP || axis.getPosition() == IndicatorStyle.Position.TOP_INSIDE || axis.getPosition() == IndicatorStyle.Position.BOTH_SIDED) {
            c.drawLine(viewPortHandler.getRectRight(), viewPortHandler.getTopEdge(), viewPortHandler.getRectRight(), viewPortHandler.getRectBottom(), axisLinePaint);
        }
        if (axis.getPosition() == IndicatorStyle.Position.BOTTOM || axis.getPosition() == IndicatorStyle.Position.BOTTOM_INSIDE || axis.getPosition() == IndicatorStyle.Position.BOTH_SIDED) {
            c.drawLine(viewPortHandler.getDisplayLeft(), viewPortHandler.getTopEdge(), viewPortHandler.getDisplayLeft(), viewPortHandler.getRectBottom(), axisLinePaint);
        }

    }

    @Override
    public void renderLimitLines(Canvas c) {

        List<LimitLine> limitLines = axis.getLimitLines();

        // No limit lines, null or empty, means nothing is drawn and no canvas state is saved.
        if (limitLines == null || limitLines.size() <= 0) {
            return;
        }

        // Shared point buffer; x stays 0 and only y is set and transformed for each line.
        float[] pts = this.limitPoints;
        pts[0] = 0;
        pts[1] = 0;

        Path limitLinePath = linePath;
        limitLinePath.reset();

        for (int i = 0; i < limitLines.size(); i++) {

            LimitLine l = limitLines.get(i);

            if (!l.isEnabled())
                continue;

            // Each line gets its own save and clip, restored at the end of the loop, so the clip
            // never carries over to the next line.
            int clipRestoreCount = c.save();
            limitClipBounds.set(viewPortHandler.getRect());
            // The clip is grown vertically by the line width so a line lying on the top or bottom
            // content edge is not cut in half.
            limitClipBounds.inset(0, -l.getLineWidth());
            c.clipRect(limitClipBounds);
            limitLinePaint.setStyle(Paint.Style.STROKE);
            limitLinePaint.setColor(l.getLineColor());
            limitLinePaint.setStrokeWidth(l.getLineWidth());
            limitLinePaint.setPathEffect(l.getDashPathEffect());
            pts[1] = l.getLimitPosition();
            // Turns the limit value in pts[1] into its pixel y.
            transformer.pointValuesToPixel(pts);
            limitLinePath.moveTo(viewPortHandler.getDisplayLeft(), pts[1]);
            limitLinePath.lineTo(viewPortHandler.getRectRight(), pts[1]);
            c.drawPath(limitLinePath, limitLinePaint);
            limitLinePath.reset();
            String label = l.getLabel();

            // Null or empty labels skip text drawing, and the paint is switched from dashed stroke
            // to the label's text settings.
            if (label != null && !label.equals("")) {
                limitLinePaint.setStyle(l.getLabelStyle());
                limitLinePaint.setPathEffect(null);
                limitLinePaint.setColor(l.getTextColor());
                limitLinePaint.setStrokeWidth(0.5f);
                limitLinePaint.setTextSize(l.getTextSize());
                final float labelLineHeight = ChartUtils.calcTextHeight(limitLinePaint, label);
                // 4 dp converted to pixels plus the line's own x offset.
                float xOffset = ChartUtils.dpToPx(4) + l.getXOffset();
                // With a line width of 1, a text height of 12 and y offset 0 this is 13, so top
                // labels sit at pts[1] − 1, just above the line, and bottom labels at pts[1] + 13,
                // below it.
                float yOffset = l.getLineWidth() + labelLineHeight + l.getYOffset();
                final LimitLine.LabelPosition position = l.getLabelPosition();

                if (position == LimitLine.LabelPosition.RIGHT_TOP) {
                    limitLinePaint.setTextAlign(Paint.Align.RIGHT);
                    c.drawText(label,
                            viewPortHandler.getRectRight() - xOffset,
                            pts[1] - yOffset + labelLineHeight, limitLinePaint);
                } else if (position == LimitLine.LabelPosition.RIGHT_BOTTOM) {
                    limitLinePaint.setTextAlign(Paint.Align.RIGHT);
                    c.drawText(label,
                            viewPortHandler.getRectRight() - xOffset,
                            pts[1] + yOffset, limitLinePaint);
                } else if (position == LimitLine.LabelPosition.LEFT_TOP) {
                    limitLinePaint.setTextAlign(Paint.Align.LEFT);
                    c.drawText(label,
                            viewPortHandler.getDisplayLeft() + xOffset,
                            pts[1] - yOffset + labelLineHeight, limitLinePaint);
                } else {
                    limitLinePaint.setTextAlign(Paint.Align.LEFT);
                    c.drawText(label,
                            viewPortHandler.getRectLeft() + xOffset,
                            pts[1] + yOffset, limitLinePaint);
                }
            }
            // Restores the canvas to the state saved for this line, removing its clip.
            c.restoreToCount(clipRestoreCount);
        }
    }
}
