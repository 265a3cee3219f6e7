/*
 * Refines the generic highlight for bar charts, matching touches by horizontal distance only.
 * getHighlight takes the base result and converts the touch point to chart values. For stacked
 * sets it hands off to getStackHighlight, which uses findStackIndex to map the touched y value to
 * one segment of the stack and places the highlight at that segment's top.
 */
package com.obrovan.test;

public class BarHighlighter extends ChartHighlighter<ChartDataView> {

    public BarHighlighter(ChartDataView chart) {
        super(chart);
    }

    @Override
    public SelectionDetail getHighlight(float x, float y) {
        SelectionDetail detail = super.getHighlight(x, y);
        if (detail == null) {
            return null;
        }

        // The touch point in chart values supplies the y used to pick a stack segment.
        PointD pos = getTouchValues(x, y);
        BarDataSetModel set = chart.getBarData().getDataSetByIndex(detail.getDataSetIndex());
        if (set.isStacked()) {
            return getStackHighlight(detail, set, (float) pos.x, (float) pos.y);
        } else {
            PointD.recycle(pos);
            return detail;
        }
    }

    @Override
    protected ChartDataModel getChartData() {
        return chart.getBarData();
    }

    @Override
    protected float getDistance(float x1, float y1, float x2, float y2) {
        // Only the x difference counts, so a touch anywhere in a bar's vertical column can match
        // that bar.
        return Math.abs(x1 - x2);
    }

    protected int findStackIndex(FloatRange2[] ranges,
                                       float val) {
        if (ranges == null || ranges.length == 0) {
            return 0;
        }

        int remainIndex = 0;
        int size = ranges.length;
        // Returns the first range that contains val; with ranges [0,3] and [3,7], a val of 5 gives
        // index 1.
        for (FloatRange2 item : ranges) {
            if (item.contains(val)) {
                return remainIndex;
            }
            remainIndex++;
        }

        // 高于最后一段时取最后一段，否则取第一段
        int lastIndex = Math.max(size - 1, 0);
        if (val > ranges[lastIndex].max) {
            return lastIndex;
        }
        return 0;
    }

    public SelectionDetail getStackHighlight(SelectionDetail detail, BarDataSetModel set,
                                             float xVal, float yVal) {

        // The entry under the touched x and y; none found means no highlight.
        StackedBarEntry bream = set.getEntryAt(xVal, yVal);

        if (bream == null) {
            return null;
        }

        // 非堆叠条目直接返回原高亮
        if (bream.getStackValues() == null) {
            return detail;
        }

        // 处理堆叠柱状图点中的y值->位于堆叠组的index
        FloatRange2[] rnages = bream.getRanges();

        if (rnages.length > 0) {
            int stackIndex = findStackIndex(rnages, yVal);

            // Pixel position of the chosen segment's max, so the highlight sits at the top of that
            // segment.
            PointD pixels = chart.getTransformer(set.getAxisDependency())
                    .getPixelForValues(detail.getX(), rnages[stackIndex].max);

            // The new detail carries the entry's own x and y, the segment-top pixels, and
            // stackIndex as its stack slot.
            SelectionDetail trans = new SelectionDetail(
                    bream.getX(),
                    bream.getY(),
                    (float) pixels.x,
                    (float) pixels.y,
                    detail.getDataSetIndex(),
                    stackIndex,
                    detail.getAxis());

            PointD.recycle(pixels);

            return trans;
        } else {
            return null;
        }
    }
}
