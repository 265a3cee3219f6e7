/*
 * Draws a chart's y-axis onto a Canvas: the axis line, tick labels, horizontal grid lines, an
 * optional zero line, and limit lines with labels. Axis values go through the transformer to
 * become pixels, which are placed against the viewport rectangle. Paths, rectangles and float
 * arrays are kept as fields and reset on each use, so repeated draws reuse them. Each clipped
 * drawing saves the canvas first and restores it to the saved count afterwards, so no clip carries
 * over into later drawing.
 */
package com.obrovan.test;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.List;

/**
 * Renderer for the y-axis.
 */
public class YAxisRenderer extends AxisRenderer
{
    protected AxisSettings yAxis;

    /**
     * Paint for the zero line. It is created only when a view port handler exists, and
     * renderZeroLine sets its color and width again before each use.
     */
    protected Paint axisLinePaint2;
    protected Path gridPathBuffer = new Path();
    protected RectF gridClipRect = new RectF();
    /**
     * Holds interleaved x,y pairs, one per axis entry; it is reallocated only when the entry count
     * changes.
     */
    protected float[] positionBuffer = new float[2];

    protected Path zeroLinePath = new Path();
    protected RectF zeroLineClipRect = new RectF();
    protected Path limitLinePath = new Path();
    protected float[] limitPositionBuffer = new float[2];
    protected RectF limitClipRect = new RectF();

    public YAxisRenderer(BaseFragment2 fragment2, AxisSettings yAxis, ValueTransformer transformer) {

        super(fragment2, transformer, yAxis);

        this.yAxis = yAxis;

        if (this.viewPortHandler != null)
        {
            labelPaint.setColor(Color.BLACK);
            labelPaint.setTextSize(ChartUtils.convertDpToPixel(10f));
            axisLinePaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
            axisLinePaint2.setColor(Color.GRAY);
            axisLinePaint2.setStrokeWidth(1f);
            axisLinePaint2.setStyle(Paint.Style.STROKE);
        }
    }

    /**
     * draws the y-labels on the specified x-position
     *
     * @param fixedPosition the fixed x-position, the y-labels will be drawn
     *                      there
     * @param positions     the positions at which the labels will be drawn
     * @param offset        the vertical offset added to each label
     */
    protected void drawYLabels(Canvas c, float fixedPosition,
                               float[] positions, float offset)
    {
        // Skipping the first or last label narrows the loop. For example, with 5 entries, no first
        // label and a last label, i runs from 1 to 4.
        final int from = yAxis.isDrawFirstLabel() ? 0 : 1;
        final int to = yAxis.isDrawLastLabel() ? yAxis.entryCount
                : (yAxis.entryCount - 1);

        for (int i = from; i < to; i++)
        {
            String text = yAxis.getFormattedLabel(i);
            // positions holds x,y pairs, so index i * 2 + 1 is the pixel y of entry i.
            c.drawText(text, fixedPosition,
                    positions[i * 2 + 1] + offset, labelPaint);
        }
    }

    protected void renderZeroLine(Canvas c) {

        // save returns a count that restoreToCount uses, so the clip below applies only to the
        // zero line.
        int clipRestoreCount = c.save();

        zeroLineClipRect.set(viewPortHandler.getRect());
        // A negative inset grows the rectangle up and down by the line width, so a zero line lying
        // on the top or bottom edge is not cut off.
        zeroLineClipRect.inset(0.f, -yAxis.getZeroLineWidth());
        c.clipRect(zeroLineClipRect);


        // draw zero line
        PointD pos = transformer.getPixelForValues(0f, 0f);

        axisLinePaint2.setColor(yAxis.getZeroLineColor());
        axisLinePaint2.setStrokeWidth(yAxis.getZeroLineWidth());

        Path zeroLinePath = this.zeroLinePath;
        zeroLinePath.reset();

        zeroLinePath.moveTo(viewPortHandler.getDisplayLeft(), (float) pos.y);
        zeroLinePath.lineTo(viewPortHandler.getRectRight(), (float) pos.y);

        c.drawPath(zeroLinePath, axisLinePaint2);

        c.restoreToCount(clipRestoreCount);
    }

    public RectF getGridClipRect() {

        gridClipRect.set(viewPortHandler.getRect());
        gridClipRect.inset(0.f, -axis.getGridLineWidth());
        return gridClipRect;
    }

    protected float[] getTransformedPositions() {

        // Entry values go into the odd slots. With 3 entries the buffer has 6 floats with the
        // entries at 1, 3 and 5, and the even x slots are left as they were.
        if (positionBuffer.length != yAxis.entryCount * 2) {
            positionBuffer = new float[yAxis.entryCount * 2];
        }
        float[] positions = positionBuffer;

        for (int i = 0; i < positions.length; i += 2) {
            // only fill y values, x values are not needed for y-axis
            positions[i + 1] = yAxis.entries[i / 2];
        }
        // Converts the values to pixels in place, so the returned array is the shared buffer and
        // the next call overwrites it.
        transformer.pointValuesToPixel(positions);
        return positions;
    }

    /**
     * draws the y-axis labels to the screen
     */
    public void renderAxisLabels(Canvas c) {

        if (!yAxis.isEnabled() || !yAxis.isDrawLabels()) return;

        float[] positions = getTransformedPositions();

        labelPaint.setTypeface(yAxis.getTypeface());
        labelPaint.setTextSize(yAxis.getTextSize());
        labelPaint.setColor(yAxis.getTextColor());

        float xOffset = yAxis.getXOffset();

        // Text is drawn from its baseline, so shifting down by the width of A over 2.5 roughly
        // centers a label on its tick. A 10 px wide A gives 4 px, plus the configured y offset.
        float yOffset = ChartUtils.calcTextWidth(labelPaint, "A") / 2.5f + yAxis.getYOffset();

        AxisSettings.AxisSide axisSide = yAxis.getAxisSide();
        AxisSettings.LabelPosition labelPosition = yAxis.getLabelPosition();

        float fixedPosition;

        // Outside labels sit beyond the viewport edge and inside labels sit within it, and the
        // alignment makes the text grow away from that edge. For example, a left axis with outside
        // labels right-aligns them at rect left minus xOffset.
        if (axisSide == AxisSettings.AxisSide.LEFT) {

            if (labelPosition == AxisSettings.LabelPosition.OUTSIDE_CHART) {

                labelPaint.setTextAlign(Paint.Align.RIGHT);
                fixedPosition = viewPortHandler.getRectLeft() - xOffset;

            } else {

                labelPaint.setTextAlign(Paint.Align.LEFT);
                fixedPosition = viewPortHandler.getRectLeft() + xOffset;
            }

        } else {
            if (labelPosition == AxisSettings.LabelPosition.OUTSIDE_CHART) {

                labelPaint.setTextAlign(Paint.Align.LEFT);
                fixedPosition = viewPortHandler.getRectRight() + xOffset;

            } else {

                labelPaint.setTextAlign(Paint.Align.RIGHT);
                fixedPosition = viewPortHandler.getRectRight() - xOffset;
            }
        }

        drawYLabels(c, fixedPosition, positions, yOffset);
    }

    protected Path linePath(Path p, int i, float[] positions) {

        // Reads the y pixel at i + 1, so i must be the even index of an x,y pair.
        p.moveTo(viewPortHandler.getRectLeft(),
                positions[i + 1]);
        p.lineTo(viewPortHandler.getRectRight(),
                positions[i + 1]);

        return p;
    }

    /**
     * Draws the axis line.
     */
    public void renderAxisLine(Canvas c) {

        if (!yAxis.isEnabled() || !yAxis.isDrawAxisLine()) return;

        axisLinePaint.setColor(yAxis.getAxisLineColor());
        axisLinePaint.setStrokeWidth(yAxis.getAxisLineWidth());

        // A LEFT axis is drawn at the display left and any other axis at the rect right, in both
        // cases from the top edge to the rect bottom.
        if (yAxis.getAxisSide() == AxisSettings.AxisSide.LEFT)
            c.drawLine(viewPortHandler.getDisplayLeft(), viewPortHandler.getTopEdge(),
                    viewPortHandler.getDisplayLeft(), viewPortHandler.getRectBottom(),
                    axisLinePaint);
        else
            c.drawLine(viewPortHandler.getRectRight(), viewPortHandler.getTopEdge(),
                    viewPortHandler.getRectRight(), viewPortHandler.getRectBottom(),
                    axisLinePaint);
    }

    /**
     * Draws the grid lines belonging to the axis.
     * 绘制中间的横线
     */
    public void renderGridLines(Canvas c) {

        // A disabled axis draws neither grid nor zero line, but the zero line is still drawn when
        // grid lines are off.
        if (!yAxis.isEnabled())
            return;

        if (yAxis.isDrawGridLines()) {

            int clipRestoreCount = c.save();
            c.clipRect(getGridClipRect());

            float[] positions = getTransformedPositions();

            gridPaint.setColor(yAxis.getGridColor());
            gridPaint.setStrokeWidth(yAxis.getGridLineWidth());
            gridPaint.setPathEffect(yAxis.getGridDashPathEffect());

            Path gridLinePath = gridPathBuffer;
            gridLinePath.reset();

            for (int i = 0; i < positions.length; i += 2) {

                c.drawPath(linePath(gridLinePath, i, positions), gridPaint);
                // Resetting after each draw keeps the path to a single line instead of piling
                // earlier lines into it.
                gridLinePath.reset();
            }

            c.restoreToCount(clipRestoreCount);
        }

        if (yAxis.isDrawZeroLine())
            renderZeroLine(c);
    }

    /**
     * Draws the LimitLines associated with this axis to the screen.
     */
    public void renderLimitLines(Canvas c) {

        List<LimitLine> limitLines = yAxis.getLimitLines();

        if (limitLines == null || limitLines.size() <= 0)
            return;

        float[] pts = limitPositionBuffer;
        pts[0] = 0;
        pts[1] = 0;

        Path limitLinePath = this.limitLinePath;
        limitLinePath.reset();

        for (int i = 0; i < limitLines.size(); i++) {

            LimitLine l = limitLines.get(i);

            if (!l.isEnabled())
                continue;

            // Each enabled line gets its own clip, grown by its width, and that clip is restored
            // at the end of its iteration.
            int clipRestoreCount = c.save();
            limitClipRect.set(viewPortHandler.getRect());
            limitClipRect.inset(0.f, -l.getLineWidth());
            c.clipRect(limitClipRect);

            limitLinePaint.setStyle(Paint.Style.STROKE);
            limitLinePaint.setColor(l.getLineColor());
            limitLinePaint.setStrokeWidth(l.getLineWidth());
            limitLinePaint.setPathEffect(l.getDashPathEffect());

            // Only the y slot carries the limit value; the transformed x is never read.
            pts[1] = l.getPosition();

            transformer.pointValuesToPixel(pts);

            limitLinePath.moveTo(viewPortHandler.getDisplayLeft(), pts[1]);
            limitLinePath.lineTo(viewPortHandler.getRectRight(), pts[1]);

            c.drawPath(limitLinePath, limitLinePaint);
            limitLinePath.reset();

            String label = l.getLabel();

            // if drawing the limit-value label is enabled
            if (label != null && !label.equals("")) {

                // The same paint is reconfigured for text; the next line's stroke settings are set
                // again at the top of the loop.
                limitLinePaint.setStyle(l.getTextStyle());
                limitLinePaint.setPathEffect(null);
                limitLinePaint.setColor(l.getTextColor());
                limitLinePaint.setTypeface(l.getTypeface());
                limitLinePaint.setStrokeWidth(0.5f);
                limitLinePaint.setTextSize(l.getTextSize());

                Rect labelBounds = new Rect();
                limitLinePaint.getTextBounds(label, 0, label.length(), labelBounds);
                float labelLineHeight = labelBounds.height();
                float xOffset = ChartUtils.convertDpToPixel(4f) + l.getXOffset();
                // yOffset spans the line width, the text height and the extra offset; top
                // positions add the height back because text is drawn from its baseline.
                float yOffset = l.getLineWidth() + labelLineHeight + l.getYOffset();

                LimitLine.LabelPosition position = l.getLabelPosition();

                // Take a line at y 300 with width 2, text height 20 and no extra offset. RIGHT_TOP
                // puts the baseline at 298, just above the line, and RIGHT_BOTTOM puts it at 322,
                // so the text sits below the line.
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

                    // Every other position lands here, drawn left-aligned below the line.
                    limitLinePaint.setTextAlign(Paint.Align.LEFT);
                    c.drawText(label,
                            viewPortHandler.getRectLeft() + xOffset,
                            pts[1] + yOffset, limitLinePaint);
                }
            }

            c.restoreToCount(clipRestoreCount);
        }
    }
}
