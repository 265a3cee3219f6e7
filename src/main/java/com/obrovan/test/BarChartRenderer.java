/*
 * Abstract base for bar-style renderers that decides what to draw from the animator's X phase.
 * Subclasses call bounds.computeBounds before a pass, walk indices from minIndex over range, and
 * test single entries with isEntryDrawable and whole sets with isDataSetDrawable.
 */
package com.obrovan.test;

public abstract class BarChartRenderer extends BaseDataRenderer {

    /**
     * 缓存当前可见范围内的条目索引
     */
    protected Bounds bounds = new Bounds();

    public BarChartRenderer(RenderContext animator,
                            BaseFragment2 viewPortHandler) {
        super(animator, viewPortHandler);
    }

    /**
     * 条目索引小于按动画进度计算的条目数时可绘制
     */
    protected boolean isEntryDrawable(ChartEntry detail,
                                      ItemCountSource source) {
        if (detail == null) {
            return false;
        }

        // The index becomes a float so it can be compared with the fractional animated count; with
        // 10 entries at phase 0.55 the limit is 5.5, so indices 0 to 5 draw and index 6 is
        // skipped.
        float entryFinalX = source.getEntryIndex(detail);

        float i = source.getEntryCount() * animator.getPhaseX();

        return detail != null && !(entryFinalX >= i);
    }

    /**
     * 数据集可见，且启用高亮或填充时可绘制
     *
     * @param dataSet
     * @return
     */
    protected boolean isDataSetDrawable(ChartDataSet dataSet) {
        // A visible set that has neither highlighting nor fill enabled returns false.
        return dataSet.isVisible() && (dataSet.isHighlightEnabled() || dataSet.isDrawFilled());
    }

    protected class Bounds {
        /**
         * minIndex 可见范围起始条目的索引
         * maxIndex 可见范围结束条目的索引
         */
        public int minIndex, maxIndex;

        /**
         * 按动画进度计算的可绘制条目范围
         */
        public int range;

        public void computeBounds(VisibleRangeProvider provider,
                                  ItemCountSource model) {
            // The phase is clamped to [0, 1] so range never goes negative and never exceeds the
            // visible span.
            float phaseMin = Math.max(0.f, Math.min(1.f, animator.getPhaseX()));

            float lowestVisibleX = provider.getLowestVisibleX();
            float highestVisibleX = provider.getHighestVisibleX();

            ChartEntry entryFrom = model.getEntryForX(lowestVisibleX, Float.NaN,
                    DataSetBase.Rounding.DOWN);
            ChartEntry entryTo = model.getEntryForX(highestVisibleX, Float.NaN,
                    DataSetBase.Rounding.UP);

            // A missing boundary entry falls back to index 0, so a set with no entries gives
            // minIndex 0, maxIndex 0 and range 0.
            this.minIndex = entryFrom == null ? 0 : model.getEntryIndex(entryFrom);
            this.maxIndex = entryTo == null ? 0 : model.getEntryIndex(entryTo);
            // Example: minIndex 4, maxIndex 14 and phase 0.5 give range 5; the int cast truncates
            // any fraction.
            this.range = (int) ((maxIndex - minIndex) * phaseMin);
        }
    }
}
