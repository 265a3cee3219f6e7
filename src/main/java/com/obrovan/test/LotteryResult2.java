/*
 * Row model extending TrendRow that holds three display strings (value, span and size ratio), each
 * paired with an int color id and exposed through plain getters and setters.
 */
package com.obrovan.test;

public class LotteryResult2 extends TrendRow {

    private String value;
    /**
     * Stored alongside value, but no setter checks or links the two, so callers keep each text and
     * id pair consistent.
     */
    private int valueColorId;
    private String span;
    private int spanColorId;
    private String sizeRatio;
    private int sizeRatioColorId;

    public String getSizeRatio() {
        return sizeRatio;
    }

    public int getSizeRatioColorId() {
        return sizeRatioColorId;
    }

    public String getSpan() {
        return span;
    }

    public int getSpanColorId() {
        return spanColorId;
    }

    public String getValue() {
        return value;
    }

    public int getValueColorId() {
        return valueColorId;
    }

    public void setSizeRatio(String sizeRatio) {
        this.sizeRatio = sizeRatio;
    }

    public void setSizeRatioColorId(int sizeRatioColorId) {
        this.sizeRatioColorId = sizeRatioColorId;
    }

    public void setSpan(String span) {
        this.span = span;
    }

    public void setSpanColorId(int spanColorId) {
        this.spanColorId = spanColorId;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueColorId(int valueColorId) {
        this.valueColorId = valueColorId;
    }
}
