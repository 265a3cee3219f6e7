/*
 * Holds the settings of one play: names, formats, rates, layout and toolbar. Plain getters and
 * setters store and return values as given, with no checks or copies.
 */
package com.obrovan.test;

import java.util.List;

public class PlayConfig2 {
    private String bettingFormat;

    /**
     * This amount stays 0.0 until it is set.
     */
    private double costAmount;

    private String format;

    /**
     * The setter keeps the caller's list itself, so later changes to that list are seen through
     * getLayout.
     */
    private List<LayoutItem> layout;

    private String optballs;

    private String playName;

    private String playType;

    private PositionBar positionbar;

    private String rateType;

    /**
     * The rates list is stored by reference in the same way, and it is null until it is set.
     */
    private List<BetOption> rates;

    private String rulefile;

    /**
     * Both boolean flags, this one and zodiac, default to false when never set.
     */
    private boolean showRates;

    private String tips;

    private PlayToolbar toolbar;

    private boolean zodiac;

    /**
     * Every object getter returns null until its setter has run.
     */
    public String getBettingFormat() {
        return bettingFormat;
    }

    public double getCostAmount() {
        return costAmount;
    }

    public String getFormat() {
        return format;
    }

    public List<LayoutItem> getLayout() {
        return layout;
    }

    public String getOptballs() {
        return optballs;
    }

    public String getPlayName() {
        return playName;
    }

    public String getPlayType() {
        return playType;
    }

    public PositionBar getPositionbar() {
        return positionbar;
    }

    public String getRateType() {
        return rateType;
    }

    public List<BetOption> getRates() {
        return rates;
    }

    public String getRulefile() {
        return rulefile;
    }

    public String getTips() {
        return tips;
    }

    public PlayToolbar getToolbar() {
        return toolbar;
    }

    public boolean isShowRates() {
        return showRates;
    }

    public boolean isZodiac() {
        return zodiac;
    }

    public void setBettingFormat(String bettingFormat) {
        this.bettingFormat = bettingFormat;
    }

    public void setCostAmount(double costAmount) {
        this.costAmount = costAmount;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setLayout(List<LayoutItem> layout) {
        this.layout = layout;
    }

    public void setOptballs(String optballs) {
        this.optballs = optballs;
    }

    public void setPlayName(String playName) {
        this.playName = playName;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setPositionbar(PositionBar positionbar) {
        this.positionbar = positionbar;
    }

    public void setRateType(String rateType) {
        this.rateType = rateType;
    }

    public void setRates(List<BetOption> rates) {
        this.rates = rates;
    }

    public void setRulefile(String rulefile) {
        this.rulefile = rulefile;
    }

    public void setShowRates(boolean showRates) {
        this.showRates = showRates;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setToolbar(PlayToolbar toolbar) {
        this.toolbar = toolbar;
    }

    public void setZodiac(boolean zodiac) {
        this.zodiac = zodiac;
    }
}
