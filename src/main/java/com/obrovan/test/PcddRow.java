/*
 * Extends TrendRow with two display pairs, each made of a text and an int color id: one pair for
 * the big/double text and one for the wave color text. Each pair is set through separate setters,
 * so nothing here keeps a text and its color id in step.
 */
package com.obrovan.test;

public class PcddRow
        extends TrendRow {
    private String bigDoubleText;
    private int bigDoubleColorId;
    private String waveColorText;
    private int waveColorId;

    public int getBigDoubleColorId() {
        return bigDoubleColorId;
    }

    public String getBigDoubleText() {
        return bigDoubleText;
    }

    public int getWaveColorId() {
        return waveColorId;
    }

    public String getWaveColorText() {
        return waveColorText;
    }

    public void setBigDoubleColorId(int bigDoubleColorId) {
        this.bigDoubleColorId = bigDoubleColorId;
    }

    public void setBigDoubleText(String bigDoubleText) {
        this.bigDoubleText = bigDoubleText;
    }

    public void setWaveColorId(int waveColorId) {
        this.waveColorId = waveColorId;
    }

    public void setWaveColorText(String waveColorText) {
        this.waveColorText = waveColorText;
    }
}
