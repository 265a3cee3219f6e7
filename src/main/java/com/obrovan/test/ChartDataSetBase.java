package com.obrovan.test;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class of all data sets, implementing the common methods of the ChartDataSet interface.
 */
public abstract class ChartDataSetBase<T extends SelectionDetail> implements ChartDataSet<T> {

    /**
     * label that describes the DataSet or the data the DataSet represents
     */
    private String label = "DataSet";

    /**
     * List representing all colors that are used for this DataSet
     */
    protected List<Integer> colors = null;

    /**
     * List representing all colors that are used for drawing the actual values for this DataSet
     */
    protected List<Integer> valueColors = null;

    /**
     * The axis this DataSet should be plotted against.
     */
    protected AxisSettings.AxisSide axisDependency = AxisSettings.AxisSide.LEFT;

    /**
     * if true, value highlighting is enabled
     */
    protected boolean highlightEnabled = true;

    /**
     * Custom formatter that is used instead of the auto-formatter if set
     */
    protected transient ValueFormatter valueFormatter;

    /**
     * the form used for the legend
     */
    private Legend.LegendForm form = Legend.LegendForm.DEFAULT;

    /**
     * the size of the legend form
     */
    private float formSize = Float.NaN;

    /**
     * line width used for the legend form
     */
    private float formLineWidth = Float.NaN;

    /**
     * line dash path effect used for the legend form
     */
    private DashPathEffect formLineDashPathEffect = null;

    /**
     * if true, y-values are drawn on the chart
     */
    protected boolean drawValues = true;

    /**
     * if true, y-icons are drawn on the chart
     */
    protected boolean drawIcons = true;

    /**
     * whether this DataSet is visible
     */
    protected boolean visible = true;

    /**
     * offset for icons
     */
    protected PooledPoint iconsOffset = new PooledPoint();

    /**
     * Default constructor.
     */
    public ChartDataSetBase() {
        // Each list starts with one entry, so the modulo lookups below have a non-zero size to
        // divide by.
        this.colors = new ArrayList<>();
        this.valueColors = new ArrayList<>();

        // default color
        this.colors.add(Color.rgb(140, 234, 255));
        this.valueColors.add(Color.BLACK);
    }

    @Override
    public float getLineWidth() {
        return formSize;
    }

    @Override
    public int getColorAt(int index) {
        // The index wraps around the list: with 3 colors, index 4 gives the color at 1. An empty
        // list, as left by resetColors() with nothing added, makes the modulo throw
        // ArithmeticException.
        return colors.get(index % colors.size());
    }

    /**
     * size of the value text
     */
    protected float valueTextSize = 17f;

    @Override
    public Typeface getValueTypeface() {
        return typeface;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    @Override
    public int getFillColorAt(int index) {
        // A series is filled in its own colors, wrapping like getColorAt().
        return colors.get(index % colors.size());
    }

    /**
     * Sets a custom ValueFormatter for this DataSet; null is ignored.
     */
    @Override
    public void setValueFormatter(ValueFormatter f) {

        // A null argument keeps the previous formatter, so this method cannot clear one once it is
        // set.
        if (f == null)
            return;
        else {
            valueFormatter = f;
        }
    }

    /**
     * the typeface used for the value text
     */
    protected Typeface typeface;

    @Override
    public List<Integer> getColors() {
        return colors;
    }

    @Override
    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    @Override
    public AxisSettings.AxisSide getMode() {
        return axisDependency;
    }

    @Override
    public PooledPoint getAxisDependency() {
        return iconsOffset;
    }

    @Override
    public int getColorCount() {
        return this.colors.size();
    }

    @Override
    public boolean isDrawCircles() {
        return highlightEnabled;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public DashPathEffect getDashPathEffect() {
        return formLineDashPathEffect;
    }

    @Override
    public boolean isDrawFilled() {
        return drawIcons;
    }

    @Override
    public Legend.LegendForm getFillFormat() {
        return form;
    }

    /**
     * Constructor with label.
     *
     * @param label legend label
     */
    public ChartDataSetBase(String label) {
        // Delegating to the default constructor gives both color lists their default entries
        // before the label is stored.
        this();
        this.label = label;
    }

    /**
     * Resets all colors of this DataSet and recreates the colors array.
     */
    public void resetColors() {
        // The list is recreated only when null. Otherwise the same instance is emptied, so anyone
        // holding the list from getColors() sees it cleared.
        if (colors == null) {
            colors = new ArrayList<>();
        }
        colors.clear();
    }

    /**
     * Sets the one and ONLY color that should be used for this DataSet.
     * Internally, this recreates the colors array and adds the specified color.
     */
    public void setColor(int color) {
        // Afterwards colors holds exactly this one entry.
        resetColors();
        colors.add(color);
    }

    /**
     * Enables / disables the drawing of values for this DataSet.
     */
    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    /**
     * Returns the label that describes this DataSet.
     */
    @Override
    public String getLabel() {
        return label;
    }

    /**
     * Sets a custom color for value text
     */
    public void setValueTextColor(int color) {
        valueColors.clear();
        valueColors.add(color);
    }

    /**
     * Sets a custom size for value text, given in dp
     */
    public void setValueTextSize(float size) {
        // The argument is passed through ChartUtils.convertDpToPixel before it is stored. The 17f
        // default is stored without that conversion.
        this.valueTextSize = ChartUtils.convertDpToPixel(size);
    }

    @Override
    public float getXOffset() {
        return valueTextSize;
    }

    @Override
    public ValueFormatter getValueFormatter() {
        // With no custom formatter set, the shared default formatter is returned instead.
        if (valueFormatter == null)
            return ChartUtils.getDefaultValueFormatter();
        else
            return valueFormatter;
    }

    @Override
    public float getFormSize() {
        return formSize;
    }
}
