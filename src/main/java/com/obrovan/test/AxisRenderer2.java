/*
 * Draws a horizontal value axis onto a Canvas: rows of labels along the top and/or bottom edge of
 * the content area, vertical grid lines, the axis line and vertical limit lines with their text.
 * computeAxisRange settles the visible value range and, through computeAxisValues, refreshes the
 * entries and the label sizes stored on axis2. The render methods then read those entries, map
 * them from values to pixels in place with the transformer, and draw with paints inherited from
 * the base renderer. Scratch arrays, paths and rectangles are fields reused on every draw, so
 * overlapping calls would share them.
 */
package com.obrovan.test;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.List;

public class AxisRenderer2 extends BaseAxisRenderer {
    /**
     * Shared by every grid line; drawGridLine resets it after each stroke so segments never pile
     * up.
     */
    protected Path gridPath = new Path();
    /**
     * Interleaved x,y pairs for grid positions; renderGridLines reallocates it when its length no
     * longer matches the entry count.
     */
    protected float[] gridPoints = new float[2];
    /**
     * The single instance handed out by getGridClipBounds, overwritten on each call.
     */
    protected RectF clipBounds = new RectF();
    /**
     * Two-slot x,y buffer: the limit value goes in, its pixel position comes out.
     */
    protected float[] limitPoints = new float[2];
    protected RectF limitClipBounds = new RectF();
    /**
     * The style passed to the base constructor, also kept here for the axis-specific getters and
     * the size fields written by computeLabelSize.
     */
    protected IndicatorStyle axis2;
    /**
     * Holds x0,y0,x1,y1 of the current limit line, a vertical segment spanning the content height.
     */
    float[] limitLinePoints = new float[4];
    private Path limitLinePath = new Path();

    /**
     * Centre alignment puts each label's midpoint on its entry. The colour and size set here are
     * only defaults: renderAxisLabels and computeLabelSize overwrite them from the style.
     */
    public AxisRenderer2(BaseFragment2 viewPortHandler, IndicatorStyle yAxis, ValueTransformer trans) {
        super(viewPortHandler, trans, yAxis);
        axis2 = yAxis;
        labelPaint.setColor(Color.BLACK);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(ChartUtils.dpToPx(10f));
    }

    /**
     * When the content is wider than 10 pixels and zoomed in along x, the given min/max are
     * replaced by the values under the content's left and right edges; otherwise they are used as
     * passed. With inverted set, the right edge gives the minimum: edges mapping to 40 (left) and
     * 10 (right) still yield min 10, max 40.
     */
    @Override
    public void computeAxisRange(float min, float max, boolean inverted) {
        // when zoomed in, take min / max from the visible content bounds
        if (viewPortHandler.contentWidth() > 10 && !viewPortHandler.isFullyZoomedOutX()) {
            PooledPointD p1 = transformer.pixelsToValue(viewPortHandler.contentLeft(), viewPortHandler.contentTop());
            PooledPointD p2 = transformer.pixelsToValue(viewPortHandler.contentRight(), viewPortHandler.contentTop());
            if (inverted) {
                min = (float) p2.x;
                max = (float) p1.x;
            } else {
                min = (float) p1.x;
                max = (float) p2.x;
            }
            // The points come from a pool and are returned once their x values are copied out;
            // their y values are never used.
            PooledPointD.recycle(p1);
            PooledPointD.recycle(p2);
        }
        computeAxisValues(min, max);
    }

    @Override
    protected void computeAxisValues(float min, float max) {
        super.computeAxisValues(min, max);  //计算轴值
        computeLabelSize();     //计算标签的宽度和长度
    }

    /**
     * Measures the width of the longest label, takes a reference height from the glyph "Q", then
     * gets the bounding box of that text rotated by axis2.getRadius(). The results are rounded and
     * stored as width in minWidth, height in maxWidth, rotated width in strokeWidth and rotated
     * height in strokeAlpha. A measured width of 23.6, for example, is stored as 24.
     */
    protected void computeLabelSize() {
        // 最长的标签文本
        String longestLabel = axis2.getLongestLabel();
        // The paint must carry the style's typeface and size before measuring; otherwise sizes
        // reflect whatever the paint held from the last draw.
        labelPaint.setTypeface(axis2.getTypeface());
        labelPaint.setTextSize(axis2.getTextSize());
        //计算标签宽度和长度
        PooledPointF labelSize = ChartUtils.calcTextSize(labelPaint, longestLabel);
        float labelsw = labelSize.x;
        float labelsh = ChartUtils.calcTextHeight(labelPaint, "Q");
        //旋转后的宽度和高度
        PooledPointF labelbs = ChartUtils.rotatedSize(labelsw, labelsh, axis2.getRadius());
        axis2.minWidth = Math.round(labelsw);
        axis2.maxWidth = Math.round(labelsh);
        axis2.strokeWidth = Math.round(labelbs.x);
        axis2.strokeAlpha = Math.round(labelbs.y);
        //recycle
        PooledPointF.recycle(labelbs);
        PooledPointF.recycle(labelSize);
    }

    /**
     * Draws one vertical line at pixel x from content bottom to content top; the y argument does
     * not affect the line.
     */
    protected void drawGridLine(Canvas c, float x, float y, Path gridLinePath) {

        gridLinePath.moveTo(x, viewPortHandler.contentBottom());
        gridLinePath.lineTo(x, viewPortHandler.contentTop());

        c.drawPath(gridLinePath, gridPaint);

        gridLinePath.reset();
    }

    /**
     * Every label drawn by drawLabels passes through here, so overriding this changes all of them
     * at once.
     */
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, PooledPoint anchor, float angleDegrees) {
        ChartUtils.drawRotatedText(c, formattedLabel, x, y, labelPaint, anchor, angleDegrees);
    }

    /**
     * Fills the x slots of an interleaved array with the entry values, or with the centred entries
     * when centring is enabled, converts them in one call, and draws each label whose x lies
     * inside the content at vertical position pos. The label text always formats axis2.entries,
     * even when positions come from centeredEntries.
     */
    protected void drawLabels(Canvas c, float pos, PooledPoint anchor) {
        final float labelRotationAngleDegrees = axis2.getRadius();
        final boolean centeringEnabled = axis2.isCenterAxisLabelsEnabled();
        // Two floats per entry; the y slots stay 0 because only x is drawn.
        final int labelCount = axis2.entryCount * 2;
        float[] positions = new float[labelCount];

        for (int i = 0; i < positions.length; i += 2) {
            // only fill x values
            if (centeringEnabled) {
                positions[i] = axis2.centeredEntries[i / 2];
            } else {
                positions[i] = axis2.entries[i / 2];
            }
        }

        transformer.valuesToPixels(positions);

        for (int i = 0; i < positions.length; i += 2) {
            float x = positions[i];
            // Labels outside the visible x range are skipped entirely, not clipped.
            if (viewPortHandler.isInBoundsX(x)) {
                AxisLabelFormatter formatter = axis2.getValueFormatter();
                final String label = formatter.format(axis2.entries[i / 2], axis2);
                // With animation on, edge labels are pulled inward. The first label moves right by
                // half its width, which puts its left edge on the entry. The last label, when
                // there are at least two, moves left by half its width only if it is wider than
                // twice the right offset and would pass the chart width. Example: a 60px label at
                // x 790 on an 800px chart with right offset 20 moves to 760.
                if (axis2.isAnimated()) {
                    if (i / 2 == axis2.entryCount - 1 && axis2.entryCount > 1) {
                        float width = ChartUtils.calcTextWidth(labelPaint, label);
                        if (width > viewPortHandler.offsetRight() * 2 && x + width > viewPortHandler.chartWidth()) {
                            x -= width / 2;
                        }
                    } else if (i == 0) {
                        float width = ChartUtils.calcTextWidth(labelPaint, label);
                        x += width / 2;
                    }
                }

                drawLabel(c, label, x, pos, anchor, labelRotationAngleDegrees);

            }
        }
    }

    /**
     * A negative inset widens the content rectangle by the grid line width on each side, so lines
     * lying exactly on the left or right edge are not cut in half.
     */
    public RectF getGridClipBounds() {
        clipBounds.set(viewPortHandler.getContentRect());
        clipBounds.inset(-axis.getGridLineWidth(), 0);
        return clipBounds;
    }

    /**
     * Loads the paint from the style, then draws one or two label rows according to the position.
     * TOP and BOTTOM step outward from the content by the y offset. The inside variants step
     * inward by the y offset plus strokeAlpha, the rotated label height, so computeLabelSize must
     * have run first. Any other position draws both a top and a bottom row.
     */
    public void renderAxisLabels(Canvas c) {

        if (!axis2.isEnabled() || !axis2.isDrawLabelsEnabled()) {
            return;
        }
        float xLabelOffset = axis2.getYOffset(); //X轴标签的偏移量
        labelPaint.setTypeface(axis2.getTypeface());
        labelPaint.setTextSize(axis2.getTextSize());
        labelPaint.setColor(axis2.getTextColor());
        // A single pooled anchor is reused for each row: its fields are set before every
        // drawLabels call, and it returns to the pool at the end.
        PooledPoint pointF = PooledPoint.obtain(0, 0);

        if (axis2.getPosition() == IndicatorStyle.Position.TOP) {
            //顶部
            pointF.x = 0.5f;
            pointF.y = 1f;
            drawLabels(c, viewPortHandler.contentTop() - xLabelOffset, pointF);
        } else if (axis2.getPosition() == IndicatorStyle.Position.TOP_INSIDE) {
            //标签直接在图表内部绘制
            //TOP
            pointF.x = 0.5f;
            pointF.y = 1f;
            drawLabels(c, viewPortHandler.contentTop() + xLabelOffset + axis2.strokeAlpha, pointF);
        } else if (axis2.getPosition() == IndicatorStyle.Position.BOTTOM) {
            //底部数字
            pointF.x = 0.5f;
            pointF.y = 0.0f;
            drawLabels(c, viewPortHandler.contentBottom() + xLabelOffset, pointF);
        } else if (axis2.getPosition() == IndicatorStyle.Position.BOTTOM_INSIDE) {
            //标签直接在图表内部绘制
            //BOTTOM
            pointF.x = 0.5f;
            pointF.y = 0.0f;
            drawLabels(c, viewPortHandler.contentBottom() - xLabelOffset - axis2.strokeAlpha, pointF);
        } else {
            //TOP
            pointF.x = 0.5f;
            pointF.y = 1f;
            drawLabels(c, viewPortHandler.contentTop() - xLabelOffset, pointF);
            //BOTTOM
            pointF.x = 0.5f;
            pointF.y = 0.0f;
            drawLabels(c, viewPortHandler.contentBottom() + xLabelOffset, pointF);
        }
        PooledPoint.recycle(pointF);
    }

    /**
     * The top line is drawn for TOP, TOP_INSIDE and BOTH_SIDED, and the bottom line for BOTTOM,
     * BOTTOM_INSIDE and BOTH_SIDED. Both checks run, so BOTH_SIDED gets two lines; a position in
     * neither list gets none.
     */
    public void renderAxisLine(Canvas c) {
        if (!axis2.isDrawAxisLineEnabled() || !axis2.isEnabled()) {
            return;
        }

        axisLinePaint.setColor(axis2.getAxisLineColor());
        axisLinePaint.setStrokeWidth(axis2.getAxisLineWidth());
        axisLinePaint.setPathEffect(axis2.getAxisLineDashPathEffect());

        if (axis2.getPosition() == IndicatorStyle.Position.TOP
                || axis2.getPosition() == IndicatorStyle.Position.TOP_INSIDE
                || axis2.getPosition() == IndicatorStyle.Position.BOTH_SIDED) {
            c.drawLine(viewPortHandler.contentLeft(), viewPortHandler.contentTop(), viewPortHandler.contentRight(), viewPortHandler.contentTop(), axisLinePaint);
        }
        if (axis2.getPosition() == IndicatorStyle.Position.BOTTOM
                || axis2.getPosition() == IndicatorStyle.Position.BOTTOM_INSIDE
                || axis2.getPosition() == IndicatorStyle.Position.BOTH_SIDED) {
            c.drawLine(viewPortHandler.contentLeft(), viewPortHandler.contentBottom(), viewPortHandler.contentRight(), viewPortHandler.contentBottom(), axisLinePaint);
        }
    }

    public void renderGridLines(Canvas c) {
        if (!axis2.isDrawGridLinesEnabled() || !axis2.isEnabled())
            return;

        // The clip is scoped by save/restoreToCount, so it does not leak into later drawing.
        int clipRestoreCount = c.save();
        c.clipRect(getGridClipBounds());
        if (gridPoints.length != axis.entryCount * 2) {
            gridPoints = new float[axis2.entryCount * 2];
        }
        // Each entry value goes into both slots of its pair; only the converted x slot is used as
        // the line position.
        float[] positions = gridPoints;
        for (int i = 0; i < positions.length; i += 2) {
            positions[i] = axis2.entries[i / 2];
            positions[i + 1] = axis2.entries[i / 2];
        }
        transformer.valuesToPixels(positions);

        applyGridPaint();

        Path gridLinePath = gridPath;
        gridLinePath.reset();

        for (int i = 0; i < positions.length; i += 2) {
            drawGridLine(c, positions[i], positions[i + 1], gridLinePath);
        }
        c.restoreToCount(clipRestoreCount);
    }

    /**
     * Returns without drawing for a null or empty label. The text sits beside the line, shifted by
     * the line width plus the marker's x offset: right-hand positions are left-aligned to the
     * right of the line, and every other position is right-aligned to its left. Top positions add
     * the text height so the text starts below the content top. Example: width 1, x offset 4, text
     * height 12, offset 6 places RIGHT_TOP at pts[0]+5, top+18.
     */
    public void drawLimitLineLabel(Canvas c, LimitMarker l, float[] pts, float offset) {
        String label = l.getLabel();
        if (label == null || label.equals("")) {
            return;
        }
        limitLinePaint.setStyle(l.getTextStyle());
        // This paint is shared with drawLimitLine, so the dash effect left from drawing the line
        // is cleared before the text is drawn.
        limitLinePaint.setPathEffect(null);
        limitLinePaint.setColor(l.getTextColor());
        limitLinePaint.setStrokeWidth(0.5f);
        limitLinePaint.setTextSize(l.getTextSize());
        final float labelLineHeight = ChartUtils.calcTextHeight(limitLinePaint, label);
        float xOffset = l.getLineWidth() + l.getXOffset();
        LimitMarker.LabelPosition position = l.getLabelPosition();

        if (position == LimitMarker.LabelPosition.RIGHT_TOP) {
            float yOffset = labelLineHeight + offset;
            limitLinePaint.setTextAlign(Paint.Align.LEFT);
            c.drawText(label, pts[0] + xOffset, viewPortHandler.contentTop() + yOffset, limitLinePaint);
        } else if (position == LimitMarker.LabelPosition.RIGHT_BOTTOM) {
            limitLinePaint.setTextAlign(Paint.Align.LEFT);
            c.drawText(label, pts[0] + xOffset, viewPortHandler.contentBottom() - offset, limitLinePaint);
        } else if (position == LimitMarker.LabelPosition.LEFT_TOP) {
            limitLinePaint.setTextAlign(Paint.Align.RIGHT);
            float yOffset = labelLineHeight + offset;
            c.drawText(label, pts[0] - xOffset, viewPortHandler.contentTop() + yOffset, limitLinePaint);
        } else {
            limitLinePaint.setTextAlign(Paint.Align.RIGHT);
            c.drawText(label, pts[0] - xOffset, viewPortHandler.contentBottom() - offset, limitLinePaint);
        }
    }

    /**
     * Strokes a vertical path from content top to bottom at pixel x pts[0] with the marker's
     * colour, width and dash effect; pts[1] is not used.
     */
    public void drawLimitLine(Canvas c, LimitMarker l, float[] pts) {

        limitLinePoints[0] = pts[0];
        limitLinePoints[1] = viewPortHandler.contentTop();
        limitLinePoints[2] = pts[0];
        limitLinePoints[3] = viewPortHandler.contentBottom();

        limitLinePath.reset();
        limitLinePath.moveTo(limitLinePoints[0], limitLinePoints[1]);
        limitLinePath.lineTo(limitLinePoints[2], limitLinePoints[3]);

        limitLinePaint.setStyle(Paint.Style.STROKE);
        limitLinePaint.setColor(l.getLineColor());
        limitLinePaint.setStrokeWidth(l.getLineWidth());
        limitLinePaint.setPathEffect(l.getDashPathEffect());

        c.drawPath(limitLinePath, limitLinePaint);
    }

    /**
     * For each enabled marker: clip to the content widened by that marker's line width, convert
     * its limit value to pixels, then draw the line followed by its label. The canvas is restored
     * after each marker, so the clips do not stack. A null or empty list draws nothing.
     */
    public void renderLimitLines(Canvas c) {
        List<LimitMarker> limitLines = axis2.getLimitLines();
        if (limitLines == null || limitLines.size() <= 0)
            return;

        float[] pts = limitPoints;
        pts[0] = 0;
        pts[1] = 0;

        for (int i = 0; i < limitLines.size(); i++) {
            LimitMarker l = limitLines.get(i);

            if (!l.isEnabled())
                continue;

            int clipRestoreCount = c.save();
            limitClipBounds.set(viewPortHandler.getContentRect());
            limitClipBounds.inset(-l.getLineWidth(), 0);
            c.clipRect(limitClipBounds);

            // Reset for every marker because valuesToPixels overwrote both slots for the previous
            // one.
            pts[0] = l.getLimit();
            pts[1] = 0;

            transformer.valuesToPixels(pts);
            drawLimitLine(c, l, pts);
            drawLimitLineLabel(c, l, pts, l.getYOffset() + 2f);
            c.restoreToCount(clipRestoreCount);
        }
    }

    protected void applyGridPaint() {
        gridPaint.setColor(axis2.getGridColor());
        gridPaint.setStrokeWidth(axis2.getGridLineWidth());
        gridPaint.setPathEffect(axis2.getGridDashPathEffect());
    }
}
