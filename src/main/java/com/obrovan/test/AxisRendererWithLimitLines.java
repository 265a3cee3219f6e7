/*
 * Draws a value axis whose entries map to horizontal pixel positions: grid, zero and limit lines
 * are vertical strokes from the content top to the content bottom, labels sit in a row above the
 * top edge or below the bottom edge, and the axis line runs horizontally. computeAxisRange picks
 * the visible value range and hands it to computeAxisValues, which fills yAxis.entries.
 * getTransformedPositions turns those entries into pixel x positions, and renderAxisLabels passes
 * them on to drawYLabels. gridPath, limitPath and limitPositions are kept in fields and reset
 * before each use rather than created on every draw.
 */
package com.obrovan.test;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.List;

/**
 * 坐标轴渲染
 */

public class AxisRendererWithLimitLines extends YAxisRenderer {

    /**
     * Reused by renderZeroLine, which resets it before adding its single segment.
     */
    protected Path gridPath = new Path();
    /**
     * Reset after each limit line is drawn, so every drawPath call strokes exactly one segment.
     */
    protected Path limitPath = new Path();

    /**
     * 重用
     */
    protected float[] limitPositions = new float[4];

    public AxisRendererWithLimitLines(BaseFragment2 viewPortHandler, AxisSettings yAxis,
                                      ValueTransformer trans) {
        super(viewPortHandler, yAxis, trans);
        // renderLimitLines sets the alignment again for each label, so this is only the starting
        // state.
        limitLinePaint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    public void computeAxisRange(float min, float max, boolean inverted) {
        // calculate the starting and entry point of the y-labels (depending on
        // zoom / contentrect bounds)
        if (viewPortHandler.contentWidth() > 10 && !viewPortHandler.isFullyZoomedOutY()) {
            // Only when zoomed in and the content is wider than 10 px are the passed bounds
            // replaced by the values at the content's left and right edges; only the x components
            // are read, because values run horizontally.
            PointD p2 = transformer.getValuesByTouchPoint(viewPortHandler.contentLeft(), viewPortHandler.contentTop());
            PointD p1 = transformer.getValuesByTouchPoint(viewPortHandler.contentRight(), viewPortHandler.contentTop());
            // Inverted axes swap the edges so min stays the smaller value: if the left edge maps
            // to 100 and the right edge to 0, then min = p1.x = 0 and max = p2.x = 100.
            if (!inverted) {
                min = (float) p2.x;
                max = (float) p1.x;
            } else {
                min = (float) p1.x;
                max = (float) p2.x;
            }
            // The x values have already been copied into min and max, so neither point is used
            // after this.
            PointD.recycle(p2);
            PointD.recycle(p1);
        }
        // Receives either the caller's bounds or the edge values derived above.
        computeAxisValues(min, max);
    }

    @Override
    protected void drawYLabels(Canvas canvas, float fixedPosition, float[] positions, float offset) {
        labelPaint.setTypeface(yAxis.getTypeface());
        labelPaint.setTextSize(yAxis.getTextSize());
        labelPaint.setColor(yAxis.getTextColor());
        // The first label is skipped unless it is visible, and the last entry is left out unless
        // labels are centered; with entryCount 5 and both flags off, the loop draws indices 1 to
        // 3.
        final int from = yAxis.isFirstLabelVisible() ? 0 : 1;
        final int to = yAxis.isCenterLabels() ? yAxis.entryCount : (yAxis.entryCount -1);
        // renderAxisLabels passes the label rotation angle as offset, so a nonzero angle lifts the
        // text by that many pixels.
        final float xOffset = 0 + offset;
        for ( int i = from; i < to; i++) {
            // The label's x is the pixel x of entry i in the even slot; renderAxisLabels has
            // already set CENTER alignment, so the text is centered on that position.
            canvas.drawText(yAxis.getFormattedLabel(i),
                    positions[i*2],fixedPosition - xOffset,labelPaint);
        }
    }

    @Override
    protected void renderZeroLine(Canvas canvas) {
        // draw zero line

        int clipRestoreCount = canvas.save();
        // The clip is widened sideways by the line width, so a zero line at the left or right
        // content edge is not cut in half.
        zeroLineClipRect.set(viewPortHandler.getContentRect());
        zeroLineClipRect.inset(-yAxis.getZeroLineWidth(), 0.f);
        canvas.clipRect(zeroLineClipRect);

        // Pixel position of value 0; only its x is used, because the zero line is vertical.
        PointD pos = transformer
                .getPixelForValues(0, 0);

        axisLinePaint2.setColor(yAxis.getZeroLineColor());
        axisLinePaint2.setStrokeWidth(yAxis.getZeroLineWidth());
        Path zeroLinePath = gridPath;
        zeroLinePath.reset();
        // A vertical stroke one pixel left of the zero position, spanning the full content height.
        zeroLinePath.moveTo((float) pos.x - 1, viewPortHandler.contentTop());
        zeroLinePath.lineTo((float) pos.x - 1, viewPortHandler.contentBottom());

        canvas.drawPath(zeroLinePath, axisLinePaint2);
        // Removes the clip set above so later drawing is not limited to the content area.
        canvas.restoreToCount(clipRestoreCount);
    }
    @Override
    public RectF getGridClipRect() {
        // The content rect is widened horizontally by the axis's label offset.
        gridClipRect.set(viewPortHandler.getContentRect());
        gridClipRect.inset(-axis.getLabelOffset(), 0.f);
        return gridClipRect;
    }

    @Override
    protected float[] getTransformedPositions() {

        // A new buffer is allocated only when the entry count changes; it holds one x,y pair per
        // entry.
        if (positionBuffer.length != yAxis.entryCount * 2) {
            positionBuffer = new float[yAxis.entryCount * 2];
        }

        float[] positions = positionBuffer;

        // Only the even slots get entry values, and the odd slots keep whatever they held. For
        // example, entries 0, 50, 100 give x slots 0, 50, 100 before the transform.
        for (int i = 0; i < positions.length; i += 2) {
            // only fill x values
            positions[i] = yAxis.entries[i / 2];
        }

        // Converts the values to pixels in place, so the returned array is the shared buffer.
        transformer.pointValuesToPixel(positions);

        return positions;
    }

    @Override
    protected Path linePath(Path p, int i, float[] positions) {
        // i must be an even index into positions; the segment is appended to p without a reset, so
        // clearing the path is the caller's job.
        p.moveTo(positions[i], viewPortHandler.contentTop());
        p.lineTo(positions[i], viewPortHandler.contentBottom());
        return p;
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        // Nothing is drawn when the axis or its labels are disabled.
        if (!yAxis.isEnabled() || !yAxis.isDrawLabels()) {
            return;
        }
        float[] positions = getTransformedPositions();
        labelPaint.setTypeface(yAxis.getTypeface());
        labelPaint.setTextSize(yAxis.getTextSize());
        labelPaint.setColor(yAxis.getTextColor());
        labelPaint.setTextAlign(Paint.Align.CENTER);
        // A 2.5 dp gap between the labels and the content edge.
        float xOffset = ChartUtils.convertDpToPixel(2.5f);
        // The height of "Q" in the label paint, used to push labels on the non-LEFT side below the
        // bottom edge, since drawText places text by its baseline.
        float yOffset  = ChartUtils.calcTextSize(labelPaint, "Q");

        AxisSettings.AxisSide axisSide = yAxis.getAxisSide();

        float yPos = 0f;
        AxisSettings.AxisLabelPosition labelPosition = yAxis.getLabelPosition();

        // Both label-position branches give the same edge. LEFT puts labels 2.5 dp above the
        // content top; any other side puts them one text height plus 2.5 dp below the content
        // bottom.
        if (axisSide == AxisSettings.AxisSide.LEFT) {
            if (labelPosition == AxisSettings.AxisLabelPosition.OUTSIDE_CHART) {
                yPos = viewPortHandler.contentTop();
            }else {
                yPos = viewPortHandler.contentTop();
            }
            yPos -= xOffset;

        } else {
            if (labelPosition == AxisSettings.AxisLabelPosition.OUTSIDE_CHART) {
                yPos = viewPortHandler.contentBottom();
            }else {
                yPos = viewPortHandler.contentBottom();
            }
            yPos += yOffset;
            yPos += xOffset;

        }
        float angle = yAxis.getLabelRotationAngle();
        drawYLabels(c, yPos, positions, angle);
    }

    @Override
    public void renderAxisLine(Canvas c) {

        if (!yAxis.isEnabled() || !yAxis.isDrawAxisLine())
            return;

        axisLinePaint.setColor(yAxis.getAxisLineColor());
        axisLinePaint.setStrokeWidth(yAxis.getAxisLineWidth());


        // A LEFT axis draws its line along the content top and any other side along the content
        // bottom, matching where the labels go.
        if (yAxis.getAxisSide() == AxisSettings.AxisSide.LEFT) {
            c.drawLine(viewPortHandler.contentLeft(), viewPortHandler.contentTop(), viewPortHandler.contentRight(),
                    viewPortHandler.contentTop(), axisLinePaint);
        } else {
            c.drawLine(viewPortHandler.contentLeft(), viewPortHandler.contentBottom(), viewPortHandler.contentRight(),
                    viewPortHandler.contentBottom(), axisLinePaint);
        }
    }

    @Override
    public void renderLimitLines(Canvas canvas) {

        List<LimitLine> limitLines = yAxis.getLimitLines();

        // A null or empty list draws nothing.
        if (limitLines == null || limitLines.size() <= 0)
            return;

        float[] position = limitPositions;
        // All four slots are zeroed once, and each enabled line then overwrites them.
        position[0] = 0;
        position[1] = 0;
        position[2] = 0;
        position[3] = 0;
        final Path linePath = limitPath;
        linePath.reset();
        for (int i = 0; i < limitLines.size(); i++) {

            LimitLine l = limitLines.get(i);

            if (!l.isEnabled())
                continue;

            // Each enabled line gets its own save and clip, which is undone by the restore at the
            // end of the loop body.
            int clipRestoreCount = canvas.save();
            limitClipRect.set(viewPortHandler.getContentRect());
            limitClipRect.inset(-l.getLineWidth(), 0.f);
            canvas.clipRect(limitClipRect);

            // Only the x slots take the limit value before the transform; the y slots are
            // overwritten afterwards with the content top and bottom, so each line spans the full
            // height whatever the transform does to y.
            position[0] = l.getLimit();
            position[2] = l.getLimit();
            transformer.pointValuesToPixel(position);

            position[1] = viewPortHandler.contentTop();
            position[3] = viewPortHandler.contentBottom();

            linePath.moveTo(position[0], position[1]);
            linePath.lineTo(position[2], position[3]);

            limitLinePaint.setStyle(Paint.Style.STROKE);
            limitLinePaint.setColor(l.getLineColor());
            limitLinePaint.setPathEffect(l.getDashPathEffect());
            limitLinePaint.setStrokeWidth(l.getLineWidth());
            canvas.drawPath(linePath, limitLinePaint);
            // Clears this segment so the next line's path starts empty.
            linePath.reset();

            String label = l.getLabel();

            // Lines with a null or empty label get only the stroke.
            if (label != null && !label.equals("")) {

                limitLinePaint.setStyle(l.getTextStyle());
                limitLinePaint.setPathEffect(null);
                limitLinePaint.setColor(l.getTextColor());
                limitLinePaint.setTypeface(l.getTypeface());
                // The text gets its own style and a thin stroke width, replacing the line's dash
                // effect and width.
                limitLinePaint.setStrokeWidth(0.5f);
                limitLinePaint.setTextSize(l.getTextSize());

                // The horizontal gap is the line width plus the line's own x offset, so the label
                // clears the stroke; the vertical gap is 2 dp plus its y offset.
                float xOffset = l.getLineWidth() + l.getXOffset();
                float yOffset = ChartUtils.convertDpToPixel(2) + l.getYOffset();

                final LimitLine.LabelPosition position1 = l.getLabelPosition();

                // The top positions lower the baseline by the measured text size so the text hangs
                // below the content top; the bottom positions lift it by yOffset above the content
                // bottom.
                if (position1 == LimitLine.LabelPosition.RIGHT_TOP) {
                    float textLength = ChartUtils.calcTextSize(limitLinePaint,
                            label);
                    limitLinePaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(label, position[0] + xOffset, viewPortHandler.contentTop() + yOffset + textLength,
                            limitLinePaint);
                } else if (position1 == LimitLine.LabelPosition.RIGHT_BOTTOM) {
                    limitLinePaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(label, position[0] + xOffset, viewPortHandler.contentBottom() - yOffset,
                            limitLinePaint);
                } else if (position1 == LimitLine.LabelPosition.LEFT_TOP) {
                    limitLinePaint.setTextAlign(Paint.Align.RIGHT);
                    float textLength = ChartUtils.calcTextSize(limitLinePaint,
                            label);
                    canvas.drawText(label, position[0] - xOffset, viewPortHandler.contentTop() + yOffset + textLength,
                            limitLinePaint);
                } else {
                    limitLinePaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(label, position[0] - xOffset, viewPortHandler.contentBottom() - yOffset,
                            limitLinePaint);
                }
            }
            // Restores the canvas to the state saved for this line.
            canvas.restoreToCount(clipRestoreCount);
        }
    }
}
