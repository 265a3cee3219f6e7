/*
 * Renders a trend table into Picture recordings held by the base painter: a body of striped rows
 * with ball and text cells, optional summary rows below a separator band, a corner header cell, a
 * top strip of column titles and a left column of row labels. setData must run before any draw
 * method. It stores the header, rows and summary rows, fixes the column width from the screen
 * width, and builds the trend path. It then re-runs onSizeChanged and invalidates the view. The
 * draw methods share one paint and tempRect, and each sets the style, color and text size it needs
 * before drawing.
 */
package com.alpha.common.widget.trend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.obrovan.test.CalculateRow;
import com.obrovan.test.TableBodyRow;
import com.obrovan.test.TableConfig;
import com.obrovan.test.TableHeadRow;

import java.util.List;
import java.util.TreeSet;

public class LottoTrendPainter extends BaseTrendPainter {
    /**
     * Number of data columns drawn. setData replaces it with the header's content count, so 16
     * applies only before data arrives.
     */
    private int visibleColumns = 16;
    private List<TableBodyRow> rows;
    private boolean showTrendLine = true;
    /**
     * Polyline through the centre of the first ball cell in each row. setData builds it, and
     * drawTrendChart strokes it under the balls.
     */
    private final Path trendPath = new Path();
    /**
     * setData clears this set and primaryNumbers, then hands both to the listener.
     */
    private final TreeSet<Integer> secondaryNumbers = new TreeSet<>();
    private final TreeSet<Integer> primaryNumbers = new TreeSet<>();
    /**
     * Column index where a gap leftOffset wide is drawn. setData resets it and leftOffset to 0, so
     * after loading the gap sits at the left edge with zero width.
     */
    private int startColumn = 33;
    private OnSelectionChangedListener listener;
    private TableHeadRow header;
    private List<CalculateRow> extraRows;

    public LottoTrendPainter(Context context, LottoTrendView trendView) {
        super(context, trendView);
        // Centre alignment makes every text x coordinate the middle of the string.
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected CharSequence getTitle() {
        return null;
    }

    @Override
    public void onSizeChanged(Context context, int width, int height, float zoom) {
        // Sizing waits until the view has real dimensions and setData has stored rows.
        if (width == 0 || height == 0 || rows == null) {
            return;
        }
        super.onSizeChanged(context, width, height, zoom);
        if (null != trendView) {
            trendView.setNowY(rowHeight);
        }
    }

    @Override
    public void drawTrendChart() {
        // After setData, startColumn and leftOffset are 0, so with columnWidth 120 and 8 columns
        // the body is 120 * 8 = 960 wide.
        int bodyWidth = columnWidth * (startColumn + visibleColumns) + leftOffset;
        int columnCount = rows.size();
        int extraSize  = extraRows == null ? 0 : extraRows.size();
        // The recording is tall enough for every body row plus every summary row, and the
        // topOffset separator between them.
        Canvas canvas = bodyPicture.beginRecording(bodyWidth, cellHeight * (columnCount + extraSize) + topOffset);
        paint.setTextSize(labelTextSize);
        paint.setStyle(Paint.Style.FILL);
        int count = startColumn + visibleColumns;
        // The loop reaches columnCount but skips that pass, so each body row gets exactly one
        // stripe and one top grid line.
        for (int i = 0 ; i <= columnCount; i ++) {
            int top = i * rowHeight;
            if (i == columnCount) {
                continue;
            }
            tempRect.set(0, top, bodyWidth, top + rowHeight);
            if (i % 2 == 0) {
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(stripeColor);
            }

            canvas.drawRect(tempRect, paint);

            paint.setColor(gridColor);
            canvas.drawLine(0, top, bodyWidth, top, paint);
        }
        if (extraRows != null) {
            if (extraRows.size() > 0) {
                for (int i = 0 ; i < extraRows.size() ; i ++) {
                    // Summary rows start below the body and are shifted down by topOffset to leave
                    // room for the separator band.
                    int top = rowHeight * (i + columnCount);
                    tempRect.set(0, topOffset + top, bodyWidth, topOffset + rowHeight + top);
                    if (i == 0) {
                        paint.setColor(rowColor0);
                    }  else if (i == 1) {
                        paint.setColor(rowColor1);
                    } else if (i == 2) {
                        paint.setColor(rowColor2);
                    } else if (i == 3) {
                        paint.setColor(rowColor3);
                    } else {
                        // Only the first four summary rows get a background; from the fifth on the
                        // fill is transparent.
                        paint.setColor(Color.TRANSPARENT);
                    }
                    canvas.drawRect(tempRect, paint);
                }
            }
        }
        int bottom = cellHeight * (columnCount + extraSize);
        // count + 1 passes draw the boundary lines of count columns, including the right edge.
        // Lines at or past startColumn are shifted right by leftOffset to skip the gap.
        for (int i = 0 ; i <= count ; i ++) {
            int left = i * columnWidth;
            // At the gap column the gap is cleared to white and outlined on both sides. This pass
            // skips the normal line for that column.
            if (i == startColumn) {
                paint.setColor(Color.WHITE);
                tempRect.set(left, 0, left + leftOffset, bottom);
                canvas.drawRect(tempRect, paint);
                paint.setColor(gridColor);
                canvas.drawLine(left, 0, left, bottom, paint);
                canvas.drawLine(left + leftOffset, 0, left + leftOffset, bottom, paint);
                continue;
            }
            if (i < startColumn) {
                paint.setColor(gridColor);
                canvas.drawLine(left, 0, left, bottom, paint);
            } else {
                paint.setColor(gridColor);
                canvas.drawLine(leftOffset + left, 0, leftOffset + left, bottom, paint);
            }
        }
        // A white band topOffset high separates the body rows from the summary rows, with grid
        // lines on its top and bottom edges.
        int top = rowHeight * columnCount;
        paint.setColor(Color.WHITE);
        tempRect.set(0, top, bodyWidth, top + topOffset);
        canvas.drawRect(tempRect, paint);
        paint.setColor(gridColor);
        canvas.drawLine(0, top, bodyWidth, top, paint);
        canvas.drawLine(0, top + topOffset - 1, bodyWidth, top + topOffset - 1, paint);

        // The trend line is stroked before the cells so that the ball circles paint over it. The
        // stroke width is reset so later fills are unaffected.
        if (showTrendLine) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(ballColor);
            paint.setStrokeWidth(4);
            canvas.drawPath(trendPath, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0);
        }
        paint.setStyle(Paint.Style.FILL);

        for (int i = 0; i < columnCount; i++) {
            TableBodyRow row = rows.get(i);
            if (row.getContent() == null || row.getContent().size() <= 0) {
                continue;
            }
            top = i * cellHeight;
            paint.setTextSize(cellTextSize);
            for (int j = 0; j < row.getContent().size(); j++) {
                int left = j * columnWidth + leftOffset;
                tempRect.set(left, top, left + columnWidth, top + cellHeight);
                // Ball cells draw a filled circle in the cell's own color string, or in ballColor
                // when none is given, with the value in white.
                if ("ball".equals(row.getContent().get(j).getType())) {
                    if (!TextUtils.isEmpty(row.getContent().get(j).getColor())) {
                        // Color.parseColor throws IllegalArgumentException for a string it cannot
                        // parse.
                        paint.setColor(Color.parseColor(row.getContent().get(j).getColor()));
                    } else {
                        paint.setColor(ballColor);
                    }
                    canvas.drawCircle(tempRect.exactCenterX(), tempRect.centerY(),
                            ballRadius, paint);
                    paint.setColor(Color.WHITE);
                    drawCenteredText(row.getContent().get(j).getValue(), canvas, tempRect, paint);
                } else {
                    paint.setColor(textColor);
                    // Values longer than 8 characters are drawn 2 units smaller, and the size is
                    // restored for the next cell.
                    if (row.getContent().get(j).getValue().length() > 8) {
                        paint.setTextSize(cellTextSize - 2);
                        drawCellText(row.getContent().get(j).getValue(), canvas, tempRect, paint);
                        paint.setTextSize(cellTextSize);
                    } else {
                        drawCellText(row.getContent().get(j).getValue(), canvas, tempRect, paint);
                    }
                }
            }
        }
        if (extraRows != null) {
            if (extraRows.size() > 0) {
                for (int i = 0 ; i < extraRows.size() ; i ++) {
                    CalculateRow row = extraRows.get(i);
                    if (row == null || row.getContent() == null) {
                        continue;
                    }
                    if (row.getContent().size() <= 0) {
                        continue;
                    }
                    // Summary text uses the same topOffset shift as the summary backgrounds, so it
                    // lines up with them.
                    top = cellHeight * (i + columnCount);
                    top += topOffset;
                    paint.setTextSize(cellTextSize);
                    for (int j = 0; j < row.getContent().size(); j++) {
                        int left = j * columnWidth + leftOffset;
                        tempRect.set(left, top, left + columnWidth, top + cellHeight);
                        paint.setColor(textColor);
                        drawCenteredText(row.getContent().get(j), canvas, tempRect, paint);
                    }
                }
            }
        }
        bodyPicture.endRecording();
    }

    @Override
    public void drawHeader() {
        // The corner cell is sideWidth wide and one rowHeight high. It shows the first normal
        // entry of the header.
        Canvas canvas = headerPicture.beginRecording(sideWidth, rowHeight);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(headerBgColor);
        tempRect.set(0, 0, sideWidth, rowHeight);
        canvas.drawRect(tempRect, paint);

        paint.setColor(Color.BLACK);
        paint.setTextSize(headerTextSize);
        drawCenteredText(TextUtils.isEmpty(header.getNormal().get(0)) ? "" : header.getNormal().get(0),
                canvas, tempRect, paint);
        headerPicture.endRecording();
    }

    @Override
    public void drawSideLabels() {
        // The title strip is as wide as the body, so each title sits above its data column.
        Canvas canvas = sideLabelPicture.beginRecording(leftOffset + columnWidth * (startColumn + visibleColumns), rowHeight);
        tempRect.set(0, 0, leftOffset + columnWidth * (startColumn + visibleColumns), rowHeight);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(sideBgColor);
        canvas.drawRect(tempRect, paint);
        paint.setColor(Color.WHITE);
        // Clears the gap area to white so it matches the gap drawn in the body.
        tempRect.set(columnWidth * startColumn, 0, columnWidth * startColumn + leftOffset, rowHeight);
        canvas.drawRect(tempRect, paint);
        paint.setTextSize(headerTextSize);
        for (int i = 0; i < visibleColumns; i++) {
            int left = leftOffset + columnWidth * (startColumn + i);
            // The separator line uses the paint color left over from the fill above, which is
            // white.
            canvas.drawLine(left, 0, left, rowHeight, paint);
            tempRect.set(left, 0, left + columnWidth, rowHeight);
            paint.setColor(Color.WHITE);
            // setData sets visibleColumns to the size of the header content, so index i stays in
            // range.
            drawCenteredText(header.getContent().get(i), canvas, tempRect, paint);
        }
        sideLabelPicture.endRecording();
    }

    @Override
    public void drawRowLabels() {
        if (rows == null) {
            return;
        }
        // The height matches the body recording, so each label lines up with its row.
        Canvas canvas = rowLabelPicture.beginRecording(sideWidth, cellHeight * (rows.size() + (extraRows == null ? 0 : extraRows.size())) + topOffset);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < rows.size(); i++) {
            String label = rows.get(i).getNormal().get(0);
            int top = i * cellHeight;
            tempRect.set(0, top, sideWidth, top + cellHeight);
            if (i % 2 == 0) {
                paint.setColor(rowEvenBgColor);
            } else {
                paint.setColor(rowOddBgColor);
            }
            canvas.drawRect(tempRect, paint);
            paint.setColor(rowLabelTextColor);
            paint.setTextSize(cellTextSize);
            drawCellText(label, canvas, tempRect, paint);
        }
        if (extraRows != null) {
            if (extraRows.size() > 0) {
                int i = 0;
                for (CalculateRow row : extraRows) {
                    // A null summary row still takes up a row slot but gets an empty label.
                    String label = row == null ? "" : row.getNormal().get(0);
                    int top = cellHeight * (i + rows.size());
                    // Only the first summary row draws the separator band with its two grid lines.
                    // The rect for every summary row is moved down by topOffset.
                    if (i == 0) {
                        tempRect.set(0, cellHeight * (i + rows.size()), sideWidth, cellHeight * (i + rows.size()) + topOffset);
                        // A fully transparent fill leaves the band as it was.
                        paint.setColor(0x00000000);
                        canvas.drawRect(tempRect, paint);
                        paint.setColor(gridColor);
                        canvas.drawLine(0, top, sideWidth, top, paint);
                        canvas.drawLine(0, top + topOffset - 1, sideWidth, top + topOffset - 1, paint);
                        tempRect.set(0, top + topOffset, sideWidth, top + cellHeight  + topOffset);
                    } else if (i > 0) {
                        tempRect.set(0, top + topOffset, sideWidth, top + cellHeight + topOffset);
                    }
                    // From the fifth summary row on, no background is filled. The text keeps the
                    // last color set, rowTextColor3.
                    if (i == 0) {
                        paint.setColor(rowColor0);
                        canvas.drawRect(tempRect, paint);
                        paint.setColor(rowTextColor0);
                    } else if (i == 1) {
                        paint.setColor(rowColor1);
                        canvas.drawRect(tempRect, paint);
                        paint.setColor(rowTextColor1);
                    } else if (i == 2) {
                        paint.setColor(rowColor2);
                        canvas.drawRect(tempRect, paint);
                        paint.setColor(rowTextColor2);
                    } else if (i == 3) {
                        paint.setColor(rowColor3);
                        canvas.drawRect(tempRect, paint);
                        paint.setColor(rowTextColor3);
                    }
                    paint.setTextSize(cellTextSize);
                    drawCenteredText(label, canvas, tempRect, paint);
                    i++;
                }
            }
        }
        rowLabelPicture.endRecording();
    }

    @Override
    public boolean onTouch(MotionEvent motionEvent, float offsetX, float offsetY, int width, int height, float scale) {
        // Returning false leaves every touch event unconsumed by this painter.
        return false;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    /**
     * Loads the config, header, rows and summary rows, rebuilds the trend path, re-lays out the
     * view and notifies the listener. Invalid input returns early without redrawing.
     */
    public void setData(Context context, TableConfig config, TableHeadRow header, List<TableBodyRow> rows, List<CalculateRow> extraRows) {
        // A null config keeps the current line flag and ball color.
        if (config != null) {
            showTrendLine = config.isDrawLine();
            if (!TextUtils.isEmpty(config.getColor())) {
                ballColor = Color.parseColor(config.getColor());
            }
        }
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // Data loads only if the header has at least one normal entry and at least one content
        // entry. Otherwise every field is left unchanged.
        if (header != null && header.getNormal() != null && header.getNormal().size() > 0) {
            if (header.getContent() != null && header.getContent().size() > 0) {
                this.header = header;
                this.extraRows = extraRows;
                // With a 1080-pixel screen, sideWidth 120 and 8 header columns, columnWidth =
                // (1080 - 120) / 8 = 120. Integer division drops any remainder.
                columnWidth = (width - sideWidth) / (header.getContent().size());
                startColumn = 0;
                leftOffset = 0;
                topOffset = 0;

                visibleColumns = header.getContent() == null ? 0 : header.getContent().size();
            } else {
                return;
            }
        } else {
            return;
        }
        // The header and summary rows are already stored at this point. A null or empty row list
        // still returns before rows, the path or the view are updated.
        if (rows == null) {
            return;
        }
        if (rows.size() == 0) {
            return;
        }
        this.rows = rows;
        primaryNumbers.clear();
        secondaryNumbers.clear();

        trendPath.reset();
        dashIntervals = new float[] { 0.0f, 2.0f };
        // Connect the first ball of each row into the trend line.
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getContent() == null || rows.get(i).getContent().size() <= 0) {
                continue;
            }
            for (int j = 0; j < rows.get(i).getContent().size(); j++) {
                if ("ball".equals(rows.get(i).getContent().get(j).getType())) {

                    // The point is the centre of cell j in row i. With columnWidth 120, rowHeight
                    // 60, i = 2 and j = 3, it is x = 120 * 3.5 = 420 and y = 60 * 2.5 = 150.
                    float x = columnWidth * (startColumn + j + 0.5f) + leftOffset;
                    float y = rowHeight * (i + 0.5f);

                    // Only row index 0 starts a new subpath. Every later row extends the line.
                    if (i == 0) {
                        trendPath.moveTo(x, y);
                    } else {
                        trendPath.lineTo(x, y);
                    }
                    // Only the first ball in a row joins the path, so any other balls in that row
                    // are left off the line.
                    break;
                }
            }
        }
        if (trendView != null) {
            // Re-runs sizing with the view's current dimensions so the new rows are laid out. The
            // invalidate call then asks for a redraw.
            onSizeChanged(trendView.getContext(), trendView.getWidth(), trendView.getHeight(),
                    trendView.getScale());
            trendView.invalidate();
        }
        if (listener != null) {
            // Passes the two number sets, which were cleared above.
            listener.onSelectionChanged(primaryNumbers, secondaryNumbers);
        }
    }

    /**
     * Callback that receives the two number sets at the end of setData.
     */
    public interface OnSelectionChangedListener {
        void onSelectionChanged(TreeSet<Integer> red, TreeSet<Integer> blue);
    }
}
