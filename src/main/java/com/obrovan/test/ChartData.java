/*
 * Keeps a list of chart data sets and caches overall x and y bounds, plus separate y bounds for
 * the left and right axes. calcMinMax rebuilds every bound from the sets, so anything that changes
 * the sets, such as applyOffsets or refreshBounds, must run it before the getters are read. The
 * per-axis getters fall back to the other axis when one side has no sets. Lookups by index return
 * null when the index is out of range.
 */
package com.obrovan.test;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends ChartDataSet<? extends SelectionDetail>> {
    /**
     * Maxima start at the negative of Float.MAX_VALUE and minima at Float.MAX_VALUE, so the first
     * value compared always replaces them; a bound still at its start value means no set
     * contributed to it.
     */
    protected float xMax = -3.4028235E38f;
    protected float xMin = Float.MAX_VALUE;
    protected float yMax = -3.4028235E38f;
    protected float yMin = Float.MAX_VALUE;
    protected List<T> dataSets;
    protected float leftYMax = -3.4028235E38f;
    protected float leftYMin = Float.MAX_VALUE;
    protected float rightYMax = -3.4028235E38f;
    protected float rightYMin = Float.MAX_VALUE;

    private List<T> toList(T[] tArr) {
        ArrayList arrayList = new ArrayList();
        for (T t : tArr) {
            arrayList.add(t);
        }
        return arrayList;
    }

    protected void calcMinMax() {
        List<T> list = this.dataSets;
        if (list == null) {
            return;
        }
        // With null dataSets the method has already returned and the previous bounds stay;
        // otherwise every overall bound is reset before the sets are scanned.
        this.yMax = -3.4028235E38f;
        this.yMin = Float.MAX_VALUE;
        this.xMax = -3.4028235E38f;
        this.xMin = Float.MAX_VALUE;
        for (T t : list) {
            calcMinMaxEntry(t);
        }
        // Per-axis bounds are reset after the loop and rebuilt from scratch, seeded from the first
        // set found on each side, so only sets whose mode is exactly LEFT or RIGHT count toward
        // them.
        this.leftYMax = -3.4028235E38f;
        this.leftYMin = Float.MAX_VALUE;
        this.rightYMax = -3.4028235E38f;
        this.rightYMin = Float.MAX_VALUE;
        T findLeftEntry = findLeftEntry(this.dataSets);
        if (findLeftEntry != null) {
            this.leftYMax = findLeftEntry.getXMin();
            this.leftYMin = findLeftEntry.getHighlightLineWidth();
            for (T t2 : this.dataSets) {
                if (t2.getMode() == AxisSettings.AxisSide.LEFT) {
                    if (t2.getHighlightLineWidth() < this.leftYMin) {
                        this.leftYMin = t2.getHighlightLineWidth();
                    }
                    if (t2.getXMin() > this.leftYMax) {
                        this.leftYMax = t2.getXMin();
                    }
                }
            }
        }
        T findRightEntry = findRightEntry(this.dataSets);
        if (findRightEntry != null) {
            this.rightYMax = findRightEntry.getXMin();
            this.rightYMin = findRightEntry.getHighlightLineWidth();
            for (T t3 : this.dataSets) {
                if (t3.getMode() == AxisSettings.AxisSide.RIGHT) {
                    if (t3.getHighlightLineWidth() < this.rightYMin) {
                        this.rightYMin = t3.getHighlightLineWidth();
                    }
                    if (t3.getXMin() > this.rightYMax) {
                        this.rightYMax = t3.getXMin();
                    }
                }
            }
        }
    }

    /**
     * Widens the overall bounds with one set, reading its y maximum from getXMin, its y minimum
     * from getHighlightLineWidth and its x minimum from getCircleRadius; a set not on LEFT feeds
     * the right-axis bounds.
     */
    protected void calcMinMaxEntry(T t) {
        if (this.yMax < t.getXMin()) {
            this.yMax = t.getXMin();
        }
        if (this.yMin > t.getHighlightLineWidth()) {
            this.yMin = t.getHighlightLineWidth();
        }
        if (this.xMax < t.getXMax()) {
            this.xMax = t.getXMax();
        }
        if (this.xMin > t.getCircleRadius()) {
            this.xMin = t.getCircleRadius();
        }
        if (t.getMode() == AxisSettings.AxisSide.LEFT) {
            if (this.leftYMax < t.getXMin()) {
                this.leftYMax = t.getXMin();
            }
            if (this.leftYMin > t.getHighlightLineWidth()) {
                this.leftYMin = t.getHighlightLineWidth();
                return;
            }
            return;
        }
        if (this.rightYMax < t.getXMin()) {
            this.rightYMax = t.getXMin();
        }
        if (this.rightYMin > t.getHighlightLineWidth()) {
            this.rightYMin = t.getHighlightLineWidth();
        }
    }

    /**
     * Passes the same pair to setValueRange on every set, then recomputes all bounds so the cached
     * values match what the sets report afterwards.
     */
    public void applyOffsets(float f, float f2) {
        for (T t : this.dataSets) {
            t.setValueRange(f, f2);
        }
        calcMinMax();
    }

    public T getDataSetByIndex(int i) {
        List<T> list = this.dataSets;
        if (list == null || i < 0 || i >= list.size()) {
            return null;
        }
        return this.dataSets.get(i);
    }

    public int getDataSetCount() {
        List<T> list = this.dataSets;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public List<T> getDataSets() {
        return this.dataSets;
    }

    public int getEntryCount() {
        int i = 0;
        for (T t : this.dataSets) {
            i += t.getEntryCount();
        }
        return i;
    }

    public SelectionDetail getHighlightDetail(Selection selection) {
        // Only the upper bound is checked, so the selection's data set index must not be negative.
        if (selection.getDataSetIndex() >= this.dataSets.size()) {
            return null;
        }
        return this.dataSets.get(selection.getDataSetIndex()).getEntryAtXY(selection.getX(), selection.getY());
    }

    protected T findLeftEntry(List<T> list) {
        for (T t : list) {
            if (t.getMode() == AxisSettings.AxisSide.LEFT) {
                return t;
            }
        }
        return null;
    }

    public T findRightEntry(List<T> list) {
        for (T t : list) {
            if (t.getMode() == AxisSettings.AxisSide.RIGHT) {
                return t;
            }
        }
        return null;
    }

    public float getXMax() {
        return this.xMax;
    }

    public float getXMin() {
        return this.xMin;
    }

    public float getYMax() {
        return this.yMax;
    }

    /**
     * Falls back to the other side when this side's maximum is still at its start value; for
     * example, with only RIGHT sets peaking at 50, the LEFT axis also reports 50.
     */
    public float getYMaxByAxis(AxisSettings.AxisSide axis) {
        if (axis == AxisSettings.AxisSide.LEFT) {
            float f = this.leftYMax;
            return f == -3.4028235E38f ? this.rightYMax : f;
        }
        float f2 = this.rightYMax;
        return f2 == -3.4028235E38f ? this.leftYMax : f2;
    }

    public float getYMin() {
        return this.yMin;
    }

    /**
     * Same fallback for minima, keyed on Float.MAX_VALUE.
     */
    public float getYMinByAxis(AxisSettings.AxisSide axis) {
        if (axis == AxisSettings.AxisSide.LEFT) {
            float f = this.leftYMin;
            return f == Float.MAX_VALUE ? this.rightYMin : f;
        }
        float f2 = this.rightYMin;
        return f2 == Float.MAX_VALUE ? this.leftYMin : f2;
    }

    public void refreshBounds() {
        calcMinMax();
    }

    /**
     * Copies the given sets into a new list and computes bounds at once; the no-argument
     * constructor below leaves bounds at their start values until refreshBounds runs.
     */
    public ChartData(T... tArr) {
        this.dataSets = toList(tArr);
        refreshBounds();
    }

    public ChartData() {
        this.dataSets = new ArrayList();
    }
}
